/*
 * Prize-exchange screen for a LotteryBean passed as the serializable extra "lotteryGetBean".
 * onCreate fills the draw line, the formatted win amount, and the drawn and user number lists. It
 * then sets the action by status: S0D shows the exchange-finished date, and S0C shows a button
 * whose action depends on comparing the amount with EXCHANGE_THRESHOLD. Dialog ids follow on from
 * 1036, and the listener classes act on them.
 */
package com.evlevio.bestpayclient;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.evlevio.bestpayclient.bean.LotteryBean;
import com.evlevio.bestpayclient.util.CommonUtil;
import com.evlevio.bestpayclient.view.AlertDialogBuilder;
import com.evlevio.bestpayclient.view.LoadingProgressDialog;
import com.evlevio.bestpayclient.view.MyListView;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 
 * <p>
 * Description: 兑奖页面
 * </p>
 */
public class Lottery_ExchangeActivity extends BaseActivity {

	Context activityContext;// 上下文
	
	LotteryBean lotteryBean;//抽奖奖项对象

	/**
	 * 奖项信息
	 */
	private TextView infoView;

	private TextView winMoneyView;

	private TextView exchangeFinishView;

	private Button exchangeButton;

	private TextView knowView;
	
	private MyListView lotteryNumbersView;
	
	private MyListView myNumbersView;
	
	private PrizeListAdapter lotteryNumbersAdapter;
	
	private PrizeListAdapter myNumbersAdapter;

	/**
	 * 开户提示弹框
	 */
	private final int DIALOG_OPEN_ACCOUNT = 1036;
	/**
	 * Chained ids: 1036 + 1 = 1037 here, then 1038 for the result, 1039 for progress and 1040 for
	 * back/retry.
	 */
	private final int DIALOG_EXCHANGE_FAILED = DIALOG_OPEN_ACCOUNT + 1;
	private final int DIALOG_EXCHANGE_RESULT = DIALOG_EXCHANGE_FAILED + 1;
	/**发起兑奖请求进度条显示*/
	private final int DIALOG_EXCHANGE_PROGRESS = DIALOG_EXCHANGE_RESULT + 1;
	/**返回/重试弹框*/
	private final int DIALOG_RETRY_BACK = DIALOG_EXCHANGE_PROGRESS + 1;
	/**兑奖阈值，大于此数请与我们联系*/
	private final String EXCHANGE_THRESHOLD = "10000.00";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activityContext = this;
		setContentView(R.layout.lottery_exchange);
		// The bean is read without a null check, and its open time is used right away, so the
		// extra must be present.
		lotteryBean = (LotteryBean)this.getIntent().getSerializableExtra("lotteryGetBean");
		infoView = (TextView) findViewById(R.id.tv_prizeInformation);
		winMoneyView = (TextView) findViewById(R.id.winMoney);
		exchangeFinishView = (TextView) findViewById(R.id.exchangeFinish);
		exchangeButton = (Button) findViewById(R.id.exchangeToyizhifu);
		knowView = (TextView) findViewById(R.id.exchangeKnow);
		lotteryNumbersView = (MyListView)findViewById(R.id.lotteryNumber);
		myNumbersView = (MyListView)findViewById(R.id.yourLotteryNumber);
		
		
		String expectTime = CommonUtil.formatTime(lotteryBean.getOpenTime());
		// Keeps only the first 10 characters; for example a 16-character value keeps its first 10,
		// and shorter values stay whole.
		if(expectTime.length() >= 10)
		{
			expectTime = expectTime.substring(0,10);
		}
		// The format string takes, in order, the lottery type name, the period and the shortened
		// open time.
		String info = String.format(getString(R.string.prizeInformation), 
				CommonUtil.getLotteryTypeName(activityContext,lotteryBean.getLotteryType()),
				lotteryBean.getPeriod(),
				expectTime);
		infoView.setText(info);
		String moneyStr = lotteryBean.getWinMoney();
		try{
			// Double.parseDouble throws for a null or unreadable string; both cases are caught and
			// the raw string is shown instead.
			Double moneyD = Double.parseDouble(moneyStr);
			winMoneyView.setText(CommonUtil.formatMoney(moneyD));
		}catch(RuntimeException e){
			e.printStackTrace();
			winMoneyView.setText(moneyStr);
		}
		
		String lotteryNumbers = lotteryBean.getDrawNumbers();
		if(!CommonUtil.isEmpty(lotteryNumbers)){
			// Drawn numbers are caret-separated, one list row per part, and fill the list only
			// when the string is non-empty.
			String[] resultArray = lotteryNumbers.split("\\^");
			ArrayList numbersList = new ArrayList();
			for(int i = 0;i < resultArray.length; i++)
			{
				numbersList.add(resultArray[i]);
			}
			lotteryNumbersAdapter = new PrizeListAdapter(activityContext, numbersList, lotteryBean.getLotteryType());
			lotteryNumbersView.setAdapter(lotteryNumbersAdapter);
			lotteryNumbersView.setVisibility(View.VISIBLE);
		}
		
		String myNumbers = lotteryBean.getUserNumbers();
		if(!CommonUtil.isEmpty(myNumbers)){
			String[] resultArray = myNumbers.split("\\^");
			ArrayList numbersList = new ArrayList();
			for(int i = 0;i < resultArray.length; i++)
			{
				numbersList.add(resultArray[i]);
			}
			myNumbersAdapter= new PrizeListAdapter(activityContext, numbersList, lotteryBean.getLotteryType());
			myNumbersView.setAdapter(myNumbersAdapter);
			myNumbersView.setVisibility(View.VISIBLE);
		}
		
