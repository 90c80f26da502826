/*
 * Hosts one DroidHtml5Fragment. onCreate passes the launching intent's extras to it as arguments
 * and places it in html5help_content. Results from child activities are forwarded to it, and its
 * JavaScript alert dialog is dismissed on destroy. Hardware keys go to the page's JavaScript
 * through App.onKeyEvent, or to WebView history. The fragment field is set in onCreate, and each
 * later callback dereferences it.
 */
package com.evlevio.web.js.webpage;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.evlevio.web.R;

public class Html5HelpActivity extends FragmentActivity {

	private FragmentManager fragmentManager;

	private FragmentTransaction fragmentTransaction;

	private DroidHtml5Fragment droidHtml5Fragment;

	private void init() {
		// 初始化操作
		fragmentManager = getSupportFragmentManager();
		// The transaction begun here is committed only in onCreate, so init must run before the
		// replace call.
		fragmentTransaction = fragmentManager.beginTransaction();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		droidHtml5Fragment.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
		setContentView(R.layout.activity_html5help);
		droidHtml5Fragment = new DroidHtml5Fragment();
		Bundle bundle = getIntent().getExtras();
		droidHtml5Fragment.setArguments(bundle);
		fragmentTransaction.replace(R.id.html5help_content, droidHtml5Fragment);
		fragmentTransaction.commit();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Dialog dialog = droidHtml5Fragment.getJsAlertDialog();
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == -1 && event == null) {
			return false;
		}
		// Until the fragment has created its WebView, keys get default activity handling.
		if (droidHtml5Fragment.mWebView == null) {
			return super.onKeyDown(keyCode, event);
		}

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// 后退键
			if (droidHtml5Fragment.bound || droidHtml5Fragment.fromIndex) {
				// 调用js函数，通知android按下了后退键
				droidHtml5Fragment.mWebView.loadUrl("javascript:App.onKeyEvent('backpress');");
			} else if ("2361".equals(droidHtml5Fragment.getAppID())) {
				Html5HelpActivity.this.finish();
			} else {
				if (droidHtml5Fragment.mWebView.canGoBack()) {
					droidHtml5Fragment.mWebView.goBack();
					return true;
				}
				// With no history left, the default back handling runs.
				if (!droidHtml5Fragment.fromIndex) {
					return super.onKeyDown(keyCode, event);
				}
			}
			return true;
		case KeyEvent.KEYCODE_MENU:
			droidHtml5Fragment.mWebView.loadUrl("javascript:App.onKeyEvent('menupress');");
			return true;
		case KeyEvent.KEYCODE_SEARCH:
			droidHtml5Fragment.mWebView.loadUrl("javascript:App.onKeyEvent('searchpress');");
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
