package com.evlevio.bestpayclient.ui.activity;

import android.view.View;

import com.evlevio.bestpayclient.dal.bean.ActivityInfoGroup;

/**
 * Select-all toggle. The checkbox's label text, not its checked state, decides which way it goes.
 */
class More_MessageCenter_Activity$9 implements View.OnClickListener {
    final /* synthetic */ More_MessageCenter_Activity this$0;

    More_MessageCenter_Activity$9(More_MessageCenter_Activity more_MessageCenter_Activity) {
        this.this$0 = more_MessageCenter_Activity;
    }

    @Override
    public void onClick(View v) {
        int i = 0;
        String name = More_MessageCenter1.check_select.getText().toString();
        if (name.equals("全选")) {
            More_MessageCenter1.check_select.setChecked(true);
            More_MessageCenter1.check_select.setText("取消全选");
            if (this.this$0.groups != null && this.this$0.groups.size() > 0) {
                int length = this.this$0.groups.size();
                while (i < length) {
                    ((ActivityInfoGroup) this.this$0.groups.get(i)).setIsSelcet("true");
                    i++;
                }
                // After select-all, checkNumber equals the group count and editGroups holds every
                // group.
                this.this$0.checkNumber = length;
                this.this$0.editGroups.clear();
                this.this$0.editGroups.addAll(this.this$0.groups);
                this.this$0.setDataChange();
            }
        } else if (name.equals("取消全选")) {
            More_MessageCenter1.check_select.setChecked(false);
            More_MessageCenter1.check_select.setText("全选");
            // With null or empty groups, only the label and checkbox change. No flags are touched.
            if (this.this$0.groups != null && this.this$0.groups.size() > 0) {
                while (i < this.this$0.groups.size()) {
                    ((ActivityInfoGroup) this.this$0.groups.get(i)).setIsSelcet("false");
                    i++;
                }
                this.this$0.checkNumber = 0;
                this.this$0.setDataChange();
            }
        }
    }
}
