/*
 * Sends each kind of account request bean to one of four fixed server endpoints through a single
 * shared Volley request queue, and lets callers cancel queued work by endpoint. getInstance lazily
 * builds one instance that keeps the first Context and the queue that VolleyQueueProvider returns
 * for it. Each send or sendWithParams overload builds a fresh XmlJsonRequestClient typed to its
 * request and response beans. It hands that client an endpoint URL, the bean, either the caller's
 * map or null, and the caller's callback, so the result reaches the caller only through that
 * callback. The lifecycle-named methods do no setup; each only passes one of two endpoint URLs to
 * the queue's cancelAll.
 */
package com.evlevio.bestpayclient.network.account;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.account.bean.request.AuthIdcardRequest;
import com.evlevio.bestpayclient.network.account.bean.request.BankCardBindRequest;
import com.evlevio.bestpayclient.network.account.bean.request.BankCardLocationRequest;
import com.evlevio.bestpayclient.network.account.bean.request.BankCardQuery;
import com.evlevio.bestpayclient.network.account.bean.request.BankCardUserRequest;
import com.evlevio.bestpayclient.network.account.bean.request.BarCodePayRequest;
import com.evlevio.bestpayclient.network.account.bean.request.BarCodeRequest;
import com.evlevio.bestpayclient.network.account.bean.request.BaseAccountRequest;
import com.evlevio.bestpayclient.network.account.bean.request.BusinessCardQuery;
import com.evlevio.bestpayclient.network.account.bean.request.CardBindRequest;
import com.evlevio.bestpayclient.network.account.bean.request.CardStatusQuery;
import com.evlevio.bestpayclient.network.account.bean.request.CardStatusRequest;
import com.evlevio.bestpayclient.network.account.bean.request.CertInfoRequest;
import com.evlevio.bestpayclient.network.account.bean.request.CertNoRequest;
import com.evlevio.bestpayclient.network.account.bean.request.ClientOcaQueryRequest;
import com.evlevio.bestpayclient.network.account.bean.request.CustomerNoRequest;
import com.evlevio.bestpayclient.network.account.bean.request.DefaultAccountRequest;
import com.evlevio.bestpayclient.network.account.bean.request.IdcardAuthRequest;
import com.evlevio.bestpayclient.network.account.bean.request.LicaiBindRequest;
import com.evlevio.bestpayclient.network.account.bean.request.LocationQuery;
import com.evlevio.bestpayclient.network.account.bean.request.LocationRequest;
import com.evlevio.bestpayclient.network.account.bean.request.LoginPasswordVerify;
import com.evlevio.bestpayclient.network.account.bean.request.OrderQuery;
import com.evlevio.bestpayclient.network.account.bean.request.PagedQueryRequest;
import com.evlevio.bestpayclient.network.account.bean.request.PasswordChange;
import com.evlevio.bestpayclient.network.account.bean.request.PasswordResetByCertRequest;
import com.evlevio.bestpayclient.network.account.bean.request.PasswordResetRequest;
import com.evlevio.bestpayclient.network.account.bean.request.PasswordResetWithKey;
import com.evlevio.bestpayclient.network.account.bean.request.PayPasswordRelateRequest;
import com.evlevio.bestpayclient.network.account.bean.request.PayPasswordSwitchRequest;
import com.evlevio.bestpayclient.network.account.bean.request.PaymentLimitRequest;
import com.evlevio.bestpayclient.network.account.bean.request.ProductLocationInfoRequest;
import com.evlevio.bestpayclient.network.account.bean.request.ProductLocationQueryRequest;
import com.evlevio.bestpayclient.network.account.bean.request.ProductLocationRequest;
import com.evlevio.bestpayclient.network.account.bean.request.ProductLocationStatusRequest;
import com.evlevio.bestpayclient.network.account.bean.request.ProductNoRequest;
import com.evlevio.bestpayclient.network.account.bean.request.ProductQuery;
import com.evlevio.bestpayclient.network.account.bean.request.RealnameWithoutApprovalRequest;
import com.evlevio.bestpayclient.network.account.bean.request.SecurityQuestionRequest;
import com.evlevio.bestpayclient.network.account.bean.request.SecurityQuestionVerifyRequest;
import com.evlevio.bestpayclient.network.account.bean.request.SwitchKeyRequest;
import com.evlevio.bestpayclient.network.account.bean.request.TransactionRecordQuery;
import com.evlevio.bestpayclient.network.account.bean.request.TransferRequest;
import com.evlevio.bestpayclient.network.account.bean.request.TxnPasswordSet;
import com.evlevio.bestpayclient.network.account.bean.request.TxnPasswordVerify;
import com.evlevio.bestpayclient.network.account.bean.request.TypeLocationRequest;
import com.evlevio.bestpayclient.network.account.bean.request.VerifyCodeCheck;
import com.evlevio.bestpayclient.network.account.bean.request.VerifyCodeSubmit;
import com.evlevio.bestpayclient.network.account.bean.response.AuthStatusResponse;
import com.evlevio.bestpayclient.network.account.bean.response.BarCodePayResponse;
import com.evlevio.bestpayclient.network.account.bean.response.BarCodeResponse;
import com.evlevio.bestpayclient.network.account.bean.response.BindInfoListResponse;
import com.evlevio.bestpayclient.network.account.bean.response.CheckFlagResponse;
import com.evlevio.bestpayclient.network.account.bean.response.DataListResponse;
import com.evlevio.bestpayclient.network.account.bean.response.ErrorDetail;
import com.evlevio.bestpayclient.network.account.bean.response.ErrorInfo;
import com.evlevio.bestpayclient.network.account.bean.response.ErrorPairResponse;
import com.evlevio.bestpayclient.network.account.bean.response.GetImageVerifyCodeResponse;
import com.evlevio.bestpayclient.network.account.bean.response.LicaiBindResponse;
import com.evlevio.bestpayclient.network.account.bean.response.ProductDataResponse;
import com.evlevio.bestpayclient.network.account.bean.response.ProductListResponse;
import com.evlevio.bestpayclient.network.account.bean.response.QueryDataResponse;
import com.evlevio.bestpayclient.network.account.bean.response.RealNameStatusResponse;
import com.evlevio.bestpayclient.network.account.bean.response.ReqNoResponse;
import com.evlevio.bestpayclient.network.account.bean.response.ResultFlagResponse;
import com.evlevio.bestpayclient.network.account.bean.response.SecurityAnswerResponse;
import com.evlevio.bestpayclient.network.account.bean.response.SecurityQuestionListResponse;
import com.evlevio.bestpayclient.network.account.bean.response.TradableAmountResponse;
import com.evlevio.bestpayclient.network.account.bean.response.TradeListResponse;
import com.evlevio.bestpayclient.network.bean.request.ServiceQueryRequest;
import com.evlevio.bestpayclient.network.bean.request.ServiceRequest;
import com.evlevio.bestpayclient.network.bean.response.BaseResponse;
import com.evlevio.bestpayclient.network.bean.response.ServiceQueryResponse;
import com.evlevio.bestpayclient.network.volley.VolleyQueueProvider;
import com.evlevio.bestpayclient.network.volley.XmlJsonRequestClient;
import com.evlevio.bestpayclient.network.account.bean.request.BankCardPaymentRequest;
import com.evlevio.bestpayclient.network.account.bean.request.CardTypeRequest;
import com.evlevio.bestpayclient.network.account.bean.request.IpCheckRequest;
import com.evlevio.bestpayclient.network.account.bean.request.AuthIdcardQueryRequest;
import com.evlevio.bestpayclient.network.account.bean.response.AmountLimitResponse;
import com.evlevio.bestpayclient.network.account.bean.response.OfflineTransferStatusResponse;
import com.evlevio.bestpayclient.network.account.bean.response.BankMessageIssueResponse;
import com.evlevio.bestpayclient.network.account.bean.response.QueryInfoResponse;
import com.evlevio.bestpayclient.network.account.bean.response.BankInfoResponse;
import com.evlevio.bestpayclient.network.account.bean.response.BaseAccountResponse;
import com.evlevio.bestpayclient.network.account.bean.response.BindAndMerchantBankResponse;
import com.evlevio.bestpayclient.network.account.bean.response.BindCardListResponse;
import com.evlevio.bestpayclient.network.account.bean.response.VerifyCodeSubmitResponse;
import com.evlevio.bestpayclient.network.account.bean.response.CertNoResponse;
import com.evlevio.bestpayclient.network.account.bean.response.TypeLocationResponse;
import com.evlevio.bestpayclient.network.account.bean.response.VerifyCodeCheckResponse;
import com.evlevio.bestpayclient.network.account.bean.response.SecurityQuestionResponse;
import com.evlevio.bestpayclient.network.account.bean.response.SecurityQuestionVerifyResponse;
import com.evlevio.bestpayclient.network.account.bean.response.TxnPasswordVerifyResponse;
import com.evlevio.bestpayclient.network.account.bean.response.PasswordResetByCertResponse;
import com.evlevio.bestpayclient.network.account.bean.response.LoginPasswordVerifyResponse;
import com.evlevio.bestpayclient.network.account.bean.response.PasswordResetResponse;
import com.evlevio.bestpayclient.network.account.bean.response.ErrorPairInfo;
import com.evlevio.bestpayclient.network.account.bean.response.PasswordChangeResponse;
import com.evlevio.bestpayclient.network.account.bean.response.ModifyPayLimitResponse;
import com.evlevio.bestpayclient.network.account.bean.response.PasswordResetWithKeyResponse;
import com.evlevio.bestpayclient.network.account.bean.response.ResponseResult;
import com.evlevio.bestpayclient.network.account.bean.response.WithdrawCashRecordListResponse;
import com.evlevio.bestpayclient.network.bean.request.BaseMepfRequest;
import com.evlevio.bestpayclient.network.bean.response.PhoneAttributionResponse;

