/*
 * Lists the banks supported for payment cards, with tabs for debit and credit cards. onCreate and
 * each tab click call querySupport, which clears the shared bankCards list and starts a
 * QueryBankList task. That task posts the session parameters to the server off the main thread,
 * then parses the JSON reply on the main thread. On success it fills bankCards and attaches a
 * SupportBankAdapter that reads that same list. On failure it shows a dialog, re-logs in and
 * retries, or sends the user to login. The task and onCreateDialog pass the error text through the
 * dlgMsg field.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evlevio.bestpayclient.ApplicationVar;
import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.base.BaseActivity;
import com.evlevio.bestpayclient.dal.bean.EnumEntityBank;
import com.evlevio.bestpayclient.dal.net.HttpRequest;
import com.evlevio.bestpayclient.ui.view.CustomDialog;
import com.evlevio.bestpayclient.ui.view.LoadingProgressDialog;
import com.evlevio.bestpayclient.util.AutoLogin;
import com.evlevio.bestpayclient.util.Util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支持银行列表
 */
public class SupportBankActivity extends BaseActivity implements View.OnClickListener{
	
	/**
	 * Dialog id shown in onPreExecute and removed in onPostExecute, so each query has its loading
	 * dialog for as long as it runs.
	 */
	private static final int PROGRESS_WAIT = 222;
	private AsyncTask<String, Integer, String> mTask;
	/**
	 * The adapter is given this same list instance, so clearing or filling it changes what the
	 * ListView shows once it is notified.
	 */
	ArrayList <BankCard> bankCards = new ArrayList<BankCard>();
	ListView supportBankLv;
	private TextView cardNormalTv,cardCreditTv,notSupportTv;
	private LinearLayout cardTypeLl,topTile;
	/**
	 * Set by querySupport before the task is built; the task's constructor appends PRODUCTNO and
	 * CARDTYPE to this list, and doInBackground sends it through this field.
	 */
	List<NameValuePair> getmsgParmas ;
	ApplicationVar applicationVar;
	/**
	 * Written by QueryBankList just before showDialog(DEFAULT_ERROR_PROMPT), because
	 * onCreateDialog builds the prompt from this field.
	 */
	String dlgMsg;
	private final int DIALOG_MSG_NOTE_NET_ERROR = 1409011629;
	private final int DEFAULT_ERROR_PROMPT = 140925;
	/**金融类进入*/
	boolean isFinancing;
	private void initViews(){
		topTile = (LinearLayout) findViewById(R.id.suppor_bank_title);
		Util.setTopBg(this, topTile,"支持银行");
		cardTypeLl = (LinearLayout) findViewById(R.id.layout_card_type);
		cardNormalTv = (TextView) findViewById(R.id.card_normal_tv);
		cardCreditTv = (TextView) findViewById(R.id.card_credit_tv);
		supportBankLv = (ListView) findViewById(R.id.suppor_bank_lv);
		notSupportTv  = (TextView) findViewById(R.id.not_support_credit);
		cardNormalTv.setOnClickListener(this);
		cardCreditTv.setOnClickListener(this);
	}
	/**
	 * Empties the old results before the new request, so an adapter that is already attached shows
	 * an empty list while the query runs. The method name and card type are kept by the task so a
	 * retry after auto-login can repeat the same query.
	 */
	final void querySupport(String method,String cardtype){
		if(bankCards.size() > 0){
			bankCards.clear();
			// The adapter holds the cleared list itself, so it only needs to be notified, not
			// replaced.
			if(supportBankLv.getAdapter() instanceof BaseAdapter){
				((BaseAdapter) supportBankLv.getAdapter()).notifyDataSetChanged();
			}
		}
		getmsgParmas = Util.getJsonHttpParams(this, method, "", applicationVar.getSessionkey());
		mTask = new QueryBankList(this,getmsgParmas,method, cardtype);
		mTask.execute();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			/**储蓄卡*/
			case R.id.card_normal_tv:
				cardTypeLl.setBackgroundResource(R.drawable.checkbox_selected_03);
				cardNormalTv.setTextColor(getResources().getColor(R.color.color_orange));
				cardCreditTv.setTextColor(getResources().getColor(R.color.color_subtitle));
				// Debit tab: card type "01" against queryBankList, or "08" against
				// queryMerchantBankList in the financing flow.
				if(!isFinancing){
					supportBankLv.setVisibility(View.VISIBLE);
					notSupportTv.setVisibility(View.GONE);
					querySupport("queryBankList", "01");
				}else {
					supportBankLv.setVisibility(View.VISIBLE);
					notSupportTv.setVisibility(View.GONE);
					querySupport("queryMerchantBankList", "08");
				}
				break;
			/**信用卡*/
			case R.id.card_credit_tv:
				cardTypeLl.setBackgroundResource(R.drawable.checkbox_selected_04);
				cardNormalTv.setTextColor(getResources().getColor(R.color.color_subtitle));
				cardCreditTv.setTextColor(getResources().getColor(R.color.color_orange));
				// Credit tab: card type "02" in the normal flow. The financing flow sends no
				// request and only shows the not-supported text.
				if(!isFinancing){
					supportBankLv.setVisibility(View.VISIBLE);
					notSupportTv.setVisibility(View.GONE);
					querySupport("queryBankList", "02");
				}else{
					supportBankLv.setVisibility(View.GONE);
					notSupportTv.setVisibility(View.VISIBLE);
				}
				break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.support_bank_layout);
		applicationVar = (ApplicationVar) getApplication();
		Bundle bundle = getIntent().getExtras();
		if(bundle!=null){
			if(bundle.containsKey("IS_FINANCING")){
				isFinancing = bundle.getBoolean("IS_FINANCING");
			}
		}
		initViews();
		// The first load matches the debit tab's branch in onClick.
		if(!isFinancing){
			supportBankLv.setVisibility(View.VISIBLE);
			notSupportTv.setVisibility(View.GONE);
			querySupport("queryBankList", "01");
		}else{
			supportBankLv.setVisibility(View.VISIBLE);
			notSupportTv.setVisibility(View.GONE);
			querySupport("queryMerchantBankList", "08");
		}
		
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog loading = null;
		switch (id) {
			// 设置GIF
			case PROGRESS_WAIT :
				LoadingProgressDialog.Builder builderLoad = new LoadingProgressDialog.Builder(
						this);
				builderLoad.setCancel(true).setCancel(false);
				loading = builderLoad.createGif();
				break;
			// The OK button closes the whole activity, not just the dialog.
			case DEFAULT_ERROR_PROMPT:
				CustomDialog.Builder makeBuilder1 = new CustomDialog.Builder(
						this);
				loading = makeBuilder1.setTitle(getString(R.string.note)).setMessage(dlgMsg).setPositiveButton(
							getString(R.string.sure), new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
									SupportBankActivity.this.finish();
								}
							}).setCancel(true).create();
				break;
				// 网络错误提示
			case DIALOG_MSG_NOTE_NET_ERROR :
				CustomDialog.Builder builder = new CustomDialog.Builder(this);
				builder.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						removeDialog(DIALOG_MSG_NOTE_NET_ERROR);
					}
				});
				loading = builder.createNetErrorDialog();
				break;
				 
		}
		return loading;
	}

	/**
	 * One row of the reply. The bank type holds BANKCODE when the item has one, otherwise
	 * BANKTYPE.
	 */
	public static class BankCard{
		final SupportBankActivity activity;
		private String bankType;
		private String bankLogo;
		private String cardType;
		private String bankName;
		public BankCard(SupportBankActivity activity,String bankType, String Logo,String cardType,String bankName){
			super();
			this.activity =activity;
			this.bankType = bankType;
			this.bankLogo = Logo;
			this.cardType = cardType;
			this.bankName = bankName;
		}
		public String getBankLogo() {
			return bankLogo;
		}
		public String getBankName() {
			return bankName;
		}
		public String getBankType() {
			return bankType;
		}
		public String getCardType() {
			return cardType;
		}
	}

	/**
	 * The constructor must run on the main thread before execute(), since it adds to the shared
	 * parameter list and onPreExecute shows a dialog through the activity.
	 */
	public static class QueryBankList extends AsyncTask<String, Integer, String> {
		final SupportBankActivity activity;
		String method,cardType;
		public QueryBankList(SupportBankActivity activity,List <NameValuePair> params,String method,String cardTypel){
			super();
			this.activity = activity;
			params.add(new BasicNameValuePair("PRODUCTNO", activity.applicationVar.getProductno()));
			params.add(new BasicNameValuePair("CARDTYPE", cardTypel));
			this.cardType = cardTypel;
			this.method = method;
		}

		@Override
		protected String doInBackground(String... params) {
			// When the request throws a protocol or IO error, the time-out message string becomes
			// the result. onPostExecute then parses that string like any reply, so it reaches the
			// JSONException prompt unless it parses as a JSON object with ERRORCODE.
			String responseData= "";
			try {
				responseData = HttpRequest.httpRequest("https://client.pay.example/MEPF_INF2/httppost",
						 activity.getmsgParmas, activity);
			} catch (ClientProtocolException e) {
				e.getMessage();
				responseData = activity.getResources().getString(R.string.conntect_time_out);
			} catch (IOException e) {
				e.getMessage();
				responseData = activity.getResources().getString(R.string.conntect_time_out);
			}
			return responseData;
		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Runs before parsing, so the loading dialog closes whatever the outcome.
			activity.removeDialog(PROGRESS_WAIT);
			JSONObject jsonObject = null;
			try {
				jsonObject = new JSONObject(result);
				String errorcode = jsonObject.getString("ERRORCODE");
				// Branches on ERRORCODE: "000000" shows the list, "010040" tries auto-login and
				// then repeats the query, "010046" clears tokens and opens login with mode 2,
				// "019999" shows the network-error dialog, and any other code shows ERRORMSG with
				// the code in brackets.
				if (errorcode.equals("000000")) {
					JSONArray banklist = new JSONArray();
					if (jsonObject.has("BINDINFOLIST")) {
						banklist = jsonObject.getJSONArray("BINDINFOLIST");
					}
					// Checked after BINDINFOLIST, so when a reply has both arrays the merchant
					// list is the one used.
					if(jsonObject.has("MERCHANTBANKLIST")){
						banklist = jsonObject.getJSONArray("MERCHANTBANKLIST");
					}
					String bankType = "", logoUrl = "",cardType="",bankName = "";
					// An empty array attaches no new adapter, so the list cleared by querySupport
					// stays empty.
					if (banklist.length() != 0) {
						for (int i = 0; i < banklist.length(); i++) {
							JSONObject jobb = banklist.getJSONObject(i);
							if (jobb.has("BANKTYPE")) {
								bankType = jobb.getString("BANKTYPE");
							}
							if(jobb.has("BANKCODE")){
								bankType = jobb.getString("BANKCODE");
							}
							if (jobb.has("BANKLOGO")) {
								logoUrl = jobb.getString("BANKLOGO");
							}
							if(jobb.has("CARDTYPE")){
								cardType = jobb.getString("CARDTYPE");
							}
							if(jobb.has("BANKNAME")){
								bankName = jobb.getString("BANKNAME");
							}
							BankCard bankCard = new BankCard(activity, bankType, logoUrl, cardType, bankName);
							activity.bankCards.add(bankCard);
						}
						SupportBankAdapter adapter = new SupportBankAdapter(activity,activity.bankCards);
						activity.supportBankLv.setAdapter(adapter);
					}
				}else if ("010040".equals(errorcode)) {
					ApplicationVar ap = (ApplicationVar) activity.getApplication();
					new AutoLogin(activity, ap).login(new AutoLogin.LoginResult() {
						
						@Override
						public void LoginSuccess() {
							// Repeats the query with the same method and card type; querySupport
							// clears the list and rebuilds the parameters with the refreshed
							// session key.
							activity.querySupport(method, cardType);
						}
						
						@Override
						public void LoginFailed(String ret) {
							// Result "100006" clears stored tokens, opens login with mode 2 and
							// closes this screen. Any other failure opens login with mode 1 and
							// leaves this screen open.
							if ("100006".equals(ret)) {
								Util.clearTokenInfos(activity);
								activity.startLoginActivity(2);
								activity.finish();
							}else {
								activity.startLoginActivity(1);
							}
						}
						
						@Override
						public void LoginDateInvalid() {
							activity.startLoginActivity(1);
							activity.finish();
						}
					});
					
				} else if ("010046".equals(errorcode)) {
					Util.clearTokenInfos(activity);
					activity.startLoginActivity(2);
					activity.finish();
				} else if ("019999".equals(errorcode)) {
					activity.showDialog(activity.DIALOG_MSG_NOTE_NET_ERROR);
				}else {
					String errorMsg = jsonObject.getString("ERRORMSG");
					activity.dlgMsg = errorMsg+"("+errorcode+")";
					activity.showDialog(activity.DEFAULT_ERROR_PROMPT);
					
				}
			} catch (JSONException e) {
				// A reply that is not JSON, or that lacks ERRORCODE, or lacks ERRORMSG on an
				// unknown code, ends here with a fixed parse-failure message.
				activity.dlgMsg = "数据解析失败";
				activity.showDialog(activity.DEFAULT_ERROR_PROMPT);
			}
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			activity.showDialog(PROGRESS_WAIT);
		}
		

	}

	/**
	 * Holds a reference to the activity's bankCards list, not a copy, so getCount follows every
	 * change querySupport and the task make to it.
	 */
	public static class SupportBankAdapter extends BaseAdapter{
		final SupportBankActivity activity;
		private ArrayList <BankCard> banks;
		public SupportBankAdapter(SupportBankActivity activity,ArrayList banks){
			super();
			this.activity = activity;
			this.banks = banks;
		}
		@Override
		public int getCount() {
			return banks.size();
		}

		@Override
		public Object getItem(int position) {
			return banks.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			// Recycled rows keep their view references in the tag, so findViewById runs only when
			// a row is first inflated.
			BankHodler holder;
			if (convertView == null) {
				convertView = ((LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.support_bank_item,null);
				holder = new BankHodler(this);
				holder.bankIcon = (ImageView) convertView.findViewById(R.id.bank_logo);
				holder.bankNameTv = (TextView) convertView .findViewById(R.id.card_name_detail);
				convertView.setTag(holder);
			}else {
				holder = (BankHodler) convertView.getTag();
			}
			BankCard card = banks.get(position);
			String bankName = card.getBankName();
			 try {
				if (!TextUtils.isEmpty(bankName)) {
					// The logo is looked up by the first four characters of the name, cleaned by
					// Util.deleteInvalidCharacter; for example "招商银行股份" is looked up as "招商银行".
					// Any exception, such as substring on a name shorter than four characters,
					// falls back to the default logo.
					EnumEntityBank bank = EnumEntityBank.get(Util.deleteInvalidCharacter(bankName.substring(0,4)));
					holder.bankIcon.setImageResource(bank.getLogo());
				} else {
					holder.bankIcon.setImageResource(R.drawable.record_bank_logo);
				}
			} catch (Exception e) {
				holder.bankIcon.setImageResource(R.drawable.record_bank_logo);
			}
			 // Normal flow: the label is at most four characters of the name plus the card kind,
			 // so "招商银行股份" with type "01" reads "招商银行储蓄卡[快捷支付]". Types other than "01" and "02"
			 // set no text. The financing flow shows the full name.
			 if(!activity.isFinancing){
				if("01".equals(card.getCardType())){
					holder.bankNameTv.setText(bankName.substring(0,Math.min(4,bankName.length()))+"储蓄卡"+"[快捷支付]");
				}else if ("02".equals(card.getCardType())) {
					holder.bankNameTv.setText(bankName.substring(0,Math.min(4,bankName.length()))+"信用卡"+"[快捷支付]");
				}
			}else{
				holder.bankNameTv.setText(bankName);
			}
			 return convertView;
		}

		public static class BankHodler {
			ImageView bankIcon;
			TextView bankNameTv;
			final SupportBankAdapter adapter;
			public BankHodler(SupportBankAdapter adapter){
				this.adapter =adapter;
			}
		}
	}
	
}
