/*
 * A Dialog that adds nothing except the app's R.style.Dialog theme.
 */
package com.caltania.zbar.view;

import android.app.Dialog;
import android.content.Context;

import com.evlevio.bestpayclient.R;

public class Zxing_CustomDialog extends Dialog {

	public Zxing_CustomDialog(Context context) {
		super(context, R.style.Dialog);
	}
}
