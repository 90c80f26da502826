/*
 * Builds and shows a cancelable dialog whose body is a ListView of string choices. The helper
 * holds the context and the ChoiceCallback, which the adapter and row listener read back through
 * their owner field. Each call converts the items, wires a ChoiceAdapter with the preselected
 * index and builds the dialog. Only after creating the dialog does it attach the click listener,
 * which needs the dialog so it can dismiss it.
 */
package com.evlevio.commonui.dialog;

import android.content.Context;
import android.widget.ListView;

import com.evlevio.resources.DimenResources;

import java.util.ArrayList;

/**
 * 单项选择对话框
 *
 */
public class SingleChoiceDialogHelper {
    Context context;//上下文
    /**
     * Called by ChoiceItemClickListener when the user picks a row with choice code 111.
     */
    ChoiceCallback listener;

    public SingleChoiceDialogHelper(Context context, ChoiceCallback listener) {
        this.context = context;
        this.listener = listener;
    }


    /**
     * Copies the list into an array. A null list gives null, which the adapter treats as zero
     * rows, and a null element stays null in its slot.
     */
    private CharSequence[] toCharSequences(
            ArrayList<String> items) {
        CharSequence[] arr = null;
        if (items == null) {
            arr = null;
        } else {
            arr = new CharSequence[items.size()];
            for (int i = 0; i < arr.length; i++) {
                Object item = items.get(i);
                if (item instanceof String) {
                    arr[i] = (String) item;
                }
            }
        }
        return arr;
    }


    /**
     * 显示单项选择对话框
     *
     * @param items       选择数据
     * @param title       标题
     * @param choiceCode  选择类型码
     * @param checkedItem 默认选择
     */
    public void showSingleChoiceDialog(ArrayList<String> items,
                                       String title, final int choiceCode, int checkedItem) {
        CustomSingleChoiceDialogBuilder customBuilder = new CustomSingleChoiceDialogBuilder(
                context);
        final CharSequence[] choiceitems = toCharSequences(items);
        ListView lv_items = new ListView(context);
        lv_items.setDivider(null);// 去掉分割线
        // checkedItem is the zero-based row shown checked at first; -1 checks none.
        final ChoiceAdapter adapter = new ChoiceAdapter(this,
                choiceitems, checkedItem);
        // Bottom padding is read from a dimension resource and cut to whole pixels by the int
        // cast.
        lv_items.setPadding(0, 0, 0,
                (int) context.getResources().getDimension(
                        DimenResources.dialog_bottom_dimen));
        // A transparent selector hides the press highlight, leaving the icon as the only selection
        // cue.
        lv_items.setSelector(android.R.color.transparent);
        lv_items.setAdapter(adapter);

        customBuilder.setTitle(title).setCustomContent(lv_items)
                .setCancelable(true).setOnCancelListener(new OwnerDismissOnCancelListener(this));
        final CustomSingleChoiceDialog dialog = customBuilder.create();
        // Set after create() because the listener holds the dialog in order to dismiss it on a
        // tap.
        lv_items.setOnItemClickListener(new ChoiceItemClickListener(this,adapter,choiceCode,choiceitems,dialog));
        dialog.show();
    }

}
