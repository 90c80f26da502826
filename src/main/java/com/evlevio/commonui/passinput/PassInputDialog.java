/*
 * Drives a six-cell payment password panel built over a caller-supplied view. The constructor
 * configures the PassGuardEdit, draws the cells, shows the loading layout and sends a key request.
 * PassNetCallback later stores the response, sets the cipher key and swaps in the body.
 * PassTextWatcher feeds each edit into onInputChanged, which redraws the cells and reports a
 * result once six characters are entered. PassResult combines the response index with the field
 * output, so the response must have arrived before any result is built.
 */
package com.evlevio.commonui.passinput;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.passguard.PassGuardEdit;

import com.evlevio.bestpayclient.network.BestPayApi;
import com.evlevio.bestpayclient.network.bean.request.SessionRequest;
import com.evlevio.bestpayclient.network.bean.response.QueryResultResponse;
import com.evlevio.resources.IdResources;

public class PassInputDialog implements View.OnClickListener {

	private int screenHeight;
	PassInputCallback callback;
	Context context;
	private WindowManager windowManager;
	PassGuardEdit passEdit;
	private int keyboardHeight;
	private String account;
	private String sessionKey;
	private Button positiveButton;
	private Button negativeButton;
	QueryResultResponse response;
	/**
	 * Its length of 6 sets the cell count and also the completion length checked in checkComplete.
	 */
	private TextView[] dots = new TextView[6];
	private final int margin = 20;

	private LinearLayout inputLayout;
	LinearLayout bodyLayout;
	LinearLayout loadingLayout;
	private int bodyHeight;

	public PassInputDialog(Context context, String account, String sessionKey, PassInputCallback callback, View view) {
		this.context = context;
		this.callback = callback;
		this.account = account;
		this.sessionKey = sessionKey;
		windowManager = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
		screenHeight = windowManager.getDefaultDisplay().getHeight();
		inputLayout = (LinearLayout) view.findViewById(IdResources.layout_input);
		loadingLayout = (LinearLayout) view.findViewById(IdResources.layout_loading);
		// The body stays hidden until PassNetCallback receives the key response and swaps the two
		// layouts.
		loadingLayout.setVisibility(View.VISIBLE);
		bodyLayout = (LinearLayout) view.findViewById(IdResources.dialog_body);
		bodyLayout.setVisibility(View.GONE);
		// measure(0, 0) passes UNSPECIFIED specs, so bodyHeight is the body's natural height even
		// while it is GONE. The overlap and offset math below depends on it.
		bodyLayout.measure(0, 0);
		bodyHeight = bodyLayout.getMeasuredHeight();

		positiveButton = (Button) view.findViewById(IdResources.positiveButton);
		negativeButton = (Button) view.findViewById(IdResources.negativeButton);
		passEdit = (PassGuardEdit) view.findViewById(IdResources.pass_edit);
		PassGuardEdit.setLicense("Ykg0aVI0VnUweHVaFQM2QaV6QyiypzHAgbP2zO9jEWPukFG4RdLXF0A6QMpDkzzoIip2f7C5l9T2RCebJJHhWm2mGbFseUJlZ4TIDzAzLTvsG2WIEGj0IjraDktHExMLF15ie2l0LtsjLTeIA5p3dshZHDaNWh43nTRjhrGzAiLRI5m8HI0zWDNlCTAqQ4oSbTBLdQzRwWsBE9hQL3USVSH5dtwoMk6TJVZDDNhbtUNwFdAbMwB1pYUnDoO4IDV8CqkdpBdmoZQxfy9iLgMoOr1caFTyAu8xSCN1FcSgYTHnQXTxBehcjg70TGS6HEQoBzMjEEE1DPFhKfM4");
		passEdit.setEncrypt(true);
		passEdit.setWatchOutside(true);
		passEdit.setButtonPress(true);
		passEdit.setPublicKey("30818902818100bf93ed34a23e19562ddC952ed42cf83dbd8ebdaf22c55f91b67c9fe4379035c2a5e91ebd47bc4c3031d53dd61b22218b9a8ca1b3189817af50845b3988b5836728866f68da19c7aa936984b3c6162e32f261d72cf5f7d8df90e002d9302154572c5f387b05d7a204c1281327b3cbe52733ff6613a62c3b176bdadd03d6d79db30203010001");
		passEdit.setMaxLength(6);
		passEdit.a(true);
		passEdit.c();
		// Read only after the field has been configured, because the keyboard height is taken from
		// the field.
		keyboardHeight = passEdit.getKeyboardHeight();
		createDots();
		positiveButton.setOnClickListener(this);
		negativeButton.setOnClickListener(this);
		checkComplete();
		// The request is sent before the text and touch listeners are attached. Its callback runs
		// later and assigns response.
		sendRequest();
		passEdit.addTextChangedListener(new PassTextWatcher(this));
		inputLayout.setOnTouchListener(new PassTouchListener(this));
	}

