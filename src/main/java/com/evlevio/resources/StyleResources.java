package com.evlevio.resources;

import com.evlevio.bestpayclient.R;

/**
 * Style ids used by the common UI dialogs, taken from the application's R.
 */
public final class StyleResources {
   public static final int CommonDialog = R.style.CommonDialog;
   public static final int Dialog = R.style.Dialog;
   public static final int pwddialog = R.style.pwddialog;
}
