package com.pritador.project.pm.pojo;

/**
 * One wallet statement row as the server sends it; every field is kept as the text it came in.
 */
public class HistoryFunds {
    /**
     * Date and time come as separate strings, and nothing here joins or checks them.
     */
    private String date;
    private String particular;
    /**
     * Amounts stay text, so credited and debited must be parsed before any sum. A blank or
     * non-numeric value from the server has to be handled at that point.
     */
    private String credited;
    private String debited;
    private String market;
    private String commission;
    private String time;

    public String getCommission() {
        return commission;
    }

    public String getCredited() {
        return credited;
    }

    public String getDate() {
        return date;
    }

    public String getDebited() {
        return debited;
    }

    public String getMarket() {
        return market;
    }

    public String getParticular() {
        return particular;
    }

    public String getTime() {
        return time;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public void setCredited(String credited) {
        this.credited = credited;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDebited(String debited) {
        this.debited = debited;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public void setParticular(String particular) {
        this.particular = particular;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
