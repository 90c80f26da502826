/*
 * Offers three dialog actions through exec. A single-choice list blocks the caller on a one-count
 * latch until a row is tapped or the dialog is cancelled, then returns the row index. A wait
 * dialog is shown at once and answered with a random id. dismissWaitDialog closes that dialog
 * again by looking the id up in the shared dialogs map. Unlike Dialog.showWaitDialog, the dialog
 * here is created, stored and shown on the calling thread itself.
 */
package com.evlevio.bestpayclient.plugin;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.evlevio.bestpayclient.plugin.PluginResult.Status;

import java.util.HashMap;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提供一些好玩的通知方法，但是也不一定好玩
 * 
 * 
 */
public class Notification extends Plugin {

	static final String TAG = Notification.class.getSimpleName();

	static final String SERIVCE_NAME = Notification.class.getSimpleName();

	/**
	 * Maps an id string from showWaitDialog to its dialog. showWaitDialog adds entries and
	 * dismissWaitDialog removes them.
	 */
	private HashMap dialogs = new HashMap();

	/**
	 * Dismisses and removes the dialog under params "id" and answers "ok", or answers "failure" if
	 * the id is unknown.
	 */
	private PluginResult dismissWaitDialog(final JSONObject params) {

		PluginResult pluginResult = null;

		try {

			String id = params.getString("id");
			if (dialogs.containsKey(id)) {

				android.app.Dialog d = (android.app.Dialog) dialogs
						.remove(id);
				d.dismiss();
				pluginResult = new PluginResult("ok");
			} else {
				pluginResult = new PluginResult("failure");
			}

		} catch (JSONException e) {
			e.printStackTrace();
			pluginResult = new PluginResult(e.getMessage(),
					Status.ERROR);
		}

		return pluginResult;
	}

	/**
	 * 从json数组中解析出字符串数组
	 * 
	 * @param jsonArray
	 *            json数组
	 * @param objectField
	 *            对象字段名，如果json数组中的成员为对象则使用此参数获取该对象的文本
	 */
	private CharSequence[] getItems(final JSONArray jsonArray,
			final String objectField) {
		CharSequence[] items = null;
		try {
			if (jsonArray == null) {
				items = null;
			} else {
				// An entry that is neither a String nor a JSONObject leaves a null slot. A
				// JSONObject lacking objectField makes the whole result null.
				items = new CharSequence[jsonArray.length()];
				for (int i = 0; i < items.length; i++) {
					Object obj = jsonArray.get(i);
					if (obj instanceof String) {
						items[i] = (String) obj;
					} else if (obj instanceof JSONObject) {
						JSONObject object = (JSONObject) obj;
						items[i] = object.getString(objectField);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			items = null;
		}
		return items;
	}

	/**
	 * Blocks until a row is tapped, which gives a message such as "1", or until cancel, which
	 * leaves the message null. The listener and the show runnable share this result and this
	 * latch.
	 */
	private PluginResult showSingleChoiceDialog(final JSONObject params) {

		AlertDialog.Builder builder = new AlertDialog.Builder(context);

		final CountDownLatch latch = new CountDownLatch(1);
		final PluginResult pluginResult = new PluginResult(null);

		try {
			String title = params.getString("title");
			int checkedItem = params.getInt("checkedItem");
			String displayKey = params.getString("displayKey");
			CharSequence[] items = getItems(params.getJSONArray("list"),
					displayKey);

			DialogInterface.OnClickListener ocl = new NotificationSingleChoiceListener(
					Notification.this, pluginResult, latch);

			builder.setTitle(title).setSingleChoiceItems(items, checkedItem,
					ocl);
			builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
				public void onCancel(DialogInterface dialog) {
					latch.countDown();
				}
			});

			context.runOnUiThread(new NotificationShowBuilderRunnable(
					Notification.this, builder));

			latch.await();

		} catch (Exception e) {
			e.printStackTrace();
			pluginResult.setMessage(e.getMessage());
			pluginResult.setStatus(Status.ERROR);
			latch.countDown();
		}

		return pluginResult;
	}

	/**
	 * The dialog is in the map before the id is returned, so dismissWaitDialog can find it
	 * straight away.
	 */
	private PluginResult showWaitDialog(final JSONObject params) {

		PluginResult pluginResult = null;
		try {
			String msg = params.getString("msg");
			String title = params.getString("title");
			final android.app.Dialog dialog = new AlertDialog.Builder(context)
					.setTitle(title).setMessage(msg).create();

			int id;
			// Draws ids from 0 to 9999 and draws again while the id is already in use. For
			// example, an existing "1234" forces a new draw.
			do {
				id = (int) (Math.random() * 10000);
			} while (dialogs.containsKey(Integer.toString(id)));
			dialogs.put(Integer.toString(id), dialog);

			dialog.show();

			pluginResult = new PluginResult(Integer.toString(id));

		} catch (Exception e) {
			e.printStackTrace();
			pluginResult = new PluginResult(e.getMessage(),
					Status.ERROR);
		}

		return pluginResult;
	}

	@Override
	public PluginResult exec(String action, JSONObject params)
			throws ActionNotFoundException {

		if ("showSingleChoiceDialog".equals(action)) {
			return showSingleChoiceDialog(params);
		} else if ("showWaitDialog".equals(action)) {
			return showWaitDialog(params);
		} else if ("dismissWaitDialog".equals(action)) {
			return dismissWaitDialog(params);
		} else {
			throw new ActionNotFoundException(SERIVCE_NAME, action);
		}

	}

}
