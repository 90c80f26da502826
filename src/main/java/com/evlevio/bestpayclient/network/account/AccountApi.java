/*
 * Maps each request class to one result type and hands the result to a ResultCallback instead of
 * returning it, leaving all actual sending to a subclass. Two entry shapes exist: a two-argument
 * send and a sendWithParams that also takes a string map. Where a request type has both, the
 * concrete send forwards to the abstract sendWithParams with a null map, so a subclass implements
 * only the map form for that type. Some request types have only one of the two shapes. Java picks
 * the overload at compile time from the declared type of the request and the callback's type
 * argument, so both must match a declared pair exactly. The lifecycle hooks (init, start, stop,
 * release and the rest) are abstract, and nothing in this class enforces an order among them or
 * relative to send.
 */
package com.evlevio.bestpayclient.network.account;

import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.account.bean.request.AuthIdcardRequest;
import com.evlevio.bestpayclient.network.account.bean.request.BankCardBindRequest;
import com.evlevio.bestpayclient.network.account.bean.request.BankCardLocationRequest;
import com.evlevio.bestpayclient.network.account.bean.request.BankCardPaymentRequest;
import com.evlevio.bestpayclient.network.account.bean.request.BankCardQuery;
import com.evlevio.bestpayclient.network.account.bean.request.BankCardUserRequest;
import com.evlevio.bestpayclient.network.account.bean.request.BaseAccountRequest;
import com.evlevio.bestpayclient.network.account.bean.request.BusinessCardQuery;
import com.evlevio.bestpayclient.network.account.bean.request.CardBindRequest;
import com.evlevio.bestpayclient.network.account.bean.request.CardStatusQuery;
import com.evlevio.bestpayclient.network.account.bean.request.CardStatusRequest;
import com.evlevio.bestpayclient.network.account.bean.request.CardTypeRequest;
import com.evlevio.bestpayclient.network.account.bean.request.CertInfoRequest;
import com.evlevio.bestpayclient.network.account.bean.request.CertNoRequest;
import com.evlevio.bestpayclient.network.account.bean.request.ClientOcaQueryRequest;
import com.evlevio.bestpayclient.network.account.bean.request.CustomerNoRequest;
import com.evlevio.bestpayclient.network.account.bean.request.DefaultAccountRequest;
import com.evlevio.bestpayclient.network.account.bean.request.IdcardAuthRequest;
import com.evlevio.bestpayclient.network.account.bean.request.IpCheckRequest;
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
import com.evlevio.bestpayclient.network.account.bean.request.AuthIdcardQueryRequest;
import com.evlevio.bestpayclient.network.account.bean.request.ProductLocationStatusRequest;
import com.evlevio.bestpayclient.network.account.bean.request.ProductNoRequest;
import com.evlevio.bestpayclient.network.account.bean.request.ProductQuery;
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
import com.evlevio.bestpayclient.network.account.bean.response.OfflineTransferStatusResponse;
import com.evlevio.bestpayclient.network.account.bean.response.BankMessageIssueResponse;
import com.evlevio.bestpayclient.network.account.bean.response.QueryInfoResponse;
import com.evlevio.bestpayclient.network.account.bean.response.AmountLimitResponse;
import com.evlevio.bestpayclient.network.account.bean.response.AuthStatusResponse;
import com.evlevio.bestpayclient.network.account.bean.response.BaseAccountResponse;
import com.evlevio.bestpayclient.network.account.bean.response.BindAndMerchantBankResponse;
import com.evlevio.bestpayclient.network.account.bean.response.BindInfoListResponse;
import com.evlevio.bestpayclient.network.account.bean.response.BankInfoResponse;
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
import com.evlevio.bestpayclient.network.account.bean.response.CheckFlagResponse;
import com.evlevio.bestpayclient.network.account.bean.response.DataListResponse;
import com.evlevio.bestpayclient.network.account.bean.response.ErrorDetail;
import com.evlevio.bestpayclient.network.account.bean.response.ErrorInfo;
import com.evlevio.bestpayclient.network.account.bean.response.ErrorPairInfo;
import com.evlevio.bestpayclient.network.account.bean.response.ErrorPairResponse;
import com.evlevio.bestpayclient.network.account.bean.response.GetImageVerifyCodeResponse;
import com.evlevio.bestpayclient.network.account.bean.response.ProductDataResponse;
import com.evlevio.bestpayclient.network.account.bean.response.ProductListResponse;
import com.evlevio.bestpayclient.network.account.bean.response.QueryDataResponse;
import com.evlevio.bestpayclient.network.account.bean.response.RealNameStatusResponse;
import com.evlevio.bestpayclient.network.account.bean.response.ReqNoResponse;
import com.evlevio.bestpayclient.network.account.bean.response.ResponseResult;
import com.evlevio.bestpayclient.network.account.bean.response.ResultFlagResponse;
import com.evlevio.bestpayclient.network.account.bean.response.SecurityAnswerResponse;
import com.evlevio.bestpayclient.network.account.bean.response.SecurityQuestionListResponse;
import com.evlevio.bestpayclient.network.account.bean.response.TradableAmountResponse;
import com.evlevio.bestpayclient.network.account.bean.response.TradeListResponse;
import com.evlevio.bestpayclient.network.account.bean.response.WithdrawCashRecordListResponse;
import com.evlevio.bestpayclient.network.bean.request.BaseMepfRequest;
import com.evlevio.bestpayclient.network.bean.request.ServiceRequest;
import com.evlevio.bestpayclient.network.bean.response.BaseResponse;

