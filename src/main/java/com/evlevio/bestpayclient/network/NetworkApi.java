/*
 * Implements the client's server calls over one shared Volley RequestQueue: each request method
 * builds a fresh typed client and hands it the endpoint URL, the request bean, the extra
 * parameters and the callback. The MEPF_INF2 and business endpoints go through
 * XmlJsonRequestClient, the others through JsonRequestClient. Cancel methods call
 * RequestQueue.cancelAll with an endpoint URL as the tag, so they reach only requests tagged with
 * that exact string. The sign-random-number query is routed through DecryptingCallback, which
 * reads this class's context for its error text. One lazily created instance serves the process.
 */
package com.evlevio.bestpayclient.network;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.evlevio.bestpayclient.network.bean.request.UnbundleBankCardRequest;
import com.evlevio.bestpayclient.network.bean.request.ProductTypeRequest;
import com.evlevio.bestpayclient.network.bean.request.VerifyCodeRequest;
import com.evlevio.bestpayclient.network.bean.request.IdentityVerifyRequest;
import com.evlevio.bestpayclient.network.bean.request.VerifyPassQuestionRequest;
import com.evlevio.bestpayclient.network.bean.request.SecurityQuestionRequest;
import com.evlevio.bestpayclient.network.bean.request.MessageRequest;
import com.evlevio.bestpayclient.network.bean.request.PayQueryRequest;
import com.evlevio.bestpayclient.network.bean.request.ProductSessionRequest;
import com.evlevio.bestpayclient.network.bean.request.PagedRequest;
import com.evlevio.bestpayclient.network.bean.request.VerifyRequest;
import com.evlevio.bestpayclient.network.bean.request.ProductNoRequest;
import com.evlevio.bestpayclient.network.bean.request.AccountRequest;
import com.evlevio.bestpayclient.network.bean.request.ActivityListRequest;
import com.evlevio.bestpayclient.network.bean.request.AppVersionRequest;
import com.evlevio.bestpayclient.network.bean.request.ProductQueryRequest;
import com.evlevio.bestpayclient.network.bean.request.BusinessVerifyRequest;
import com.evlevio.bestpayclient.network.bean.request.AdRequest;
import com.evlevio.bestpayclient.network.bean.request.SessionRequest;
import com.evlevio.bestpayclient.network.bean.request.DefaultRequest;
import com.evlevio.bestpayclient.network.bean.request.ProductTypeQueryRequest;
import com.evlevio.bestpayclient.network.bean.request.PageListRequest;
import com.evlevio.bestpayclient.network.bean.request.LoginRequest;
import com.evlevio.bestpayclient.network.bean.request.SmsVerifyRequest;
import com.evlevio.bestpayclient.network.bean.request.TokenRequest;
import com.evlevio.bestpayclient.network.bean.request.ChannelRequest;
import com.evlevio.bestpayclient.network.bean.request.SimpleRequest;
import com.evlevio.bestpayclient.network.bean.request.SmsSendRequest;
import com.evlevio.bestpayclient.network.bean.request.RegisterAccountRequest;
import com.evlevio.bestpayclient.network.bean.response.InfoResponse;
import com.evlevio.bestpayclient.network.bean.response.ErrorResponse;
import com.evlevio.bestpayclient.network.bean.response.BaseResponse;
import com.evlevio.bestpayclient.network.bean.response.EmptyResponse;
import com.evlevio.bestpayclient.network.bean.response.ChargeResponse;
import com.evlevio.bestpayclient.network.bean.response.RefundResponse;
import com.evlevio.bestpayclient.network.bean.response.TransferResponse;
import com.evlevio.bestpayclient.network.bean.response.ActivityListResponse;
import com.evlevio.bestpayclient.network.bean.response.AppInfoResponse;
import com.evlevio.bestpayclient.network.bean.response.AppListResponse;
import com.evlevio.bestpayclient.network.bean.response.BusinessVerifyResponse;
import com.evlevio.bestpayclient.network.bean.response.AdListResponse;
import com.evlevio.bestpayclient.network.bean.response.QueryResultResponse;
import com.evlevio.bestpayclient.network.bean.response.RecordListResponse;
import com.evlevio.bestpayclient.network.bean.response.ErrorMsgResponse;
import com.evlevio.bestpayclient.network.bean.response.UserInfoResponse;
import com.evlevio.bestpayclient.network.bean.response.ActivityResponse;
import com.evlevio.bestpayclient.network.bean.response.ContentListResponse;
import com.evlevio.bestpayclient.network.bean.response.DataResponse;
import com.evlevio.bestpayclient.network.bean.response.ResultResponse;
import com.evlevio.bestpayclient.network.bean.response.UpdateResponse;
import com.evlevio.bestpayclient.network.bean.response.AreaListResponse;
import com.evlevio.bestpayclient.network.bean.response.BalanceResponse;
import com.evlevio.bestpayclient.network.bean.response.AccountTranResponse;
import com.evlevio.bestpayclient.network.bean.response.CheckApplicationUpdateResponse;
import com.evlevio.bestpayclient.network.volley.JsonRequestClient;
import com.evlevio.bestpayclient.network.volley.XmlJsonRequestClient;
import com.evlevio.bestpayclient.network.volley.VolleyQueueProvider;