import java.util.Map;

/**
 * Every overload is a thin dispatcher whose signature fixes three things: the request bean type,
 * the response bean type the callback receives, and the endpoint URL. Because these are overrides,
 * changing a parameter or callback type here also requires the matching change in AccountApi, or
 * the method no longer overrides anything.
 */
public class AccountApiImpl extends AccountApi {
    /**
     * The one shared instance. Nothing in this class sets it back to null, so the Context captured
     * on the first call stays referenced for as long as the class stays loaded.
     */
    private static AccountApiImpl instance;

    /**
     * Passed to every XmlJsonRequestClient this class builds. It always comes from the first
     * getInstance call, never from later ones.
     */
    private Context context;
    /**
     * Read only by the cancel-style methods; the send methods hand their work to
     * XmlJsonRequestClient instead. Volley's cancelAll with a tag affects only requests in this
     * same queue whose tag equals the given object.
     */
    private RequestQueue requestQueue;

    /**
     * Private, so instances come only from getInstance. The queue is fetched once here rather than
     * per request, so every cancel method works against the queue the provider returned for the
     * first Context.
     */
    private AccountApiImpl(Context context) {
        this.context = context;
        requestQueue = VolleyQueueProvider.getInstance(context).getRequestQueue();
    }

    /**
     * The context argument is used only when no instance exists yet. For example, if the first
     * call passes one screen's Context and a later call passes the application Context, the stored
     * Context is still the screen's.
     */
    public static AccountApiImpl getInstance(Context context) {
        // Construction happens only while the field is null. After the first call, every later
        // call returns the same object regardless of its argument.
        if (instance == null) {
            instance = new AccountApiImpl(context);
        }
        return instance;
    }

