/*
 * Drives a six-digit payment password panel. The constructor binds views from the given layout,
 * configures passEdit with a public key and a six-character limit, builds six masked cells, and
 * asks OldAccountManager for a private key with mHandler as the reply target. While that reply is
 * pending the loading layout shows and the body is hidden. On success the key is handed to
 * passEdit and the body is shown; on failure a toast appears and the listener's negativeClick
 * runs. Each text change redraws the cells, and once getOutput3() equals the cell count the
 * listener receives the key index joined to passEdit's encrypted output.
 */
package com.evlevio.bestpayclient.util;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.passguard.PassGuardEdit;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.bll.mananger.OldAccountManager;
import com.evlevio.bestpayclient.event.GetPrivateKeyEvent;

public class KeyboardUtil implements View.OnClickListener {
	private WindowManager globalWindow;
	/**
	 * Display height in pixels, read once here and used by getMoveHeight and isNeedMove.
	 */
	private int globalWindowHeight;
	private LinearLayout layout_parent;
	private LinearLayout loadingLayout;
	private LinearLayout pwdBodyLayout;

	private Button positiveBtn, negativeButton;
	PassGuardEdit passEdit;
	private TextView textViews[] = new TextView[6];
	private int keyboardHeight;
	/**
	 * Preferred height of the dialog body, measured once while it is still GONE.
	 */
	private int bodyLlHeight;

	private final int MOVE_DISTANCE = 20;
	private InputFinishListener inputOver;
	/**
	 * Stays null until a successful key result arrives; getInputText reads its key index.
	 */
	private GetPrivateKeyEvent event;
	private Context ctx;
	private LinearLayout keyboardView;

	public KeyboardUtil(Context ctx, InputFinishListener inputOver, View view) {
		this.ctx = ctx;
		this.inputOver = inputOver;
		globalWindow = (WindowManager) ctx
				.getSystemService(Context.WINDOW_SERVICE);
		globalWindowHeight = globalWindow.getDefaultDisplay().getHeight();
		// 密码键盘输入
		layout_parent = (LinearLayout) view.findViewById(R.id.layout_input);
		loadingLayout = (LinearLayout) view.findViewById(R.id.layout_loading);
		// The loading view stays up and the body stays hidden until onGetPrivateKeyResult swaps
		// them.
		loadingLayout.setVisibility(View.VISIBLE);

		pwdBodyLayout = (LinearLayout) view.findViewById(R.id.dialog_body);
		pwdBodyLayout.setVisibility(View.GONE);
		// Both specs of 0 mean UNSPECIFIED, so the measured height is the content's own height and
		// needs no prior layout pass.
		pwdBodyLayout.measure(0, 0);
		bodyLlHeight = pwdBodyLayout.getMeasuredHeight();
		positiveBtn = (Button) view.findViewById(R.id.positiveButton);
		negativeButton = (Button) view.findViewById(R.id.negativeButton);
		passEdit = (PassGuardEdit) view.findViewById(R.id.pass_edit);
		passEdit.setEncrypt(true);
		passEdit.setWatchOutside(true);
		passEdit.setButtonPress(true);
		// passEdit uses this key when it encrypts the typed digits.
		passEdit.setPublicKey("30818902818100bf93ed34a23e19562ddC952ed42cf83dbd8ebdaf22c55f91b67c9fe4379035c2a5e91ebd47bc4c3031d53dd61b222"
				+ "18b9a8ca1b3189817af50845b3988b5836"
				+ "728866f68da19c7aa936984b3c6162e32f"
				+ "261d72cf5f7d8df90e002d9302154572c5f387b05d7a204c"
				+ "1281327b3cbe52733ff6613a62c3b176b"
				+ "dadd03d6d79db30203010001");

		// Must not exceed textViews.length, because inputTextView writes one cell per character.
		passEdit.setMaxLength(6);
		passEdit.a(true);
		passEdit.c();
		// Read after configuration; getMoveHeight and isNeedMove use it.
		keyboardHeight = passEdit.getKeyboardHeight();

		initTextViews();
		positiveBtn.setOnClickListener(this);
		negativeButton.setOnClickListener(this);
		updatePositiveBtn();

		// Runs last so the views it later touches exist. mHandler is a field initializer, so it is
		// already built before this constructor body runs. Its no-argument Handler binds to the
		// current thread's Looper, so this constructor needs a Looper thread.
		getPrivateKey();

		passEdit.addTextChangedListener(new TextWatcher() {
			private String beforeText = "";
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				beforeText = s.toString();
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Redraws every cell from the full text length, not from the changed range.
				inputTextView(s.toString());
			}
		});

