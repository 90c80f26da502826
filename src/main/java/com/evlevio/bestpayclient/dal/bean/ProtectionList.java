/*
 * Holds the list of protection questions that Gson reads from the SECRURITYLIST key, alongside the
 * inherited HttpResult fields.
 */
package com.evlevio.bestpayclient.dal.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProtectionList extends HttpResult {
	@SerializedName("SECRURITYLIST")
	private List<ProtectionQuestion> questionList;

	public List<ProtectionQuestion> getQuestionList() {
		return questionList;
	}

	public void setQuestionList(List<ProtectionQuestion> questionList) {
		this.questionList = questionList;
	}

	@Override
	public String toString() {
		// Appends the response code, message and sig from the inherited getters after the list.
		return "ProtectionList [questionList=" + questionList + ", getResponseCode()=" + getResponseCode() + ", getMessage()=" + getMessage() + ", getSig()=" + getSig() + "]";
	}
}
