/*
 * Screen where the user picks a province and city, types a keyword and searches shops on the
 * server; a hit opens a list screen holding the first page of results. The region lives in shared
 * fields: codes, list positions and names. SetLocation loads them from the region database and
 * preferences after login, the two chained choice dialogs change them, and SaveData writes them
 * back. getParters posts the search on a background thread and routes the reply on the main thread
 * by ERRORCODE. Dialogs are built by id in onCreateDialog and take their text from errormsg, so
 * errormsg must be set before showDialog.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlevio.bestpayclient.ApplicationVar;
import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.dal.db.City;
import com.evlevio.bestpayclient.dal.db.Province;
import com.evlevio.bestpayclient.dal.db.ReadDataBase;
import com.evlevio.bestpayclient.dal.net.HttpRequest;
import com.evlevio.bestpayclient.ui.view.CustomDialog;
import com.evlevio.bestpayclient.ui.view.LoadingProgressDialog;
import com.evlevio.bestpayclient.ui.view.CustomToast;
import com.evlevio.bestpayclient.util.AutoLogin;
import com.evlevio.bestpayclient.util.AutoLogin.LoginResult;
import com.evlevio.bestpayclient.util.Log;
import com.evlevio.bestpayclient.util.Util;
import com.tendcloud.tenddata.TCAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商家搜索标题界面
 *
 */
@SuppressWarnings("deprecation")
public class More_Parters extends BestPayParentActivity implements View.OnClickListener {


    TextView msg_note;
    Button location_note;
	/**
	 * Preference keys for the first-start flag and the saved province and city codes.
	 */
	private final String IS_FIRST_LOGIN = "isfirstloginlmn";
	private final String PROVICE_CODE = "provicecode";
	private final String CITY_CODE = "citycode";
    ReadDataBase readdb;
    ArrayList<Province> provinces;
    ArrayList<City> cities;
    private SharedPreferences pref;
    /**
     * Ids passed to showDialog and removeDialog and matched in onCreateDialog.
     */
    private final int DIALOG_WAINTING = 1;
    private final int DIALOG_MSG_NOTE = 2;
    private final int DIALOG_INFO_FAIL = 3;
    /**
     * Page size sent as MAXRECORD, so each search asks for at most 7 records.
     */
    private final int COUNT = 7;
    int provicePosition;
    int cityPosition;
    /**
     * Defaults until SetLocation runs; onCreate puts provinceName + " " + cityName from these on
     * the button.
     */
    String provinceCode = "500000", cityCode = "500000";
    /**
     * Set false in onCreate and true each time the user finishes choosing a region.
     */
    Boolean firstIn;
    String provinceName = "重庆市";
    String cityName = "重庆";
    /**
     * Filled in onCreate from the application object; the result bundle in onPostExecute reads
     * these fields, not the task's locals.
     */
    String productno, location; //产品号，定位到的地区
    String keyWord;
    /**
     * Shared message text; the waiting dialog and both note dialogs read it when they are built.
     */
    String errormsg;
    TextView note_dian;
    ImageView image_dian;
    LinearLayout btn_dian;
    TextView note_shui;
    ImageView image_shui;
    LinearLayout btn_shui;
    TextView note_mei;
    ImageView image_mei;
    LinearLayout btn_mei;
    EditText edt;
	/**
	 * Holds the latest search so onDestroy can cancel it.
	 */
	AsyncTask<String, Integer, String> task;

