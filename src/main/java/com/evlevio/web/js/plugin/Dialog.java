/*
 * Backs the JS dialog actions with native dialogs: simple alerts, two-button confirms, a
 * single-choice list, and progress or wait spinners. Every dialog is built and shown inside a
 * Runnable posted to the activity's UI thread. The confirm and single-choice actions block the
 * calling thread on a CountDownLatch until a button, item or cancel releases it, then return the
 * shared PluginResult the listener filled in. The progress and wait actions return a numeric id
 * string at once and store the dialog under it in the dialogs map, which dismissDialog later reads
 * to remove and close it.
 */
package com.evlevio.web.js.plugin;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evlevio.cashierdesk.financecashierdesk.widget.LoadingProgressDialog;
import com.evlevio.web.R;
import com.evlevio.web.bestpayclient.view.CustomDialog;
import com.evlevio.web.js.plugin.annotation.JSAction;
import com.evlevio.web.support.ReflectHelper;

import java.util.HashMap;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实现JS端自定义弹出框功能
 */
public class Dialog extends Plugin {
	/**
	 * List adapter for the single-choice dialog: each row shows one item's text plus a yes or no
	 * image depending on whether its position equals checkedItem.
	 */
	class BillAdapter extends BaseAdapter {
		/**
		 * Position of the row drawn as selected; -1 matches no position, so every row shows the
		 * "no" image.
		 */
		private int checkedItem = -1;
		private CharSequence[] items;

		public BillAdapter(final CharSequence[] items, final int checkedItem) {
			super();
			this.items = items;
			this.checkedItem = checkedItem;
		}

		@Override
		public int getCount() {
			// A null or empty items array yields zero rows, so getView is never asked for a
			// position.
			return (items == null || items.length <= 0) ? 0 : items.length;
		}

		@Override
		public Object getItem(final int pos) {
			// Returns the position itself rather than the item text; callers only use positions.
			return pos;
		}

		@Override
		public long getItemId(final int pos) {
			return pos;
		}

		@Override
		public View getView(final int pos, final View view, final ViewGroup parent) {
			View contentView = view;
			Holder holder = null;
			// View-holder pattern: a new row is inflated once and its two child views are cached
			// in a Holder tag, while a recycled row reuses the cached views without calling
			// findViewById again.
			if (contentView == null) {
				contentView = LayoutInflater.from(context.getWebContext()).inflate(
						R.layout.dialog_single_choice_item, null);
				holder = new Holder();
				holder.dialog_single_choice_title = (TextView) contentView
						.findViewById(R.id.dialog_single_choice_title);
				holder.dialog_single_choice_img = (ImageView) contentView
						.findViewById(R.id.dialog_single_choice_img);
				contentView.setTag(holder);
			} else {
				holder = (Holder) contentView.getTag();
			}

			CharSequence item = null;
			if (items != null && items.length > 0) {
				item = items[pos];
			}

			// Elements that getItems left null (JSON values that are neither strings nor objects)
			// are shown as an empty title instead of being passed to setText as null.
			if (item == null) {
				item = "";
			}
			holder.dialog_single_choice_title.setText(item);
			if (checkedItem == pos) {
				holder.dialog_single_choice_img
						.setImageResource(R.drawable.dialog_single_choice_yes);
			} else {
				holder.dialog_single_choice_img
						.setImageResource(R.drawable.dialog_single_choice_no);
			}
			return contentView;
		}

		/**
		 * Only changes the field; the caller must call notifyDataSetChanged for the rows to
		 * redraw.
		 */
		public void setCheckedItem(final int checkedItem) {
			this.checkedItem = checkedItem;
		}
	}
	/**
	 * Caches a row's image and title views; stored as the row view's tag.
	 */
	class Holder {
		public ImageView dialog_single_choice_img;
		public TextView dialog_single_choice_title;
	}

	/**
	 * Maps the id string returned by the progress and wait actions to the dialog it stands for;
	 * entries are added on the UI thread and removed by dismissDialog.
	 */
	private HashMap<String, android.app.Dialog> dialogs = new HashMap<String, android.app.Dialog>();

