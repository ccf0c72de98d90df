package com.pritador.project.pm.pojo;

/**
 * One placed pick of a bid reply: its id, the number and the points.
 */
public class DataLin {
    /**
     * All three are kept as text; money holds the points as the reply gives them.
     */
    private String game;
    private String id;
    private String money;

    public void setGame(String game) {
        this.game = game;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
