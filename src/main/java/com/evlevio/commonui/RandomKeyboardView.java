/*
 * Numeric keypad, inflated into this layout, whose ten digit keys can be relabelled in random
 * order for entry into a target EditText. Each digit listener appends its own button's current
 * label to editText, and the finish listener dismisses popupWindow, so setEditText (or the
 * EditText constructor) and setPop must come first. shuffleDigits takes a permutation of 0 to 9
 * from getRandomNum and writes it onto the keys.
 */
package com.evlevio.commonui;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.evlevio.resources.IdResources;
import com.evlevio.resources.LayoutResources;

import java.util.Random;

public class RandomKeyboardView extends LinearLayout {

	/**
	 * Target field read and rewritten by the digit listeners; null after the AttributeSet
	 * constructor until setEditText is called.
	 */
	EditText editText;

	private Editable editable;

	/**
	 * Dismissed by FinishClickListener; stays null until setPop.
	 */
	PopupWindow popupWindow;

	Button digit1Button;
	Button digit2Button;
	Button digit3Button;
	Button digit4Button;
	Button digit5Button;
	Button digit6Button;
	Button digit7Button;
	Button digit8Button;
	Button digit9Button;
	Button digit0Button;
	private Button deleteButton;
	private Button finishButton;

	private View nextFocusView;

	public RandomKeyboardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(LayoutResources.random_keyboard, this);
		initButtons();
	}

	public RandomKeyboardView(Context context, EditText editText) {
		super(context, null);
		LayoutInflater.from(context).inflate(LayoutResources.random_keyboard, this);
		this.editText = editText;
		editable = editText.getEditableText();
		initButtons();
	}

	private void initButtons() {
		digit0Button = (Button) this.findViewById(IdResources.payment_dial_num0_btn);
		digit1Button = (Button) this.findViewById(IdResources.payment_dial_num1_btn);
		digit2Button = (Button) this.findViewById(IdResources.payment_dial_num2_btn);
		digit3Button = (Button) this.findViewById(IdResources.payment_dial_num3_btn);
		digit4Button = (Button) this.findViewById(IdResources.payment_dial_num4_btn);
		digit5Button = (Button) this.findViewById(IdResources.payment_dial_num5_btn);
		digit6Button = (Button) this.findViewById(IdResources.payment_dial_num6_btn);
		digit7Button = (Button) this.findViewById(IdResources.payment_dial_num7_btn);
		digit8Button = (Button) this.findViewById(IdResources.payment_dial_num8_btn);
		digit9Button = (Button) this.findViewById(IdResources.payment_dial_num9_btn);
		deleteButton = (Button) this.findViewById(IdResources.payment_dial_num_delete_btn);
		finishButton = (Button) this.findViewById(IdResources.payment_dial_num_finish_btn);

		digit0Button.setOnClickListener(new Digit0ClickListener(this));
		digit1Button.setOnClickListener(new Digit1ClickListener(this));
		digit2Button.setOnClickListener(new Digit2ClickListener(this));
		digit3Button.setOnClickListener(new Digit3ClickListener(this));
		digit4Button.setOnClickListener(new Digit4ClickListener(this));
		digit5Button.setOnClickListener(new Digit5ClickListener(this));
		digit6Button.setOnClickListener(new Digit6ClickListener(this));
		digit7Button.setOnClickListener(new Digit7ClickListener(this));
		digit8Button.setOnClickListener(new Digit8ClickListener(this));
		digit9Button.setOnClickListener(new Digit9ClickListener(this));
		deleteButton.setOnClickListener(new DeleteClickListener(this));
		finishButton.setOnClickListener(new FinishClickListener(this));
	}

	/**
	 * Returns a random ordering of 0 to 9. queue starts all zero, so a zero can never pass the
	 * duplicate test; instead its first draw ends the retry loop and leaves the default 0 at the
	 * current index, and flag makes every later zero a plain duplicate. Any other draw is kept
	 * only if not yet present. E.g. draws 3, 0, 0, 7 give queue[0]=3 and queue[1]=0, then reject
	 * the second 0 and set queue[2]=7.
	 */
	private int[] getRandomNum() {
		Random rand = new Random();
		int n = 10;
		int m = 10;
		int flag = 1;// 0 只在首次抽到时占用当前位（数组默认值即为0）
		int queue[] = new int[n];
		for (int i = 0; i < n; i++) {
			int loop = 1;
			// Retries until a new value is stored or zero is taken; with nine non-zero values for
			// ten slots, the result holds each digit exactly once.
			while (loop != 0) {
				int temp = rand.nextInt(m);
				boolean sucess = true;
				if (temp == 0 && flag != 0) {
					flag = 0;
					loop = 0;
				}
				for (int j = 0; j < n; j++) {
					if (temp == queue[j]) {
						sucess = false;
						break;
					}
					sucess = true;
				}
				if (sucess) {
					queue[i] = temp;
					break;
				}
			}
		}
		return queue;
	}

	/**
	 * The key at position N shows nums[N], and because the listeners append labels, the digit
	 * typed follows the label, not the position.
	 */
	public void shuffleDigits() {
		int[] nums = getRandomNum();
		digit0Button.setText("" + nums[0]);
		digit1Button.setText("" + nums[1]);
		digit2Button.setText("" + nums[2]);
		digit3Button.setText("" + nums[3]);
		digit4Button.setText("" + nums[4]);
		digit5Button.setText("" + nums[5]);
		digit6Button.setText("" + nums[6]);
		digit7Button.setText("" + nums[7]);
		digit8Button.setText("" + nums[8]);
		digit9Button.setText("" + nums[9]);
	}

	public void setEditText(EditText editText) {
		this.editText = editText;
		editable = editText.getEditableText();
	}

	/**
	 * 设置下一个焦点控件
	 */
	public void setNextFocusView(View nextFocusView) {
		this.nextFocusView = nextFocusView;
	}

	public void setPop(PopupWindow popupWindow) {
		this.popupWindow = popupWindow;
	}

}
