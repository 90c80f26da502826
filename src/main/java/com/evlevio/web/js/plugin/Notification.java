/*
 * Exposes dialog actions to JavaScript plugin calls. showWaitDialog builds an alert, stores it in
 * the dialogs map under a new random id and returns that id. A later dismissWaitDialog call passes
 * the id back to close that dialog. showSingleChoiceDialog blocks the calling thread on a latch
 * until the user picks an item or cancels, and shows the dialog on the UI thread. getItems turns
 * the JSON list into the labels that dialog displays.
 */
package com.evlevio.web.js.plugin;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import com.evlevio.web.js.plugin.PluginResult.Status;
import com.evlevio.web.js.plugin.annotation.JSAction;

import java.util.HashMap;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Notification extends Plugin {
	static final String TAG = Notification.class.getSimpleName();
	static final String SERIVCE_NAME = Notification.class.getSimpleName();
	/**
	 * Open wait dialogs, keyed by the decimal id string returned to the caller; an entry lives
	 * from showWaitDialog until dismissWaitDialog removes it.
	 */
	private HashMap<String, Dialog> dialogs = new HashMap<String, Dialog>();
	
	/**
	 * A null list gives null. String elements are used as they are, JSONObject elements give their
	 * displayKey value, and any other element leaves a null slot; a JSONObject missing displayKey
	 * makes the whole result null.
	 */
	private CharSequence[] getItems(JSONArray list, String displayKey) {
		CharSequence []items = null;
		if (list == null) {
			return items;
		}
		
		items = new CharSequence[list.length()];
		
		try {
			for (int i = 0; i < items.length; i++) {
				Object item = list.get(i);
				if (item instanceof String) {
					items[i] = (String)item;
				} else if (item instanceof JSONObject) {
					items[i] = ((JSONObject)item).getString(displayKey);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			items = null;
		}
		
		return items;
	}
	
	@JSAction("dismissWaitDialog")
	public PluginResult dismissWaitDialog(JSONObject options) {
		PluginResult result = null;
		
		try {
			String id = options.getString("id");
			
			// An unknown or already dismissed id gives a "failure" message; only a missing "id"
			// key takes the ERROR path.
			if (dialogs.containsKey(id)) {
				dialogs.remove(id).dismiss();
				result = new PluginResult("ok");
			} else {
				result = new PluginResult("failure");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			result = new PluginResult(e.getMessage(), Status.ERROR);
		}
		
		return result;
	}
	
	@JSAction("showSingleChoiceDialog")
	public PluginResult showSingleChoiceDialog(JSONObject args) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(context.getWebContext());
		// The caller must not be the UI thread: await below blocks until the click or cancel
		// listener counts down, and those listeners run on the UI thread that shows the dialog.
		final CountDownLatch latch = new CountDownLatch(1);
		final PluginResult result = new PluginResult(null);
		
		try {
			String title = args.getString("title");
			int checkedItem = args.getInt("checkedItem");
			String displayKey = args.getString("displayKey");
			CharSequence[] items = getItems(args.getJSONArray("list"), displayKey);
			
			DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// The message is the chosen index as text, e.g. tapping the third item gives
					// "2"; on cancel it stays null.
					result.setMessage(Integer.toString(which));
					latch.countDown();
					dialog.dismiss();
				}
			};
			
			builder.setTitle(title).setSingleChoiceItems(items, checkedItem, listener);
			builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					latch.countDown();
				}
			});
			
			context.getWebContext().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					builder.show();
				}
			});
			
			latch.await();
		} catch (Exception e) {
			e.printStackTrace();
			result.setMessage(e.getMessage());
			result.setStatus(Status.ERROR);
			latch.countDown();
		}
		
		return result;
	}

	@JSAction("showWaitDialog")
	public PluginResult showWaitDialog(JSONObject args) {
		PluginResult result = null;
		
		try {
			String msg = args.getString("msg");
			String title = args.getString("title");
			
			AlertDialog.Builder builder = new AlertDialog.Builder(context.getWebContext());
			Dialog dialog = builder.setTitle(title).setMessage(msg).create();
			
			int id;
			do {
				// Ids fall in 0..9999, and the loop draws again while the string is already a key,
				// so open dialogs never share an id.
				id = (int)(Math.random() * 10000);
			} while (dialogs.containsKey(Integer.toString(id)));
			dialogs.put(Integer.toString(id), dialog);
			
			dialog.show();
			
			result = new PluginResult(Integer.toString(id));
		} catch (Exception e) {
			e.printStackTrace();
			result = new PluginResult(e.getMessage(), Status.ERROR);
		}
		
		return result;
	}

}
