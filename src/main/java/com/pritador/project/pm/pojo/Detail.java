/*
 * Holds a user profile of eight strings, each with a b_2 key and plain accessors: name, empid,
 * cwId, password, mobile, state, email and profile photo. The cwId field is bound to the key
 * dp_id, the same key that DataBank uses for its user_id. The no-argument constructor leaves all
 * eight fields null.
 */
package com.pritador.project.pm.pojo;

import t8.b_2;

public class Detail {
    @b_2("name")
    private String name;
    @b_2("empid")
    private String empid;
    /**
     * One value goes by three names: the Java field is cwId, its key is dp_id, and toString labels
     * it cw_id. A search for any one name will not find the others.
     */
    @b_2("dp_id")
    private String cwId;
    @b_2("password")
    private String password;
    @b_2("mobile")
    private String mobile;
    @b_2("state")
    private String state;
    @b_2("email")
    private String email;
    @b_2("profile_photo")
    private String profilePhoto;

    public Detail() {
    }

    public String getCwId() {
        return cwId;
    }

    public String getEmail() {
        return email;
    }

    public String getEmpid() {
        return empid;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getPassword() {
        return password;
    }

    public String getProfilePhoto() {
        return profilePhoto;
    }

    public String getState() {
        return state;
    }

    public void setCwId(String cwId) {
        this.cwId = cwId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmpid(String empid) {
        this.empid = empid;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setProfilePhoto(String profilePhoto) {
        this.profilePhoto = profilePhoto;
    }

    public void setState(String state) {
        this.state = state;
    }

    @Override
    public String toString() {
        // Prints password, profile_photo, name, mobile and cw_id only; empid, state and email are
        // left out.
        return "Detail{" +
                "password = '" + password + '\'' +
                ",profile_photo = '" + profilePhoto + '\'' +
                ",name = '" + name + '\'' +
                ",mobile = '" + mobile + '\'' +
                ",cw_id = '" + cwId + '\'' +
                "}";
    }
}
