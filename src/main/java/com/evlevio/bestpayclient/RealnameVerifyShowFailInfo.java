/*
 * Shows a failed real-name verification with the error text from the msg_bundle extra. One button
 * just closes the screen. The other broadcasts finish_activity, opens RealnameVerifyActivity with
 * an ApproveInfo bundle and closes this screen. The ID-card button is hidden while the static
 * isWaiting flag is set, or when count from the cached ApproveInfo is 2 or more.
 */
package com.evlevio.bestpayclient;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evlevio.bestpayclient.bean.ApproveInfo;
import com.evlevio.bestpayclient.util.ApplicationVar;

public class RealnameVerifyShowFailInfo extends BaseActivity
  implements View.OnClickListener
{
  private Button verifyOnceButton;
  private Button idCardButton;
  private TextView failInfoView;
  ApproveInfo approveInfo;
  private String failMessage;

  public void onClick(View v)
  {
    switch (v.getId())
    {
    case R.id.btn_realname_verify_once:
      finish();
      break;
    case R.id.btn_realname_result_2_id_card:
    	
      // Sent before the new screen starts; the entrance screen registers a receiver for this
      // action.
      sendBroadcast(new Intent("finish_activity"));

      Intent intent = new Intent(this, RealnameVerifyActivity.class);
      Bundle bundle = new Bundle();
      if (approveInfo != null)
      {
        // Same keys the entrance screen sends, without AUDITIDCARDTIME and ACCEPTUID. An empty
        // count becomes "0" and an empty checkFlag becomes "1".
        bundle.putString("COUNT", approveInfo.getCount().equals("") ? new StringBuilder(String.valueOf(approveInfo.getCount())).append("0").toString() : approveInfo.getCount());
        bundle.putString("PRODUCTNO", approveInfo.getProductNo());
        bundle.putString("CUSTOMERNO", approveInfo.getCustomerNo());
        bundle.putString("CUSTOMERGRADE", approveInfo.getCustomerGrade());
        bundle.putString("CUSTOMERNAME", approveInfo.getCustomerName());
        bundle.putString("CHECKFLAG", "" + (approveInfo.getCheckFlag().equals("") ? new StringBuilder(String.valueOf(approveInfo.getCheckFlag())).append("1").toString() : approveInfo.getCheckFlag()));
        bundle.putString("IDTYPE", approveInfo.getIdType());
        bundle.putString("IDNO", approveInfo.getIdNo());
        bundle.putString("REQUESTTIME", "" + approveInfo.getRequestTime());
        bundle.putString("REQUESTCHANNEL", approveInfo.getRequestChannel());
      } else {
        // With no cached info, the defaults match the normalised empty case: COUNT 0, CHECKFLAG 1,
        // and empty text for everything else.
        bundle.putString("COUNT", "0");
        bundle.putString("PRODUCTNO", "");
        bundle.putString("CUSTOMERNO", "");
        bundle.putString("CUSTOMERGRADE", "");
        bundle.putString("CUSTOMERNAME", "");
        bundle.putString("CHECKFLAG", "1");
        bundle.putString("IDTYPE", "");
        bundle.putString("IDNO", "");
        bundle.putString("REQUESTTIME", "");
        bundle.putString("REQUESTCHANNEL", "");
      }
      intent.putExtra("ApproveInfo", bundle);
      intent.setFlags(67108864);
      startActivity(intent);
      finish();
    }
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    
    Bundle bundle = getIntent().getBundleExtra("msg_bundle");
    if (bundle != null)
    { 
      // A missing bundle gives an empty message, while a bundle without errorMsg gives null.
      failMessage = bundle.getString("errorMsg");
    }
    else
    {
      failMessage = "";
    }

    setContentView(R.layout.realname_verify_show_fail_info);

    approveInfo = ((ApplicationVar)getApplication()).getAccountInfo();

    verifyOnceButton = ((Button)findViewById(R.id.btn_realname_verify_once));
    idCardButton = ((Button)findViewById(R.id.btn_realname_result_2_id_card));
    failInfoView = ((TextView)findViewById(R.id.tv_realname_result_fail_info));
    
    failInfoView.setText(failMessage);
    
    String count = "0";
    if (approveInfo != null)
      count = approveInfo.getCount().equals("") ? new StringBuilder(String.valueOf(approveInfo.getCount())).append("0").toString() : approveInfo.getCount();
    // The limit here is 2, while the entrance screen allows the ID-card path while count is below
    // 4.
    if ((RealnameVerifyEntranceActivity.isWaiting) || (Integer.parseInt(count) >= 2))
    {
      idCardButton.setVisibility(View.GONE);
    }
    
    verifyOnceButton.setOnClickListener(this);
    idCardButton.setOnClickListener(this);
  }
}
