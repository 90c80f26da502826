package com.evlevio.bestpayclient.ui.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.dal.bean.ActivityInfoChild;
import com.evlevio.bestpayclient.dal.bean.ActivityInfoGroup;
import com.evlevio.bestpayclient.util.Util;

import java.util.List;

/**
 * Each group row has exactly one child row, which holds the message body, even when the group's
 * child is null.
 */
class More_MessageCenter_System$ExpandListViewAdapter extends BaseExpandableListAdapter {
    final More_MessageCenter_System system;
    Context context;
    private List<ActivityInfoGroup> dats;
    private LayoutInflater inflater;

    More_MessageCenter_System$ExpandListViewAdapter(More_MessageCenter_System system, Context context, List<ActivityInfoGroup> dats) {
        this.system = system;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.dats = dats;
    }

    /**
     * Never returns null; a group without a child yields a fresh empty ActivityInfoChild.
     */
    public Object getChild(int groupPosition, int childPosition) {
        return ((ActivityInfoGroup) this.dats.get(groupPosition)).getChild() == null ? new ActivityInfoChild() : ((ActivityInfoGroup) this.dats.get(groupPosition)).getChild();
    }

    /**
     * Falls back to the id of a new empty child when the group has no child.
     */
    public long getChildId(int groupPosition, int childPosition) {
        return ((ActivityInfoGroup) this.dats.get(groupPosition)).getChild() == null ? (long) new ActivityInfoChild().getId() : (long) ((ActivityInfoGroup) this.dats.get(groupPosition)).getChild().getId();
    }

    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The holder lives in the activity's shared childHolder field and is reassigned on
            // every call, whether inflated or reused.
            this.system.childHolder = new More_MessageCenter_System$ChildHolder(this.system);
            convertView = this.inflater.inflate(R.layout.more_msg_center_activity_child, null);
            this.system.childHolder.emptylayout = convertView.findViewById(R.id.menu_notice_waiting);
            this.system.childHolder.content = (TextView) convertView.findViewById(R.id.info_content);
            convertView.setTag(this.system.childHolder);
        } else {
            this.system.childHolder = (More_MessageCenter_System$ChildHolder) convertView.getTag();
        }
        if (((ActivityInfoGroup) this.system.systemGroups.get(groupPosition)).getChild() == null) {
            this.system.childHolder.content.setText("");
        } else {
            this.system.childHolder.content.setText(((ActivityInfoGroup) this.dats.get(groupPosition)).getChild().getContent());
        }
        // Until isGetEnd is set, the waiting layout is VISIBLE and the content GONE; afterwards
        // the reverse.
        if (this.system.isGetEnd) {
            this.system.childHolder.emptylayout.setVisibility(8);
            this.system.childHolder.content.setVisibility(0);
        } else {
            this.system.childHolder.emptylayout.setVisibility(0);
            this.system.childHolder.content.setVisibility(8);
        }
        return convertView;
    }

    public int getChildrenCount(int groupPosition) {
        return 1;
    }

    public Object getGroup(int groupPosition) {
        return this.dats.get(groupPosition);
    }

    public int getGroupCount() {
        return this.dats.size();
    }

    public long getGroupId(int groupPosition) {
        return (long) ((ActivityInfoGroup) this.dats.get(groupPosition)).getId();
    }

    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        More_MessageCenter_System$GroupHolder groupHolder;
        if (convertView == null) {
            groupHolder = new More_MessageCenter_System$GroupHolder(this.system);
            convertView = this.inflater.inflate(R.layout.more_msg_center_activity_group, null);
            groupHolder.layout_group = convertView.findViewById(R.id.layout_info_group);
            groupHolder.title = (TextView) convertView.findViewById(R.id.info_title);
            groupHolder.date = (TextView) convertView.findViewById(R.id.info_date);
            groupHolder.time = (TextView) convertView.findViewById(R.id.info_time);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (More_MessageCenter_System$GroupHolder) convertView.getTag();
        }
        this.system.setbackground(isExpanded, ((ActivityInfoGroup) this.dats.get(groupPosition)).getMsgId(), groupHolder.layout_group, groupHolder.title);
        String title = ((ActivityInfoGroup) this.dats.get(groupPosition)).getTitle();
        // Exactly 720 wide keeps 14 chars, wider keeps all, narrower keeps 12. A 20-char title at
        // 720 shows 14 chars plus "...".
        if (this.system.screenWidth == 720) {
            if (title.length() > 14) {
                title = title.substring(0, 14);
                groupHolder.title.setText(title + "...");
            } else {
                groupHolder.title.setText(title);
            }
        } else if (this.system.screenWidth >= 720) {
            groupHolder.title.setText(title);
        } else if (title.length() > 12) {
            title = title.substring(0, 12);
            groupHolder.title.setText(title + "...");
        } else {
            groupHolder.title.setText(title);
        }
        // Date and time come from the same value, formatted with mode 0 and mode 1.
        groupHolder.date.setText(Util.getDateOTime(((ActivityInfoGroup) this.dats.get(groupPosition)).getTime(), 0));
        groupHolder.time.setText(Util.getDateOTime(((ActivityInfoGroup) this.dats.get(groupPosition)).getTime(), 1));
        return convertView;
    }

    /**
     * Stable ids require group and child getId values to keep naming the same item across data
     * changes.
     */
    public boolean hasStableIds() {
        return true;
    }

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
