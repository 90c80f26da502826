/*
 * Supplies the rows of the single-choice list, each showing one item's text with a checked or
 * unchecked icon depending on whether its position equals the selected index.
 * SingleChoiceDialogHelper creates it with the starting index. ChoiceItemClickListener then
 * updates that index and calls notifyDataSetChanged, so every visible row redraws its icon. Rows
 * are recycled through a ChoiceViewHolder stored in each row view's tag.
 */
package com.evlevio.commonui.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlevio.resources.DrawableResources;
import com.evlevio.resources.IdResources;
import com.evlevio.resources.LayoutResources;

/**
 * 选择框适配器
 *
 */
class ChoiceAdapter extends BaseAdapter {
    /**
     * Its context is used to inflate each row layout.
     */
    final SingleChoiceDialogHelper owner;
    private CharSequence[] items;
    /**
     * Position drawn with the checked icon; -1, or any index outside the items, leaves every row
     * unchecked.
     */
    private int selectedIndex = -1;


    public ChoiceAdapter(SingleChoiceDialogHelper owner, CharSequence[] items, int selectedIndex) {
        super();
        this.owner = owner;
        this.items = items;
        this.selectedIndex = selectedIndex;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    @Override
    public int getCount() {
        // A null or empty array yields zero rows, so the list shows nothing.
        if (items != null && items.length > 0) {
            return items.length;
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the item text; ChoiceItemClickListener reads the text
        // from its own copy of the array instead.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ChoiceViewHolder holder = null;
        // A fresh row is inflated and its two child views are cached in a holder set as the tag; a
        // recycled row reuses that holder, so findViewById runs once per row view.
        if (convertView == null) {
            convertView = LayoutInflater.from(owner.context).inflate(LayoutResources.dialog_single_choice_item, null);
            holder = new ChoiceViewHolder(owner);
            holder.title = ((TextView) convertView.findViewById(IdResources.dialog_single_choice_title));
            holder.icon = ((ImageView) convertView.findViewById(IdResources.dialog_single_choice_img));
            convertView.setTag(holder);
        } else {
            holder = (ChoiceViewHolder) convertView.getTag();
        }
        CharSequence item = null;
        if (items != null && items.length > 0) {
            item = items[position];
        }
        if (item == null) {
            convertView = null;
        } else {
            holder.title.setText(item);
            // Example: with selectedIndex 2, only the row at position 2 gets the yes icon, and
            // rows 0, 1 and 3 get the no icon.
            if (selectedIndex == position) {
                holder.icon.setImageResource(DrawableResources.dialog_single_choice_yes);
            } else {
                holder.icon.setImageResource(DrawableResources.dialog_single_choice_no);
            }
        }
        return convertView;
    }
}
