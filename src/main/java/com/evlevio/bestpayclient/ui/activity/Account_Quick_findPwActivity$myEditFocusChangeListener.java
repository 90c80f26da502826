package com.evlevio.bestpayclient.ui.activity;

import android.view.View;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.util.Util;

/**
 * Shared focus listener for the form fields. It highlights its divider while a field has focus and
 * validates the field when focus leaves, setting the matching isValidity2 flag and prompt on the
 * activity.
 */
class Account_Quick_findPwActivity$myEditFocusChangeListener implements View.OnFocusChangeListener {

    final Account_Quick_findPwActivity activity;

    private View dividerView;

    /**
     * Each instance owns one divider view, so every field needs its own listener.
     */
    public Account_Quick_findPwActivity$myEditFocusChangeListener(Account_Quick_findPwActivity activity, View view) {
        super();
        this.activity = activity;
        this.dividerView = view;
    }

    public void onFocusChange(View paramView, boolean hasFocus) {
        if (hasFocus) {
            dividerView.setBackgroundResource(R.drawable.openaccount_divider_hasfocus);
        } else {
            dividerView
                    .setBackgroundResource(R.drawable.openaccount_divider_nomal);
        }
        switch (paramView.getId()) {
            case R.id.et_findpw_card_no:
                if (hasFocus) {
                    // Every field closes both password input windows when it gains focus, so they
                    // never stay open while another field is edited.
                    if (activity.etFindpwNewpwInput.isWindowShowing()) {
                        activity.etFindpwNewpwInput.closeWindow();
                    }
                    if (activity.etFindpwReNewpwInput.isWindowShowing()) {
                        activity.etFindpwReNewpwInput.closeWindow();
                    }
                } else {
                    // The card length is measured after trimming. When isMatch holds, a length
                    // below mLenth is invalid and exactly mLenth is valid. The prompt text shows
                    // cardLenth, not mLenth.
                    if ((activity.etFindpwCardNo.getText().toString().trim().length() < activity.mLenth)
                            && activity.isMatch) {
                        activity.controlPromptShow(
                                true,
                                String.format(activity.getResources().getString(
                                        R.string.realname_card_no_prompt2), Integer.valueOf(activity.cardLenth)),
                                activity.tvFindpwCardNoPrompt,activity.ll_layout_need_01);
                        activity.isValidity2CardNo = false;
                    } else if ((activity.etFindpwCardNo.getText().toString().trim().length() == activity.mLenth)
                            && activity.isMatch) {
                        activity.controlPromptShow(false, "",
                                activity.tvFindpwCardNoPrompt,activity.ll_layout_need_01);
                        activity.isValidity2CardNo = true;
                    } else {
                        // This branch covers isMatch being false or a length above mLenth. Both
                        // cases are invalid, but a prompt is only shown when the field is empty;
                        // otherwise the earlier prompt stays as it was.
                        if (activity.etFindpwCardNo.getText().toString().length() < 1) {
                            activity.controlPromptShow(
                                    true,
                                    activity.getResources().getString(
                                            R.string.realname_card_no_input_null),
                                    activity.tvFindpwCardNoPrompt,activity.ll_layout_need_01);
                        }
                        activity.isValidity2CardNo = false;
                    }
                    // An empty card number disables submit. A non-empty one does not re-enable it
                    // here.
                    if (activity.etFindpwCardNo.getText().toString().length() < 1) {
                        activity.setBtnSubmitShowAndListener(false, activity.btnFindpwSubmit);
                    }
                }
                break;

            case R.id.et_findpw_verify_no:
                if(hasFocus){
                    if (activity.etFindpwNewpwInput.isWindowShowing()) {
                        activity.etFindpwNewpwInput.closeWindow();
                    }
                    if (activity.etFindpwReNewpwInput.isWindowShowing()) {
                        activity.etFindpwReNewpwInput.closeWindow();
                    }
                }else{
                    // tempLength is a shared activity field, overwritten by each check. The code
                    // is counted after deleteInvalidCharacter.
                    activity.tempLength = Util.deleteInvalidCharacter(
                            activity.etFindpwVerifyNo.getText().toString()).length();
                    // Exactly 6 is valid. 1 to 5 shows prompt3. 0, or more than 6, shows prompt2.
                    if (activity.tempLength == 6) {
                        activity.controlPromptShow(false, "", activity.tvFindpwVerifyNoPrompt,activity.ll_layout_need_05);
                        activity.isValidity2VerifyNo = true;
                    } else if ((activity.tempLength > 0) && (activity.tempLength < 6)) {
                        activity.controlPromptShow(
                                true,
                                activity.getResources().getString(
                                        R.string.realname_verify_no_prompt3),
                                activity.tvFindpwVerifyNoPrompt,activity.ll_layout_need_05);
                        activity.isValidity2VerifyNo = false;
                    } else {
                        activity.controlPromptShow(
                                true,
                                activity.getResources().getString(
                                        R.string.realname_verify_no_prompt2),
                                activity.tvFindpwVerifyNoPrompt,activity.ll_layout_need_05);
                        activity.isValidity2VerifyNo = false;
                    }
                }
                break;

            case R.id.et_findpw_realname:
                if(hasFocus){
                    activity.imgFindpwClearRealname.setVisibility(View.VISIBLE);
                    if (activity.etFindpwNewpwInput.isWindowShowing()) {
                        activity.etFindpwNewpwInput.closeWindow();
                    }
                    if (activity.etFindpwReNewpwInput.isWindowShowing()) {
                        activity.etFindpwReNewpwInput.closeWindow();
                    }
                }else{
                    activity.imgFindpwClearRealname.setVisibility(View.GONE);
                    // The real name is valid when at least one character remains after
                    // deleteInvalidCharacter.
                    if (Util.deleteInvalidCharacter(
                            activity.etFindpwRealname.getText().toString()).equals("")) {
                        activity.controlPromptShow(
                                true,
                                activity.getResources().getString(
                                        R.string.findpw_realname_null),
                                activity.tvFindpwRealnamePrompt,activity.ll_layout_need_02);
                        activity.isValidity2Realname = false;

                    } else {

                        activity.controlPromptShow(false, "",
                                activity.tvFindpwRealnamePrompt,activity.ll_layout_need_02);
                        activity.isValidity2Realname = true;
                    }
                }
                break;

            case R.id.et_findpw_id_card:
                if(hasFocus){
                    activity.imgFindpwClearIdCard.setVisibility(View.VISIBLE);
                    if (activity.etFindpwNewpwInput.isWindowShowing()) {
                        activity.etFindpwNewpwInput.closeWindow();
                    }
                    if (activity.etFindpwReNewpwInput.isWindowShowing()) {
                        activity.etFindpwReNewpwInput.closeWindow();
                    }
                }else{
                    activity.imgFindpwClearIdCard.setVisibility(View.GONE);
                    activity.tempLength = Util.deleteInvalidCharacter(
                            activity.etFindpwIdcard.getText().toString())
                            .length();
                    // Exactly 18 characters is valid. 1 to 17 shows prompt1 and 0 shows the empty
                    // prompt. Above 18, neither branch runs, so the flag and prompt keep their
                    // previous values.
                    if (activity.tempLength == 18) {
                        activity.controlPromptShow(false, "",
                                activity.tvFindpwIdCardPrompt,activity.ll_layout_need_03);
                        activity.isValidity2IdCard = true;
                    } else {
                        if ((activity.tempLength > 0) && (activity.tempLength < 18)) {
                            activity.controlPromptShow(
                                    true,
                                    activity.getResources().getString(
                                            R.string.realname_id_card_prompt1),
                                    activity.tvFindpwIdCardPrompt,activity.ll_layout_need_03);
                            activity.isValidity2IdCard = false;

                        } else if (activity.tempLength == 0) {
                            activity.controlPromptShow(
                                    true,
                                    activity.getResources().getString(
                                            R.string.realname_id_card_null),
                                    activity.tvFindpwIdCardPrompt,activity.ll_layout_need_03);
                            activity.isValidity2IdCard = false;
                        }
                    }
                }

                break;

            case R.id.et_findpw_tele_phone:
                if (hasFocus) {
                    activity.imgFindpwCleartelePhone.setVisibility(View.VISIBLE);
                    if (activity.etFindpwNewpwInput.isWindowShowing()) {
                        activity.etFindpwNewpwInput.closeWindow();
                    }
                    if (activity.etFindpwReNewpwInput.isWindowShowing()) {
                        activity.etFindpwReNewpwInput.closeWindow();
                    }
                } else {
                    activity.imgFindpwCleartelePhone.setVisibility(View.GONE);
                    activity.tempLength = Util.deleteInvalidCharacter(
                            activity.etFindpwTelePhone.getText().toString())
                            .length();
                    // Exactly 11 digits is valid. 1 to 10 shows "not enough" and 0 shows the empty
                    // prompt. Above 11, the flag and prompt are left unchanged.
                    if (activity.tempLength == 11) {
                        activity.controlPromptShow(false, "",
                                activity.tvFindpwTelephonePrompt,activity.ll_layout_need_04);
                        activity.isValidity2TelePhone = true;
                    } else {
                        if ((activity.tempLength > 0) && (activity.tempLength < 11)) {
                            activity.controlPromptShow(
                                    true,
                                    activity.getResources().getString(
                                            R.string.findpw_tele_phone_not_enough),
                                    activity.tvFindpwTelephonePrompt,activity.ll_layout_need_04);
                            activity.isValidity2TelePhone = false;
                        } else if (activity.tempLength == 0) {
                            activity.controlPromptShow(
                                    true,
                                    activity.getResources().getString(
                                            R.string.findpw_tele_phone_null),
                                    activity.tvFindpwTelephonePrompt,activity.ll_layout_need_04);
                            activity.isValidity2TelePhone = false;
                        }
                    }
                }
                break;

        }
    }
}
