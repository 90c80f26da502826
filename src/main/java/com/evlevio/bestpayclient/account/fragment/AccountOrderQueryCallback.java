/*
 * Applies the reply of an order-list query to the fragment that sent it, adding records to the
 * fragment's shared orders list and showing that list again. On code "000000" it hides loading,
 * adds either every returned record or, when queryStatus is "1", only those kept by
 * filterTodayOrders, then calls showOrders. Code "010040" passes control to bindCallback, any
 * other code shows the server message in a note dialog, and a request failure shows a toast.
 */
package com.evlevio.bestpayclient.account.fragment;

import android.widget.Toast;

import java.util.List;

import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.account.bean.response.OrderRecord;
import com.evlevio.bestpayclient.network.account.bean.response.TradeListResponse;
import com.evlevio.util.Toaster;

class AccountOrderQueryCallback extends ResultCallback<TradeListResponse> {

	final AccountOrderQueryFragment orderQueryFragment;

	AccountOrderQueryCallback(AccountOrderQueryFragment _accountOrderQueryFragment) {
		this.orderQueryFragment = _accountOrderQueryFragment;
	}

	public void handleResponse(TradeListResponse body) {

		if ("000000".equals(body.getErrorCode())) {
			// "订单记录回调"
			orderQueryFragment.hideLoading();
			List<OrderRecord> tradeList = body.getTradeList();
			if (tradeList != null && tradeList.size() > 0) {

				// With queryStatus "1", only today's records are added and pageCount grows by
				// their number; for example, 3 records kept out of 10 raises pageCount by 3.
				// Otherwise every record is added and pageCount is left alone.
				if ("1".equals(orderQueryFragment.queryStatus)) {
					orderQueryFragment.todayOrders = orderQueryFragment.filterTodayOrders(body.getTradeList());
					if (orderQueryFragment.todayOrders == null || orderQueryFragment.todayOrders.size() == 0) {

					} else {
						orderQueryFragment.pageCount += orderQueryFragment.todayOrders.size();
						for (int i = 0; i < orderQueryFragment.todayOrders.size(); i++) {
							OrderRecord orderRecord = orderQueryFragment.todayOrders.get(i);
							orderQueryFragment.orders.add(orderRecord);
						}
					}

				} else {
					for (OrderRecord orderRecord : tradeList) {
						orderQueryFragment.orders.add(orderRecord);
					}
				}

			} else {
				// An empty or null trade list still reaches showOrders below, so the records
				// already gathered stay on screen.
				Toaster.showShort(orderQueryFragment.getActivity(), "无订单记录");
			}

			orderQueryFragment.showOrders(orderQueryFragment.orders);
		} else if ("010040".equals(body.getErrorCode())) {
			// hideLoading is not called on this branch; bindCallback takes over.
			orderQueryFragment.bindCallback();
		} else {
			orderQueryFragment.hideLoading();
			orderQueryFragment.activity.showNoteDialog(body.getErrorMsg(), true);
		}
	}

	@Override
	public void failed(String errCode, String errMsg) {
		orderQueryFragment.hideLoading();
		Toast.makeText(orderQueryFragment.getActivity(), errMsg,Toast.LENGTH_SHORT).show();
	}

	@Override
	public void success(TradeListResponse result) {
		handleResponse(result);
	}

}
