/*
 * Simple XML model for a RESULT element with optional DESCRIPTION, COMMINFOSIGN and RETURNCODE
 * children, mapped exactly as DecodeInfo is but without a toString.
 */
package com.evlevio.cashierdesk.financecashierdesk.model;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "RESULT")
public class MerchantInfo {
	/**
	 * required=false lets a response omit any of the three elements; the missing field then stays
	 * null.
	 */
	@Element(name = "DESCRIPTION", required = false)
	private String description;
	@Element(name = "COMMINFOSIGN", required = false)
	private String comminfosign;
	@Element(name = "RETURNCODE", required = false)
	private String returnCode;

	public String getComminfosign() {
		return comminfosign;
	}

	public String getDescription() {
		return description;
	}

	public String getReturnCode() {
		return returnCode;
	}

	public void setComminfosign(String comminfosign) {
		this.comminfosign = comminfosign;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setReturnCode(String returnCode) {
		this.returnCode = returnCode;
	}
}
