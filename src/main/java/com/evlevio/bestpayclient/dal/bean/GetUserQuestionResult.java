/*
 * Extends HttpResult with a security question's name and number, bound by Gson to
 * SECRURITY_ANWSER_NAME and SECURITY_ANWSER_NO. These key strings must match the server's keys
 * exactly.
 */
package com.evlevio.bestpayclient.dal.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 获取用户问题返回的结果
 */
public class GetUserQuestionResult extends HttpResult {

	@SerializedName("SECRURITY_ANWSER_NAME")
	private String questionName;

	@SerializedName("SECURITY_ANWSER_NO")
	private String questionNo;

	public String getQuestionName(){
		return questionName;
	}

	public String getQuestionNo(){
		return questionNo;
	}

	public void setQuestionName(String questionName){
		this.questionName = questionName;
	}

	public void setQuestionNo(String questionNo){
		this.questionNo = questionNo;
	}
}
