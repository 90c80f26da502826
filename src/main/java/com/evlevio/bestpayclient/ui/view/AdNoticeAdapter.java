/*
 * Supplies a Gallery with one view per ad, reporting an almost endless count so the strip can
 * scroll without an end; each virtual position is wrapped onto the real list by modulo. Item views
 * are inflated once and reused through a holder kept in the view tag. Images go through the shared
 * ImageLoader with a placeholder for loading, failure and empty URIs, cached in memory and on
 * disk. Two helpers read login state from the application object and open the login screen.
 */
package com.evlevio.bestpayclient.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlevio.bestpayclient.ApplicationVar;
import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.account.activity.LoginActivity;
import com.evlevio.bestpayclient.dal.bean.AdNoticeBean;
import com.evlevio.bestpayclient.util.Log;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class AdNoticeAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private DisplayImageOptions options;
	private List<AdNoticeBean> adLists;
	private Activity ctx;
	private ImageLoader imageLoader = ImageLoader.getInstance();

	class AdViewHolder {
		ImageView adimg;
		TextView adtext;
	}

	@Override
	public int getCount() {
		// Near-endless count lets the Gallery scroll in either direction for a long time; getView
		// and the owning view turn each position back into a real index.
		return Integer.MAX_VALUE - 1;
	}

	/**
	 * Hands out the held list itself, so callers use its size to wrap positions the same way
	 * getView does.
	 */
	public List<AdNoticeBean> getData() {
		return this.adLists;
	}

	@Override
	public Object getItem(int position) {
		// Callers do not use this; they fetch beans through getData with their own modulo.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public AdNoticeAdapter(Activity cc, List<AdNoticeBean> adLists) {
		this.ctx = cc;
		this.mInflater = (LayoutInflater) cc
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		this.adLists = adLists;
		options = new DisplayImageOptions.Builder()
				.showImageOnFail(R.drawable.ad_loading)
				.showImageForEmptyUri(R.drawable.ad_loading)
				.showImageOnLoading(R.drawable.ad_loading).cacheInMemory(true)
				.cacheOnDisk(true).build();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Maps a virtual position onto the list, e.g. with 3 ads position 7 becomes 7 % 3 = 1; an
		// empty list gives 0 to avoid dividing by zero.
		position = adLists.isEmpty() ? 0 : position % adLists.size();
		AdViewHolder holder;

		if (convertView == null) {
			holder = new AdViewHolder();
			convertView = mInflater.inflate(R.layout.index_ad_item, null);
			holder.adimg = (ImageView) convertView
					.findViewById(R.id.index_ad_item_img);
			holder.adtext = (TextView) convertView
					.findViewById(R.id.index_ad_item_textview);

			// Gallery-specific params so each item fills the whole strip.
			convertView.setLayoutParams(new Gallery.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
			convertView.setTag(holder);
		} else {

			holder = (AdViewHolder) convertView.getTag();
		}

		// With no ads the inflated layout is returned without text or image bound.
		if (adLists.size() == 0) {
			return convertView;
		}

		AdNoticeBean bean = adLists.get(position);

		holder.adtext.setText(bean.getAdText());
		imageLoader.displayImage(bean.getAdImag(), holder.adimg, options);

		// Stretches the image to the view bounds, ignoring its aspect ratio.
		holder.adimg.setScaleType(ImageView.ScaleType.FIT_XY);
		return convertView;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		Log.d("ad_data_change", "ad_data_change");
	}

	/**
	 * Any login type above 0 counts as logged in; the cast needs the application class to be
	 * ApplicationVar.
	 */
	public boolean checkIsLogin() {
		ApplicationVar var = (ApplicationVar) ctx.getApplication();
		return (var.getLoginType() > 0);
	}

	public void startLoginActivity() {
		Intent intent = new Intent(ctx, LoginActivity.class);
		// If the login screen is already in the task, the activities above it are finished and it
		// is brought forward.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		ctx.startActivity(intent);
	}
}
