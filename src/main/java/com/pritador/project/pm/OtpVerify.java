/*
 * Gson model for a verification reply: @SerializedName maps the JSON keys dp_id, message and Code
 * onto private fields, read and written through plain getters and setters.
 */
package com.pritador.project.pm;

import com.google.gson.annotations.SerializedName;

public class OtpVerify {

    @SerializedName("dp_id")
    private String dpId;

    @SerializedName("message")
    private String message;

    /**
     * Held as a String, so Gson stores a numeric JSON value such as 200 as the text "200".
     */
    @SerializedName("Code")
    private String code;

    public String getCode() {
        return code;
    }
    public void setCode(String code) {
        this.code = code;
    }
    public String getDpId() {
        return dpId;
    }
    public void setDpId(String dpId) {
        this.dpId = dpId;
    }
    public String getMessage() {
        return message;
    }
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Each field is printed in quotes, and a null field appears as the text null.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("OtpVerify{dp_id = '").append(dpId).append('\'')
                .append(",message = '").append(message).append('\'')
                .append(",code = '").append(code).append('\'')
                .append("}");
        return sb.toString();
    }
}
