/*
 * Relies on the order of the three TextWatcher callbacks. beforeTextChanged records the old length
 * and empties the buffer, onTextChanged copies the new text in and decides whether to reformat,
 * and afterTextChanged strips and reinserts spaces, then writes the text back with an adjusted
 * cursor. The reformat flag stops the watcher's own setText from triggering a second format.
 */
package com.evlevio.bestpayclient.account.fragment;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * Formats the account input as "xxx xxxx xxxx" while keeping the cursor in place.
 */
class PhoneSpacingTextWatcher implements TextWatcher {
    final LoginByPwdFragment fragment;
    int previousLength;
    int currentLength;
    /**
     * This is true from an onTextChanged that changed the length of text over 3 characters until
     * the afterTextChanged that applies the format.
     */
    boolean reformat;
    int cursor;
    /**
     * Holds a copy of the new text. It is emptied in beforeTextChanged and filled in
     * onTextChanged, so afterTextChanged works on exactly the edited text.
     */
    private StringBuffer buffer;
    int spaceCount;
    private char[] chars;

    PhoneSpacingTextWatcher(final LoginByPwdFragment fragment) {
        this.fragment = fragment;
        previousLength = 0;
        currentLength = 0;
        reformat = false;
        cursor = 0;
        buffer = new StringBuffer();
        spaceCount = 0;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (reformat) {
            // This is the cursor position right after the user's edit, read before the text is
            // replaced.
            cursor = fragment.accountEdit.getSelectionEnd();
            int index = 0;
            // Removes every space. index advances only when nothing was deleted, so runs of
            // consecutive spaces are all removed.
            while (index < buffer.length()) {
                if (buffer.charAt(index) == ' ') {
                    buffer.deleteCharAt(index);
                } else {
                    ++index;
                }
            }
            int p = 0;
            List<Integer> list = new ArrayList<>();
            // Spaces go at indexes 3 and 8 of the growing buffer: "12345678901" becomes "123 4567
            // 8901", because after the first insert the eighth digit sits at index 8. list records
            // 4 and 9, the positions just after each space.
            for (int i = 0; i < buffer.length(); i++) {
                if (i == 3 || i == 8) {
                    buffer.insert(i, ' ');
                    p++;
                    list.add(i + 1);
                }
            }
            // A cursor right after an inserted space moves past it when text grew and before it
            // when text shrank. For example, typing a 4th digit after "123" gives "123 4", and the
            // cursor goes from 4 to 5.
            if (list.contains(cursor)) {
                if (previousLength < currentLength) {
                    cursor++;
                } else {
                    cursor--;
                }
            }
            chars = new char[buffer.length()];
            buffer.getChars(0, buffer.length(), chars, 0);
            String str = buffer.toString();
            if (cursor > str.length()) {
                cursor = str.length();
            } else if (cursor < 0) {
                cursor = 0;
            }
            fragment.accountEdit.setText(str);
            if (cursor <= fragment.accountEdit.length()) {
                fragment.accountEdit.setSelection(cursor);
            } else {
                fragment.accountEdit.setSelection(fragment.accountEdit.length());
            }
            // Cleared only after setText, so the nested callbacks fired by setText see reformat
            // still true and skip formatting.
            reformat = false;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // The old length is later compared with currentLength to tell an insertion from a
        // deletion.
        previousLength = s.length();
        if (buffer.length() > 0)
            buffer.delete(0, buffer.length());
        spaceCount = 0;
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) == ' ') {
                spaceCount++;
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String phoneNum = fragment.accountEdit.getText().toString();
        // Runs on every change, including the one made by this watcher's own setText.
        fragment.updateLoginButton();
        currentLength = s.length();
        buffer.append(s.toString());
        // Text of 3 characters or fewer is left alone. Because of the !reformat test, the nested
        // call from this watcher's own setText clears the flag instead of setting it, which ends
        // the cycle.
        if (currentLength != previousLength && currentLength > 3 && !reformat) {
            reformat = true;
        } else {
            reformat = false;
        }
    }
}
