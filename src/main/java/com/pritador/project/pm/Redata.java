/*
 * Gson model of a "data" object holding the "dp_id" and "otp" strings, set and read through plain
 * accessors.
 */
package com.pritador.project.pm;

import com.google.gson.annotations.SerializedName;

public class Redata {

    @SerializedName("dp_id")
    private String dp_id;

    @SerializedName("otp")
    private String otp;

    public String getDp_id() {
        return dp_id;
    }

    public String getOtp() { return otp; }

    public void setDp_id(String dp_id) { this.dp_id = dp_id; }

    public void setOtp(String otp) { this.otp = otp; }
}
