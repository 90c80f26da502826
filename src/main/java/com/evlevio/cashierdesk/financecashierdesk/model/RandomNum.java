/*
 * Plain holder for a random-number reply: an error code and message plus the SIG, JCIX and JCRS
 * values. All five are public strings, reachable directly or through the getters and setters. It
 * is not Serializable, unlike the other model classes here.
 */
package com.evlevio.cashierdesk.financecashierdesk.model;

public class RandomNum {
	public String ERRORCODE;
	public String ERRORMSG;
	public String SIG;
	public String JCIX;
	public String JCRS;
	
	public String getERRORCODE() {
		return ERRORCODE;
	}
	public String getERRORMSG() {
		return ERRORMSG;
	}
	public String getJCIX() {
		return JCIX;
	}
	public String getJCRS() {
		return JCRS;
	}
	public String getSIG() {
		return SIG;
	}
	public void setERRORCODE(String eRRORCODE) {
		ERRORCODE = eRRORCODE;
	}
	public void setERRORMSG(String eRRORMSG) {
		ERRORMSG = eRRORMSG;
	}
	public void setJCIX(String jCIX) {
		JCIX = jCIX;
	}
	public void setJCRS(String jCRS) {
		JCRS = jCRS;
	}
	public void setSIG(String sIG) {
		SIG = sIG;
	}
	@Override
	public String toString() {
		// Prints all five fields in declaration order, and null ones appear as the text null.
		return "RandomNum [ERRORCODE=" + ERRORCODE + ", ERRORMSG=" + ERRORMSG
				+ ", SIG=" + SIG + ", JCIX=" + JCIX + ", JCRS=" + JCRS + "]";
	}
	
}