import com.evlevio.bestpayclient.network.account.bean.response.PasswordChangeResponse;
import com.evlevio.bestpayclient.network.account.bean.response.PasswordResetWithKeyResponse;
import com.evlevio.bestpayclient.network.account.bean.response.ModifyPayLimitResponse;
import com.evlevio.bestpayclient.network.account.bean.response.BindCardListResponse;
import com.evlevio.bestpayclient.network.account.bean.response.BarCodeResponse;
import com.evlevio.bestpayclient.network.account.bean.response.BarCodePayResponse;
import com.evlevio.bestpayclient.network.account.bean.response.LicaiBindResponse;
import com.evlevio.bestpayclient.network.bean.response.PhoneAttributionResponse;
import com.evlevio.bestpayclient.network.bean.response.ServiceQueryResponse;
import com.evlevio.bestpayclient.network.bean.request.ServiceQueryRequest;
import com.evlevio.bestpayclient.network.account.bean.request.RealnameWithoutApprovalRequest;
import com.evlevio.bestpayclient.network.account.bean.request.BarCodeRequest;
import com.evlevio.bestpayclient.network.account.bean.request.BarCodePayRequest;
import com.evlevio.bestpayclient.network.account.bean.request.LicaiBindRequest;

import java.util.Map;

/**
 * Defines account related APIs.
 * Overloads without a parameter map pass null for it.
 */
public abstract class AccountApi {

    /**
     * Abstract lifecycle hook. No send or sendWithParams here checks that start, or init at the
     * end of the class, has run, so any required order before sending is up to the subclass and
     * its callers.
     */
    public abstract void start();

    /**
     * IpCheckRequest has only this abstract two-argument form and no map overload, so callers
     * cannot attach extra parameters to it. Its result arrives typed only as BaseResponse.
     */
    public abstract void send(final IpCheckRequest request,
                              final ResultCallback<BaseResponse> callback);

    /**
     * The callback's type argument has to be exactly AmountLimitResponse. Generic types are
     * invariant, so a ResultCallback parameterised with any other response type does not match
     * this overload and does not compile here.
     */
    public void send(final ProductNoRequest request,
                     final ResultCallback<AmountLimitResponse> callback) {
        // The map is always null on this path, so the subclass's ProductNoRequest handler receives
        // null rather than an empty map. That handler needs to accept both null and a real map,
        // because the public sendWithParams can also be called directly.
        sendWithParams(request, null, callback);
    }

    /**
     * This is the single abstract entry for ProductNoRequest. The two-argument send above only
     * forwards to it, so overriding this method alone covers both call shapes for this request
     * type.
     */
    public abstract void sendWithParams(final ProductNoRequest request,
                              final Map<String, String> params,
                              final ResultCallback<AmountLimitResponse> callback);

    /**
     * ProductLocationRequest pairs with ModifyPayLimitResponse. The callback's type argument must
     * name that class exactly, because generic types are invariant.
     */
    public void send(final ProductLocationRequest request,
                     final ResultCallback<ModifyPayLimitResponse> callback) {
        // Overload resolution stays on the ProductLocationRequest version because the declared
        // type of request is ProductLocationRequest inside this method.
        sendWithParams(request, null, callback);
    }

