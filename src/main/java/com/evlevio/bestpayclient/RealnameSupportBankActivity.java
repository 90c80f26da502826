/*
 * Lists the banks supported for real-name verification. onCreate binds the views and calls
 * loadBankList, which builds a queryBankList request from the session key, the current account
 * number and a card type, then starts QueryBankListTask. showBankList and setListVisible switch
 * between the filled list and an empty view whose retry button repeats the same request. The two
 * dialog ids give a failure note showing errorMsg and a loading progress dialog, and onDestroy
 * cancels a query that is still running.
 */
package com.evlevio.bestpayclient;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.evlevio.bestpayclient.util.AppUtils;
import com.evlevio.bestpayclient.util.ApplicationVar;
import com.evlevio.bestpayclient.view.CustomDialogBuilder;
import com.evlevio.bestpayclient.view.CustomToast;
import com.evlevio.bestpayclient.view.ProgressDialogBuilder;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class RealnameSupportBankActivity extends BaseActivity implements View.OnClickListener {
   LinearLayout nullLayout;
   Button backButton;
   Button retryButton;
   private final int DIALOG_FAIL = 1001;
   private final int DIALOG_LOADING = 1002;
   AsyncTask queryTask;
   /**
    * loadBankList stores the request parameters here, not bank entries. The task itself is started
    * with an empty argument array.
    */
   List bankList;
   SupportBankAdapter bankAdapter;
   String errorMsg = "";
   ListView bankListView;
   /**
    * Items bound by showBankList; this same list object is handed to the adapter.
    */
   ArrayList bankItems = new ArrayList();

   public RealnameSupportBankActivity() {
   }

   // Binds the loaded bank items to the list
   void showBankList() {
         // A transparent selector removes the pressed highlight from rows.
         bankListView.setSelector(android.R.color.transparent);
         bankAdapter = new SupportBankAdapter(this, this, bankItems);
         bankListView.setAdapter(bankAdapter);
   }

   // Shows the list when banks were found, else the empty view with its buttons
   void setListVisible(boolean visible) {
         if (visible) {
             nullLayout.setVisibility(View.GONE);
             bankListView.setVisibility(View.VISIBLE);
         } else {
             nullLayout.setVisibility(View.VISIBLE);
             bankListView.setVisibility(View.GONE);
             // Click listeners are attached only in the empty branch, so back and retry respond
             // only after the empty view has been shown at least once.
             backButton.setOnClickListener(this);
             retryButton.setOnClickListener(this);
         }
   }

   private void loadBankList(String productNo, String cardType) {
	   bankList = 
             AppUtils.buildParams(this, "queryBankList", "", 
                  ((ApplicationVar)getApplication()).getSessionKey());

         bankList.add(new BasicNameValuePair("PRODUCTNO", productNo));
         bankList.add(new BasicNameValuePair("cardType", cardType));
        
         // A new task is created on every call because an AsyncTask can execute only once. A retry
         // replaces the field with the new task.
         this.queryTask = new QueryBankListTask(this);
         this.queryTask.execute(new String[0]);
   }

   @Override
   final void onLoginCancelled()
   { super.onLoginCancelled();
        new CustomToast(this, getResources().getString(R.string.login_sucess))
                  .show();
    }
  
   public void onClick(View view)
   { switch (view.getId())
      {
      case R.id.btn_realname_support_bank_back:
       this.finish();
       break;
      case R.id.btn_realname_support_bank_retry:
       // Retry repeats the request made in onCreate: the current account number and an empty card
       // type.
       loadBankList(((ApplicationVar)getApplication()).getProductNo(), "");
       break;
      }
   }

   protected void onCreate(Bundle savedInstanceState)
   {
       super.onCreate(savedInstanceState);
       setContentView(R.layout.realname_support_bank_activity);
       bankListView = (ListView)findViewById(R.id.lv_realname_support_bank);
       nullLayout = (LinearLayout)findViewById(R.id.ll_realname_support_bank_null);
       backButton = (Button)findViewById(R.id.btn_realname_support_bank_back);
       retryButton = (Button)findViewById(R.id.btn_realname_support_bank_retry);

       loadBankList(((ApplicationVar)getApplication()).getProductNo(), "");
    }

    protected Dialog onCreateDialog(int id)
    {
       Dialog dialog = null;
       CustomDialogBuilder builder;
       switch (id)
       {
        case DIALOG_FAIL:
            builder =  new CustomDialogBuilder(this);

            // errorMsg is read when this dialog is built, so it must be set before the failure
            // dialog is first shown.
            builder.setTitle(getString(R.string.note))
                    .setMessage(this.errorMsg)
                    .setPositiveButton(getString(R.string.sure), new SupportBankFailSureListener(this));

            
            dialog = builder.create();
            break;
        case DIALOG_LOADING:
            ProgressDialogBuilder builder1 =  new ProgressDialogBuilder(this);
            builder1.setTitle(R.string.note)
                    .setMessage(R.string.realname_dlg_getting_support_list);

            
            dialog = builder1.create();
            break;
        }
        // Any other id returns null rather than a dialog from the base class.
        return dialog;
     }

     protected void onDestroy() {
     super.onDestroy();

     // Only a task that is still running is cancelled, with interruption, and the field is then
     // cleared.
     if ((this.queryTask != null) && (this.queryTask.getStatus() == AsyncTask.Status.RUNNING)) {
         this.queryTask.cancel(true);
         this.queryTask = null;
       }
   }
}
