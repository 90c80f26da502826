/*
 * List screen of claimable lottery prizes, taken from the application's cached items. Much of its
 * state is static: currentIndex (read by the register and fail screens when they are created), the
 * handler, the adapter, the prize list and appVar. This state outlives any one instance and is
 * shared with helper listener classes. onCreate loads the cached list and either shows a toast
 * when it is empty or sets the adapter. onResume refreshes the adapter once after the success
 * screen sets refreshNeeded. Every dialog is built on getParent(), so this activity is expected to
 * run inside a parent activity.
 */
package com.evlevio.bestpayclient;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evlevio.bestpayclient.bean.LotteryBean;
import com.evlevio.bestpayclient.bean.LotteryPrizeBean;
import com.evlevio.bestpayclient.util.ApplicationVar;
import com.evlevio.bestpayclient.view.AlertDialogBuilder;
import com.evlevio.bestpayclient.view.CustomDialog;
import com.evlevio.bestpayclient.view.LoadingProgressDialog;

import java.util.ArrayList;

/**
 * 宝箱界面
 *
 */
public class Lottery_TreasureBoxActivity extends BaseActivity{

	private final int noteDialogId = 1016;
	private final int retryDialogId = 1017;
	private final int waitingDialogId = 1018;
	private final int getDialogId = 1019;
	/**
	 * Public and static so other screens can read which box is current. The register and fail
	 * screens copy it in their onCreate.
	 */
	public static int currentIndex = 0;
	private ListView treasureListView;
	static TreasureBoxAdapter treasureAdapter;
	/**
	 * Created once when the class loads and shared by every instance, not rebuilt with each
	 * activity.
	 */
	public static Handler handler = new TreasureBoxHandler();
	static ArrayList prizeList;
	static ApplicationVar appVar;
	static LotteryPrizeBean prizeBean;
	Context context;
	LotteryBean lotteryGetBean;
	String qualificationId = "";

	// 居中显示提示
	static void showCenteredToast(Toast toast) {
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	// 列表中是否有状态为 S0C 或 S0W 的项
	static boolean hasPendingItem(ArrayList list) {
		for (LotteryPrizeBean item : (ArrayList<LotteryPrizeBean>) list) {
			// "S0C" must match case exactly, while "S0W" matches in any case; "s0w" counts but
			// "s0c" does not. Calling equals on the literal means a null status gives false
			// instead of throwing.
			if ("S0C".equals(item.getStatus()) || "S0W".equalsIgnoreCase(item.getStatus())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * These three overrides only delegate to the superclass. final stops subclasses from
	 * overriding them again.
	 */
	@Override
	final void onLoginSucceeded() {
		
		super.onLoginSucceeded();
	}

	@Override
	final void onLoginCancelled() {
		super.onLoginCancelled();
	}

	@Override
	final void onLoginFailed() {
		super.onLoginFailed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.treasure_box);
		appVar = (ApplicationVar)getApplication();
		// Reassigns the static list on each creation, so every instance and helper class sees the
		// latest cache.
		prizeList = appVar.getCachedItems();
		treasureListView = (ListView) findViewById(R.id.treasureList);
		// On a null or empty list the adapter is not set here, and the static treasureAdapter
		// keeps whatever an earlier instance stored.
		if(prizeList == null || prizeList.size() == 0){
			Toast.makeText(context, "暂无数据", Toast.LENGTH_LONG).show();
		}else{
			
			treasureAdapter = new TreasureBoxAdapter(this);
			treasureListView.setAdapter(treasureAdapter);
		}
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog d = null;
		switch (id) {
		case noteDialogId:
			// Built on the parent activity rather than on this one, as are all dialogs below.
			// getParent() is null when the activity is not embedded.
			AlertDialogBuilder noteDialogBuilder = new AlertDialogBuilder(getParent());
			noteDialogBuilder.setTitle(R.string.note)
			.setMessage(R.string.account_open_account_note_open)
			.setNegativeButton(R.string.cancel,new TreasureNoteCancelListener(this))
			.setPositiveButton(R.string.account_open_account_open_online,new TreasureNoteOpenAccountListener(this))
			.setCancelable(true).setOnDismissListener(new TreasureNoteDismissListener(this));
			d = noteDialogBuilder.create();
			break;
		case retryDialogId:
			AlertDialogBuilder retryDialogBuilder = new AlertDialogBuilder(getParent());
			// Here the positive button cancels and the negative button retries.
			retryDialogBuilder
			.setPositiveButton(R.string.cancel,new TreasureRetryCancelListener(this))
			.setNegativeButton(R.string.telecom_retry,new TreasureRetryDialogListener(this))
			.setCancelable(true).setOnDismissListener(new TreasureRetryDismissListener(this));
			d = retryDialogBuilder.createButtonDialog();
			break;
		case waitingDialogId:
			// The view is inflated with this activity's inflater but shown in a dialog owned by
			// the parent.
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
			LoadingProgressDialog progressBarDialog = new LoadingProgressDialog(getParent());
			View textEntryView = inflater.inflate(R.layout.dialog_waiting, null);
			progressBarDialog.addContentView(textEntryView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			TextView tv_message = (TextView) textEntryView.findViewById(R.id.tv_message);
			tv_message.setText(getString(R.string.lotteryGet));
			progressBarDialog.setContentView(textEntryView);
			d = progressBarDialog;
			break;
		case getDialogId:
			LayoutInflater getInflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
			CustomDialog getDialogBuilder = new CustomDialog(getParent(), R.style.Dialog);
			View getView = getInflater.inflate(R.layout.dialog_get_lottery, null);
			getDialogBuilder.addContentView(getView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			Button authenButton = (Button) getView.findViewById(R.id.bt_authenAndGet);
			// final because the listener object receives the checkbox and reads its state when the
			// button is clicked.
			final CheckBox agreeCheckBox = (CheckBox) getView.findViewById(R.id.cb_lotteryAgree1);
			TextView agreementLink = (TextView) getView.findViewById(R.id.tv_lotteryAgree1);
			agreementLink.setText(Html.fromHtml("<u>"+this.getString(R.string.lotteryAgreement)+"</u>"));
			agreementLink.setOnClickListener(new TreasureAgreementClickListener(this));
			authenButton.setOnClickListener(new TreasureAuthenticateClickListener(this, agreeCheckBox));
			getDialogBuilder.setContentView(getView);
			d = getDialogBuilder;
			break;
		default:
			d = null;
		}
		return d;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// All four conditions must hold. With three items and currentIndex 3, the range check
		// fails, so the flag stays true until a later resume passes.
		if(prizeList!=null && currentIndex < prizeList.size() && prizeList.get(currentIndex)!=null && Lottery_GetSuccessActivity.refreshNeeded){
			// The flag is cleared before notifying, so one successful claim causes only one
			// refresh.
			Lottery_GetSuccessActivity.refreshNeeded = false;
			if(treasureAdapter != null){
				treasureAdapter.notifyDataSetChanged();				
			}
		}
		Log.i("Lottery_TreasureBoxActivity", "onResume has called!");
	}
}