    /**
     * Cancels the pending requests tagged with the given endpoint URL.
     */
    @Override
    public void init() {
        if (requestQueue != null) {
            // Passes the barCode URL as the tag, the same one cancel() uses. Queued requests for
            // the httppost, licai bind or managemoney URLs are untouched by this call.
            this.requestQueue.cancelAll("https://client.wallet.example/business/barCode");
        }
    }

    /**
     * Posts the bind bean to the general httppost URL and reads the reply as a BaseResponse. Null
     * is handed to the client in place of params, so entries a caller puts in that map are not
     * sent with this request.
     */
    @Override
    public void sendWithParams(BankCardBindRequest request, Map<String, String> params, ResultCallback<BaseResponse> success) {
        // A new client per call means no request state carries over between calls. Its two type
        // arguments decide how the bean is written out and which bean type the callback receives.
        XmlJsonRequestClient<BankCardBindRequest, BaseResponse> client
                = new XmlJsonRequestClient<>(context);
        client.request("https://client.wallet.example/MEPF_INF2/httppost", request, null, success, 0);
    }

    /**
     * This is one of two overloads aimed at the barCode URL; the other takes BarCodePayRequest.
     * That URL string is also what init() and cancel() pass to cancelAll.
     */
    @Override
    public void sendWithParams(BarCodeRequest request, Map<String, String> params, ResultCallback<BarCodeResponse> success) {
        XmlJsonRequestClient<BarCodeRequest, BarCodeResponse> client
                = new XmlJsonRequestClient<>(context);
        // Unlike the bind overload above, the caller's params map is forwarded here, together with
        // the bean.
        client.request("https://client.wallet.example/business/barCode", request, params, success, 0);
    }

    /**
     * Sends the order query bean with the caller's params to the httppost URL; the callback
     * receives a QueryDataResponse.
     */
    @Override
    public void sendWithParams(OrderQuery request, Map<String, String> params, ResultCallback<QueryDataResponse> success) {
        XmlJsonRequestClient<OrderQuery, QueryDataResponse> client
                = new XmlJsonRequestClient<>(context);
        client.request("https://client.wallet.example/MEPF_INF2/httppost", request, params, success, 0);
    }

    /**
     * Sends to the httppost URL with params and yields a BindInfoListResponse. The
     * CardStatusRequest overload further down uses the same URL but yields a BindCardListResponse,
     * so the argument's declared type alone decides which response bean comes back.
     */
    @Override
    public void sendWithParams(CardStatusQuery request, Map<String, String> params, ResultCallback<BindInfoListResponse> success) {
        XmlJsonRequestClient<CardStatusQuery, BindInfoListResponse> client
                = new XmlJsonRequestClient<>(context);
        client.request("https://client.wallet.example/MEPF_INF2/httppost", request, params, success, 0);
    }

    /**
     * Java picks among these same-named overloads at compile time from the argument's declared
     * type, not its runtime class. A DefaultAccountRequest reaches this method only when the
     * variable holding it is declared with that type, and its callback then receives a
     * GetImageVerifyCodeResponse.
     */
    @Override
    public void sendWithParams(DefaultAccountRequest request, Map<String, String> params, ResultCallback<GetImageVerifyCodeResponse> success) {
        XmlJsonRequestClient<DefaultAccountRequest, GetImageVerifyCodeResponse> client
                = new XmlJsonRequestClient<>(context);
        client.request("https://client.wallet.example/MEPF_INF2/httppost", request, params, success, 0);
    }

    /**
     * This is the only overload in this class that targets the licai bind URL, and it forwards
     * params. None of the cancel methods here passes that URL to cancelAll.
     */
    @Override
    public void sendWithParams(LicaiBindRequest request, Map<String, String> params, ResultCallback<LicaiBindResponse> success) {
        XmlJsonRequestClient<LicaiBindRequest, LicaiBindResponse> client
                = new XmlJsonRequestClient<>(context);
        client.request("https://client.wallet.example/licai/api/v1/bind", request, params, success, 0);
    }

    /**
     * Forwards the caller's params with the user bean to the httppost URL; the callback receives a
     * ReqNoResponse.
     */
    @Override
    public void sendWithParams(BankCardUserRequest request, Map<String, String> params, ResultCallback<ReqNoResponse> success) {
        XmlJsonRequestClient<BankCardUserRequest, ReqNoResponse> client
                = new XmlJsonRequestClient<>(context);
        client.request("https://client.wallet.example/MEPF_INF2/httppost", request, params, success, 0);
    }

