/*
 * Wraps the account, login and bank-card flows of a payment client behind one singleton that holds
 * three collaborators: `BestPayApi` (login, registration and the generic `mepfPost`),
 * `AccountApiImpl` (account and card requests through `send` or `sendWithParams`), and
 * `AccountPrefs` (the stored session). Each request method builds a request bean and fills it from
 * its arguments and from stored session values. It then hands the bean to one of the two clients
 * together with the caller's callback, so results arrive only through callbacks. `saveLoginResult`
 * writes the session key and location that most later requests read through `getToken` and
 * `getSecurityCode`, so it has to run after a login before those requests are useful. The cancel
 * methods each stop one specific kind of pending call on `BestPayApi`.
 */
package com.evlevio.bestpayclient.account.manager;

import android.content.Context;
import android.text.TextUtils;

import com.evlevio.util.DeviceInfo;
import com.evlevio.commonui.passinput.PatternStore;
import com.evlevio.bestpayclient.AccountPrefs;
import com.evlevio.bestpayclient.account.bank.BankCardInfo;
import com.evlevio.bestpayclient.network.account.AccountApiImpl;
import com.evlevio.bestpayclient.network.account.bean.request.BankCardUserRequest;
import com.evlevio.bestpayclient.network.account.bean.request.TransferRequest;
import com.evlevio.bestpayclient.network.account.bean.request.CardTypeRequest;
import com.evlevio.bestpayclient.network.account.bean.request.BankCardQuery;
import com.evlevio.bestpayclient.network.account.bean.request.OrderQuery;
import com.evlevio.bestpayclient.network.account.bean.request.LocationQuery;
import com.evlevio.bestpayclient.network.account.bean.request.ProductQuery;
import com.evlevio.bestpayclient.network.account.bean.request.AuthIdcardQueryRequest;
import com.evlevio.bestpayclient.network.account.bean.request.TxnPasswordSet;
import com.evlevio.bestpayclient.network.account.bean.request.CardStatusQuery;
import com.evlevio.bestpayclient.network.account.bean.request.TransactionRecordQuery;
import com.evlevio.bestpayclient.network.account.bean.request.BankCardPaymentRequest;
import com.evlevio.bestpayclient.network.account.bean.request.CardBindRequest;
import com.evlevio.bestpayclient.network.account.bean.request.BankCardBindRequest;
import com.evlevio.bestpayclient.network.account.bean.request.CustomerNoRequest;
import com.evlevio.bestpayclient.network.account.bean.request.CardStatusRequest;
import com.evlevio.bestpayclient.network.account.bean.request.PayPasswordRelateRequest;
import com.evlevio.bestpayclient.network.account.bean.request.ProductLocationQueryRequest;
import com.evlevio.bestpayclient.network.account.bean.request.PagedQueryRequest;
import com.evlevio.bestpayclient.network.account.bean.request.BusinessCardQuery;
import com.evlevio.bestpayclient.network.account.bean.request.CertInfoRequest;
import com.evlevio.bestpayclient.network.account.bean.request.BankCardLocationRequest;
import com.evlevio.bestpayclient.network.account.bean.response.ResultFlagResponse;
import com.evlevio.bestpayclient.network.account.bean.response.ReqNoResponse;
import com.evlevio.bestpayclient.network.account.bean.response.BindAndMerchantBankResponse;
import com.evlevio.bestpayclient.network.account.bean.response.BindInfoListResponse;
import com.evlevio.bestpayclient.network.account.bean.response.QueryDataResponse;
import com.evlevio.bestpayclient.network.account.bean.response.QueryInfoResponse;
import com.evlevio.bestpayclient.network.account.bean.response.ProductDataResponse;
import com.evlevio.bestpayclient.network.account.bean.response.ErrorPairResponse;
import com.evlevio.bestpayclient.network.account.bean.response.ErrorPairInfo;
import com.evlevio.bestpayclient.network.account.bean.response.TradeListResponse;
import com.evlevio.bestpayclient.network.account.bean.response.BankMessageIssueResponse;
import com.evlevio.bestpayclient.network.account.bean.response.BankInfoResponse;
import com.evlevio.bestpayclient.network.account.bean.response.BindCardListResponse;
import com.evlevio.bestpayclient.network.account.bean.response.WithdrawCashRecordListResponse;
import com.evlevio.bestpayclient.network.account.bean.response.GetImageVerifyCodeResponse;
import com.evlevio.bestpayclient.network.account.bean.response.TradableAmountResponse;
import com.evlevio.bestpayclient.network.account.bean.response.ProductListResponse;
import com.evlevio.bestpayclient.network.account.bean.response.AuthStatusResponse;
import com.evlevio.bestpayclient.network.bean.request.UnbundleBankCardRequest;
import com.evlevio.bestpayclient.network.bean.request.ProductTypeRequest;
import com.evlevio.bestpayclient.network.bean.request.IdentityVerifyRequest;
import com.evlevio.bestpayclient.network.bean.request.VerifyPassQuestionRequest;
import com.evlevio.bestpayclient.network.bean.request.ServiceRequest;
import com.evlevio.bestpayclient.network.bean.request.SimpleRequest;
import com.evlevio.bestpayclient.network.bean.request.ProductSessionRequest;
import com.evlevio.bestpayclient.network.bean.request.PagedRequest;
import com.evlevio.bestpayclient.network.bean.request.VerifyRequest;
import com.evlevio.bestpayclient.network.bean.request.ActivityListRequest;
import com.evlevio.bestpayclient.network.bean.request.SmsSendRequest;
import com.evlevio.bestpayclient.network.bean.request.TokenRequest;
import com.evlevio.bestpayclient.network.bean.request.SessionRequest;
import com.evlevio.bestpayclient.network.bean.request.BusinessVerifyRequest;
import com.evlevio.bestpayclient.network.bean.request.SecurityQuestionRequest;
import com.evlevio.bestpayclient.network.bean.request.ProductTypeQueryRequest;
import com.evlevio.bestpayclient.network.bean.request.SmsVerifyRequest;
import com.evlevio.bestpayclient.network.bean.request.VerifyCodeRequest;
import com.evlevio.bestpayclient.network.bean.request.LoginRequest;
import com.evlevio.bestpayclient.network.bean.request.ImageValidationCodeRequest;
import com.evlevio.bestpayclient.network.bean.request.RegisterRequest;
import com.evlevio.bestpayclient.network.bean.response.AreaListResponse;
import com.evlevio.bestpayclient.network.bean.response.AccountTranResponse;
import com.evlevio.bestpayclient.network.bean.response.InfoResponse;
import com.evlevio.bestpayclient.network.bean.response.BaseResponse;
import com.evlevio.bestpayclient.network.bean.response.EmptyResponse;
import com.evlevio.bestpayclient.network.bean.response.ChargeResponse;
import com.evlevio.bestpayclient.network.bean.response.RefundResponse;
import com.evlevio.bestpayclient.network.bean.response.TransferResponse;
import com.evlevio.bestpayclient.network.bean.response.ErrorMsgResponse;
import com.evlevio.bestpayclient.network.bean.response.UserInfoResponse;
import com.evlevio.bestpayclient.network.bean.response.PhoneAttributionResponse;
import com.evlevio.bestpayclient.network.bean.response.ActivityListResponse;
import com.evlevio.bestpayclient.network.bean.response.QueryResultResponse;
import com.evlevio.bestpayclient.network.bean.response.BusinessVerifyResponse;
import com.evlevio.bestpayclient.network.bean.response.ErrorResponse;
import com.evlevio.bestpayclient.network.bean.response.BalanceResponse;
import com.evlevio.bestpayclient.network.BaseApi;
import com.evlevio.bestpayclient.network.BestPayApi;
import com.evlevio.bestpayclient.network.ResultCallback;

