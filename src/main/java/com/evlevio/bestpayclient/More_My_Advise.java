/*
 * An activity that shows a list of advice messages and lets the user send a new one. The parent's
 * login callbacks start things off: success, cancel or an existing login trigger a refreshing load
 * and a timer that fires every 10 seconds, while a failed or denied login closes the screen.
 * Sending stops that timer and runs a SendAdviseTask with the product number, the page size and
 * the trimmed text. onPause cancels a running task and the timer, and onResume restarts polling.
 * onDestroy saves a cache on a background thread only when cacheOnExit is set.
 */
package com.evlevio.bestpayclient;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.evlevio.bestpayclient.util.ApplicationVar;
import com.evlevio.bestpayclient.view.AlertDialogBuilder;
import com.evlevio.bestpayclient.view.CustomToast;
import com.evlevio.bestpayclient.view.LoadingDialogBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;

/**
 * “我的留言”界面类
 */
public class More_My_Advise extends BestPayParentActivity implements
        View.OnClickListener {
	/***请求页码 */
	int pageIndex = 0;
	
    // 文本框最大引用字符
    private final int maxLength = 250;

    /**dialog类型参数*/
    private final int dialogNote = 1;
    /**
     * Each id selects one case in onCreateDialog, and any other id falls through to the parent's
     * onCreateDialog, so these values must stay distinct.
     */
    private final int dialogConfirm = 2;
    private final int dialogReload=3;
    private final int dialogOpenAccount =4;

    /**留言发送时间*/
    String sendTime = null;

    /**留言发送的内容*/
    String adviseContent = null;

    /**留言发送提示信息*/
    String dialogMessage;

    /**留言发送界面框*/
    EditText contentEdit;

    /**留言内容显示控件*/
    ListView listView = null;

    /**即将被填充的留言信息内容*/
    List adviseList;

    /**消息处理Handler*/
    Handler handler = new AdviseHandler(this);

    /**发送留言消息按钮*/
    Button sendButton;

    /**当前的异步请求任务*/
    AsyncTask currentTask;

    /**轮询计时器*/
    Timer pollTimer;
    
    /**
     * 标记第一次打开“我要留言”界面
     */
    boolean firstLoad=true;
    
    /**留言内容文本框内容监听器*/
    TextWatcher watcher = new AdviseTextWatcher(this);
    
    /**
     * 退出时保存缓存
     * 
     * @see #onDestroy()
     */
    boolean cacheOnExit = false;

    /**轮询标记位*/
    boolean pollingActive = true;

    /**发送留言消息*/
    private void sendAdvise(String tempAdvise, String sendTime)
    {
        // Stops the periodic RefreshTimerTask before sending and clears the flag; polling only
        // comes back through startPolling, from onResume or a login callback.
        if(pollTimer != null)
        {
            pollTimer.cancel();
            pollTimer = null;
            pollingActive = false;
        }

        // The task gets the send time and text through its constructor, while the execute
        // arguments carry the text read again from contentEdit; from onClick both are the same
        // trimmed edit text.
        currentTask = new SendAdviseTask(More_My_Advise.this, sendTime,
        		tempAdvise);
        
        // The page size sent with the message is whatever ApplicationVar.getLocation returns.
        String productNo = ((ApplicationVar) getApplication()).getProductNo();//号码
        String pageSize = ((ApplicationVar) getApplication()).getLocation();//请求留言条数
        String msg=contentEdit.getText().toString().trim();

        // A freshly constructed AsyncTask has status PENDING, so execute is reached; the arguments
        // are product number, page size and text, in that order.
        if ((currentTask == null)
                || (currentTask.getStatus() != AsyncTask.Status.RUNNING))
            currentTask.execute(productNo, pageSize,msg);
    }

    /**加载留言的网络异步请求*/
    private void loadAdvise(boolean refresh)
    {
        // The refresh flag is handed to LoadAdviseTask unchanged; every caller in this class
        // passes true.
        currentTask = new LoadAdviseTask(More_My_Advise.this, refresh);

        String productNo = ((ApplicationVar) getApplication())
        .getProductNo();
        String pageSize = ((ApplicationVar) getApplication())
        .getLocation();
        
        // Five arguments go to the task: product number, page size, the literal "0", an empty
        // string and pageIndex as decimal text, so pageIndex 0 is sent as "0".
        if ((currentTask == null)
                || (currentTask.getStatus() != AsyncTask.Status.RUNNING))
            currentTask.execute(productNo,pageSize,"0","",pageIndex+"");
    }

    /**显示留言列表*/
    void showAdviseList()
    {
        // Anchors the rows to the bottom edge of the list; a new adapter is built on each call, so
        // the list is rebuilt from the start.
        listView.setStackFromBottom(true);
        AdviseListAdapter adapter = new AdviseListAdapter(More_My_Advise.this);
        listView.setAdapter(adapter);
    }

    /**登陆成功的时候*/
    @Override
    final void onLoginSucceeded()
    {
        super.onLoginSucceeded();

        // Loads first, then starts the 10-second polling; onLoginCancelled and onAlreadyLoggedIn
        // do the same.
        loadAdvise(true);
        startPolling();
    }

    /**登录失败时*/
    @Override
    final void onLoginFailed()
    {
        super.onLoginFailed();

        // Closes the screen; no load or polling is started.
        finish();
    }

    @Override
    final void onLoginCancelled()
    {
        super.onLoginCancelled();
        // A cancelled login still shows the login_sucess toast and then goes on to load and poll
        // exactly as a success does.
        new CustomToast(More_My_Advise.this,
        		getResources().getString(R.string.login_sucess)).show();
        loadAdvise(true);
        startPolling();
    }

    /**登录失败时*/
    @Override
    final void onLoginDenied()
    {
        super.onLoginDenied();

        finish();
    }

    /**已经被登录的情况*/
    @Override
    final void onAlreadyLoggedIn()
    {
        super.onAlreadyLoggedIn();

        loadAdvise(true);
        startPolling();
    }

    /**开始轮询*/
    final void startPolling()
    {
        // The null check keeps onResume and the login callbacks from stacking a second timer; the
        // first refresh comes after 10000 ms, then one every 10000 ms.
        if(pollTimer == null)
        {
            pollTimer = new Timer();
            pollingActive = true;

            pollTimer.schedule(new RefreshTimerTask(More_My_Advise.this),
                    10000L, 10000L);
        }
    }
    
    /**控件的点击事件*/
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.account_myadvise_send:
                InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(
                		More_My_Advise.this.getCurrentFocus()
                                .getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);

                adviseContent = contentEdit.getText().toString().trim();

                // Text that is empty after trimming only shows the account_advise_note1 toast, and
                // nothing is sent.
                if(adviseContent.length() == 0)
                {
                    dialogMessage = getString(R.string.account_advise_note1);
                    new CustomToast(More_My_Advise.this, dialogMessage).show();
                }
                
                else
                {
                	// The time is taken in local time with pattern yyyy-MM-dd HH:mm:ss just before
                	// sending.
                	sendTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                    sendAdvise(adviseContent, sendTime);               
                }
                break;
        }
    }
    
    /**
     * 布局文件加载与监听器
     */
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        /**设置纯触屏的xml布局文件*/
        setContentView(R.layout.more_my_adviseactivity);
        /** 字段初始化 */
        adviseList = new ArrayList();
        listView = (ListView) findViewById(R.id.account_myadvise_list);
        contentEdit = (EditText) findViewById(R.id.account_myadvise_centent);
        contentEdit.requestFocus();
        // AdviseFocusListener watches focus changes on the input box, which has just been given
        // focus.
        contentEdit.setOnFocusChangeListener(new AdviseFocusListener(this));
        sendButton = (Button) findViewById(R.id.account_myadvise_send);
        sendButton.setOnClickListener(this);
    }

    /**dialog */
    protected Dialog onCreateDialog(int id)
    {
        // The confirm, note and reload cases read dialogMessage when the dialog is built, so it
        // must be set before showDialog; a managed dialog is built once per id and keeps its text
        // until it is removed.
        Dialog dialog = null;
        AlertDialogBuilder builder ;
        switch (id)
        {
            case dialogConfirm:
            	builder=new AlertDialogBuilder(this);
            	builder.setTitle(getString(R.string.note)).
            	setMessage(dialogMessage).
            	setPositiveButton(R.string.sure, new DialogOkListener(this)).
            	setCancelable(true);
            	dialog=builder.create();
                break;
            case dialogNote:
            	LoadingDialogBuilder loadingBuilder=new LoadingDialogBuilder(this);
            	loadingBuilder.setTitle(getString(R.string.note)).
            	setMessage(dialogMessage).
            	setCancelable(true);
            	dialog=loadingBuilder.build();
            	break;
            case dialogReload:
            	builder=new AlertDialogBuilder(this);
            	builder.setTitle(getString(R.string.note)).
            	setMessage(dialogMessage).
            	setPositiveButton(R.string.sure, new ReloadOkListener(this)).
            	setCancelable(true).
            	setOnCancelListener(new ReloadCancelListener(this));
            	dialog=builder.create();
                break;
            // Unlike the other cases, this one uses a fixed string resource and not dialogMessage.
            case dialogOpenAccount:
            	builder=new AlertDialogBuilder(this);
            	builder.setTitle( R.string.note)
            		.setMessage(R.string.account_open_account_note_open)
            		   .setNegativeButton(R.string.cancel,new OpenCancelListener(this))  		   
            		   .setPositiveButton(R.string.account_open_account_open_online,new OpenOnlineListener(this))  		   
            		   .setCancelable(true)  		 
                	   .setOnCancelListener(new OpenDismissListener(this));
            		  
            	dialog=builder.create();
            	break;
            default:
            	dialog = super.onCreateDialog(id);
            	break;
         }
        return dialog;
    }

    /** 暂停时将请求异步线程以及poll线程都关闭 */
    protected void onPause()
    {
        super.onPause();

        // cancel(true) may interrupt a task that is still running.
        if((currentTask != null)
                && (currentTask.getStatus() == AsyncTask.Status.RUNNING))
            currentTask.cancel(true);

        // Matches the teardown in sendAdvise; onResume calls startPolling to build a new timer.
        if(pollTimer != null)
        {
            pollTimer.cancel();
            pollTimer = null;

            pollingActive = false;
        }
    }

    protected void onResume()
    {
        super.onResume();

        startPolling();
    }

    /**退出时保存缓存*/
    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        // The cache is only written when cacheOnExit is set, and the save runs on its own thread
        // holding the activity and the application.
        if(cacheOnExit)
        {
            ApplicationVar application = (ApplicationVar) getApplication();

            Thread cacheSaveTask = new CacheSaveTask(More_My_Advise.this,
                    application);
            cacheSaveTask.start();
        }
    }
}