    // 设置地区
    private void SetLocation() {
        // This runs only from the login callbacks. It fills the code, position and name fields; the
        // button label is set by onCreate (already logged in) or by the login success callbacks.
        pref = PreferenceManager.getDefaultSharedPreferences(this);
        // Both database files are deleted and copy_file is called before any query, so each call
        // reads a fresh copy.
        readdb = new ReadDataBase(this);
        readdb.delete_file("location.db");
        readdb.delete_file("location1.db");
        readdb.copy_file();
        provinces = new ArrayList<Province>();
        provinces = readdb.getProvinces();
        // On first start the codes become 999999 and are saved with the flag cleared, so later
        // calls read them back from preferences.
        if (isFirstLogin()) {
            Log.d("lmn", "isFirstLogin");
            provinceCode = "999999";
            cityCode = "999999";
            SharedPreferences.Editor e = pref.edit();
            e.putBoolean(IS_FIRST_LOGIN, false);
            e.putString(PROVICE_CODE, provinceCode);
            e.putString(CITY_CODE, cityCode);
            e.commit();
        } else {
            Log.d("lmn", "not  FirstLogin");
            // If the keys are absent, 110000 is used for both codes.
            provinceCode = pref.getString(PROVICE_CODE, "110000");
            cityCode = pref.getString(CITY_CODE, "110000");
        }
        cities = new ArrayList<City>();
        // Cities are loaded for the current province so cityPosition indexes the same list the
        // city dialog later uses.
        cities = readdb.getCity(provinceCode);
        // Finds the index to preselect in the province dialog; with provinces [A, B] and B.code
        // equal to provinceCode, provicePosition becomes 1. With no match the old value stays.
        for (int i = 0; i < provinces.size(); i++) {
            if (provinces.get(i).code.equals(provinceCode)) {
                provicePosition = i;
                break;
            }
        }
        for (int i = 0; i < cities.size(); i++) {
            if (cities.get(i).code.equals(cityCode)) {
                cityPosition = i;
                break;
            }
        }
        // With no matching code, provinceName keeps its previous value.
        for (int i = 0; i < provinces.size(); i++) {
            if (provinces.get(i).code.equals(provinceCode)) {
                provinceName = provinces.get(i).location;
                break;
            }
        }
        // For a province that Util.isCityOnly accepts, the city name is emptied; otherwise codes
        // 152300 and 152700 get fixed names and other codes take the database name.
        if(!Util.isCityOnly(provinceCode)){
	        for (int i = 0; i < cities.size(); i++) {
	            if (cities.get(i).code.equals(cityCode)) {
	            	if(cityCode.equals("152300")){
	            		cityName = "通辽市";
	            	}else if(cityCode.equals("152700")){
	            		cityName = "鄂尔多斯市";
	            	}else{
	            		cityName = cities.get(i).location;
	            	}
	                break;
	            }
	        }
        }else{
        	cityName = "";
        }
    }