import java.util.Map;

public class NetworkApi extends BestPayApi {
    /**
     * Holds the application context; package-visible so DecryptingCallback can load its error
     * string, and also passed to every client built below.
     */
    Context context;
    /**
     * Set on the first getInstance call and never reset, so one instance lives for the process.
     */
    private static NetworkApi instance;
    /**
     * The cancel methods act on this queue only; the request methods hand their clients the
     * context, not this queue.
     */
    private RequestQueue requestQueue;

    private NetworkApi(Context context) {
        // Keeping the application context means the static instance does not hold on to an
        // Activity the first caller may have passed.
        this.context = context.getApplicationContext();
        requestQueue = VolleyQueueProvider.getInstance(this.context)
                .getRequestQueue();
    }

    public static NetworkApi getInstance(Context context) {
        // Only the first caller's context is used; later calls return the existing instance and
        // ignore their argument.
        if (instance == null) {
            instance = new NetworkApi(context);
        }
        return instance;
    }

    @Override
    public void cancelBarCode() {
        // Guards against the provider having returned no queue, in which case cancelling does
        // nothing.
        if (requestQueue != null) {
            // cancelAll(Object) cancels requests whose tag equals this object, so the string must
            // match the one in requestBarCode exactly; changing either URL alone stops
            // cancellation from finding the request.
            requestQueue.cancelAll("https://client.wallet.example/business/barCode");
        }
    }

    @Override
    public void updateList(ProductNoRequest request, Map<String,String> params, ResultCallback<ContentListResponse> callback) {
        // A new client is made for each call, so no client state is shared between requests.
        NetworkClient<ProductNoRequest, ContentListResponse> requestClient = new JsonRequestClient<ProductNoRequest, ContentListResponse>(context);
        requestClient.request("https://mapi.wallet.example/launch/api/updateList", request, params, callback, 0);
    }

    @Override
    public void mepfPost(UnbundleBankCardRequest request, Map<String,String> params, ResultCallback<ErrorResponse> callback) {
        // Every mepfPost overload posts to this same httppost URL with XmlJsonRequestClient; only
        // the request bean and the expected response type differ between them.
        NetworkClient<UnbundleBankCardRequest, ErrorResponse> requestClient = new XmlJsonRequestClient<UnbundleBankCardRequest, ErrorResponse>(context);
        requestClient.request("https://client.wallet.example/MEPF_INF2/httppost", request, params, callback, 0);
    }