		String status = lotteryBean.getStatus();
		// Already exchanged: the button and notice are hidden, and the finished text shows the
		// exchange time trimmed to 10 characters.
		if("S0D".equals(status)){//已领取
			exchangeFinishView.setVisibility(View.VISIBLE);
			knowView.setVisibility(View.GONE);
			exchangeButton.setVisibility(View.GONE);
			String formatStr = getResources().getString(R.string.exchangeToyizhifu2);
			String exchangeTimeStr = CommonUtil.formatTime(lotteryBean.getExchangeTime());
			if(exchangeTimeStr.length() >= 10)
			{
				exchangeTimeStr = exchangeTimeStr.substring(0,10);
			}
			String prizeExchangeFinish = String.format(formatStr,exchangeTimeStr);
			exchangeFinishView.setText(prizeExchangeFinish);
		}else if("S0C".equals(status)){//待领取
			exchangeFinishView.setVisibility(View.GONE);
			exchangeButton.setVisibility(View.VISIBLE);
			// BigDecimal compares by amount regardless of scale, so "10000" equals "10000.00".
			// Only amounts strictly above the threshold, such as "10000.01", or amounts that
			// cannot be read take the contact path. Exactly 10000.00 still exchanges.
			BigDecimal prizeBig = null;
			// A null or unreadable amount leaves prizeBig null, which the check below treats the
			// same as an amount over the threshold.
			try{
				prizeBig = new BigDecimal(moneyStr);
			}catch(RuntimeException e){
				e.printStackTrace();
			}
			BigDecimal thresholdBig = new BigDecimal(EXCHANGE_THRESHOLD);
			if(prizeBig == null || prizeBig.compareTo(thresholdBig) > 0){//大于阈值，提示联系我们
				exchangeButton.setText(getResources().getString(R.string.contact_we));
				knowView.setVisibility(View.VISIBLE);
				// LinkMovementMethod is needed for the clickable spans set below to receive taps.
				knowView.setMovementMethod(LinkMovementMethod.getInstance());
				CharSequence text = knowView.getText();
				// When the notice text carries links, it is rebuilt with every span removed and a
				// LinkSpanClickListener placed over each former URL range. Taps then go to the
				// listener instead of opening the URL. Any non-link styling is dropped as well.
				if (text instanceof Spannable){
					int end = text.length();
					Spannable sp = (Spannable) knowView.getText();
					URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
					SpannableStringBuilder style = new SpannableStringBuilder(text);
					style.clearSpans();
					for (URLSpan url : urls) {
						LinkSpanClickListener l = new LinkSpanClickListener(this);
						style.setSpan(l, sp.getSpanStart(url),
								sp.getSpanEnd(url), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
					knowView.setText(style);
				}
				// Over-threshold or unreadable amounts get the contact label and
				// ExchangeAccountClickListener; lower amounts get the exchange label and
				// ExchangeBackClickListener.
				exchangeButton.setOnClickListener(new ExchangeAccountClickListener(this));
			}else{
				exchangeButton.setText(getResources().getString(R.string.exchangeToyizhifu));
				knowView.setVisibility(View.GONE);
				exchangeButton.setOnClickListener(new ExchangeBackClickListener(this));
			}
			
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {

		case DIALOG_OPEN_ACCOUNT:
			//开户
			AlertDialogBuilder accountOpenBuilder = new AlertDialogBuilder(
					activityContext);
			// Cancel is on the negative slot and online account opening on the positive one; the
			// dialog can also be cancelled with back, which ends in the dismiss listener.
			accountOpenBuilder.setTitle(R.string.note)
					.setMessage(R.string.account_open_account_note_open)
					.setNegativeButton(R.string.cancel,
							new ExchangeOpenAccountCancelListener(this))
					.setPositiveButton(R.string.account_open_account_open_online,
							new ExchangeOpenAccountOnlineListener(this))
					.setCancelable(true)
					.setOnDismissListener(new ExchangeOpenAccountDismissListener(this));
			dialog = accountOpenBuilder.create();
			break;

		case DIALOG_EXCHANGE_PROGRESS:

			LayoutInflater factory = (LayoutInflater) activityContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			LoadingProgressDialog progressDialog = new LoadingProgressDialog(
					activityContext);
			View progressBarItem = factory.inflate(R.layout.dialog_waiting,
					null);
			progressDialog.addContentView(progressBarItem,
					new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));

			TextView progressText = (TextView) progressDialog
					.findViewById(R.id.tv_message);
			progressText.setText("正在兑奖，请稍后...");
			progressDialog.setContentView(progressBarItem);
			dialog = progressDialog;

			break;
		case DIALOG_RETRY_BACK:
			AlertDialogBuilder retryBuilder = new AlertDialogBuilder(
					this);
			// Back is on the positive slot and retry on the negative one, with a dismiss listener
			// for any other way the dialog closes.
			retryBuilder.setPositiveButton(R.string.telecom_back, new ExchangeBackListener(this))
					.setNegativeButton(R.string.telecom_retry,
							new ExchangeRetryBackListener(this))
					.setCancelable(true)
					.setOnDismissListener(new ExchangeBackDismissListener(this));

			dialog = retryBuilder.createButtonDialog();
			break;

		default:
			break;
		}
		return dialog;
	}

	/**
	 * 根据兑奖结果创建提示框
	 */
	Handler resultHandler = new ExchangeResultHandler(this);
	
}
