/*
 * Lets the user bind a financing card. It shows a phone field prefilled from the application
 * state, a six-character SMS code field, an agreement checkbox and a submit button, and sends the
 * card data carried in the launching Intent to the server. onCreate reads the CardDataBean, copies
 * its values into fields and wires the views. The code button starts a BankMessageIss task; submit
 * starts a BankBindAndUnBindTask whose reply picks a dialog, an automatic re-login or the login
 * screen. Dialog text travels through the shared dlgMsg and dlg_btn_str fields, which must be set
 * before showDialog is called.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evlevio.bestpayclient.ApplicationVar;
import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.base.BaseActivity;
import com.evlevio.bestpayclient.bll.mananger.OldAccountManager;
import com.evlevio.bestpayclient.dal.bean.CardDataBean;
import com.evlevio.bestpayclient.dal.net.HttpRequest;
import com.evlevio.bestpayclient.ui.view.CustomDialog;
import com.evlevio.bestpayclient.ui.view.LoadingProgressDialog;
import com.evlevio.bestpayclient.ui.view.CustomToast;
import com.evlevio.bestpayclient.util.AutoLogin;
import com.evlevio.bestpayclient.util.Base64;
import com.evlevio.bestpayclient.util.Log;
import com.evlevio.bestpayclient.util.Util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also serves as the click listener for the code button and, only while it is enabled, for the
 * submit button.
 */
public class BindFinancingCardActivity extends BaseActivity implements View.OnClickListener{

	// PROGRESS RELATED DIALOG BOX
	private static final int PROGRESS_WAIT = 222;

    private static final int DIALOG_MSG_NOTE_NET_ERROR = 1409011629;

    /**
     * The success dialog id is 0. onCreateDialog tells it apart from PROGRESS_WAIT and
     * DEFAULT_ERROR_PROMPT only by value, so the three ids must stay distinct.
     */
    private static final int BIND_CARD_SUCCESS=0;

    private LinearLayout bindFinancingTitle;

