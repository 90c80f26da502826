/*
 * Simple XML model for a RESULT element with optional DESCRIPTION, COMMINFOSIGN and RETURNCODE
 * children; required=false means a missing child leaves its field null instead of failing
 * deserialization.
 */
package com.evlevio.cashierdesk.financecashierdesk.model;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Binds to the same element names as MerchantInfo, so one response body can be read into either
 * class.
 */
@Root(name = "RESULT")
public class DecodeInfo 
{
	@Element(name = "DESCRIPTION", required = false)
	private String description;
	@Element(name = "COMMINFOSIGN", required = false)
	private String comminfosign;
	@Element(name = "RETURNCODE", required = false)
	private String returnCode;
	
	public String getComminfosign()
	{
		return comminfosign;
	}
	public String getDescription()
	{
		return description;
	}
	public String getReturnCode() {
		return returnCode;
	}
	public void setComminfosign(String comminfosign) 
	{
		this.comminfosign = comminfosign;
	}
	public void setDescription(String description) 
	{
		this.description = description;
	}
	public void setReturnCode(String returnCode) {
		this.returnCode = returnCode;
	}
	
	@Override
	public String toString() {
		return "DecodeInfo [description=" + description + ", comminfosign="
				+ comminfosign + ", returnCode=" + returnCode + "]";
	}
}
