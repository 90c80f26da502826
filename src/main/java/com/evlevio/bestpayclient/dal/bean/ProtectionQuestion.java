package com.evlevio.bestpayclient.dal.bean;

/**
 * 密保问题：编号和内容。
 */
public class ProtectionQuestion {

	private String questionId;
	private String questionContent;

	public String getQuestionId() {
		return questionId;
	}

	public void setQuestionId(String questionId) {
		this.questionId = questionId;
	}

	public String getQuestionContent() {
		return questionContent;
	}

	public void setQuestionContent(String questionContent) {
		this.questionContent = questionContent;
	}
}
