/*
 * Turns background query results into screen state on the handler's thread. Every message first
 * removes the waiting dialog. Message 150101 carries a JSON string that is parsed into
 * BarCodeRecordBean objects and appended to the activity's data, while 150102 and 150103 show the
 * network error text. Non-success codes go to queryFail and then show the empty-state text.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.dal.bean.BarCodeRecordBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RecordHandler extends Handler {

	final BarCodeRecordActivity activity;
	
	        RecordHandler(BarCodeRecordActivity activity) {
		
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Done for every message, including unknown ones, so the waiting dialog does not outlive a
		// reply.
		activity.removeDialog(150204);
		String result = (String) msg.obj;

		switch (msg.what) {
		case 150101:

			try {
				
				JSONObject json = new JSONObject(result);

				String RESPONSECODE = json.getString("RESPONSECODE");

				if (RESPONSECODE.equals("000000")) {

					JSONObject dataList = json.getJSONObject("DATAS");
					
					// When countNum is absent, the value from an earlier page stays in use for
					// paging.
					if(dataList.has("countNum")) {
						activity.countNum = Integer.parseInt(dataList.getString("countNum"));
					}

					JSONArray transaction_detail = dataList
							.getJSONArray("itemList");

					if (transaction_detail != null) {
						int i = 0;
						while (i < transaction_detail.length()) {

							JSONObject transInfo = (JSONObject) transaction_detail
									.get(i);
							
							BarCodeRecordBean record = new BarCodeRecordBean();

							// Missing fields default to empty strings, so the beans never hold
							// null and getTradeStatus, which calls equals on the status, gets an
							// empty string.
							String status = "";

							String orderNo = "";
							String merchantId = "";
							String merchantName = "";
							String goodsName = "";
							String orderReqNo = "";
							String orderAmt = "";
							String orderDate = "";
							String storeLoc = "";
							String storeTel = "";

							if (transInfo.has("storeLoc"))
								storeLoc = transInfo.getString("storeLoc");

							if (transInfo.has("storeTel"))
								storeTel = transInfo.getString("storeTel");

							if (transInfo.has("orderNo"))
								orderNo = transInfo.getString("orderNo");
							if (transInfo.has("orderReqNo"))
								orderReqNo = transInfo
										.getString("orderReqNo");

							if (transInfo.has("merchantId"))
								merchantId = transInfo.getString("merchantId");

							if (transInfo.has("orderDate"))
								orderDate = transInfo.getString("orderDate");

							if (transInfo.has("orderAmt"))
								orderAmt = transInfo.getString("orderAmt");

							if (transInfo.has("merchantName"))
								merchantName = transInfo
										.getString("merchantName");

							if (transInfo.has("goodsName"))
								goodsName = transInfo.getString("goodsName");

							if (transInfo.has("status")) {
								status = transInfo.getString("status");

							}

							record.setStatus(status);
							record.setOrderNo(orderNo);
							record.setMerchantId(merchantId);
							record.setMerchantName(merchantName);
							record.setGoodsName(goodsName);
							record.setOrderReqNo(orderReqNo);
							record.setOrderAmt(orderAmt);
							record.setOrderDate(orderDate);
							record.setMerchantAddress(storeLoc);
							record.setMechantTel(storeTel);

							// Appended, not replaced, so each page adds to the earlier pages in
							// the same list the adapter displays.
							activity.data.add(record);

							i++;
						}

						// Runs even when the page adds no items, so the adapter exists after any
						// successful reply.
						activity.setAdapter();

						// Decided on the total held, so an empty later page keeps earlier records
						// visible.
						if (activity.data.size() > 0) {
							activity.showView("");

						} else {
							activity.showView(activity.getString(R.string.noExenseRecord));
						}

					} else {
						
						activity.queryFail(RESPONSECODE);
						activity.showView(activity.getString(R.string.noExenseRecord));
					}
				} else {
					activity.queryFail(RESPONSECODE);
					activity.showView(activity.getString(R.string.noExenseRecord));
				}

			} catch (JSONException e) {
				// Malformed JSON, or a missing RESPONSECODE, DATAS or itemList, lands here and
				// shows the empty-state text; records already held stay listed because showView
				// checks data.
				activity.showView(activity.getString(R.string.noExenseRecord));
				e.printStackTrace();
			}

			break;
		case 150102:
		case 150103:
			activity.showView(activity.getString(R.string.netError));
			break;
		default:
			break;
		}
	}
}
