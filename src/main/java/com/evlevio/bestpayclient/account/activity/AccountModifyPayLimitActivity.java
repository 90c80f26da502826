/*
 * Screen that loads the user's current single-payment and daily payment limits, shows them in yuan
 * next to their maximums, and sends new limits after the input and the payment password pass local
 * checks. onCreate shows loading and calls queryPayLimit. checkModifyPayLimits stores the six
 * server values that the later steps rely on. Limit checks parse singleLimit and dayMaxLimit as
 * longs, so a successful query must come before any submit. Submit runs validateLimitInput, then
 * validatePassword, then verifyPayPassword, and finally submitPayLimit, which sends cents values
 * plus the stored limitId, limitStatus and payToken. Response code "010040" from either request is
 * routed to showLimitNotice with a step number of 1 or 2.
 */
package com.evlevio.bestpayclient.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.passguard.PassGuardEdit;

import com.evlevio.bestpayclient.account.AccountViewIds;
import com.evlevio.bestpayclient.account.LayoutResourceIds;
import com.evlevio.bestpayclient.account.StringResourceIds;
import com.evlevio.bestpayclient.account.base.AccountBaseActivity;
import com.evlevio.bestpayclient.account.util.AmountUtil;
import com.evlevio.bestpayclient.network.NetworkConfig;
import com.evlevio.bestpayclient.network.account.bean.request.PaymentLimitRequest;
import com.evlevio.bestpayclient.network.account.bean.request.ProductLocationRequest;
import com.evlevio.bestpayclient.network.account.bean.response.ErrorDetail;
import com.evlevio.bestpayclient.network.account.bean.response.PayLimitQueryResponse;
import com.evlevio.commonui.titlebar.TitleBarHelper;
import com.evlevio.util.Toaster;

/**
 * 设置支付限额页面
 */
public class AccountModifyPayLimitActivity extends AccountBaseActivity implements View.OnClickListener{

		private TextView realnameStateTv;
	
	 	private LinearLayout titleBar;
	    private LinearLayout improveLimitLayout;
	    
	    private TextView singleMaxLimitTv;  
	    private EditText singleLimitEt;
	    private TextView dayMaxLimitTv;   
	    private EditText dayLimitEt;
		PassGuardEdit passwordEdit;
		private Button submitBtn;
		private Button queryDetailsBtn;
		private TextView approveTv;
	 
		/**
		 * Raw values from the last successful query, in cents for the four limits. After
		 * checkModifyPayLimits accepts them, each is non-empty and digits-only. limitId and
		 * limitStatus are sent back unchanged by submitPayLimit.
		 */
		private String singleLimit;
		private String singleMaxLimit;
		private String dayLimit;
		private String dayMaxLimit;
		private String limitId;
		private String limitStatus;
		
		/**
		 * Package-visible. submitPayLimit sends whatever it holds with the configPayLimit request.
		 */
		String payToken;
	 
		private final String tag = AccountPaySetActivity.class.getSimpleName();
		  
	/**
	 * 初始化输入框参数
	 * @param et_input
	 */
	private void initPassGuard(PassGuardEdit et_input) {
		// Key string given to the password control through setPublicKey before encryption is
		// switched on.
		String publicKey ="30818902818100bf93ed34a23e19562ddC952ed42cf83dbd8ebdaf22c55f91b67c9fe4379035c2a5e91ebd47bc4c3031d53dd61b22218b9a8ca1b3189817af50845b3988b5836728866f68da19c7aa936984b3c6162e32f261d72cf5f7d8df90e002d9302154572c5f387b05d7a204c1281327b3cbe52733ff6613a62c3b176bdadd03d6d79db30203010001";
		et_input.setPublicKey(publicKey);
		
		  String sLicense = "Ykg0aVI0VnUweHVaFQM2QaV6QyiypzHAgbP2zO9jEWPukFG4RdLXF0A6QMpDkzzoIip2f7C5l9T2RCebJJHhWm2mGbFseUJlZ4TIDzAzLTvsG2WIEGj0IjraDktHExMLF15ie2l0LtsjLTeIA5p3dshZHDaNWh43nTRjhrGzAiLRI5m8HI0zWDNlCTAqQ4oSbTBLdQzRwWsBE9hQL3USVSH5dtwoMk6TJVZDDNhbtUNwFdAbMwB1pYUnDoO4IDV8CqkdpBdmoZQxfy9iLgMoOr1caFTyAu8xSCN1FcSgYTHnQXTxBehcjg70TGS6HEQoBzMjEEE1DPFhKfM4";
		  // setLicense is called on the PassGuardEdit class, not on et_input, so it applies beyond
		  // this one control.
		  PassGuardEdit.setLicense(sLicense);
		  
		// 监听全局触屏事件
		et_input.setWatchOutside(true);
		// 设置加密key
		et_input.setCipherKey("CIPHER_KEY_PLACEHOLDER_32_CHARS_");
		// 开启加密
		et_input.setEncrypt(true);
		// 开启按键按下效果
		et_input.setButtonPress(true);
		et_input.a(true);
		// 输入框最大字符长度为6
		et_input.setMaxLength(6);
		et_input.c();
	}
	