    /**
     * Abstract handler for ProductLocationRequest. It receives null from the wrapper above, or a
     * caller's map when invoked directly.
     */
    public abstract void sendWithParams(final ProductLocationRequest request,
                              final Map<String, String> params,
                              final ResultCallback<ModifyPayLimitResponse> callback);

    /**
     * SecurityQuestionRequest pairs with SecurityQuestionResponse. SecurityQuestionVerifyRequest
     * has its own pair further down, and the two overloads are not interchangeable.
     */
    public void send(final SecurityQuestionRequest request,
                     final ResultCallback<SecurityQuestionResponse> callback) {
        // Passes a null map. Any per-call extras for this request must go through sendWithParams
        // directly.
        sendWithParams(request, null, callback);
    }

    /**
     * Single abstract handler for SecurityQuestionRequest. The wrapper above adds no logic of its
     * own, so overriding this method covers both call shapes.
     */
    public abstract void sendWithParams(final SecurityQuestionRequest request,
                              final Map<String, String> params,
                              final ResultCallback<SecurityQuestionResponse> callback);

    /**
     * CardStatusRequest has only the map form. Callers with no extras must pass a map or null
     * themselves. This request answers with BindCardListResponse, while CardStatusQuery further
     * down answers with BindInfoListResponse.
     */
    public abstract void sendWithParams(final CardStatusRequest request,
                              final Map<String, String> params,
                              final ResultCallback<BindCardListResponse> callback);

    /**
     * CustomerNoRequest is map-only and its result is a ResultFlagResponse. No two-argument
     * convenience exists for it.
     */
    public abstract void sendWithParams(final CustomerNoRequest request,
                              final Map<String, String> params,
                              final ResultCallback<ResultFlagResponse> callback);

    /**
     * ProductLocationQueryRequest is map-only and delivers a plain BaseResponse. The related
     * ProductLocationRequest and ProductLocationStatusRequest each get a two-argument wrapper and
     * a distinct response type.
     */
    public abstract void sendWithParams(final ProductLocationQueryRequest request,
                              final Map<String, String> params,
                              final ResultCallback<BaseResponse> callback);

    /**
     * ProductLocationStatusRequest pairs with RealNameStatusResponse. The callback's type argument
     * must name that class exactly for this overload to be chosen.
     */
    public void send(final ProductLocationStatusRequest request,
                     final ResultCallback<RealNameStatusResponse> callback) {
        // Forwards with a null map to the abstract ProductLocationStatusRequest handler below.
        sendWithParams(request, null, callback);
    }

    /**
     * Abstract handler for ProductLocationStatusRequest. It gets null from the wrapper, or a
     * caller-supplied map.
     */
    public abstract void sendWithParams(final ProductLocationStatusRequest request,
                              final Map<String, String> params,
                              final ResultCallback<RealNameStatusResponse> callback);

    /**
     * CertInfoRequest has only a two-argument abstract form and answers with ProductListResponse.
     * CertNoRequest, declared further down, pairs with CertNoResponse instead.
     */
    public abstract void send(final CertInfoRequest request,
                              final ResultCallback<ProductListResponse> callback);

    /**
     * PagedQueryRequest is map-only and answers with a WithdrawCashRecordListResponse. Any paging
     * values beyond what the request object holds would have to travel in the map.
     */
    public abstract void sendWithParams(final PagedQueryRequest request,
                              final Map<String, String> params,
                              final ResultCallback<WithdrawCashRecordListResponse> callback);

    /**
     * PayPasswordRelateRequest has only the two-argument form, with a BaseResponse result.
     * PayPasswordSwitchRequest below uses the wrapper-plus-map pattern and returns ResponseResult.
     */
    public abstract void send(final PayPasswordRelateRequest request,
                              final ResultCallback<BaseResponse> callback);

    /**
     * One of three separate reset routes, each with its own response type. This one pairs
     * PasswordResetRequest with PasswordResetResponse, and the others use
     * PasswordResetByCertRequest and PasswordResetWithKey.
     */
    public void send(final PasswordResetRequest request,
                     final ResultCallback<PasswordResetResponse> callback) {
        // Null map forwarded. The subclass sees no difference between this call and a direct
        // sendWithParams with null.
        sendWithParams(request, null, callback);
    }

