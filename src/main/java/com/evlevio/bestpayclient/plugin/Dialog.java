/*
 * Shows Android dialogs for string actions that exec dispatches, taking their settings from a JSON
 * params object and answering with a PluginResult. Wait and progress dialogs run without blocking:
 * each is given a random id that is returned at once, and dismissDialog later looks that id up in
 * the shared dialogs map. The single-choice and switch dialogs block the calling thread on a
 * one-count CountDownLatch until a listener or the cancel handler on the UI thread counts it down.
 * Those listeners write the answer into the shared PluginResult first.
 */
package com.evlevio.bestpayclient.plugin;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.evlevio.bestpayclient.plugin.PluginResult.Status;
import com.evlevio.bestpayclient.view.AlertDialogBuilder;
import com.evlevio.bestpayclient.view.LoadingDialogBuilder;

import java.util.HashMap;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Dialog extends Plugin{

	/**
	 * Maps a dialog id string such as "1234" to its shown dialog. Only the UI-thread runnables in
	 * showWaitDialog and showProgressDialog add entries, and only dismissDialog removes them.
	 */
	private HashMap dialogs = new HashMap();

	/**
	 * Answers "ok" after dismissing the dialog stored under params "id", or "failure" if no such
	 * id is in the map. A missing "id" key gives an ERROR result.
	 */
	private PluginResult dismissDialog(final JSONObject params) {

		PluginResult pluginResult = null;

		try {

			String id = params.getString("id");
			if (dialogs.containsKey(id)) {

				// The entry is removed before dismissing, so a second call with the same id
				// answers "failure" rather than dismissing twice.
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
	 * @param jsonArray json数组
	 * @param objectField 对象字段名，如果json数组中的成员为对象则使用此参数获取该对象的文本
	 */
	private CharSequence[] getItems(final JSONArray jsonArray,final String objectField) {
		CharSequence[] items = null;
		try {
			if(jsonArray==null){
				items = null;
			}else{
				// The array has one slot per JSON entry. An entry that is neither a String nor a
				// JSONObject leaves its slot null, and a JSONObject without objectField makes the
				// whole result null.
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
	 * Returns the id as soon as the show is queued on the UI thread. The map entry is added only
	 * when that runnable runs, so a dismissDialog call made before then answers "failure".
	 */
	private PluginResult showProgressDialog(final JSONObject params) {

		PluginResult pluginResult = null;
		try {
			final String msg = params.getString("msg");
			final String title = params.getString("title");
			// Math.random() is in [0, 1), so ids run from 0 to 9999; for example, 0.12345 gives
			// 1234 and the id "1234".
			final int id = (int) (Math.random() * 10000);
			context.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					final android.app.Dialog dialog = new LoadingDialogBuilder(context).setTitle(title)
							.setMessage(msg).create();
					dialogs.put(Integer.toString(id), dialog);
					dialog.show();
				}
			});
			pluginResult = new PluginResult(Integer.toString(id));

		} catch (Exception e) {
			e.printStackTrace();
			pluginResult = new PluginResult(e.getMessage(),
					Status.ERROR);
		}

		return pluginResult;
	}

	/**
	 * The result message is the tapped row index as a string, for example "2" for the third row.
	 * On cancel the message stays null, and on a params error the result has status ERROR.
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

			DialogInterface.OnClickListener ocl = new DialogSingleChoiceListener(
					Dialog.this, pluginResult, latch);

			builder.setTitle(title).setSingleChoiceItems(items, checkedItem,
					ocl);
			builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					latch.countDown();
				}
			});

			context.runOnUiThread(new DialogShowBuilderRunnable(Dialog.this,
					builder));

			// The calling thread blocks here until the click listener or the cancel listener
			// counts the latch down on the UI thread.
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
	 * Blocks until a button is pressed, then returns the shared result with message "OK" or
	 * "CANCEL". An exception while reading params returns a separate ERROR result instead.
	 */
	private PluginResult showSwitchDialog(JSONObject params) {
		
		final CountDownLatch latch = new CountDownLatch(1);
		final PluginResult pluginResult = new PluginResult(null);
		PluginResult ret = pluginResult;

		AlertDialogBuilder builder = new AlertDialogBuilder(context);

		try {

			builder.setTitle(params.getString("title")).setMessage(params.getString("message"))
					.setPositiveButton(params.getString("postext"),
							new DialogOkListener(Dialog.this, pluginResult, latch))
					.setNegativeButton(params.getString("negtext"),
							new DialogCancelListener(Dialog.this, pluginResult, latch));

			context.runOnUiThread(new DialogShowCustomRunnable(Dialog.this, builder));

			latch.await();
			
		} catch (Exception e) {
			e.printStackTrace();

			latch.countDown();
			
			ret = new PluginResult(e.getMessage(),
					Status.ERROR);

		}

		return ret;
	}

	/**
	 * Follows the same steps and timing as showProgressDialog, using the same map and the same id
	 * range.
	 */
	private PluginResult showWaitDialog(final JSONObject params) {

		PluginResult pluginResult = null;
		try {
			final String msg = params.getString("msg");
			final String title = params.getString("title");
			final int id = (int) (Math.random() * 10000);
			context.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					final android.app.Dialog dialog = new LoadingDialogBuilder(context).setTitle(title)
							.setMessage(msg).create();
					dialogs.put(Integer.toString(id), dialog);
					dialog.show();
				}
			});

			pluginResult = new PluginResult(Integer.toString(id));

		} catch (Exception e) {
			e.printStackTrace();
			pluginResult = new PluginResult(e.getMessage(),
					Status.ERROR);
		}

		return pluginResult;
	}

	/**
	 * Dispatches on the exact action string. Any name other than the five handled here throws
	 * ActionNotFoundException.
	 */
	@Override
	public PluginResult exec(String action, JSONObject params)
			throws ActionNotFoundException {
		if ("showSingleChoiceDialog".equals(action)) {
			return showSingleChoiceDialog(params);
		} else if ("showWaitDialog".equals(action)) {

			return showWaitDialog(params);
		} else if ("dismissDialog".equals(action)) {

			return dismissDialog(params);
		} else if("showProgressDialog".equals(action)){
			return showProgressDialog(params);
		} else if("showSwitchDialog".equals(action)){
			return showSwitchDialog(params);
		} else{
			throw new ActionNotFoundException("Dialog", action);
		}
	}

}