	/**
	 * Branches on the response code. Only the success path fills the screen, and only when all six
	 * values are non-empty and digits-only. For example, singleLimit "50000" passes, but "500.00"
	 * fails because '.' is not a digit; that shows the parse-error dialog and leaves the fields
	 * untouched.
	 */
	void checkModifyPayLimits(PayLimitQueryResponse response){
		String responseCode = response.getResponseCode();
		if ("000000".equals(responseCode)) {// 返回成功
			hideLoading();
			
			singleLimit = response.getSingleLimit(); 
	        dayLimit = response.getDayLimit();
	        singleMaxLimit = response.getSingleMaxLimit();
	        limitId =  response.getLimitId();
	        dayMaxLimit = response.getDayMaxLimit();
	        limitStatus = response.getLimitStatus();
	         
	       if(TextUtils.isEmpty(singleLimit) || !TextUtils.isDigitsOnly(singleLimit)
	    		   ||  TextUtils.isEmpty(dayLimit) || !TextUtils.isDigitsOnly(dayLimit)
	    		   || TextUtils.isEmpty(singleMaxLimit) || !TextUtils.isDigitsOnly(singleMaxLimit)
	    		   || TextUtils.isEmpty(limitId) || !TextUtils.isDigitsOnly(limitId)
	    		   || TextUtils.isEmpty(dayMaxLimit) || !TextUtils.isDigitsOnly(dayMaxLimit)
	    		   || TextUtils.isEmpty(limitStatus) || !TextUtils.isDigitsOnly(limitStatus) ){
	          
	           showNoteDialog(getString(StringResourceIds.notice_json_parse_error), true);
	           return;
	       }
	        // 填充数据
	        fillLimitFields();
	 
	        
		} else if("010040".equals(responseCode)){   
			// Unlike the other branches, this one leaves the loading indicator visible while the
			// user-info query runs.
			showLimitNotice(1);
			return;
		}else if(NetworkConfig.appCode.equals(responseCode)){ 
			hideLoading();
			showNetErrorDialog(true);
			return;
		}else {
			hideLoading();
			showNoteDialog(response.getResponseMsg(), true);
			return;
		}
	}
	
	
	/**
	 * Mirrors checkModifyPayLimits for the result of setting limits. Success shows a confirmation
	 * dialog, "010040" goes to step 2 of showLimitNotice, and errors pass false rather than true
	 * to the dialogs.
	 */
	void checkPayLimitDetail(ErrorDetail result){
		String responseCode = result.getErrorCode();
		if ("000000".equals(responseCode)) {// 返回成功
			hideLoading();
			showNoteDialog(
					getString(StringResourceIds.hint_set_payment_limitation_success),
					true);
			return;
		} else if("010040".equals(responseCode)){   
			showLimitNotice(2);
			return;
		}else if(NetworkConfig.appCode.equals(responseCode)){ 
			hideLoading();
			showNetErrorDialog(false);
			return;
		}else {
			hideLoading();
			showNoteDialog(result.getErrorMsg(), false);
			return;
		}
	}
	
	/**
	 * 支付限额查询 
	 */
	final void queryPayLimit(){
		
		// Query named "queryPayLimit" with the session token; product number and location come
		// from appHelper.
		ProductLocationRequest request = new ProductLocationRequest(
				this, "queryPayLimit", "", appHelper.getToken());
		request.setProductNo(appHelper.getProductNo());
		request.setLocation(appHelper.getLocation());
		accountNetwork.send(request,
				new ModifyPayLimitCallback(this));
	}
	
	/**
	 * 查询账户信息，结果交由回调处理
	 * @param queryType 查询类型
	 */
	private void  showLimitNotice(final int queryType){
		
		// 查询账户信息
		accountService.queryUserInfo(new ModifyPayLimitStepCallback(this,queryType));
	}
	
	/**
	 * 初始化页面值
	 */
	private void fillLimitFields(){
		// Turns the stored cent strings into yuan text. Maximums go to plain TextViews and the
		// current limits into editable fields.
		singleMaxLimitTv.setText(AmountUtil.centsToYuan(singleMaxLimit));
		singleLimitEt.setText(AmountUtil.centsToYuan(singleLimit));
		dayMaxLimitTv.setText(AmountUtil.centsToYuan(dayMaxLimit));
		dayLimitEt.setText(AmountUtil.centsToYuan(dayLimit));
	}
	
