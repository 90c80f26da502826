package com.evlevio.bestpayclient.account;

import com.evlevio.bestpayclient.R;

/**
 * Dialog styles the account screens use, by name.
 */
public final class StyleResourceIds {
    public static final int CommonDialog = R.style.CommonDialog;
    public static final int Dialog = R.style.Dialog;

    private StyleResourceIds() {
    }
}