import java.util.Map;

/**
 * Holds no per-request state: aside from `accountInfo`, which `getAccountInfo` rebuilds on each
 * call, every value it reads comes from `sessionManager` at the moment of the call.
 */
public class AccountService {
    /**
     * Created lazily by `getInstance` and then shared for the whole process; the `synchronized` on
     * `getInstance` keeps two threads from building two copies.
     */
    private static AccountService instance;
    private BaseApi networkClient;
    /**
     * Account-side requester from `AccountApiImpl.getInstance`; most card, order and password
     * calls go through its `send` or `sendWithParams`.
     */
    private com.evlevio.bestpayclient.network.account.AccountApi accountRequester;
    private Context context;
    /**
     * Package-private store for the session: the product number, session key, location and login
     * token read by the request methods all come from here.
     */
    AccountPrefs sessionManager;
    /**
     * Replaced by a new object on every `getAccountInfo` call, so this initial empty instance is
     * only seen until that method first runs.
     */
    private BankCardInfo accountInfo = new BankCardInfo();

    /**
     * All three collaborators are fetched as singletons with the same context, so this object adds
     * no extra network or storage instances.
     */
    private AccountService(Context context) {
        this.context = context;
        this.networkClient = BestPayApi.getInstance(context);// 登录,注册
        this.accountRequester = AccountApiImpl.getInstance(context);
        this.sessionManager = AccountPrefs.getInstance(context);
    }

