/*
 * Drives the in-app update flow for an UpdateEvent. update() shows a prompt whose buttons start a
 * download, open an already downloaded package, or leave, and downloads run on a worker thread
 * that reports back through UpdateHandler. A forced update, marked by an optional flag of "0",
 * ends the process when the user backs out. The listener and handler classes read this object's
 * package-private fields directly, so update() must run before anything that reads updateEvent.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Process;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evlevio.thread.ThreadUtil;
import com.evlevio.util.PackageUtil;
import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.event.UpdateEvent;
import com.evlevio.bestpayclient.thread.UpdateClientThread;
import com.evlevio.bestpayclient.ui.view.CustomDialog;
import com.evlevio.bestpayclient.ui.view.CustomDialog_Edit;
import com.evlevio.bestpayclient.ui.view.LoadingProgressDialog;
import com.evlevio.bestpayclient.util.Log;
import com.evlevio.bestpayclient.util.SdCard;
import com.evlevio.bestpayclient.util.Util;

import java.io.File;

public class UpdateUtil {
	UpdateEvent updateEvent;
	Context mContext;
	private SharedPreferences checkUpdatePref;
	private static final int DIALOG_UPDATE_NOTE = 1000001;
	private static final int DIALOG_UPDATE_PROGRESS = 1000002;
	private static final int DIALOG_DOWLOAD_FAILED = 1000003;
	CustomDialog_Edit.Builder custom;
	LoadingProgressDialog progressdialog;
	UpdateClientThread updateClientThread1 = null;
	int mFailedCount = 1;
	private static final int STATUE_DOWNLOAD_SUCCESS = 10212211;
	private static final int STATUE_DOWNLOAD_FAILE = 10212212;
	Handler handler;

	public UpdateUtil(Context context) {
		// The Handler is created here, so it posts to the Looper of the thread that constructs
		// this object.
		handler = new UpdateHandler(this);
		mContext = context;
		checkUpdatePref = mContext
				.getSharedPreferences("checkNewUpdate", Context.MODE_PRIVATE);

	}

	final void exit() {
		Process.killProcess(Process.myPid());
		System.exit(0);
	}

	/**
	 * Reports success only when the file for this update URL exists and its archive info is
	 * non-null with a versionName equal to the advertised new version; any other case yields the
	 * failure code.
	 */
	private int getDownLoadStatue() {
		File downFile = UpdateClientThread.getDownLoadPath(updateEvent.getUpdateUrl());
		int statue = STATUE_DOWNLOAD_FAILE;
		if (downFile.exists()) {
			PackageInfo info = PackageUtil.getArchiveInfo(mContext,
					downFile.getAbsolutePath());
			if (info != null && updateEvent.getNewversion().equals(info.versionName)) {
				statue = STATUE_DOWNLOAD_SUCCESS;
			}
		}

		return statue;
	}

	/**
	 * Only the exact string "0" marks a forced update; null or any other value counts as optional.
	 */
	final boolean isFocusUpdate() {
		return "0".equals(updateEvent.getIsoptional());
	}

	final void openFile(String path) {
		File apkfile = new File(path);
		Intent i = new Intent();
		// NEW_TASK is needed because mContext may not be an Activity.
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		i.setAction(Intent.ACTION_VIEW);
		i.setDataAndType(Uri.fromFile(apkfile),
				"application/vnd.android.package-archive");
		mContext.startActivity(i);
		if (isFocusUpdate())
			exit();
	}

	/**
	 * With showProgress, downloads on a named worker thread and shows a non-cancelable progress
	 * dialog fed by the handler, or reports 708 when no SD card exists; otherwise the thread gets
	 * a null handler and no SD card check is made.
	 */
	final void updateClient(String updateUrl, boolean showProgress) {
		if (showProgress) {
			if (SdCard.isSdCardExist()) {
				updateClientThread1 = new UpdateClientThread(this.mContext,
						this.handler, updateUrl);
				Thread downLoadThread1 = new Thread(updateClientThread1);
				downLoadThread1.setName("bestpay");
				ThreadUtil.execute(downLoadThread1);
				progressdialog = (LoadingProgressDialog)onCreateDialog(1000002);
				progressdialog.setCancelable(false);
				progressdialog.show();
			} else {
				handler.sendEmptyMessage(708);
			}
		} else {
			// silent download without progress feedback
			UpdateClientThread c = new UpdateClientThread(mContext, null, updateUrl);
			ThreadUtil.execute(c);
		}
	}

	/**
	 * Builds, but does not show, the dialog for one of the three ids; an unknown id, or the note
	 * id before an event is set, yields null.
	 */
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
			case DIALOG_UPDATE_NOTE:
				if (updateEvent == null) {
					return null;
				}

				int msgId = isFocusUpdate() ? R.string.update_message_force
						: R.string.update_message_unforce;
				View view = ((LayoutInflater)mContext
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
						R.layout.custemdialog_update, null);
				TextView message = (TextView)view.findViewById(R.id.message);
				String info = "";
				String data = Util.replaceBlank(updateEvent.getUpdateContent());
				// The content is split at the escaped separator and rejoined with ";" and a
				// newline between pieces, so pieces a, b, c become "a;\nb;\nc".
				String str[] = data.split("\uff1b");
				for (int i = 0, j = str.length; i < j; i++) {
					if (i == j - 1) {
						info = info + str[i];
					} else {
						info = info + str[i] + ";\n";
					}
				}
				message.setText(mContext.getString(msgId) + "\n" +
						mContext.getString(R.string.new_version) +
						updateEvent.getNewversion()
						+ "\n" + mContext.getString(R.string.new_version_con)
						+ "\n" + info);
				String content = null;
				// The state is read once and captured by every listener, so it reflects the file
				// as it was when the dialog was built.
				int state = getDownLoadStatue();

				Log.e("UpdateUtil", "state:" + state + "+state1:" + state);
				if (state == STATUE_DOWNLOAD_SUCCESS) {
					content = "\u7acb\u523b\u5b89\u88c5";
				} else {
					content = "\u5347\u7ea7";
				}

				custom = new CustomDialog_Edit.Builder(mContext);
				custom.setTitle(R.string.update_title)
						.setContentView(view)
						.setPositiveButton(content, new UpdateUtilPositiveListener(this, state)
						)
						.setCancel(true)
						.setCancelListener(new UpdateUtilCancelListener(this, state));
				// Forced updates get a back button that exits the app; optional ones get a cancel
				// button that only dismisses.
				if (isFocusUpdate()) {
					custom.setNegativeButton(R.string.update_back,
							new UpdateUtilBackListener(this, state));
				} else {
					custom.setNegativeButton(R.string.update_cancer,
							new UpdateUtilCancerListener(this, state));
				}
				dialog = custom.create();
				break;
			case DIALOG_UPDATE_PROGRESS:
				LoadingProgressDialog.Builder builder = new LoadingProgressDialog.Builder(
						mContext);
				builder.setMessage(R.string.downing);
				builder.setCancel(true);
				builder.setCancelListener(new ProgressCancelListener(this));
				dialog = builder.create();
				break;
			case DIALOG_DOWLOAD_FAILED:
				CustomDialog.Builder cbuilder = new CustomDialog.Builder(
						mContext);
				cbuilder.setTitle(mContext.getString(R.string.note))
						.setMessage(mContext.getString(R.string.dowload_failed))
						.setPositiveButton(R.string.sure,
								new FailedDialogListener(this)
						);
				dialog = cbuilder.create();
				break;
		}

		return dialog;
	}

	public void update(UpdateEvent event) {
		this.updateEvent = event;
		// If a progress or prompt dialog is already up, the new event is still stored but no
		// second prompt is shown.
		if ((progressdialog != null && progressdialog.isShowing()) || (custom != null && custom.isShowing()))
			return;
		onCreateDialog(DIALOG_UPDATE_NOTE).show();

	}
}
