/*
 * Shows one order's details. The summary header is filled at once from the OrderQueryBean passed
 * in the launching intent, then a background query fetches details for the order type, which fill
 * up to five label/value rows. onCreate must call initViews before requstOrderDetails, because
 * initViews reads the bean and also looks up the row views that changeViews later writes. The
 * request callbacks and the inner phone-lookup task share the dialog ids and the dlgMsg field: the
 * message is stored first, then the failure dialog is shown, and its OK button closes the screen.
 * For a phone recharge with no flow amount, a second request looks up the operator to fill the
 * second row.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlevio.bestpayclient.AccountPrefs;
import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.base.BaseActivity;
import com.evlevio.bestpayclient.callback.HttpResultCallback;
import com.evlevio.bestpayclient.dal.bean.HttpResult;
import com.evlevio.bestpayclient.dal.bean.OrderDetails;
import com.evlevio.bestpayclient.dal.bean.OrderDetailsData;
import com.evlevio.bestpayclient.dal.bean.orderbean.OrderQueryBean;
import com.evlevio.bestpayclient.dal.net.HttpRequest;
import com.evlevio.bestpayclient.dal.task.QueryOrderDetailsTask;
import com.evlevio.bestpayclient.ui.view.CustomDialog;
import com.evlevio.bestpayclient.ui.view.LoadingProgressDialog;
import com.evlevio.bestpayclient.util.Log;
import com.evlevio.bestpayclient.util.Util;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailsActivity extends BaseActivity implements OnClickListener
{
    private static final String TAG = OrderDetailsActivity.class.getSimpleName();

    private LinearLayout orderDetailsTop = null;
    private ImageView statusIv = null;
    private TextView statusTv = null;
    private TextView sumTv = null;
    private TextView orderDateTv = null;
    private TextView orderIdTv = null;
    private Button backBtn = null;

    /**
     * Section holding the five detail rows; it is hidden together with orderDetailsDivier when no
     * order type matches or the server answers 010013.
     */
    LinearLayout orderDetailsLl = null;
    View orderDetailsDivier = null;
    private LinearLayout detailsOneLl = null;
    private LinearLayout detailsTwoLl = null;
    private LinearLayout detailsThreeLl = null;
    private LinearLayout detailsFourLl = null;
    private LinearLayout detailsFiveLl = null;

    private TextView detailsOneTips = null;
    private TextView detailsTwoTips = null;
    private TextView detailsThreeTips = null;
    private TextView detailsFourTips = null;
    private TextView detailsFiveTips = null;

    TextView detailsTwoTv = null;
    private TextView detailsOneTv = null;
    private TextView detailsThreeTv = null;
    private TextView detailsFourTv = null;
    private TextView detailsFiveTv = null;

    private OrderQueryBean orderQueryBean = null;
    /**
     * Dialog ids passed to showDialog and removeDialog and matched in onCreateDialog.
     */
    private final static int DIALOG_LOADING = 3;
    private final static int DIALOG_REQUST_FAIL = 999999;
    private AccountPrefs sharedpreferencesUtil = null;
    /**
     * Message for the failure dialog; it must be set before showDialog(DIALOG_REQUST_FAIL),
     * because onCreateDialog reads it when it builds the dialog.
     */
    String dlgMsg;
    /**
     * Details from the last successful query; the success callback sets this field just before
     * passing it to changeViews.
     */
    OrderDetailsData orderDetailsData;


    /**
     * Picks the layout from the first non-null field, checked in this order: recharge number,
     * organisation name, bank name, train, car number. Each branch shows the rows it uses, sets
     * their labels and values, and hides the rest. When none of these fields is set, the whole
     * details section and its divider are hidden instead.
     */
    final void changeViews(OrderDetailsData data)
    {

        if (data.getRechargeNo() != null)
        {// 话费充值、流量充值
            if (data.getFlow() != null)
            {
                detailsOneLl.setVisibility(LinearLayout.VISIBLE);
                detailsTwoLl.setVisibility(LinearLayout.VISIBLE);
                detailsThreeLl.setVisibility(LinearLayout.GONE);
                detailsFourLl.setVisibility(LinearLayout.GONE);
                detailsFiveLl.setVisibility(LinearLayout.GONE);

                detailsOneTips.setText("充值号码");
                detailsTwoTips.setText("充值流量");

                detailsOneTv.setText(data.getRechargeNo());
                // The flow string is parsed as an int byte count and then divided as a float, so
                // 10485760 becomes 10.0 and is shown as 10.0M.
                float flow = Integer.parseInt(data.getFlow());
                detailsTwoTv.setText(String.format("%sM", flow / 1024 / 1024));// 流量充值
            }
            else
            {
                detailsOneLl.setVisibility(LinearLayout.VISIBLE);
                detailsTwoLl.setVisibility(LinearLayout.VISIBLE);
                detailsThreeLl.setVisibility(LinearLayout.GONE);
                detailsFourLl.setVisibility(LinearLayout.GONE);
                detailsFiveLl.setVisibility(LinearLayout.GONE);

                detailsOneTips.setText("充值号码");
                detailsTwoTips.setText("运营商");

                // The operator is not in the query result, so the loading dialog is shown again
                // while GetPhoneAttribution looks it up by the recharge number; its onPostExecute
                // removes the dialog and fills the second row.
                showDialog(DIALOG_LOADING);
                detailsOneTv.setText(data.getRechargeNo());
                GetPhoneAttribution task = new GetPhoneAttribution(this);
                task.execute(data.getRechargeNo());
            }
        }
        else if (data.getOrgName() != null)
        {// 生活缴费
            detailsOneLl.setVisibility(LinearLayout.VISIBLE);
            detailsTwoLl.setVisibility(LinearLayout.VISIBLE);
            detailsThreeLl.setVisibility(LinearLayout.VISIBLE);
            // Row four is not set here; the date check below shows it only when a billing period
            // is present.
            detailsFiveLl.setVisibility(LinearLayout.GONE);

            detailsOneTips.setText("缴费单号");
            detailsTwoTips.setText("用户号");
            detailsThreeTips.setText("缴费单位");

            detailsOneTv.setText(data.getSysNo());
            detailsTwoTv.setText(data.getUserNo());
            detailsThreeTv.setText(data.getOrgName());

            // An empty or null date hides row four; any other value is shown under the 账期 label.
            String date = data.getDate();
            if (TextUtils.isEmpty(date))
            {
                detailsFourLl.setVisibility(LinearLayout.GONE);
            }
            else
            {
                detailsFourLl.setVisibility(LinearLayout.VISIBLE);
                detailsFourTips.setText("账期");
                detailsFourTv.setText(date);// 生活缴费有账期
            }
        }
        else if (data.getBankName() != null)
        {// 银行还款
            detailsOneLl.setVisibility(LinearLayout.VISIBLE);
            detailsTwoLl.setVisibility(LinearLayout.VISIBLE);
            detailsThreeLl.setVisibility(LinearLayout.GONE);
            detailsFourLl.setVisibility(LinearLayout.GONE);
            detailsFiveLl.setVisibility(LinearLayout.GONE);

            detailsOneTips.setText("银行账户");
            detailsTwoTips.setText("持卡人");

            // Bank name followed by the card number after 尾号; for example, a card number of 1234
            // shows the bank name, then 尾号1234.
            detailsOneTv.setText(String.format("%s 尾号%s", data.getBankName(), data.getCardNo()));
            detailsTwoTv.setText(data.getCardName());
        }
        else if (data.getTrain() != null)
        {
            // 火车票
            detailsOneLl.setVisibility(LinearLayout.VISIBLE);
            detailsTwoLl.setVisibility(LinearLayout.VISIBLE);
            detailsThreeLl.setVisibility(LinearLayout.VISIBLE);
            detailsFourLl.setVisibility(LinearLayout.VISIBLE);
            detailsFiveLl.setVisibility(LinearLayout.VISIBLE);

            detailsOneTips.setText("车次");
            detailsTwoTips.setText("发车时间");
            detailsThreeTips.setText("出发站");
            detailsFourTips.setText("到达站");
            detailsFiveTips.setText("票数");

            detailsOneTv.setText(data.getTrain());
            detailsTwoTv.setText(data.getDate());
            detailsThreeTv.setText(data.getStart());
            detailsFourTv.setText(data.getEnd());
            detailsFiveTv.setText(data.getTicketCount());
        }
        else if (data.getCarNo() != null)
        {
            // 车牌号
            detailsOneLl.setVisibility(LinearLayout.VISIBLE);
            detailsTwoLl.setVisibility(LinearLayout.VISIBLE);
            detailsThreeLl.setVisibility(LinearLayout.GONE);
            detailsFourLl.setVisibility(LinearLayout.GONE);
            detailsFiveLl.setVisibility(LinearLayout.GONE);

            detailsOneTips.setText("车牌号");
            detailsTwoTips.setText("订单日期");
            detailsOneTv.setText(data.getCarNo());
            detailsTwoTv.setText(data.getDate());
        }
        else
        {
            // Unrecognised order type: only the summary header stays visible.
            orderDetailsLl.setVisibility(LinearLayout.GONE);
            orderDetailsDivier.setVisibility(View.GONE);
        }
    }


    /**
     * Maps the order state code to display text, also using the pay state for states 00 and 04.
     * State 00 with pay state S0T means refunded; with any other pay state it means success. State
     * 04 with S0S means paid and in progress. State 04 with S0D means refunding when orderType is
     * 04, and accepted otherwise. State 04 with any other pay state returns an empty string. Codes
     * outside 00 to 07 give the unknown-state text.
     */
    private String getOrderState(String orderstate, String paystate, String orderType)
    {
        StringBuffer result = new StringBuffer("");
        if (orderstate.equals("00"))
        {
            if (paystate.equals("S0T"))
            {
                result.append("不成功，已退款（退款查询）");
            }
            else
            {
                result.append(getResources().getString(R.string.tras_sucess));
            }
        }
        else if (orderstate.equals("01"))
        {
            result.append("订单失败");

        }
        else if (orderstate.equals("02"))
        {
            result.append(getResources().getString(R.string.tras_fail));

        }
        else if (orderstate.equals("03"))
        {
            result.append("交易撤销");
        }
        else if (orderstate.equals("04"))
        {
            if (paystate.equals("S0S"))
            {
                result.append("已付款，受理中");
            }
            else if (paystate.equals("S0D"))
            {
                if (orderType.equals("04"))
                {
                    result.append("不成功，退款中（退款查询）");
                }
                else
                {
                    result.append("受理成功");
                }
            }
        }
        else if (orderstate.equals("05"))
        {
            result.append("订单取消");
        }
        else if (orderstate.equals("06"))
        {
            result.append("已过期");
        }
        else if ("07".equals(orderstate))
        {
            result.append("已退款");
        }
        else
        {
            result.append(getResources().getString(R.string.unknown_orderstate));
        }
        return result.toString();
    }


    private void initViews()
    {
        // Line breaks are stripped from the goods name before it becomes the header title.
        String goodsname = orderQueryBean.getGoodsname().replace("\n", "");
        orderDetailsTop = (LinearLayout) findViewById(R.id.order_details_top);
        statusIv = (ImageView) findViewById(R.id.order_status_iv);
        statusTv = (TextView) findViewById(R.id.order_status_tv);
        // The bean's txntype is the orderType that getOrderState checks for state 04.
        String status = getOrderState(orderQueryBean.orderstate, orderQueryBean.paystat,
                orderQueryBean.txntype);
        // The tick icon is shown only for the three texts that getOrderState returns for success
        // or acceptance, so these literals must stay identical to the ones there. Any other text,
        // including the empty string, gets the cross.
        if (!getResources().getString(R.string.tras_sucess).equals(status)
                && !"已付款，受理中".equals(status) && !"受理成功".equals(status))
        {
            statusIv.setImageResource(R.drawable.wrong);
        }
        else
        {
            statusIv.setImageResource(R.drawable.right);
        }
        statusTv.setText(status);

        sumTv = (TextView) findViewById(R.id.order_sum_tv);
        // Amount sign and colour: a refunded successful order shows +amount in green under the
        // refund title. Another successful order shows -amount in red under the goods name. Any
        // other state shows -amount in black under the full goods name.
        if ("00".equals(orderQueryBean.orderstate))
        {
            // paystat is compared with what Util.deleteInvalidCharacter returns for S0T.
            if (Util.deleteInvalidCharacter("S0T").equals(orderQueryBean.paystat))
            {
                Util.setTopBg(this, orderDetailsTop,
                        getResources().getString(R.string.order_refund_title));
                sumTv.setTextColor(getResources().getColor(R.color.color_green));
                sumTv.setText(String.format("+ %s", orderQueryBean.txnamount.trim()));
            }
            else
            {
                String subGoodsName;
                // Names longer than 10 characters are cut to their first 7 plus ..., so a
                // 12-character name becomes 10 characters; names of 10 or fewer are kept whole.
                if (goodsname.length() > 10)
                {
                    subGoodsName = goodsname.substring(0, 7) + "...";
                }
                else
                {
                    subGoodsName = goodsname;
                }
                Util.setTopBg(this, orderDetailsTop, subGoodsName);
                sumTv.setTextColor(getResources().getColor(R.color.red));
                sumTv.setText(String.format("- %s", orderQueryBean.txnamount.trim()));
            }
        }
        else
        {
            Util.setTopBg(this, orderDetailsTop, goodsname);
            sumTv.setTextColor(getResources().getColor(R.color.black));
            sumTv.setText(String.format("- %s", orderQueryBean.txnamount.trim()));
        }
        orderDateTv = (TextView) findViewById(R.id.order_details_date);
        Date dateTime = null;
        Date time = null;
        SimpleDateFormat sdf1 = null;
        SimpleDateFormat sdf2 = null;
        // acceptdate (yyyyMMdd) and accepttime (HHmmss) are parsed separately and rejoined as
        // yyyy-MM-dd HH:mm:ss. If either one fails to parse, the not_time text is shown instead.
        try
        {
            sdf1 = new SimpleDateFormat("yyyyMMdd");
            sdf2 = new SimpleDateFormat("HHmmss");
            dateTime = sdf1.parse(orderQueryBean.acceptdate);
            time = sdf2.parse(orderQueryBean.accepttime);

            sdf1 = new SimpleDateFormat("yyyy-MM-dd");
            sdf2 = new SimpleDateFormat("HH:mm:ss");
            String orderdate = sdf1.format(dateTime);
            String ordertime = sdf2.format(time);
            orderDateTv.setText(orderdate + " " + ordertime);
        }
        catch (ParseException e)
        {
            orderDateTv.setText(getString(R.string.not_time));
        }
        orderIdTv = (TextView) findViewById(R.id.order_details_seq);
        orderIdTv.setText(orderQueryBean.orderid);

        backBtn = (Button) findViewById(R.id.order_details_back_btn);
        backBtn.setOnClickListener(this);

        // The detail views are looked up here but filled only by changeViews, after the query
        // returns.
        orderDetailsLl = (LinearLayout) findViewById(R.id.order_details_ll);
        orderDetailsDivier = findViewById(R.id.order_details_divier);

        detailsOneLl = (LinearLayout) findViewById(R.id.order_details_info_one_ll);
        detailsTwoLl = (LinearLayout) findViewById(R.id.order_details_info_two_ll);
        detailsThreeLl = (LinearLayout) findViewById(R.id.order_details_info_three_ll);
        detailsFourLl = (LinearLayout) findViewById(R.id.order_details_info_four_ll);
        detailsFiveLl = (LinearLayout) findViewById(R.id.order_details_info_five_ll);

        detailsOneTips = (TextView) findViewById(R.id.order_details_info_one_tips);
        detailsTwoTips = (TextView) findViewById(R.id.order_details_info_two_tips);
        detailsThreeTips = (TextView) findViewById(R.id.order_details_info_three_tips);
        detailsFourTips = (TextView) findViewById(R.id.order_details_info_four_tips);
        detailsFiveTips = (TextView) findViewById(R.id.order_details_info_five_tips);

        detailsOneTv = (TextView) findViewById(R.id.order_details_info_one_tv);
        detailsTwoTv = (TextView) findViewById(R.id.order_details_info_two_tv);
        detailsThreeTv = (TextView) findViewById(R.id.order_details_info_three_tv);
        detailsFourTv = (TextView) findViewById(R.id.order_details_info_four_tv);
        detailsFiveTv = (TextView) findViewById(R.id.order_details_info_five_tv);
    }


    /**
     * 请求查询详情
     */
    private void requstOrderDetails()
    {
        // Every callback branch below removes this loading dialog first.
        showDialog(DIALOG_LOADING);
        String oriorderid = orderQueryBean.orderid;
        String sessionKey = sharedpreferencesUtil.getSessionKey();
        String productNo = sharedpreferencesUtil.getProductNo();
        String accepttime = orderQueryBean.accepttime;
        String url = "https://client.service.example/MEPF_INF2/httppost";
        QueryOrderDetailsTask task = new QueryOrderDetailsTask(OrderDetailsActivity.this, url,
                new HttpResultCallback() {

                    @Override
                    public void success(HttpResult result)
                    {
                        removeDialog(DIALOG_LOADING);
                        String code = result.getResponseCode();
                        // 000000 means the details were found, and only in that case is the result
                        // cast to OrderDetails.
                        if ("000000".equals(code))
                        {
                            OrderDetails orderDetails = (OrderDetails) result;
                            orderDetailsData = orderDetails.getOrderDetailsData();
                            changeViews(orderDetailsData);
                        }
                        else if ("010013".equals(code))
                        {
                            // 010013 hides the details section without an error dialog, leaving
                            // only the summary header.
                            orderDetailsLl.setVisibility(LinearLayout.GONE);
                            orderDetailsDivier.setVisibility(View.GONE);
                        }
                        else
                        {
                            // The server's message is stored before showDialog so that
                            // onCreateDialog can put it in the dialog.
                            dlgMsg = result.getMessage();
                            showDialog(DIALOG_REQUST_FAIL);
                        }

                    }


                    @Override
                    public void fail(String errMsg)
                    {
                        removeDialog(DIALOG_LOADING);
                        // Network failures and errors take the same path as a bad response code:
                        // show the message, then close the screen on OK.
                        dlgMsg = errMsg;
                        showDialog(DIALOG_REQUST_FAIL);
                    }


                    @Override
                    public void error(String errMsg)
                    {
                        removeDialog(DIALOG_LOADING);
                        dlgMsg = errMsg;
                        showDialog(DIALOG_REQUST_FAIL);
                    }
                });
        // Positional arguments in the order QueryOrderDetailsTask reads them: an empty first
        // value, then session key, order id, product number and accept time.
        task.execute("", sessionKey, oriorderid, productNo, accepttime);
    }


    @Override
    public void onClick(View v)
    {
        // Only the back button is handled; it closes the screen.
        switch (v.getId())
        {
            case R.id.order_details_back_btn:
                finish();
                break;
            default:
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_details);

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();

        // Supplies the session key and product number that requstOrderDetails sends.
        sharedpreferencesUtil = AccountPrefs.getInstance(this);

        // Without the ORDER_INFO extra, orderQueryBean stays null, and initViews reads it, so
        // callers are expected to supply it.
        if (extras != null && extras.containsKey("ORDER_INFO"))
        {
            orderQueryBean = (OrderQueryBean) extras.getSerializable("ORDER_INFO");
        }
        initViews();
        requstOrderDetails();// 访问后台查询订单详情
    }


    @Override
    protected Dialog onCreateDialog(int id)
    {
        // The activity caches each dialog by id. removeDialog is used rather than dismiss, so the
        // next showDialog builds a fresh dialog, and a failure dialog then shows the current
        // dlgMsg.
        Dialog dialog = null;
        CustomDialog.Builder dlgBuilder = new CustomDialog.Builder(this);
        LoadingProgressDialog.Builder progressBuilder;
        switch (id)
        {
            case DIALOG_LOADING:
                progressBuilder = new LoadingProgressDialog.Builder(this);
                progressBuilder.setTitle(R.string.note);
                // The loading dialog uses the note title and the animated progress style from
                // createGif.
                dialog = progressBuilder.createGif();
                break;
            case DIALOG_REQUST_FAIL:
                dlgBuilder.setTitle(getString(R.string.note)).setMessage(dlgMsg)
                        .setPositiveButton(getString(R.string.sure),
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which)
                                    {
                                        // Once acknowledged, any request failure ends the screen.
                                        removeDialog(DIALOG_REQUST_FAIL);
                                        finish();
                                    }

                                });
                dialog = dlgBuilder.create();
                break;
            default:
                dialog = super.onCreateDialog(id);
                break;
        }
        return dialog;
    }


    /**
     * Looks up a phone number's operator off the main thread and writes the operator name into the
     * second detail row. It keeps the activity to reach resources, the request helper and
     * removeDialog.
     */
    class GetPhoneAttribution extends AsyncTask<String, Integer, String>
    {
        final OrderDetailsActivity activity;


        GetPhoneAttribution(OrderDetailsActivity activity)
        {
            this.activity = activity;
        }


        @Override
        protected String doInBackground(String... params)
        {
            // 参数
            String productNo = params[0];
            String url = "https://client.service.example/MEPF_INF2/httppost";
            List<NameValuePair> requestParams = Util.getJsonHttpParams(activity,
                    "getPhoneAttribution", "", "");
            // The phone number passed to execute goes into the PRODUCTNO parameter, added after
            // the common parameters built by Util.getJsonHttpParams.
            requestParams.add(new BasicNameValuePair("PRODUCTNO", productNo));

            String errMsg;
            try
            {
                // Returns the response body on success. On a protocol or I/O error it returns the
                // localized timeout text instead, which onPostExecute detects by string
                // comparison.
                errMsg = HttpRequest.httpRequest(url, requestParams, activity);
            }
            catch (ClientProtocolException e)
            {
                e.getMessage();
                errMsg = activity.getResources().getString(R.string.conntect_time_out);
            }
            catch (IOException e)
            {
                e.getMessage();
                errMsg = activity.getResources().getString(R.string.conntect_time_out);
            }
            return errMsg;
        }


        @Override
        protected void onPostExecute(String result)
        {
            super.onPostExecute(result);
            Log.d("sys", "result:" + result);
            // Removes the loading dialog that changeViews showed before starting this task.
            activity.removeDialog(DIALOG_LOADING);
            // A result equal to the timeout text means the request failed, so the operator is
            // shown as unknown.
            if (result.equals(activity.getResources().getString(R.string.conntect_time_out)))
            {
                detailsTwoTv.setText("未知");
            }
            else
            {
                try
                {
                    // getString throws JSONException when a key is missing, and the catch below
                    // turns that into unknown as well.
                    JSONObject jo = new JSONObject(result.toString());

                    if ("000000".equals(jo.getString("ERRORCODE")))
                    {
                        String provinceCode = jo.getString("PROVINCECODE");
                        String cityCode = jo.getString("CITYCODE");
                        String operatorType = jo.getString("OPERTOR");
                        // A null or empty operator code is treated as 00 (unknown). Codes 01, 02
                        // and 03 map to the three carriers; any other code leaves the row text
                        // unchanged.
                        operatorType = (operatorType == null || "".equals(operatorType)) ? "00"
                                : operatorType;
                        if ("00".equals(operatorType))
                        {
                            detailsTwoTv.setText("未知");
                        }
                        else if ("01".equals(operatorType))
                        {
                            detailsTwoTv.setText("中国电信");
                        }
                        else if ("02".equals(operatorType))
                        {
                            detailsTwoTv.setText("中国移动");
                        }
                        else if ("03".equals(operatorType))
                        {
                            detailsTwoTv.setText("中国联通");
                        }

                    }
                    else
                    {
                        detailsTwoTv.setText("未知");
                    }
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                    detailsTwoTv.setText("未知");
                }
            }
        }


        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
        }
    }
}
