/*
 * Declares the client's server calls, mostly as pairs: a concrete two-argument method forwards to
 * an abstract three-argument one with null for the extra-parameter map, so a subclass implements
 * only the long form. Each call returns void and reports its typed response or error through a
 * ResultCallback. The mepfPost overloads differ only in request type, so the compiler picks the
 * overload, and with it the response type, from the static type of the first argument. Some calls
 * have only a long form, requestAppInfo has only a short abstract one, and no-argument cancel
 * methods stop calls by kind.
 */
package com.evlevio.bestpayclient.network;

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
import com.evlevio.bestpayclient.network.bean.response.ResultResponse;
import com.evlevio.bestpayclient.network.bean.response.UserInfoResponse;
import com.evlevio.bestpayclient.network.bean.response.ActivityResponse;
import com.evlevio.bestpayclient.network.bean.response.ContentListResponse;
import com.evlevio.bestpayclient.network.bean.response.DataResponse;
import com.evlevio.bestpayclient.network.bean.response.UpdateResponse;
import com.evlevio.bestpayclient.network.bean.response.AreaListResponse;
import com.evlevio.bestpayclient.network.bean.response.BalanceResponse;
import com.evlevio.bestpayclient.network.bean.response.AccountTranResponse;
import com.evlevio.bestpayclient.network.bean.response.CheckApplicationUpdateResponse;

import java.util.Map;

/**
 * API base
 */
public abstract class BaseApi {
    /**
     * Short form for callers with no extra parameters; the null it passes must be accepted by
     * every implementation of the three-argument updateList.
     */
    public void updateList(ProductNoRequest request, ResultCallback<ContentListResponse> callback) {
        updateList(request, null, callback);
    }
    /**
     * Abstract long form: params is null when reached through the short form, otherwise a map the
     * caller built, and what is done with it is up to the subclass.
     */
    public abstract void updateList(ProductNoRequest request, Map<String,String> params, ResultCallback<ContentListResponse> callback);

    public void mepfPost(UnbundleBankCardRequest request, ResultCallback<ErrorResponse> callback) {
        // The null literal causes no overload ambiguity here because the request's static type,
        // UnbundleBankCardRequest, already fixes which three-argument mepfPost is meant.
        mepfPost(request,null, callback);
    }
    public abstract void mepfPost(UnbundleBankCardRequest request, Map<String,String> params, ResultCallback<ErrorResponse> callback);

    /**
     * This overload has no short form, so callers pass params or null themselves; it shares the
     * BaseResponse callback type with the VerifyRequest overload, and only the request type
     * separates the two.
     */
    public abstract void mepfPost(ProductTypeRequest request, Map<String,String> params, ResultCallback<BaseResponse> callback);

    //校验手机号
    public void verifyPhoneAuth(VerifyCodeRequest request, ResultCallback<EmptyResponse> callback) {
        verifyPhoneAuth(request, null, callback);
    }
    public abstract void verifyPhoneAuth(VerifyCodeRequest request, Map<String,String> params, ResultCallback<EmptyResponse> callback);

    public void mepfPost(IdentityVerifyRequest request, ResultCallback<ChargeResponse> callback) {
        mepfPost(request,null, callback);
    }
    /**
     * Each mepfPost overload ties a request class to its own response class, here
     * IdentityVerifyRequest to ChargeResponse, so changing the request type a caller passes also
     * changes what its callback must accept.
     */
    public abstract void mepfPost(IdentityVerifyRequest request, Map<String,String> params, ResultCallback<ChargeResponse> callback);

    public void mepfPost(VerifyPassQuestionRequest request, ResultCallback<RefundResponse> callback) {
        mepfPost(request,null, callback);
    }
    public abstract void mepfPost(VerifyPassQuestionRequest request, Map<String,String> params, ResultCallback<RefundResponse> callback);

    public void mepfPost(SecurityQuestionRequest request, ResultCallback<TransferResponse> callback) {
        mepfPost(request,null, callback);
    }
    public abstract void mepfPost(SecurityQuestionRequest request, Map<String,String> params, ResultCallback<TransferResponse> callback);

