package com.evlevio.bestpayclient.view;

import android.content.Context;
import android.widget.Toast;

/** A short tip shown at the bottom of the screen. */
public class TipToast {

    private final Toast toast;

    public TipToast(Context context, String text) {
        toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
    }

    public void show() {
        toast.show();
    }
}