    /**
     * Abstract handler for PasswordResetRequest, reached from the wrapper above or directly.
     */
    public abstract void sendWithParams(final PasswordResetRequest request,
                              final Map<String, String> params,
                              final ResultCallback<PasswordResetResponse> callback);

    /**
     * PasswordResetByCertRequest pairs with PasswordResetByCertResponse. A callback typed for
     * PasswordResetResponse does not match here.
     */
    public void send(final PasswordResetByCertRequest request,
                     final ResultCallback<PasswordResetByCertResponse> callback) {
        // Forwards to the abstract handler below with a null map.
        sendWithParams(request, null, callback);
    }

    /**
     * Abstract handler for PasswordResetByCertRequest.
     */
    public abstract void sendWithParams(final PasswordResetByCertRequest request,
                              final Map<String, String> params,
                              final ResultCallback<PasswordResetByCertResponse> callback);

    /**
     * BankCardBindRequest is map-only with a BaseResponse result. CardBindRequest, declared
     * further down, is a separate type with a wrapper and an ErrorPairResponse result.
     */
    public abstract void sendWithParams(final BankCardBindRequest request,
                              final Map<String, String> params,
                              final ResultCallback<BaseResponse> callback);

    /**
     * ProductLocationInfoRequest is paired with SecurityQuestionListResponse. Pick this overload
     * by the request class, since the response class name does not follow from the request name.
     */
    public void send(final ProductLocationInfoRequest request,
                     final ResultCallback<SecurityQuestionListResponse> callback) {
        // Null map forwarded to the abstract ProductLocationInfoRequest handler.
        sendWithParams(request, null, callback);
    }

    /**
     * Abstract handler for ProductLocationInfoRequest.
     */
    public abstract void sendWithParams(final ProductLocationInfoRequest request,
                              final Map<String, String> params,
                              final ResultCallback<SecurityQuestionListResponse> callback);

    /**
     * TypeLocationRequest pairs with TypeLocationResponse through the usual wrapper-plus-abstract
     * pattern.
     */
    public void send(final TypeLocationRequest request,
                     final ResultCallback<TypeLocationResponse> callback) {
        // Forwards with a null map.
        sendWithParams(request, null, callback);
    }

    /**
     * Abstract handler for TypeLocationRequest.
     */
    public abstract void sendWithParams(final TypeLocationRequest request,
                              final Map<String, String> params,
                              final ResultCallback<TypeLocationResponse> callback);

    /**
     * BankCardUserRequest is map-only and answers with a ReqNoResponse.
     */
    public abstract void sendWithParams(final BankCardUserRequest request,
                              final Map<String, String> params,
                              final ResultCallback<ReqNoResponse> callback);

    /**
     * PayPasswordSwitchRequest pairs with ResponseResult. The callback must be parameterised with
     * exactly that class.
     */
    public void send(final PayPasswordSwitchRequest request,
                     final ResultCallback<ResponseResult> callback) {
        // Forwards with a null map to the handler below.
        sendWithParams(request, null, callback);
    }

    /**
     * Abstract handler for PayPasswordSwitchRequest.
     */
    public abstract void sendWithParams(final PayPasswordSwitchRequest request,
                              final Map<String, String> params,
                              final ResultCallback<ResponseResult> callback);

    /**
     * SwitchKeyRequest is delivered to a callback typed ErrorInfo. That class is the declared
     * result type here, not only an error path.
     */
    public void send(final SwitchKeyRequest request,
                     final ResultCallback<ErrorInfo> callback) {
        // Forwards with a null map.
        sendWithParams(request, null, callback);
    }

    /**
     * Abstract handler for SwitchKeyRequest.
     */
    public abstract void sendWithParams(final SwitchKeyRequest request,
                              final Map<String, String> params,
                              final ResultCallback<ErrorInfo> callback);

    /**
     * PaymentLimitRequest's result type is ErrorDetail. Callers must type the callback with that
     * class for this overload to resolve.
     */
    public void send(final PaymentLimitRequest request,
                     final ResultCallback<ErrorDetail> callback) {
        // Forwards with a null map.
        sendWithParams(request, null, callback);
    }

