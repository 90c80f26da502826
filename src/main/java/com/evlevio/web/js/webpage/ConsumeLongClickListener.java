/*
 * Long-click handler that returns true, telling Android the long press was handled, so no default
 * long-press behavior runs.
 */
package com.evlevio.web.js.webpage;

import android.view.View;

class ConsumeLongClickListener implements View.OnLongClickListener {

    final JsActivity activity;

    ConsumeLongClickListener(JsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View view) {
        return true;
    }
}
