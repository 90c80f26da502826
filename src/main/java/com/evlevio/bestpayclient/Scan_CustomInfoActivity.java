/*
 * Shows a merchant's details from a scan and takes a payment amount for it. onCreate fills each
 * info row from the starting intent's extras and hides any row whose value is missing or empty. It
 * also attaches a text watcher to the amount field. checkPayAmount vets the typed amount, and
 * submitOrder, when a network is available, hands that amount to CustomInfoOrderTask.
 * onActivityResult for request code 10000 forwards the orderId and partnerOrderId fields to
 * Scan_PayResultActivity; dialogs are managed by id: 30 confirms cancelling, 5 shows errorMessage,
 * 6 is a loading dialog.
 */
package com.evlevio.bestpayclient;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.evlevio.bestpayclient.net.NetworkUtils;
import com.evlevio.bestpayclient.util.AmountUtils;
import com.evlevio.bestpayclient.view.AlertDialogBuilder;
import com.evlevio.bestpayclient.view.LoadingDialogBuilder;
import com.evlevio.bestpayclient.view.TipDialog;

public class Scan_CustomInfoActivity extends BaseActivity {

	/**
	 * Row containers; onCreate hides each one when its matching extra is null or empty, so only
	 * supplied details appear.
	 */
	private LinearLayout customNameLayout;
	private LinearLayout customNumberLayout;
	private LinearLayout industryLayout;
	private LinearLayout addressLayout;
	private LinearLayout businessHoursLayout;
	private LinearLayout phoneLayout;
	private LinearLayout emailLayout;
	private LinearLayout postcodeLayout;

	/**
	 * Fields without private are package-private, so same-package classes given this activity can
	 * reach them.
	 */
	TextView customNameView;
	TextView customNumberView;
	private TextView industryView;
	TextView addressView;
	private TextView businessHoursView;
	private TextView phoneView;
	private TextView emailView;
	private TextView postcodeView;
	private TextView tipsView;

	/**
	 * Its text is the amount that checkPayAmount vets.
	 */
	EditText payAmountEdit;
	private LinearLayout hintLayout;
	Button submitButton;

	private AlertDialogBuilder dialogBuilder;
	/**
	 * Message for the error dialog (id 5); set it before the first showDialog for that id, because
	 * onCreateDialog reads it only when it builds the dialog.
	 */
	String errorMessage;

	/**
	 * Ids passed to showDialog and matched in onCreateDialog; the loading dialog uses the literal
	 * 6.
	 */
	private final int cancelDialogId = 30;
	private final int errorDialogId = 5;

	/**
	 * Holds the CustomInfoOrderTask last started by submitOrder.
	 */
	AsyncTask queryTask;

	/**
	 * onActivityResult forwards orderId and partnerOrderId to the result screen.
	 */
	String orderId;
	String tradeNo;
	String partnerOrderId;

	/**
	 * Static, with the activity passed explicitly. When a network is available it runs the order
	 * task with the amount as its single parameter; otherwise it shows the error dialog with the
	 * network message and drops any cached loading dialog (id 6).
	 */
	static void submitOrder(Scan_CustomInfoActivity activity, String amount, Context context) {
		if (NetworkUtils.isNetworkAvailable(context)) {
			activity.queryTask = new CustomInfoOrderTask(activity, context);
			activity.queryTask.execute(new String[] { amount });
		} else {
			activity.errorMessage = "网络连接异常";
			activity.showDialog(activity.errorDialogId);
			activity.removeDialog(6);
		}
	}

