/*
 * Keeps the security answer field to acceptable characters. beforeTextChanged re-arms allowChange
 * and saves the cursor. onTextChanged treats a cursor jump of more than one as a multi-character
 * insert and rejects it with a toast when isChineseOrAlphanumeric fails. afterTextChanged then
 * deletes the rejected span and strips spaces.
 */
package com.evlevio.bestpayclient.account.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.evlevio.bestpayclient.account.StringResourceIds;
import com.evlevio.log.Logger;
import com.evlevio.util.Toaster;

class SecurityInputWatcher implements TextWatcher {
    final AccountSecurityActivity activity;
    private boolean allowChange;
    private int lastSelectionStart;
    private int cursorDelta;

    SecurityInputWatcher(AccountSecurityActivity activity) {
        this.activity = activity;
        allowChange = true;
        lastSelectionStart = 0;
        cursorDelta = 0;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        int cursor = activity.answerEdit.getSelectionStart();
        int end = activity.answerEdit.getSelectionEnd();
        // Moves the cursor back to one past the start of the insert: with the cursor at 2, pasting
        // three characters gives selection 5 and delta 3, so cursor becomes 3; delete(2, 5) below
        // then removes the whole paste and the cursor returns to 2.
        if (cursorDelta > 1) {
            cursor = cursor - cursorDelta + 1;
        }
        if (cursor > 0 && !allowChange) {
            editable.delete(cursor - 1, end);
            int restoredCursor = cursor - 1;
            activity.answerEdit.setText(editable);
            Logger.notice("sys", "光标位置:" + restoredCursor);
            activity.answerEdit.setSelection(restoredCursor);
        }
        if (editable.length() > 0 && editable.toString().contains(" ")) {
            String cleaned = editable.toString().replaceAll(" ", "");
            // Assumes one space was just typed before the cursor: typing a space at index 3 leaves
            // the cursor at 4, and after removal it goes back to 3.
            int cleanedCursor = cursor - 1;
            activity.answerEdit.setText(cleaned);
            activity.answerEdit.setSelection(cleanedCursor);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        allowChange = true;
        lastSelectionStart = activity.answerEdit.getSelectionStart();
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        String currentText = activity.answerEdit.getText().toString();
        // Empty text skips the check, and any exception while slicing the inserted text also
        // leaves allowChange true.
        if (currentText == null || currentText.length() <= 0) {
            return;
        }
        try {
            int currentSelectionStart = activity.answerEdit.getSelectionStart();
            cursorDelta = currentSelectionStart - lastSelectionStart;
            if (cursorDelta > 1) {
                String insertedToken = currentText.substring(lastSelectionStart, lastSelectionStart + cursorDelta);
                if (!AccountSecurityActivity.isChineseOrAlphanumeric(insertedToken)) {
                    allowChange = false;
                    Toaster.showShort(activity.context, activity.getResources().getString(StringResourceIds.hint_input_correct_security));
                }
            }
        } catch (Exception e) {
            return;
        }
    }
}
