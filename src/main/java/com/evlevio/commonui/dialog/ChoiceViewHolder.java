/*
 * Caches a row's title and icon views so a recycled row skips the findViewById lookups.
 */
package com.evlevio.commonui.dialog;

import android.widget.ImageView;
import android.widget.TextView;

class ChoiceViewHolder {
    final SingleChoiceDialogHelper owner;
    public TextView title;
    public ImageView icon;

    ChoiceViewHolder(SingleChoiceDialogHelper owner) {
        this.owner = owner;
    }
}