    /** 倒计时更新获取验证码按钮 **/
    Handler handler = new Handler() {
        // The no-argument Handler is bound to the thread that builds the activity, so
        // handleMessage may touch the views directly.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
            case MSG_CHANGE_BTN_COUNT:
                // The test passes only while sms_wait_count is above zero. Then the button shows
                // the text carried in msg.obj and stays disabled. At 0 or below, the code falls
                // through and restores the button.
                if (sms_wait_count >= 0 && sms_wait_count != 0) {
                    verifyTv.setText((String) msg.obj);
                    verifyTv.setEnabled(false);
                    break;
                }
                // 倒计时结束，恢复获取验证码按钮
                if (timer != null) {
                    timer.cancel();
                }
                verifyTv.setEnabled(true);
                verifyTv.setVisibility(View.VISIBLE);
                verifyTv.setText(R.string.realname_verify_no_get);
                // Resets the counter to the same starting value the field is declared with, so the
                // next countdown starts again from 60.
                sms_wait_count = 60;
                break;
            default:
                break;
            }
        }
    };
    
    /** 手机号 ****/
    private EditText financingPhone;
    
    /** 验证码 ****/
    TextView verifyEt;
    
    /** 同意协议 ***/
    private CheckBox financialCb;
    
    /** 提交 **/
    Button bindCardBtn;
    
    /** 获取验证码  **/
    TextView verifyTv;


    /**
     * After setLink runs, this view's text from index 6 to the end opens the agreement page when
     * tapped.
     */
    private TextView financialAgreement;
    
    SpannableString spanString;
    
    String inputPhone;
    
    //业务提交流水
    String reqNo="";
    
    //验证码方式 
    String verifyCodeFlag="";
    
    private static final int DEFAULT_ERROR_PROMPT = 140925;
    
    /** 修改获取验证码按钮 **/
    
	private final int MSG_CHANGE_BTN_COUNT = 5;

    /** 显示的数量*/
	int sms_wait_count = 60;
	
	/**
	 * True only while the cleaned SMS code is exactly six characters long. It is set by the code
	 * field's watcher and read when the checkbox changes.
	 */
	boolean isShow;
	
	/**
	 * Mirrors the agreement checkbox. Together with isShow it decides whether submit is enabled.
	 */
	boolean isChecked;
    
	//用户名
	String userName;
	//证件号
	String idCard;
	//卡号
	String cardNo;
	//银行预留手机号
	String account;
	//cvv2
	String cvv2;
	//卡有效期
	String cardvalidity;
	
	ApplicationVar applicationVar;
	
	/**
	 * Message for the next dialog built by onCreateDialog. The error dialog's button clears it.
	 */
	String dlgMsg = "";
	
	String dlg_btn_str;
	
	/**
	 * Request parameters built by BankBindAndUnBindTask's constructor and read later by its
	 * doInBackground.
	 */
	List<NameValuePair> getmsgParmas;
	
	Timer timer;
	
	private OldAccountManager oldAccountManager;
	
	private CardDataBean cardDataBean = new CardDataBean();
	
	/**
	 * Holds the most recently started task, either the SMS request or the bind request.
	 */
	private AsyncTask<String, Integer, String> task;

	/**
	 * The card data must be read before setCardValue runs. Without a CARD_DATA_BEAN extra, the
	 * empty CardDataBean created at the field is used.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bind_financing_card);
		applicationVar = (ApplicationVar) getApplication();
		Bundle data=getIntent().getExtras();
		oldAccountManager = OldAccountManager.getInstance(this);
		if(data!=null){
			if(data.containsKey("CARD_DATA_BEAN")){
				cardDataBean=data.getParcelable("CARD_DATA_BEAN");
			}
		}
		
		//设置卡信息
		setCardValue();
		
		initViews();
	}
	
	private void setCardValue(){
		userName = cardDataBean.getUserName();
		idCard = cardDataBean.getUserCode();
		cardNo = cardDataBean.getCardNumber();
		// The reserved phone starts as the logged-in account's product number.
		// getFinancingVerifyCode replaces it with the phone the user typed.
		account = oldAccountManager.getAccountInfo().getProductNo();
		cvv2 = cardDataBean.getCvv2();
		cardvalidity = cardDataBean.getValidity();
	}
	
	/**
	 * Through Android's managed dialogs this runs once per id, and the dialog is cached until
	 * removeDialog. That is why the error paths call removeDialog before showDialog, so a new
	 * dlgMsg appears instead of the old one.
	 */
	@Override
	@SuppressWarnings("deprecation")
	protected Dialog onCreateDialog(int id)
    {
        Dialog dialog = null;

        switch (id)
        {
        case PROGRESS_WAIT:
        	LoadingProgressDialog.Builder builder = new LoadingProgressDialog.Builder(this);
            builder.setCancel(true).setCancel(false);
            dialog = builder.createGif();
            break;
        case DEFAULT_ERROR_PROMPT:
            dialog = new CustomDialog.Builder(this).setMessage(dlgMsg)
                    .setPositiveButton(dlg_btn_str,// 给按钮对象赋值
                            new android.content.DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface d, int which)
                                {
                                	// Clears the message so a stale text is not reused for the
                                	// next dialog.
                                	dlgMsg = "";
                                    // 关闭对话框
                                    d.dismiss();

                                }
                            }).setCancel(true).create();
            break;
        case BIND_CARD_SUCCESS:
        	dialog = new CustomDialog.Builder(this).setMessage(dlgMsg)
            .setPositiveButton(dlg_btn_str,
                       new android.content.DialogInterface.OnClickListener()
                       {
                           @Override
                           public void onClick(DialogInterface d, int which)
                           {
                            //关闭对话框
                            d.dismiss();
                            // Confirming a successful bind also closes this activity.
                            finish();
                           }
                        }).setCancel(true).create();
        	break;
        default:
        	break;
        }

        return dialog;// 返回对话框
    }
	
	
	/**
	 * 初始化布局的各种组件
	 */
	private void initViews(){
		// The views are read from R.layout.bind_financing_card, so setContentView in onCreate must
		// already have run.
		bindFinancingTitle = (LinearLayout) findViewById(R.id.bind_financing_title);
		Util.setTopBg(this, bindFinancingTitle, "我的理财卡");
		
		financingPhone = (EditText) findViewById(R.id.financing_phone);
		financingPhone.setText(applicationVar.getProductno());
		
		verifyEt = (TextView) findViewById(R.id.sms_verify_et);
		verifyEt.addTextChangedListener(getTextWatcherObj(verifyEt));
		verifyEt.setLongClickable(false);
		
		verifyTv = (TextView) findViewById(R.id.get_sms);
		
		bindCardBtn = (Button) findViewById(R.id.bind_financing_btn);
		
		financialCb = (CheckBox) findViewById(R.id.check_box_financial);
		financialCb.setChecked(true);
		// Keeps the field in step with the checkbox. Setting the checked state before the listener
		// is attached fires no callback.
		isChecked=true;
		
		financialAgreement = (TextView) findViewById(R.id.tv_financial_read_agreement);
				
		verifyTv.setOnClickListener(this);
		// This listener is cleared again at once by the next call, because isShow is false. The
		// button becomes clickable only once a six-character code is typed.
		bindCardBtn.setOnClickListener(this);
		
		setBtnSubmitShowAndListener(false, isChecked, bindCardBtn);
		
		financialCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                    boolean isChecked) {
                BindFinancingCardActivity.this.isChecked = isChecked;
                setBtnSubmitShowAndListener(isShow, BindFinancingCardActivity.this.isChecked, bindCardBtn);
            }
        });
		
		setLink();
	}
	
	/**
     * 设置同意的CheckBox，提交按钮  显示效果及事件
     */
   final void setBtnSubmitShowAndListener(boolean isEnable, boolean isChecked, Button btnSubmit) {
       // The button gets this activity as listener only when both the code and the agreement are
       // ready. Otherwise its listener is removed, so tapping it does nothing, not even a prompt.
       if (isEnable && isChecked) {
           // 设置按钮背景
           btnSubmit.setBackgroundResource(R.drawable.btn_background_nomal);
           // 设置按钮文字颜色
           btnSubmit.setTextColor(getResources().getColor(android.R.color.white));
           // 设置点击事件
           btnSubmit.setOnClickListener(this);
       } else {
           // 设置按钮背景
           btnSubmit.setBackgroundResource(R.drawable.btn_openaccount_nochecked);
           // 设置按钮文字颜色
           btnSubmit.setTextColor(getResources().getColor(R.color.white));
           // 设置点击事件为null
           btnSubmit.setOnClickListener(null);

       }
       // The shadow follows only isEnable and not the checkbox. A checked-off agreement with a
       // full code keeps the shadow while the button is disabled.
       setShadow(btnSubmit, isEnable);
   }
   
   /**
	 * 给协议文字设置可点击的链接和颜色
	 */
    
	private void setLink() {
		String textStr = financialAgreement.getText().toString();
		spanString = new SpannableString(textStr);
		// The text must have at least six characters. The first six stay plain, and the rest
		// becomes the link and is colored orange.
		spanString.setSpan(new CustomClickableSpan() {
			@Override
			public void onClick(View widget) {
				Intent intent = new Intent(BindFinancingCardActivity.this, More_Agreement_WebView.class);
				Bundle bundle = new Bundle();
				// Opens a bundled HTML page from the app's assets. The viewer reads the URL and
				// title from the "content" bundle.
				bundle.putString("web_url", "file:///android_asset/" + "financing_agreement" + ".html");
				bundle.putString("title", BindFinancingCardActivity.this.getResources().getString(R.string.financing_agreement_title));
				intent.putExtra("content", bundle);
				startActivity(intent);
			}

		}, 6, textStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spanString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_orange)), 6, textStr
				.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		financialAgreement.setText(spanString);
		// Without LinkMovementMethod the clickable span would be drawn but never receive taps.
		financialAgreement.setMovementMethod(LinkMovementMethod.getInstance());
	}
    
    /**
     * 给按钮设置文字阴影
     * @param auth_btn
     * @param isEnable
     */
	private void setShadow(Button auth_btn, boolean isEnable) {
        if (isEnable) {
        	// Radius 1 draws the shadow. In the other branch radius 0 removes the shadow layer,
        	// per TextView.setShadowLayer.
        	auth_btn.setShadowLayer(1, 1, 1, getResources().getColor(R.color.btn_shadow));
        } else {
        	auth_btn.setShadowLayer(0, 1, 1, getResources().getColor(R.color.btn_shadow));
        }
    }
      /**
     * Base64编码
     * @param in
     * @return String
     */
   final String toBase64(String in ){
	   // An empty string comes back unchanged rather than encoded. A null input throws
	   // NullPointerException on equals. getBytes uses the platform default charset.
	   if(!in.equals("")){
	       return (Base64.encodeToString(in.getBytes(), 0));	   
	   }else{
	       return in;
	   }
	}
	
    
    /**
     * Shared watcher field. getTextWatcherObj returns whatever it last stored here, so for any
     * other view id it gives the previous watcher, or null if none was made.
     */
    TextWatcher textWatcher;
    /**
	 * 根据传入的组件，得到对应TextWatcher对象
	 * 
	 * @param v
	 *            组件
	 * @return TextWatcher 对象
	 */
	public TextWatcher getTextWatcherObj(View v) {
		switch (v.getId()) {

		case R.id.sms_verify_et:
			textWatcher = new TextWatcher() {

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {

				}

				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					
					// Length is counted after Util.deleteInvalidCharacter, not on the raw text.
					// The same cleaned length drives every branch below.
					int length = Util.deleteInvalidCharacter(
							verifyEt.getText().toString()).length();
					
					// Only exactly six enables submit. For example, "12345" (5) and "1234567" (7)
					// both disable it, as does an empty field through the last branch.
					if(length == 6){
						isShow = true;
						setBtnSubmitShowAndListener(isShow, isChecked, bindCardBtn);
					}else if (length >0&&length < 6){
						isShow = false;
						setBtnSubmitShowAndListener(isShow, isChecked, bindCardBtn);
					}else{
						isShow = false;
						setBtnSubmitShowAndListener(isShow, isChecked, bindCardBtn);
					}
					
				}
			};break;
		default:
			break;
		}

		return textWatcher;

	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.get_sms:
			getFinancingVerifyCode();break;
		case R.id.bind_financing_btn:
			bindFinancingCard();break;
		default:
			break;
		}
		
	}
	
	
   /**
    * 获取理财账号绑定的验证码
    */
   private void getFinancingVerifyCode(){
	   
	   // The phone is trimmed first, so input made only of spaces counts as empty and shows the
	   // toast.
	   inputPhone = financingPhone.getText().toString().trim();
	   
	   
	   if (inputPhone.equals("")) {
		   
		   Toast toast = Toast.makeText(getApplicationContext(), "请输入银行预留手机号", Toast.LENGTH_SHORT);
	       toast.show();
	       return;
		   
	   }
	   
	   // The card fields are read again from the bean, and account takes the typed phone. A later
	   // bind then sends this phone.
	   userName = cardDataBean.getUserName();
	   idCard = cardDataBean.getUserCode();
	   cardNo = cardDataBean.getCardNumber();
	   account = inputPhone;
	   cvv2 = cardDataBean.getCvv2();
	   cardvalidity = cardDataBean.getValidity();
	   // The product number and the card values are passed through Util.deleteInvalidCharacter
	   // before the task receives them.
	   task = new BankMessageIss(
		       Util.deleteInvalidCharacter(userName),
		       Util.deleteInvalidCharacter(applicationVar.getProductno()),
		       Util.deleteInvalidCharacter(idCard),
		       Util.deleteInvalidCharacter(cardNo),
		       Util.deleteInvalidCharacter(account),
		       Util.deleteInvalidCharacter(cvv2),
		       Util.deleteInvalidCharacter(cardvalidity));
		       task.execute();
        
   }
   
    /**
     * 绑定理财卡
     */
   private void bindFinancingCard(){
	   
      // These checks use the raw text, while the button was enabled from the cleaned length. A raw
      // code of six or more characters passes both checks.
      if(TextUtils.isEmpty(verifyEt.getText().toString().toString())){
   	
   	  //判断验证码 不能为空
		  new CustomToast(this, getString(R.string.realname_verify_no_prompt2)).show();
		  return;
      }else if(verifyEt.getText().toString().toString().length() < 6){
   	
   	  //判断验证码的长度不能小于6
		  new CustomToast(this, getString(R.string.realname_verify_no_prompt3)).show();
		  return;
      }
      
      // account is the typed phone if a code was requested, otherwise the account product number
      // from setCardValue. reqNo and verifyCodeFlag are sent as the fields currently hold them.
      task = new BankBindAndUnBindTask(
    		  applicationVar.getProductno(),
    		  "0",
    		  account,
    		  verifyEt.getText().toString().trim(),
    		  userName,
    		  Util.deleteInvalidCharacter(idCard),
    		  Util.deleteInvalidCharacter(cardNo),
    		  Util.deleteInvalidCharacter(cvv2),
    		  Util.deleteInvalidCharacter(cardvalidity),
    		  Util.deleteInvalidCharacter("0"),
    		  Util.deleteInvalidCharacter(reqNo),
    		  Util.deleteInvalidCharacter(verifyCodeFlag),
    		  Util.deleteInvalidCharacter(""),
    		  Util.deleteInvalidCharacter(cardDataBean.getCardInfoEnc()),
    		  Util.deleteInvalidCharacter("08"));

		       task.execute();
		       
		       
	    // After submitting, any running countdown is stopped and the code button is restored and
	    // reset to 60, as the handler does when the count ends.
	    if(timer != null){
        	  timer.cancel();
          }
          verifyTv.setEnabled(true);
          verifyTv.setVisibility(View.VISIBLE);
          verifyTv.setText(R.string.realname_verify_no_get);
          sms_wait_count = 60;
	   
   }
   
   
   /**
    * 绑定理财卡的异步任务
    */
   class BankBindAndUnBindTask extends AsyncTask<String, Integer, String>{
	    
		/**
		 * Builds every parameter at construction, on the caller's thread. Card name, card code,
		 * card number and CVV2 go through toBase64. The other values, including the validity date
		 * and the reserved phone, are sent as given.
		 */
		@SuppressWarnings("deprecation")
		public BankBindAndUnBindTask(
				String productNo,
				String bindFlag,
				String phone,
				String phoneValidCode,
				String cardName,
				String cardCode,
				String bankCardNo,
				String cvv2,
				String cardValidity,
				String bindingFlag,
				String reqNo,
				String verifyCodeFlag,
				String payPwd,
				String cardInfoEnc,
				String bindType) {
			
			getmsgParmas = new ArrayList<NameValuePair>();
			getmsgParmas.add(new BasicNameValuePair("method","bankBindAndUnBind"));
			getmsgParmas.add(new BasicNameValuePair("ENCRYPT", ""));
			getmsgParmas.add(new BasicNameValuePair("TIMESTAMP", Util.getTimeStamp(BindFinancingCardActivity.this)));
			// The session key is read at construction time, not when the request runs.
			getmsgParmas.add(new BasicNameValuePair("SESSIONKEY", ((ApplicationVar)(getApplication())).getSessionkey()));
			getmsgParmas.add(new BasicNameValuePair("V",Util.VERSION));
			getmsgParmas.add(new BasicNameValuePair("SIG",""));
			getmsgParmas.add(new BasicNameValuePair("CURRENTVERSION", Util.getVersionName(BindFinancingCardActivity.this)));
			getmsgParmas.add(new BasicNameValuePair("SYSTEM", "android"));
			getmsgParmas.add(new BasicNameValuePair("SYSVERSION", Util.getSystemVersion()));
			getmsgParmas.add(new BasicNameValuePair("PRODUCTNO",productNo));
			getmsgParmas.add(new BasicNameValuePair("BINDFLAG",bindFlag));
			getmsgParmas.add(new BasicNameValuePair("PHONE",phone));
			getmsgParmas.add(new BasicNameValuePair("PHONEVALIDCODE",phoneValidCode));
			getmsgParmas.add(new BasicNameValuePair("CARDNAME",toBase64(cardName)));
			getmsgParmas.add(new BasicNameValuePair("CARDCODE",toBase64(cardCode)));
			getmsgParmas.add(new BasicNameValuePair("BANKCARDNO",toBase64(bankCardNo)));
			getmsgParmas.add(new BasicNameValuePair("CVV2",toBase64(cvv2)));
			getmsgParmas.add(new BasicNameValuePair("CARDVALIDITY",cardValidity));
			getmsgParmas.add(new BasicNameValuePair("BINDINGFLAG",bindingFlag));
			getmsgParmas.add(new BasicNameValuePair("REQNO", reqNo));
			getmsgParmas.add(new BasicNameValuePair("VERIFYCODEFLAG", verifyCodeFlag));
			getmsgParmas.add(new BasicNameValuePair("PAYPWD", payPwd));
			getmsgParmas.add(new BasicNameValuePair("CARDINFOENC",cardInfoEnc));
			getmsgParmas.add(new BasicNameValuePair("BINDTYPE", bindType));
		}
		
		
		/**
		 * Runs off the main thread and posts getmsgParmas. On either caught exception the result
		 * becomes the connection-timeout string, which onPostExecute uses to choose its error
		 * branch.
		 */
		@Override
		protected String doInBackground(String... params) {
			
			String result = "";
			try {
			     result = HttpRequest.httpRequest("https://client.payment.example/MEPF_INF2/httppost", getmsgParmas, BindFinancingCardActivity.this);
			      Log.i("info", "银行卡快捷绑定和解绑接口返回的result:"+result);
			    } catch (ClientProtocolException e) {
			      e.getMessage();
			      result = getResources().getString(R.string.conntect_time_out);
			    } catch (IOException e) {
			      e.getMessage();
			      result = getResources().getString(R.string.conntect_time_out);
			    }
			return result;
		}
		
		@Override
        protected void onPreExecute() {

            super.onPreExecute();
            // Shows the cached progress dialog before the background work starts. onPostExecute
            // removes it first.
            showDialog(PROGRESS_WAIT);
            
        }
		
		@Override
        protected void onPostExecute(String result) {
			removeDialog(PROGRESS_WAIT);
			JSONObject jsonResult;
		    // Any result other than the timeout text is parsed as JSON. A reply that equals the
		    // timeout string goes straight to the else branch and is shown as it is.
		    if(!result.equals(getResources().getString(R.string.conntect_time_out))){
		       try {
                        jsonResult = new JSONObject(result);
                        String errorCode = jsonResult.getString("ERRORCODE");
                        // ERRORCODE "000000" sets the success text and shows BIND_CARD_SUCCESS.
                        // Confirming that dialog finishes the activity.
                        if(errorCode.equals("000000")){
                        	   dlgMsg = "绑定成功！";
                             dlg_btn_str = getString(R.string.sure);
                             showDialog(BIND_CARD_SUCCESS);
                          }else if("010040".equals(errorCode)){
                                // For "010040" the code tries an automatic login. A successful
                                // login does nothing more, so the bind is not retried.
                                ApplicationVar applicationVar = (ApplicationVar) getApplication();
                                // 自动重新登录
                                AutoLogin autoLogin = new AutoLogin(BindFinancingCardActivity.this, applicationVar);
                                autoLogin.login(new AutoLogin.LoginResult() {
                                    @Override
                                    public void LoginSuccess() {
                                        
                                    }

                                    @Override
                                    public void LoginFailed(String errorCode) {
                                        // A login failure with "100006" clears the stored tokens
                                        // and opens the login screen with 2. Any other failure,
                                        // and the date-invalid callback, open it with 1.
                                        if("100006".equals(errorCode)){
                                            Util.clearTokenInfos(BindFinancingCardActivity.this);
                                            startLoginActivity(2);
                                        }else{
                                            startLoginActivity(1);
                                        }
                                    }

                                    @Override
                                    public void LoginDateInvalid() {
                                        startLoginActivity(1);
                                    }
                                });
                            }else if("010046".equals(errorCode)) {
                                // For "010046" the tokens are cleared at once, without trying to
                                // log in again.
                                Util.clearTokenInfos(BindFinancingCardActivity.this);
                                startLoginActivity(2);
                            }else if("019999".equals(errorCode)){// 网络请求失败的处理
                                
                                removeDialog(DEFAULT_ERROR_PROMPT);
                                dlgMsg = getResources().getString(R.string.conntect_time_out);
                                dlg_btn_str = getString(R.string.sure);
                                showDialog(DEFAULT_ERROR_PROMPT);
                            }else{
                                //常规错误处理 ，取错误的错误信息（实时更新对话框）
                                removeDialog(DEFAULT_ERROR_PROMPT);
                                // Any other code shows the server's ERRORMSG. If that key is
                                // missing, getString throws and the catch below takes over.
                                dlgMsg = jsonResult.getString("ERRORMSG");
                                dlg_btn_str = getString(R.string.sure);
                                showDialog(DEFAULT_ERROR_PROMPT);
                             }
                    } catch (JSONException e) {
                        // A body that is not JSON, or that lacks ERRORCODE, is logged here and
                        // the error dialog is shown with the connection failure text.
                        e.printStackTrace();
                        removeDialog(DEFAULT_ERROR_PROMPT);
                        dlgMsg = getResources().getString(R.string.conntect_time_out);
                        dlg_btn_str = getString(R.string.sure);
                        showDialog(DEFAULT_ERROR_PROMPT);
                    }
		        }else{
		        	//错误处理 ，取不到数据的错误信息（实时更新对话框）
		              removeDialog(DEFAULT_ERROR_PROMPT);
		              // In this branch result already holds the timeout text, so it becomes the
		              // message directly.
		              dlgMsg = result;
		              dlg_btn_str = getString(R.string.sure);
		              showDialog(DEFAULT_ERROR_PROMPT);
		        }
			
		}
		
	}
   

}
