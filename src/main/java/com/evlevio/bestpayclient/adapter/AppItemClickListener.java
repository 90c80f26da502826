/*
 * Forwards a grid cell click to the adapter's item listener, passing the cell's index as position,
 * null for parent and view, and 0 as id. Without a listener the click is ignored.
 */
package com.evlevio.bestpayclient.adapter;

import android.view.View;

class AppItemClickListener implements View.OnClickListener{
    final IndexAppAdapter adapter;
    final int index;

    AppItemClickListener(IndexAppAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(null,null,index,0);
        }

    }
}
