package com.evlevio.bestpayclient.bll.mananger;

import android.annotation.SuppressLint;
import android.util.Base64;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.callback.HttpResultCallback;
import com.evlevio.bestpayclient.dal.bean.CardDataBean;
import com.evlevio.bestpayclient.dal.bean.GetBindCardResult;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

class OldAccountManager$21
        implements HttpResultCallback<GetBindCardResult>
{

    OldAccountManager$21(OldAccountManager accountManager1, String cardType)
    {
        accountManager = accountManager1;
        type = cardType;
    }

    public void error(String result)
    {
        accountManager.getBandCardListResult(false, "-111111", result, type, null);
    }

    public void fail(String result)
    {
        accountManager.getBandCardListResult(false, "-111111", result, type, null);
    }

    @SuppressLint("NewApi")
	public void success(GetBindCardResult response)
    {
        GetBindCardResult result = response;
        if (result != null)
        {
            if ("000000".equals(result.getResponseCode()))
            {
                ArrayList<CardDataBean> list = new ArrayList<CardDataBean>();
                List<CardDataBean> tempList = result.getBindCard();
                for (int i = 0; i < tempList.size(); i++)
                {
                    CardDataBean templeBean = tempList.get(i);
                    String cardNumber = templeBean.getCardNumber();
                    // card numbers arrive Base64 encoded
                    if (cardNumber != null)
                    {
                        byte[] decodeByte = Base64.decode(cardNumber, 0);
                        try
                        {
                            String decoded = new String(decodeByte, "UTF-8");
                            templeBean.setCardNumber(decoded);

                        }
                        catch (UnsupportedEncodingException e)
                        {
                            e.printStackTrace();
                        }
                    }
                    list.add(templeBean);
                }
                accountManager.getBandCardListResult(true, result.getResponseCode(), result.getMessage(), type, list);
            }
            else
            {
                accountManager.getBandCardListResult(false, result.getResponseCode(), result.getMessage(), type, null);
            }
        }
        else
        {
            String responseMsg = accountManager.mContext.getString(R.string.login_failed2);
            accountManager.getBandCardListResult(false, "-111111", responseMsg, type, null);
        }
    }

    final OldAccountManager accountManager;
    final String type;
}
