/*
 * Screen for opening a payment account on the current product number; the "openaccountready"
 * launch extra, kept in isCRM, picks the mode. Code "0" shows a toast and closes, "1" locks the
 * name and ID fields and starts CRMGetPersonInfo, "2" leaves them editable, and a missing code
 * starts checkAccountInfos. The open button runs checkOpenAccountInfo, which validates the form,
 * then shows a waiting dialog and starts the matching background task. Tasks are kept in task or
 * mtask so onDestroy can cancel them, and result dialogs are built in onCreateDialog from the
 * errormsg and openResultNote fields.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Map;

import com.evlevio.bestpayclient.AccountPrefs;
import com.evlevio.bestpayclient.ApplicationVar;
import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.account.activity.LoginActivity;
import com.evlevio.bestpayclient.base.BaseActivity;
import com.evlevio.bestpayclient.ui.view.CustomDialog;

import com.evlevio.bestpayclient.ui.view.LoadingProgressDialog;
import com.evlevio.bestpayclient.ui.view.CustomToast;
import com.evlevio.bestpayclient.ui.view.EditText_Clear;
import com.evlevio.bestpayclient.util.Log;
import com.evlevio.bestpayclient.util.Util;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

/**
 * @Description:封装好后的开户 新接口
 */
public class Account_TelecomOpen  extends BaseActivity{

	private Button telecomOpen;
	private TextView telecomPhoneNum;
	TextView telecomIDType;
	EditText_Clear telecomUsername,telecomIDNum,telecomPostNum;

	/**
	 * Labels for the ID type picker; an entry's index plus one is the type code stored in
	 * spinner_id_type, so the order of entries must not change.
	 */
	static final String[] mSpinnerTypes = { "身份证", "护照", "军官证", "士兵证",
			"回乡证", "临时身份证", "户口薄", "警官证", "台胞证" }; 
	/**
	 * Hint text views shown beside the input rows; the ID type picker swaps their text when the
	 * temporary ID entry is chosen.
	 */
	TextView mPhoneBg,mUserBg,mIDTypeBg,mDesBg,mPostBg;
	/**
	 * One-based ID type code sent in NOTCRMOpenAccount; the default 1 matches the first label,
	 * 身份证.
	 */
	int spinner_id_type=1;
	/**
	 * True only while the first ID type is selected; it turns on the strict ID card number check
	 * in checkOpenAccountInfo.
	 */
	boolean isSelectIDCard=true;
	/**
	 * Managed dialog ids dispatched by onCreateDialog; each must stay distinct from the others,
	 * including the two network error ids below.
	 */
	final private int DIALOG_OPENING_WAITING=1;
	final private int DIALOG_ERROR_NOTE=2;
	final private int DIALOG_OPEN_RESULT=3;
	final private int DIALOG_OPENING_GETMSG_WAITING=4;
	final private int DIALOG_OPEN_TIMEOUT=5;
	final private int DIALOG_OPENING_WAITING_OPEN=6;
	final private int DIALOG_OPEN_SUCCESS=7;
	/**
	 * errormsg and openResultNote are read only when onCreateDialog builds a dialog, so they must
	 * be set before showDialog is called; isCRM holds the mode code from the launch intent.
	 */
	String openResultNote,errormsg,isCRM;
	final private int NET_ERROR_DIALOG = 20140902,
				NET_ONTHER_ERROR = 2014090209;
	/**
	 * mtask holds the attribution lookup and task holds the latest account request; each new
	 * request replaces the previous reference.
	 */
	AsyncTask<Void, Void, Object> mtask;
	AsyncTask<String, Integer, String> task;
	/**
	 * Product number read from AccountPrefs in onCreate and sent with every account request.
	 */
	private String productNO="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.telecom_open2);
		Util.setTopBg(this, (LinearLayout)findViewById(R.id.bestpay_top_layout), getString(R.string.telecom_open_name));
		initView();
		
