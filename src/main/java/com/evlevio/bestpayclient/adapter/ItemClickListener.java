/*
 * Callback fired with the entry id after a discount cell is tapped.
 */
package com.evlevio.bestpayclient.adapter;

public interface ItemClickListener {

	public void onItemClick(String id);

}
