/*
 * Gson model of a response with a nested Redata under "data", a "message", and a "Code" kept as a
 * String. toString prints redata with its default Object form, because Redata has no toString of
 * its own.
 */
package com.pritador.project.pm;

import com.google.gson.annotations.SerializedName;

public class ResendCode {

    @SerializedName("data")
    private Redata redata;

    @SerializedName("message")
    private String message;

    /**
     * Held as a String, so callers compare it as text rather than as a number.
     */
    @SerializedName("Code")
    private String code;

    public Redata getRedata() {
        return redata;
    }

    public String getMessage(){
        return message;
    }

    public String getCode(){
        return code;
    }

    public void setRedata(Redata redata){
        this.redata = redata;
    }

    public void setMessage(String message){
        this.message = message;
    }

    public void setCode(String code){
        this.code = code;
    }

    @Override
    public String toString(){
        return 
                "ResendCode{" + 
                "redata = '" + redata + '\'' + 
                ",message = '" + message + '\'' + 
                ",code = '" + code + '\'' + 
                "}";
    }
}
