/*
 * Shows a grid of eight account functions, each cell an image and a label, and hands taps to
 * AccountItemClickListener. onCreateDialog builds three dialogs on demand by id: a note with
 * cancel and sure listeners, a progress dialog, and a confirmation whose text comes from
 * sureMessage, so that field must be set before that dialog is shown. startAccountQuery keeps its
 * AsyncTask in the task field so onDestroy can cancel it while it runs. The back key is kept from
 * the default Activity handling.
 */
package com.evlevio.bestpayclient;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import com.evlevio.bestpayclient.util.ApplicationVar;
import com.evlevio.bestpayclient.view.AlertDialogBuilder;
import com.evlevio.bestpayclient.view.ProgressDialogBuilder;

import java.util.ArrayList;
import java.util.HashMap;

public class AccountActivity extends Activity{
	/**
	 * Dialog ids for showDialog. Being final with constant initializers makes them constant
	 * variables, which is what lets onCreateDialog use them as case labels, and they must stay
	 * distinct from each other.
	 */
	private final int netBankDialogId = 1;
	private final int accountDialogId = 2;
	private final int passwordDialogId = 3;
	GridView gridView;
	String sureMessage;	
	/**
	 * Holds the latest started task, and onDestroy checks and cancels only this one.
	 */
	AsyncTask task;

	// Starts the account query for the current user with the phone number and lbsx value.
	static void startAccountQuery(AccountActivity activity) {
		// Overwrites the task field, so onDestroy can no longer reach a task started earlier.
		activity.task = new AccountStateTask(activity);
		String phoneNum = ((ApplicationVar) activity.getApplication()).getPhoneNum();
		String lbsx = ((ApplicationVar) activity.getApplication()).getLbsx();
		// Arguments go in the order phone number, then lbsx.
		activity.task.execute(new String[]{phoneNum, lbsx});
	}

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acount_activity);
        gridView = (GridView) findViewById(R.id.account_list);
        ArrayList<HashMap<String, Object>> items = new ArrayList<HashMap<String, Object>>();
        // i runs from 1 to 8 and each value fills one map, so a cell's list position is i minus
        // one; for example, i=5 becomes the fifth cell, at position 4.
        for (int i = 1; i < 9; i++) {
        	HashMap<String, Object> map = new HashMap<String, Object>();
        	if(i == 1){
        		map.put("ItemImage", R.drawable.open_account);
        		map.put("ItemText", getResources().getString(R.string.open_account));
        	}
        	if(i == 2){
        		map.put("ItemImage", R.drawable.app_account_modify_pass);
        		map.put("ItemText", getResources().getString(R.string.account_modifypass));
        	}
        	if(i == 3){
        		map.put("ItemImage", R.drawable.netback_recharge);
        		map.put("ItemText", getResources().getString(R.string.netbank_recharge));
        	}
        	if(i == 4){
        		map.put("ItemImage", R.drawable.card_11888);
        		map.put("ItemText", getResources().getString(R.string.card_11888));
        	}
        	if(i == 5){
        		map.put("ItemImage", R.drawable.balance_inquiry);
        		map.put("ItemText", getResources().getString(R.string.balance_inquiry));
        	}
        	if(i == 6){
        		map.put("ItemImage", R.drawable.transaction_query);
        		map.put("ItemText", getResources().getString(R.string.transactions_query));
        	}
        	if(i == 7){
        		map.put("ItemImage", R.drawable.orderquery);
        		map.put("ItemText", getResources().getString(R.string.order_manage));
        	}
        	if(i == 8){
        		map.put("ItemImage", R.drawable.personal_information);
        		map.put("ItemText", getResources().getString(R.string.personal_information));
        	}
        	items.add(map);
        }
      
        //生成适配器的Item和动态数组对应的元素
        SimpleAdapter adapter = new SimpleAdapter(this, items,
        		//一个HashMap与Item的XML布局文件相对应
        		R.layout.gridviewitem,
        		new String[] {"ItemImage", "ItemText"}, 
        		new int[] {R.id.ItemImage, R.id.ItemText});  
        // The adapter binds each map's ItemImage and ItemText values to the views with the
        // matching ids, pairing the key array and the id array by index.
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AccountItemClickListener(this));
     }

    @Override
    protected Dialog onCreateDialog(int id) {
       Dialog dialog = null;
       switch (id) {

	       case netBankDialogId:
	   		   {
		   		  AlertDialogBuilder alertBuilder = new AlertDialogBuilder(this, (byte) 0);
		   		  alertBuilder.setTitle(R.string.note)
		       			.setMessage(R.string.bestpay_tel_11888Msg)
		           		.setNegativeButton(R.string.cancel, new NoteCancelListener(this))
		           		.setPositiveButton(R.string.sure, new NoteSureListener(this));
		   		  dialog = alertBuilder.create();
		          break;
	   		   }
	       case accountDialogId:
	   		   {
		   		  ProgressDialogBuilder pdb = new ProgressDialogBuilder(this);
		   		  pdb.setTitle(R.string.account_net_bank_dialog_note)
		       				.setMessage(R.string.recharge_118888);
					dialog = pdb.create();
					break;
	   		   }
	       case passwordDialogId:
	   		   {
		           AlertDialogBuilder builder = new AlertDialogBuilder(this, (byte) 0);
		           builder.setTitle(R.string.account_net_bank_dialog_note)
		       			.setMessage(sureMessage)
		           		.setPositiveButton(R.string.sure, new NetBankSureListener(this));
		           dialog = builder.create();
					break;
	   		   }
       }
       
        return dialog;
    }
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	   // Returning false without calling super keeps Back from the default Activity handling,
    	   // while every other key still goes to super as usual.
    	   if (keyCode == KeyEvent.KEYCODE_BACK) {
               return false;
           }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Only a RUNNING task is cancelled, with interruption allowed; a task that is still
        // PENDING or already FINISHED is left alone.
        if(task != null 
        	&& task.getStatus() == AsyncTask.Status.RUNNING){
        		task.cancel(true);    		
        }
    	super.onDestroy();
	}
}