		// Touches on the cell row call passEdit.a() whenever e() is false. Returning false leaves
		// the touch unconsumed.
		layout_parent.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (passEdit.e() == false) {
					passEdit.a();
				}
				return false;
			}
		});
	}

	private void clearAll() {
		for (TextView view : textViews)
			view.setText("");
	}

	/**
	 * Scans from the last cell backwards and blanks the first filled one it finds. For example,
	 * with cells x,x,x,_,_,_ it clears index 2.
	 */
	private void deleteTextView() {
		for (int i = textViews.length - 1; i >= 0; i--) {
			TextView view = textViews[i];
			String txt_keyNum = view.getText().toString();
			if (!txt_keyNum.equals("")) {
				view.setText("");
				view.requestLayout();
				updatePositiveBtn();
				break;
			}
		}
	}

	/**
	 * The key index and the ciphertext are joined with no separator. The result depends on event,
	 * which only a successful key reply sets.
	 */
	private String getInputText() {
		// 密钥Index
		String keyIndex = event.getKeyIndex();
		// 密码密文(已由控件加密)
		String output1 = passEdit.getOutput1();
		return keyIndex + output1;
	}

	private void getPrivateKey() {
		// Clears any earlier key index while the new request is pending.
		event = null;
		OldAccountManager ceAccountManager = OldAccountManager.getInstance(ctx);
		ceAccountManager.getPrivateKey(ceAccountManager.getSaveAccount(),
				mHandler);
	}

	/**
	 * Six equal-weight cells with a 1-pixel grey divider between neighbours, so layout_parent
	 * gains 11 children.
	 */
	private void initTextViews() {
		for (int i = 0; i < textViews.length; i++) {
			textViews[i] = new TextView(ctx);
			LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.FILL_PARENT);
			llp.weight = 1;
			textViews[i].setLayoutParams(llp);
			layout_parent.addView(textViews[i]);
			textViews[i]
					.setTransformationMethod(PasswordTransformationMethod
							.getInstance());
			textViews[i].setGravity(Gravity.CENTER);
			textViews[i].setTextSize(30);
			if (i < textViews.length - 1) {
				View space = new View(ctx);
				space.setLayoutParams(new LinearLayout.LayoutParams(
						1, LinearLayout.LayoutParams.FILL_PARENT));
				space.setBackgroundColor(Color.parseColor("#A7A7A7"));
				layout_parent.addView(space);
			}
		}
	}

	/**
	 * For text of length 3, cells 0 to 2 get "x", which the password transformation shows as dots,
	 * and cells 3 to 5 stay blank.
	 */
	final void inputTextView(String text) {
		clearAll();
		for (int i = 0; i < text.length(); i++) {
			textViews[i].setText("x");
		}

		updatePositiveBtn();

	}

	/**
	 * Called from mHandler with the reply from OldAccountManager.
	 */
	final void onGetPrivateKeyResult(GetPrivateKeyEvent event) {
		if (event.isSuccess()) {
			this.event = event;
			passEdit.setCipherKey(event.getKey());
			loadingLayout.setVisibility(View.GONE);
			pwdBodyLayout.setVisibility(View.VISIBLE);
			pwdBodyLayout.requestLayout();
		} else {

			Toast.makeText(ctx, event.getMsg(), Toast.LENGTH_SHORT).show();
			// A failed key fetch reaches the listener the same way as a cancel.
			inputOver.negativeClick();
		}
	}

	/**
	 * Ignores other message codes and any payload that is not a GetPrivateKeyEvent.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// private key result posted by OldAccountManager
			case OldAccountManager.MSG_RESULT: {
				Object object = msg.obj;
				if (object instanceof GetPrivateKeyEvent) {
					GetPrivateKeyEvent event = (GetPrivateKeyEvent) object;
					onGetPrivateKeyResult(event);
				}
			}
				break;
			}
		}
	};

	/**
	 * Does not change the button. Whenever getOutput3() equals 6, it calls positiveClick at once,
	 * and it does so on each call while that stays true.
	 */
	private void updatePositiveBtn() {
		if (passEdit.getOutput3() == textViews.length) {

			inputOver.positiveClick(getInputText());
		}
	}

	/**
	 * For a screen of 1920, a body of 400 and a keyboard of 700, the result is 960 - (200 + 700) -
	 * 20 = 40. It can be negative.
	 */
	public int getMoveHeight() {
		return globalWindowHeight / 2 - (bodyLlHeight / 2 + keyboardHeight)
				- MOVE_DISTANCE;
	}

	public int getdialogHeight() {
		return bodyLlHeight;
	}

	public int getkeyboardHeight() {
		return keyboardHeight;
	}

    /**
     * Gap above a vertically centred body, compared with the keyboard height. For example, 1280/2
     * - 400/2 = 440, which is below a 500 keyboard, so the result is true.
     */
    public boolean isNeedMove() {
        int dialogHeight = globalWindowHeight / 2 - bodyLlHeight / 2;
        if (dialogHeight < keyboardHeight)
            return true;
        else
            return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.positiveButton:
                // Sends the same string that updatePositiveBtn sends when input completes.
                inputOver.positiveClick(getInputText());
                break;
            case R.id.negativeButton:
                inputOver.negativeClick();
                break;
            default:
                break;
        }
    }

	/**
	 * positiveClick gets the key index plus the ciphertext. negativeClick covers both cancel and a
	 * failed key fetch.
	 */
	public interface InputFinishListener {

		public void positiveClick(String inputText);

		public void negativeClick();

	}
}
