package com.evlevio.cashierdesk.financecashierdesk.apiclient;

import com.evlevio.cashierdesk.financecashierdesk.model.BindCard;
import com.evlevio.cashierdesk.financecashierdesk.model.CanUnbindResult;
import com.evlevio.cashierdesk.financecashierdesk.model.DecodeInfo;
import com.evlevio.cashierdesk.financecashierdesk.model.MerchantResponse;
import com.evlevio.cashierdesk.financecashierdesk.model.OrderInfo;
import com.evlevio.cashierdesk.financecashierdesk.model.OrderInfoResponse;
import com.evlevio.cashierdesk.financecashierdesk.model.PhoneVerifyCodeResult;
import com.evlevio.cashierdesk.financecashierdesk.model.RandomNum;
import com.evlevio.cashierdesk.financecashierdesk.model.SupportBank;
import com.evlevio.cashierdesk.financecashierdesk.model.YGYZFResponse;
import com.evlevio.cashierdesk.financecashierdesk.model.YZFResponse;

import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

/**
 * 收银台的Retrofit接口，参数均以表单提交（ParamsMaps 组装，含MAC）
 */
public interface ApiClient {

    interface CanUnbindClient {
        @FormUrlEncoded
        @POST("/canUnbind.action")
        void canUnbind(@FieldMap Map<String, String> params, Callback<CanUnbindResult> callback);
    }

    interface CardInfoClient {
        @FormUrlEncoded
        @POST("/queryBindCardList.action")
        void getCardInfoList(@FieldMap Map<String, String> params, Callback<YZFResponse<List<BindCard>>> callback);
    }

    interface GetCodeClient {
        @FormUrlEncoded
        @POST("/getVerifyCode.action")
        void getCode(@FieldMap Map<String, String> params, Callback<PhoneVerifyCodeResult> callback);
    }

    interface QuickPayClient {
        @FormUrlEncoded
        @POST("/quickPay.action")
        void quickPay(@FieldMap Map<String, String> params, Callback<String> callback);
    }

    interface RandomNumClient {
        @FormUrlEncoded
        @POST("/")
        void getRandomNum(@FieldMap Map<String, String> params, Callback<RandomNum> callback);
    }

    interface ValidateClient {
        @FormUrlEncoded
        @POST("/checkPayPassword.action")
        void getValidate(@FieldMap Map<String, String> params, Callback<String> callback);
    }

    interface DecodeKeyClient {
        @FormUrlEncoded
        @POST("/getChannelCode.action")
        void getDecodeKey(@FieldMap Map<String, String> params, Callback<DecodeInfo> callback);
    }

    interface MerchantInfoClient {
        @FormUrlEncoded
        @POST("/queryMerchantInfo.action")
        void getMerchantInfo(@FieldMap Map<String, String> params, Callback<MerchantResponse> callback);
    }

    interface OrderInfoClient {
        @FormUrlEncoded
        @POST("/queryOrderInfo.action")
        void getOrderInfo(@FieldMap Map<String, String> params, Callback<OrderInfoResponse<OrderInfo>> callback);
    }

    interface QueryBankListByBusitypeClient {
        @FormUrlEncoded
        @POST("/queryBankListByBusitype.action")
        void queryBankList(@FieldMap Map<String, String> params, Callback<YZFResponse<List<SupportBank>>> callback);
    }

    interface QueryWithHoldBankList {
        @FormUrlEncoded
        @POST("/queryWithHoldBankList.action")
        void queryList(@FieldMap Map<String, String> params, Callback<YZFResponse<List<SupportBank>>> callback);
    }

    interface QueryWithHoldBankListBusiness {
        @FormUrlEncoded
        @POST("/queryWithHoldBankListBusiness.action")
        void queryListBusiness(@FieldMap Map<String, String> params, Callback<YZFResponse<List<SupportBank>>> callback);
    }

    interface YGQueryWithHoldBankListBusiness {
        @FormUrlEncoded
        @POST("/ygQueryWithHoldBankListBusiness.action")
        void ygQueryListBusiness(@FieldMap Map<String, String> params, Callback<YGYZFResponse<List<SupportBank>>> callback);
    }
}
