/*
 * A screen for setting or resetting a security question and answer, confirmed with a pay password
 * typed on a shuffled on-screen digit pad. Setup is deferred to the first onWindowFocusChanged and
 * guarded by initialized, because the question popup width comes from a laid-out view. The
 * intent's isSet extra ("set" or "reset") picks which layout parts are visible. The question list
 * is fetched by RequestQuestionsTask behind loading dialog 12. submitProtection starts
 * SetProtectionTask once both the network and login checks pass, and removes dialog 15 when either
 * fails. Static helpers work on the activity's package-visible fields, and onCreateDialog maps
 * numeric ids to loading and retry dialogs.
 */
package com.evlevio.bestpayclient;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evlevio.bestpayclient.bean.SecurityQuestion;
import com.evlevio.bestpayclient.net.NetworkUtils;
import com.evlevio.bestpayclient.util.ApplicationVar;
import com.evlevio.bestpayclient.view.AlertDialogBuilder;
import com.evlevio.bestpayclient.view.LoadingDialogBuilder;
import com.evlevio.bestpayclient.view.QuestionListAdapter;
import com.evlevio.bestpayclient.view.TipDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Password_ProtectionActivity extends BaseActivity {
	private LinearLayout setQuestionLayout,resetQuestionLayout;
	LinearLayout selectQuestionLayout;
	
	EditText questionEdit,answerEdit, payPasswordEdit;
	private TextView answerSetText,answerNewText;
	private ImageView pushDownImage;
	private Button payButton;
	private Intent intent;
	Handler handler;
	
	private ListView questionListView;

	private final int valueZero = 0, valueOne = 1, valueTwo = 2,valueThree = 3,
			valueFour = 4, valueFive = 5,valueSix = 6,valueSeven = 7,valueEight = 8,
			valueNine = 9, valueTen = 10,valueEleven = 11,valueTwelve = 12,
			valueThirteen = 13,valueFourteen = 14,valueFifteen = 15,
			valueSixteen = 16,valueSeventeen = 17, valueNineteen = 19;
	
	ApplicationVar app;
	
	/**
	 * The same list instance is handed to QuestionListAdapter in initQuestionPopup, so the adapter
	 * shows whatever this list holds.
	 */
	ArrayList questionItems = new ArrayList();
	ArrayList questionList;
	PopupWindow keyboardPopup;
	PopupWindow questionPopup;
	private int popupWidth;
	Context context;
	
	int dialogState;
	String questionText;
	String answerText;
	String dialogMessage;
	String payPassword;
	
	SecurityQuestion questionBean;
	Boolean initialized = false;
	
	/**
	 * The handler is created in the constructor, so it already exists when initQuestionPopup
	 * passes it to the adapter.
	 */
	public Password_ProtectionActivity(){
		context = this;
		handler = new PasswordProtectionHandler(this);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account_password_protection);
	} 
	
	@Override 
	public void onWindowFocusChanged(boolean hasFocus) {	 
		super.onWindowFocusChanged(hasFocus);
		// Window focus can change many times over the activity's life. This flag limits the view
		// setup to the first call, when the views have been laid out.
		if(!initialized){
			app = (ApplicationVar)Password_ProtectionActivity.this.getApplication();
			
			setQuestionLayout=(LinearLayout)this.findViewById(R.id.password_protection_question_set);
			resetQuestionLayout=(LinearLayout)this.findViewById(R.id.password_protection_question_reset);
			selectQuestionLayout=(LinearLayout)this.findViewById(R.id.protection_select_question);
		
			pushDownImage=(ImageView)this.findViewById(R.id.push_down_btn);
			questionEdit=(EditText)this.findViewById(R.id.protection_select_question_text);
			answerSetText=(TextView)this.findViewById(R.id.password_protection_answer_set);
			answerNewText=(TextView)this.findViewById(R.id.password_protection_answer_new);
			answerEdit=(EditText)this.findViewById(R.id.password_protection_answer);
			payPasswordEdit=(EditText)this.findViewById(R.id.password_protection_pay_password);
			// TYPE_NULL suppresses the system keyboard. Digits then arrive only from the
			// createDialKeyboard buttons, through appendToPayPassword.
			payPasswordEdit.setInputType(InputType.TYPE_NULL);
			payButton = (Button)this.findViewById(R.id.password_protection_pay);
			
			// Read here because the width is 0 before layout. initQuestionPopup uses this value,
			// so it must be called after this line.
			popupWidth = selectQuestionLayout.getWidth();
	
			intent=this.getIntent();
			// The caller must supply isSet. If the extra is absent, getStringExtra returns null
			// and equals throws NullPointerException. Any value other than "set" or "reset" keeps
			// the visibilities from the XML layout.
			if (intent.getStringExtra("isSet").equals("set")) {
				resetQuestionLayout.setVisibility(View.GONE);
				setQuestionLayout.setVisibility(View.VISIBLE);
				answerSetText.setVisibility(View.VISIBLE);
				answerNewText.setVisibility(View.GONE);
				payButton.setText(R.string.m_set_password_protection_sure_btn);
			}else if(intent.getStringExtra("isSet").equals("reset")) {
				resetQuestionLayout.setVisibility(View.VISIBLE);
				setQuestionLayout.setVisibility(View.GONE);
				answerSetText.setVisibility(View.GONE);
				answerNewText.setVisibility(View.VISIBLE);
				payButton.setText(R.string.m_set_password_protection_rest_sure_btn);
			}
			requestQuestions();
			answerEdit.addTextChangedListener(new AnswerTextWatcher(this));
			payPasswordEdit.setOnFocusChangeListener(new PayPasswordFocusListener(this));		
			payPasswordEdit.setOnLongClickListener(new PayPasswordLongClickListener(this));
			payPasswordEdit.setOnClickListener(new PayPasswordClickListener(this));		
			questionEdit.setOnClickListener(new QuestionClickListener(this));		
			pushDownImage.setOnClickListener(new PushDownClickListener(this));
			// The popup is built right away with questionItems, which may still be empty while
			// RequestQuestionsTask runs.
			initQuestionPopup();
			payButton.setOnClickListener(new PayButtonClickListener(this));
			initialized = true;
		}
	}
	
	/**
	* 检查网络和登陆状态后提交密保设置
	*/
	static void submitProtection(Password_ProtectionActivity activity, String question, String answer, String password) {
		// The network is checked before the login state. Each failure removes dialog 15 and shows
		// its own tip.
		if (NetworkUtils.isNetworkAvailable(activity)) {
			if (activity.isLoggedIn()) {
				(setPasswordTask = new SetProtectionTask(activity)).execute(new String[]{question, answer, password});
			} else {
				activity.removeDialog(15);
				activity.tipDialog = new TipDialog(activity.context, "请重新登录");
				activity.tipDialog.show();
			}
		} else {
			activity.removeDialog(15);
			activity.tipDialog = new TipDialog(activity.context, "请检查网络");
			activity.tipDialog.show();
		}
	}
	
	/**
	 * Accepts a character in the CJK range U+4E00 to U+9FA5, or an ASCII letter or digit. For
	 * example, 'a' and '中' pass, while '_' and 'é' fail.
	 */
	public static boolean isValidPasswordChar(char c) {
		String character = String.valueOf(c);
		if (character.matches("[\u4E00-\u9FA5]") || isAlphanumeric(c)) {
			return true;
		} 
		return false;
	}
	
	/**
	 * Applies the same per-character rule and returns false at the first failing character. An
	 * empty string returns true, and a null string throws.
	 */
	public static boolean isValidPasswordString(String s) {
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (!(String.valueOf(c).matches("[\u4E00-\u9FA5]") || isAlphanumeric(c))) {
				return false;
			}
		}
		return true;
	}
	
	/**
	* 创建数字随机排列的支付密码键盘
	*/
	static void createDialKeyboard(Password_ProtectionActivity activity, int mode) {
		// digits[i] equals i, so digits[index] is just index. Button k shows order.get(k) and
		// passes that digit and the mode to its listener. For example, if order begins [7, 2],
		// button0 shows "7" and button1 shows "2".
		View view = activity.getLayoutInflater().inflate(R.layout.dial_kayboard, null);
		int[] digits = new int[10];
		List<Integer> order = new ArrayList<Integer>();
		for (int i = 0; i < 10; i++) {
			digits[i] = i;
		}
		Random random = new Random();
		// Draws random values in 0 to 9 and discards repeats until all ten are present, which
		// yields a permutation. The loop ends once every value has been drawn.
		while (order.size() < 10) {
			int nextInt = random.nextInt(10);
			if (!order.contains(nextInt)) {
				order.add(Integer.valueOf(nextInt));
			}
		}
		// -1 and -2 are the MATCH_PARENT and WRAP_CONTENT layout values. The popup is created here
		// but not shown.
		activity.keyboardPopup = new PopupWindow(view, -1, -2);
		activity.keyboardPopup.setOutsideTouchable(true);
		
		int index0 = order.get(0);
		Button button0 = (Button) view.findViewById(R.id.payment_dial_num0_btn);
		button0.setText(String.valueOf(digits[index0]));
		button0.setOnClickListener(new DialNum0ClickListener(activity, index0, mode));
		
		int index1 = order.get(1);
		Button button1 = (Button) view.findViewById(R.id.payment_dial_num1_btn);
		button1.setText(String.valueOf(digits[index1]));
		button1.setOnClickListener(new DialNum1ClickListener(activity, index1, mode));
		
		int index2 = order.get(2);
		Button button2 = (Button) view.findViewById(R.id.payment_dial_num2_btn);
		button2.setText(String.valueOf(digits[index2]));
		button2.setOnClickListener(new DialNum2ClickListener(activity, index2, mode));
		
		int index3 = order.get(3);
		Button button3 = (Button) view.findViewById(R.id.payment_dial_num3_btn);
		button3.setText(String.valueOf(digits[index3]));
		button3.setOnClickListener(new DialNum3ClickListener(activity, index3, mode));
		
		int index4 = order.get(4);
		Button button4 = (Button) view.findViewById(R.id.payment_dial_num4_btn);
		button4.setText(String.valueOf(digits[index4]));
		button4.setOnClickListener(new DialNum4ClickListener(activity, index4, mode));
		
		int index5 = order.get(5);
		Button button5 = (Button) view.findViewById(R.id.payment_dial_num5_btn);
		button5.setText(String.valueOf(digits[index5]));
		button5.setOnClickListener(new DialNum5ClickListener(activity, index5, mode));
		
		int index6 = order.get(6);
		Button button6 = (Button) view.findViewById(R.id.payment_dial_num6_btn);
		button6.setText(String.valueOf(digits[index6]));
		button6.setOnClickListener(new DialNum6ClickListener(activity, index6, mode));
		
		int index7 = order.get(7);
		Button button7 = (Button) view.findViewById(R.id.payment_dial_num7_btn);
		button7.setText(String.valueOf(digits[index7]));
		button7.setOnClickListener(new DialNum7ClickListener(activity, index7, mode));
		
		int index8 = order.get(8);
		Button button8 = (Button) view.findViewById(R.id.payment_dial_num8_btn);
		button8.setText(String.valueOf(digits[index8]));
		button8.setOnClickListener(new DialNum8ClickListener(activity, index8, mode));
		
		int index9 = order.get(9);
		Button button9 = (Button) view.findViewById(R.id.payment_dial_num9_btn);
		button9.setText(String.valueOf(digits[index9]));
		button9.setOnClickListener(new DialNum9ClickListener(activity, index9, mode));
		
		((Button) view.findViewById(R.id.payment_dial_num_finish_btn))
				.setOnClickListener(new DialFinishClickListener(activity));
		((Button) view.findViewById(R.id.payment_dial_num_delete_btn))
				.setOnClickListener(new DialDeleteClickListener(activity));
	}
	
	private static boolean isAlphanumeric(char c) {
		// The pattern is compiled on every call. Since matches() is applied to a one-character
		// string, the result is true only for ASCII digits and letters.
		Pattern pattern = Pattern.compile("^[0-9a-zA-Z]");
		Matcher matcher = pattern.matcher(c + "");
		return matcher.matches();
	}
	
	static void clearInputs(Password_ProtectionActivity activity) {
		activity.answerEdit.setText("");
		activity.payPasswordEdit.setText("");
	}
	
	final void initQuestionPopup(){
		View view = getLayoutInflater().inflate(R.layout.question_select_listview, null); 
		questionListView = (ListView) view.findViewById(R.id.question_list);
		// The adapter receives the activity's handler and the shared questionItems list.
		QuestionListAdapter questionAdapter = new QuestionListAdapter(context, handler, questionItems);
		questionListView.setAdapter(questionAdapter);
		// The third argument makes the popup focusable. The background drawable is set because
		// PopupWindow only dismisses on an outside touch when it has a background.
		questionPopup = new PopupWindow(
				view, popupWidth, 
				LayoutParams.FILL_PARENT, true);
		questionPopup.setOutsideTouchable(true);
		questionPopup.setBackgroundDrawable(new BitmapDrawable());
	}
	/**
	 * Static, so the field is shared by every instance of this activity.
	 */
	static AsyncTask setPasswordTask;
	private static AsyncTask requestQuestionsTask;
	final void requestQuestions(){
		// Dialog 12 is shown before the network check. When there is no network, it is removed at
		// once and a tip replaces it.
		showDialog(12);
		if(NetworkUtils.isNetworkAvailable(this)){
			requestQuestionsTask = new RequestQuestionsTask(this).execute();
		}else{
			removeDialog(12);
			tipDialog = new TipDialog(context, "请检查网络");
			tipDialog.show();
		}
	}
	TipDialog tipDialog;
	
	static void showQuestionPopup(Password_ProtectionActivity activity) {
		activity.questionPopup.showAsDropDown(activity.selectQuestionLayout, 0, 0);
	}
	
	/**
	 * Inserts at the cursor position rather than at the end. String.valueOf lets digits and
	 * strings alike be passed in.
	 */
	final void appendToPayPassword(Object textToAppend){
		int offset = payPasswordEdit.getSelectionStart();
		Editable editable = payPasswordEdit.getText();
		editable.insert(offset, String.valueOf(textToAppend));
	}
	
	public final void dismissQuestionPopup(){
		questionPopup.dismiss();
	}
	
	@Override
	public void onBackPressed() {
		// Each back press closes the keyboard popup first, then the question popup. Only when
		// neither is showing does it finish the activity.
		if (keyboardPopup!=null && keyboardPopup.isShowing()) {
			keyboardPopup.dismiss();
		} else if (questionPopup!=null && questionPopup.isShowing()) {
			questionPopup.dismiss(); 
		} else {
			finish();
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Managed dialogs are built once per id and reused until removeDialog. So case 14 keeps
		// the dialogMessage it had at its first showDialog(14), and removeDialog(14) is needed
		// before a new message can appear. Ids 15 and 12 both build the same loading dialog.
		// Unknown ids fall through to super.
		Dialog dialog = null;
		switch (id) {
		case 15:
			LoadingDialogBuilder loadingBuilder = new LoadingDialogBuilder(this);
			loadingBuilder.setMessage("请稍候······");
			dialog = loadingBuilder.create();
			break;

		case 14:
			AlertDialogBuilder alertBuilder = new AlertDialogBuilder(this);
			alertBuilder
					.setTitle(R.string.note)
					.setMessage(dialogMessage)
					.setPositiveButton(R.string.sure,
							new DialogOkListener(this))
					.setNegativeButton(R.string.cancel,
							new DialogCancelListener(this));
			dialog = alertBuilder.create();
			break;
			
		case 9:
			dialog = new AlertDialogBuilder(
					this)
					.setTitle(R.string.note)
					.setMessage("连接超时，是否重新请求？")
					.setPositiveButton(R.string.sure,
							new RetryOkListener(this))
					.setNegativeButton(R.string.cancel,
							new RetryCancelListener(this))
					.create();
			break;
			
		case 10:
			dialog = new AlertDialogBuilder(
					this)
					.setTitle(R.string.note)
					.setMessage("请求失败，请重新请求")
					.setPositiveButton(R.string.sure,
							new RequestFailedOkListener(this))
					.setNegativeButton(R.string.cancel,
							new RequestFailedCancelListener(this))
					.create();
			break;
			
		case 11:
			dialog = new AlertDialogBuilder(
					this)
					.setTitle(R.string.note)
					.setMessage("连接超时，请重新请求")
					.setPositiveButton(R.string.sure,
							new TimeoutOkListener(this))
					.setNegativeButton(R.string.cancel,
							new TimeoutCancelListener(this))
					.create();
			break;
		
		case 8:
			dialog = new AlertDialogBuilder(
					this)
					.setTitle(R.string.note)
					.setMessage("请求问题列表失败，请重新请求")
					.setPositiveButton(R.string.sure,
							new ReloadQuestionsOkListener(this))
					.setNegativeButton(R.string.cancel,
							new ReloadQuestionsCancelListener(this))
					.create();
			break;
		
		case 12:
			dialog = new LoadingDialogBuilder(this)
					.setMessage("请稍候······").create();
			break;

		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}
}
