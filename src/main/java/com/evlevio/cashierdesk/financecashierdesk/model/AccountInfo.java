/*
 * Holds one user account's figures as a serializable bean, with no logic beyond reading and
 * writing fields. Current, available, frozen and withdrawable amounts are doubles, while the
 * previous-day and previous-month balances are strings stored exactly as given, so no conversion
 * or cross-check between any of them happens here.
 */
package com.evlevio.cashierdesk.financecashierdesk.model;

import java.io.Serializable;

/**
 * 用户账户信息
 */
public class AccountInfo implements Serializable {

	/**
	 * No serialVersionUID is declared, so Java serialization derives one from the class shape;
	 * adding or removing a field makes earlier serialized instances unreadable.
	 */
	private String accountNo;    // 账户号
	private double balance;      // 账户余额
	/**
	 * Nothing here keeps balance, availableBalance, unavailableBalance and withdrawBalance
	 * consistent with each other; each setter writes only its own field.
	 */
	private double availableBalance;   // 可用余额
	private String status;       // 账户状态
	private String accountName;  // 账户名称
	/**
	 * Free-form strings with no allowed set of values enforced here.
	 */
	private String type;
	private String cardType;
	private String cardNo;
	private double unavailableBalance;// 冻结金额
	private double withdrawBalance;// 可提现金额

	/**
	 * Kept as String rather than double, so callers must parse them themselves; they stay null
	 * until set.
	 */
	private String lastDayBal;
	private String lastMonthBal;

	public String getAccountName() {
		return accountName;
	}

	public String getAccountNo() {
		return accountNo;
	}

    public double getAvailableBalance() {
		return availableBalance;
	}

	public double getBalance() {
		return balance;
	}

	public String getCardNo() {
		return cardNo;
	}

	public String getCardType() {
		return cardType;
	}

    public String getLastDayBal() {
        return lastDayBal;
    }

    public String getLastMonthBal() {
        return lastMonthBal;
    }

    public String getStatus() {
		return status;
	}

	public String getType() {
		return type;
	}

	public double getUnavailableBalance() {
		return unavailableBalance;
	}

	public double getWithdrawBalance() {
		return withdrawBalance;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	public void setAccountNo(String accountNo) {
		this.accountNo = accountNo;
	}

	public void setAvailableBalance(double availableBalance) {
		this.availableBalance = availableBalance;
	}

	public void setBalance(double balance) {
		this.balance = balance;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

    public void setLastDayBal(String lastDayBal) {
        this.lastDayBal = lastDayBal;
    }

    public void setLastMonthBal(String lastMonthBal) {
        this.lastMonthBal = lastMonthBal;
    }

    public void setStatus(String status) {
		this.status = status;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUnavailableBalance(double unavailableBalance) {
		this.unavailableBalance = unavailableBalance;
	}

	public void setWithdrawBalance(double withdrawBalance) {
		this.withdrawBalance = withdrawBalance;
	}

}
