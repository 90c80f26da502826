package com.evlevio.bestpayclient.ui.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evlevio.bestpayclient.R;

/**
 * 自定义进度条对话框.
 *
 */
public class CustomProgressBarDialog extends ProgressDialog{

	/**
	 * Set in init(), which every constructor calls, so the setters never see null.
	 */
	private ProgressBar progress; //这是进度
	private TextView message; //进度条下的布局
	private TextView tittle;
	private View layout; //自定义布局
	private Context ctx;

	/**
	 * The Constructor.
	 *
	 * @param context
	 * @param theme
	 */
	public CustomProgressBarDialog(Context context, int theme) {
		super(context, theme);
		init(context);
	}

	/**
	 * The Constructor.
	 *
	 * @param context
	 * @param cancelable
	 * @param cancelListener
	 */
	public CustomProgressBarDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener){
		super(context);
		init(context);
		setCancelable(cancelable);
		setOnCancelListener(cancelListener);
	}

	/**
	 * The Constructor.
	 * 
	 * @param context
	 */
	public CustomProgressBarDialog(Context context) {
		super(context);
		init(context);
	}


	/**
	 * 调用自定义布局 .
	 * 
	 * @param context
	 */
	public void init(Context context)
	{
		// The custom layout replaces ProgressDialog's own content in onCreate, after ProgressDialog has set its own view.
		View v = getLayoutInflater().inflate(R.layout.progresslayout,null);
		this.progress = (ProgressBar)v.findViewById(R.id.customprogress_id);
		this.message = (TextView)v.findViewById(R.id.progress_message);
		this.tittle = (TextView)v.findViewById(R.id.progress_title);
		this.layout = v;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layout);
	}

	
	/**
	 * Sets message
	 */
	public void setMessage(int resid){  
		// Updates only the custom view; ProgressDialog's own message is left as it was.
		message.setText(resid);
	}

	
	/**
	 * Sets messag
	 * 
	 * @see android.app.ProgressDialog#setMessage(java.lang.CharSequence)
	 */
	@Override
	public void setMessage(CharSequence message){  
		// Keeps the custom TextView and ProgressDialog's message in step.
		this.message.setText(message);
		super.setMessage(message);
	}
	
	
	public void setText1(String message){
		this.message.setText(message);
		// Dispatches to the override above, so the text is set a second time and also passed to
		// ProgressDialog.
		setMessage(message);
	}
	
	
	/**
	 * Sets title
	 * 
	 * @see android.app.ProgressDialog#setTitle(java.lang.CharSequence)
	 */
	@Override
	public void setTitle(CharSequence title) {
		tittle.setText(title);
		super.setTitle(title);
	} 

}
