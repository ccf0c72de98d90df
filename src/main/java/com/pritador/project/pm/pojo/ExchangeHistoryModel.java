/*
 * Holds one exchange bet history row as fourteen string fields: bet type, market name and id,
 * runner, stake, rate, payable and commission amounts, transaction id and type, status, run, and
 * the bet's date and time. Every accessor reads or writes its field directly, so numbers such as
 * stake, rate and payableAmount arrive as text and callers must parse them. No constructor is
 * declared, so the implicit one leaves every field null. equals is inherited from Object, so two
 * rows with identical values are still unequal.
 */
package com.pritador.project.pm.pojo;

public class ExchangeHistoryModel {

    /**
     * marketName and marketId are held separately, and nothing here keeps them in step.
     */
    private String betType, marketName, stake, rate, payableAmount, commissionAmount,
            transactionId, transactionType, status, runnerName, marketId, betDate, betTime, run;

    public String getBetDate() {
        return betDate;
    }

    public String getBetTime() {
        return betTime;
    }

    public String getBetType() {
        return betType;
    }

    public String getCommissionAmount() {
        return commissionAmount;
    }

    public String getMarketId() {
        return marketId;
    }

    public String getMarketName() {
        return marketName;
    }

    public String getPayableAmount() {
        return payableAmount;
    }

    public String getRate() {
        return rate;
    }

    public String getRun() {
        return run;
    }

    public String getRunnerName() {
        return runnerName;
    }

    public String getStake() {
        return stake;
    }

    public String getStatus() {
        return status;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public void setBetDate(String betDate) {
        this.betDate = betDate;
    }

    public void setBetTime(String betTime) {
        this.betTime = betTime;
    }

    public void setBetType(String betType) {
        this.betType = betType;
    }

    public void setCommissionAmount(String commissionAmount) {
        this.commissionAmount = commissionAmount;
    }

    public void setMarketId(String marketId) {
        this.marketId = marketId;
    }

    public void setMarketName(String marketName) {
        this.marketName = marketName;
    }

    public void setPayableAmount(String payableAmount) {
        this.payableAmount = payableAmount;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setRun(String run) {
        this.run = run;
    }

    public void setRunnerName(String runnerName) {
        this.runnerName = runnerName;
    }

    public void setStake(String stake) {
        this.stake = stake;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }
}
