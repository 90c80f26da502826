package com.evlevio.bestpayclient.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.evlevio.bestpayclient.util.Util;

/**
 * 
 * EditText短信验证码的TextWatcher事件
 * 
 * 
 */
class Account_Quick_findPwActivity$VerifyNoTextWatcher implements TextWatcher
{
    final Account_Quick_findPwActivity activity;
    Account_Quick_findPwActivity$VerifyNoTextWatcher(Account_Quick_findPwActivity activity)
    {
    	this.activity=activity;
    }
    
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
        
    }
    
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {

    }
    
    // 监听文本输入框内容的变化
    @Override
    public void afterTextChanged(Editable s)
    {
    	// The count is kept in the activity's tempLength field, not in a local.
    	activity.tempLength = Util.deleteInvalidCharacter(activity.etFindpwVerifyNo.getText()
                .toString())
                .length();
        // Exactly 6 characters is valid. From 1 to 5 the prompt is hidden and submit is disabled.
        // An empty field disables submit but leaves any prompt shown.
        if (activity.tempLength == 6)
        {
            activity.isValidity2VerifyNo = true;
            activity.controlPromptShow(false, "", activity.tvFindpwVerifyNoPrompt, activity.ll_layout_need_05);
            
            activity.tempVal = activity.checkPublicFormComplete(activity.isValidity2CardNo,
                    activity.isValidity2Realname,
                    activity.isValidity2IdCard,
                    activity.isValidity2TelePhone,
                    activity.isValidity2VerifyNo,
                    activity.isValidity2NewPw,
                    activity.isValidity2ReNewPw);
            activity.setBtnSubmitShowAndListener(activity.tempVal, activity.btnFindpwSubmit);
        }
        else if (activity.tempLength > 0 && activity.tempLength < 6)
        {
            activity.isValidity2VerifyNo = false;
            activity.controlPromptShow(false, "", activity.tvFindpwVerifyNoPrompt, activity.ll_layout_need_05);
            activity.setBtnSubmitShowAndListener(false, activity.btnFindpwSubmit);
        }
        else
        {
            activity.isValidity2VerifyNo = false;
            activity.setBtnSubmitShowAndListener(false, activity.btnFindpwSubmit);
        }
    }
    
}
