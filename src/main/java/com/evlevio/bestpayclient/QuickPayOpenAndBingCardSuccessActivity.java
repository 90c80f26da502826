/*
 * Runs the last step of a quick-pay payment with a bound card. It shows the account number, goods
 * name, formatted amount and card details taken from the PaymentActivity bundle, and takes the
 * wallet password in a PassInput. The delete and pay buttons act through listener classes that are
 * given this activity. Paying shows a progress dialog and runs QuickPaySuccessPayRunnable on a new
 * thread. The other dialogs report a password format error, a success with a share choice, or a
 * general error, and each of their buttons goes to its own listener class.
 */
package com.evlevio.bestpayclient;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.TextView;

import com.evlevio.bestpayclient.bean.AccountBean;
import com.evlevio.bestpayclient.util.AppUtils;
import com.evlevio.bestpayclient.util.ApplicationVar;
import com.evlevio.bestpayclient.view.CustomDialogBuilder;
import com.evlevio.bestpayclient.view.PassInput;
import com.evlevio.bestpayclient.view.ProgressDialogBuilder;

public class QuickPayOpenAndBingCardSuccessActivity
  extends BestPayParentActivity
{
  /**
   * Dialog ids. onCreateDialog switches on the literal values 1 to 4, so these fields must stay
   * equal to those case labels.
   */
  private final int trayingDialogId;
  private final int passwordErrorDialogId = 2;
  private final int payOkDialogId = 3;
  private final int errorDialogId = 4;
  String bindingName;
  Button deletePswButton;
  String txnAmount;
  String cardBindingId;
  
  TextView cardInfoView;
  String orderId;
  
  Handler handler = new QuickPaySuccessHandler(this);
  TextView feeView;
  String productNo;
  String partnerOrderId;
  PassInput passInput;
  Button payButton;
  String cardNoSuffix;
  ApplicationVar appVar ;
  String goodsName;
  TextView goodsInfoView;
  TextView productNoView;
  AccountBean accountBean;
  
  String pluginFlag;
  String extraInfo;
  String cardType;
  
  /**
   * Assigns the final trayingDialogId, which matches the progress dialog's case 1.
   */
  public QuickPayOpenAndBingCardSuccessActivity()
  {trayingDialogId =1;}

  // Shows the paying dialog and runs the payment on a background thread
  void startPay()
  {
    // The dialog goes up before the thread starts, so it is showing while the runnable works.
    // Activity builds the dialog for id 1 once and reuses it on later calls.
    showDialog(1);
    new Thread(new QuickPaySuccessPayRunnable(this)).start();
  }

  protected Dialog onCreateDialog(int id)
  {
    Dialog dialog;
    CustomDialogBuilder builder;
    switch (id)
    {
    case 1:
      ProgressDialogBuilder progressBuilder = new ProgressDialogBuilder(this, false);
      progressBuilder.setTitle(R.string.pay_trasing_title)
         .setMessage(R.string.pay_trasing_msg);
      dialog = progressBuilder.create();
      break;
    case 2:
    	//提示用户输入密码错误弹框
      builder = new CustomDialogBuilder(this);

      builder.setTitle(R.string.note)
              .setMessage(R.string.password_format_error)
              .setNegativeButton(R.string.cancel, new QuickPaySuccessPswErrorCancelListener(this))
              .setPositiveButton(R.string.reset, new QuickPaySuccessPswErrorResetListener(this));

      dialog = builder.create();
      break;
    case 3:
    	//显示支付成功的框体
      builder = new CustomDialogBuilder(this);
      builder.setTitle(R.string.note)
              .setMessage(R.string.pay_ok)
              .setNegativeButton(R.string.sure, new QuickPaySuccessPayOkSureListener(this))
              .setPositiveButton(R.string.share, new QuickPaySuccessShareListener(this));

      dialog = builder.create();
      break;
    case 4:
      builder = new CustomDialogBuilder(this);
      builder.setMessage(R.string.huateng_error)
              .setNegativeButton(R.string.sure, new QuickPaySuccessErrorSureListener(this));
      dialog = builder.create();
      break;
    default:
      // Ids outside 1 to 4 fall back to the base activity's dialogs.
      dialog = super.onCreateDialog(id);
      break;
    }
    return dialog;
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.quickpay_open_bingcard_success);

    appVar = ((ApplicationVar)getApplication());
    accountBean = new AccountBean( this, appVar);
 
    // Keys are read exactly as spelled, such as txnameount and cardBingingId, so the sending
    // screen must use the same keys. Without the bundle, all of these fields stay null.
    Bundle bundle = getIntent().getBundleExtra("PaymentActivity");

    if (bundle != null)
    {
      pluginFlag = bundle.getString("pluginFlag");
      
      productNo = bundle.getString("productno");
      orderId = bundle.getString("orderid");
      partnerOrderId = bundle.getString("partnerorderid");
      txnAmount = bundle.getString("txnameount");
    
      cardBindingId = bundle.getString("cardBingingId");
      cardNoSuffix = bundle.getString("cardNoSuffix");
     
      bindingName = bundle.getString("bingingName");
      cardType = bundle.getString("cardType");
      goodsName = bundle.getString("goodsname");
    }

    productNoView = ((TextView)findViewById(R.id.product_no));

    goodsInfoView = ((TextView)findViewById(R.id.goods_info));
  
    feeView = ((TextView)findViewById(R.id.fee));
    cardInfoView = ((TextView)findViewById(R.id.card_info));
  
    passInput = ((PassInput)findViewById(R.id.psw));

    deletePswButton = ((Button)findViewById(R.id.del_psw));
   
    payButton = ((Button)findViewById(R.id.pay_btn));

    productNoView.setText(productNo);
    goodsInfoView.setText(goodsName);
    // The raw amount string is passed through AppUtils.formatAmount before it is shown.
    feeView.setText(AppUtils.formatAmount(txnAmount));
    // The card label joins bank name, card type and last digits. String concatenation writes any
    // missing value as the text null.
    cardInfoView.setText(bindingName + "-" + cardType + "-尾号" + cardNoSuffix);

    passInput.setHint("您的云钱包支付密码：");
    deletePswButton.setOnClickListener(new QuickPaySuccessDeletePswListener(this));

    payButton.setOnClickListener(new QuickPaySuccessPayClickListener(this));
  }
}