    @Override
    public void mepfPost(ProductTypeRequest request, Map<String,String> params, ResultCallback<BaseResponse> callback) {
        NetworkClient<ProductTypeRequest, BaseResponse> requestClient = new XmlJsonRequestClient<ProductTypeRequest, BaseResponse>(context);
        requestClient.request("https://client.wallet.example/MEPF_INF2/httppost", request, params, callback, 0);
    }

    @Override
    public void verifyPhoneAuth(VerifyCodeRequest request, Map<String,String> params, ResultCallback<EmptyResponse> callback) {
        NetworkClient<VerifyCodeRequest, EmptyResponse> requestClient = new JsonRequestClient<VerifyCodeRequest, EmptyResponse>(context);
        // The two phone-auth calls and querySignRandomNum all sit under the same account code path
        // and go through JsonRequestClient.
        requestClient.request("https://mapi.wallet.example/account/api/code/V1/vailPhoneAuth", request, params, callback, 0);
    }

    @Override
    public void mepfPost(IdentityVerifyRequest request, Map<String,String> params, ResultCallback<ChargeResponse> callback) {
        NetworkClient<IdentityVerifyRequest, ChargeResponse> requestClient = new XmlJsonRequestClient<IdentityVerifyRequest, ChargeResponse>(context);
        requestClient.request("https://client.wallet.example/MEPF_INF2/httppost", request, params, callback, 0);
    }

    @Override
    public void mepfPost(VerifyPassQuestionRequest request, Map<String,String> params, ResultCallback<RefundResponse> callback) {
        NetworkClient<VerifyPassQuestionRequest, RefundResponse> requestClient = new XmlJsonRequestClient<VerifyPassQuestionRequest, RefundResponse>(context);
        requestClient.request("https://client.wallet.example/MEPF_INF2/httppost", request, params, callback, 0);
    }

    @Override
    public void mepfPost(SecurityQuestionRequest request, Map<String,String> params, ResultCallback<TransferResponse> callback) {
        NetworkClient<SecurityQuestionRequest, TransferResponse> requestClient = new XmlJsonRequestClient<SecurityQuestionRequest, TransferResponse>(context);
        requestClient.request("https://client.wallet.example/MEPF_INF2/httppost", request, params, callback, 0);
    }

    @Override
    public void requestBarCode(AccountRequest request, Map<String,String> params, ResultCallback<DataResponse> callback) {
        NetworkClient<AccountRequest, DataResponse> requestClient = new XmlJsonRequestClient<AccountRequest, DataResponse>(context);
        // barCode is sent through XmlJsonRequestClient like the MEPF_INF2 calls, and cancelBarCode
        // uses this URL as its tag.
        requestClient.request("https://client.wallet.example/business/barCode", request, params, callback, 0);
    }

    @Override
    public void requestActivity(ActivityListRequest request, Map<String,String> params, ResultCallback<ActivityListResponse> callback) {
        NetworkClient<ActivityListRequest, ActivityListResponse> requestClient = new XmlJsonRequestClient<ActivityListRequest, ActivityListResponse>(context);
        // The params argument is not forwarded: null is sent whatever the caller passes, so extra
        // parameters given to requestActivity have no effect.
        requestClient.request("https://client.wallet.example/MEPF_INF2/activity", request, null, callback, 0);
    }

    @Override
    public void requestAppInfo(AppVersionRequest request,ResultCallback<AppInfoResponse> callback) {
        NetworkClient<AppVersionRequest, AppInfoResponse> requestClient = new JsonRequestClient<AppVersionRequest, AppInfoResponse>(context);
        // The signature has no params map, so null goes to the client.
        requestClient.request("https://mapi.wallet.example/launch/api/appInfo", request, null, callback, 0);
    }

    @Override
    public void requestAppList(ProductQueryRequest request, Map<String,String> params, ResultCallback<AppListResponse> callback) {
        NetworkClient<ProductQueryRequest, AppListResponse> requestClient = new JsonRequestClient<ProductQueryRequest, AppListResponse>(context);
        requestClient.request("https://mapi.wallet.example/launch/api/appList", request, params, callback, 0);
    }