    /**
     * Forwards params to the httppost URL and reads the reply as a CertNoResponse.
     */
    @Override
    public void sendWithParams(CertNoRequest request, Map<String, String> params, ResultCallback<CertNoResponse> success) {
        XmlJsonRequestClient<CertNoRequest, CertNoResponse> client
                = new XmlJsonRequestClient<>(context);
        client.request("https://client.wallet.example/MEPF_INF2/httppost", request, params, success, 0);
    }

    /**
     * Like the bank card bind overload, this substitutes null for params; the callback receives an
     * ErrorDetail bean.
     */
    @Override
    public void sendWithParams(PaymentLimitRequest request, Map<String, String> params, ResultCallback<ErrorDetail> success) {
        XmlJsonRequestClient<PaymentLimitRequest, ErrorDetail> client
                = new XmlJsonRequestClient<>(context);
        client.request("https://client.wallet.example/MEPF_INF2/httppost", request, null, success, 0);
    }

    /**
     * Here a LocationRequest is paired with a SecurityAnswerResponse. The pairing lives only in
     * this signature and the matching abstract one, so a caller's callback must be typed to match
     * it exactly.
     */
    @Override
    public void sendWithParams(LocationRequest request, Map<String, String> params, ResultCallback<SecurityAnswerResponse> success) {
        XmlJsonRequestClient<LocationRequest, SecurityAnswerResponse> client
                = new XmlJsonRequestClient<>(context);
        client.request("https://client.wallet.example/MEPF_INF2/httppost", request, params, success, 0);
    }

    /**
     * The send overloads take no map at all and always pass null for it. Several sendWithParams
     * overloads below pass null too, so the method name alone does not show whether a map is
     * forwarded.
     */
    @Override
    public void send(IdcardAuthRequest request, ResultCallback<BaseResponse> success) {
        XmlJsonRequestClient<IdcardAuthRequest, BaseResponse> client
                = new XmlJsonRequestClient<>(context);
        client.request("https://client.wallet.example/MEPF_INF2/httppost", request, null, success, 0);
    }

    /**
     * Forwards params and reads the reply as a VerifyCodeSubmitResponse. The VerifyCodeCheck
     * overload near the end uses the same URL with its own response bean.
     */
    @Override
    public void sendWithParams(VerifyCodeSubmit request, Map<String, String> params, ResultCallback<VerifyCodeSubmitResponse> success) {
        XmlJsonRequestClient<VerifyCodeSubmit, VerifyCodeSubmitResponse> client
                = new XmlJsonRequestClient<>(context);
        client.request("https://client.wallet.example/MEPF_INF2/httppost", request, params, success, 0);
    }

    /**
     * Forwards params to the httppost URL; the callback receives a LoginPasswordVerifyResponse.
     */
    @Override
    public void sendWithParams(LoginPasswordVerify request, Map<String, String> params, ResultCallback<LoginPasswordVerifyResponse> success) {
        XmlJsonRequestClient<LoginPasswordVerify, LoginPasswordVerifyResponse> client
                = new XmlJsonRequestClient<>(context);
        client.request("https://client.wallet.example/MEPF_INF2/httppost", request, params, success, 0);
    }

    /**
     * Forwards params; the reply is parsed only as a plain BaseResponse.
     */
    @Override
    public void sendWithParams(BankCardLocationRequest request, Map<String, String> params, ResultCallback<BaseResponse> success) {
        XmlJsonRequestClient<BankCardLocationRequest, BaseResponse> client
                = new XmlJsonRequestClient<>(context);
        client.request("https://client.wallet.example/MEPF_INF2/httppost", request, params, success, 0);
    }

    /**
     * Forwards params and reads the reply as a PasswordResetResponse. Two other reset overloads,
     * taking PasswordResetByCertRequest and PasswordResetWithKey, share this URL but return their
     * own response beans.
     */
    @Override
    public void sendWithParams(PasswordResetRequest request, Map<String, String> params, ResultCallback<PasswordResetResponse> success) {
        XmlJsonRequestClient<PasswordResetRequest, PasswordResetResponse> client
                = new XmlJsonRequestClient<>(context);
        client.request("https://client.wallet.example/MEPF_INF2/httppost", request, params, success, 0);
    }

    /**
     * Forwards params; the callback receives a PasswordChangeResponse.
     */
    @Override
    public void sendWithParams(PasswordChange request, Map<String, String> params, ResultCallback<PasswordChangeResponse> success) {
        XmlJsonRequestClient<PasswordChange, PasswordChangeResponse> client
                = new XmlJsonRequestClient<>(context);
        client.request("https://client.wallet.example/MEPF_INF2/httppost", request, params, success, 0);
    }

    /**
     * The ProductLocationStatusRequest bean is paired here with a RealNameStatusResponse, and
     * params are forwarded.
     */
    @Override
    public void sendWithParams(ProductLocationStatusRequest request, Map<String, String> params, ResultCallback<RealNameStatusResponse> success) {
        XmlJsonRequestClient<ProductLocationStatusRequest, RealNameStatusResponse> client
                = new XmlJsonRequestClient<>(context);
        client.request("https://client.wallet.example/MEPF_INF2/httppost", request, params, success, 0);
    }

