/*
 * Click handler that appends the current label of the RandomKeyboardView's digit2Button to the end
 * of its editText content.
 */
package com.evlevio.commonui;

import android.view.View;

class Digit2ClickListener implements View.OnClickListener {
    final RandomKeyboardView keyboard;

    Digit2ClickListener(RandomKeyboardView randomkeyboardview) {
        this.keyboard = randomkeyboardview;
    }

    public void onClick(View view) {
        keyboard.editText.getSelectionStart();
        // The label is read on every click, so any later change to the button's text is what gets
        // typed.
        String s = keyboard.digit2Button.getText().toString();
        keyboard.editText.setText((new StringBuilder()).append(keyboard.editText
                .getText().toString()).append(s).toString());
    }
}
