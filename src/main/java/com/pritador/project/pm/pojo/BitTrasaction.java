/*
 * Records one bet or transaction as a bean of twelve string fields, all set and read through plain
 * accessors with no parsing. Amounts such as money, winingAmount and commission therefore stay
 * text, and callers must convert them before doing arithmetic. The no-argument constructor leaves
 * every field null.
 */
package com.pritador.project.pm.pojo;

public class BitTrasaction {
    /**
     * The amount is kept as text rather than a number, so comparing two amounts with equals
     * compares characters, not values.
     */
    private String money;
    /**
     * dtime sits beside separate date and time fields; the class keeps all three independently and
     * never derives one from another.
     */
    private String game,
            status, winingAmount, dtime,
            gameName, bazarName, gameType, date, time, commission;
    private String walletTransfer;

    public BitTrasaction() {
    }

    public String getBazarName() {
        return bazarName;
    }

    public String getCommission() {
        return commission;
    }

    public String getDate() {
        return date;
    }

    public String getDtime() {
        return dtime;
    }

    public String getGame() {
        return game;
    }

    public String getGameName() {
        return gameName;
    }

    public String getGameType() {
        return gameType;
    }

    public String getMoney() {
        return money;
    }

    public String getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }

    public String getWalletTransfer() {
        return walletTransfer;
    }

    public String getWiningAmount() {
        return winingAmount;
    }

    public void setBazarName(String bazarName) {
        this.bazarName = bazarName;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDtime(String dtime) {
        this.dtime = dtime;
    }

    public void setGame(String game) {
        this.game = game;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setGameType(String gameType) {
        this.gameType = gameType;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setWalletTransfer(String walletTransfer) {
        this.walletTransfer = walletTransfer;
    }

    public void setWiningAmount(String winingAmount) {
        this.winingAmount = winingAmount;
    }

    @Override
	public String toString(){
		// Reports only seven fields: date, gameName, game, bazarName, money, gameType and status.
		// Its labels are snake_case, such as game_name and bazar_name, so they differ from the
		// field names. winingAmount, dtime, time, commission and walletTransfer never appear in
		// this output.
		return 
			"BitTrasaction{" + 
			"date = '" + date + '\'' + 
			",game_name = '" + gameName + '\'' + 
			",game = '" + game + '\'' + 
			",bazar_name = '" + bazarName + '\'' + 
			",money = '" + money + '\'' + 
			",game_type = '" + gameType + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}
}
