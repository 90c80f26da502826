package com.evlevio.bestpayclient.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.evlevio.bestpayclient.util.Util;

/**
 * 
 * EditText手机号码的TextWatcher事件
 * 
 */
class Account_Quick_findPwActivity$TelephoneTextWatcher implements TextWatcher
{
    final Account_Quick_findPwActivity activity;
    
    
    Account_Quick_findPwActivity$TelephoneTextWatcher(Account_Quick_findPwActivity activity)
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
        int length = Util.deleteInvalidCharacter(activity.etFindpwTelePhone.getText().toString()).length();
        // Valid only at exactly 11 characters after invalid ones are removed; 10 or 12 both
        // disable submit.
        if (length == 11)
        {
            activity.isValidity2TelePhone = true;
            activity.controlPromptShow(false, "", activity.tvFindpwTelephonePrompt, activity.ll_layout_need_04);
            
            activity.tempVal = activity.checkPublicFormComplete(activity.isValidity2CardNo,
                    activity.isValidity2Realname,
                    activity.isValidity2IdCard,
                    activity.isValidity2TelePhone,
                    activity.isValidity2VerifyNo,
                    activity.isValidity2NewPw,
                    activity.isValidity2ReNewPw);
            activity.setBtnSubmitShowAndListener(activity.tempVal, activity.btnFindpwSubmit);
        }
        else
        {
            // The prompt is left untouched here, so an incomplete number shows no error.
            activity.isValidity2TelePhone = false;
            activity.setBtnSubmitShowAndListener(false, activity.btnFindpwSubmit);
        }
    }
    
}
