/*
 * Carries a user's payout details: the bank account holder, account number, bank name and IFSC
 * code, phone numbers for several wallet services, and the user id. Every field has a b_2
 * annotation whose key differs from the Java field name. Any code that refers to these values by
 * key must therefore use the annotation text, not the field name. The accessors read and write the
 * fields directly.
 */
package com.pritador.project.pm.pojo;

import t8.b_2;

public class DataBank {

    @b_2("account_holder_name")
    private String acc_holder_names;
    @b_2("account_number")
    private String acc_numbers;
    /**
     * The key text Airtail_money_number is kept exactly as written and does not follow the
     * spelling of the field airtel_moneys.
     */
    @b_2("Airtail_money_number")
    private String airtel_moneys;
    @b_2("bank_name")
    private String bank_names;
    @b_2("google_pay_number")
    private String google_pays;
    @b_2("ifsc_code")
    private String ifsc;
    @b_2("paytm_number")
    private String paytm_numbers;
    @b_2("phone_pay_number")
    private String phone_pays;
    /**
     * user_id is bound to the key dp_id, the same key that Detail uses for its cwId field.
     */
    @b_2("dp_id")
    private String user_id;

    public DataBank() {
    }

    public String getAcc_holder_names() {
        return acc_holder_names;
    }

    public String getAcc_numbers() {
        return acc_numbers;
    }

    public String getAirtel_moneys() {
        return airtel_moneys;
    }

    public String getBank_names() {
        return bank_names;
    }

    public String getGoogle_pays() {
        return google_pays;
    }

    public String getIfsc() {
        return ifsc;
    }

    public String getPaytm_numbers() {
        return paytm_numbers;
    }

    public String getPhone_pays() {
        return phone_pays;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setAcc_holder_names(String acc_holder_names) {
        this.acc_holder_names = acc_holder_names;
    }

    public void setAcc_numbers(String acc_numbers) {
        this.acc_numbers = acc_numbers;
    }

    public void setAirtel_moneys(String airtel_moneys) {
        this.airtel_moneys = airtel_moneys;
    }

    public void setBank_names(String bank_names) {
        this.bank_names = bank_names;
    }

    public void setGoogle_pays(String google_pays) {
        this.google_pays = google_pays;
    }

    public void setIfsc(String ifsc) {
        this.ifsc = ifsc;
    }

    public void setPaytm_numbers(String paytm_numbers) {
        this.paytm_numbers = paytm_numbers;
    }

    public void setPhone_pays(String phone_pays) {
        this.phone_pays = phone_pays;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
