/*
 * Shows the user's vouchers in one container, starting with the usable list and switching to the
 * overdue list through a back-stack transaction. Fragments report an empty list via onNoVoucher,
 * which swaps the container for a tip text; flag remembers whether the usable list was empty so
 * that back can restore the right view.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.base.BaseActivity;
import com.evlevio.bestpayclient.ui.fragment.VoucherFragment;
import com.evlevio.bestpayclient.ui.fragment.VoucherFragment.VoucherEventListener;

public class VoucherActivity extends BaseActivity implements VoucherEventListener {
	private FragmentManager fragmentManager;
	private VoucherFragment usableVoucherFragment;
	private VoucherFragment overdueVoucherFragment;
	private View contentView;
	private TextView noVoucherTips;
	private Button overdueButton;
	/**
	 * True until the usable list reports no vouchers; only the "01" branch of onNoVoucher clears
	 * it.
	 */
	private boolean flag = true;

	/**
	 * super pops the overdue fragment if one was pushed; the views are then reset for the usable
	 * list, showing the container, or the no-vouchers tip if that list was empty.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overdueButton.setVisibility(View.VISIBLE);
		noVoucherTips.setText(getString(R.string.no_vouchers_tips));
		if (flag) {
			contentView.setVisibility(View.VISIBLE);
			noVoucherTips.setVisibility(View.GONE);
		} else {
			contentView.setVisibility(View.GONE);
			noVoucherTips.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_voucher);
		// Only the "01" fragment is added now; the "02" one waits until the user asks for it.
		usableVoucherFragment = VoucherFragment.newInstance("01");
		overdueVoucherFragment = VoucherFragment.newInstance("02");
		fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.add(R.id.voucher_content, usableVoucherFragment);
		transaction.commit();
		contentView = findViewById(R.id.voucher_content);
		noVoucherTips = (TextView) findViewById(R.id.no_vouchers_tv);
		overdueButton = (Button) findViewById(R.id.overdue_vouchers_btn);
	}

	@Override
	public void onNoVoucher(String statusCode) {
		contentView.setVisibility(View.GONE);
		noVoucherTips.setVisibility(View.VISIBLE);
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// "01" removes the usable fragment; any other status removes the overdue one and leaves
		// flag unchanged.
		if (statusCode.equals("01")) {
			transaction.remove(usableVoucherFragment);
			noVoucherTips.setText(getString(R.string.no_vouchers_tips));
			flag = false;
		} else {
			transaction.remove(overdueVoucherFragment);
			noVoucherTips.setText(getString(R.string.no_overdue_vouchers_tips));
		}
		transaction.commit();
	}

	public void onViewClick(View button) {
		switch (button.getId()) {
			case R.id.reward_go_back:
				onBackPressed();
				break;
			case R.id.reward_help:
				startVoucherHelpActivity();
				break;
			case R.id.overdue_vouchers_btn:
				changeToOverdueVoucher();
				break;
			default:
				break;
		}
	}

	/**
	 * Hiding rather than removing the usable fragment, plus the back-stack entry, lets back bring
	 * the usable list back.
	 */
	private void changeToOverdueVoucher() {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.hide(usableVoucherFragment);
		transaction.add(R.id.voucher_content, overdueVoucherFragment);
		transaction.addToBackStack(null);
		transaction.commit();
		contentView.setVisibility(View.VISIBLE);
		noVoucherTips.setVisibility(View.GONE);
		overdueButton.setVisibility(View.GONE);
	}

	private void startVoucherHelpActivity() {
		Intent intent = new Intent(this, More_CommomProblem_ChildActivity.class);
		intent.putExtra("problemcatId", "021");
		intent.putExtra("titleName", getString(R.string.voucher_title));
		startActivity(intent);
	}
}