	/**
	 * Turns a JSON array into display texts: string elements are used as they are, object elements
	 * give their value under key, and any other element stays null. A null array gives null. If an
	 * object lacks key, the JSONException discards the whole result and returns null, which the
	 * adapter shows as an empty list.
	 */
	private CharSequence[] getItems(final JSONArray array, final String key) {
		CharSequence[] sequences = null;
		if (array == null) {
			return sequences;
		}
		sequences = new CharSequence[array.length()];
		try {
			Object object = null;
			for (int i = 0; i < sequences.length; i++) {
				object = array.get(i);
				if (object instanceof String) {
					sequences[i] = (String)object;
				} else if (object instanceof JSONObject) {
					sequences[i] = ((JSONObject)object).getString(key);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			sequences = null;
		}
		return sequences;
	}

	/**
	 * 创建system alert dialog
	 * 
	 * @param args
	 *            .title 标题 args.message 信息 args.button 按钮名称
	 */
	@JSAction("alert")
	public PluginResult alert(final JSONObject args) {
		// The result starts with a null message and is returned before the user clicks; the button
		// listener fills in "OK" later on this same object.
		final PluginResult result = new PluginResult(null);

		final CustomDialog.Builder builder = new CustomDialog.Builder(context.getWebContext());

		try {
			final String title = args.getString("title");
			final String message = args.getString("message");
			final String button = args.getString("button");
			builder.setTitle(title).setMessage(message)
					.setPositiveButton(button, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(final DialogInterface dialog, final int which) {
							result.setMessage("OK");
							result.setStatus(PluginResult.Status.OK);
							dialog.dismiss();
						}
					});
			// Only the dialog display is posted to the UI thread. A missing title, message or
			// button key throws before this point, so no dialog is shown and the result is an
			// ERROR.
			context.getWebContext().runOnUiThread(new Runnable(){
				@Override
				public void run() {
					builder.create().show();
				}
			});
		} catch (final Exception e) {
			e.printStackTrace();
			result.setMessage(e.getMessage());
			result.setStatus(PluginResult.Status.ERROR);
		}
		return result;
	}

	@JSAction("combobox")
	public PluginResult combobox(final JSONObject args) {
		// Same arguments and result as showSingleChoiceDialog.
		return showSingleChoiceDialog(args);
	}

	@JSAction("confirm")
	public PluginResult confirm(final JSONObject args) {
		// Same arguments and result as showSwitchDialog.
		return showSwitchDialog(args);
	}

	@JSAction("dismissDialog")
	public PluginResult dismissDialog(final JSONObject argsObject) {
		PluginResult result;
		try {
			final String id = argsObject.getString("id");
			// A known id is removed and its dialog dismissed, answering "ok"; an unknown id
			// answers "failure". Because the id is returned before the UI runnable stores the
			// dialog, a dismiss that arrives first also gets "failure".
			if (dialogs.containsKey(id)) {
				dialogs.remove(id).dismiss();
				result = new PluginResult("ok");
			} else {
				result = new PluginResult("failure");
			}
		} catch (final JSONException e) {
			e.printStackTrace();
			result = new PluginResult(e.getMessage(), PluginResult.Status.ERROR);
		}
		return result;
	}

	/**
	 * 显示进度等待对话框 showProgressDialog args.message 信息
	 */
	@JSAction("showProgressDialog")
	public PluginResult showProgressDialog(final JSONObject args) {
		PluginResult result;
		try {
			// When the plugin context is an instance of the class named here, the dialog is
			// attached to the web activity's parent's parent activity; otherwise it is attached to
			// the web activity itself.
			final Activity wc = new ReflectHelper().getClass(
			"com.evlevio.web.js.webpage.TabDroidHtml5")
			.isInstance(context) ? context.getWebContext().getParent().getParent()
					: context.getWebContext();
			// message is optional and defaults to an empty string, but title is required: without
			// it getString throws and the action returns an ERROR.
			final String message = args.has("message") ? args.getString("message") : "";
			final String title = args.getString("title");
			// Math.random() lies in [0, 1), so the id is an integer from 0 to 9999, e.g. 0.12345
			// gives 1234.
			final int random = (int)(Math.random() * 10000);
			wc.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					final android.app.Dialog dialog = new LoadingProgressDialog.Builder(wc)
					.setTitle(title).setMessage(message).createGif();
					dialogs.put(Integer.toString(random), dialog);
					dialog.show();
				}
			});
			// The id is returned right away, before the posted runnable has created and stored the
			// dialog.
			result = new PluginResult(Integer.toString(random));
		} catch (final Exception e) {
			e.printStackTrace();
			result = new PluginResult(e.getMessage(), PluginResult.Status.ERROR);
		}
		return result;
	}

	/**
	 * 显示单选对话框 showSingleChoiceDialog args.title 标题 args.list 单选列表 args.checkedItem
	 * 初始化选择项 args.displayKey
	 */
	@JSAction("showSingleChoiceDialog")
	public PluginResult showSingleChoiceDialog(final JSONObject args) {
		final CustomDialog.Builder builder = new CustomDialog.Builder(context.getWebContext());
		// One count: the first item click or cancel releases the waiting caller.
		final CountDownLatch latch = new CountDownLatch(1);
		final PluginResult result = new PluginResult(null);
		try {
			final String t = args.getString("title");
			// checkedItem is the initially selected position; a value matching no row leaves every
			// row unselected.
			final int checkedItem = args.getInt("checkedItem");
			final String displayKey = args.getString("displayKey");
			// title, checkedItem, displayKey and list are all required; any missing key throws and
			// ends in an ERROR result.
			final CharSequence[] ts = getItems(args.getJSONArray("list"), displayKey);

			context.getWebContext().runOnUiThread(new Runnable() {

				@Override
				public void run() {
					final ListView view = new ListView(context.getWebContext());
					view.setDivider(null);
					final BillAdapter adapter = new BillAdapter(ts, checkedItem);
					view.setPadding(
							0,
							0,
							0,
							(int)context.getWebContext().getResources()
							.getDimension(R.dimen.dialog_bottom_dimen));
					// A transparent selector hides the list's press highlight; the selected row is
					// shown only by the adapter's image.
					view.setSelector(android.R.color.transparent);
					view.setAdapter(adapter);
					builder.setTitle(t).setContentView(view)
					.setCancel(true).setCancelListener(new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(final DialogInterface dialog) {
							// On cancel the latch is released while the result message is still
							// null, which tells the caller that no item was chosen.
							latch.countDown();
							dialog.dismiss();
						}
					});
					final CustomDialog dialog = builder.create();
					view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(final AdapterView<?> parent, final View view,
								final int pos, final long id) {
							adapter.setCheckedItem(pos);
							adapter.notifyDataSetChanged();
							// The chosen position becomes the message as a string, e.g. tapping
							// the third row returns "2".
							result.setMessage(Integer.toString(pos));
							latch.countDown();
							dialog.dismiss();
						}
					});
					dialog.show();
				}
			});
			// Blocks until a click or cancel, so this must not run on the UI thread: the dialog is
			// shown by a runnable posted to that same thread.
			latch.await();
		} catch (final Exception e) {
			e.printStackTrace();
			result.setMessage(e.getMessage());
			result.setStatus(PluginResult.Status.ERROR);
			latch.countDown();
		}

		return result;
	}

	/**
	 * 显示对话框 showSwitchDialog args.title 标题 args.message 信息 args.postext
	 * 左按钮名称(文本) args.negtext 右按钮名称(文本)
	 */
	@JSAction("showSwitchDialog")
	public PluginResult showSwitchDialog(final JSONObject args) {
		// Released by either button, whichever is pressed first.
		final CountDownLatch latch = new CountDownLatch(1);
		final PluginResult result = new PluginResult(null);

		final CustomDialog.Builder builder = new CustomDialog.Builder(context.getWebContext());

		try {
			String tit = args.getString("title");
			// Replaces an empty title with the default; a missing key is not defaulted, because
			// getString throws and the action ends in ERROR.
			if (tit == null || "".equals(tit)) {
				tit = "提示";
			}
			String leftbtn = args.getString("postext");
			if (leftbtn == null || "".equals(leftbtn)) {
				leftbtn = "确定";
			}
			String rightbtn = args.getString("negtext");
			if (rightbtn == null || "".equals(rightbtn)) {
				rightbtn = "取消";
			}
			// message has no default and is required.
			final String info = args.getString("message");

			builder.setTitle(tit).setMessage(info)
			.setPositiveButton(leftbtn, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(final DialogInterface dialog, final int which) {
					// The positive button returns message "OK" with status OK.
					result.setMessage("OK");
					result.setStatus(PluginResult.Status.OK);
					latch.countDown();
					dialog.dismiss();
				}
			}).setNegativeButton(rightbtn, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(final DialogInterface dialog, final int which) {
					// The negative button returns message "CANCEL" with status ERROR, so callers
					// can tell it apart from a confirm by either field.
					result.setMessage("CANCEL");
					result.setStatus(PluginResult.Status.ERROR);
					latch.countDown();
					dialog.dismiss();
				}
			});
			context.getWebContext().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					builder.create().show();
				}
			});
			// Blocks the caller until a button is pressed; the dialog is posted to the UI thread,
			// so this must run on some other thread.
			latch.await();
		} catch (final Exception e) {
			e.printStackTrace();
			result.setMessage(e.getMessage());
			result.setStatus(PluginResult.Status.ERROR);
			latch.countDown();
		}
		return result;
	}

	@JSAction("showWaitDialog")
	public PluginResult showWaitDialog(final JSONObject args) {
		PluginResult result;
		try {
			// Reads the message from "msg", unlike showProgressDialog, which uses "message"; both
			// msg and title are required.
			final String message = args.getString("msg");
			final String title = args.getString("title");
			// Same 0 to 9999 id scheme as showProgressDialog; the id is valid for dismissDialog
			// only after the UI runnable has stored the dialog.
			final int random = (int)(Math.random() * 10000);
			context.getWebContext().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					final android.app.Dialog dialog = new LoadingProgressDialog.Builder(
							context.getWebContext()).setTitle(title).setMessage(message).createGif();
					dialogs.put(Integer.toString(random), dialog);
					dialog.show();
				}
			});
			result = new PluginResult(Integer.toString(random));
		} catch (final Exception e) {
			e.printStackTrace();
			result = new PluginResult(e.getMessage(), PluginResult.Status.ERROR);
		}
		return result;
	}

}
