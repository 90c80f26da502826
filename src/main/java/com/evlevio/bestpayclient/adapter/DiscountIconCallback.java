/*
 * Takes finished icon loads and puts each drawable into whichever ImageView in the adapter's
 * GridView currently carries the image URL as its tag.
 */
package com.evlevio.bestpayclient.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.evlevio.bestpayclient.util.AsyncImageLoaderIndexIcon;

class DiscountIconCallback implements AsyncImageLoaderIndexIcon.ImageCallback {

	final DiscountGridAdapter adapter;

	DiscountIconCallback(DiscountGridAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void imageLoaded(Drawable imageDrawable, String imageUrl) {
		ImageView imageViewByImageUrl = (ImageView) adapter.gridView
				.findViewWithTag(imageUrl);
		// No view carries the tag once the cell has been recycled for another entry or scrolled
		// away, so a late image is dropped; a null drawable leaves the placeholder in place.
		if (imageViewByImageUrl != null && imageDrawable != null) {
			imageViewByImageUrl.setImageDrawable(imageDrawable);
		}
	}
}
