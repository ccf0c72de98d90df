/*
 * Describes one round entry with four int values (point, game, walletTransfer and winningPoint)
 * and seven string fields for status, date, round_id, commission, transaction_id, time and
 * bazar_name. Every accessor is a direct read or write, so the ints start at 0 and the strings at
 * null until a setter runs.
 */
package com.pritador.project.pm.pojo;

public class CrazyMatkaModel {

    /**
     * point and game are ints, so arithmetic on them needs no parsing, unlike commission, which
     * stays a string.
     */
    private int point, game;
    private String status, date, round_id, commission, transaction_id, time, bazar_name;
    /**
     * walletTransfer is an int here, while BitTrasaction holds its field of the same name as a
     * string, so copying a value between the two classes needs a conversion.
     */
    private int walletTransfer, winningPoint;

    public String getBazar_name() {
        return bazar_name;
    }

    public String getCommission() {
        return commission;
    }

    public String getDate() {
        return date;
    }

    public int getGame() {
        return game;
    }

    public int getPoint() {
        return point;
    }

    public String getRound_id() {
        return round_id;
    }

    public String getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }

    public String getTransaction_id() {
        return transaction_id;
    }

    public int getWalletTransfer() {
        return walletTransfer;
    }

    public int getWinningPoint() {
        return winningPoint;
    }

    public void setBazar_name(String bazar_name) {
        this.bazar_name = bazar_name;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setGame(int game) {
        this.game = game;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public void setRound_id(String round_id) {
        this.round_id = round_id;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
    }

    public void setWalletTransfer(int walletTransfer) {
        this.walletTransfer = walletTransfer;
    }

    public void setWinningPoint(int winningPoint) {
        this.winningPoint = winningPoint;
    }
}