	/**
	 * The cells are redrawn from scratch on every change. For example, a 3-character string clears
	 * all six cells and then sets cells 0 to 2 to "x", which the password transformation masks.
	 */
	final void onInputChanged(String s) {
		clearDots();
		for (int i = 0; i < s.length(); i++) {
			dots[i].setText("x");
		}
		checkComplete();
	}

	// 会话密钥为空或不足32位时使用默认值
	private String getSessionKey() {
		if (TextUtils.isEmpty(sessionKey) || sessionKey.length() < 32) {
			return "874219EA54313C73057B20390195CC7C7459E152F56984FB1CABB39DDE931AE546055808E8B30C305C87895F55B404F1F503993E5083B7DFCD258D7BB2E68EC3507DC9B544B7EEA09E8D329AF67CEEB3F3F6D56452FE6C6D8DE94C98381E5D84A29AF3C42709927AED6BB980A6AC026F217DBA7E09600D73F5C266B1E51997CE";
		}
		return sessionKey;
	}

	/**
	 * 请求支付密码键盘的密钥
	 */
	private void sendRequest() {
		String sessionKey = getSessionKey();
		SessionRequest req = new SessionRequest(context, "");
		req.setProductNo(account);
		req.setSessionKey(sessionKey);
		// PassNetCallback writes the response and cipher key back into this dialog's fields.
		BestPayApi.getInstance(context).querySignRandomNum(req, new PassNetCallback(this));
	}

	// 生成6个输入黑点
	private void createDots() {
		// The cells are interleaved with 1-pixel grey separators. Six cells and five lines give 11
		// children added to inputLayout.
		for (int i = 0; i < dots.length; i++) {
			dots[i] = new TextView(context);
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			param.weight = 1;
			dots[i].setLayoutParams(param);
			inputLayout.addView(dots[i]);
			dots[i].setTransformationMethod(PasswordTransformationMethod.getInstance());
			dots[i].setGravity(Gravity.CENTER);
			dots[i].setTextSize(30);
			if (i < dots.length - 1) {
				View line = new View(context);
				line.setLayoutParams(new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT));
				line.setBackgroundColor(Color.parseColor("#A7A7A7"));
				inputLayout.addView(line);
			}
		}
	}

	private void clearDots() {
		for (TextView textView : dots) {
			textView.setText("");
		}
	}

	private void checkComplete() {
		int length = passEdit.getOutput3();
		// Completion is detected from the field's getOutput3() rather than from the watched text.
		// Reaching 6 reports a result without a button press.
		if (length == dots.length) {
			callback.positiveClick(buildResult());
		}
	}

	private PassResult buildResult() {
		PassResult result = new PassResult(this);
		// Uses the result index of the key response, not the session key passed to the
		// constructor.
		result.setSessionKey(response.getResultIndex());
		result.setPassword(passEdit.getOutput1());
		return result;
	}

	public boolean isKeyboardOverlapping() {
		// Example: screen 1920, body 600 and keyboard 800 give 960 - 300 = 660, which is less than
		// 800, so this returns true.
		if (this.screenHeight / 2 - bodyHeight / 2 < this.keyboardHeight)
			return true;
		return false;
	}

	public int computeOffset() {
		// Same numbers with margin 20: 960 - (300 + 800) - 20 = -160. The result turns negative
		// whenever the keyboard overlaps.
		return this.screenHeight / 2 - (bodyHeight / 2 + this.keyboardHeight) - this.margin;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == IdResources.positiveButton) {
			callback.positiveClick(buildResult());
		} else if (id == IdResources.negativeButton) {
			callback.negativeClick();
		}
	}
	
}