    //获取商户信息
    final void getParters() {

		// A new task is built on each call and replaces the field, so onDestroy only sees the
		// latest one.
		task = new AsyncTask<String, Integer, String>() {
			@Override
            protected String doInBackground(String... mv) {
                String res = null;
        		// Arguments arrive in the order given to execute: product number, location, start
        		// record, keyword.
        		String productno = mv[0];
        		String location = mv[1];
        		String count = mv[2];
        		String keyWord = mv[3];
				// The session key is read when the task runs, so a retry after auto-login sends
				// the new key.
				String sessionkey = ((ApplicationVar) getApplication()).getSessionkey();
				List<NameValuePair> list = Util.getJsonHttpParams(More_Parters.this, "shopsearch", "", sessionkey);
                list.add(new BasicNameValuePair("PRODUCTNO", productno));
                list.add(new BasicNameValuePair("LOCATION", location));
                list.add(new BasicNameValuePair("MAXRECORD", COUNT + ""));
                list.add(new BasicNameValuePair("STARTRECORD", count));
                list.add(new BasicNameValuePair("KEYWORD", keyWord));
                // For city-only provinces cityCode was set equal to provinceCode, so AREACODE
                // always carries a code.
                list.add(new BasicNameValuePair("AREACODE", cityCode));
                // Both network errors become the conntect_time_out string, which onPostExecute
                // compares against to tell failure from a reply.
                try {
					res = HttpRequest.httpRequest("https://client.payservice.example/MEPF_INF2/httppost", list, More_Parters.this);
				} catch (ClientProtocolException e1) {
					e1.getMessage();
					res = getResources().getString(R.string.conntect_time_out);
				} catch (IOException e1) {
					e1.getMessage();
					res = getResources().getString(R.string.conntect_time_out);
				}
                return res;
            }

            @Override
            protected void onPostExecute(String rst) {
                removeDialog(DIALOG_WAINTING);
				if (!rst.equals(getResources().getString(R.string.conntect_time_out))) {
					try {
						JSONObject res = new JSONObject(rst);
						// Only these three codes are handled here; any other code shows the
						// server's ERRORMSG followed by the code in brackets.
						if ("000000".equals(res.getString("ERRORCODE")) || "010040".equals(res.getString("ERRORCODE")) || "010046".equals(res.getString("ERRORCODE"))) {
							// Success with zero records falls through to the final else and shows
							// the note1 message.
							if("000000".equals(res.getString("ERRORCODE")) && res.getInt("RECORDAMOUNT")>0){
								Intent intent = new Intent(More_Parters.this, More_PartersListActivity.class);
								Bundle bundle = new Bundle();
								bundle.putString("PRODUCTNO", productno);
								bundle.putString("LOCATION", location);
								bundle.putString("keyWord", keyWord);
								bundle.putString("cityCode", cityCode);
								// The raw reply is passed on so the list screen can show the first
								// page without another request.
								bundle.putString("RES", rst);
								intent.putExtras(bundle);
								startActivity(intent);
							}else if ("010040".equals(res.getString("ERRORCODE"))) {

								ApplicationVar app = (ApplicationVar) getApplication();

								// Session refresh: the waiting dialog stays up during auto-login,
								// and each success calls getParters again, which re-reads the
								// keyword from the edit box.
								AutoLogin login = new AutoLogin(More_Parters.this, app);
								showDialog(DIALOG_WAINTING);
								login.login(new LoginResult() {

									@Override
									public void LoginSuccess() {
										removeDialog(DIALOG_WAINTING);
										getParters();
									}

									@Override
									public void LoginFailed(String errorCode) {
										removeDialog(DIALOG_WAINTING);
										// 提示用户登录输入
										if ("100006".equals(errorCode)) {
											Util.clearTokenInfos(More_Parters.this);
											startLoginActivity(2);
										} else {
											startLoginActivity(1);

										}
									}

									@Override
									public void LoginDateInvalid() {
										removeDialog(DIALOG_WAINTING);
										// 弹出对话框确保用户进行手动登录操作
										startLoginActivity(1);
									}
								});
							} else if ("010046".equals(res.getString("ERRORCODE"))) {
								// Same handling as auto-login error 100006: tokens cleared, login
								// opened with argument 2.
								Util.clearTokenInfos(More_Parters.this);
								startLoginActivity(2);
							} else {
								errormsg = getString(R.string.more_parters_note1);
								showDialog(DIALOG_MSG_NOTE);
							}
						} else {
							errormsg = res.getString("ERRORMSG") + "(" + res.getString("ERRORCODE") + ")";
							showDialog(DIALOG_MSG_NOTE);
						}
						
					} catch (JSONException e) {
						// A reply that is not valid JSON is logged and reported to the user.
						e.printStackTrace();
						errormsg = getResources().getString(R.string.conntect_time_out);
						showDialog(DIALOG_MSG_NOTE);
					}
				} else {
					errormsg = getResources().getString(R.string.conntect_time_out);
					showDialog(DIALOG_MSG_NOTE);
				}
                super.onPostExecute(rst);
            }

            @Override
            protected void onPreExecute() {
                // Set before showDialog because the waiting dialog takes its message from
                // errormsg.
                errormsg = getString(R.string.more_parters_note2);
                showDialog(DIALOG_WAINTING);
            }
        };
		String productno = ((ApplicationVar) getApplication()).getProductno();
		String location = ((ApplicationVar) getApplication()).getLocation();
		// Trimmed and kept in the field so the result bundle sends the same keyword that was
		// searched.
		keyWord = edt.getText().toString().trim();
		// Start record 0 asks for the first page.
		task.execute(productno, location, "0", keyWord);
    }

    /**
     * 判断是否第一次启动应用
     */
    private boolean isFirstLogin() {
        // A missing key counts as first start.
        return pref.getBoolean(IS_FIRST_LOGIN, true);

    }

    /**
     * Updates the button label and saves both codes; commit writes synchronously before returning.
     */
    public void SaveData() {
        if(Util.isCityOnly(provinceCode)){
        	location_note.setText(provinceName);
        }else{
        	location_note.setText(provinceName + " " + cityName);
        }
        SharedPreferences.Editor e = pref.edit();
        e.putString(PROVICE_CODE, provinceCode);
        e.putString(CITY_CODE, cityCode);
        e.commit();
    }

