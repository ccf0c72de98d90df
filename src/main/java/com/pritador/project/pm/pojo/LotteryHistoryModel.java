package com.pritador.project.pm.pojo;

/**
 * One lottery history row as the lottery-history reply gives it: date, time, amount, reason and
 * transaction id, all as text.
 */
public class LotteryHistoryModel {

    /**
     * Nothing here parses these values. A caller that sums amounts or orders rows by date and time
     * has to parse them first.
     */
    private String date, time, amount, reason, transactionId;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