    @Override
    public void sendPhoneAuth(BusinessVerifyRequest request, Map<String,String> params, ResultCallback<BusinessVerifyResponse> callback) {
        NetworkClient<BusinessVerifyRequest, BusinessVerifyResponse> requestClient = new JsonRequestClient<BusinessVerifyRequest, BusinessVerifyResponse>(context);
        requestClient.request("https://mapi.wallet.example/account/api/code/V1/sendPhoneAuth", request, params, callback, 0);
    }

    @Override
    public void requestAdList(AdRequest request, Map<String,String> params, ResultCallback<AdListResponse> callback) {
        NetworkClient<AdRequest, AdListResponse> requestClient = new JsonRequestClient<AdRequest, AdListResponse>(context);
        // As in requestActivity, the caller's params are not forwarded and null is sent.
        requestClient.request("https://mapi.wallet.example/launch/api/adList", request, null, callback, 0);
    }

    @Override
    public void cancelAdList() {
        if (requestQueue != null) {
            // Must equal the URL in requestAdList for cancelAll to match it.
            requestQueue.cancelAll("https://mapi.wallet.example/launch/api/adList");
        }
    }

    @Override
    public void querySignRandomNum(SessionRequest request, Map<String,String> params, ResultCallback<QueryResultResponse> callback) {
        NetworkClient<SessionRequest, QueryResultResponse> requestClient = new JsonRequestClient<SessionRequest, QueryResultResponse>(context);
        // The session key is read before sending and captured in the wrapper, so later changes to
        // the request do not reach decryption; a null request throws here before anything is sent.
        String aesKey = request.getSessionKey();
        // params is replaced by null here too, and the caller's callback is wrapped, so it sees
        // the response only after DecryptingCallback has decrypted its two fields or turned a
        // decryption error into a failure.
        requestClient.request("https://mapi.wallet.example/account/api/code/V1/querySignRandomNum", request, null, new DecryptingCallback(this,aesKey,callback), 0);
    }

    @Override
    public void requestRcList(DefaultRequest request, Map<String,String> params, ResultCallback<RecordListResponse> callback) {
        NetworkClient<DefaultRequest, RecordListResponse> requestClient = new JsonRequestClient<DefaultRequest, RecordListResponse>(context);
        // requestRcList also sends null instead of the caller's params.
        requestClient.request("https://mapi.wallet.example/launch/api/rcList", request, null, callback, 0);
    }

    @Override
    public void mepfPost(ProductTypeQueryRequest request, Map<String,String> params, ResultCallback<ErrorMsgResponse> callback) {
        NetworkClient<ProductTypeQueryRequest, ErrorMsgResponse> requestClient = new XmlJsonRequestClient<ProductTypeQueryRequest, ErrorMsgResponse>(context);
        requestClient.request("https://client.wallet.example/MEPF_INF2/httppost", request, params, callback, 0);
    }

    @Override
    public void requestVoucher(PageListRequest request, Map<String,String> params, ResultCallback<ResultResponse> callback) {
        NetworkClient<PageListRequest, ResultResponse> requestClient = new XmlJsonRequestClient<PageListRequest, ResultResponse>(context);
        // Like requestActivity, the voucher call drops the caller's params in favour of null.
        requestClient.request("https://client.wallet.example/business/voucher", request, null, callback, 0);
    }

    @Override
    public void loginPassword(LoginRequest request, Map<String,String> params, ResultCallback<UserInfoResponse> callback) {
        NetworkClient<LoginRequest, UserInfoResponse> requestClient = new JsonRequestClient<LoginRequest, UserInfoResponse>(context);
        // The three login routes use separate URLs under the login path, which is what lets each
        // have its own cancel method below.
        requestClient.request("https://mapi.wallet.example/account/api/login/V1/password", request, params, callback, 0);
    }

