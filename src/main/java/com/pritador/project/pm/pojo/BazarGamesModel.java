/*
 * Pairs a bazar name with a game name and an optional extra string. All three are stored as given
 * by plain setters and returned unchanged by the getters, and each is null until set.
 */
package com.pritador.project.pm.pojo;

public class BazarGamesModel {

     private  String bazarName,gameName,optional;

    public String getBazarName() {
        return bazarName;
    }

    public String getGameName() {
        return gameName;
    }

    public String getOptional() {
        return optional;
    }

    public void setBazarName(String bazarName) {
        this.bazarName = bazarName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setOptional(String optional) {
        this.optional = optional;
    }
}
