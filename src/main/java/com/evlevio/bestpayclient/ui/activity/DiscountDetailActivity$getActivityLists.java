package com.evlevio.bestpayclient.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.dal.bean.ActivityListRecord;
import com.evlevio.bestpayclient.dal.bean.ActivityTypeBean;
import com.evlevio.bestpayclient.dal.net.HttpRequest;
import com.evlevio.bestpayclient.util.Log;
import com.evlevio.bestpayclient.util.ParamsList;
import com.evlevio.bestpayclient.util.Util;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the activity list and rebuilds the app-wide list, type list and rebate totals, caches
 * the raw JSON, then refreshes the view. The params are the operation id, then the id.
 */
class DiscountDetailActivity$getActivityLists extends AsyncTask<String, String, String> {
    final DiscountDetailActivity activity;
    private Context mContext;

    public DiscountDetailActivity$getActivityLists(DiscountDetailActivity this$0, Context mContext) {
        this.activity = this$0;
        this.mContext = mContext;
    }

    @Override
    protected String doInBackground(String... params) {
        // Both params are required; with fewer than two, an ArrayIndexOutOfBoundsException is
        // thrown on the worker thread.
        String operationid = params[0];
        String id = params[1];
        List<NameValuePair> activityListParams = new ParamsList().getActivityListParams(this.mContext, operationid, id);
        try {
            return HttpRequest.httpRequest("https://client.wallet.example/MEPF_INF2/httppost", activityListParams, this.mContext);
        } catch (ClientProtocolException e) {
            e.getMessage();
            // Network failures return the timeout string itself; onPostExecute compares against it
            // to skip parsing.
            return this.activity.getResources().getString(R.string.conntect_time_out);
        } catch (IOException e2) {
            e2.getMessage();
            return this.activity.getResources().getString(R.string.conntect_time_out);
        }
    }

    @Override
    protected void onPreExecute() {
        // Dialog 10072 stays up until onPostExecute removes it.
        this.activity.showDialog(10072);
    }

