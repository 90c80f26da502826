/*
 * Handles a tap on a dialog row. It marks the row as selected in the adapter, redraws the list,
 * reports the pick to the owner's ChoiceCallback when the choice code matches, and then closes the
 * dialog.
 */
package com.evlevio.commonui.dialog;

import android.view.View;
import android.widget.AdapterView;

class ChoiceItemClickListener implements AdapterView.OnItemClickListener {
    final SingleChoiceDialogHelper owner;
    final ChoiceAdapter adapter;
    final int choiceCode;
    final CharSequence[] items;
    final CustomSingleChoiceDialog dialog;

    ChoiceItemClickListener(SingleChoiceDialogHelper owner, ChoiceAdapter adapter,int choiceCode,CharSequence[] items,CustomSingleChoiceDialog dialog) {
        this.owner = owner;
        this.adapter = adapter;
        this.choiceCode =choiceCode;
        this.items = items;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int index, long id) {
        adapter.setSelectedIndex(index);
        adapter.notifyDataSetChanged();
        // Only choice code 111 reaches the callback; for any other code the tap just moves the
        // checkmark and dismisses. Example: tapping index 0 sends code "1", index 0 and the first
        // item's text.
        switch (choiceCode) {
            case 111:
                 owner.listener.onChoiceSelected(String.valueOf(index + 1),
                         index, String.valueOf(items[index]));
                 break;

        }
            // This runs after the switch, so the dialog closes whatever the code.
            dialog.dismiss();

    }
}
