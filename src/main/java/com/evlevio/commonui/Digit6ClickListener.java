/*
 * Click handler that appends the current label of the RandomKeyboardView's digit6Button to the end
 * of its editText content.
 */
package com.evlevio.commonui;

import android.view.View;

class Digit6ClickListener implements View.OnClickListener {
    final RandomKeyboardView keyboard;

    Digit6ClickListener(RandomKeyboardView randomkeyboardview) {
        this.keyboard = randomkeyboardview;
    }

    public void onClick(View view) {
        keyboard.editText.getSelectionStart();
        // The label is read on every click, so any later change to the button's text is what gets
        // typed.
        String s = keyboard.digit6Button.getText().toString();
        keyboard.editText.setText((new StringBuilder()).append(keyboard.editText
                .getText().toString()).append(s).toString());
    }
}
