/*
 * Pairs a game string with its bhav string, each annotated with a b_2 key matching its own name.
 * The no-argument constructor leaves both fields null.
 */
package com.pritador.project.pm.pojo;

import t8.b_2;

public class BhavResponse {
    @b_2("game")
    private String game;
    @b_2("bhav")
    private String bhav;

    public BhavResponse() {
    }

    public String getBhav() {
        return bhav;
    }

    public String getGame() {
        return game;
    }

    public void setBhav(String bhav) {
        this.bhav = bhav;
    }

    public void setGame(String game) {
        this.game = game;
    }

    @Override
    public String toString() {
        // Prints game before bhav, and a null field shows as the text null inside the quotes.
        return "BhavResponse{" +
                "game = '" + game + '\'' + 
		",bhav = '" + bhav + '\'' + 
			"}";
    }
}