    /**
     * Uses the same barCode URL as the BarCodeRequest overload. A cancel() or init() call
     * therefore covers requests from both methods that carry that URL as their tag.
     */
    @Override
    public void sendWithParams(BarCodePayRequest request, Map<String, String> params, ResultCallback<BarCodePayResponse> success) {
        XmlJsonRequestClient<BarCodePayRequest, BarCodePayResponse> client
                = new XmlJsonRequestClient<>(context);
        client.request("https://client.wallet.example/business/barCode", request, params, success, 0);
    }

    /**
     * Forwards params; the reply is parsed as a TypeLocationResponse.
     */
    @Override
    public void sendWithParams(TypeLocationRequest request, Map<String, String> params, ResultCallback<TypeLocationResponse> success) {
        XmlJsonRequestClient<TypeLocationRequest, TypeLocationResponse> client
                = new XmlJsonRequestClient<>(context);
        client.request("https://client.wallet.example/MEPF_INF2/httppost", request, params, success, 0);
    }

    /**
     * Forwards params; the callback receives a SecurityQuestionVerifyResponse.
     */
    @Override
    public void sendWithParams(SecurityQuestionVerifyRequest request, Map<String, String> params, ResultCallback<SecurityQuestionVerifyResponse> success) {
        XmlJsonRequestClient<SecurityQuestionVerifyRequest, SecurityQuestionVerifyResponse> client
                = new XmlJsonRequestClient<>(context);
        client.request("https://client.wallet.example/MEPF_INF2/httppost", request, params, success, 0);
    }

    /**
     * The transfer bean goes to the httppost URL with params, and the reply is read as a plain
     * BaseResponse. It is therefore among the requests that reset() and the lifecycle methods
     * target when they cancel by that URL.
     */
    @Override
    public void sendWithParams(TransferRequest request, Map<String, String> params, ResultCallback<BaseResponse> success) {
        XmlJsonRequestClient<TransferRequest, BaseResponse> client
                = new XmlJsonRequestClient<>(context);
        client.request("https://client.wallet.example/MEPF_INF2/httppost", request, params, success, 0);
    }

    /**
     * A PagedQueryRequest is paired here with a WithdrawCashRecordListResponse, and params are
     * forwarded.
     */
    @Override
    public void sendWithParams(PagedQueryRequest request, Map<String, String> params, ResultCallback<WithdrawCashRecordListResponse> success) {
        XmlJsonRequestClient<PagedQueryRequest, WithdrawCashRecordListResponse> client
                = new XmlJsonRequestClient<>(context);
        client.request("https://client.wallet.example/MEPF_INF2/httppost", request, params, success, 0);
    }

    /**
     * Forwards params; the callback receives a TradableAmountResponse.
     */
    @Override
    public void sendWithParams(BusinessCardQuery request, Map<String, String> params, ResultCallback<TradableAmountResponse> success) {
        XmlJsonRequestClient<BusinessCardQuery, TradableAmountResponse> client
                = new XmlJsonRequestClient<>(context);
        client.request("https://client.wallet.example/MEPF_INF2/httppost", request, params, success, 0);
    }

    /**
     * A send overload with no map; the reply is parsed as a ProductListResponse.
     */
    @Override
    public void send(CertInfoRequest request, ResultCallback<ProductListResponse> success) {
        XmlJsonRequestClient<CertInfoRequest, ProductListResponse> client
                = new XmlJsonRequestClient<>(context);
        client.request("https://client.wallet.example/MEPF_INF2/httppost", request, null, success, 0);
    }

    /**
     * A send overload with no map; the callback receives a CheckFlagResponse.
     */
    @Override
    public void send(AuthIdcardRequest request, ResultCallback<CheckFlagResponse> success) {
        XmlJsonRequestClient<AuthIdcardRequest, CheckFlagResponse> client
                = new XmlJsonRequestClient<>(context);
        client.request("https://client.wallet.example/MEPF_INF2/httppost", request, null, success, 0);
    }

    /**
     * Drops params in favour of null; the reply is read as a BankInfoResponse.
     */
    @Override
    public void sendWithParams(BankCardQuery request, Map<String, String> params, ResultCallback<BankInfoResponse> success) {
        XmlJsonRequestClient<BankCardQuery, BankInfoResponse> client
                = new XmlJsonRequestClient<>(context);
        client.request("https://client.wallet.example/MEPF_INF2/httppost", request, null, success, 0);
    }

    /**
     * Drops params in favour of null. This overload takes the BaseAccountRequest type itself, so
     * any argument declared as BaseAccountRequest resolves here at compile time, even when the
     * object at runtime is a subclass that has its own overload.
     */
    @Override
    public void sendWithParams(BaseAccountRequest request, Map<String, String> params, ResultCallback<OfflineTransferStatusResponse> success) {
        XmlJsonRequestClient<BaseAccountRequest, OfflineTransferStatusResponse> client
                = new XmlJsonRequestClient<>(context);
        client.request("https://client.wallet.example/MEPF_INF2/httppost", request, null, success, 0);
    }

    /**
     * Drops params; the callback receives an ErrorPairResponse.
     */
    @Override
    public void sendWithParams(CardBindRequest request, Map<String, String> params, ResultCallback<ErrorPairResponse> success) {
        XmlJsonRequestClient<CardBindRequest, ErrorPairResponse> client
                = new XmlJsonRequestClient<>(context);
        client.request("https://client.wallet.example/MEPF_INF2/httppost", request, null, success, 0);
    }

