package com.evlevio.bestpayclient.bean;

import android.content.Context;

import com.evlevio.bestpayclient.ApplicationVar;

/** Holds what the discount-activity queries of the payment screen need. */
public class ActivityQueryHelper {

    final Context context;
    final ApplicationVar appVar;

    public ActivityQueryHelper(Context context, ApplicationVar appVar) {
        this.context = context;
        this.appVar = appVar;
    }
}
