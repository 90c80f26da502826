/*
 * Formats a card-number field into groups of four digits separated by spaces as the user types.
 * beforeTextChanged clears the shared buffer and counts the existing spaces. onTextChanged copies
 * the new text into the buffer and arms the formatting flag. afterTextChanged rebuilds the
 * spacing, moves the cursor, caps the text at the activity's defaultValue and writes it back.
 */
package com.evlevio.bestpayclient.account.activity;

import android.text.Editable;
import android.text.TextWatcher;

class CardNumberWatcher implements TextWatcher {
    final AddBindCardActivity activity;
    int previousLength;
    int currentLength;
    boolean formatting;
    int cursor;
    private StringBuffer buffer;
    private char[] chars;
    int spaceCount;

    CardNumberWatcher(AddBindCardActivity activity) {
        this.activity = activity;
        previousLength = 0;
        currentLength = 0;
        formatting = false;
        cursor = 0;
        buffer = new StringBuffer();
        spaceCount = 0;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // formatting is still true while setText below re-enters this watcher, so the nested
        // onTextChanged resets it to false and the nested pass skips formatting instead of
        // recursing.
        if (formatting) {
            cursor = activity.cardNumEdit.getSelectionEnd();
            int i = 0;
            while (i < buffer.length()) {
                if (buffer.charAt(i) == ' ') {
                    buffer.deleteCharAt(i);
                } else {
                    i++;
                }
            }
            int spaceCountInserted = 0;
            int j = 0;
            while (j < buffer.length()) {
                // Spaces land at positions 4, 9, 14 and 19 once the earlier ones are in place; for
                // "12345678" a space goes in at 4, giving "1234 5678".
                if (j == 4 || j == 9 || j == 14 || j == 19) {
                    buffer.insert(j, ' ');
                    spaceCountInserted++;
                }
                j++;
            }
            // The cursor moves right only when a new space appeared: after "1234", typing a fifth
            // digit leaves the cursor at 5, and it becomes 6 in "1234 5".
            if (spaceCountInserted > spaceCount) {
                cursor += spaceCountInserted - spaceCount;
            }
            chars = new char[buffer.length()];
            buffer.getChars(0, buffer.length(), chars, 0);
            String text = buffer.toString();
            if (cursor > text.length()) {
                cursor = text.length();
            } else if (cursor < 0) {
                cursor = 0;
            }
            // Characters between defaultValue and the cursor are removed, so typing past that
            // length is undone.
            if (cursor > activity.defaultValue) {
                activity.cardNumEdit.setSelection(activity.defaultValue);
                buffer.delete(activity.defaultValue, cursor);
                text = buffer.toString();
            }
            activity.cardNumEdit.setText(text);
            if (cursor <= activity.defaultValue) {
                activity.cardNumEdit.setSelection(cursor);
            } else {
                activity.cardNumEdit.setSelection(activity.defaultValue);
            }
            formatting = false;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        previousLength = s.length();
        if (buffer.length() > 0) {
            buffer.delete(0, buffer.length());
        }
        spaceCount = 0;
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) == ' ') {
                spaceCount++;
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        currentLength = s.length();
        buffer.append(s.toString());
        if (currentLength != previousLength && currentLength > 3 && !formatting) {
            formatting = true;
        } else {
            formatting = false;
        }
    }
}