    /**
     * Drops params; the callback receives an ErrorPairInfo bean.
     */
    @Override
    public void sendWithParams(TxnPasswordSet request, Map<String, String> params, ResultCallback<ErrorPairInfo> success) {
        XmlJsonRequestClient<TxnPasswordSet, ErrorPairInfo> client
                = new XmlJsonRequestClient<>(context);
        client.request("https://client.wallet.example/MEPF_INF2/httppost", request, null, success, 0);
    }

    /**
     * Drops params; the reply is read as a plain BaseResponse.
     */
    @Override
    public void sendWithParams(ProductLocationQueryRequest request, Map<String, String> params, ResultCallback<BaseResponse> success) {
        XmlJsonRequestClient<ProductLocationQueryRequest, BaseResponse> client
                = new XmlJsonRequestClient<>(context);
        client.request("https://client.wallet.example/MEPF_INF2/httppost", request, null, success, 0);
    }

    /**
     * Forwards params; the reply is parsed as a TradeListResponse.
     */
    @Override
    public void sendWithParams(TransactionRecordQuery request, Map<String, String> params, ResultCallback<TradeListResponse> success) {
        XmlJsonRequestClient<TransactionRecordQuery, TradeListResponse> client
                = new XmlJsonRequestClient<>(context);
        client.request("https://client.wallet.example/MEPF_INF2/httppost", request, params, success, 0);
    }

    /**
     * A ProductLocationRequest is paired here with a ModifyPayLimitResponse, and params are
     * forwarded.
     */
    @Override
    public void sendWithParams(ProductLocationRequest request, Map<String, String> params, ResultCallback<ModifyPayLimitResponse> success) {
        XmlJsonRequestClient<ProductLocationRequest, ModifyPayLimitResponse> client
                = new XmlJsonRequestClient<>(context);
        client.request("https://client.wallet.example/MEPF_INF2/httppost", request, params, success, 0);
    }

    /**
     * Drops params; the callback receives an AmountLimitResponse.
     */
    @Override
    public void sendWithParams(ProductNoRequest request, Map<String, String> params, ResultCallback<AmountLimitResponse> success) {
        XmlJsonRequestClient<ProductNoRequest, AmountLimitResponse> client
                = new XmlJsonRequestClient<>(context);
        client.request("https://client.wallet.example/MEPF_INF2/httppost", request, null, success, 0);
    }

    /**
     * This is the only call in this class aimed at the managemoney URL, and it drops params. No
     * cancel method here passes that URL to cancelAll.
     */
    @Override
    public void sendWithParams(ProductQuery request, Map<String, String> params, ResultCallback<ProductDataResponse> success) {
        XmlJsonRequestClient<ProductQuery, ProductDataResponse> client
                = new XmlJsonRequestClient<>(context);
        client.request("https://client.wallet.example/MEPF_INF2/managemoney", request, null, success, 0);
    }

    /**
     * A send overload with no map; the reply is read as a plain BaseResponse.
     */
    @Override
    public void send(PayPasswordRelateRequest request, ResultCallback<BaseResponse> success) {
        XmlJsonRequestClient<PayPasswordRelateRequest, BaseResponse> client
                = new XmlJsonRequestClient<>(context);
        client.request("https://client.wallet.example/MEPF_INF2/httppost", request, null, success, 0);
    }

    /**
     * Drops params; the callback receives a ResponseResult.
     */
    @Override
    public void sendWithParams(PayPasswordSwitchRequest request, Map<String, String> params, ResultCallback<ResponseResult> success) {
        XmlJsonRequestClient<PayPasswordSwitchRequest, ResponseResult> client
                = new XmlJsonRequestClient<>(context);
        client.request("https://client.wallet.example/MEPF_INF2/httppost", request, null, success, 0);
    }

    /**
     * Forwards params; the reply is parsed as an ErrorInfo bean.
     */
    @Override
    public void sendWithParams(SwitchKeyRequest request, Map<String, String> params, ResultCallback<ErrorInfo> success) {
        XmlJsonRequestClient<SwitchKeyRequest, ErrorInfo> client
                = new XmlJsonRequestClient<>(context);
        client.request("https://client.wallet.example/MEPF_INF2/httppost", request, params, success, 0);
    }

    /**
     * A ProductLocationInfoRequest is paired here with a SecurityQuestionListResponse, and params
     * are forwarded.
     */
    @Override
    public void sendWithParams(ProductLocationInfoRequest request, Map<String, String> params, ResultCallback<SecurityQuestionListResponse> success) {
        XmlJsonRequestClient<ProductLocationInfoRequest, SecurityQuestionListResponse> client
                = new XmlJsonRequestClient<>(context);
        client.request("https://client.wallet.example/MEPF_INF2/httppost", request, params, success, 0);
    }

    /**
     * Forwards params; the callback receives a SecurityQuestionResponse.
     */
    @Override
    public void sendWithParams(SecurityQuestionRequest request, Map<String, String> params, ResultCallback<SecurityQuestionResponse> success) {
        XmlJsonRequestClient<SecurityQuestionRequest, SecurityQuestionResponse> client
                = new XmlJsonRequestClient<>(context);
        client.request("https://client.wallet.example/MEPF_INF2/httppost", request, params, success, 0);
    }

