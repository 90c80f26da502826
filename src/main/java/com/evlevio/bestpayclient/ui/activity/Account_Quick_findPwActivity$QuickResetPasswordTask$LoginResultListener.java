package com.evlevio.bestpayclient.ui.activity;

import com.evlevio.bestpayclient.util.AutoLogin$LoginResult;
import com.evlevio.bestpayclient.util.Util;

/**
 * 
 * 重新登录
 * 
 */
class Account_Quick_findPwActivity$QuickResetPasswordTask$LoginResultListener implements AutoLogin$LoginResult
{
    
    final Account_Quick_findPwActivity$QuickResetPasswordTask task;

    Account_Quick_findPwActivity$QuickResetPasswordTask$LoginResultListener(Account_Quick_findPwActivity$QuickResetPasswordTask task)
    {
    	this.task=task;
    }
    
    @Override
    public void LoginSuccess()
    {
        // The reset request is not resent after a successful login; only the progress dialog 1001
        // shown before login is removed.
        task.activity.removeDialog(1001);
       
    }
    
    @Override
    public void LoginFailed(String errCode)
    {
        task.activity.removeDialog(1001);
        // For 100006 the stored tokens are cleared before startLoginActivity(2). Every other
        // failure, and an invalid date, uses startLoginActivity(1).
        if ("100006".equals(errCode))
        {
            // 清空用户登录信息
            Util.clearTokenInfos(task.activity);
            task.activity.startLoginActivity(2);
           
        }
        else
        {
            task.activity.startLoginActivity(1);
            
        }
    }
    
    @Override
    public void LoginDateInvalid()
    {
        task.activity.removeDialog(1001);
        task.activity.startLoginActivity(1);
       
    }
    
}