	/**
	 * 按键监听
	 */
	private void bindClickListeners(){
		submitBtn.setOnClickListener(this);
        queryDetailsBtn.setOnClickListener(this);
        approveTv.setOnClickListener(this);
	}
	
	/**
	 * 检查单笔限额与单日限额的输入
	 * @return boolean
	 */
	private boolean validateLimitInput(){
		// Only the exact text "0" means "use the maximum": the yuan text of the matching max
		// TextView replaces it, so "0.00" is not swapped. For example, a single limit of 0 with a
		// shown maximum of "5000.00" becomes "5000.00". The checks run in order and the first
		// failure toasts and returns false.
		boolean result = false;
		String slimit = singleLimitEt.getText().toString().trim();
		String dlimit = dayLimitEt.getText().toString().trim(); 
		
		 if("0".equals(slimit)){
				slimit = singleMaxLimitTv.getText().toString(); 
			}
			
			if("0".equals(dlimit)){
				dlimit = dayMaxLimitTv.getText().toString();
			}
		
		String singleLimitValue = AmountUtil.yuanToCents(slimit);
		String dayLimitValue = AmountUtil.yuanToCents(dlimit);
		
		if (TextUtils.isEmpty(slimit)  || TextUtils.isEmpty(dlimit)) {
		 	// 不能为空
			Toaster.showShort(this, getString(StringResourceIds.hint_set_limitation_not_null));
		}else if(!AmountUtil.hasValidDecimalPoint(slimit) //数字点不能超过一个
				 || !AmountUtil.hasValidDecimalPoint(dlimit)){ 
			Toaster.showShort(this, getString(StringResourceIds.hint_set_limitation_wrong));
		}else if(!AmountUtil.hasValidDecimals(slimit)  //小数位数不能超过两位
				   || !AmountUtil.hasValidDecimals(dlimit)){
			Toaster.showShort(this,getString(StringResourceIds.hint_set_limitation_no_less_than_fen));
		}else if(Long.valueOf(singleLimitValue) > Long.valueOf(singleMaxLimit)
				|| Long.valueOf(dayLimitValue) > Long.valueOf(dayMaxLimit)){ //设置限额不能超过最大限额
			Toaster.showShort(this,getString(StringResourceIds.hint_set_limitation_no_big_than_max));
		}else if(Long.valueOf(singleLimitValue) > Long.valueOf(dayLimitValue)){  //单笔限额不能大于单日限额
			Toaster.showShort(this, getString(StringResourceIds.hint_single_set_no_big_than_day));
		}else {
			result = true; 
		}
		return result;
	}
 
	/**
	 * 校验密码控件输入情况
	 */
	private boolean validatePassword(){
		 boolean result = false;
		// getOutput0() being empty means no password was entered. A getOutput3() value below 6 is
		// rejected with the six-digit message.
		if (TextUtils.isEmpty(passwordEdit.getOutput0())) {
			// 密码不能为空
			Toaster.showShort(AccountModifyPayLimitActivity.this,
					getString(StringResourceIds.hint_password_not_null));
		} else if (passwordEdit.getOutput3() < 6) {
			// 支付密码须为6位
			Toaster.showShort(AccountModifyPayLimitActivity.this,
					getString(StringResourceIds.hint_password_hax_six_number));
		} else {
		 
			result = true;
		}
		return result;
		
	}
	
	/**
	 * 验证支付密码
	 */
	private void  verifyPayPassword(){
		// Payment-password step before the limit is sent. The result goes to
		// ModifyPayLimitKeyCallback for this product number, and onClick has already shown
		// loading.
		accountService.queryPayAuthState(appHelper.getProductNo(),
				new ModifyPayLimitKeyCallback(this));
	}
 
	/**
	 * 设置支付限额
	 */	
	final void submitPayLimit(){
		// Repeats the "0"-to-maximum swap from validateLimitInput so the sent values match the
		// ones that were checked. Limits are converted to cents before sending.
		String slimit = singleLimitEt.getText().toString().trim();
		String dlimit = dayLimitEt.getText().toString().trim();
		if("0".equals(slimit)){
			slimit = singleMaxLimitTv.getText().toString(); 
		}
		
		if("0".equals(dlimit)){
			dlimit = dayMaxLimitTv.getText().toString();
		}
	 
		PaymentLimitRequest request = new PaymentLimitRequest(this,
				"configPayLimit", "", appHelper.getToken());
		request.setProductNo(appHelper.getProductNo());
		request.setLocation(appHelper.getLocation());
		request.setSingleLimit(AmountUtil.yuanToCents(slimit));
		request.setLimitId(limitId);
		request.setDayLimit(AmountUtil.yuanToCents(dlimit));
		request.setLimitStatus(limitStatus);
		request.setPayToken(payToken);
		accountNetwork.send(request,
				new ModifyPayLimitDetailCallback(this));
	}
	