		telecomUsername.setHint(getString(R.string.str_realname));
		telecomIDNum.setHint(getString(R.string.str_idtype));
		telecomPostNum.setHint(getString(R.string.str_postnum));
		// The contact number field takes phone-style input and is capped at 11 characters, the
		// length checkOpenAccountInfo requires.
		telecomPostNum.setInputType(InputType.TYPE_CLASS_PHONE);
		telecomPostNum.setMaxLength(11);
		initListener();
		Intent mIntent=getIntent();
		PreferenceManager.getDefaultSharedPreferences(this);
		if(mIntent!=null&&!"".equals(mIntent)){
			String openaccounttips = mIntent.getStringExtra("openaccounttips");
			
			// Read before the mode switch so every branch below can show and submit the number.
			productNO=AccountPrefs.getInstance(this).getProductNo();
			isCRM=mIntent.getStringExtra("openaccountready");
		    if (isCRM != null && !"".equals(isCRM)) {
				if (isCRM.equals("0")) { //已开户
					if (openaccounttips != null && !"".equals(openaccounttips)) {
						new CustomToast(this, openaccounttips)
								.show(Toast.LENGTH_LONG);
					} else {
						new CustomToast(this, "很抱歉，您的账号已经开过户，不能重复开户！")
								.show(Toast.LENGTH_LONG);
					}
		            finish();
		            
				}else if (isCRM.equals("1")) {
					//是CRM反写的客户
					//直接获取该号码信息
					telecomPhoneNum.setText(productNO);
					// Prefilled mode: the name and ID fields are made read-only and the picker is
					// disabled, because CRMGetPersonInfo supplies those values.
					telecomUsername.setShowDelButton(false);
					telecomUsername.setEditText(false, InputType.TYPE_NULL);
					telecomIDType.setEnabled(false);
					telecomIDNum.setShowDelButton(false);
					telecomIDNum.setEditText(false, InputType.TYPE_NULL);
					CRMGetPersonInfo();
				}else if (isCRM.equals("2")) {
					//不是CRM反写的客户
					//需要输入匹配信息
					telecomPhoneNum.setText(productNO);
					// Manual mode: the user types name and ID, so the fields stay editable and the
					// picker is enabled.
					telecomUsername.setShowDelButton(true);
					telecomUsername.setEditText(true, InputType.TYPE_CLASS_TEXT);
					telecomIDType.setEnabled(true);
					telecomIDNum.setShowDelButton(true);
					telecomIDNum.setEditText(true, InputType.TYPE_CLASS_TEXT);
				}
		    }else {
		    	//未返回  还需检测该号码是否开户
		    	telecomPhoneNum.setText(productNO);
		    	// With no mode code the screen stays open and checkAccountInfos asks whether this
		    	// number may open an account.
		    	checkAccountInfos();
			}
		}
	}

	/**
	 * Looks up every view used later; it must run before the hint and listener setup in onCreate,
	 * which use these fields.
	 */
	private void initView(){
		telecomPhoneNum = (TextView)findViewById(R.id.telecom_account_phonenum);
		telecomIDType = (TextView)findViewById(R.id.telecom_account_id_type);
		telecomOpen = (Button)findViewById(R.id.telecom_account_ok);
		telecomUsername = (EditText_Clear)findViewById(R.id.telecom_account_name);
		telecomIDNum = (EditText_Clear)findViewById(R.id.telecom_account_id_number);
		telecomPostNum=(EditText_Clear)findViewById(R.id.telecom_account_post);
		
		//提示信息textview
		mPhoneBg=(TextView)findViewById(R.id.telecom_account_phone_bg);
		mUserBg=(TextView)findViewById(R.id.telecom_account_name_bg);
		mIDTypeBg=(TextView)findViewById(R.id.telecom_account_id_type_bg);
		mPostBg=(TextView)findViewById(R.id.telecom_account_post_bg);
		telecomPostNum.setmEditHasFocusView(findViewById(R.id.telecom_account_post_hasfocus));
	}
	
	/**
	 * Wires the ID type picker, the open button and the agreement link.
	 */
	private void initListener(){
		//证件类型
		telecomIDType.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				CustomDialog.Builder mbuilder=new CustomDialog.Builder(Account_TelecomOpen.this);
				final ListView listview = new ListView(Account_TelecomOpen.this);
				listview.setDivider(null);
				// The adapter takes a zero-based row, so subtracting one from the stored code
				// marks the current choice; with the default code 1, row 0 is ticked.
				final BillAdapter adapter = new BillAdapter(Account_TelecomOpen.this, mSpinnerTypes, spinner_id_type-1);
				listview.setPadding(0, 0, 0, (int) getResources().getDimension(
						R.dimen.dialog_bottom_dimen));
				listview.setSelector(android.R.color.transparent);
				listview.setAdapter(adapter);
				mbuilder.setTitle("请选择证件类型：")
						.setContentView(listview)
						.setCancel(true)
						.setCancelListener(new DialogInterface.OnCancelListener() {
							public void onCancel(DialogInterface dialogInterface) {
								dialogInterface.dismiss();
							}
						});
				final CustomDialog dialog=mbuilder.create();
				// Picking row 1 (护照) sets spinner_id_type to 2 and isSelectIDCard to false, so the
				// ID card format check is skipped for that number.
				listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						adapter.setCheckedItem(position);
						adapter.notifyDataSetChanged();
						dialog.dismiss();
						telecomIDType.setText(mSpinnerTypes[position]);
						spinner_id_type= position+1;
						if (position == 0) {
							isSelectIDCard=true;
						} else {
							isSelectIDCard=false;
						}
						// Row 5 is the temporary ID entry, which gets its own hint string; all
						// other rows restore the default hint.
						if (position == 5) {// 临时身份证
							mPhoneBg.setText(getString(R.string.telecom_open_temporary_id_type));
							mUserBg.setText(getString(R.string.telecom_open_temporary_id_type));
							mIDTypeBg.setText(getString(R.string.telecom_open_temporary_id_type));
							mIDTypeBg.setVisibility(View.INVISIBLE);
							// mDesBg is not assigned in initView, hence the null check.
							if (mDesBg != null) mDesBg.setText(getString(R.string.telecom_open_temporary_id_type));
							mPostBg.setText(getString(R.string.telecom_open_temporary_id_type));
						}else {
							mPhoneBg.setText(getString(R.string.telecom_open_id_type));
							mUserBg.setText(getString(R.string.telecom_open_id_type));
							mIDTypeBg.setText(getString(R.string.telecom_open_id_type));
							mIDTypeBg.setVisibility(View.INVISIBLE);
							if (mDesBg != null) mDesBg.setText(getString(R.string.telecom_open_id_type));
							mPostBg.setText(getString(R.string.telecom_open_id_type));
						}
					}
				});
				dialog.show();
			}
		});
		
		telecomOpen.setOnClickListener(new OnClickListener() {
			
			// Modes "1" and "2" both go to checkOpenAccountInfo, which branches on the mode again;
			// "0" only shows the already-opened toast, and any other code does nothing.
			public void onClick(View v) {
				// 是否为CRM包数据    //1是crm包数据   0已开户  2非crm包数据
				
				if (isCRM.equals("1")) {
					checkOpenAccountInfo();
				}else if (isCRM.equals("2")) {
					checkOpenAccountInfo();
				}else if (isCRM.equals("0")) {
					//已开户
					new CustomToast(Account_TelecomOpen.this, "很抱歉，您的账号已经开过户，不能重复开户！").show(Toast.LENGTH_LONG);
				}
			}
		});
		((TextView)findViewById(R.id.telecom_account_agree)).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Opens the agreement page from the app assets in the in-app web view screen.
				Intent intent = new Intent(Account_TelecomOpen.this,More_Agreement_WebView.class);
				Bundle bundle = new Bundle();
				bundle.putString("title", getString(R.string.telecom_open_clause));
				bundle.putString("web_url","file:///android_asset/telecom_open_clause.html");
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
	}
	
	/**
	 * Checks run in a fixed order and stop at the first failure, each showing its own toast. The
	 * contact number is optional: when it is not empty it must have 11 characters and be numeric,
	 * so "12345" fails the length rule. The agreement box must be ticked before any request. An
	 * 11-digit number rejected by Util.isMobie goes to GetPhoneAttributionTask instead of the
	 * submit step.
	 */
	final void checkOpenAccountInfo() {
		String postNum = telecomPostNum.getText();
		Log.d("geek","isCRM:"+isCRM);
		if ("1".equals(isCRM)) {
			if (postNum.length() > 0 && postNum.length() != 11) {
				new CustomToast(this, getString(R.string.account_open_account_notcrm_note6)).show(Toast.LENGTH_LONG);
			}else if (postNum.length() > 0 && !Util.isNumeric(postNum)) {
				new CustomToast(this, getString(R.string.account_open_account_notcrm_note6)).show(Toast.LENGTH_LONG);
			}else if(!((CheckBox)findViewById(R.id.telecom_account_check)).isChecked()){
				new CustomToast(this, getString(R.string.check_agree_failed)).show(Toast.LENGTH_LONG);
			}else if (postNum.length() > 0 && postNum.length() == 11 && !Util.isMobie(postNum)) {
				// Started without a waiting dialog and stored in mtask so onDestroy can cancel it.
				mtask = new GetPhoneAttributionTask(this).execute();
			} else {
				// Mode "1" submit: the waiting dialog goes up first, then SendConfirmMsg starts
				// the request.
				showDialog(DIALOG_OPENING_WAITING);
				SendConfirmMsg();
			}
		}else if ("2".equals(isCRM)) {
			// Manual mode also needs a lawful name and a non-empty ID number; the ID card format
			// is checked only when the first ID type is selected.
			String username = telecomUsername.getText();
			String idNum = telecomIDNum.getText();
			if (username != null && !username.equals("")) {
				if (!Util.isLawfulName(username)) {// 验证姓名
					new CustomToast(this, getString(R.string.check_username_failed)).show(Toast.LENGTH_LONG);
				} else if (idNum == null || idNum.equals("")) {// 验证身份证信息
					new CustomToast(this, getString(R.string.check_idnum_failed)).show(Toast.LENGTH_LONG);
				} else if (isSelectIDCard && !Util.isIdCard(idNum)) {
					new CustomToast(this, getString(R.string.check_idnum_failed)).show(Toast.LENGTH_LONG);
				}else if (postNum.length() > 0 && postNum.length() != 11) {
					new CustomToast(this, getString(R.string.account_open_account_notcrm_note6)).show(Toast.LENGTH_LONG);
				}else if (postNum.length() > 0 && !Util.isNumeric(postNum)) {
					new CustomToast(this, getString(R.string.account_open_account_notcrm_note6)).show(Toast.LENGTH_LONG);
				}else if(!((CheckBox)findViewById(R.id.telecom_account_check)).isChecked()){
					new CustomToast(this, getString(R.string.check_agree_failed)).show(Toast.LENGTH_LONG);
				}else if (postNum.length() > 0 && postNum.length() == 11 && !Util.isMobie(postNum)) {
					mtask = new GetPhoneAttributionTask(this).execute();
				} else {
					// Manual mode submit sends every entered field through NOTCRMOpenAccount.
					showDialog(DIALOG_OPENING_WAITING);
					NOTCRMOpenAccount();
				}
			}else {
				// An empty name reaches this branch and gets the same toast as an invalid one.
				new CustomToast(this, getString(R.string.check_username_failed)).show(Toast.LENGTH_LONG);
			}
		}
	}
	
	//检测该号码是否允许开户
	void checkAccountInfos(){
		// The eligibility check uses the product number and location held in ApplicationVar, not
		// the productNO field.
		task=new CheckOpenAccountTask(this);
		String pro=((ApplicationVar)getApplication()).getProductno();
		String loc=((ApplicationVar)getApplication()).getLocation();
		task.execute(pro,loc);
	}
	
	//已获取该用户信息   此时发送请求为获取确认短信
	void SendConfirmMsg(){
		Log.d("geek","isCRMkh");
		// Sends productNO, the location and the contact number as entered, which may be empty.
		task=new ConfirmOpenAccountTask(this);
		String loc=((ApplicationVar)getApplication()).getLocation();
		String postNum = telecomPostNum.getText();
		task.execute(productNO,loc,postNum);
	}
	

	void CRMGetPersonInfo(){
		Log.d("geek","CRMGetPersonInfo");
		// Started from onCreate in mode "1", passing the product number and location.
		task=new OpenAccountTask(this);
		String loc=((ApplicationVar)getApplication()).getLocation();
		task.execute(productNO,loc);
	}
	
	void NOTCRMOpenAccount(){
		Log.d("geek","NOTCRMOpenAccount");
		// Arguments go in this order: product number, name, one-based ID type code as a string, ID
		// number, location, contact number; with the default type the code is "1".
		task=new OpenAccountNonCrmTask(this);
		String username = telecomUsername.getText();
		String idtype= spinner_id_type+"";
		String idNum = telecomIDNum.getText();
		String loc=((ApplicationVar)getApplication()).getLocation();
		String postNum = telecomPostNum.getText();
		task.execute(productNO,username,idtype,idNum,loc,postNum);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only tasks still RUNNING are cancelled; pending or finished ones are left as they are.
		if(task!=null && task.getStatus() == AsyncTask.Status.RUNNING ){
			task.cancel(true);
		}
		if(mtask!=null && mtask.getStatus() == AsyncTask.Status.RUNNING ){
			mtask.cancel(true);
		}
	}
	
	@Override
	protected void loginSucessSession() {
		// Keeps the base class session handling and then shows the login success toast.
		super.loginSucessSession();
		new CustomToast(this,getResources().getString(R.string.login_sucess)).show();
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog=null;
		switch(id){
		case DIALOG_OPENING_WAITING:
			{
			LoadingProgressDialog.Builder mbuilder=new LoadingProgressDialog.Builder(this);
			mbuilder.setTitle(R.string.note)
			.setMessage(R.string.account_open_account_open_waiting).setCancel(true);
		dialog=mbuilder.createGif();
			}
			break;
		case DIALOG_ERROR_NOTE:
		{
			CustomDialog.Builder mbuilder=new CustomDialog.Builder(this);
			mbuilder.setTitle(R.string.note)
			        .setMessage(errormsg)
			        .setNegativeButton(R.string.sure, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialogInterface, int which) {
							// The error dialog ends the screen whether it is confirmed or
							// cancelled.
							removeDialog(DIALOG_ERROR_NOTE);
							finish();
						}
					}).setCancel(true)
						.setCancelListener(new DialogInterface.OnCancelListener() {
						public void onCancel(DialogInterface dialogInterface) {
							finish();
						}
					});
			dialog=mbuilder.create();
		}
		break;
		case DIALOG_OPEN_RESULT:
		{
			CustomDialog.Builder mbuilder=new CustomDialog.Builder(this);
			// Result dialog: confirming or cancelling it always closes the screen.
			mbuilder.setTitle(R.string.note)
			        .setMessage(openResultNote)
			        .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
						
						public void onClick(DialogInterface dialogInterface, int which) {
						removeDialog(DIALOG_OPEN_RESULT);
						finish();
						}
					}).setCancel(true).setCancelListener(new DialogInterface.OnCancelListener() {
						
						public void onCancel(DialogInterface dialogInterface) {
							finish();
						}
					});
			dialog=mbuilder.create();
		}
		break;
		case DIALOG_OPENING_GETMSG_WAITING:
			{
			LoadingProgressDialog.Builder mbuilder=new LoadingProgressDialog.Builder(this);
			mbuilder.setTitle(R.string.note)
			.setMessage(R.string.account_open_account_open_msg_waiting).setCancel(true);
			dialog=mbuilder.createGif();
			}
			break;
		case DIALOG_OPEN_TIMEOUT:
		{
			// Timeout dialog: Back closes the screen, and retry repeats the submit step for the
			// current mode, so the entered form values are sent again.
			CustomDialog.Builder mbuilder=new CustomDialog.Builder(this);
			mbuilder.setTitle(R.string.note)
			        .setMessage(errormsg)
			        .setPositiveButton(R.string.telecom_back, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialogInterface, int which) {
							removeDialog(DIALOG_OPEN_TIMEOUT);
							finish();
						}
					})
					.setNegativeButton(R.string.telecom_retry, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialogInterface, int which) {
							removeDialog(DIALOG_OPEN_TIMEOUT);
							//重试
							if (isCRM.equals("1")) {
								showDialog(DIALOG_OPENING_WAITING);
								SendConfirmMsg();
							}else if (isCRM.equals("2")) {
								showDialog(DIALOG_OPENING_WAITING);
								NOTCRMOpenAccount();
							}
						}
					}).setCancel(true)
						.setCancelListener(new DialogInterface.OnCancelListener() {
						public void onCancel(DialogInterface dialogInterface) {
							finish();
						}
					});
			dialog=mbuilder.create();
		}
		break;
		case DIALOG_OPENING_WAITING_OPEN:
		{
			LoadingProgressDialog.Builder mbuilder=new LoadingProgressDialog.Builder(this);
			mbuilder.setTitle(R.string.note)
			.setMessage(R.string.account_open_account_waiting).setCancel(true);
			dialog=mbuilder.createGif();
		}
		break;
		case DIALOG_OPEN_SUCCESS:
			{
				CustomDialog.Builder mbuilder=new CustomDialog.Builder(this);
				mbuilder.setTitle(R.string.note)
				        .setMessage(openResultNote)
				        .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
							
							public void onClick(DialogInterface dialogInterface, int which) {
							removeDialog(DIALOG_OPEN_SUCCESS);
							finish();
							}
						}).setCancel(true).setCancelListener(new DialogInterface.OnCancelListener() {
							
							public void onCancel(DialogInterface dialogInterface) {
								finish();
							}
						});
				// Same as the result dialog except it is built with create(true).
				dialog=mbuilder.create(true);
			}
			break;
		case NET_ERROR_DIALOG:
			// The network error dialog only removes itself and leaves the screen open.
			dialog=new CustomDialog.Builder(this).setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialogInterface, int which) {
					removeDialog(NET_ERROR_DIALOG);
				}
			}).createNetErrorDialog();
			
			break;
			// Confirming sends the user to LoginActivity and closes this screen; cancelling only
			// removes the dialog.
			case NET_ONTHER_ERROR:
			CustomDialog.Builder mbuilder = new CustomDialog.Builder(this);
			mbuilder.setTitle(R.string.note)
					.setMessage(R.string.network_error_999999_message)
					.setPositiveButton(R.string.sure,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialogInterface,
										int which) {
									Intent mIntent = new Intent(Account_TelecomOpen.this,LoginActivity.class);
									startActivity(mIntent);
									removeDialog(NET_ONTHER_ERROR);
									finish();
								}
							})
					.setNegativeButton(R.string.cancel,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialogInterface,
										int which) {
									removeDialog(NET_ONTHER_ERROR);
								}
							});
			dialog = mbuilder.create();
			break;
		}
		return dialog;
	}

