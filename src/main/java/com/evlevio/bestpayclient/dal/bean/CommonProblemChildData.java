/*
 * Holds one question and its answer within a common-problem list, identified by problemId, with
 * plain getters and setters.
 */
package com.evlevio.bestpayclient.dal.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CommonProblemChildData implements Parcelable {
	/**
	 * These fields have no initializer, so each getter returns null until its setter is called.
	 */
	private String problemId;
	private String question;
	private String answer;

	public String getAnswer() {
		return answer;
	}

	public String getProblemId() {
		return problemId;
	}

	public String getQuestion() {
		return question;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public void setProblemId(String problemId) {
		this.problemId = problemId;
	}

	public void setQuestion(String question) {
		this.question = question;
	}



	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

	}
}
