/*
 * Tab-hosted web page that builds its dialogs on the grandparent activity and tracks whether a
 * refresh is due. The needRefresh flag starts false. Each startActivityForResult overload clears
 * it before launching. isNeedRefersh returns the stored value and sets it to true, so only the
 * first check after a launch reports false.
 */
package com.evlevio.web.js.webpage;

import android.content.Intent;
import android.os.Bundle;

import com.evlevio.cashierdesk.financecashierdesk.widget.CustomDialog_Edit;
import com.evlevio.cashierdesk.financecashierdesk.widget.LoadingProgressDialog;
import com.evlevio.web.bestpayclient.view.CustomDialog;

public class TabDroidHtml5 extends DroidHtml5 {

	private boolean needRefresh;

	@Override
	public CustomDialog.Builder getDialogBuilder() {
		// The dialog builders use the activity two parent levels up as their context.
		return new CustomDialog.Builder(getParent().getParent());
	}
	@Override
	public CustomDialog_Edit.Builder getEditDialogBuilder() {
		return new CustomDialog_Edit.Builder(getParent().getParent());
	}

	@Override
	public LoadingProgressDialog.Builder getProgressBarDialog() {
		return new LoadingProgressDialog.Builder(getParent().getParent());
	}

	@Override
	public boolean isNeedRefersh() {
		// Read-then-set: the flag's default is false, so the very first call also returns false.
		boolean flag = needRefresh;
		this.needRefresh = true;
		return flag;
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		needRefresh = false;
		super.startActivityForResult(intent, requestCode);
	}
	@Override
	public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
		needRefresh = false;
		super.startActivityForResult(intent, requestCode, options);
	}
}
