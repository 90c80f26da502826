/*
 * Reformats the bind-card phone field into groups of 3, 4 and 4 digits as the user types, and
 * keeps the submit button in step with whether 11 digits are present. beforeTextChanged records
 * the old length and space count, onTextChanged copies the new text into a shared buffer and
 * decides whether to reformat, and afterTextChanged rewrites the field from that buffer. The
 * setText inside afterTextChanged runs all three callbacks again while formatPending is still
 * true, so onTextChanged clears the flag and the nested pass only revalidates.
 */
package com.evlevio.bestpayclient.account.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.evlevio.util.DeviceInfo;

/**
 * Formats phone number input as: 3-4-4 pattern (e.g., "138 1234 5678").
 * Manages cursor position and spaces during text editing.
 */
class PhoneNumberFormatWatcher implements TextWatcher {
    final AccountBindCardNextActivity activity;
    private char[] charBuffer;
    int lastLength;
    int currentLength;
    /**
     * True from an onTextChanged that saw a real length change until the end of the matching
     * reformat in afterTextChanged.
     */
    boolean formatPending;
    int cursorPosition;
    /**
     * Holds the post-edit text; it is emptied before and refilled during every edit, and
     * afterTextChanged strips and reinserts spaces in place.
     */
    private StringBuffer textBuffer;
    /**
     * Spaces in the text before the edit, compared with the spaces the reformat inserts to move
     * the cursor past new ones.
     */
    int spaceCount;
    // "138 1234 5678": 11 digits and two spaces.
    private final int maxLength = 13;

    PhoneNumberFormatWatcher(AccountBindCardNextActivity activity) {
        this.activity = activity;
        this.lastLength = 0;
        this.currentLength = 0;
        this.formatPending = false;
        this.cursorPosition = 0;
        this.textBuffer = new StringBuffer();
        this.spaceCount = 0;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (this.formatPending) {
            this.cursorPosition = activity.phoneEdit.getSelectionEnd();
            int i = 0;
            // Strips every space; i advances only when nothing was deleted, so two spaces in a row
            // are both removed.
            while (i < this.textBuffer.length()) {
                if (this.textBuffer.charAt(i) == ' ') {
                    this.textBuffer.deleteCharAt(i);
                } else {
                    i++;
                }
            }
            int insertedSpaces = 0;
            // The loop bound reads the growing length, so the space at index 8 is placed only
            // after the one at 3. For example, 13812345 becomes 138 12345, then 138 1234 5.
            for (int j = 0; j < this.textBuffer.length(); j++) {
                if (j == 3 || j == 8) {
                    this.textBuffer.insert(j, ' ');
                    insertedSpaces++;
                }
            }
            // Example: typing 5 after 138 1234 goes from one space to two, so the cursor moves
            // from 9 to 10, behind the new space.
            if (insertedSpaces > this.spaceCount) {
                this.cursorPosition += insertedSpaces - this.spaceCount;
            }
            this.charBuffer = new char[this.textBuffer.length()];
            this.textBuffer.getChars(0, this.textBuffer.length(), this.charBuffer, 0);
            String formatted = this.textBuffer.toString();
            // Example: deleting the 1 from 138 1 leaves 138 with its trailing space stripped, so
            // cursor 4 is clamped to 3.
            if (this.cursorPosition > formatted.length()) {
                this.cursorPosition = formatted.length();
            } else if (this.cursorPosition < 0) {
                this.cursorPosition = 0;
            }
            // Text longer than maxLength is cut at the cursor and the cursor is kept at
            // that limit.
            if (this.cursorPosition > maxLength) {
                activity.phoneEdit.setSelection(maxLength);
                this.textBuffer.delete(maxLength, this.cursorPosition);
                formatted = this.textBuffer.toString();
            }
            // Text still longer than maxLength after an edit before the limit loses its tail.
            if (this.textBuffer.length() > maxLength) {
                this.textBuffer.delete(maxLength, this.textBuffer.length());
                formatted = this.textBuffer.toString();
            }
            activity.phoneEdit.setText(formatted);
            // A cursor past the limit is pinned to 13, the end of a full 138 1234 5678.
            if (this.cursorPosition <= maxLength) {
                activity.phoneEdit.setSelection(this.cursorPosition);
            } else {
                activity.phoneEdit.setSelection(maxLength);
            }
            this.formatPending = false;
        }

        // Phone number editing state logic
        String phoneText = DeviceInfo.removeWhitespace(activity.phoneEdit.getText().toString());
        int retryCount = phoneText.length();
        if (retryCount == 11) {
            activity.phoneOk = true;
            boolean unusedFlag = activity.checkAllTrue(
                activity.nameLocked, activity.personIdLocked,
                activity.phoneOk, activity.agreementChecked);
            activity.setSubmitEnabled(
                activity.checkAgreement(activity.cardType, unusedFlag,
                    activity.cvv2Ok, activity.validityOk),
                activity.submitButton);
        } else if (retryCount <= 0 || retryCount >= 11) {
            activity.phoneOk = false;
            activity.setSubmitEnabled(false, activity.submitButton);
        } else {
            activity.phoneOk = false;
            activity.setSubmitEnabled(false, activity.submitButton);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        // Runs before each edit: empties the buffer for onTextChanged to refill and counts the
        // spaces currently present.
        this.lastLength = charSequence.length();
        if (this.textBuffer.length() > 0) {
            this.textBuffer.delete(0, this.textBuffer.length());
        }
        this.spaceCount = 0;
        for (int i = 0; i < charSequence.length(); i++) {
            if (charSequence.charAt(i) == ' ') {
                this.spaceCount++;
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        this.currentLength = charSequence.length();
        this.textBuffer.append(charSequence.toString());
        // Skips the reformat when the length is unchanged, when at most three characters remain
        // (no space is needed yet), or when a reformat is already pending, as for the setText
        // issued by afterTextChanged.
        if (this.currentLength == this.lastLength || this.currentLength <= 3 || this.formatPending) {
            this.formatPending = false;
        } else {
            this.formatPending = true;
        }
    }
}