/**
 * Single-choice list adapter for the ID type picker: it ticks the row at checkedItem and lets the
 * caller move the tick with setCheckedItem.
 */
static class BillAdapter extends BaseAdapter {
	final Account_TelecomOpen activity;

	/**
	 * Zero-based row shown as ticked; -1 ticks no row, and the constructor always replaces it.
	 */
	private int checkedItem = -1;
	private String[] items;

	public BillAdapter(Account_TelecomOpen account_telecomopen, String[] strings, int checkedItem) {
		activity = account_telecomopen;
		this.items = strings;
		this.checkedItem = checkedItem;
	}

	@Override
	public int getCount() {
		// A null or empty array gives zero rows instead of throwing.
		return (null != items && items.length > 0) ? items.length : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns the row index rather than the label; callers read the label from the array they
		// passed in.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		BillAdapterViewHolder holder;
		// Rows are recycled: a new row is inflated only when no view is given, and its holder is
		// kept in the view tag for reuse.
		if (null == convertView) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.dialog_single_choice_item, null);
			holder = new BillAdapterViewHolder(activity);
			holder.dialog_single_choice_title = (TextView) convertView.findViewById(R.id.dialog_single_choice_title);
			holder.dialog_single_choice_img = (ImageView) convertView.findViewById(R.id.dialog_single_choice_img);
			convertView.setTag(holder);
		} else {
			holder = (BillAdapterViewHolder) convertView.getTag();
		}
		String item = null;
		if (null != items && items.length > 0) {
			item = items[position];
		}
		// A null label yields a null row view.
		if (null == item) {
			convertView = null;
		} else {
			holder.dialog_single_choice_title.setText(item);
			// Only the row equal to checkedItem gets the ticked icon; every other row gets the
			// empty one.
			if (checkedItem == position) {
				holder.dialog_single_choice_img.setImageResource(R.drawable.dialog_single_choice_yes);
			} else {

				holder.dialog_single_choice_img.setImageResource(R.drawable.dialog_single_choice_no);
			}
		}
		return convertView;
	}

	/**
	 * Does not redraw by itself; the caller must call notifyDataSetChanged afterwards, as the
	 * picker does.
	 */
	public void setCheckedItem(int checkedItem) {
		this.checkedItem = checkedItem;
	}

}

}