    /**
     * Abstract handler for PaymentLimitRequest.
     */
    public abstract void sendWithParams(final PaymentLimitRequest request,
                              final Map<String, String> params,
                              final ResultCallback<ErrorDetail> callback);

    /**
     * CertNoRequest pairs with CertNoResponse. It differs from the two-argument-only
     * CertInfoRequest declared earlier.
     */
    public void send(final CertNoRequest request,
                     final ResultCallback<CertNoResponse> callback) {
        // Forwards with a null map.
        sendWithParams(request, null, callback);
    }

    /**
     * Abstract handler for CertNoRequest.
     */
    public abstract void sendWithParams(final CertNoRequest request,
                              final Map<String, String> params,
                              final ResultCallback<CertNoResponse> callback);

    /**
     * SecurityQuestionVerifyRequest pairs with SecurityQuestionVerifyResponse, separate from the
     * SecurityQuestionRequest pair near the top.
     */
    public void send(final SecurityQuestionVerifyRequest request,
                     final ResultCallback<SecurityQuestionVerifyResponse> callback) {
        // Forwards with a null map.
        sendWithParams(request, null, callback);
    }

    /**
     * Abstract handler for SecurityQuestionVerifyRequest.
     */
    public abstract void sendWithParams(final SecurityQuestionVerifyRequest request,
                              final Map<String, String> params,
                              final ResultCallback<SecurityQuestionVerifyResponse> callback);

    /**
     * TransferRequest is map-only with a BaseResponse result. No two-argument shortcut exists, so
     * callers always supply the map argument, possibly null.
     */
    public abstract void sendWithParams(final TransferRequest request,
                              final Map<String, String> params,
                              final ResultCallback<BaseResponse> callback);

    /**
     * ClientOcaQueryRequest has only the two-argument abstract form and answers with
     * DataListResponse.
     */
    public abstract void send(final ClientOcaQueryRequest request,
                              final ResultCallback<DataListResponse> callback);

    /**
     * AuthIdcardRequest is two-argument-only with a CheckFlagResponse result. IdcardAuthRequest
     * and AuthIdcardQueryRequest are distinct overloads with different results.
     */
    public abstract void send(final AuthIdcardRequest request,
                              final ResultCallback<CheckFlagResponse> callback);

    /**
     * The only generic overload. T is inferred from the caller's callback, so any ResultCallback
     * type compiles here. Nothing in this signature ties T to a concrete response class, and the
     * subclass's handler decides what object it delivers.
     */
    public <T> void send(final BankCardPaymentRequest request,
                     final ResultCallback<T> callback) {
        // T is carried through unchanged to the generic abstract handler, with a null map.
        sendWithParams(request, null, callback);
    }

    /**
     * Generic abstract handler for BankCardPaymentRequest. Since T is unconstrained, the
     * implementation has to produce a value the caller's callback can accept.
     */
    public abstract <T> void sendWithParams(final BankCardPaymentRequest request,
                              final Map<String, String> params,
                              final ResultCallback<T> callback);

    /**
     * IdcardAuthRequest is two-argument-only with a BaseResponse result.
     */
    public abstract void send(final IdcardAuthRequest request,
                              final ResultCallback<BaseResponse> callback);

    /**
     * CardTypeRequest pairs with BindAndMerchantBankResponse.
     */
    public void send(final CardTypeRequest request,
                     final ResultCallback<BindAndMerchantBankResponse> callback) {
        // Forwards with a null map.
        sendWithParams(request, null, callback);
    }

    /**
     * Abstract handler for CardTypeRequest.
     */
    public abstract void sendWithParams(final CardTypeRequest request,
                              final Map<String, String> params,
                              final ResultCallback<BindAndMerchantBankResponse> callback);

    /**
     * CardStatusQuery pairs with BindInfoListResponse and has a wrapper. It is distinct from the
     * map-only CardStatusRequest near the top.
     */
    public void send(final CardStatusQuery request,
                     final ResultCallback<BindInfoListResponse> callback) {
        // Forwards with a null map.
        sendWithParams(request, null, callback);
    }

    /**
     * Abstract handler for CardStatusQuery.
     */
    public abstract void sendWithParams(final CardStatusQuery request,
                              final Map<String, String> params,
                              final ResultCallback<BindInfoListResponse> callback);

