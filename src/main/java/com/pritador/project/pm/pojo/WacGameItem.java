package com.pritador.project.pm.pojo;

/**
 * One casino tile of the home screen (mainmenu-tabs).
 */
public class WacGameItem {

    /**
     * Ids default to 0 when the reply lacks them, so a 0 cannot be told apart from an absent
     * value.
     */
    private int id, gameId, gameType;
    /**
     * Stored as sent; nothing here checks that imageurl is a well-formed URL.
     */
    private String menu, submenu, imageurl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMenu() {
        return menu;
    }

    public void setMenu(String menu) {
        this.menu = menu;
    }

    public String getSubmenu() {
        return submenu;
    }

    public void setSubmenu(String submenu) {
        this.submenu = submenu;
    }

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public int getGameType() {
        return gameType;
    }

    public void setGameType(int gameType) {
        this.gameType = gameType;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }
}