    @Override
    protected void onPostExecute(String result) {
        this.activity.removeDialog(10072);
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this.mContext);
        // Any other reply is parsed as JSON; a JSONException anywhere leaves app state untouched,
        // because every app setter runs after the loop.
        if (!result.equals(this.activity.getResources().getString(R.string.conntect_time_out))) {
            try {
                JSONObject Json = new JSONObject(result);
                // Only "000000" changes state; "010040" and all other codes do nothing.
                if ("000000".equals(Json.getString("ERRORCODE"))) {
                    JSONArray jsonArray;
                    if (Json.has("ACTLIST")) {
                        jsonArray = Json.getJSONArray("ACTLIST");
                    } else {
                        jsonArray = null;
                    }
                    String actstartTime = null;
                    String actendTime = null;
                    List<ActivityListRecord> activityList = new ArrayList();
                    List<ActivityTypeBean> activityTypeList = new ArrayList();
                    boolean isNewActivity = false;
                    int rebateAmount1 = 0;
                    int rebateDate = 0;
                    String typeid = "";
                    String typeName = "";
                    // Without ACTLIST nothing is stored and setView is not called.
                    if (jsonArray != null) {
                        Util.initAlarmManager(this.mContext);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            ActivityListRecord record = new ActivityListRecord();
                            JSONObject act = jsonArray.getJSONObject(i);
                            if (act.has("ACTIVITYID")) {
                                record.setActivityID(act.getString("ACTIVITYID"));
                            }
                            if (act.has("APPID")) {
                                record.setAppID(act.getString("APPID"));
                            }
                            if (act.has("APPNOTICE")) {
                                record.setAppNotice(act.getString("APPNOTICE"));
                            }
                            if (act.has("TYPEID")) {
                                // typeid and typeName are never reset, so an item without TYPEID
                                // or TYPE reuses the previous item's values.
                                typeid = act.getString("TYPEID");
                                record.setTypeID(typeid);
                            }
                            if (act.has("TYPE")) {
                                typeName = act.getString("TYPE");
                                record.setType(typeName);
                            }
                            if (act.has("TITLE")) {
                                record.setTitle(act.getString("TITLE"));
                            }
                            if (act.has("SHAREINFO")) {
                                record.setShareInfo(act.getString("SHAREINFO"));
                            }
                            // The type list keeps first-seen order with no repeated TYPEID; item 0
                            // is always added, even with an empty type.
                            if (i == 0) {
                                ActivityTypeBean activityTypeBean = new ActivityTypeBean();
                                activityTypeBean.setTypeID(typeid);
                                activityTypeBean.setTypeName(typeName);
                                activityTypeList.add(activityTypeBean);
                            } else {
                                ActivityTypeBean activityTypeBean2 = new ActivityTypeBean();
                                int j = 0;
                                while (j < activityTypeList.size() && !((ActivityTypeBean) activityTypeList.get(j)).getTypeID().equals(typeid)) {
                                    j++;
                                }
                                if (j >= activityTypeList.size()) {
                                    activityTypeBean2.setTypeID(typeid);
                                    activityTypeBean2.setTypeName(typeName);
                                    activityTypeList.add(activityTypeBean2);
                                }
                            }
                            if (act.has("NOTE")) {
                                record.setIconNote(act.getString("NOTE"));
                            }
                            if (act.has("ICONID")) {
                                record.setIconID(act.getString("ICONID"));
                            }
                            if (act.has("ICONTIME")) {
                                record.setIconTime(act.getString("ICONTIME"));
                            }
                            if (act.has("NAME")) {
                                record.setName(act.getString("NAME"));
                            }
                            if (act.has("DESC")) {
                                record.setDesc(act.getString("DESC"));
                            }
                            if (act.has("SKFLAG")) {
                                record.setSKFlag(act.getString("SKFLAG"));
                            }
                            if (act.has("NEWFLAG")) {
                                // An item counts as new only when NEWFLAG is "01" and its
                                // ACTIVITYID is not stored as true in default preferences. With
                                // "01", a missing ACTIVITYID throws JSONException.
                                if (!act.getString("NEWFLAG").equals("01") || sharedPrefs.getBoolean(act.getString("ACTIVITYID"), false)) {
                                    record.setNewFlag("02");
                                } else {
                                    isNewActivity = true;
                                    record.setNewFlag("01");
                                }
                            }
                            if (act.has("CYCLETYPE")) {
                                record.setCycleType(act.getString("CYCLETYPE"));
                            }
                            if (act.has("STARTTIME")) {
                                // STARTTIME and ENDTIME need at least eight characters; only the
                                // yyyyMMdd part is kept for the rebate window.
                                actstartTime = act.getString("STARTTIME").substring(0, 8);
                                record.setStartTime(act.getString("STARTTIME"));
                            }
                            if (act.has("ENDTIME")) {
                                actendTime = act.getString("ENDTIME").substring(0, 8);
                                record.setEndTime(act.getString("ENDTIME"));
                            }
                            if (act.has("STATE")) {
                                record.setState(act.getString("STATE"));
                            }
                            if (act.has("DISPCONTROL")) {
                                record.setDispControl(act.getString("DISPCONTROL"));
                            }
                            if (act.has("REWARDLEFT")) {
                                record.setRewardleft(act.getString("REWARDLEFT"));
                            }
                            if (act.has("TIMEDESC")) {
                                record.setTimeDesc(act.getString("TIMEDESC"));
                            }
                            if (act.has("INTRODUCTION")) {
                                record.setIntroduction(act.getString("INTRODUCTION"));
                            }
                            if (act.has("REWARDDESC")) {
                                record.setRewardDesc(act.getString("REWARDDESC"));
                            }
                            if (act.has("STOPDESC")) {
                                record.setStopDesc(act.getString("STOPDESC"));
                            }
                            if (act.has("ICONURL")) {
                                record.setIconURl(act.getString("ICONURL"));
                            }
                            if (act.has("REBATEAMOUNT")) {
                                String rebateMount = act.getString("REBATEAMOUNT");
                                record.setRebateMount(rebateMount);
                                try {
                                    // rebateAmount1 sums every REBATEAMOUNT, while rebateDate sums
                                    // only those whose window contains today, bounds included. A
                                    // non-integer amount adds to neither.
                                    rebateAmount1 += Integer.valueOf(rebateMount).intValue();
                                    Date curtime = new Date();
                                    Long curDate = Long.valueOf(Long.parseLong(new SimpleDateFormat("yyyyMMdd").format(curtime)));
                                    // The start and end come from this or an earlier item. If none
                                    // has been seen, parseLong(null) throws NumberFormatException,
                                    // caught below, after the amount is already in rebateAmount1.
                                    Long staTimeDate = Long.valueOf(Long.parseLong(actstartTime));
                                    boolean isrebate = curDate.longValue() >= staTimeDate.longValue();
                                    // A non-short-circuit & means the end date is always parsed,
                                    // so a null end also throws here.
                                    if (isrebate & (curDate.longValue() <= Long.valueOf(Long.parseLong(actendTime)).longValue())) {
                                        rebateDate += Integer.valueOf(rebateMount).intValue();
                                    }
                                } catch (NumberFormatException e) {
                                    Log.e("NumberFormatException", e.toString());
                                }
                            }
                            if (act.has("SYSTEMTIME")) {
                                record.setSystemTime(act.getString("SYSTEMTIME"));
                                // Only the last item's SYSTEMTIME sets the time gap: server minus
                                // local milliseconds, positive when the server is ahead. A failed
                                // parse leaves that side at 0.
                                if (i == jsonArray.length() - 1) {
                                    try {
                                        SimpleDateFormat time = new SimpleDateFormat("yyyyMMddHHmmss");
                                        long local = 0;
                                        long server = 0;
                                        try {
                                            server = time.parse(act.getString("SYSTEMTIME")).getTime();
                                            local = time.parse(Util.getTime1()).getTime();
                                        } catch (ParseException e2) {
                                            e2.printStackTrace();
                                        }
                                        this.activity.app.setTimeGap(server - local);
                                    } catch (NumberFormatException e3) {
                                        Log.e("NumberFormatException", e3.toString());
                                    }
                                }
                            }
                            if (act.has("CDTIME")) {
                                record.setCdTime(act.getString("CDTIME"));
                            }
                            if (act.has("QUALIFICATION")) {
                                record.setQualification(act.getString("QUALIFICATION"));
                            }
                            if (act.has("QUALIFICATIONNOTE")) {
                                record.setQualificationNote(act.getString("QUALIFICATIONNOTE"));
                            }
                            activityList.add(record);
                        }
                        // These run only after every item has parsed.
                        this.activity.app.setActivityList(activityList);
                        this.activity.app.setActivityTypeList(activityTypeList);
                        this.activity.app.setRebateDate(rebateDate);
                        this.activity.app.setRebateMount(rebateAmount1);
                        this.activity.app.setDiscountNew(isNewActivity);
                        SharedPreferences.Editor editor = this.activity.getSharedPreferences("AppAndActivity", 0).edit();
                        // The raw array is cached under "activitys" in "AppAndActivity"; mode 0 is
                        // MODE_PRIVATE, and commit writes synchronously.
                        editor.putString("activitys", jsonArray.toString());
                        editor.commit();
                        // setView runs after the app state has been replaced.
                        this.activity.setView();
                    }
                } else if ("010040".equals(Json.getString("ERRORCODE"))) {
                }
            } catch (JSONException e4) {
                e4.printStackTrace();
            }
        }
        super.onPostExecute(result);
    }
}
