/*
 * Compound view that shows a looping strip of ads with a dot indicator and acts on taps.
 * setAdapter binds an AdNoticeAdapter, moves the selection to the middle of the virtual range,
 * sizes the indicator and starts auto-scroll; the selection listener keeps the dots in step, and
 * the click listener maps the position back to a bean and hands it to adJumpAd. Each action code
 * opens a notice detail, launches a child app according to its state in AppManager, opens a web
 * page, or opens the More screen. Auto-scroll stops while the window is not visible and resumes
 * when shown again once an adapter is set. The listeners read the adapter, so setAdapter must run
 * before the user can select or tap.
 */
package com.evlevio.bestpayclient.ui.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.evlevio.bestpayclient.ApplicationVar;
import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.bll.mananger.AppManager;
import com.evlevio.bestpayclient.dal.bean.AdNoticeBean;
import com.evlevio.bestpayclient.network.bean.response.ChildApp;
import com.evlevio.bestpayclient.ui.activity.ExtendWebViewActivity;
import com.evlevio.bestpayclient.ui.activity.More_MainActivity;
import com.evlevio.bestpayclient.ui.activity.More_Notice_DetailActivity;
import com.evlevio.util.TalkingDataBridge;
import com.evlevio.commonui.Gallery;

import java.util.List;

public class AdNoticeView extends LinearLayout {
	private LinearLayout layout;
	private Gallery gallery;

	PointTips pointTips;
	AdNoticeAdapter adapter;

	/**
	 * Real index of the selected ad after wrapping; reset to 0 when nothing is selected.
	 */
	int adItemPotion = 0;
	private ApplicationVar var;

	/**
	 * Logs the tap with the ad id, then dispatches on the action code; an unknown code only logs,
	 * and code "03" with an empty URL does nothing further.
	 */
	final void adJumpAd(AdNoticeBean bean) {
		// event: 广告位点击
		TalkingDataBridge.onEventWithLabel("广告位点击", "广告Id:" + bean.getAdId());

		if (bean.getAdAction().equals("01")) {
			goToNotice(bean.getAdMsgId());
		} else if (bean.getAdAction().equals("02")) {
			goToApp(bean.getAdAppid());
		} else if (bean.getAdAction().equals("03")) {
			if (!TextUtils.isEmpty(bean.getAdUrl())) {
				goToBrowse(bean.getAdUrl());
			}
		} else if (bean.getAdAction().equals("04")) {
			goToAdvise();
		}

	}