    public static synchronized AccountService getInstance(Context context) {
        if (instance == null) {
            // Only the application context is kept, which stops the singleton from pinning an
            // Activity. The context passed on later calls is ignored once the instance exists.
            instance = new AccountService(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Stops only the pending sign-random-number query, which is started by `queryPayAuthState` and
     * by `fetchResetKey`.
     */
    public void cancelAll() {
        this.networkClient.cancelQuerySignRandomNum();
    }

    /**
     * Clears first so that nothing from a previously stored account survives the new login.
     * Product number and location are each written twice, to the plain slot and to the "update"
     * slot, because later requests read both (for example `verifySecurityCode` uses the location,
     * while `verifyCertAndSmsCode` uses the location update).
     */
    public void saveLoginResult(int loginType, String productNo, UserInfoResponse data) {
        sessionManager.clear();
        sessionManager.setLoginType(loginType);
        sessionManager.setProductNo(productNo);
        sessionManager.setProductNoUpdate(productNo);
        sessionManager.setLoginToken(data.getLoginToken());
        // The login time is stored as epoch milliseconds in text form, for example
        // "1700000000000".
        sessionManager.setLoginTokenTime(String.valueOf(System.currentTimeMillis()));
        sessionManager.setLocationUpdate(data.getLocation());
        sessionManager.setLocation(data.getLocation());
        // Kid, key modulus and public key are all set to the fixed placeholder "000" on each
        // login; `changePayPassword` later sends this stored kid.
        sessionManager.setKid("000");
        sessionManager.setKeyMod("000");
        sessionManager.setPublicKey("000");
        sessionManager.setLastLogin(data.getLastLoginTime());
        sessionManager.setRealnameStatus(data.getRealNameStatus());
        sessionManager.setSessionKey(data.getSessionKey());
        sessionManager.setAccountOpen(true);
        sessionManager.setIdType(data.getCertType());
        sessionManager.setIdNo(data.getCertNo());
        sessionManager.setUsername(data.getUserName());
        // The logged-in flag set here is what `isLoggedIn` and `getCurrentUser` read.
        sessionManager.setLoggedIn(true);
        sessionManager.setOperatorType(data.getOperatorType());
    }

    /**
     * Sends no token (empty fourth constructor argument) and puts the mobile number in the
     * product-number field.
     */
    public <T extends PhoneAttributionResponse> void getPhoneAttribution(Context context, String mobile, ResultCallback<T> callback) {
        ServiceRequest request = new ServiceRequest(context, "getPhoneAttribution", "", "");
        request.setProductNo(mobile);
        // the answer is read as the callback's own type (a carrier query reads CARDTYPE too)
        accountRequester.send(request, (ResultCallback<PhoneAttributionResponse>) callback);
    }

    /**
     * The token goes in as the fourth constructor argument and the mobile number as the product
     * number.
     */
    public void manageMoneyAllState(Context context, String token, String mobile, ResultCallback<ProductDataResponse> callback) {
        ProductQuery request = new ProductQuery(context, "manageMoneyAllState", "", token);
        request.setProductNo(mobile);
        accountRequester.send(request, callback);
    }

    /**
     * The request's product-number field carries `type` and its location field carries
     * `productNo`, in that order.
     */
    public void queryInfo(Context context, String token, String type, String productNo, ResultCallback<QueryInfoResponse> callback) {
        LocationQuery request = new LocationQuery(context, "queryinfo", "", token);
        request.setProductNo(type);
        request.setLocation(productNo);
        accountRequester.send(request, callback);
    }

    /**
     * The mobile number goes in as the product number, `pwd` into the location field and
     * `password` into the transaction-password field.
     */
    public void authenticatePassword(Context context, String token, String mobile, String pwd, String password, ResultCallback<ErrorPairInfo> callback) {
        TxnPasswordSet request = new TxnPasswordSet(context, "authentication.pw", "", token);
        request.setProductNo(mobile);
        request.setLocation(pwd);
        request.setTxnPassword(password);
        accountRequester.send(request, callback);
    }

    /**
     * The constructor receives `orderId` and `payTime` as its third and fourth arguments. The
     * order-id field is then set from `token` and the product number from `type`.
     */
    public void queryOrderDetails(Context context, String token, String createDate, String orderId, String payTime, String type, ResultCallback<QueryDataResponse> callback) {
        OrderQuery request = new OrderQuery(context, "queryOrderDetails", orderId, payTime);
        request.setCreateDate(createDate);
        request.setOrderId(token);
        request.setProductNo(type);
        accountRequester.send(request, callback);
    }

    /**
     * `mobile` goes in as the constructor's token argument, and `token` as the product number.
     * `cardType`, `cardNo`, `bankCode` and `operatorType` fill the query type, phone number, card
     * status and encode flag in turn.
     */
    public void queryAllBindingCards(Context context, String token, String mobile, String cardType, String cardNo, String bankCode, String operatorType, ResultCallback<BindInfoListResponse> callback) {
        CardStatusQuery request = new CardStatusQuery(context, "allBindingCardList", "", mobile);
        request.setProductNo(token);
        request.setQueryType(cardType);
        request.setPhoneNo(cardNo);
        request.setCardStatus(bankCode);
        request.setEncodeFlag(operatorType);
        accountRequester.send(request, callback);
    }

    /**
     * Card number and channel are always empty, the account is always "00" and the transaction
     * type always "01". `txnChannel` is sent as the from-date and `date` as the to-date, and
     * `limit` and `startRecord` page through the results.
     */
    public void queryOrder(Context context, String token, String mobile, String queryType, String txnChannel, String date, String limit, String startRecord, ResultCallback<TradeListResponse> callback) {
        TransactionRecordQuery request = new TransactionRecordQuery(context, "queryorder", "", mobile);
        request.setProductNo(token);
        request.setLocation(queryType);
        request.setCardNo("");
        request.setAccount("00");
        request.setTxnType("01");
        request.setTxnChannel("");
        request.setFromDate(txnChannel);
        request.setToDate(date);
        request.setMaxRecord(limit);
        request.setStartRecord(startRecord);
        accountRequester.send(request, callback);
    }

    /**
     * Card number, CVV2 and validity are Base64-encoded through `DeviceInfo` before sending, while
     * phone, SMS code and bank fields go as given. The generic `T` lets the caller choose the
     * response type it parses.
     */
    public <T> void queryBankMessage(Context context, String token, String cardNo, String phone, String cvv2, String validity, String smsCode, String bankId, String bankMessage, ResultCallback<T> callback) {
        BankCardPaymentRequest request = new BankCardPaymentRequest(context, "bankMessageIss", "", token);
        request.setCardNo(DeviceInfo.base64EncodeString(cardNo));
        request.setPhone(phone);
        request.setCvv2(DeviceInfo.base64EncodeString(cvv2));
        request.setValidity(DeviceInfo.base64EncodeString(validity));
        request.setSmsCode(smsCode);
        request.setBankId(bankId);
        request.setBankMessage(bankMessage);
        accountRequester.send(request, callback);
    }

    /**
     * Fields are filled by position as the setters below show, not by parameter name. For example
     * `bankId` becomes the bind flag and `cvv2` becomes the bank card number, so callers have to
     * pass values in the order these setters expect.
     */
    public void bindOrUnbindBankCard(Context context, String token, String mobile, String bankId, String cardType, String cardCode, String cardName, String bankCardNo, String cvv2, String cardValidity, String smsCode, String encodeFlag, String checkName, String verifyCodeFlag, String reqNo, String cardNo, String bindingFlag, ResultCallback<ErrorPairResponse> callback) {
        CardBindRequest request = new CardBindRequest(context, "bankBindAndUnBind", "", mobile);
        request.setProductNo(token);
        request.setBindFlag(bankId);
        request.setCardType(cardType);
        request.setPhoneValidCode(cardCode);
        // The card name is Base64-encoded but, unlike the following three encoded values, is not
        // passed through `removeWhitespace`.
        request.setCardName(DeviceInfo.base64EncodeString(cardName));
        request.setCardCode(DeviceInfo.removeWhitespace(DeviceInfo.base64EncodeString(bankCardNo)));
        request.setBankCardNo(DeviceInfo.removeWhitespace(DeviceInfo.base64EncodeString(cvv2)));
        request.setCvv2(DeviceInfo.removeWhitespace(DeviceInfo.base64EncodeString(cardValidity)));
        // From here to the last field the values are only passed through `removeWhitespace`, with
        // no encoding.
        request.setCardValidity(DeviceInfo.removeWhitespace(smsCode));
        request.setBindingFlag(DeviceInfo.removeWhitespace(encodeFlag));
        request.setReqNo(DeviceInfo.removeWhitespace(checkName));
        request.setVerifyCodeFlag(DeviceInfo.removeWhitespace(verifyCodeFlag));
        request.setPayPwd(DeviceInfo.removeWhitespace(reqNo));
        request.setCardInfoEnc(DeviceInfo.removeWhitespace(cardNo));
        request.setBindType(DeviceInfo.removeWhitespace(bindingFlag));
        accountRequester.send(request, callback);
    }

    /**
     * Authenticates with the stored login token and product number rather than with arguments. The
     * callback is wrapped together with this service before it reaches `loginTokenAuth`, and
     * `refreshToken` reaches the server through this method.
     */
    public void queryUserInfo(ResultCallback<UserInfoResponse> callback) {
        TokenRequest request = new TokenRequest(context, "");
        request.setLoginToken(sessionManager.getLoginToken());
        request.setProductNo(sessionManager.getProductNo());
        networkClient.loginTokenAuth(request, new WrappedServiceCallback(AccountService.this, callback));
    }

    /**
     * Thin pass-through: the caller builds the query itself and this only routes it to the account
     * requester.
     */
    public void sendAccountRequest(BankCardQuery request, ResultCallback<BankInfoResponse> result) {
        accountRequester.send(request, result);
    }

    public void sendRequest(ActivityListRequest request, ResultCallback<ActivityListResponse> result) {
        // Thin pass-through to the activity-list endpoint of the main client.
        networkClient.requestActivity(request, result);
    }

    public void sendTypedRequest(SimpleRequest request, ResultCallback<AreaListResponse> result) {
        // Routes a caller-built simple request through the generic `mepfPost`.
        networkClient.mepfPost(request, result);
    }

    public void sendPlainRequest(SmsSendRequest request, ResultCallback<AccountTranResponse> result) {
        // Passes `null` as the middle argument of `requestAccountTran`, so no extra parameters go
        // with the request.
        networkClient.requestAccountTran(request, null, result);
    }

    public void sendRawRequest(PagedRequest request, ResultCallback<InfoResponse> result) {
        // `release` cancels the message-info request started here.
        networkClient.requestMessageInfo(request, null, result);
    }

    /**
     * Writes the name into the real-name-status slot, which `getPhone` and `getAccountInfo` also
     * read, so all of them share this one value.
     */
    public void saveUserName(String userName) {
        sessionManager.setRealnameStatus(userName);
    }

    /**
     * A stored key that is empty or shorter than 32 characters counts as absent. For example, a
     * 16-character key is replaced just as an empty one would be.
     */
    public void queryPayAuthState(String productNo, ResultCallback<QueryResultResponse> result) {
        String sessionKey = sessionManager.getSessionKey();
        // fall back to a fixed key while no valid session key is stored
        if ((TextUtils.isEmpty(sessionKey)) || (sessionKey.length() < 32))
            sessionKey = "874219EA54313C73057B20390195CC7C7459E152F56984FB1CABB39DDE931AE546055808E8B30C305C87895F55B404F1F503993E5083B7DFCD258D7BB2E68EC3507DC9B544B7EEA09E8D329AF67CEEB3F3F6D56452FE6C6D8DE94C98381E5D84A29AF3C42709927AED6BB980A6AC026F217DBA7E09600D73F5C266B1E51997CE";
        SessionRequest request = new SessionRequest(context, "");
        request.setProductNo(productNo);
        request.setSessionKey(sessionKey);
        // Goes through `querySignRandomNum`, the call that `cancelAll` cancels.
        this.networkClient.querySignRandomNum(request, result);
    }

    public void queryByTwoParams(String productNo, String busInessType, ResultCallback<BusinessVerifyResponse> result) {
        // Delegates with an empty image verify key.
        queryByThreeParams(productNo, "", busInessType, result);
    }

    /**
     * The `sessionKey` argument is sent as the image verify key, not as a session key.
     */
    public void queryByThreeParams(String productNo, String sessionKey, String businessType, ResultCallback<BusinessVerifyResponse> result) {
        BusinessVerifyRequest request = new BusinessVerifyRequest(context, "");
        request.setProductNo(productNo);
        request.setBusinessType(businessType);
        request.setImgVerifyKey(sessionKey);
        this.networkClient.sendPhoneAuth(request, result);
    }

    public void verifySecurityCode(String productNo, String questionId, String securityCode, String verifyCode, ResultCallback<TransferResponse> callback) {
        // The token is the stored session key, read through `getToken`.
        SecurityQuestionRequest request = new SecurityQuestionRequest(context, "vailSecurityAndVerifyCode", "", getToken());
        request.setProductNo(productNo);
        request.setQuestionId(questionId);
        request.setQuestionAnswer(securityCode);
        request.setVerifyCode(verifyCode);
        // The location comes from `getSecurityCode`, which returns the stored plain location
        // rather than the location update.
        request.setLocation(getSecurityCode());
        networkClient.mepfPost(request, callback);
    }

    /**
     * `idNo` is sent as the product number. The certificate number is upper-cased before Base64
     * encoding, so a lowercase check letter such as "x" goes out as "X"; a null `IdCardNo` throws
     * at `toUpperCase`.
     */
    public void verifyCertAndSmsCode(String idNo, String cardType, String IdCardNo, String verifyCardType, String verifyCode, ResultCallback<ChargeResponse> callback) {
        IdentityVerifyRequest request = new IdentityVerifyRequest(context, "vailCertAndSmsCodeForPayPwd", "", getToken());
        request.setProductNo(idNo);
        request.setCertType(cardType);
        request.setCertNo(DeviceInfo.base64EncodeString(IdCardNo.toUpperCase()));
        request.setName(DeviceInfo.base64EncodeString(verifyCardType));
        request.setVerifyCode(verifyCode);
        // Unlike `verifySecurityCode`, this reads the location update slot.
        request.setLocation(sessionManager.getLocationUpdate());
        networkClient.mepfPost(request, callback);
    }

    /**
     * Arguments fill fields by position: `certType` is the product number, `IdCardNo` the question
     * id and `verifyCardType` the answer. `idCardNo` and `accessCodeFlag` fill the image code and
     * timestamp.
     */
    public void verifyCertAndSecurity(String certType, String IdCardNo, String verifyCardType, String verifyCode, String idCardNo, String accessCodeFlag, String modelFlag, ResultCallback<RefundResponse> callback) {
        VerifyPassQuestionRequest request = new VerifyPassQuestionRequest(context, "vailAuthByCertAndSecurityAndVerifyCode", "", getToken());
        request.setProductNo(certType);
        request.setQuestionId(IdCardNo);
        request.setQuestionAnswer(verifyCardType);
        request.setVerifyCode(verifyCode);
        request.setImgCode(idCardNo);
        request.setImgTimestamp(accessCodeFlag);
        // `modelFlag` is upper-cased and Base64-encoded as the ID number; if it is null,
        // `toUpperCase` throws before anything is sent.
        request.setIdNo(DeviceInfo.base64EncodeString(modelFlag.toUpperCase()));
        request.setLocation(getSecurityCode());
        networkClient.mepfPost(request, callback);
    }

    /**
     * The product number always comes from the store, not from `phone`. `verifyCode` is
     * upper-cased and Base64-encoded as the ID number, `bankCardNo` is encoded as CVV2 and
     * `cardType` as the mobile number. The request goes out with no extra parameters.
     */
    public void quickResetPassword(String phone, String password, String verifyCode, String bankCardNo, String cardType, String codeFlag, String yzt, String cardMobile, String mobile, ResultCallback<BaseResponse> callback) {
        String location = sessionManager.getLocationUpdate();
        BankCardBindRequest request = new BankCardBindRequest(context, "quickResetPasswordNew", "", getToken());
        request.setProductNo(sessionManager.getProductNo());
        request.setPhone(phone);
        request.setIdNo(DeviceInfo.base64EncodeString(verifyCode.toUpperCase()));
        request.setCvv2(DeviceInfo.base64EncodeString(bankCardNo));
        request.setMobile(DeviceInfo.base64EncodeString(cardType));
        request.setLocation(location);
        request.setSmsCode(codeFlag);
        request.setBankId(yzt);
        request.setCardType(cardMobile);
        request.setBankAccount(mobile);
        request.setNewPwd(password);
        accountRequester.sendWithParams(request, null, callback);
    }

    public void queryWithParams(String orderId, Map<String, String> params, ResultCallback<ResultFlagResponse> callback) {
        // Built with the no-argument constructor, so unlike the other requests no context or token
        // is passed in; the caller's `params` map is sent alongside.
        CustomerNoRequest request = new CustomerNoRequest();
        request.setCustomerNo(orderId);
        accountRequester.sendWithParams(request, params, callback);
    }

    public void stopAll() {
        // Stops only the token login started by `queryUserInfo` or `refreshToken`.
        this.networkClient.cancelLoginTokenAuth();
    }

    /**
     * `type` is the service name (the second constructor argument) and `cardType` the fourth
     * argument. `idType` and `bankCardNo` fill the card type and bank type.
     */
    public void queryLoginInfo(Context context, String type, String cardType, String idType, String bankCardNo, ResultCallback<BindAndMerchantBankResponse> callback) {
        CardTypeRequest request = new CardTypeRequest(context, type, "", cardType);
        request.setCardType(idType);
        request.setBankType(bankCardNo);
        accountRequester.send(request, callback);
    }

    public void queryBindingCard(ResultCallback<BindCardListResponse> callback) {
        CardStatusRequest request = new CardStatusRequest(context, "queryBindingCard", "", getToken());
        request.setProductNo(sessionManager.getProductNo());
        // The card type "05" and status "00" are fixed, so only bindings of that type and status
        // are asked for.
        request.setCardType("05");
        request.setStatus("00");
        // Fetches the requester through `AccountApiImpl.getInstance` directly instead of using the
        // `accountRequester` field.
        AccountApiImpl.getInstance(context).sendWithParams(request, null, callback);
    }

    public void saveToken(String token) {
        // Stores the token in the transaction-date slot, and `getUserName` reads it back from
        // there.
        sessionManager.setTransDate(token);
    }

    public void changePayPasswordCode(String idWithMD5Password, ResultCallback<ErrorMsgResponse> callback) {
        ProductTypeQueryRequest request = new ProductTypeQueryRequest(context, "sendauthcode.changePayPassword", "", getToken());
        request.setLocation(sessionManager.getLocationUpdate());
        // The type is always "00", and the argument is sent as the product number.
        request.setType("00");
        request.setProductNo(idWithMD5Password);
        networkClient.mepfPost(request, callback);
    }

    public void unbindRequest(String mobile, String verifyCode, ResultCallback<UserInfoResponse> callback) {
        SmsVerifyRequest request = new SmsVerifyRequest(context, "");
        request.setProductNo(mobile);
        request.setVerifyCode(verifyCode);
        // `resetSign` is called only after every field is set, so it runs on the final values; the
        // same order is used in `bindRequest` and `bindRequestFull`.
        request.resetSign();
        networkClient.loginVerifyCode(request, callback);
    }

    public void bindRequestShort(String productNo, String checkCode, String session, ResultCallback<EmptyResponse> callback) {
        // Passes an empty image verify key and sends `session` as the business type.
        bindRequest(productNo, checkCode, "", session, callback);
    }

    public void bindRequest(String productNo, String checkCode, String type, String businessType, ResultCallback<EmptyResponse> callback) {
        VerifyCodeRequest request = new VerifyCodeRequest(context, "");
        request.setProductNo(productNo);
        request.setBusinessType(businessType);
        request.setImgVerifyKey(type);
        request.setVerifyCode(checkCode);
        request.resetSign();
        networkClient.verifyPhoneAuth(request, callback);
    }

    /**
     * `checkCode` becomes the encoded code, `session` the verify code, `businessType` the image
     * verify key and `type` the login password.
     */
    public void bindRequestFull(String productNo, String checkCode, String type, String businessType, String session, ResultCallback<UserInfoResponse> callback) {
        LoginRequest loginRequest = new LoginRequest(context, "");
        loginRequest.setProductNo(productNo);
        loginRequest.setEnCode(checkCode);
        loginRequest.setVerifyCode(session);
        loginRequest.setImgVerifyKey(businessType);
        loginRequest.setLoginPwd(type);
        loginRequest.resetSign();
        networkClient.loginPassword(loginRequest, callback);
    }

    public void relationAccountRequest(String bankCardNo, String location, String memo, String remitFeeCode, String idNo, String certNo, String businessType, ResultCallback<BaseResponse> callback) {
        PayPasswordRelateRequest request = new PayPasswordRelateRequest(context, "relationAccount", "", getToken());
        // `memo` fills both the product number and the phone field. `location` becomes the name,
        // `remitFeeCode` the certificate type, `idNo` the CVV2 and `certNo` the validity.
        request.setProductNo(memo);
        request.setCertType(remitFeeCode);
        request.setBankCardNo(bankCardNo);
        request.setPhone(memo);
        request.setName(location);
        request.setCvv2(idNo);
        request.setValidity(certNo);
        request.setMobile(businessType);
        accountRequester.send(request, callback);
    }

    public void stopRequests() {
        // Stops only the `queryInfoAndBalance` call that `queryPlainRequest` starts.
        this.networkClient.cancelQueryInfoAndBalance();
    }

    public void loginByUserData(ResultCallback<BaseResponse> callback) {
        ProductLocationQueryRequest request = new ProductLocationQueryRequest(context, "loginByUD", "", getToken());
        request.setProductNo(sessionManager.getProductNo());
        request.setLocation(sessionManager.getLocationUpdate());
        // Sends the stored product number and location update with no extra parameters.
        accountRequester.sendWithParams(request, null, callback);
    }

    public void savePassword(String paypassword) {
        // Stores the value in the show-point slot, and `getPassword` reads it back from there.
        sessionManager.setShowPoint(paypassword);
    }

    // 修改支付密码
    public void changePayPassword(String memo, ResultCallback<ErrorResponse> callback) {
        UnbundleBankCardRequest request = new UnbundleBankCardRequest(context, "changePayPassword", "", getToken());
        // The product number comes from `getAccountInfo().getBankCode()`, which is the stored
        // product number. `getAccountInfo` returns null when none is stored, so this line throws
        // if no product number has been saved.
        request.setProductNo(getAccountInfo().getBankCode());
        request.setLocation(getSecurityCode());
        // The unbundling flag is always "1", and the kid is the one `saveLoginResult` set.
        request.setUnbundlingBankCards("1");
        request.setKid(sessionManager.getKid());
        request.setNewPwd(memo);
        networkClient.mepfPost(request, callback);
    }

    public void queryPlainRequest(String productNo, String location, ResultCallback<BalanceResponse> callback) {
        ProductSessionRequest request = new ProductSessionRequest(context, "");
        request.setProductNo(productNo);
        // The `location` argument is sent as the session key. `reset` runs after both fields are
        // set.
        request.setSessionKey(location);
        request.reset();
        networkClient.queryInfoAndBalance(request, callback);
    }

    public void queryTxzzRecord(String startDate, String endDate, String maxRecord, String web, ResultCallback<WithdrawCashRecordListResponse> callback) {
        PagedQueryRequest request = new PagedQueryRequest(context, "queryTXZZRecord", "", getToken());
        request.setProductNo(sessionManager.getProductNo());
        // The current page is always "1"; callers move through records with `maxRecord` and `web`,
        // which is sent as the start record.
        request.setCurrentPage("1");
        request.setStartDate(startDate);
        request.setEndDate(endDate);
        request.setMaxRecord(maxRecord);
        request.setStartRecord(web);
        accountRequester.sendWithParams(request, null, callback);
    }

    public void withdrawAndTransfer(String bankName, String bankCardNo, String userName, String amount, String payPwd, ResultCallback<BaseResponse> callback) {
        TransferRequest request = new TransferRequest(context, "withdrawAndTransfer", "", getToken());
        // The stored product number is used as both the product number and the account. The type
        // is always "1" and the transaction type "01", `userName` is sent in the CVV2 field, and
        // location, remark and business code are empty.
        request.setProductNo(sessionManager.getProductNo());
        request.setType("1");
        request.setAccount(sessionManager.getProductNo());
        request.setBankAccPwd(payPwd);
        request.setOrderAmt(amount);
        request.setLocation("");
        request.setCvv2(userName);
        request.setBankCardNo(bankCardNo);
        request.setBankName(bankName);
        request.setTxnType("01");
        request.setRemark("");
        request.setBusiCode("");
        AccountApiImpl.getInstance(context).sendWithParams(request, null, callback);
    }

    public void imageValidationCode(ResultCallback<GetImageVerifyCodeResponse> callback) {
        // Carries only the service name and the session key as token.
        ImageValidationCodeRequest yzt = new ImageValidationCodeRequest(context, "imageValidationCode", "", getToken());
        this.accountRequester.send(yzt, callback);
    }

    // 保存账号
    public void saveSecret(String username) {
        // Overwrites the username slot that `saveLoginResult` also fills; `getAccountInfo` reads
        // it back as the bank card number and the account name.
        sessionManager.setUsername(username);
    }

    public void queryAccountLimit(String productNo, ResultCallback<TradableAmountResponse> callback) {
        BusinessCardQuery request = new BusinessCardQuery(context, "queryAccountLimitNew", "", getToken());
        request.setProductNo(sessionManager.getProductNo());
        // The business code "E91023" and an empty bank id are fixed, and the `productNo` argument
        // is sent as the bank card number.
        request.setBusiCode("E91023");
        request.setBankId("");
        request.setBankCardNo(productNo);
        AccountApiImpl.getInstance(context).sendWithParams(request, null, callback);
    }

    public void sendBankMessage(String productNo, String bankCardNo, ResultCallback callback) {
        // `productNo` is used as the service name. `bankCardNo` goes in as the product number, and
        // the callback is raw so any response type can be parsed.
        ProductTypeRequest request = new ProductTypeRequest(context, productNo, "", getToken());
        String location = sessionManager.getLocationUpdate();
        request.setProductNo(bankCardNo);
        request.setType("00");
        request.setLocation(location);
        networkClient.mepfPost(request, null, callback);
    }

    public void bankMessageIssue(String productNo, String bankCardNo, String cardType, String idType, ResultCallback<ReqNoResponse> callback) {
        // The local named `mobile` holds the stored location update, which is sent as the
        // location.
        String mobile = sessionManager.getLocationUpdate();
        BankCardUserRequest request = new BankCardUserRequest(context, "bankMessageIss", "", getToken());
        request.setProductNo(sessionManager.getProductNo());
        request.setPhone(productNo);
        // The card number is upper-cased and then Base64-encoded. CVV2 and validity are encoded
        // from `cardType` and `idType` respectively.
        request.setCardNo(DeviceInfo.base64EncodeString(bankCardNo.toUpperCase()));
        request.setCvv2(DeviceInfo.base64EncodeString(cardType));
        request.setValidity(DeviceInfo.base64EncodeString(idType));
        request.setLocation(mobile);
        accountRequester.sendWithParams(request, null, callback);
    }

    public void queryRelationAccount(String cardNo, String phone, String checkName, String customerMemo, String cardType, ResultCallback<ProductListResponse> callback) {
        // Fields are filled by position: `cardNo` becomes the product number, `phone` the card
        // number, `checkName` the card type, `customerMemo` the name and `cardType` the ID number.
        CertInfoRequest request = new CertInfoRequest(context, "queryRelationAccount", "", getToken());
        request.setProductNo(cardNo);
        request.setCardNo(phone);
        request.setCardType(checkName);
        request.setName(customerMemo);
        request.setIdNo(cardType);
        accountRequester.send(request, callback);
    }

    public boolean isLoggedIn() {
        // Reads the flag set by `saveLoginResult`.
        return sessionManager.isLoggedIn();
    }

    /**
     * Synchronized because each call replaces the shared field; objects returned by earlier calls
     * are not updated afterwards. If no product number is stored it returns null, after already
     * resetting the field to an empty object.
     */
    public synchronized BankCardInfo getAccountInfo() {
        accountInfo = new BankCardInfo();
        if (sessionManager.getProductNo() == null) {
            return null;
        }
        // Stored values fill differently named fields: for example the balance goes into the
        // holder name, the username into the bank card number, and the stored product number into
        // the bank code.
        accountInfo.setHolderName(sessionManager.getBalance());
        accountInfo.setBankCardNo(sessionManager.getUsername());
        accountInfo.setValidity(sessionManager.getIdType());
        accountInfo.setCvv2(sessionManager.getIdNo());
        accountInfo.setMobile(sessionManager.getGender());
        accountInfo.setIdCardNo(sessionManager.getTelephone());
        accountInfo.setToken(sessionManager.getEmail());
        accountInfo.setCardType(sessionManager.getProvince());
        accountInfo.setSmsCode(sessionManager.getCity());
        accountInfo.setBankId(sessionManager.getDistrict());
        accountInfo.setBankAccount(sessionManager.getAddress());
        accountInfo.setOrderId(sessionManager.getAvailableCash());
        accountInfo.setStatus(sessionManager.getLoginType());
        accountInfo.setBankCode(sessionManager.getProductNo());
        accountInfo.setName(sessionManager.getRealnameStatus());
        accountInfo.setSelected(sessionManager.isAccountOpen());
        accountInfo.setCode(sessionManager.getKid());
        // Product number is read once here and copied into several fields below.
        String productNo = sessionManager.getProductNo();
        accountInfo.setProductNo(productNo);
        // Callers read the account's phone number under these names too (the gesture-lock key, the
        // message file name, the number sent as product number).
        accountInfo.setLocation(productNo);
        accountInfo.setSecurityCode(productNo);
        accountInfo.setAccountId(productNo);
        accountInfo.setAccountNo(productNo);
        accountInfo.setMobileNo(productNo);
        accountInfo.setKid(sessionManager.getKid());
        accountInfo.setRealNameStatue(sessionManager.getRealnameStatus());
        accountInfo.setAuthLevel(sessionManager.getRealnameStatus());
        accountInfo.setCertType(sessionManager.getIdType());
        accountInfo.setIdCardFlag(sessionManager.getIdType());
        accountInfo.setAccountName(sessionManager.getUsername());
        accountInfo.setAvailableCash(sessionManager.getAvailableCash());
        accountInfo.setLoginType(sessionManager.getLoginType());
        return accountInfo;
    }

    /**
     * Sends the given product number with the stored location as token context.
     */
    public void queryAuthIdcard(String productNo, ResultCallback<AuthStatusResponse> callback) {
        AuthIdcardQueryRequest request = new AuthIdcardQueryRequest(context, "queryAuthIdcard", "", getToken());
        request.setProductNo(productNo);
        request.setLocation(getSecurityCode());
        accountRequester.send(request, callback);
    }

    public void verifyPhoneCode(String productNo, String verifyCode, ResultCallback<BaseResponse> callback) {
        // The local named `msgCode` holds the stored location update, which is sent as the
        // location.
        String msgCode = sessionManager.getLocationUpdate();
        VerifyRequest request = new VerifyRequest(context, "verifyPhoneCode", "", getToken());
        request.setProductNo(productNo);
        request.setLocation(msgCode);
        request.setVerifyCode(verifyCode);
        networkClient.mepfPost(request, null, callback);
    }

    public void showCommonUi() {
        // The product number is read before `clear` because clearing would remove it, and the
        // pattern store needs it to find that account's gesture setting.
        String productNo = sessionManager.getProductNo();
        sessionManager.clear();
        // Turns off pattern display for the account that was just cleared.
        new PatternStore(context, productNo).setDisplay(context, false);
    }

    public void quickResetBankVerify(String productNo, ResultCallback<BaseResponse> callback) {
        // Sends the stored product number as the product number, the `productNo` argument as the
        // bank card number, and the location update as the location.
        String location = sessionManager.getLocationUpdate();
        BankCardLocationRequest request = new BankCardLocationRequest(context, "quickResetBankVerify", "", getToken());
        request.setProductNo(sessionManager.getProductNo());
        request.setBankCardNo(productNo);
        request.setLocation(location);
        accountRequester.sendWithParams(request, null, callback);
    }

    /**
     * The "token" sent with most requests is the stored session key, the same value
     * `getSessionKey` and `getSessionId` return.
     */
    public String getToken() {
        return sessionManager.getSessionKey();
    }

    /**
     * Returns the stored location, as `getLocation` does; requests send it as their location.
     */
    public String getSecurityCode() {
        return sessionManager.getLocation();
    }

    public String getLocation() {
        return sessionManager.getLocation();
    }

    public String getSessionKey() {
        return sessionManager.getSessionKey();
    }

    public void release() {
        // Cancels the message-info request started by `sendRawRequest`.
        networkClient.cancelMessageInfo();
    }

    public String getUserName() {
        // Reads the transaction-date slot that `saveToken` writes.
        return sessionManager.getTransDate();
    }

    public String getPassword() {
        // Reads the show-point slot that `savePassword` writes.
        return sessionManager.isShowPoint();
    }

    public String getPhone() {
        // Reads the real-name-status slot, which `saveUserName` and `saveLoginResult` write.
        return sessionManager.getRealnameStatus();
    }

    public String getSecret() {
        // Returns the operator type stored at login.
        return sessionManager.getOperatorType();
    }

    public int getCount() {
        // Returns the stored login type.
        return sessionManager.getLoginType();
    }

    /**
     * 注册
     */
    public void register(String productNo, String enlCode, String loginPassword, String enyCode, String payPassword, ResultCallback<UserInfoResponse> callback) {
        // Registers without ID or security-question fields; `reset` runs after all fields are set.
        RegisterRequest req = new RegisterRequest(context, "");
        req.setProductNo(productNo);
        req.setLoginPassword(loginPassword);
        req.setEnlCode(enlCode);
        req.setPayPassword(payPassword);
        req.setEnyCode(enyCode);
        req.reset();
        networkClient.register(req, callback);
    }


    /**
     * 注册
     */
    public void register(String productNo, String enlCode, String loginPassword, String enyCode, String payPassword, String idType,
                         String idNo, String securityQuestion, String securityQuestionAnswer, ResultCallback<UserInfoResponse> callback) {
        // Same as the shorter overload, plus the ID type and number and the security question and
        // answer, with `reset` again called last.
        RegisterRequest req = new RegisterRequest(context, "");
        req.setProductNo(productNo);
        req.setLoginPassword(loginPassword);
        req.setEnlCode(enlCode);
        req.setPayPassword(payPassword);
        req.setIdType(idType);
        req.setIdNo(idNo);
        req.setSecurityQuestion(securityQuestion);
        req.setSecurityAnswer(securityQuestionAnswer);
        req.setEnyCode(enyCode);
        req.reset();
        networkClient.register(req, callback);
    }

    /** Drops the stored login (the user turned down the login being offered). */
    public void reset() {
        sessionManager.clear();
    }

    /** Cancels the pending password login. */
    public void cancelRequest() {
        networkClient.cancelLoginPassword();
    }

    /** Fetches the reset key (sign random number) for a phone. */
    public void fetchResetKey(String phone, ResultCallback<QueryResultResponse> callback) {
        // Shares the short-session-key fallback of `queryPayAuthState`, and `cancelAll` cancels it
        // too.
        queryPayAuthState(phone, callback);
    }

    public String getSessionId() {
        // Same value as `getToken`.
        return getSessionKey();
    }

    public String getUserId() {
        // The user id is the stored product number.
        return sessionManager.getProductNo();
    }

    /**
     * Returns the stored city, which `getAccountInfo` also places in its SMS-code field.
     */
    public String getCityCode() {
        return sessionManager.getCity();
    }

    /** Logs in again with the stored login token, which renews the session key. */
    public void refreshToken(ResultCallback<UserInfoResponse> callback) {
        queryUserInfo(callback);
    }

    /** The logged-in user (null when nobody is logged in). */
    public User getCurrentUser() {
        // Builds a new `User` on each call that holds the stored product number as its phone
        // number.
        return isLoggedIn() ? new User(sessionManager.getProductNo()) : null;
    }

    /** The client's version name, as sent with requests. */
    public String getVersion() {
        // Read from the installed package each time through `DeviceInfo`.
        return DeviceInfo.getAppVersionName(context);
    }

    /** The logged-in user, as the plugin screens read it. */
    public static class User {
        /**
         * Fixed at construction; `getCurrentUser` passes in the stored product number.
         */
        private final String phoneNumber;

        User(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }
    }

    public Device getDeviceInfo() {
        // Returns a new `Device` on each call, bound to the application context.
        return new Device(context);
    }

    /** The device the requests are sent from. */
    public static class Device {
        /**
         * Application context, used only to look up device data.
         */
        private final Context context;

        Device(Context context) {
            this.context = context;
        }

        public String getDeviceId() {
            // Reads the IMEI through `DeviceInfo` on every call rather than caching it.
            return DeviceInfo.getImei(context);
        }
    }
}