    @Override
    public void loginVerifyCode(SmsVerifyRequest request, Map<String,String> params, ResultCallback<UserInfoResponse> callback) {
        NetworkClient<SmsVerifyRequest, UserInfoResponse> requestClient = new JsonRequestClient<SmsVerifyRequest, UserInfoResponse>(context);
        requestClient.request("https://mapi.wallet.example/account/api/login/V1/verifyCode", request, params, callback, 0);
    }

    @Override
    public void loginTokenAuth(TokenRequest request, Map<String,String> params, ResultCallback<UserInfoResponse> callback) {
        NetworkClient<TokenRequest, UserInfoResponse> requestClient = new JsonRequestClient<TokenRequest, UserInfoResponse>(context);
        requestClient.request("https://mapi.wallet.example/account/api/login/V1/tokenAuth", request, params, callback, 0);
    }

    @Override
    public void requestMsgDetail(MessageRequest request, Map<String,String> params,ResultCallback callback) {
        // Raw types here match the raw callback in BaseApi, so the client is built without request
        // or response type arguments and no compile-time check ties the response to the callback.
        NetworkClient requestClient = new JsonRequestClient(context);
        requestClient.request("https://mapi.wallet.example/launch/api/msgDetail", request, params, callback, 0);
    }

    @Override
    public void mepfPost(PayQueryRequest request, Map<String,String> params, ResultCallback<ActivityResponse> callback) {
        NetworkClient<PayQueryRequest, ActivityResponse> requestClient = new XmlJsonRequestClient<PayQueryRequest, ActivityResponse>(context);
        requestClient.request("https://client.wallet.example/MEPF_INF2/httppost", request, params, callback, 0);
    }

    @Override
    public void mepfPost(ChannelRequest request, Map<String,String> params, ResultCallback<UpdateResponse> callback) {
        NetworkClient<ChannelRequest, UpdateResponse> requestClient = new XmlJsonRequestClient<ChannelRequest, UpdateResponse>(context);
        // Also reached through BaseApi.checkUpdate, which calls this three-argument form directly.
        requestClient.request("https://client.wallet.example/MEPF_INF2/httppost", request, params, callback, 0);
    }

    @Override
    public void mepfPost(SimpleRequest request, Map<String,String> params, ResultCallback<AreaListResponse> callback) {
        NetworkClient<SimpleRequest, AreaListResponse> requestClient = new XmlJsonRequestClient<SimpleRequest, AreaListResponse>(context);
        // Unlike the other mepfPost overloads, this one sends null instead of the caller's params.
        requestClient.request("https://client.wallet.example/MEPF_INF2/httppost", request, null, callback, 0);
    }

    @Override
    public void queryInfoAndBalance(ProductSessionRequest request, Map<String,String> params, ResultCallback<BalanceResponse> callback) {
        NetworkClient<ProductSessionRequest, BalanceResponse> requestClient = new JsonRequestClient<ProductSessionRequest, BalanceResponse>(context);
        // This URL is also the tag cancelQueryInfoAndBalance passes to the queue.
        requestClient.request("https://mapi.wallet.example/account/api/account/V1/queryInfoAndBalance", request, params, callback, 0);
    }

    @Override
    public void requestAccountTran(SmsSendRequest request, Map<String,String> params, ResultCallback<AccountTranResponse> callback) {
        NetworkClient<SmsSendRequest, AccountTranResponse> requestClient = new JsonRequestClient<SmsSendRequest, AccountTranResponse>(context);
        // No cancel method in this class uses the account/tran URL.
        requestClient.request("https://mapi.wallet.example/support/api/message/v1/account/tran", request, params, callback, 0);
    }

    @Override
    public void requestMessageInfo(PagedRequest request, Map<String,String> params, ResultCallback<InfoResponse> callback) {
        NetworkClient<PagedRequest, InfoResponse> requestClient = new JsonRequestClient<PagedRequest, InfoResponse>(context);
        // Paired with cancelMessageInfo through this message info URL.
        requestClient.request("https://mapi.wallet.example/support/api/message/v1/info", request, params, callback, 0);
    }

