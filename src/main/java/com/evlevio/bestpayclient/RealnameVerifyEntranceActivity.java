/*
 * Entry screen for real-name verification. It shows the account's review status and offers
 * verification by ID card or by bank card. Status comes from the ApproveInfo cached in
 * ApplicationVar when its account number matches the current one; otherwise LoadApproveStatusTask
 * is started with two saved preference values. applyApproveInfo copies the fields, and
 * updateSituation turns checkFlag and count into the prompt text and the static isWaiting flag.
 * That flag gates the ID-card path here and is also read by RealnameVerifyShowFailInfo. A receiver
 * for the finish_activity action is registered in onCreate and removed in onDestroy.
 */
package com.evlevio.bestpayclient;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlevio.bestpayclient.bean.ApproveInfo;
import com.evlevio.bestpayclient.util.ApplicationVar;
import com.evlevio.bestpayclient.view.CustomDialogBuilder;
import com.evlevio.bestpayclient.view.LoadingProgressDialog;
import com.evlevio.bestpayclient.view.ProgressDialogBuilder;

public class RealnameVerifyEntranceActivity extends BaseActivity
  implements View.OnClickListener
{
  private TextView timeView;
  private TextView situationView;
  private LinearLayout idCardLayout;
  private LinearLayout bankCardLayout;
  private AsyncTask loadTask;
  /**
   * Parsed count. 4 is its limit both in updateSituation and in the ID-card click check.
   */
  private int count;
  private String productNo;
  /**
   * Parsed checkFlag. updateSituation handles the values 1 and 3; any other value leaves the
   * prompt unchanged.
   */
  private int checkFlag;
  private String idType;
  private String idNo;
  private String requestTime;
  private String requestChannel;
  /**
   * Set in onCreate from the FROMTIANYIBAO extra and passed on as ACCEPTUID.
   */
  private String acceptUid;
  private String customerName;
  private String customerNo;
  private String customerGrade;
  private String auditIdCardTime;
  private final int DIALOG_PROMPT = 1;
  private String promptText = "";
  private LoadingProgressDialog progressDialog;
  private final int DIALOG_NOTE = 3;
  private final int DIALOG_SURE = 4;
  private final int DIALOG_OPEN_ACCOUNT = 7;
  private final int DIALOG_FINISH = 1409011629;
  /**
   * Static, so it is shared with RealnameVerifyShowFailInfo and outlives this activity.
   * updateSituation resets it on every call.
   */
  public static boolean isWaiting = false;
  private SharedPreferences prefs;
  /**
   * Message for DIALOG_NOTE and DIALOG_SURE, read when onCreateDialog builds those dialogs.
   */
  String dialogMessage;
  private TextView consultView;
  Handler handler =  new RealnameEntranceHandler(this);


  private BroadcastReceiver finishReceiver = new RealnameEntranceFinishReceiver(this);
  
 

  private void applyApproveInfo(ApproveInfo approveInfo)
  {
    // An empty count becomes "" plus "0", which parses as 0. Any other text is parsed directly, so
    // "3" gives 3 and non-numeric text makes parseInt throw.
    count = Integer.parseInt(approveInfo.getCount().equals("") ? new StringBuilder(String.valueOf(approveInfo.getCount())).append("0").toString() : approveInfo.getCount());
    // Same pattern for checkFlag, with default 1: empty text gives 1.
    checkFlag = Integer.parseInt(approveInfo.getCheckFlag().equals("") ? new StringBuilder(String.valueOf(approveInfo.getCheckFlag())).append("1").toString() : approveInfo.getCheckFlag());
    customerName = approveInfo.getCustomerName();
    productNo = approveInfo.getProductNo();
    idType = approveInfo.getIdType();
    idNo = approveInfo.getIdNo();
    requestTime = approveInfo.getRequestTime();
    requestChannel = approveInfo.getRequestChannel();
    customerNo = approveInfo.getCustomerNo();
    customerGrade = approveInfo.getCustomerGrade();
    auditIdCardTime = approveInfo.getAuditIdCardTime();
  }

  final void updateSituation()
  {
    if (!auditIdCardTime.equals(""))
      timeView.setText(auditIdCardTime);
    // Reset first, so that only the waiting branch below sets it to true.
    isWaiting = false;

    if (checkFlag == 1)
    {
      if (count == 0)
        promptText = getResources().getString(R.string.realname_entrance_prompt0);

      else
      {
        
        isWaiting = true;
        promptText = getResources().getString(R.string.realname_entrance_prompt4);
      }
      
    }
    else if (checkFlag == 3)
    {
      // At count 4 or more, prompt6 is shown. Below that, the prompt gets count and 4 - count:
      // count 1 gives the values 1 and 3.
      if (count >= 4)
        promptText = getResources().getString(R.string.realname_entrance_prompt6);

      else
        promptText = String.format(getResources().getString(R.string.realname_entrance_prompt2), new Object[] { Integer.valueOf(count), Integer.valueOf(4 - count) });
    }
    
    situationView.setText(promptText);
  }

  final void loadApproveStatus()
  {
    loadTask = new LoadApproveStatusTask(this);

    prefs = PreferenceManager.getDefaultSharedPreferences(this);
    String productNoUpdate = prefs.getString("bestpay_productno_update", "");
    String locationUpdate = prefs.getString("bestpay_location_update", "");
    // Both values default to empty when never saved and are handed to the task as its two
    // arguments.
    loadTask.execute(new String[] { productNoUpdate, locationUpdate });
  }

  public void onClick(View v)
  {
    switch (v.getId())
    { 
    case R.id.consult_service:
     Intent consultIntent = new Intent(this,
             More_MainActivity.class);
     startActivity(consultIntent);
     break;
    case R.id.ll_realname_verify_2_id_card:
        // The ID-card path opens only when not waiting and count is below 4, the same limit that
        // selects prompt6.
        if((!RealnameVerifyEntranceActivity.isWaiting) && 
(count < 4)) {

        Intent intent = new Intent(this, RealnameVerifyActivity.class);
        Bundle bundle = new Bundle();

        bundle.putString("COUNT", count+"");
        bundle.putString("PRODUCTNO", productNo);
        bundle.putString("CUSTOMERNO", customerNo);
        bundle.putString("CUSTOMERGRADE", customerGrade);
        bundle.putString("CUSTOMERNAME", customerName);
        bundle.putString("CHECKFLAG", "" + checkFlag);
        bundle.putString("IDTYPE", idType);
        bundle.putString("IDNO", idNo);
        // Concatenation turns a null requestTime into the text null.
        bundle.putString("REQUESTTIME", requestTime+"");
        bundle.putString("REQUESTCHANNEL", requestChannel);
        bundle.putString("AUDITIDCARDTIME", auditIdCardTime);
        bundle.putString("ACCEPTUID", acceptUid);
        
        intent.putExtra("ApproveInfo", bundle);
        startActivity(intent);
          }
       
        break;

    case R.id.ll_realname_verify_2_bank_card:
    	
        Intent intent1 = new Intent(this, RealnameVerifyFillInfo.class);
        Bundle Bundle = new Bundle();
        // The account name is the application's current account number, not productNo from
        // ApproveInfo.
        Bundle.putString("accountname", ((ApplicationVar)getApplication()).getProductNo());
        Bundle.putString("username", customerName);
        Bundle.putString("idtype", idType);
        Bundle.putString("idnumber", idNo);
        intent1.putExtra("personalinfo", Bundle);
        startActivity(intent1);
        
      break;
    }
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    
    ApproveInfo approveInfo = ((ApplicationVar)getApplication()).getAccountInfo();
    prefs = PreferenceManager.getDefaultSharedPreferences(this);

    IntentFilter filter = new IntentFilter();
    filter.addAction("finish_activity");
    // RealnameVerifyShowFailInfo sends this action before it opens the ID-card screen.
    registerReceiver(finishReceiver, filter);

    setContentView(R.layout.realname_verify_entrance_activity);
    
    boolean isFromTyb = getIntent().getBooleanExtra("FROMTIANYIBAO", false);

    idCardLayout = ((LinearLayout)findViewById(R.id.ll_realname_verify_2_id_card));
    bankCardLayout = ((LinearLayout)findViewById(R.id.ll_realname_verify_2_bank_card));
    situationView = ((TextView)findViewById(R.id.tv_realname_verify_situation));
    timeView = ((TextView)findViewById(R.id.tv_realname_verify_time));
    consultView = ((TextView)findViewById(R.id.consult_service));

    // Cached info is used only when it belongs to the same account; otherwise a fresh status query
    // is started.
    if ((approveInfo != null) && 
      (approveInfo.getProductNo().equals(((ApplicationVar)getApplication()).getProductNo())))
    {
      applyApproveInfo(approveInfo);
      updateSituation();
    } else {
      loadApproveStatus();
    }

    // acceptUid is set after the status is shown and is read only when the ID-card option is
    // clicked.
    if (isFromTyb)
      acceptUid = "client_tyb";
       
    else
      acceptUid = "client_sm";

    idCardLayout.setOnClickListener(this);
    bankCardLayout.setOnClickListener(this);
    consultView.setOnClickListener(this);
  }

  protected Dialog onCreateDialog(int id)
  {
    Dialog dialog = null;
    CustomDialogBuilder builder;
    switch (id)
    {
      // DIALOG_PROMPT and any unknown id reach default and return null.
      default:
        break;
      case DIALOG_NOTE:
       ProgressDialogBuilder progresbuilder =  new ProgressDialogBuilder(this);
       progresbuilder.setTitle(R.string.note).setMessage(dialogMessage);

        progressDialog = progresbuilder.create();
        dialog = progressDialog;
        break;
      case DIALOG_SURE:
        builder =  new CustomDialogBuilder(this);
 
        builder.setTitle(getString(R.string.note))
                .setMessage(dialogMessage)
                .setPositiveButton(getString(R.string.sure), new RealnameEntranceNoteSureListener(this));
                
        dialog = builder.create();
        break;
      case DIALOG_OPEN_ACCOUNT:
        builder =  new CustomDialogBuilder(this);

        builder.setTitle(R.string.note)
                .setMessage(R.string.account_open_account_note_open)
                .setNegativeButton(R.string.cancel, new RealnameEntranceOpenAccountCancelListener(this))
                .setPositiveButton(R.string.account_open_account_open_online, new RealnameEntranceOpenOnlineListener(this))
                .setCancelable(Boolean.valueOf(true))
                .setOnCancelListener(new RealnameEntranceOpenAccountOnCancelListener(this));

        
        dialog = builder.create();
        break;
      case DIALOG_FINISH:
        builder =  new CustomDialogBuilder(this);
      
        builder.setPositiveButton(R.string.sure, new RealnameEntranceFinishSureListener(this));
        // Built with createDialog and only a positive button; no title or message is set here.
        dialog = builder.createDialog();
       
          
      }
    
    return dialog;
  }

  protected void onDestroy()
  {
    super.onDestroy();
    
    // Only a running task is cancelled; the receiver registered in onCreate is unregistered here.
    if ((loadTask != null) && (loadTask.getStatus() == AsyncTask.Status.RUNNING))
    {
      loadTask.cancel(true);
      loadTask = null;
    }

    if (finishReceiver != null)
      unregisterReceiver(finishReceiver);
  }
}
