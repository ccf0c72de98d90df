/*
 * Holds one banner entry as a mutable bean of eleven fields, each read and written only through
 * its own getter and setter with no validation or conversion. Two of them, gameId and gameType,
 * are ints and read as 0 until set. The other nine are strings and read as null until set, so
 * callers must handle missing values themselves.
 */
package com.pritador.project.pm.pojo;

public class BannerModel {

    private String banner, game;
    /**
     * Primitive ints, so a reader cannot tell a value that was never set from an explicit 0.
     */
    private int gameId,gameType;
    /**
     * Kept as plain strings that the class never parses, so any format rules for these values live
     * with whoever fills or reads them.
     */
    private String id, menu, metadata, parent, provider, providerType, urlparameters;

    public String getBanner() {
        return banner;
    }

    public String getGame() {
        return game;
    }

    public int getGameId() {
        return gameId;
    }

    public int getGameType() {
        return gameType;
    }

    public String getId() {
        return id;
    }

    public String getMenu() {
        return menu;
    }

    public String getMetadata() {
        return metadata;
    }

    public String getParent() {
        return parent;
    }

    public String getProvider() {
        return provider;
    }

    public String getProviderType() {
        return providerType;
    }

    public String getUrlparameters() {
        return urlparameters;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public void setGame(String game) {
        this.game = game;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setGameType(int gameType) {
        this.gameType = gameType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMenu(String menu) {
        this.menu = menu;
    }

    public void setMetadata(String metadata) {
        this.metadata = metadata;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public void setProviderType(String providerType) {
        this.providerType = providerType;
    }

    public void setUrlparameters(String urlparameters) {
        this.urlparameters = urlparameters;
    }
}
