/*
 * Groups the question-and-answer entries of one common-problem category under that category's id
 * and title.
 */
package com.evlevio.bestpayclient.dal.bean;

import java.util.ArrayList;
import java.util.List;

public class CommonProblemParentData {
	private String problemcatId = "";
	private String title = "";
	/**
	 * Starts as an empty list, so children can be added without a null check. setChildData stores
	 * the given list reference as is, and that reference may be null.
	 */
	private List<CommonProblemChildData> childData = new ArrayList<CommonProblemChildData>();

	public List<CommonProblemChildData> getChildData() {
		return childData;
	}

	public String getProblemcatId() {
		return problemcatId;
	}

	public String getTitle() {
		return title;
	}

	public void setChildData(List<CommonProblemChildData> childData) {
		this.childData = childData;
	}

	public void setProblemcatId(String problemcatId) {
		this.problemcatId = problemcatId;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
