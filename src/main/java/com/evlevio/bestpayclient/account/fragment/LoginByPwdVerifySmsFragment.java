/*
 * Verifies by SMS the product number passed under "productNo". The send button asks the account
 * service to send a code. The confirm button checks the typed code locally, then sends it with the
 * number for verification. onCreate dismisses the dialog when no number is given, and onCreateView
 * inflates the layout and binds the views.
 */
package com.evlevio.bestpayclient.account.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.evlevio.bestpayclient.account.AccountViewIds;
import com.evlevio.bestpayclient.account.LayoutResourceIds;
import com.evlevio.bestpayclient.account.manager.AccountService;
import com.evlevio.log.Logger;
import com.evlevio.commonui.ClearEditText;

public class LoginByPwdVerifySmsFragment extends DialogFragment implements
        View.OnClickListener
{
    private static final String TAG = LoginBySmsFragment.class
            .getSimpleName();

    /**
     * Obtained in onCreate, and each request passes this fragment to its callback.
     */
    private AccountService repository;

    private String productNo;

    private View rootView;

    private TextView accountText;

    private Button sendSmsButton;
    private ClearEditText smsCodeEdit;

    private Button confirmButton;

    private void initViews()
    {
        accountText = (TextView) rootView
                .findViewById(AccountViewIds.text_account);

        // The number shown here is the same one used for both sending and verifying.
        accountText.setText(productNo);

        sendSmsButton = (Button) rootView
                .findViewById(AccountViewIds.btn_send_sms);

        smsCodeEdit = (ClearEditText) rootView
                .findViewById(AccountViewIds.edit_sms);

        confirmButton = (Button) rootView
                .findViewById(AccountViewIds.btn_ok);
        confirmButton.setOnClickListener(this);

        sendSmsButton.setOnClickListener(this);
    }

    /**
     * 发送短信验证码
     * 
     * @param account
     */
    public void sendSms(String account)
    {
        SmsSendCallback callBack = new SmsSendCallback(this);
        // Sends the account with "1" as the second argument, and the callback receives this
        // fragment.
        repository.queryByTwoParams(account, "1", callBack);
    }

    /**
     * 校验短信验证码
     * 
     * @param account
     * @param smsCode
     */
    public void verifySms(String account, String smsCode)
    {
        SmsVerifyCallback callBack = new SmsVerifyCallback(this);
        // Sends the account, the code and "1" in a short bind request.
        repository.bindRequestShort(account, smsCode, "1", callBack);
    }

    @Override
    public void onClick(View v)
    {
        int id = v.getId();
        if (id == AccountViewIds.btn_ok)
        {
            String code = smsCodeEdit.getText().toString().trim();
            // The code must be non-empty, digits only and at least 6 characters long. Both "12345"
            // and "12a456" stop here with a toast.
            if (TextUtils.isEmpty(code) || !TextUtils.isDigitsOnly(code)
                    || code.length() < 6)
            {
                Toast.makeText(getActivity(), "", Toast.LENGTH_SHORT).show();
                return;
            }
            verifySms(productNo, code);
        }
        else if (id == AccountViewIds.btn_send_sms)
        {
            sendSms(productNo);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        repository = AccountService
                .getInstance(getActivity());
        Bundle bundle = getArguments();
        if (bundle != null)
        {
            // Missing arguments leave productNo null, and the check below treats that the same as
            // an empty string.
            productNo = bundle.getString("productNo");
        }

        // An empty or absent number is logged and the dialog is dismissed, because every action
        // here sends this number.
        if (TextUtils.isEmpty(productNo))
        {
            Logger.notice(TAG, "product must not  null");
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        rootView = inflater
                .inflate(
                        LayoutResourceIds.account_fragment_login_pwd_verifysms,
                        null);
        initViews();
        return rootView;

    }
}