	/**
	 * Returns true only when the amount passes every check; each failure shows a TipDialog and
	 * leaves the result false. Checks run in order: empty, bad leading character, zero value,
	 * AmountUtils.isValidAmount, trailing dot.
	 */
	static boolean checkPayAmount(Scan_CustomInfoActivity activity) {
		boolean valid = false;
		String amount = activity.payAmountEdit.getText().toString();
		// An empty field gets the note3 message, which is also stored in errorMessage.
		if (amount.equals("")) {
			activity.errorMessage = activity.getString(R.string.m_account_net_bank_dialog_note3);
			new TipDialog(activity, activity.errorMessage).show();
		} else if (amount.startsWith("0") && !amount.startsWith("0.") || amount.startsWith(".")) {
			// a leading zero is only allowed as "0.", a leading dot never
			new TipDialog(activity, activity.getString(R.string.m_start_with_zero)).show();
		} else if (!AmountUtils.toNumberString(amount).equals("0.0")
				&& !AmountUtils.toNumberString(amount).equals("0")) {
			// Reached only when AmountUtils.toNumberString gives neither "0.0" nor "0". For
			// example, "0.5" passes the leading check because it starts with "0.", while "007" and
			// ".5" were already rejected.
			if (!AmountUtils.isValidAmount(amount)) {
				new TipDialog(activity, activity.getString(R.string.m_account_net_bank_dialog_note6)).show();
			} else if (amount.endsWith(".")) {
				activity.errorMessage = activity.getString(R.string.m_account_net_bank_dialog_note5);
				new TipDialog(activity, activity.errorMessage).show();
			} else {
				valid = true;
			}
		} else {
			// An amount whose normalized form is "0" or "0.0" gets the same note5 message as a
			// trailing dot.
			activity.errorMessage = activity.getString(R.string.m_account_net_bank_dialog_note5);
			new TipDialog(activity, activity.errorMessage).show();
		}
		return valid;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 10000 is handled here; any other code just goes through super.
		if (requestCode == 10000) {
			Intent intent = new Intent();
			// every result of the payment screen leads to the result page
			switch (resultCode) {
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
				// The key "parenerOrderId" must stay spelled exactly as Scan_PayResultActivity
				// reads it. finish() removes this screen, so pressing back on the result page does
				// not come back here.
				intent.setClass(Scan_CustomInfoActivity.this, Scan_PayResultActivity.class);
				intent.putExtra("orderId", orderId);
				intent.putExtra("parenerOrderId", partnerOrderId);
				startActivity(intent);
				finish();
				break;
			// Any other result code leaves the user on this screen.
			default:
				break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scan_custominfo);
		Bundle bundle = getIntent().getExtras();
		customNameLayout = (LinearLayout) this.findViewById(R.id.linear_custom_name);
		customNumberLayout = (LinearLayout) this.findViewById(R.id.linear_custom_number);
		industryLayout = (LinearLayout) this.findViewById(R.id.linear_custom_trate);
		addressLayout = (LinearLayout) this.findViewById(R.id.linear_custom_addr);
		businessHoursLayout = (LinearLayout) this.findViewById(R.id.linear_custom_opentime);
		phoneLayout = (LinearLayout) this.findViewById(R.id.linear_custom_phone);
		emailLayout = (LinearLayout) this.findViewById(R.id.linear_custom_email);
		postcodeLayout = (LinearLayout) this.findViewById(R.id.linear_custom_postcode);

		customNameView = (TextView) this.findViewById(R.id.text_custom_name);
		customNumberView = (TextView) this.findViewById(R.id.text_custom_number);
		industryView = (TextView) this.findViewById(R.id.text_custom_trade);
		addressView = (TextView) this.findViewById(R.id.text_custom_addr);
		businessHoursView = (TextView) this.findViewById(R.id.text_custom_opentime);
		phoneView = (TextView) this.findViewById(R.id.text_custom_phone);
		emailView = (TextView) this.findViewById(R.id.text_custom_email);
		postcodeView = (TextView) this.findViewById(R.id.text_custom_postcode);
		tipsView = (TextView) this.findViewById(R.id.text_hint);

		payAmountEdit = (EditText) this.findViewById(R.id.edit_custom_paymoney);
		hintLayout = (LinearLayout) this.findViewById(R.id.linear_hint);
		submitButton = (Button) this.findViewById(R.id.btn_successpay);

		// The button starts non-clickable, and the watcher attached below receives every change to
		// the amount field.
		submitButton.setClickable(false);
		payAmountEdit.addTextChangedListener(new PayAmountWatcher(this));

		// Each block hides a row when its extra is null or empty, and otherwise shows the row with
		// the value; tips fill hintLayout the same way.
		if (bundle.getString("partnername") == null || bundle.getString("partnername").equals("")) {
			customNameLayout.setVisibility(View.GONE);
		} else {
			customNameLayout.setVisibility(View.VISIBLE);
			customNameView.setText(bundle.getString("partnername"));
		}
		if (bundle.getString("partnerid") == null || bundle.getString("partnerid").equals("")) {
			customNumberLayout.setVisibility(View.GONE);
		} else {
			customNumberLayout.setVisibility(View.VISIBLE);
			customNumberView.setText(bundle.getString("partnerid"));
		}
		if (bundle.getString("industry") == null || bundle.getString("industry").equals("")) {
			industryLayout.setVisibility(View.GONE);
		} else {
			industryLayout.setVisibility(View.VISIBLE);
			industryView.setText(bundle.getString("industry"));
		}
		if (bundle.getString("address") == null || bundle.getString("address").equals("")) {
			addressLayout.setVisibility(View.GONE);
		} else {
			addressLayout.setVisibility(View.VISIBLE);
			addressView.setText(bundle.getString("address"));
		}
		if (bundle.getString("businesshours") == null || bundle.getString("businesshours").equals("")) {
			businessHoursLayout.setVisibility(View.GONE);
		} else {
			businessHoursLayout.setVisibility(View.VISIBLE);
			businessHoursView.setText(bundle.getString("businesshours"));
		}
		if (bundle.getString("phone") == null || bundle.getString("phone").equals("")) {
			phoneLayout.setVisibility(View.GONE);
		} else {
			phoneLayout.setVisibility(View.VISIBLE);
			phoneView.setText(bundle.getString("phone"));
		}
		if (bundle.getString("email") == null || bundle.getString("email").equals("")) {
			emailLayout.setVisibility(View.GONE);
		} else {
			emailLayout.setVisibility(View.VISIBLE);
			emailView.setText(bundle.getString("email"));
		}
		if (bundle.getString("postcode") == null || bundle.getString("postcode").equals("")) {
			postcodeLayout.setVisibility(View.GONE);
		} else {
			postcodeLayout.setVisibility(View.VISIBLE);
			postcodeView.setText(bundle.getString("postcode"));
		}
		if (bundle.getString("tips") == null || bundle.getString("tips").equals("")) {
			hintLayout.setVisibility(View.GONE);
		} else {
			hintLayout.setVisibility(View.VISIBLE);
			tipsView.setText(bundle.getString("tips"));
		}
	}

	/**
	 * Created during field initialization, before onCreate runs.
	 */
	View.OnClickListener clickListener = new CustomInfoClickListener(this);

	/**
	 * The activity calls this the first time a dialog id is shown and caches the result until
	 * removeDialog drops it, so each dialog's message is fixed when it is built.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case cancelDialogId:
			dialogBuilder = new AlertDialogBuilder(this);
			dialogBuilder.setTitle(R.string.note).setMessage(R.string.m_payment_cancel_dialog_msg)
					.setNegativeButton(R.string.cancel, new CustomInfoCancelListener(this))
					.setPositiveButton(R.string.sure, new CustomInfoConfirmListener(this));
			Dialog cancelDialog = dialogBuilder.create();
			return cancelDialog;
		case errorDialogId:
			dialogBuilder = new AlertDialogBuilder(this);
			dialogBuilder.setTitle(getString(R.string.note)).setMessage(errorMessage)
					.setPositiveButton(getString(R.string.sure), new CustomInfoErrorListener(this));
			Dialog errorDialog = dialogBuilder.create();
			return errorDialog;
		// Id 6 is the loading dialog, which submitOrder removes when offline.
		case 6:
			// loading dialog
			LoadingDialogBuilder loadingBuilder = new LoadingDialogBuilder(this);
			loadingBuilder.setTitle(R.string.note).setMessage("正在加载信息，请稍候……");
			Dialog dialog = loadingBuilder.create();
			return dialog;
		}
		return super.onCreateDialog(id);
	}

	Handler handler = new CustomInfoHandler(this);

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens the cancel confirmation instead; super is not called for this key, so the
		// default back handling never closes the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showDialog(cancelDialogId);
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