	public AdNoticeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		ctx = context;
		initView();
	}

	/**
	 * Set by both constructors before initView and used for dialogs, intents and AppManager calls.
	 */
	Context ctx;

	public AdNoticeView(Context context) {
		super(context);
		ctx = context;
		initView();
	}

	private void initView() {

		LayoutInflater mInflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Inflating with this view as root attaches the layout's children here and returns this
		// view, so layout and this refer to the same tree.
		layout = (LinearLayout) mInflater.inflate(R.layout.adnoticeview, this);
		gallery = (Gallery) layout.findViewById(R.id.noticeviewflow);
		pointTips = (PointTips) findViewById(R.id.noticeviewflowindic);

		gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view,
					int position, long id) {
				// Wraps the virtual position, e.g. with 4 ads the start position 1073741820 gives
				// 0, and the next one gives 1.
				adItemPotion = position % adapter.getData().size();
				pointTips.setCurrent(adItemPotion);
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {
				adItemPotion = 0;
			}
		});

		gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				List<AdNoticeBean> l = adapter.getData();
				// Same wrap as the selection listener, so a tap opens the ad whose dot is lit.
				position = position % l.size();
				AdNoticeBean bean = l.get(position);

				adJumpAd(bean);
			}
		});
	}

	/**
	 * For an app whose key failed: confirming uninstalls it through AppManager, cancelling just
	 * closes.
	 */
	private void showDialogAppKeyError(final ChildApp app) {
		CustomDialog.Builder builder = new CustomDialog.Builder(ctx);
		builder.setTitle(R.string.note_1)
				.setMessage(
						ctx.getResources().getString(
								R.string.app_index_key_error, app.getName()))
				.setCancel(true)
				.setPositiveButton(R.string.app_uninstall,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								AppManager.getInstance(ctx).uninstallApp(ctx,
										app);
								dialog.dismiss();
							}
						})
				.setNegativeButton(R.string.cancel,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						}).setCancel(true);
		CustomDialog dialog = builder.create();
		dialog.show();
	}

	/**
	 * Only a confirm button; it closes and shows a toast asking the user to update, and the app is
	 * not started.
	 */
	private void showDialogAppOptionUpadate(final ChildApp app) {
		CustomDialog.Builder builder = new CustomDialog.Builder(ctx);
		builder.setTitle(R.string.note_1)
				.setMessage(
						ctx.getResources().getString(
								R.string.app_option_update, app.getName()))
				.setCancel(true)
				.setPositiveButton(R.string.sure,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								new CustomToast(ctx, "您的对应应用需强制更新，请先更新！")
										.show();
							}
						}).setCancel(true);
		CustomDialog dialog = builder.create();
		dialog.show();
	}

	/**
	 * Tells the user the app is paused; the only button closes the dialog.
	 */
	private void showDialogAppPause(final ChildApp app) {
		CustomDialog.Builder builder = new CustomDialog.Builder(ctx);
		builder.setTitle(R.string.note_1)
				.setMessage(
						ctx.getResources().getString(
								R.string.app_index_state_pause, app.getName()))
				.setCancel(true)
				.setPositiveButton(R.string.sure,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						}).setCancel(true);
		CustomDialog dialog = builder.create();
		dialog.show();
	}

	/**
	 * Confirming closes with a toast asking for an update, while cancelling closes and starts the
	 * app anyway.
	 */
	private void showDialogAppUpadate(final ChildApp app) {
		CustomDialog.Builder builder = new CustomDialog.Builder(ctx);
		builder.setTitle(R.string.note_1)
				.setMessage(
						ctx.getResources().getString(R.string.app_has_update,
								app.getName()))
				.setCancel(true)
				.setPositiveButton(R.string.sure,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								new CustomToast(ctx, "您的对应应用有更新，请先更新！").show();
							}
						})
				.setNegativeButton(R.string.cancel,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								AppManager.getInstance(ctx).startApp(ctx, app);
							}
						}).setCancel(true);
		CustomDialog dialog = builder.create();
		dialog.show();
	}

	/**
	 * Stops the Gallery's auto-scroll; also used when the window is hidden.
	 */
	public void cancelTimer() {
		gallery.stopAutoScroll();
	}

	/**
	 * The strip turns only while its window is shown: hidden behind another screen or detached, it
	 * stops; shown again with ads set, it resumes.
	 */
	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		if (visibility != VISIBLE) {
			cancelTimer();
		} else if (adapter != null) {
			gallery.startAutoScroll();
		}
	}

	public boolean checkIsLogin() {
		// Same rule as the adapter's check, read through the application context.
		ApplicationVar var = (ApplicationVar) ctx.getApplicationContext();
		return (var.getLoginType() > 0);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	void goToAdvise() {
		Intent intent = new Intent(ctx, More_MainActivity.class);
		ctx.startActivity(intent);
	}

	/**
	 * Does nothing unless the app is found and the user is logged in; state 3 starts it, 2, 1 and
	 * 10 show their dialogs, 4 shows a not-installed toast, and any other state is ignored.
	 */
	void goToApp(String id) {
		ApplicationVar var = (ApplicationVar) ctx.getApplicationContext();
		ChildApp app = AppManager.getInstance(ctx).findAppById(id);
		if (app != null && checkIsLogin()) {
			int state = AppManager.getInstance(ctx).getAppFourceState(app);
			if (state == 3) {
				AppManager.getInstance(ctx).startApp(ctx, app);
			} else if (state == 2) {
				showDialogAppUpadate(app);
			} else if (state == 1) {
				showDialogAppOptionUpadate(app);
			} else if (state == 10) {
				showDialogAppKeyError(app);
			} else if (state == 4) {
				new CustomToast(ctx, "您尚未安装对应应用，请先下载！").show();
			}

		}
	}

	void goToNotice(String id) {
		Intent intentadvise = new Intent(ctx, More_Notice_DetailActivity.class);
		Bundle bundle = new Bundle();
		// The detail screen receives the notice id under the key "id".
		bundle.putString("id", id);
		intentadvise.putExtras(bundle);
		ctx.startActivity(intentadvise);
	}

	void goToBrowse(String url) {
		Intent intent = new Intent(ctx, ExtendWebViewActivity.class);
		// The web view screen receives the address under the key "url".
		intent.putExtra("url", url);
		ctx.startActivity(intent);
	}

	public void setAdapter(AdNoticeAdapter aa) {
		adapter = aa;
		gallery.setAdapter(adapter);

		// Size is read from the adapter's list, so the selection and dots match what getView wraps
		// onto.
		int size = adapter.getData().size();
		if (size > 0) {
			// start near the middle of the virtual range, aligned to the first item
			int index = (Integer.MAX_VALUE / 2) - (Integer.MAX_VALUE / 2) % size;
			// E.g. with 4 ads, 1073741823 % 4 = 3 so the index is 1073741820, which wraps to 0 and
			// agrees with the dot set below.
			gallery.setSelection(index);

			pointTips.setPointSize(size);
			pointTips.setCurrent(0);
		}
		// Runs even with an empty list, in which case the selection and dots are left untouched.
		gallery.startAutoScroll();
	}
}