    /**
     * BankCardQuery pairs with BankInfoResponse.
     */
    public void send(final BankCardQuery request,
                     final ResultCallback<BankInfoResponse> callback) {
        // Forwards with a null map.
        sendWithParams(request, null, callback);
    }

    /**
     * Abstract handler for BankCardQuery.
     */
    public abstract void sendWithParams(final BankCardQuery request,
                              final Map<String, String> params,
                              final ResultCallback<BankInfoResponse> callback);

    /**
     * OrderQuery pairs with QueryDataResponse.
     */
    public void send(final OrderQuery request,
                     final ResultCallback<QueryDataResponse> callback) {
        // Forwards with a null map.
        sendWithParams(request, null, callback);
    }

    /**
     * Abstract handler for OrderQuery.
     */
    public abstract void sendWithParams(final OrderQuery request,
                              final Map<String, String> params,
                              final ResultCallback<QueryDataResponse> callback);

    /**
     * TransactionRecordQuery pairs with TradeListResponse.
     */
    public void send(final TransactionRecordQuery request,
                     final ResultCallback<TradeListResponse> callback) {
        // Forwards with a null map.
        sendWithParams(request, null, callback);
    }

    /**
     * Abstract handler for TransactionRecordQuery.
     */
    public abstract void sendWithParams(final TransactionRecordQuery request,
                              final Map<String, String> params,
                              final ResultCallback<TradeListResponse> callback);

    /**
     * LocationQuery pairs with QueryInfoResponse. LocationRequest further down is a different
     * overload that returns SecurityAnswerResponse.
     */
    public void send(final LocationQuery request,
                     final ResultCallback<QueryInfoResponse> callback) {
        // Forwards with a null map.
        sendWithParams(request, null, callback);
    }

    /**
     * Abstract handler for LocationQuery.
     */
    public abstract void sendWithParams(final LocationQuery request,
                              final Map<String, String> params,
                              final ResultCallback<QueryInfoResponse> callback);

    /**
     * ProductQuery pairs with ProductDataResponse.
     */
    public void send(final ProductQuery request,
                     final ResultCallback<ProductDataResponse> callback) {
        // Forwards with a null map.
        sendWithParams(request, null, callback);
    }

    /**
     * Abstract handler for ProductQuery.
     */
    public abstract void sendWithParams(final ProductQuery request,
                              final Map<String, String> params,
                              final ResultCallback<ProductDataResponse> callback);

    /**
     * CardBindRequest pairs with ErrorPairResponse, unlike the map-only BankCardBindRequest, which
     * yields BaseResponse.
     */
    public void send(final CardBindRequest request,
                     final ResultCallback<ErrorPairResponse> callback) {
        // Forwards with a null map.
        sendWithParams(request, null, callback);
    }

    /**
     * Abstract handler for CardBindRequest.
     */
    public abstract void sendWithParams(final CardBindRequest request,
                              final Map<String, String> params,
                              final ResultCallback<ErrorPairResponse> callback);

    /**
     * TxnPasswordSet pairs with ErrorPairInfo. TxnPasswordVerify, declared below, has no wrapper
     * and returns TxnPasswordVerifyResponse.
     */
    public void send(final TxnPasswordSet request,
                     final ResultCallback<ErrorPairInfo> callback) {
        // Forwards with a null map.
        sendWithParams(request, null, callback);
    }

    /**
     * Abstract handler for TxnPasswordSet.
     */
    public abstract void sendWithParams(final TxnPasswordSet request,
                              final Map<String, String> params,
                              final ResultCallback<ErrorPairInfo> callback);

    /**
     * BusinessCardQuery is map-only and answers with TradableAmountResponse.
     */
    public abstract void sendWithParams(final BusinessCardQuery request,
                              final Map<String, String> params,
                              final ResultCallback<TradableAmountResponse> callback);

    /**
     * PasswordChange pairs with PasswordChangeResponse.
     */
    public void send(final PasswordChange request,
                     final ResultCallback<PasswordChangeResponse> callback) {
        // Forwards with a null map.
        sendWithParams(request, null, callback);
    }

    /**
     * Abstract handler for PasswordChange.
     */
    public abstract void sendWithParams(final PasswordChange request,
                              final Map<String, String> params,
                              final ResultCallback<PasswordChangeResponse> callback);

