/*
 * Holds seven string values for one request (type, username, currency id, first and last name,
 * player level and mode). The constructor sets them all together, and each can then be read or
 * replaced on its own through a getter and setter pair. No value is checked, trimmed or converted,
 * so null or empty strings are stored and returned exactly as given.
 */
package com.pritador.project.pm.DataModel;

public class Request {
    private String type;

    /**
     * All seven arguments are Strings and are matched by position only, so a call that swaps two
     * of them, for example firstname and lastname, still compiles but puts each value in the wrong
     * field.
     */
    public Request(String type, String username, String currencyid, String firstname, String lastname, String playerlevel, String mode) {
        this.type = type;
        this.username = username;
        this.currencyid = currencyid;
        this.firstname = firstname;
        this.lastname = lastname;
        this.playerlevel = playerlevel;
        this.mode = mode;
    }

    private String username;
    private String currencyid;
    private String firstname;
    private String lastname;
    private String playerlevel;
    private String mode;

    public String getCurrencyid() {
        return currencyid;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public String getMode() {
        return mode;
    }

    public String getPlayerlevel() {
        return playerlevel;
    }

    public String getType() {
        return type;
    }

    public String getUsername() {
        return username;
    }

    public void setCurrencyid(String currencyid) {
        this.currencyid = currencyid;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setPlayerlevel(String playerlevel) {
        this.playerlevel = playerlevel;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUsername(String username) {
        this.username = username;
    }


}