    //获取条形码
    public void requestBarCode(AccountRequest request, ResultCallback<DataResponse> callback) {
        requestBarCode(request, null, callback);
    }
    public abstract void requestBarCode(AccountRequest request, Map<String,String> params, ResultCallback<DataResponse> callback);
    /**
     * Takes no arguments and the request method returns no handle, so this stops pending bar-code
     * calls by kind rather than one caller's call.
     */
    public abstract void cancelBarCode();

    public void requestActivity(ActivityListRequest request, ResultCallback<ActivityListResponse> callback) {
        requestActivity(request, null, callback);
    }
    public abstract void requestActivity(ActivityListRequest request, Map<String,String> params, ResultCallback<ActivityListResponse> callback);

    /**
     * The only call declared with just a request and a callback, so a subclass receives no params
     * map and there is no short form forwarding to it.
     */
    public abstract void requestAppInfo(AppVersionRequest request,ResultCallback<AppInfoResponse> callback);

    public void requestAppList(ProductQueryRequest request, ResultCallback<AppListResponse> callback) {
        requestAppList(request, null, callback);
    }
    public abstract void requestAppList(ProductQueryRequest request, Map<String,String> params, ResultCallback<AppListResponse> callback);

    public void sendPhoneAuth(BusinessVerifyRequest request, ResultCallback<BusinessVerifyResponse> callback) {
        sendPhoneAuth(request, null, callback);
    }
    /**
     * sendPhoneAuth and verifyPhoneAuth are not interchangeable: one takes BusinessVerifyRequest
     * with a BusinessVerifyResponse callback, the other VerifyCodeRequest with an EmptyResponse
     * callback.
     */
    public abstract void sendPhoneAuth(BusinessVerifyRequest request, Map<String,String> params, ResultCallback<BusinessVerifyResponse> callback);

    //广告数据
    public void requestAdList(AdRequest request, ResultCallback<AdListResponse> callback) {
        requestAdList(request, null, callback);
    }
    public abstract void requestAdList(AdRequest request, Map<String,String> params, ResultCallback<AdListResponse> callback);

    public void querySignRandomNum(SessionRequest request, ResultCallback<QueryResultResponse> callback) {
        querySignRandomNum(request, null, callback);
    }
    public abstract void querySignRandomNum(SessionRequest request, Map<String,String> params, ResultCallback<QueryResultResponse> callback);
    /**
     * Cancels every pending query of this kind, since querySignRandomNum returns nothing that
     * would identify a single call.
     */
    public abstract void cancelQuerySignRandomNum();

    public void requestRcList(DefaultRequest requestm, ResultCallback<RecordListResponse> callback) {
        requestRcList(requestm, null, callback);
    }
    public abstract void requestRcList(DefaultRequest request, Map<String,String> params, ResultCallback<RecordListResponse> callback);

    public void mepfPost(ProductTypeQueryRequest request, ResultCallback<ErrorMsgResponse> callback) {
        mepfPost(request,null, callback);
    }
    public abstract void mepfPost(ProductTypeQueryRequest request, Map<String,String> params, ResultCallback<ErrorMsgResponse> callback);

    public void requestVoucher(PageListRequest request, ResultCallback<ResultResponse> callback) {
        requestVoucher(request, null, callback);
    }
    public abstract void requestVoucher(PageListRequest request, Map<String,String> params, ResultCallback<ResultResponse> callback);

    //密码登陆
    public void loginPassword(LoginRequest request, ResultCallback<UserInfoResponse> callback) {
        loginPassword(request, null, callback);
    }
    /**
     * Password, SMS-code and token login, as well as register, all deliver a UserInfoResponse, so
     * one callback type can serve every sign-in path.
     */
    public abstract void loginPassword(LoginRequest request, Map<String,String> params, ResultCallback<UserInfoResponse> callback);
    /**
     * Each login route has its own cancel method, letting an implementation stop one route while
     * the others continue.
     */
    public abstract void cancelLoginPassword();

    //短信登陆
    public void loginVerifyCode(SmsVerifyRequest request, ResultCallback<UserInfoResponse> callback) {
        loginVerifyCode(request, null, callback);
    }
    public abstract void loginVerifyCode(SmsVerifyRequest request, Map<String,String> params, ResultCallback<UserInfoResponse> callback);
    public abstract void cancelLoginVerifyCode();

