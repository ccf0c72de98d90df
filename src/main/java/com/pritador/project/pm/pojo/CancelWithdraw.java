/*
 * Holds one ledger line of nine string fields, including separate credited and debited amounts, a
 * payment_id and a market. All are set and read directly, with nothing checked or converted.
 */
package com.pritador.project.pm.pojo;

public class CancelWithdraw{
	private String date;
	private String time;
	private String payment_id;
	/**
	 * debited and credited are independent strings, and the class does not require that only one
	 * of them is filled.
	 */
	private String id,commission,debited;
	private String particular;
	private String market;
	private String credited;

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

	public String getId() {
		return id;
	}

	public String getMarket() {
		return market;
	}

	public String getParticular() {
		return particular;
	}

	public String getPayment_id() {
		return payment_id;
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

	public void setId(String id) {
		this.id = id;
	}

	public void setMarket(String market) {
		this.market = market;
	}

	public void setParticular(String particular) {
		this.particular = particular;
	}

	public void setPayment_id(String payment_id) {
		this.payment_id = payment_id;
	}

	public void setTime(String time) {
		this.time = time;
	}

	@Override
	public String toString(){
		// Prints only date, debited, particular and credited under its fixed label. id, time,
		// payment_id, commission and market are left out, so logs of this object do not identify
		// the payment.
		return 
			"HistoryFunds{" + 
			"date = '" + date + '\'' + 
			",debited = '" + debited + '\'' + 
			",particular = '" + particular + '\'' + 
			",credited = '" + credited + '\'' + 
			"}";
		}
}