    /**
     * Forwards params; the reply is parsed as a ResultFlagResponse.
     */
    @Override
    public void sendWithParams(CustomerNoRequest request, Map<String, String> params, ResultCallback<ResultFlagResponse> success) {
        XmlJsonRequestClient<CustomerNoRequest, ResultFlagResponse> client
                = new XmlJsonRequestClient<>(context);
        client.request("https://client.wallet.example/MEPF_INF2/httppost", request, params, success, 0);
    }

    /**
     * Uses the same URL as the CardStatusQuery overload but reads the reply as a
     * BindCardListResponse, and forwards params.
     */
    @Override
    public void sendWithParams(CardStatusRequest request, Map<String, String> params, ResultCallback<BindCardListResponse> success) {
        XmlJsonRequestClient<CardStatusRequest, BindCardListResponse> client
                = new XmlJsonRequestClient<>(context);
        client.request("https://client.wallet.example/MEPF_INF2/httppost", request, params, success, 0);
    }

    /**
     * Forwards params; the callback receives a QueryInfoResponse.
     */
    @Override
    public void sendWithParams(LocationQuery request, Map<String, String> params, ResultCallback<QueryInfoResponse> success) {
        XmlJsonRequestClient<LocationQuery, QueryInfoResponse> client
                = new XmlJsonRequestClient<>(context);
        client.request("https://client.wallet.example/MEPF_INF2/httppost", request, params, success, 0);
    }

    /**
     * Forwards params; the reply is parsed as a PasswordResetByCertResponse.
     */
    @Override
    public void sendWithParams(PasswordResetByCertRequest request, Map<String, String> params, ResultCallback<PasswordResetByCertResponse> success) {
        XmlJsonRequestClient<PasswordResetByCertRequest, PasswordResetByCertResponse> client
                = new XmlJsonRequestClient<>(context);
        client.request("https://client.wallet.example/MEPF_INF2/httppost", request, params, success, 0);
    }

    /**
     * Forwards params; the callback receives a PasswordResetWithKeyResponse.
     */
    @Override
    public void sendWithParams(PasswordResetWithKey request, Map<String, String> params, ResultCallback<PasswordResetWithKeyResponse> success) {
        XmlJsonRequestClient<PasswordResetWithKey, PasswordResetWithKeyResponse> client
                = new XmlJsonRequestClient<>(context);
        client.request("https://client.wallet.example/MEPF_INF2/httppost", request, params, success, 0);
    }

    /**
     * Forwards params; the reply is read as a plain BaseResponse.
     */
    @Override
    public void sendWithParams(RealnameWithoutApprovalRequest request, Map<String, String> params, ResultCallback<BaseResponse> success) {
        XmlJsonRequestClient<RealnameWithoutApprovalRequest, BaseResponse> client
                = new XmlJsonRequestClient<>(context);
        client.request("https://client.wallet.example/MEPF_INF2/httppost", request, params, success, 0);
    }

    /**
     * A send overload with no map; the callback receives a DataListResponse.
     */
    @Override
    public void send(ClientOcaQueryRequest request, ResultCallback<DataListResponse> success) {
        XmlJsonRequestClient<ClientOcaQueryRequest, DataListResponse> client
                = new XmlJsonRequestClient<>(context);
        client.request("https://client.wallet.example/MEPF_INF2/httppost", request, null, success, 0);
    }

    /**
     * Forwards params; the reply is parsed as a TxnPasswordVerifyResponse.
     */
    @Override
    public void sendWithParams(TxnPasswordVerify request, Map<String, String> params, ResultCallback<TxnPasswordVerifyResponse> success) {
        XmlJsonRequestClient<TxnPasswordVerify, TxnPasswordVerifyResponse> client
                = new XmlJsonRequestClient<>(context);
        client.request("https://client.wallet.example/MEPF_INF2/httppost", request, params, success, 0);
    }

    /**
     * Forwards params; the callback receives a VerifyCodeCheckResponse.
     */
    @Override
    public void sendWithParams(VerifyCodeCheck request, Map<String, String> params, ResultCallback<VerifyCodeCheckResponse> success) {
        XmlJsonRequestClient<VerifyCodeCheck, VerifyCodeCheckResponse> client
                = new XmlJsonRequestClient<>(context);
        client.request("https://client.wallet.example/MEPF_INF2/httppost", request, params, success, 0);
    }

    /**
     * This request type comes from the shared network.bean package rather than the account beans.
     * Params are dropped, and the reply is read as a ServiceQueryResponse.
     */
    @Override
    public void sendWithParams(ServiceQueryRequest request, Map<String, String> params, ResultCallback<ServiceQueryResponse> success) {
        XmlJsonRequestClient<ServiceQueryRequest, ServiceQueryResponse> client
                = new XmlJsonRequestClient<>(context);
        client.request("https://client.wallet.example/MEPF_INF2/httppost", request, null, success, 0);
    }

    /**
     * Also takes a shared network.bean request type and drops params; the callback receives a
     * PhoneAttributionResponse.
     */
    @Override
    public void sendWithParams(ServiceRequest request, Map<String, String> params, ResultCallback<PhoneAttributionResponse> success) {
        XmlJsonRequestClient<ServiceRequest, PhoneAttributionResponse> client
                = new XmlJsonRequestClient<>(context);
        client.request("https://client.wallet.example/MEPF_INF2/httppost", request, null, success, 0);
    }

