package com.evlevio.bestpayclient.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.evlevio.bestpayclient.util.Util;

/**
 * 
 * EditText真实姓名的TextWatcher事件
 * 
 * 
 */
class Account_Quick_findPwActivity$RealnameTextWatcher implements TextWatcher
{
    final Account_Quick_findPwActivity activity;

    Account_Quick_findPwActivity$RealnameTextWatcher(Account_Quick_findPwActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
        
    }
    
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        // 真实姓名中按键字符过滤
        String oldVal = activity.etFindpwRealname.getText().toString();
        // Both filters run on every change. setText happens only when they removed something, so
        // the nested call it triggers finds nothing to change and stops.
        String newVal = Util.specialStrFilter(Util.specialStrFilter2(oldVal));
        if (!oldVal.equals(newVal))
        {
            activity.etFindpwRealname.setText(newVal);
            // The caret goes to the end, because the removed characters could have been anywhere.
            activity.etFindpwRealname.setSelection(activity.etFindpwRealname.length());
        }
    }
    
    // 监听文本输入框内容的变化
    @Override
    public void afterTextChanged(Editable s)
    {
        int length = activity.etFindpwRealname.getText().toString().length();
        // Any non-empty name counts as valid. Emptying it disables submit but leaves the prompt as
        // it was.
        if (length == 0)
        {
            activity.isValidity2Realname = false;
            activity.setBtnSubmitShowAndListener(false, activity.btnFindpwSubmit);
        }
        else
        {
            activity.isValidity2Realname = true;
            activity.controlPromptShow(false, "", activity.tvFindpwRealnamePrompt, activity.ll_layout_need_02);
            
            activity.tempVal = activity.checkPublicFormComplete(activity.isValidity2CardNo,
                    activity.isValidity2Realname,
                    activity.isValidity2IdCard,
                    activity.isValidity2TelePhone,
                    activity.isValidity2VerifyNo,
                    activity.isValidity2NewPw,
                    activity.isValidity2ReNewPw);
            activity.setBtnSubmitShowAndListener(activity.tempVal, activity.btnFindpwSubmit);
        }
    }
    
}
