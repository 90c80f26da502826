package com.evlevio.bestpayclient.ui.activity;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.evlevio.bestpayclient.ApplicationVar;
import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.dal.bean.ActivityInfoGroup;

/**
 * Click handler for the edit toggle. Only the page where message_now_page is 0 can enter edit
 * mode.
 */
class More_MessageCenter_Activity$8 implements View.OnClickListener {
    final /* synthetic */ More_MessageCenter_Activity this$0;

    More_MessageCenter_Activity$8(More_MessageCenter_Activity more_MessageCenter_Activity) {
        this.this$0 = more_MessageCenter_Activity;
    }

    @Override
    public void onClick(View v) {
        // On page 1, editing is refused and current_state is put back to 1.
        if (ApplicationVar.message_now_page == 1) {
            this.this$0.ToastMessage("您目前只能对个人动态消息进行编辑管理");
            More_MessageCenter_Activity.current_state = 1;
        } else if (ApplicationVar.message_now_page == 0) {
            // The label is set from state_editing before it is flipped, so the text names the
            // action the next click will take.
            if (More_MessageCenter1.state_editing) {
                More_MessageCenter1.edit.setText("编辑");
                More_MessageCenter1.edit.setTextColor(this.this$0.getResources().getColor(R.color.orange));
            } else {
                More_MessageCenter1.edit.setText("取消编辑");
                More_MessageCenter1.edit.setTextColor(this.this$0.getResources().getColor(R.color.orange));
            }
            More_MessageCenter1.state_editing = !More_MessageCenter1.state_editing;
            // The tag holds 0 when not editing and 1 when editing. It must already hold an
            // Integer, or this cast fails.
            int status = ((Integer) More_MessageCenter1.edit.getTag()).intValue();
            if (status == 0) {
                this.this$0.isResponseAction = false;
                if (this.this$0.groups != null && this.this$0.groups.size() > 0) {
                    More_MessageCenter1.edit.setEnabled(true);
                    // Expanded groups are collapsed first, so only header rows remain.
                    // getGroupView shows checkboxes on those rows once current_state is 2.
                    for (int i = 0; i < this.this$0.groups.size(); i++) {
                        if (this.this$0.expandList.isGroupExpanded(i)) {
                            this.this$0.expandList.collapseGroup(i);
                        }
                    }
                    this.this$0.expandList.stopGames();
                    More_MessageCenter_Activity.current_state = 2;
                    More_MessageCenter1.edit.setTag(Integer.valueOf(1));
                    More_MessageCenter1.layout_delete.setVisibility(0);
                    More_MessageCenter1.layout_delete.clearAnimation();
                    More_MessageCenter1.layout_delete.startAnimation(AnimationUtils.loadAnimation(this.this$0, R.anim.msg_right_in));
                } else {
                    More_MessageCenter1.edit.setText("编辑");
                    More_MessageCenter1.edit.setEnabled(false);
                    More_MessageCenter1.state_editing = false;
                    this.this$0.ToastMessage("您没有可供编辑的个人消息");
                }
            } else if (status == 1) {
                // Leaving edit mode clears every selection flag and sets checkNumber to 0, so the
                // next edit session starts with nothing selected.
                this.this$0.expandList.enableRefresh();
                More_MessageCenter1.edit.setTag(Integer.valueOf(0));
                More_MessageCenter1.layout_delete.setVisibility(8);
                More_MessageCenter1.layout_delete.clearAnimation();
                More_MessageCenter1.layout_delete.startAnimation(AnimationUtils.loadAnimation(this.this$0, R.anim.msg_left_out));
                More_MessageCenter_Activity.current_state = 1;
                if (this.this$0.groups != null && this.this$0.groups.size() > 0) {
                    int length = this.this$0.groups.size();
                    for (int i2 = 0; i2 < length; i2++) {
                        ((ActivityInfoGroup) this.this$0.groups.get(i2)).setIsSelcet("false");
                    }
                    this.this$0.checkNumber = 0;
                    this.this$0.setDataChange();
                }
            }
            // Redraws the rows so checkbox visibility follows the new current_state.
            if (this.this$0.adapter != null) {
                this.this$0.adapter.notifyDataSetChanged();
            }
        }
    }
}
