/*
 * Handles the activity's timer messages on the handler's thread: 1 shows the server clock and
 * moves serverTime forward, 2 calls changeUi, and 3 calls showNextTimeStart; other codes are
 * ignored.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.evlevio.bestpayclient.util.Util;

import java.text.ParseException;
import java.text.SimpleDateFormat;

class TimeHandler extends Handler
{
    final DiscountDetailActivity activity;

    TimeHandler(final DiscountDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        switch (msg.what)
        {
            case 1:
                // show the server time, then advance it by one second
                activity.tvservertime
                        .setText(Util.getDateStr(activity.serverTime, "HH:mm:ss"));
                // Adding 1 to the yyyyMMddHHmmss digits adds one second only below :59; HHmmss
                // 120059 plus 1 gives 120060, which lenient SimpleDateFormat parses as 12:01:00.
                Long st = Long.valueOf(Util.getDateStr(activity.serverTime, "yyyyMMddHHmmss")) + 1;
                SimpleDateFormat sdf2 = new SimpleDateFormat("yyyyMMddHHmmss");
                try
                {
                    // If parsing fails, serverTime stays unchanged and the shown clock stops
                    // advancing.
                    activity.serverTime = sdf2.parse(st + "").getTime();
                }
                catch (ParseException e)
                {
                    e.printStackTrace();
                }
                break;
            case 2:
                activity.changeUi();
                break;
            case 3:
                activity.showNextTimeStart();
                break;
            default:
                break;
        }

    }
}