    @Override
    public void mepfPost(VerifyRequest request, Map<String,String> params, ResultCallback<BaseResponse> callback) {
        NetworkClient<VerifyRequest, BaseResponse> requestClient = new XmlJsonRequestClient<VerifyRequest, BaseResponse>(context);
        // Same httppost URL as every other mepfPost, so cancelMepfPost cannot tell this call apart
        // from the others.
        requestClient.request("https://client.wallet.example/MEPF_INF2/httppost", request, params, callback, 0);
    }

    @Override
    public void cancelAppInfo() {
        if (requestQueue != null) {
            // Matches the URL in requestAppInfo.
            requestQueue.cancelAll("https://mapi.wallet.example/launch/api/appInfo");
        }
    }

    @Override
    public void requestHallInfo(ProductNoRequest request, Map<String,String> params, ResultCallback<CheckApplicationUpdateResponse> callback) {
        NetworkClient<ProductNoRequest, CheckApplicationUpdateResponse> requestClient = new JsonRequestClient<ProductNoRequest, CheckApplicationUpdateResponse>(context);
        // No cancel method here uses the queryHallInfo URL.
        requestClient.request("https://mapi.wallet.example/launch/api/queryHallInfo", request, params, callback, 0);
    }

    @Override
    public void register(RegisterAccountRequest request, Map<String,String> params, ResultCallback<UserInfoResponse> callback) {
        NetworkClient<RegisterAccountRequest, UserInfoResponse> requestClient = new JsonRequestClient<RegisterAccountRequest, UserInfoResponse>(context);
        // register posts to createCustomerInfo, so its cancel is cancelCreateCustomerInfo rather
        // than a method named after register.
        requestClient.request("https://mapi.wallet.example/account/api/account/V1/createCustomerInfo", request, params, callback, 0);
    }

    @Override
    public void cancelCreateCustomerInfo() {
        if (requestQueue != null) {
            // Stops register calls, the only method shown that posts to this URL.
            requestQueue.cancelAll("https://mapi.wallet.example/account/api/account/V1/createCustomerInfo");
        }
    }

    @Override
    public void cancelQueryInfoAndBalance() {
        if (requestQueue != null) {
            requestQueue.cancelAll("https://mapi.wallet.example/account/api/account/V1/queryInfoAndBalance");
        }
    }

    @Override
    public void cancelLoginPassword() {
        if (requestQueue != null) {
            // Each login cancel targets only its own route's URL, so cancelling password login
            // leaves SMS-code and token login requests in the queue.
            requestQueue.cancelAll("https://mapi.wallet.example/account/api/login/V1/password");
        }
    }

    @Override
    public void cancelLoginVerifyCode() {
        if (requestQueue != null) {
            requestQueue.cancelAll("https://mapi.wallet.example/account/api/login/V1/verifyCode");
        }
    }

    @Override
    public void cancelLoginTokenAuth() {
        if (requestQueue != null) {
            requestQueue.cancelAll("https://mapi.wallet.example/account/api/login/V1/tokenAuth");
        }
    }

    @Override
    public void cancelQuerySignRandomNum() {
        if (requestQueue != null) {
            // Cancels by URL tag alone, so every pending sign-random-number query is dropped,
            // whichever session key it carried.
            requestQueue.cancelAll("https://mapi.wallet.example/account/api/code/V1/querySignRandomNum");
        }
    }

    @Override
    public void cancelMepfPost() {
        if (requestQueue != null) {
            // Because all mepfPost overloads share this URL, this drops pending requests of every
            // overload carrying that tag, not only VerifyRequest ones.
            requestQueue.cancelAll("https://client.wallet.example/MEPF_INF2/httppost");
        }
    }

    @Override
    public void cancelMessageInfo() {
        if (requestQueue != null) {
            requestQueue.cancelAll("https://mapi.wallet.example/support/api/message/v1/info");
        }
    }
}
