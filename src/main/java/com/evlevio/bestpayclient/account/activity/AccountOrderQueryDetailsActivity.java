/*
 * Displays one order's status, amount, time and payment number from the OrderRecord in the
 * ORDER_INFO extra, then asks AccountService for the order's details and lets showData fill up to
 * five label/value rows. onCreate must run initData, then initLayout, then loadOrderDetails:
 * initLayout reads orderInfo, and the detail request needs the service and session that initData
 * sets up. Server replies come back through OrderDetailCallback, and a phone top-up without a flow
 * size triggers a further lookup whose result goes to OrderCardTypeCallback. The row views are
 * found in initLayout, so showData works only after it.
 */
package com.evlevio.bestpayclient.account.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlevio.bestpayclient.AccountPrefs;
import com.evlevio.bestpayclient.account.R;
import com.evlevio.bestpayclient.account.base.AccountBaseActivity;
import com.evlevio.bestpayclient.account.manager.AccountService;
import com.evlevio.bestpayclient.network.account.bean.response.OrderRecord;
import com.evlevio.bestpayclient.network.account.bean.response.QueryData;
import com.evlevio.util.DeviceInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Shows one order passed in the "ORDER_INFO" extra. Further details are then fetched from the
 * server and bound through showData.
 */
public class AccountOrderQueryDetailsActivity extends AccountBaseActivity
		implements View.OnClickListener {
	// tips
	private TextView tipOneText;
	private TextView tipTwoText;
	private TextView tipThreeText;
	private TextView tipFourText;
	private TextView tipFiveText;
	// value
	private TextView valueOneText;
	TextView valueTwoText;
	private TextView valueThreeText;
	private TextView valueFourText;
	private TextView valueFiveText;

	QueryData orderDetailResponse;
	private AccountService orderService;
	private AccountPrefs userSession;
	/*** 上一页面传过来的订单信息 ***/
	private OrderRecord orderInfo;
	private ImageView statusImage;
	private TextView statusText;
	private TextView sumText;
	private TextView dateText;
	private TextView seqText;

	private LinearLayout infoOneLayout;
	private LinearLayout infoTwoLayout;
	private LinearLayout infoThreeLayout;
	private LinearLayout infoFourLayout;
	private LinearLayout infoFiveLayout;

	LinearLayout detailsLayout;
	View divider;
	private Button backButton;

	private LinearLayout topLayout;
	private ImageView backImage;
	private TextView titleText;

	/**
	 * Maps the order state key, refined by trade status and reason for keys 00 and 04, to display
	 * text; a null or unlisted key gives the unknown-state string. Key 04 with a trade status
	 * other than S0S and S0D appends nothing and returns an empty string, which initLayout then
	 * shows with the R.drawable.wrong image.
	 */
	private String getOrderStateText(String key, String tradeStatus,
			String reason) {
		StringBuffer orderState = new StringBuffer("");
		if (key != null) {
			if (key.equals("00")) {
				if (tradeStatus.equals("S0T")) {
					orderState.append("不成功，已退款（退款查询）");
				} else {
					orderState.append(getResources().getString(
							R.string.tras_sucess));
				}
			} else if (key.equals("01")) {
				orderState.append("订单失败");
			} else if (key.equals("02")) {
				orderState.append(getResources().getString(R.string.tras_fail));
			} else if (key.equals("03")) {
				orderState.append("交易撤销");
			} else if (key.equals("04")) {
				if (tradeStatus.equals("S0S")) {
					orderState.append("已付款，受理中");
				} else if (tradeStatus.equals("S0D")) {
					if (reason.equals("04")) {
						orderState.append("不成功，退款中（退款查询）");
					} else {
						orderState.append("受理成功");
					}

				}
			} else if (key.equals("05")) {
				orderState.append("订单取消");
			} else if (key.equals("06")) {
				orderState.append("已过期");
			} else if("07".equals(key)){
				orderState.append("已退款");
			} else {
				orderState.append(getResources().getString(
						R.string.unknown_orderstate));
			}
		} else {
			orderState.append(getResources().getString(R.string.unknown_orderstate));
		}
		return orderState.toString();
	}

	/**
	 * 根据详情查询响应的数据类型选择性的绑定
	 */
	void showData(QueryData detailResponse) {
		if (detailResponse.getPhoneNumber() != null) {
			if (detailResponse.getFlowSize() != null) {
				infoOneLayout.setVisibility(View.VISIBLE);
				infoTwoLayout.setVisibility(View.VISIBLE);
				infoThreeLayout.setVisibility(View.GONE);
				infoFourLayout.setVisibility(View.GONE);
				infoFiveLayout.setVisibility(View.GONE);

				tipOneText.setText("充值号码");
				tipTwoText.setText("充值流量");
				valueOneText.setText(detailResponse.getPhoneNumber());
				// The flow size is parsed as an int, widened to float and divided by 1024 twice,
				// so "1048576" shows as "1.0M" and "524288" as "0.5M"; %s prints the float with
				// its decimal part.
				float valuePreInt = Integer.parseInt(detailResponse.getFlowSize());

				// bytes to megabytes
				String size = String.format("%sM", valuePreInt / 1024
						/ 1024);
				valueTwoText.setText(size);
			} else {
				infoOneLayout.setVisibility(View.VISIBLE);
				infoTwoLayout.setVisibility(View.VISIBLE);
				infoThreeLayout.setVisibility(View.GONE);
				infoFourLayout.setVisibility(View.GONE);
				infoFiveLayout.setVisibility(View.GONE);

				tipOneText.setText("充值号码");
				tipTwoText.setText("运营商");

				// The number is passed to queryByCode, whose result goes to OrderCardTypeCallback,
				// which fills in the carrier row.
				showDialog(3);

				String telNunmer = detailResponse.getPhoneNumber();
				valueOneText.setText(telNunmer);
				queryByCode(telNunmer);
			}

		} else if (detailResponse.getCityName() != null) {
			infoOneLayout.setVisibility(View.VISIBLE);
			infoTwoLayout.setVisibility(View.VISIBLE);
			infoThreeLayout.setVisibility(View.VISIBLE);
			// Row four is set below from subsCycle: hidden when it is empty or null, shown with
			// its value otherwise.
			infoFiveLayout.setVisibility(View.GONE);

			tipOneText.setText("缴费单号");
			tipTwoText.setText("用户号");
			tipThreeText.setText("缴费单位");
			String billCodeValue = detailResponse.getBillCode();
			valueOneText.setText(billCodeValue);

			String mobileNumberValue = detailResponse.getMobileNumber();
			valueTwoText.setText(mobileNumberValue);

			String cityNameValue = detailResponse.getCityName();
			valueThreeText.setText(cityNameValue);

			String subsCycle = detailResponse.getSubsCycle();
			if (TextUtils.isEmpty(subsCycle)) {
				infoFourLayout.setVisibility(View.GONE);
			} else {
				infoFourLayout.setVisibility(View.VISIBLE);
				tipFourText.setText("账期");
				String subsCycleValue = subsCycle;
				valueFourText.setText(subsCycleValue);
			}
		} else if (detailResponse.getBankName() != null) {
			infoOneLayout.setVisibility(View.VISIBLE);
			infoTwoLayout.setVisibility(View.VISIBLE);
			infoThreeLayout.setVisibility(View.GONE);
			infoFourLayout.setVisibility(View.GONE);
			infoFiveLayout.setVisibility(View.GONE);

			tipOneText.setText("银行账户");
			tipTwoText.setText("持卡人");

			// Joins bank name and card tail into one value; %s prints a null part as "null".
			String bankNameValue = String.format("%s 尾号%s",
					detailResponse.getBankName(), detailResponse.getCardTail());
			valueOneText.setText(bankNameValue);
			String holderNameValue = detailResponse.getHolderName();
			valueTwoText.setText(holderNameValue);
		} else if (detailResponse.getFlightNo() != null) {
			infoOneLayout.setVisibility(View.VISIBLE);
			infoTwoLayout.setVisibility(View.VISIBLE);
			infoThreeLayout.setVisibility(View.VISIBLE);
			infoFourLayout.setVisibility(View.VISIBLE);
			infoFiveLayout.setVisibility(View.VISIBLE);

			tipOneText.setText("车次");
			tipTwoText.setText("发车时间");
			tipThreeText.setText("出发站");
			tipFourText.setText("到达站");
			tipFiveText.setText("票数");

			String flightNoValue = detailResponse.getFlightNo();
			valueOneText.setText(flightNoValue);
			// Both the second row here and the plate branch's second row read subsCycle.
			String flightDateValue = detailResponse.getSubsCycle();
			valueTwoText.setText(flightDateValue);
			String startProvinceValue = detailResponse.getStartProvince();
			valueThreeText.setText(startProvinceValue);
			String endProvinceValue = detailResponse.getEndProvince();
			valueFourText.setText(endProvinceValue);
			String numValue = detailResponse.getTicketNum();
			valueFiveText.setText(numValue);

		} else if (detailResponse.getPlateNumber() != null) {
			infoOneLayout.setVisibility(View.VISIBLE);
			infoTwoLayout.setVisibility(View.VISIBLE);
			infoThreeLayout.setVisibility(View.GONE);
			infoFourLayout.setVisibility(View.GONE);
			infoFiveLayout.setVisibility(View.GONE);

			tipOneText.setText("车牌号");
			tipTwoText.setText("订单日期");

			String valueOne = detailResponse.getPlateNumber();
			valueOneText.setText(valueOne);
			String valueTwo = detailResponse.getSubsCycle();
			valueTwoText.setText(valueTwo);
		} else {
			detailsLayout.setVisibility(View.GONE);
			divider.setVisibility(View.GONE);
		}

	}

	/**
	 * Starts a user-info query; the what value travels with this activity into
	 * OrderDetailActionCallback.
	 */
	void showKey(int what) {
		orderService.queryUserInfo(new OrderDetailActionCallback(this, what));
	}

	@Override
	protected void initLayout() {

		// 初始化顶部栏
		titleText = (TextView) findViewById(R.id.reward_title_txt);
		backImage = (ImageView) findViewById(R.id.reward_go_back);
		backImage.setOnClickListener(this);
		// Requires orderInfo from initData; line breaks in the title are dropped before it is
		// shown.
		String title = orderInfo.getTitle().replace("\n", "");

		titleText.setText(title);

		topLayout = (LinearLayout) findViewById(R.id.order_details_top);
		// 状态和状态图
		statusImage = (ImageView) findViewById(R.id.order_status_iv);
		statusText = (TextView) findViewById(R.id.order_status_tv);
		// The icon is chosen by comparing the returned text: the success string and the two
		// accepted-but-pending texts get R.drawable.right, and everything else, including an empty
		// result, gets R.drawable.wrong.
		String s = getOrderStateText(orderInfo.getOrderState(), orderInfo.getTradeStatus(), orderInfo.getReason());
		if ((getResources().getString(R.string.tras_sucess)).equals(s)) {
			statusImage.setImageResource(R.drawable.right);
		} else if ("已付款，受理中".equals(s) || "受理成功".equals(s)) {
			statusImage.setImageResource(R.drawable.right);
		} else {
			statusImage.setImageResource(R.drawable.wrong);
		}
		statusText.setText(s);

		// sum
		sumText = (TextView) findViewById(R.id.order_sum_tv);
		String priceStr = orderInfo.getAmount().trim();
		// If formatAmount throws any exception, the amount stays "0.00".
		String tempStr = "0.00";
		try {
			tempStr = DeviceInfo.formatAmount(priceStr);
		} catch (Exception e1) {
		}

		// State 00 with trade status S0T shows a green plus, any other 00 order a red minus, and
		// every other state a black minus; the constant-first equals calls send a null state or
		// status to the later cases.
		if ("00".equals(orderInfo.getOrderState())) {
			if("S0T".equals(orderInfo.getTradeStatus())){
				sumText.setTextColor(getResources().getColor(
						R.color.color_green));
				sumText.setText(String.format("+ %s", tempStr));
			}else{
				if(title.length()>10){
					title = title.substring(0, 7)+"...";
				}
				sumText.setTextColor(getResources().getColor(
						R.color.red));
				sumText.setText(String.format("- %s", tempStr));
			}
		} else {
			sumText.setTextColor(getResources().getColor(R.color.black));
			sumText.setText(String.format("- %s", tempStr));
		}

		// 日期
		dateText = (TextView) findViewById(R.id.order_details_date);
		// Date and time arrive as separate yyyyMMdd and HHmmss strings and are reformatted, e.g.
		// time "093005" becomes "09:30:05"; if either fails to parse, the not_time text is shown
		// instead.
		try {
			SimpleDateFormat InputDTF1 = new SimpleDateFormat("yyyyMMdd");
			SimpleDateFormat InputDTF2 = new SimpleDateFormat("HHmmss");
			Date date1 = InputDTF1.parse(orderInfo.getDate());
			Date date2 = InputDTF2.parse(orderInfo.getTime());
			SimpleDateFormat DateOutputFormat = new SimpleDateFormat(
					"yyyy-MM-dd");
			SimpleDateFormat TimeOutputFormat = new SimpleDateFormat(
					"HH:mm:ss");
			String date = DateOutputFormat.format(date1);
			String time = TimeOutputFormat.format(date2);
			dateText.setText(date + " " + time);
		} catch (ParseException e) {
			dateText.setText(getString(R.string.not_time));
		}

		// 流水号
		seqText = (TextView) findViewById(R.id.order_details_seq);
		seqText.setText(orderInfo.getPaymentSeq());

		backButton = (Button) findViewById(R.id.order_details_back_btn);
		backButton.setOnClickListener(this);

		// showData uses these views, so it may run only after initLayout.
		detailsLayout = (LinearLayout) findViewById(R.id.order_details_ll);
		divider = findViewById(R.id.order_details_divier);

		infoOneLayout = (LinearLayout) findViewById(R.id.order_details_info_one_ll);
		infoTwoLayout = (LinearLayout) findViewById(R.id.order_details_info_two_ll);
		infoThreeLayout = (LinearLayout) findViewById(R.id.order_details_info_three_ll);
		infoFourLayout = (LinearLayout) findViewById(R.id.order_details_info_four_ll);
		infoFiveLayout = (LinearLayout) findViewById(R.id.order_details_info_five_ll);

		tipOneText = (TextView) findViewById(R.id.order_details_info_one_tips);
		tipTwoText = (TextView) findViewById(R.id.order_details_info_two_tips);
		tipThreeText = (TextView) findViewById(R.id.order_details_info_three_tips);
		tipFourText = (TextView) findViewById(R.id.order_details_info_four_tips);
		tipFiveText = (TextView) findViewById(R.id.order_details_info_five_tips);

		valueOneText = (TextView) findViewById(R.id.order_details_info_one_tv);
		valueTwoText = (TextView) findViewById(R.id.order_details_info_two_tv);
		valueThreeText = (TextView) findViewById(R.id.order_details_info_three_tv);
		valueFourText = (TextView) findViewById(R.id.order_details_info_four_tv);
		valueFiveText = (TextView) findViewById(R.id.order_details_info_five_tv);

	}

	/**
	 * 查询卡号的归属地
	 */
	public void queryByCode(String telNunmber) {
		orderService.getPhoneAttribution(this, telNunmber,
				new OrderCardTypeCallback(this));
	}

	/**
	 * orderInfo is set only when the extras hold ORDER_INFO; initLayout and loadOrderDetails both
	 * read it, so the extra must be present.
	 */
	public void initData() {
		orderService = AccountService.getInstance(this);
		Intent mIntent = this.getIntent();

		Bundle extras = mIntent.getExtras();
		userSession = AccountPrefs.getInstance(this);

		if (null != extras) {
			if (extras.containsKey("ORDER_INFO")) {
				orderInfo = (OrderRecord) extras
						.getSerializable("ORDER_INFO");
			}
		}
	}
	
	/**
	 * Shows the loading indicator, then sends the payment sequence, the order's time field, an
	 * empty type and the session's mobile number and sequence to queryOrderDetails;
	 * OrderDetailCallback receives the reply.
	 */
	public void loadOrderDetails(){

		showDefaultLoading();
		String paymentseq = orderInfo.getPaymentSeq();
		String date = orderInfo.getTime();
		String teletype = "";
		String mobileNumer = userSession.getMobileNumer();
		String mobileSeq = userSession.getMobileSeq();

		orderService.queryOrderDetails(this, paymentseq,
				date, teletype, mobileNumer, mobileSeq,
				new OrderDetailCallback(this));

	}

	/**
	 * Both the bottom back button and the header back image just finish the activity.
	 */
	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.order_details_back_btn) {
			finish();
		}
		// 返回键
		else if (id == R.id.reward_go_back) {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account_order_details);
		initData();
		initLayout();
		loadOrderDetails();
	}
}
