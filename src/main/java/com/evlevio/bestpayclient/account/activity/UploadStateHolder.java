/*
 * Holds a mutable enabled flag together with the upload activity it belongs to; these two fields
 * make up the whole class.
 */
package com.evlevio.bestpayclient.account.activity;

public class UploadStateHolder {
	final RealNameUploadIDCardActivity activity;
	public boolean enabled;

	public UploadStateHolder(RealNameUploadIDCardActivity activity, boolean enabled) {
		this.activity = activity;
		this.enabled = enabled;
	}
}
