/*
 * Shows a list of provinces and returns the one the user picks, as an area name and code, to the
 * activity that started it. On creation the list is filled from the local cache, or a loading
 * dialog is shown when nothing is cached. A getProvinceList request is then sent to the server. If
 * the reply differs from what is shown, it replaces the list, redraws it and is saved back to the
 * cache. A failed request closes the dialog and shows the server message. sourceData is shared by
 * the adapter, the click handler and the callback, so it is always changed in place and never
 * reassigned.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.app.ActivityGroup;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.adapter.ProvinceAdapter;
import com.evlevio.bestpayclient.account.manager.AccountService;
import com.evlevio.bestpayclient.bll.mananger.BestPayClientObjectCacheManager;
import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.bean.request.SimpleRequest;
import com.evlevio.bestpayclient.network.bean.response.AreaInfo;
import com.evlevio.bestpayclient.network.bean.response.AreaListResponse;
import com.evlevio.bestpayclient.ui.view.LoadingProgressDialog;

import java.util.ArrayList;

/**
 * 省份选择
 * 
 */
public class DiscountProvince extends ActivityGroup {
	public TextView mTitleTv;
	public ListView mProvinceListView;
	/**
	 * Backing list handed to the adapter; it is cleared and refilled rather than replaced so the
	 * adapter keeps reading the same list object.
	 */
	ArrayList<AreaInfo> sourceData = new ArrayList<AreaInfo>();
	private AccountService accountManager;
	ProvinceAdapter adapter;
	public final static int DIALOG_GET_PROVINCE = 10000304;
	/**
	 * Sent as the result code along with the selected area, so callers must compare against this
	 * value instead of RESULT_OK.
	 */
	public static int PROVINCE_RESULT_CODE = 2015030300;

	/**
	 * Must run before initProvincesCache, which calls notifyDataSetChanged on the adapter created
	 * here.
	 */
	public void initView() {
		mTitleTv = (TextView) findViewById(R.id.discount_province_tv);
		mProvinceListView = (ListView) findViewById(R.id.discount_province_item_lv);
		adapter = new ProvinceAdapter(this, sourceData);
		mProvinceListView.setAdapter(adapter);
		mProvinceListView.setOnItemClickListener(onItemClickListener);
	}

	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The clicked position indexes sourceData directly, which holds because the adapter
			// was built on this same list.
			String string = sourceData.get(position).getAreaName();
			String areaCode = sourceData.get(position).getAreaCode();
			Intent intent = new Intent();
			// The caller reads the choice back under the keys AREANAME and AREACODE.
			intent.putExtra("AREANAME", string);
			intent.putExtra("AREACODE", areaCode);
			setResult(PROVINCE_RESULT_CODE, intent);
			finish();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_discount_province);
		accountManager = AccountService.getInstance(this);
		initView();

		// Cache first so a list can appear at once; the request that follows refreshes it when the
		// server answers.
		initProvincesCache();
		requestProvincesList();
	}

	/**
	 * 初始化省市
	 */
	private void initProvincesCache() {
		ArrayList<AreaInfo> cacheProvinces = BestPayClientObjectCacheManager.provincesList
				.load(this);
		if (cacheProvinces != null) {
			sourceData.clear();
			sourceData.addAll(cacheProvinces);
			adapter.notifyDataSetChanged();
		} else {
			// The dialog is only shown when no cached list exists; both callback branches remove
			// it again.
			showDialog(DIALOG_GET_PROVINCE);
		}
	}

	/**
	 * 请求省份信息
	 */
	private void requestProvincesList() {

		SimpleRequest request = new SimpleRequest(this, "getProvinceList", "",
				"");
		accountManager.sendTypedRequest(request, provincesCallBack);
	}

	private ResultCallback<AreaListResponse> provincesCallBack = new ResultCallback<AreaListResponse>() {
		@Override
		public void success(AreaListResponse customerInfo) {
			removeDialog(DIALOG_GET_PROVINCE);
			ArrayList<AreaInfo> serviceAreas = new ArrayList<AreaInfo>();
			for (int i = 0; i < customerInfo.getAreas().size(); i++) {
				AreaInfo areaInfo = customerInfo.getAreas().get(i);
				serviceAreas.add(areaInfo);
			}
			// ArrayList.equals compares size and each element with AreaInfo.equals, in order; for
			// example, a reply with the same three areas as the cache skips the redraw and the
			// cache write.
			if (!serviceAreas.equals(sourceData)) {
				sourceData.clear();
				sourceData.addAll(serviceAreas);
				adapter.notifyDataSetChanged();
				BestPayClientObjectCacheManager.provincesList.save(
						DiscountProvince.this, sourceData);
			}
		}

		@Override
		public void failed(String errorNo, String message) {
			removeDialog(DIALOG_GET_PROVINCE);
			Toast.makeText(DiscountProvince.this, message, Toast.LENGTH_SHORT)
					.show();
		}
	};

	/**
	 * Called to open or create a dialog.
	 */
	@Override
	@Deprecated
	protected Dialog onCreateDialog(int id) {
		final Dialog dialog;
		LoadingProgressDialog.Builder builder;

		switch (id) {
		case DIALOG_GET_PROVINCE:

			builder = new LoadingProgressDialog.Builder(this);
			builder.setTitle(R.string.cards_info)
					.setMessage(R.string.discount_province_get_info)
					.setCancel(true)
					.setCancelListener(
							new DialogInterface.OnCancelListener() {

								@Override
								public void onCancel(final DialogInterface d) {
								}
							}).setCancel(false);

			dialog = builder.createGif();
			break;
		default:
			// Ids other than DIALOG_GET_PROVINCE go to the base implementation.
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Finishing here sets no result, so the caller receives no area; the key is still
			// passed on to super.
			finish();
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

}