    /**
     * PasswordResetWithKey pairs with PasswordResetWithKeyResponse and is the third of the reset
     * routes.
     */
    public void send(final PasswordResetWithKey request,
                     final ResultCallback<PasswordResetWithKeyResponse> callback) {
        // Forwards with a null map.
        sendWithParams(request, null, callback);
    }

    /**
     * Abstract handler for PasswordResetWithKey.
     */
    public abstract void sendWithParams(final PasswordResetWithKey request,
                              final Map<String, String> params,
                              final ResultCallback<PasswordResetWithKeyResponse> callback);

    /**
     * BankCardLocationRequest is map-only with a BaseResponse result.
     */
    public abstract void sendWithParams(final BankCardLocationRequest request,
                              final Map<String, String> params,
                              final ResultCallback<BaseResponse> callback);

    /**
     * VerifyCodeCheck pairs with VerifyCodeCheckResponse. VerifyCodeSubmit below is a separate
     * pair.
     */
    public void send(final VerifyCodeCheck request,
                     final ResultCallback<VerifyCodeCheckResponse> callback) {
        // Forwards with a null map.
        sendWithParams(request, null, callback);
    }

    /**
     * Abstract handler for VerifyCodeCheck.
     */
    public abstract void sendWithParams(final VerifyCodeCheck request,
                              final Map<String, String> params,
                              final ResultCallback<VerifyCodeCheckResponse> callback);

    /**
     * TxnPasswordVerify is map-only. Callers with no extras pass null themselves.
     */
    public abstract void sendWithParams(final TxnPasswordVerify request,
                              final Map<String, String> params,
                              final ResultCallback<TxnPasswordVerifyResponse> callback);

    /**
     * LocationRequest is paired with SecurityAnswerResponse. Choose this overload by request class
     * rather than by the response name.
     */
    public void send(final LocationRequest request,
                     final ResultCallback<SecurityAnswerResponse> callback) {
        // Forwards with a null map.
        sendWithParams(request, null, callback);
    }

    /**
     * Abstract handler for LocationRequest.
     */
    public abstract void sendWithParams(final LocationRequest request,
                              final Map<String, String> params,
                              final ResultCallback<SecurityAnswerResponse> callback);

    /**
     * VerifyCodeSubmit pairs with VerifyCodeSubmitResponse.
     */
    public void send(final VerifyCodeSubmit request,
                     final ResultCallback<VerifyCodeSubmitResponse> callback) {
        // Forwards with a null map.
        sendWithParams(request, null, callback);
    }

    /**
     * Abstract handler for VerifyCodeSubmit.
     */
    public abstract void sendWithParams(final VerifyCodeSubmit request,
                              final Map<String, String> params,
                              final ResultCallback<VerifyCodeSubmitResponse> callback);

    /**
     * LoginPasswordVerify pairs with LoginPasswordVerifyResponse.
     */
    public void send(final LoginPasswordVerify request,
                     final ResultCallback<LoginPasswordVerifyResponse> callback) {
        // Forwards with a null map.
        sendWithParams(request, null, callback);
    }

    /**
     * Abstract handler for LoginPasswordVerify.
     */
    public abstract void sendWithParams(final LoginPasswordVerify request,
                              final Map<String, String> params,
                              final ResultCallback<LoginPasswordVerifyResponse> callback);

    /**
     * AuthIdcardQueryRequest has only a two-argument form, and it answers with AuthStatusResponse
     * rather than the ApiResponse05 that ProductLocationRequest gets. The two request types are
     * not interchangeable at call sites.
     */
    public abstract void send(final AuthIdcardQueryRequest request,
                              final ResultCallback<AuthStatusResponse> callback);

    /**
     * DefaultAccountRequest is paired with GetImageVerifyCodeResponse through the
     * wrapper-plus-abstract pattern.
     */
    public void send(final DefaultAccountRequest request,
                     final ResultCallback<GetImageVerifyCodeResponse> callback) {
        // Forwards with a null map.
        sendWithParams(request, null, callback);
    }

    /**
     * Abstract handler for DefaultAccountRequest.
     */
    public abstract void sendWithParams(final DefaultAccountRequest request,
                              final Map<String, String> params,
                              final ResultCallback<GetImageVerifyCodeResponse> callback);

