/*
 * Click handler that appends the current label of the RandomKeyboardView's digit3Button to the end
 * of its editText content.
 */
package com.evlevio.commonui;

import android.view.View;

class Digit3ClickListener implements View.OnClickListener {
    final RandomKeyboardView keyboard;

    Digit3ClickListener(RandomKeyboardView randomkeyboardview) {
        this.keyboard = randomkeyboardview;
    }

    public void onClick(View view) {
        keyboard.editText.getSelectionStart();
        String s = keyboard.digit3Button.getText().toString();
        // The whole text is replaced by the old content plus the label, so an empty field simply
        // becomes the label.
        keyboard.editText.setText((new StringBuilder()).append(keyboard.editText
                .getText().toString()).append(s).toString());
    }
}
