package com.evlevio.bestpayclient.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.evlevio.bestpayclient.ApplicationVar;
import com.evlevio.bestpayclient.adapter.VoucherExpandableAdapter;
import com.evlevio.bestpayclient.network.BestPayApi;
import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.bean.request.PageListRequest;
import com.evlevio.bestpayclient.network.bean.response.ResultDataSet;
import com.evlevio.bestpayclient.network.bean.response.ResultResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * One list of the user's vouchers: status "01" usable, "02" overdue. When the server has none,
 * the hosting activity is told through VoucherEventListener.onNoVoucher(status).
 */
public class VoucherFragment extends Fragment {

	public interface VoucherEventListener {
		void onNoVoucher(String statusCode);
	}

	private static final String KEY_STATUS = "voucher_status";

	private String status;
	private VoucherEventListener listener;
	private final List<ResultDataSet> vouchers = new ArrayList<ResultDataSet>();
	private VoucherExpandableAdapter adapter;

	public static VoucherFragment newInstance(String status) {
		VoucherFragment fragment = new VoucherFragment();
		Bundle args = new Bundle();
		args.putString(KEY_STATUS, status);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		listener = (VoucherEventListener) activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		status = getArguments().getString(KEY_STATUS);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ExpandableListView listView = new ExpandableListView(getActivity());
		listView.setGroupIndicator(null);
		adapter = new VoucherExpandableAdapter(getActivity(), vouchers);
		listView.setAdapter(adapter);
		if (vouchers.isEmpty()) {
			requestVouchers();
		}
		return listView;
	}

	private void requestVouchers() {
		ApplicationVar app = (ApplicationVar) getActivity().getApplication();
		PageListRequest request = new PageListRequest(getActivity(), "queryVoucherList", "", app.getSessionkey());
		request.setProductNo(app.getProductno());
		request.setVStatus(status);
		request.setPageSize("50");
		request.setPageNum("1");
		BestPayApi.getInstance(getActivity()).requestVoucher(request, new ResultCallback<ResultResponse>() {

			@Override
			public void success(ResultResponse response) {
				if (getActivity() == null) {
					return;
				}
				if (!"000000".equals(response.getResponseCode())) {
					failed(response.getResponseCode(), response.getResponseContent());
					return;
				}
				List<ResultDataSet> list = response.getResultDataSet();
				if (list == null || list.isEmpty()) {
					listener.onNoVoucher(status);
					return;
				}
				vouchers.addAll(list);
				adapter.notifyDataSetChanged();
			}

			@Override
			public void failed(String code, String failMessage) {
				if (getActivity() != null) {
					Toast.makeText(getActivity(), failMessage, Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
}
