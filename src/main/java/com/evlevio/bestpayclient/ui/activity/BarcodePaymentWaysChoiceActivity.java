/*
 * Lets the user choose the default payment way for barcode payment from a list that, depending on
 * the JUDGECODE extra, comes from the intent or from a static list on another activity. Tapping a
 * different row marks it selected and opens a password dialog. Confirming sends the list order,
 * with the selected way first, and the password through a background task whose reply comes back
 * on setHandler. Success makes the choice the new starting selection and sets the result code.
 * Cancel or failure puts the selection back to startSelectedId, and some response codes lead to
 * auto login and a retry, or to the login screen.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.security.encrypt.PasswordEncryptor;
import com.evlevio.bestpayclient.ApplicationVar;
import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.account.bank.PaymentWay;
import com.evlevio.bestpayclient.base.BaseActivity;
import com.evlevio.bestpayclient.dal.thread.BarcodePaymentIsNeedPSWTask;
import com.evlevio.bestpayclient.ui.view.BarcodePaymentWaysAdapter;
import com.evlevio.bestpayclient.ui.view.CustomDialog;
import com.evlevio.bestpayclient.ui.view.LoadingProgressDialog;
import com.evlevio.bestpayclient.ui.view.CustomToast;
import com.evlevio.bestpayclient.util.AutoLogin;
import com.evlevio.bestpayclient.util.AutoLogin.LoginResult;
import com.evlevio.bestpayclient.util.KeyboardUtil;
import com.evlevio.bestpayclient.util.StringUtil;
import com.evlevio.bestpayclient.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 条码支付-默认支付方式设置
 *
 */
public class BarcodePaymentWaysChoiceActivity extends BaseActivity {
	/**
	 * Public request and result codes; the result code is returned from finish only after a save
	 * has succeeded.
	 */
	public static final int BARCODE_PAYMENT_WAYS_CHOICE_REQUESTCODE = 151;
	public static final int BARCODE_PAYMENT_WAYS_CHOICE_RESULTCODE = 152;

	/**
	 * Dialog id for the password dialog, used with showDialog and removeDialog.
	 */
	private static final int DIALOG_PWD_SHOW = 153;

	private ListView barcodePayWaysListView;
	/**
	 * Holds a reference, not a copy, so for 0002 and 0003 the selected flags set here change the
	 * other activity's static list too.
	 */
	ArrayList<PaymentWay> lists;
	
	/**
	 * Kept so onDestroy can cancel a save that is still running.
	 */
	private AsyncTask<Void, Void, String> setBarcodeWaysTask;
	String passStr;
	/**
	 * Id of the row shown as selected; startSelectedId is the last choice known to be saved and is
	 * what every revert goes back to.
	 */
	String id = "";
	BarcodePaymentWaysAdapter myAdapter;
	String startSelectedId = "";