	  @Override
	    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	        super.onActivityResult(requestCode, resultCode, data);
	        // Request code 1021: RESULT_OK reloads the limits under a loading indicator, and any
	        // other result closes the screen.
	        if(1021 == requestCode){
	        	if(Activity.RESULT_OK == resultCode) {
	        		showDefaultLoading();
					queryPayLimit();
					
	        	} else { 
	        		finish();
	        	}
	        }
	    }
	 
	    @Override
	    protected void initLayout() {
	        titleBar = (LinearLayout)findViewById(AccountViewIds.activity_pay_limitation_set_top);
	        String title = getString(StringResourceIds.account_payment_limitation_setting);
	        TitleBarHelper.bindRewardTitle(AccountModifyPayLimitActivity.this, titleBar,title);
	        
	        
	        
	        realnameStateTv = (TextView)findViewById(AccountViewIds.person_realname_state_tv);  
	        singleMaxLimitTv = (TextView)findViewById(AccountViewIds.single_max_consumption_limitation_tv);
	        singleLimitEt = (EditText)findViewById(AccountViewIds.single_consumption_limitation_et);
	        dayMaxLimitTv = (TextView)findViewById(AccountViewIds.day_max_consumption_limitation_tv);
	        dayLimitEt = (EditText)findViewById(AccountViewIds.day_consumption_limitation_et);
	        passwordEdit = (PassGuardEdit)findViewById(AccountViewIds.input_payment_password_pge);
	        // 初始化密码控件参数
			initPassGuard(passwordEdit);
	        submitBtn = (Button)findViewById(AccountViewIds.submit_btn);
	        queryDetailsBtn = (Button)findViewById(AccountViewIds.query_payment_limitation_details_btn);
	        improveLimitLayout = (LinearLayout)findViewById(AccountViewIds.verify_realname_status_to_improve_limitation_ll);
	        approveTv = (TextView)findViewById(AccountViewIds.height_approve_tv);
	        
	        //显示实名认证状态
	         
	        String approveFlag = appHelper.getRealnameStatus();    //用户认证状态
	        // Realname status from appHelper picks the hint text: "2"/"3", "1" and "4" each get
	        // their own text. Any other value keeps the layout's default. Only "4" also hides the
	        // layout that offers to raise the limit.
	        if(approveFlag.equals("2") || approveFlag.equals("3") ){
	        	realnameStateTv.setText(getString(StringResourceIds.paylimit_hint_no_approve));

	        }else if(approveFlag.equals("1") ){
	        	realnameStateTv.setText(getString(StringResourceIds.paylimit_hint_first_approve));

	        }else if(approveFlag.equals("4") ){
	        	realnameStateTv.setText(getString(StringResourceIds.paylimit_hint_height_approve));

	        	improveLimitLayout.setVisibility(View.GONE);
	        }
	    }

	@Override
	public void onClick(View v) {
		 int id = v.getId();
         if (id == AccountViewIds.submit_btn) {  //提交设置
        	 // The || short-circuits, so the password check and its toast are skipped when the
        	 // limit input already failed.
        	 if(!validateLimitInput() || !validatePassword()){
        		 return;
        	 }
        	 showDefaultLoading();
        	 verifyPayPassword();
         } else if (id == AccountViewIds.query_payment_limitation_details_btn) {  //查询明细
        	 Intent intent = new Intent(this, AccountPayLimitDetailActivity.class);
             startActivity(intent);
         } else if (id == AccountViewIds.height_approve_tv) {  //高级实名认证
        	 Intent intent_authway = new Intent(this, AccountAuthWayActivity.class);
        	 startActivity(intent_authway);
         }
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initLayout looks up views, and bindClickListeners needs
		// the buttons that initLayout found.
		setContentView(LayoutResourceIds.account_activity_pay_limitation_set);
		
		initLayout();//初始化界面
		
		bindClickListeners();
		
		// The loading shown here is hidden by checkModifyPayLimits.
		showDefaultLoading();
        queryPayLimit();
	}
    
	@Override
	protected void onDestroy() {
		accountNetwork.pause();
		accountNetwork.resume();
		super.onDestroy();
	}
}
