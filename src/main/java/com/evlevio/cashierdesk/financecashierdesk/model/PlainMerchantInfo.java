/*
 * Holds the same three result values as MerchantInfo, with no accessors or constructors.
 */
package com.evlevio.cashierdesk.financecashierdesk.model;

public class PlainMerchantInfo {
	private String returnCode;
	private String description;
	private String comminfosign;
}
