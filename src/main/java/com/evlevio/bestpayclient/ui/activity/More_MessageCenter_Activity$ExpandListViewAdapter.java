package com.evlevio.bestpayclient.ui.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.dal.bean.ActivityInfoChild;
import com.evlevio.bestpayclient.dal.bean.ActivityInfoGroup;
import com.evlevio.bestpayclient.util.Util;

import java.util.List;

/**
 * Adapter over the message list. Each ActivityInfoGroup is one header with exactly one child
 * holding its content.
 */
class More_MessageCenter_Activity$ExpandListViewAdapter extends BaseExpandableListAdapter {
    final /* synthetic */ More_MessageCenter_Activity this$0;
    Context context;
    private LayoutInflater inflater;
    private List<ActivityInfoGroup> msgs;

    More_MessageCenter_Activity$ExpandListViewAdapter(More_MessageCenter_Activity more_MessageCenter_Activity, Context context, List<ActivityInfoGroup> msgs) {
        this.this$0 = more_MessageCenter_Activity;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.msgs = msgs;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // A null child yields a new empty ActivityInfoChild, so callers never receive null.
        if (this.msgs.get(groupPosition).getChild() == null) {
            return new ActivityInfoChild();
        }
        return this.msgs.get(groupPosition).getChild();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        if (this.msgs.get(groupPosition).getChild() == null) {
            return (long) new ActivityInfoChild().getId();
        }
        return (long) this.msgs.get(groupPosition).getChild().getId();
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // A holder is built on every call but kept only when inflating. Recycled views supply
        // their own holder from the tag.
        More_MessageCenter_Activity$ChildHolder childHolder = new More_MessageCenter_Activity$ChildHolder(this.this$0);
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.more_msg_center_activity_child, null);
            childHolder.emptylayout = convertView.findViewById(R.id.menu_notice_waiting);
            childHolder.content = (TextView) convertView.findViewById(R.id.info_content);
            convertView.setTag(childHolder);
            // Keyed tags record positions. Child rows store the child index under info_title, and
            // group rows store -1 there, which tells the two kinds apart.
            convertView.setTag(R.id.layout_info_group, Integer.valueOf(groupPosition));
            convertView.setTag(R.id.info_title, Integer.valueOf(childPosition));
        } else {
            childHolder = (More_MessageCenter_Activity$ChildHolder) convertView.getTag();
        }
        if (this.msgs.get(groupPosition).getChild() == null) {
            childHolder.content.setText("");
        } else {
            childHolder.content.setText(this.msgs.get(groupPosition).getChild().getContent());
        }
        // Until isGetEnd is true, the waiting layout is shown in place of the content.
        if (this.this$0.isGetEnd) {
            childHolder.emptylayout.setVisibility(8);
            childHolder.content.setVisibility(0);
        } else {
            childHolder.emptylayout.setVisibility(0);
            childHolder.content.setVisibility(8);
        }
        return convertView;
    }

    /**
     * Always exactly one child, matching getChild, which ignores childPosition.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.msgs.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this.msgs.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // hasStableIds returns true, so getId must be unique for each message.
        return (long) ((ActivityInfoGroup) this.msgs.get(groupPosition)).getId();
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        More_MessageCenter_Activity$GroupHolder groupHolder;
        if (convertView == null) {
            groupHolder = new More_MessageCenter_Activity$GroupHolder(this.this$0);
            convertView = this.inflater.inflate(R.layout.more_msg_center_activity_group, null);
            groupHolder.layout_group = convertView.findViewById(R.id.layout_info_group);
            groupHolder.title = (TextView) convertView.findViewById(R.id.info_title);
            groupHolder.date = (TextView) convertView.findViewById(R.id.info_date);
            groupHolder.time = (TextView) convertView.findViewById(R.id.info_time);
            groupHolder.check = (CheckBox) convertView.findViewById(R.id.check_item);
            convertView.setTag(groupHolder);
            convertView.setTag(R.id.layout_info_group, Integer.valueOf(groupPosition));
            convertView.setTag(R.id.info_title, Integer.valueOf(-1));
        } else {
            groupHolder = (More_MessageCenter_Activity$GroupHolder) convertView.getTag();
        }
        // In state 2, the checkbox, date and time are shown. In any other state, only the checkbox
        // is hidden.
        if (More_MessageCenter_Activity.current_state == 2) {
            convertView.requestFocus();
            groupHolder.check.setVisibility(0);
            groupHolder.date.setVisibility(0);
            groupHolder.time.setVisibility(0);
        } else {
            groupHolder.check.setVisibility(8);
        }
        String isSelect = ((ActivityInfoGroup) this.msgs.get(groupPosition)).getIsSelcet();
        // Only the exact string "true" checks the box. Any other non-null value unchecks it.
        if (isSelect != null) {
            if (isSelect.equals("true")) {
                groupHolder.check.setChecked(true);
            } else {
                groupHolder.check.setChecked(false);
            }
        }
        String type = ((ActivityInfoGroup) this.msgs.get(groupPosition)).getMsgId();
        // During a long click, the group whose position is stored under "item" in sp gets the
        // highlighted background. All other groups get the plain colour.
        if (this.this$0.isLongClick) {
            if (this.this$0.sp.getInt("item", -1) == groupPosition) {
                convertView.setBackgroundResource(R.drawable.msg_center_title_bg1);
            } else {
                convertView.setBackgroundResource(R.color.msg_group_bg1);
            }
        } else {
            this.this$0.setbackground(isExpanded, type, groupHolder.layout_group, groupHolder.title);
        }
        // Titles are shortened according to the screen width
        String name = ((ActivityInfoGroup) this.msgs.get(groupPosition)).getTitle();
        if (name != null) {
            // Example: a 15-character title shows as its first 12 characters plus "..." at width
            // 720, and its first 10 plus "..." below 720. Wider screens show it whole.
            if (this.this$0.screenWidth == 720) {
                if (name.length() > 12) {
                    name = name.substring(0, 12);
                    groupHolder.title.setText(name + "...");
                } else {
                    groupHolder.title.setText(name);
                }
            } else if (this.this$0.screenWidth < 720) {
                if (name.length() > 10) {
                    name = name.substring(0, 10);
                    groupHolder.title.setText(name + "...");
                } else {
                    groupHolder.title.setText(name);
                }
            } else {
                groupHolder.title.setText(name);
            }
        }
        // Date and time are both formatted from the same value, with flags 0 and 1. When there is
        // no time, both fields are left untouched.
        if (((ActivityInfoGroup) this.msgs.get(groupPosition)).getTime() != null) {
            groupHolder.date.setText(Util.getDateOTime(((ActivityInfoGroup) this.msgs.get(groupPosition)).getTime(), 0));
            groupHolder.time.setText(Util.getDateOTime(((ActivityInfoGroup) this.msgs.get(groupPosition)).getTime(), 1));
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