    /**
     * A send overload with no map; the reply is read as a plain BaseResponse.
     */
    @Override
    public void send(IpCheckRequest request, ResultCallback<BaseResponse> success) {
        XmlJsonRequestClient<IpCheckRequest, BaseResponse> client
                = new XmlJsonRequestClient<>(context);
        client.request("https://client.wallet.example/MEPF_INF2/httppost", request, null, success, 0);
    }

    /**
     * Generic over the response: T is inferred from the caller's callback, and the client is built
     * for that same T. For example, passing a ResultCallback<BaseResponse> makes T BaseResponse,
     * while the URL and forwarded params stay the same for every T.
     */
    @Override
    public <T> void sendWithParams(BankCardPaymentRequest request, Map<String, String> params, ResultCallback<T> success) {
        XmlJsonRequestClient<BankCardPaymentRequest, T> client
                = new XmlJsonRequestClient<>(context);
        client.request("https://client.wallet.example/MEPF_INF2/httppost", request, params, success, 0);
    }

    /**
     * Forwards params; the callback receives a BindAndMerchantBankResponse.
     */
    @Override
    public void sendWithParams(CardTypeRequest request, Map<String, String> params, ResultCallback<BindAndMerchantBankResponse> success) {
        XmlJsonRequestClient<CardTypeRequest, BindAndMerchantBankResponse> client
                = new XmlJsonRequestClient<>(context);
        client.request("https://client.wallet.example/MEPF_INF2/httppost", request, params, success, 0);
    }

    /**
     * A send overload with no map; the reply is parsed as an AuthStatusResponse.
     */
    @Override
    public void send(AuthIdcardQueryRequest request, ResultCallback<AuthStatusResponse> success) {
        XmlJsonRequestClient<AuthIdcardQueryRequest, AuthStatusResponse> client
                = new XmlJsonRequestClient<>(context);
        client.request("https://client.wallet.example/MEPF_INF2/httppost", request, null, success, 0);
    }

    /**
     * A send overload taking the BaseMepfRequest type from the shared bean package, with a
     * BaseAccountResponse reply. As with the BaseAccountRequest overload, only arguments declared
     * as BaseMepfRequest resolve here.
     */
    @Override
    public void send(BaseMepfRequest request, ResultCallback<BaseAccountResponse> success) {
        XmlJsonRequestClient<BaseMepfRequest, BaseAccountResponse> client
                = new XmlJsonRequestClient<>(context);
        client.request("https://client.wallet.example/MEPF_INF2/httppost", request, null, success, 0);
    }

    /**
     * Cancels by the httppost URL, which is the tag shared by most overloads above. Volley does
     * not deliver a response for a cancelled request, so callbacks for calls cancelled here may
     * never run.
     */
    @Override
    public void reset() {
        // This check skips cancelling when the provider gave back no queue; the same check guards
        // every cancel-style method.
        if (requestQueue != null) {
            this.requestQueue.cancelAll("https://client.wallet.example/MEPF_INF2/httppost");
        }
    }

    /**
     * Uses the barCode URL like init(), so only requests carrying that tag are cancelled, while
     * httppost requests keep running.
     */
    @Override
    public void cancel() {
        if (requestQueue != null) {
            this.requestQueue.cancelAll("https://client.wallet.example/business/barCode");
        }
    }

    /**
     * Does the same cancelAll by the httppost URL as reset(); the instance and its queue remain
     * usable afterwards, since nothing here is released or cleared.
     */
    @Override
    public void close() {
        if (requestQueue != null) {
            this.requestQueue.cancelAll("https://client.wallet.example/MEPF_INF2/httppost");
        }
    }

    /**
     * Also only cancels by the httppost URL, leaving the singleton, Context and queue in place.
     */
    @Override
    public void release() {
        if (requestQueue != null) {
            this.requestQueue.cancelAll("https://client.wallet.example/MEPF_INF2/httppost");
        }
    }

    /**
     * Cancels queued httppost-tagged requests; no paused state is recorded, so later send calls
     * proceed as usual.
     */
    @Override
    public void pause() {
        if (requestQueue != null) {
            this.requestQueue.cancelAll("https://client.wallet.example/MEPF_INF2/httppost");
        }
    }

    /**
     * Cancels by the httppost URL again; it does not resubmit anything cancelled by pause().
     */
    @Override
    public void resume() {
        if (requestQueue != null) {
            this.requestQueue.cancelAll("https://client.wallet.example/MEPF_INF2/httppost");
        }
    }

    /**
     * Same httppost cancellation as close(); the queue itself is not stopped here.
     */
    @Override
    public void stop() {
        if (requestQueue != null) {
            this.requestQueue.cancelAll("https://client.wallet.example/MEPF_INF2/httppost");
        }
    }

    /**
     * Calling this while, for example, a transfer request is still queued with the httppost tag
     * cancels that request, just as stop() would.
     */
    @Override
    public void start() {
        if (requestQueue != null) {
            this.requestQueue.cancelAll("https://client.wallet.example/MEPF_INF2/httppost");
        }
    }

    /**
     * Cancels by the httppost URL like the methods above it; nothing is re-sent, so a caller that
     * wants fresh data must issue new send calls.
     */
    @Override
    public void refresh() {
        if (requestQueue != null) {
            this.requestQueue.cancelAll("https://client.wallet.example/MEPF_INF2/httppost");
        }
    }

}