    /**
     * BaseAccountRequest pairs with OfflineTransferStatusResponse. The overload is picked by
     * declared type, so a variable declared as BaseAccountRequest always lands here, whatever its
     * runtime class.
     */
    public void send(final BaseAccountRequest request,
                     final ResultCallback<OfflineTransferStatusResponse> callback) {
        // Forwards with a null map.
        sendWithParams(request, null, callback);
    }

    /**
     * Abstract handler for BaseAccountRequest.
     */
    public abstract void sendWithParams(final BaseAccountRequest request,
                              final Map<String, String> params,
                              final ResultCallback<OfflineTransferStatusResponse> callback);

    /**
     * ServiceRequest comes from the shared network.bean package rather than account.bean, yet it
     * is served here with a PhoneAttributionResponse result.
     */
    public void send(final ServiceRequest request,
                     final ResultCallback<PhoneAttributionResponse> callback) {
        // Forwards with a null map.
        sendWithParams(request, null, callback);
    }

    /**
     * Abstract handler for ServiceRequest.
     */
    public abstract void sendWithParams(final ServiceRequest request,
                              final Map<String, String> params,
                              final ResultCallback<PhoneAttributionResponse> callback);

    /**
     * BaseMepfRequest is also from network.bean and has no params-map form, so extra parameters
     * cannot be passed for it.
     */
    public abstract void send(final BaseMepfRequest request,
                              final ResultCallback<BaseAccountResponse> callback);

    /**
     * RealnameWithoutApprovalRequest pairs with BaseResponse through the wrapper pattern.
     */
    public void send(final RealnameWithoutApprovalRequest request,
                     final ResultCallback<BaseResponse> callback) {
        // Forwards with a null map.
        sendWithParams(request, null, callback);
    }

    /**
     * Abstract handler for RealnameWithoutApprovalRequest.
     */
    public abstract void sendWithParams(final RealnameWithoutApprovalRequest request,
                              final Map<String, String> params,
                              final ResultCallback<BaseResponse> callback);

    /**
     * BarCodeRequest is map-only and answers with BarCodeResponse. BarCodePayRequest below is a
     * separate pair.
     */
    public abstract void sendWithParams(final BarCodeRequest request,
                              final Map<String, String> params,
                              final ResultCallback<BarCodeResponse> callback);

    /**
     * BarCodePayRequest is map-only with a BarCodePayResponse result.
     */
    public abstract void sendWithParams(final BarCodePayRequest request,
                              final Map<String, String> params,
                              final ResultCallback<BarCodePayResponse> callback);

    /**
     * LicaiBindRequest is map-only with a LicaiBindResponse result.
     */
    public abstract void sendWithParams(final LicaiBindRequest request,
                              final Map<String, String> params,
                              final ResultCallback<LicaiBindResponse> callback);

    /**
     * ServiceQueryRequest is another network.bean request, map-only, answering with
     * ServiceQueryResponse.
     */
    public abstract void sendWithParams(final ServiceQueryRequest request,
                              final Map<String, String> params,
                              final ResultCallback<ServiceQueryResponse> callback);

    /**
     * Abstract counterpart to start. What stopping does to sends still waiting on their callbacks
     * is defined only by the subclass.
     */
    public abstract void stop();

    /**
     * Abstract hook. Its effect, and whether it may run between other lifecycle calls, is left to
     * the subclass.
     */
    public abstract void refresh();

    /**
     * Abstract hook with no shared state here. Whether callbacks of outstanding sends still fire
     * after it is up to the implementation.
     */
    public abstract void cancel();

    /**
     * Abstract hook. Nothing here prevents send from being called after close, so any such guard
     * belongs in the subclass.
     */
    public abstract void close();

    /**
     * Abstract hook. This class holds no fields, so there is no shared state here for it to clear.
     */
    public abstract void reset();

    /**
     * Abstract hook, paired by name with resume below. No ordering between the two is enforced
     * here.
     */
    public abstract void pause();

    /**
     * Abstract hook. Calling it without a prior pause is not guarded against in this class.
     */
    public abstract void resume();

    /**
     * Abstract hook. This class keeps no resources of its own, so anything freed here belongs to
     * the subclass.
     */
    public abstract void release();

    /**
     * Abstract setup hook, declared last but not called from anywhere in this class. Any required
     * order relative to start or the first send rests with the caller.
     */
    public abstract void init();

}