    void ShowDialogCity(String provinceCode1) {
        // Cities are reloaded for the chosen province so that the index picked in the dialog maps
        // into this list.
        cities = readdb.getCity(provinceCode1);
        AlertDialog.Builder b = new AlertDialog.Builder(this)
                .setTitle(R.string.select_location)
                .setSingleChoiceItems(readdb.getCitysName(provinceCode1), cityPosition,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                cityPosition = which;
                                cityCode = cities.get(which).code;
                            	// Same fixed names for 152300 and 152700 as in SetLocation.
                            	if(cityCode.equals("152300")){
                            		cityName = "通辽市";
                            	}else if(cityCode.equals("152700")){
                            		cityName = "鄂尔多斯市";
                            	}else{
                            		cityName = cities.get(which).location;
                            	}
                                Log.i("life", cityCode + "==" + cityName);
                                dialog.dismiss();
                                firstIn = true;
                                SaveData();
                            }
                        });

        b.create().show();
    }

    /**
     * Uses readdb and provinces, which only SetLocation fills, so it needs a prior SetLocation
     * call.
     */
    void ShowDialogProvice() {
        AlertDialog.Builder b = new AlertDialog.Builder(this)
                .setTitle(R.string.select_location)
                .setSingleChoiceItems(readdb.getProvincesName(), provicePosition,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                provicePosition = which;
                                provinceCode = provinces.get(which).code;
                                provinceName = provinces.get(which).location;
                                Log.i("life", provinceCode + "==" + provinceName);
                                dialog.dismiss();
                                // City-only provinces take the province code as cityCode and are
                                // saved at once; other provinces open the city dialog, and nothing
                                // is saved until a city is picked.
                                if(Util.isCityOnly(provinceCode)){
                                	cityCode = provinceCode;
                                	firstIn = true;
                                	SaveData();
                                }else{
                                	ShowDialogCity(provinceCode);
                                }
                            }
                        });
        b.create().show();
    }

    @Override
    protected void handleHasLogin() {

        // Region fields are loaded here, but the button label is not updated.
        super.handleHasLogin();
        SetLocation();
    }

    @Override
    protected void loginDialogCancel() {
        // Cancelling or failing login closes this screen.
        super.loginDialogCancel();
        finish();
    }


    @Override
    protected void loginFailed() {
        super.loginFailed();
        finish();
    }

    @Override
    protected void loginSucessNormal() {
        super.loginSucessNormal();
        // After login the region is loaded and the label follows the same rule as SaveData.
        SetLocation();
        location_note.setText(Util.isCityOnly(provinceCode) ? provinceName : provinceName + " " + cityName);
        new CustomToast(this, getResources().getString(R.string.login_sucess)).show();
    }

    @Override
    protected void loginSucessSession() {
        super.loginSucessSession();
        SetLocation();
        location_note.setText(Util.isCityOnly(provinceCode) ? provinceName : provinceName + " " + cityName);
        new CustomToast(this, getResources().getString(R.string.login_sucess)).show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 选择地区
            case R.id.more_change_location:
                ShowDialogProvice();
                break;
            case R.id.check_record_btn:
                getParters();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_partersactivity);
        // These fields feed the bundle built after a successful search.
        productno = ((ApplicationVar) getApplication()).getProductno();
        location = ((ApplicationVar) getApplication()).getLocation();
        location_note = (Button) findViewById(R.id.more_change_location);
        location_note.setOnClickListener(this);
        // Shows the region SetLocation read when already logged in, else the default until login.
        location_note.setText(provinceName + " " + cityName);
        Button check = (Button) findViewById(R.id.check_record_btn);
        check.setOnClickListener(this);
        edt = (EditText) findViewById(R.id.more_parters_keys);
        firstIn = false;
    }

    @Override
    protected Dialog onCreateDialog(int dialogId) {
        Dialog dialog;
        switch (dialogId) {
            // Dialog instances are cached per id, and each path calls removeDialog before the next
            // show, so a new dialog is built with the current errormsg.
            case DIALOG_WAINTING: {
                LoadingProgressDialog.Builder customBuilder = new LoadingProgressDialog.Builder(this);
                customBuilder.setTitle(getString(R.string.note)).setMessage(errormsg);
                dialog = customBuilder.create();
                break;
            }

            // Confirming this dialog also closes the screen; DIALOG_MSG_NOTE only dismisses
            // itself.
            case DIALOG_INFO_FAIL: {
                CustomDialog.Builder customBuilder = new CustomDialog.Builder(this);
                customBuilder.setTitle(getString(R.string.note)).setMessage(errormsg)
                        .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                removeDialog(DIALOG_INFO_FAIL);
                                finish();
                            }
                        }).setCancel(true);
                dialog = customBuilder.create();
                break;
            }

            case DIALOG_MSG_NOTE: {
                CustomDialog.Builder customBuilder = new CustomDialog.Builder(this);
                customBuilder.setTitle(getString(R.string.note)).setMessage(errormsg)
                        .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                removeDialog(DIALOG_MSG_NOTE);
                            }
                        }).setCancel(true);
                dialog = customBuilder.create();
                break;
            }
            default:
                dialog =  super.onCreateDialog(dialogId);
                break;
        }
        return dialog;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling a running task means its onPostExecute is not called, so no dialog or
        // activity start follows after destruction.
        if (task != null && task.getStatus() == AsyncTask.Status.RUNNING) {
            task.cancel(true);
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        // TCAgent is told of each pause and resume of this screen.
        TCAgent.onPause(this);

    }
    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onResume(this);
    }
}
