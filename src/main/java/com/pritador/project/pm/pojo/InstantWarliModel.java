package com.pritador.project.pm.pojo;

/**
 * One instant worli history row as the instant-warli-history reply gives it; unlike
 * CrazyMatkaModel, round_id is a number here.
 */
public class InstantWarliModel {

    /**
     * Numeric fields default to 0, so a row missing point or winningPoint reads the same as one
     * that really holds 0.
     */
    private int round_id, game, point, winningPoint, walletTransfer;
    /**
     * Commission is text while the amounts beside it are ints. Parse it before doing any
     * arithmetic with them.
     */
    private String bazar_name, transaction_id, date, status, commission, time;

    public String getBazar_name() {
        return bazar_name;
    }

    public void setBazar_name(String bazar_name) {
        this.bazar_name = bazar_name;
    }

    public String getTransaction_id() {
        return transaction_id;
    }

    public void setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
    }

    public int getRound_id() {
        return round_id;
    }

    public void setRound_id(int round_id) {
        this.round_id = round_id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getGame() {
        return game;
    }

    public void setGame(int game) {
        this.game = game;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getWinningPoint() {
        return winningPoint;
    }

    public void setWinningPoint(int winningPoint) {
        this.winningPoint = winningPoint;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public int getWalletTransfer() {
        return walletTransfer;
    }

    public void setWalletTransfer(int walletTransfer) {
        this.walletTransfer = walletTransfer;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
