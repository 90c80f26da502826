/*
 * Shows a crash report: the device model, device, product, manufacturer and OS release, then the
 * stack trace passed in the bestpay.stacktrace extra. A heading naming the app version comes
 * first. The text view scrolls but is not clickable, and two buttons get listeners to restart the
 * app or cancel the report.
 */
package com.evlevio.bestpayclient;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import com.evlevio.bestpayclient.util.AppVersionUtils;

public class BugReportActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bug_report_activity);
		final StringBuilder builder = new StringBuilder();
		builder.append("Model:").append(Build.MODEL).append("\n");
		builder.append("Device:").append(Build.DEVICE).append("\n");
		builder.append("Product:").append(Build.PRODUCT).append("\n");
		builder.append("Manufacturer:").append(Build.MANUFACTURER).append("\n");
		builder.append("Version:").append(Build.VERSION.RELEASE).append("\n");
		// A missing extra appends the text "null", as StringBuilder does for a null String.
		builder.append(getIntent().getStringExtra("bestpay.stacktrace"));
		
		TextView errorInfo = (TextView)findViewById(R.id.report_text);
		// Scrolling movement lets a long stack trace scroll inside the view.
		errorInfo.setMovementMethod(ScrollingMovementMethod.getInstance());
		errorInfo.setClickable(false);
		errorInfo.setLongClickable(false);
		final AppVersionUtils appVersion = new AppVersionUtils(this);
		// The heading is appended before the builder, so it appears above the device details.
		errorInfo.append("BestPay " + appVersion.getVersionName() + " has been crached, sorry. \n\n");
		errorInfo.append(builder);
		findViewById(R.id.restart_bestpay).setOnClickListener(new RestartBestPayClickListener(this));
		findViewById(R.id.cancel_report).setOnClickListener(new CancelReportClickListener(this));
	}
}
