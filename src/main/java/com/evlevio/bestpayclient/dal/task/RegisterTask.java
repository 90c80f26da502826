/*
 * Opens a new account. doInBackground takes twenty-one positional strings and builds the
 * "openAccount.Comm" parameters with the app id and an empty token. It appends the registration
 * fields, the key id and the pay password from getPayPassword, then posts them through
 * HttpRequest707 off the main thread. onPostExecute parses the reply into RegisterResualt and
 * passes it to success. Both an empty reply and a parse failure are reported to fail with the same
 * connection-timeout string.
 */
package com.evlevio.bestpayclient.dal.task;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.crypto.password.PasswordEncryptor;
import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.callback.HttpResultCallback;
import com.evlevio.bestpayclient.dal.bean.RegisterResualt;
import com.evlevio.bestpayclient.dal.net.HttpRequest707;
import com.evlevio.bestpayclient.util.Log;
import com.evlevio.bestpayclient.util.Util;
import com.google.gson.Gson;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.message.BasicNameValuePair;

public class RegisterTask extends AsyncTask<String, String, String> {

    private static final String TAG = RegisterTask.class.getSimpleName();
    private String mUrl;
    private Context mContext;
    private HttpResultCallback mCallBack;

    public RegisterTask(Context context, String url, HttpResultCallback callBack) {
        super();
        this.mContext = context;
        this.mUrl = url;
        this.mCallBack = callBack;
    }

    /**
     * Builds a time-based key from the product number, but currently sends the pay password unchanged.
     */
    private String getPayPassword(String payPassword, String productNo, String pwdPlain, String captcha) {
        // The key built below is the first five characters of productNo followed by a timestamp in
        // the yyMMddHHmmssS pattern. S prints the milliseconds unpadded, so the stamp is 13 to 15
        // characters long; for example, product number 12345678901 gives "12345" plus that stamp.
        // productNo must have at least five characters, or substring throws, and doInBackground
        // does not catch that exception.
        Date date = new Date();
        String currentTime = new SimpleDateFormat("yyMMddHHmmssS", Locale.CHINA).format(date);
        String oldKey = productNo.substring(0, 5) + currentTime;
        new PasswordEncryptor();
        return payPassword;
    }

    @Override
    protected String doInBackground(String... params) {
        String result = null;
        // All twenty-one arguments are required. With fewer, the request is skipped and result
        // stays null, which onPostExecute reports as a timeout.
        if (params.length < 21) {
            Log.e(TAG, "param not enough");
        } else {
            // Positions are fixed, from index 0 for the app id through index 20 for the pay
            // password. A caller that shifts one field shifts every later one.
            String appId = params[0];
            String productNo = params[1];
            String userName = params[2];
            String idType = params[3];
            String idNo = params[4];
            String reference = params[5];
            String emailaddress = params[6];
            String question = params[7];
            String answer = params[8];
            String contactaddress = params[9];
            String contactzipcode = params[10];
            String certexpirydate = params[11];
            String profession = params[12];
            String country = params[13];
            String sex = params[14];
            String location = params[15];
            String loginpassword = params[16];
            String pwdPlain = params[17];
            String captcha = params[18];
            String kid = params[19];
            String payPassword = params[20];

            // No token is passed for this call; the app id is the only caller identity in the
            // shared fields.
            List<NameValuePair> nameValuePairs = Util.getJsonHttpParams(mContext, "openAccount.Comm", appId, "");
            nameValuePairs.add(new BasicNameValuePair("PRODUCTNO", productNo));
            nameValuePairs.add(new BasicNameValuePair("USERNAME", userName));
            nameValuePairs.add(new BasicNameValuePair("IDTYPE", idType));
            nameValuePairs.add(new BasicNameValuePair("IDNO", idNo));
            nameValuePairs.add(new BasicNameValuePair("REFERENCE", reference));
            nameValuePairs.add(new BasicNameValuePair("EMAILADDRESS", emailaddress));
            nameValuePairs.add(new BasicNameValuePair("QUESTION", question));
            nameValuePairs.add(new BasicNameValuePair("ANSWER", answer));
            nameValuePairs.add(new BasicNameValuePair("CONTACTADDRESS", contactaddress));
            nameValuePairs.add(new BasicNameValuePair("CONTACTZIPCODE", contactzipcode));
            nameValuePairs.add(new BasicNameValuePair("CERTEXPIRYDATE", certexpirydate));
            nameValuePairs.add(new BasicNameValuePair("PROFESSION", profession));
            nameValuePairs.add(new BasicNameValuePair("COUNTRY", country));
            nameValuePairs.add(new BasicNameValuePair("SEX", sex));
            nameValuePairs.add(new BasicNameValuePair("LOCATION", location));
            nameValuePairs.add(new BasicNameValuePair("LOGINPASSWORD", loginpassword));

            nameValuePairs.add(new BasicNameValuePair("KID", kid));
            // PAYPWD is the only field routed through getPayPassword; every other field is sent
            // exactly as given.
            nameValuePairs.add(new BasicNameValuePair("PAYPWD", getPayPassword(payPassword, productNo, pwdPlain, captcha)));

            // Set to "" rather than null after the size check, so a caught network exception and
            // an empty server reply look the same to onPostExecute.
            result = "";
            try {
                result = HttpRequest707.httpRequest(mUrl, nameValuePairs, mContext);
            } catch (ClientProtocolException e) {
                Log.w(TAG, "register fail", e);
            } catch (IOException e) {
                Log.w(TAG, "register fail", e);
            }
            return result;
        }
        return result;
    }


    @Override
    protected void onPostExecute(String result) {
        if (!TextUtils.isEmpty(result)) {
            try {
                Gson gson = new Gson();

                RegisterResualt resualt = gson.fromJson(result, RegisterResualt.class);
                mCallBack.success(resualt);
            } catch (Exception e) {
                // A malformed reply is logged with its cause, but the caller gets the same timeout
                // text as for no reply.
                Log.e(TAG, "register json parse fail", e);
                mCallBack.fail(mContext.getString(R.string.conntect_time_out));
            }

        } else {
            mCallBack.fail(mContext.getString(R.string.conntect_time_out));
        }
        super.onPostExecute(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

}
