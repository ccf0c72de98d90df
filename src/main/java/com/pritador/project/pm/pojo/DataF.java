/*
 * Holds a game string and a money string, each annotated with a b_2 key of the same name; Game
 * wraps one instance of this class under the key data.
 */
package com.pritador.project.pm.pojo;

import t8.b_2;

public class DataF {
    @b_2("game")
    private String game;
    @b_2("money")
    private String money;

    public DataF() {
    }

    public String getGame() {
        return game;
    }

    public String getMoney() {
        return money;
    }

    public void setGame(String game) {
        this.game = game;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
