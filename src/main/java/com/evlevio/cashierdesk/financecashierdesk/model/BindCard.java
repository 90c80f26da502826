/*
 * Carries one bound bank card: plain display fields filled through setters, plus an encrypted
 * card-info string that decode turns into a key/value map. The card number, certificate number,
 * cvv2, real name and validity have no fields of their own. Their getters read decodeMap, so they
 * return null until decode has run and stored those keys. toString masks the decrypted text and
 * prints only the map's keys.
 */
package com.evlevio.cashierdesk.financecashierdesk.model;

import com.evlevio.pay.codec.TripleDesUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 用户已绑定银行卡信息
 */
public class BindCard implements Serializable {
	/**
	 * Fixed, so Java serialization compares this value instead of a hash of the class shape when
	 * reading saved instances.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 银行名称
	 */
	private String bankName;

	/**
	 * 银行编码
	 */
	private String bankCode;

	/**
	 * 卡号后4位
	 */
	private String lastFourCardNo;

	/**
	 * 预留手机号
	 */
	private String phone;

	/**
	 * 银行logo
	 */
	private String bankLogo;

	/**
	 * 是否默认卡
	 */
	private String isDefaultCard;

	/**
	 * 卡状态
	 */
	private String cardStatus;

	/**
	 * 渠道
	 */
	private String channel;

	/**
	 * 加密后的卡信息
	 */
	private String cardInfoEnc;

	/**
	 * 卡类型
	 */
	private String cardType;

	/**
	 * 绑定标志
	 */
	private String bindingFlag;

	/**
	 * accountId
	 */
	private String accountId;

	/**
	 * 绑定日期
	 */
	private String bindDate;

	/**
	 * 还款日
	 */
	private String repayDate;

	private String beginTime;
	private String endTime;

	private String bankPhone;

	private String bindGrade;//绑定等级

	/**
	 * Primitive, so it reads false until setSupport is called.
	 */
	private boolean support;

	/**
	 * Public and mutable; holds the whole decrypted text after a successful decrypt, or stays null
	 * if decryption threw.
	 */
	public String decodeStr;
	// 解析描述信息
	public Map<String, String> decodeMap = new HashMap<>();

	/**
	 * Decrypts cardInfoEnc with the given key and parses the result as &-separated key=value pairs
	 * into decodeMap. The map is not cleared first, so a second call keeps earlier keys and
	 * overwrites repeated ones. Any exception from decryption or parsing is printed and swallowed,
	 * leaving decodeStr and decodeMap as they were at the point of failure.
	 */
	public void decode(String key) {
		try {
			decodeStr = TripleDesUtil.decrypt(cardInfoEnc, key); // 解析出来的是 xxx=xxxx&cvv2=xxx&cardNo=xxxx
			String[] split = decodeStr.split("&");
			for (String item : split) {
				// split drops trailing empty strings, so "cardNo=123" gives ["cardNo","123"] and
				// stores cardNo→123, while "cvv2=" gives just ["cvv2"] and falls to the else
				// branch.
				String[] kInfo = item.split("=");
				if (kInfo.length > 1) {
					decodeMap.put(kInfo[0], kInfo[1]);
				} else {
					// Items with no value all collapse into one empty-string key, so they never
					// appear under their own name and their getters return null.
					decodeMap.put("", "");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	public String getAccountId() {
		return accountId;
	}

	public String getBankCode() {
		return bankCode;
	}

	public String getBankLogo() {
		return bankLogo;
	}

	public String getBankName() {
		return bankName;
	}

	public String getBankPhone() {
		return bankPhone;
	}

	public String getBeginTime() {
		return beginTime;
	}

	public String getBindDate() {
		return bindDate;
	}

	public String getBindGrade() {
		return bindGrade;
	}

	public String getBindingFlag() {
		return bindingFlag;
	}

	public String getCardInfoEnc() {
		return cardInfoEnc;
	}

	/**
	 * Null until decode has stored a cardNo entry.
	 */
	public String getCardNo() {
		return decodeMap.get("cardNo");
	}

	public String getCardStatus() {
		return cardStatus;
	}

	public String getCardType() {
		return cardType;
	}

	public String getCertNo() {
		return decodeMap.get("certNo");
	}

	public String getChannel() {
		return channel;
	}

	public String getCvv2() {
		return decodeMap.get("cvv2");
	}

	public String getEndTime() {
		return endTime;
	}

	public String getIsDefaultCard() {
		return isDefaultCard;
	}

	public String getLastFourCardNo() {
		return lastFourCardNo;
	}

	public String getPhone() {
		return phone;
	}

	public String getRealName() {
		return decodeMap.get("name");
	}

	/**
	 * 用于显示/用户填写显示用到
	 *
	 * @return
	 */
	public String getRealPhone() {
		// Returns the same value as getPhone; the separate bankPhone field is not consulted.
		return getPhone();
	}

	public String getRepayDate() {
		return repayDate;
	}

	public String getValidate() {
		// Unlike the other decoded getters, maps a missing entry to "" instead of null.
		return decodeMap.get("validate") == null ? "" : decodeMap.get("validate");
	}

	public boolean isSupport() {
		return support;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public void setBankLogo(String bankLogo) {
		this.bankLogo = bankLogo;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public void setBankPhone(String bankPhone) {
		this.bankPhone = bankPhone;
	}

	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}

	public void setBindDate(String bindDate) {
		this.bindDate = bindDate;
	}

	public void setBindGrade(String bindGrade) {
		this.bindGrade = bindGrade;
	}

	public void setBindingFlag(String bindingFlag) {
		this.bindingFlag = bindingFlag;
	}

	public void setCardInfoEnc(String cardInfoEnc) {
		this.cardInfoEnc = cardInfoEnc;
	}

	public void setCardStatus(String cardStatus) {
		this.cardStatus = cardStatus;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setIsDefaultCard(String isDefaultCard) {
		this.isDefaultCard = isDefaultCard;
	}

	public void setLastFourCardNo(String lastFourCardNo) {
		this.lastFourCardNo = lastFourCardNo;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setRepayDate(String repayDate) {
		this.repayDate = repayDate;
	}

	public void setSupport(boolean support) {
		this.support = support;
	}


	@Override
	public String toString() {
		// decodeStr is replaced by asterisks and only decodeMap keys are printed, so decrypted
		// values are left out of the text; cardInfoEnc and phone are printed as stored.
		return "BindCard [bankName=" + bankName + ", bankCode=" + bankCode
				+ ", lastFourCardNo=" + lastFourCardNo + ", phone=" + phone
				+ ", bankLogo=" + bankLogo + ", isDefaultCard=" + isDefaultCard
				+ ", cardStatus=" + cardStatus + ", channel=" + channel
				+ ", cardInfoEnc=" + cardInfoEnc + ", cardType=" + cardType
				+ ", bindingFlag=" + bindingFlag + ", accountId=" + accountId
				+ ", bindDate=" + bindDate + ", repayDate=" + repayDate
				+ ", beginTime=" + beginTime + ", endTime=" + endTime
				+ ", bankPhone=" + bankPhone + ", bindGrade=" + bindGrade
				+ ", support=" + support + ", decodeStr=" + (decodeStr == null ? null : "******")
                + ", decodeMap=" + decodeMap.keySet() + "]";
	}


}