    //令牌登录
    public void loginTokenAuth(TokenRequest request, ResultCallback<UserInfoResponse> callback) {
        loginTokenAuth(request, null, callback);
    }
    public abstract void loginTokenAuth(TokenRequest request, Map<String,String> params, ResultCallback<UserInfoResponse> callback);
    public abstract void cancelLoginTokenAuth();

    //消息详情
    public void requestMsgDetail(MessageRequest request, ResultCallback callback) {
        requestMsgDetail(request, null, callback);
    }
    /**
     * The callback is a raw ResultCallback, so nothing at compile time ties the response type to
     * the callback and the caller must know what the message-detail call returns.
     */
    public abstract void requestMsgDetail(MessageRequest request, Map<String,String> params, ResultCallback callback);

    public void mepfPost(PayQueryRequest request, ResultCallback<ActivityResponse> callback) {
        mepfPost(request,null, callback);
    }
    public abstract void mepfPost(PayQueryRequest request, Map<String,String> params, ResultCallback<ActivityResponse> callback);

    public void mepfPost(ChannelRequest request, ResultCallback<UpdateResponse> callback) {
        mepfPost(request,null, callback);
    }
    /**
     * ChannelRequest is the one request type with two entry points, the short mepfPost above and
     * checkUpdate below, and both end in this method.
     */
    public abstract void mepfPost(ChannelRequest request, Map<String,String> params, ResultCallback<UpdateResponse> callback);

    /** The plugin update check: the same channel query as mepfPost. */
    public void checkUpdate(ChannelRequest request, ResultCallback<UpdateResponse> callback) {
        // Calls the three-argument mepfPost directly rather than the two-argument one, so an
        // override of mepfPost(ChannelRequest, callback) is bypassed while an override of the long
        // form still applies.
        mepfPost(request, null, callback);
    }

    public void mepfPost(SimpleRequest request, ResultCallback<AreaListResponse> callback) {
        mepfPost(request,null, callback);
    }
    public abstract void mepfPost(SimpleRequest request, Map<String,String> params, ResultCallback<AreaListResponse> callback);

    //查询账户信息余额
    public void queryInfoAndBalance(ProductSessionRequest request, ResultCallback<BalanceResponse> callback) {
        queryInfoAndBalance(request, null, callback);
    }
    public abstract void queryInfoAndBalance(ProductSessionRequest request, Map<String,String> params, ResultCallback<BalanceResponse> callback);
    public abstract void cancelQueryInfoAndBalance();

    /**
     * No short form; callers pass params or null directly.
     */
    public abstract void requestAccountTran(SmsSendRequest request, Map<String,String> params, ResultCallback<AccountTranResponse> callback);
    /**
     * Declared beside requestAccountTran, yet NetworkApi's version cancels by the
     * createCustomerInfo URL that register posts to, so there it stops registration calls.
     */
    public abstract void cancelCreateCustomerInfo();

    /**
     * Like requestAccountTran, declared only in its long form, with cancelMessageInfo as its
     * kind-wide cancel.
     */
    public abstract void requestMessageInfo(PagedRequest request, Map<String,String> params, ResultCallback<InfoResponse> callback);
    public abstract void cancelMessageInfo();

    public abstract void mepfPost(VerifyRequest request, Map<String,String> params, ResultCallback<BaseResponse> callback);
    /**
     * Takes no request type, so one call cancels whatever mepfPost traffic the implementation
     * groups together; NetworkApi groups every overload under one URL.
     */
    public abstract void cancelMepfPost();

    public abstract void cancelAppInfo();

    //查询大厅相关信息
    public void requestHallInfo(ProductNoRequest request, ResultCallback<CheckApplicationUpdateResponse> callback) {
        requestHallInfo(request, null, callback);
    }
    /**
     * Shares the ProductNoRequest type with updateList, so the same request object can go to
     * either; only the method name picks which call is made.
     */
    public abstract void requestHallInfo(ProductNoRequest request, Map<String,String> params, ResultCallback<CheckApplicationUpdateResponse> callback);

    //注册
    public void register(RegisterAccountRequest request, ResultCallback<UserInfoResponse> callback) {
        register(request, null, callback);
    }
    public abstract void register(RegisterAccountRequest request, Map<String,String> params, ResultCallback<UserInfoResponse> callback);
}
