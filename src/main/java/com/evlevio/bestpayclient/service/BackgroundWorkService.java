/*
 * Runs background tasks off the main thread as an IntentService. Callers use start(), which packs
 * an integer task id into the intent. onHandleIntent reads that id back and switches on it. The
 * three TASK_ID constants are the only values with a case, and each case logs the task name to Log
 * and to standard output, then returns.
 */
package com.evlevio.bestpayclient.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.evlevio.bestpayclient.ApplicationVar;
import com.evlevio.bestpayclient.util.Log;

public class BackgroundWorkService extends IntentService {
    private static final String EXTRA_TASK_ID = "task_id";
    private static final String TAG = "BackgroundWorkService";
    public static final int TASK_ID_CHECK_VERSION_UPDATE = 10;
    public static final int TASK_ID_GET_CONFIG = 8;
    public static final int TASK_ID_GET_SPLASH_IMAGE = 9;
    private ApplicationVar mApp;

    /**
     * IntentService needs a no-argument constructor; the name passed to super names its worker
     * thread.
     */
    public BackgroundWorkService() {
        super(TAG);
    }

    /**
     * IntentService queues each request and handles them one at a time, in arrival order.
     */
    public static void start(Context context, int taskId) {
        Intent service = new Intent(context, BackgroundWorkService.class);
        service.putExtra(EXTRA_TASK_ID, taskId);
        context.startService(service);
    }

    public void onCreate() {
        super.onCreate();
        this.mApp = (ApplicationVar) getApplication();
    }

    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            // -1 is the fallback when the extra is missing; it matches no case and reaches
            // default, which does nothing.
            int taskId = intent.getIntExtra(EXTRA_TASK_ID, -1);
            Log.i(TAG, "onHandleIntent(): intent taskId = " + taskId);
            switch (taskId) {
                case TASK_ID_GET_CONFIG /*8*/:
                    Log.i(TAG, "TASK_ID_GET_CONFIG");
                    System.out.println("BackgroundWorkService=TASK_ID_GET_CONFIG");
                    return;
                case TASK_ID_GET_SPLASH_IMAGE /*9*/:
                    Log.i(TAG, "TASK_ID_GET_SPLASH_IMAGE");
                    System.out.println("BackgroundWorkService=TASK_ID_GET_SPLASH_IMAGE");
                    return;
                case TASK_ID_CHECK_VERSION_UPDATE /*10*/:
                    Log.i(TAG, "TASK_ID_CHECK_VERSION_UPDATE");
                    System.out.println("BackgroundWorkService=TASK_ID_CHECK_VERSION_UPDATE");
                    return;
                default:
                    return;
            }
        }
    }
}