	// 从哪个页面跳转过来，0002代表是从设置页面跳转过来的，0003代表是从条码页面跳转过来的
	private String JUDGECODE;
	/**
	 * Message for the result dialog, set before showDialog(1501281118) so the freshly created
	 * dialog shows it.
	 */
	String resultMsg = "";
	/**
	 * Stays 0 until a save succeeds, so finish returns 0 unless a change was saved.
	 */
	int result = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.barcode_payment_ways_default_layout);
		// initView runs first because both later steps use the list view it looks up.
		initView();
		initListener();
		initData();
	}

	/**
	 * 初始化布局组件
	 *
	 */
	private void initView() {
		barcodePayWaysListView = (ListView) findViewById(R.id.barcord_payment_ways_default_listview);
		setTopBg();
	}

	/**
	 * 初始化控件监听
	 *
	 */
	private void initListener() {
		barcodePayWaysListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long rowId) {
						// Tapping the row that is already selected does nothing; otherwise the
						// dialog opens and the row is highlighted before the password is entered.
						PaymentWay ways_entity = lists.get(position);
						if (!(id.equals(ways_entity.id))) {
							showDialog(DIALOG_PWD_SHOW);
							updateList(ways_entity.id);
						}
					}
				});
	}

	/**
	 * 加载数据
	 *
	 */
	private void initData() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			if (bundle.containsKey("JUDGECODE")) {
				JUDGECODE = bundle.getString("JUDGECODE");
			}
		}
		// 0001 reads a serialized list from the intent; the other two codes reuse another
		// activity's static list.
		if (JUDGECODE.equals("0001")) {
			lists = (ArrayList<PaymentWay>) getIntent().getSerializableExtra(
					"wayLists");
		} else if (JUDGECODE.equals("0002")) {
			lists = BarcodePaymentSettingActivity.wayLists;
		}else if (JUDGECODE.equals("0003")) {
			lists = BarCodeActivity.payWayLists;
		}
		if (lists != null && lists.size() > 0) {
			// The first entry is taken as the current default, both for display and as the value
			// to revert to.
			id = lists.get(0).id;
			startSelectedId = id;
		}
		myAdapter = new BarcodePaymentWaysAdapter(lists, this);
		barcodePayWaysListView.setAdapter(myAdapter);
		// Must run after setAdapter, because it measures rows through the list's adapter.
		setListViewHeightBasedOnChildren(barcodePayWaysListView);
	}

	/**
	 * 更新列表
	 *
	 * @param id
	 */
	final void updateList(String id) {
		// Every entry whose id matches is marked selected and all others are cleared; this.id
		// changes only when some entry matches, and an empty id leaves the list untouched.
		if (!TextUtils.isEmpty(id)) {
			for (PaymentWay ways_entity : lists) {
				if (id.equals(ways_entity.id)) {
					ways_entity.selected = true;
					this.id = id;
				} else {
					ways_entity.selected = false;
				}
			}
			myAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 根据ListView的所有子项的高度设置其高度
	 *
	 * @param listView
	 */
	private void setListViewHeightBasedOnChildren(ListView listView) {
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			// pre-condition
			return;
		}

		int totalHeight = 0;
		for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
			View listItem = listAdapter.getView(i, null, listView);
			// 计算子项View 的宽高
			listItem.measure(0, 0);
			// 统计所有子项的总高度
			totalHeight += listItem.getMeasuredHeight();
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Adds one divider between each pair of rows; for example, three rows of 100 px with 2 px
		// dividers give 300 + 2 × 2 = 304 px.
		params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		// listView.getDividerHeight()获取子项间分隔符占用的高度
		// params.height最后得到整个ListView完整显示需要的高度
		listView.setLayoutParams(params);
	}

	/**
	 * 设置标题和返回键
	 *
	 */
	private void setTopBg() {
		LinearLayout topLayout = (LinearLayout) findViewById(R.id.bestpay_top_layout);
		TextView title = (TextView) findViewById(R.id.reward_title_txt);
		title.setText(getString(R.string.barcode_payment_default_ways));
		title.setVisibility(View.VISIBLE);
		
		ImageView leftImg = (ImageView) topLayout.findViewById(R.id.reward_go_back);
		leftImg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Hides any open soft keyboard before the activity closes.
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm != null) {
					if (imm.isActive() && getCurrentFocus() != null) {
						if (getCurrentFocus().getApplicationWindowToken() != null) {
							imm.hideSoftInputFromWindow(
									getCurrentFocus().getApplicationWindowToken(), 
									InputMethodManager.HIDE_NOT_ALWAYS);
						}
					}
				}
				finish();
			}
		});
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		// onCreateDialog runs each time a removed dialog is shown again, so the message is cleaned
		// here on every display.
		if (resultMsg != null && resultMsg.length() != 0) {
            resultMsg = StringUtil.deleteParanthese(resultMsg);
        }
		switch (id) {
		case DIALOG_PWD_SHOW:
			View dvView = LayoutInflater.from(this).inflate(
					R.layout.customdialog_pwd, null);
			((TextView) dvView.findViewById(R.id.title)).setText("保存当前设置");
			CustomDialog.Builder pwdBuilder = new CustomDialog.Builder(this);
			pwdBuilder.setContentView(dvView);

			// KeyboardUtil handles password entry inside dvView. Negative reverts the selection;
			// positive stores the password, closes the dialog and submits.
			final KeyboardUtil keyboad = new KeyboardUtil(this,
					new KeyboardUtil.InputFinishListener() {

						@Override
						public void negativeClick() {
							removeDialog(DIALOG_PWD_SHOW);
							updateList(startSelectedId);
						}

						@Override
						public void positiveClick(String pwd) {
							passStr = pwd;
							removeDialog(DIALOG_PWD_SHOW);
							setBarcodeWaysTask(false);
						}
					}, dvView);
			dialog = pwdBuilder.createPWDDialog();
			dialog.setCancelable(true);
			// Cancelling, for example with back, does the same revert as
			// updateList(startSelectedId).
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialog) {
					removeDialog(DIALOG_PWD_SHOW);
					for (PaymentWay ways_entity : lists) {
						if (startSelectedId.equals(ways_entity.id)) {
							ways_entity.selected = true;
							BarcodePaymentWaysChoiceActivity.this.id = startSelectedId;
						} else {
							ways_entity.selected = false;
						}
					}
					myAdapter.notifyDataSetChanged();
				}
			});
			Window window = dialog.getWindow();
			WindowManager.LayoutParams lParams = window.getAttributes();
			// When KeyboardUtil reports that the keyboard would cover the dialog, the window is
			// moved by the height it gives.
			if (keyboad.isNeedMove()) {
				lParams.y = keyboad.getMoveHeight();
				window.setAttributes(lParams);
			}
			break;
		// Loading dialog; every outcome in setHandler removes it.
		case 1501281115:
			dialog = new LoadingProgressDialog.Builder(
					BarcodePaymentWaysChoiceActivity.this).setMessage(
					R.string.barcode_payment_default_ways_waitting_msg).createGif();
			break;
		// Error dialog built from resultMsg; OK reverts the list to the last saved choice.
		case 1501281118:
			dialog = new CustomDialog.Builder(
					BarcodePaymentWaysChoiceActivity.this).setMessage(resultMsg)
					.setCancel(false).setPositiveButton(getString(R.string.zxing_ok),
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							removeDialog(1501281118);
							// The failed choice is dropped and the saved one is shown again.
							updateList(startSelectedId);
						}
					}).create();
			break;
		default:
			break;
		}
		return dialog;
	}

	/**
	 * 提交支付方式的顺序，选中的支付方式排在最前
	 *
	 */
	final void setBarcodeWaysTask(boolean isDialogHasShow) {
		// Builds entries of the form TYPE#id. A way uses QUICK with its quickCardId unless that is
		// empty or the text "null"; otherwise it uses BALANCE with its balanceId.
		StringBuilder cardSequence = new StringBuilder();
		for (PaymentWay ways_entity : lists) {
			if (ways_entity.selected) {
				cardSequence
						.append(!TextUtils.isEmpty(ways_entity.quickCardId) && !ways_entity.quickCardId
										.equals("null") ? "QUICK#" + ways_entity.quickCardId
										: "BALANCE#" + ways_entity.balanceId).append("|");
				// Only the first selected entry is put in front.
				break;
			}
		}
		// Unselected ways follow in list order; for example, a selected quick card 12 and a
		// balance 7 give "QUICK#12|BALANCE#7|".
		for (PaymentWay ways_entity : lists) {
			if (!ways_entity.selected) {
				cardSequence
						.append(!TextUtils.isEmpty(ways_entity.quickCardId) && !ways_entity.quickCardId
										.equals("null") ? "QUICK#" + ways_entity.quickCardId
										: "BALANCE#" + ways_entity.balanceId).append("|");
			}
		}
		// Drops the trailing separator, giving "QUICK#12|BALANCE#7".
		cardSequence.delete(cardSequence.length() - 1, cardSequence.length());
		ApplicationVar applicationep = (ApplicationVar) getApplication();
		final String productno = applicationep.getProductno();
		List params = Util.getJsonHttpParams(
				BarcodePaymentWaysChoiceActivity.this, "updatePayOrder", "",
				applicationep.getSessionkey());
		params.add(new BasicNameValuePair("PRODUCTNO", productno));
		params.add(new BasicNameValuePair("CARDSEQUENCE", cardSequence
				.toString()));
		new PasswordEncryptor();
		// The password is sent as passStr, which the dialog's positive button sets.
		params.add(new BasicNameValuePair("PAYPWD", passStr));
		setBarcodeWaysTask = new BarcodePaymentIsNeedPSWTask(BarcodePaymentWaysChoiceActivity.this, params, setHandler,	2);
		((BarcodePaymentIsNeedPSWTask)setBarcodeWaysTask).setDialogHasShow(isDialogHasShow);
		setBarcodeWaysTask.execute();
	}

	/**
	 * 处理设置支付方式的返回结果
	 *
	 */
	private Handler setHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1502020927:
				String json = (String) msg.obj;
				// A null reply and the connect-timeout string both take the timeout branch.
				if (json != null
						&& !getString(R.string.conntect_time_out).equals(json)) {
					try {
						JSONObject jObject = new JSONObject(json);
						String respCode = jObject.getString("RESPONSECODE");
						String respContent = jObject.getString("RESPONSECONTENT");
						if ("000000".equals(respCode)) {
							// The saved choice becomes the new revert point.
							startSelectedId = id;
							removeDialog(1501281115);
							new CustomToast(BarcodePaymentWaysChoiceActivity.this,
									respContent).show();
							result = BARCODE_PAYMENT_WAYS_CHOICE_RESULTCODE;
						} else if ("010040".equals(respCode)) {
							ApplicationVar app = (ApplicationVar) getApplication();
							AutoLogin autoLogin = new AutoLogin(
									BarcodePaymentWaysChoiceActivity.this, app);
							LoginResult loginResult = new LoginResult() {

								@Override
								public void LoginSuccess() {
									setBarcodeWaysTask(true);
								}

								@Override
								public void LoginFailed(String errorCode) {
									removeDialog(1501281115);
									// Login error 100006 clears the stored tokens and opens login
									// with 2; other failures open it with 1.
									if("100006".equals(errorCode)){
										Util.clearTokenInfos(BarcodePaymentWaysChoiceActivity.this);
										startLoginActivity(2);
									}else{
										startLoginActivity(1);
									}
								}

								@Override
								public void LoginDateInvalid() {
									removeDialog(1501281115);
									startLoginActivity(1);
								}

							};
							autoLogin.login(loginResult);
						} else if ("010046".equals(respCode)) {
							// This code clears tokens and opens login with 2 without trying auto
							// login.
							removeDialog(1501281115);
							Util.clearTokenInfos(BarcodePaymentWaysChoiceActivity.this);
							startLoginActivity(2);
						} else {
							removeDialog(1501281115);
							// Other codes show, for example, "text(123)", which onCreateDialog
							// passes through StringUtil.deleteParanthese before display.
							resultMsg = respContent + "(" + respCode + ")";
							showDialog(1501281118);
						}

					} catch (JSONException e) {
						removeDialog(1501281115);
						resultMsg = getString(R.string.jsonDataError);
						showDialog(1501281118);
						e.printStackTrace();
					}
				} else {
					removeDialog(1501281115);
					resultMsg = getString(R.string.conntect_time_out);
					showDialog(1501281118);
				}
				break;
			}
		};
	};
	
	@Override
	public void finish() {
		// A caller using 0003 always gets RESULT_OK; other callers get 152 after a successful
		// save, otherwise 0.
		if(JUDGECODE.equals("0003")){
			setResult(RESULT_OK);
		}else{
			setResult(result);
		}
		super.finish();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only a task still in the RUNNING state is cancelled; a task that has finished is left
		// alone.
		if (setBarcodeWaysTask != null
				&& setBarcodeWaysTask.getStatus() == AsyncTask.Status.RUNNING) {
			setBarcodeWaysTask.cancel(true);
			setBarcodeWaysTask = null;
		}
	}

}
