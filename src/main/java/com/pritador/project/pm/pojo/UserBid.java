package com.pritador.project.pm.pojo;

import java.util.ArrayList;

/**
 * A bid on a bazar as the native bid screens send it: the picks with their points, the user, the total to take from
 * the wallet, the bazar, the date and the session (Open or Close).
 */
public class UserBid {
    private ArrayList<Game> list_game;
    private String dp_id;
    private String app;
    private String game_name;
    /**
     * Nothing here sums list_game. The sender must set total to the points the wallet should lose,
     * kept in step with the picks.
     */
    private String total;
    private String bazar_name;
    private String date;
    /**
     * Carries the session, Open or Close.
     */
    private String game_type;

    public void setList_game(ArrayList<Game> list_game) {
        this.list_game = list_game;
    }

    public void setDp_id(String dp_id) {
        this.dp_id = dp_id;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public void setGame_name(String game_name) {
        this.game_name = game_name;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setBazar_name(String bazar_name) {
        this.bazar_name = bazar_name;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setGame_type(String game_type) {
        this.game_type = game_type;
    }
}
