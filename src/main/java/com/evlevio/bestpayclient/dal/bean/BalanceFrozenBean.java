package com.evlevio.bestpayclient.dal.bean;

/**
 * One frozen-amount record of the balance detail list: business type, start and end of the
 * freeze, amount and description.
 */
public class BalanceFrozenBean {

	private String itemTitle;
	private String dateStart;
	private String dateEnd;
	private String amount;
	private String comment;

	public BalanceFrozenBean(String itemTitle, String dateStart, String dateEnd, String amount, String comment) {
		this.itemTitle = itemTitle;
		this.dateStart = dateStart;
		this.dateEnd = dateEnd;
		this.amount = amount;
		this.comment = comment;
	}

	public String getItemTitle() {
		return itemTitle;
	}

	public String getDateStart() {
		return dateStart;
	}

	public String getDateEnd() {
		return dateEnd;
	}

	public String getAmount() {
		return amount;
	}

	public String getComment() {
		return comment;
	}
}
