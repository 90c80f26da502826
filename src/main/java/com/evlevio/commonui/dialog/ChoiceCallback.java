/*
 * Receives a single-choice pick: a one-based code string, the zero-based index and the item text.
 */
package com.evlevio.commonui.dialog;

public abstract interface ChoiceCallback {

    public abstract void onChoiceSelected(String choiceCode,
                                          int selectedIndex, String desc);
}
