/*
 * Shows a paged list of shops parsed from a JSON string passed in the launching intent, and opens
 * a detail screen when a row is tapped. onCreate reads the intent extras and hands the "RES"
 * string to loadShops. loadShops appends one map per entry in SHOPLIST to shopList, which is the
 * single list behind the SimpleAdapter. The more button starts a search task and passes the
 * current list size as the offset. onDestroy cancels that task if it is still running.
 */
package com.evlevio.bestpayclient;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.evlevio.bestpayclient.util.AppUtils;
import com.evlevio.bestpayclient.util.ApplicationVar;
import com.evlevio.bestpayclient.view.AlertDialogBuilder;
import com.evlevio.bestpayclient.view.LoadingDialogBuilder;
import com.evlevio.bestpayclient.view.MessageToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class More_PartersListActivity extends BestPayParentActivity  implements View.OnClickListener, android.widget.AdapterView.OnItemClickListener {
	
	
	private final  int DIALOG_NOTE = 1;
	private final  int DIALOG_CONFIRM = 2;
	private final int DIALOG_CONFIRM_RETRY = 3;
	
	/** 每次显示7个 */
	private final int PAGE_SIZE = 7;
	
	/**
	 * Holds the most recently built shop map. A new map is created for each entry, so every row in
	 * shopList is a separate object.
	 */
	Map currentShop;
	
	private String productNo;
	
	private String location;
	
	private String keyWord;

	
	private ListView listView;
	
	/**
	 * Index of the last row from before the latest append. loadShops scrolls to it so the reader
	 * stays where the new page begins.
	 */
	private int lastCount;
	

	/**
	 * The rows the adapter shows. Pages are appended here and the list is never replaced, so the
	 * adapter and the offset in loadNextPage both stay in step with it.
	 */
	private List shopList;
	
	Button moreButton;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.more_parters_listactivity);
        AppUtils.initTopLayout((LinearLayout)findViewById(R.id.bestpay_top_layout)); 
        
        listView = (ListView) findViewById(R.id.more_parters_list);
        
        listView.setOnItemClickListener(this);
        
        shopList = new ArrayList(0);
        
        moreButton  = (Button) this.findViewById(R.id.more_parters_maore);
        moreButton.setOnClickListener(this);

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            productNo = bundle.getString("PRODUCTNO");

            location = bundle.getString("LOCATION");
            
            keyWord = bundle.getString("keyWord");
            
            cityCode = bundle.getString("cityCode");
            
            String res = bundle.getString("RES");
            
            loadShops(res);

        }
    }

    

    
    /**
     * Called with the first page from onCreate. The size is read before anything is appended. With
     * 7 shops already loaded, lastCount is 6 and the list scrolls back to row 6. On the first call
     * the list is empty, so lastCount is -1.
     */
    private void loadShops(String res) {
		lastCount = shopList.size() - 1;
    	try  {
    		JSONObject jsonObject = new JSONObject(res);
    		
			// A record amount below PAGE_SIZE means no further page is expected. A value of 5
			// hides the more button; 7 or more keeps it visible.
			if(jsonObject.getInt("RECORDAMOUNT") < PAGE_SIZE) {
				moreButton.setVisibility(Button.GONE);
			} else {
				moreButton.setVisibility(Button.VISIBLE);
			}
			Log.d("1", "JSONArray:" + res);

    		JSONArray jsonArray = jsonObject.getJSONArray("SHOPLIST");
    		
    		Log.d("", "JSONArray:" + jsonArray.length());
			for (int i=0 ; i < jsonArray.length(); i++)  {
				Log.d("1", "JSONArray:" + "___");
				// If an entry is not a JSON object, the cast throws. The catch below then ends the
				// loop, and only the earlier entries are kept.
				JSONObject shopEntity = (JSONObject)jsonArray.opt(i);
				currentShop = new HashMap();

				// JSONObject.get throws when a key is missing. A shop without any one of these
				// thirteen keys stops the parse at that shop, and shops added before it stay in
				// the list.
				currentShop.put("SHOPID", shopEntity.get("SHOPID"));
				currentShop.put("NAME", shopEntity.get("NAME"));
				currentShop.put("DESC", shopEntity.get("DESC"));
				currentShop.put("ADDRESS", shopEntity.get("ADDRESS"));
				
				currentShop.put("PHONE", shopEntity.get("PHONE"));
				currentShop.put("LABEL1", shopEntity.get("LABEL1"));
				currentShop.put("TEXT1", shopEntity.get("TEXT1"));
				currentShop.put("LABEL2", shopEntity.get("LABEL2"));
				
				currentShop.put("TEXT2", shopEntity.get("TEXT2"));
				currentShop.put("LABEL3", shopEntity.get("LABEL3"));
				currentShop.put("TEXT3", shopEntity.get("TEXT3"));
				currentShop.put("LABEL4", shopEntity.get("LABEL4"));
				
				currentShop.put("TEXT4", shopEntity.get("TEXT4"));
				
				shopList.add(currentShop);
			}
    	} catch (Exception e) {
    		
    	}
    	// This runs even after a parse failure, so the list shows whatever was appended. On the
    	// first call adapter is still null, and the real adapter is attached in the branch below.
    	listView.setAdapter(adapter);
		if (adapter == null) { 
			
			adapter = new SimpleAdapter(this, shopList, R.layout.more_parters_listitem,
		                      new String[] {"NAME", "ADDRESS"},
		                      new int[] {R.id.more_parters_name, R.id.more_parters_address});
			
			listView.setAdapter(adapter);			
		} else {
			// The adapter wraps the same shopList reference, so rows appended in place only need a
			// change notification.
			adapter.notifyDataSetChanged();
			
		}
		
		listView.setSelection(lastCount);
		
		Log.d("-0-", "lastCount == " + lastCount);
	}
    
    
    
	/**
	 * Product number and location come from the application object rather than the intent fields.
	 * The task is stored in searchTask so that onDestroy can cancel it.
	 */
	final void loadNextPage() {
        searchTask = new ShopSearchTask(this);
        String productNo = ((ApplicationVar) getApplication()).getProductNo();
        String location = ((ApplicationVar) getApplication()).getLocation();
        // the current list size is sent as the paging offset
        searchTask.execute(new String[]{productNo, location, shopList.size() + "", keyWord});
        
	}
    
    
	@Override
	final void onLoginSucceeded() {
		super.onLoginSucceeded();
		(new MessageToast(this, getResources().getString(R.string.login_sucess))).show();
	}
	
	@Override
	final void onLoginCancelled() {
		super.onLoginCancelled();
		(new MessageToast(this, getResources().getString(R.string.login_sucess))).show();
	}
	
	@Override
	final void onLoginDenied() {
		// When login is denied, this screen closes.
		super.onLoginDenied();
		finish();
	}
	
	@Override
	final void onAlreadyLoggedIn() {
		super.onAlreadyLoggedIn();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.more_parters_maore:
			loadNextPage();
			break;

		}
	}    

	
	/**
	 * The dialog text is read from dialogMessage when the dialog is built. Android's managed
	 * dialogs call onCreateDialog only the first time an id is shown. Ids other than the three
	 * constants are left to the superclass.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case DIALOG_NOTE:
			LoadingDialogBuilder builder = new LoadingDialogBuilder(
					this);
			builder.setTitle(getString(R.string.note))
					.setMessage(dialogMessage).setCancelable(
							Boolean.valueOf(true));
			dialog = builder.create();
			break;
		case DIALOG_CONFIRM:
			AlertDialogBuilder builder6 = new AlertDialogBuilder(
					this);
			builder6.setTitle(getString(R.string.note))
					.setMessage(dialogMessage).setPositiveButton(
							R.string.sure,
							new ShopDialogOkListener(this))
					.setCancelable(Boolean.valueOf(true));
			dialog = builder6.create();
			
			break;
			case DIALOG_CONFIRM_RETRY:
			AlertDialogBuilder builder5 = new AlertDialogBuilder(
					this);
			builder5.setTitle(getString(R.string.note))
			.setMessage(dialogMessage)
			.setPositiveButton(R.string.sure, new ShopDialogSureListener(this)).setCancelable(Boolean.valueOf(true));
			dialog = builder5.create();
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}
	
    @Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling with true also interrupts the background thread, so a running search stops
		// working for a screen that no longer exists.
		if (searchTask != null && searchTask.getStatus() == AsyncTask.Status.RUNNING) {
			searchTask.cancel(true);
		}
	}




	/**
	 * Filled from the intent extras in onCreate.
	 */
	String cityCode;

	SimpleAdapter adapter = null;
	
	/**
	 * index is used directly as the shopList position. Every stored field except SHOPID is passed
	 * on as a string, together with the product number and location from the intent.
	 */
	public void onItemClick(AdapterView parent, View view, int index, long id) {
		Intent intent = new Intent(this, More_Parter_DetailActivity.class);

		Bundle bundle = new Bundle();
		bundle.putString("intent", "");

		bundle.putString("PRODUCTNO", productNo);

		bundle.putString("LOCATION", location);
        bundle.putString("NAME", ((Map)shopList.get(index)).get("NAME").toString());
        bundle.putString("DESC", ((Map)shopList.get(index)).get("DESC").toString());
        bundle.putString("ADDRESS", ((Map)shopList.get(index)).get("ADDRESS").toString());
        bundle.putString("PHONE", ((Map)shopList.get(index)).get("PHONE").toString());
        
        bundle.putString("LABEL1", ((Map)shopList.get(index)).get("LABEL1").toString());
        bundle.putString("TEXT1", ((Map)shopList.get(index)).get("TEXT1").toString());
        bundle.putString("LABEL2", ((Map)shopList.get(index)).get("LABEL2").toString());
        bundle.putString("TEXT2", ((Map)shopList.get(index)).get("TEXT2").toString());
        
        bundle.putString("LABEL3", ((Map)shopList.get(index)).get("LABEL3").toString());
        bundle.putString("TEXT3", ((Map)shopList.get(index)).get("TEXT3").toString());
        bundle.putString("LABEL4", ((Map)shopList.get(index)).get("LABEL4").toString());
        bundle.putString("TEXT4", ((Map)shopList.get(index)).get("TEXT4").toString());
        

		intent.putExtras(bundle);
		startActivity(intent);
	}

	
	/**
	 * Message text for the dialogs built in onCreateDialog.
	 */
	String dialogMessage;
	
	AsyncTask searchTask;

}
