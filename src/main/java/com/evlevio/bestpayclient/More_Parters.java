/*
 * Merchant search screen with a province/city location picker. loadLocationSettings opens the
 * location database and reads the saved codes from SharedPreferences. It then resolves list
 * indexes and display names for those codes. refreshLocationLabel writes the names to the location
 * button and saves the codes back. BestPayParentActivity's login callbacks drive this: success and
 * cancel load settings and refresh the label, failure and denial finish the screen, and
 * already-logged-in only loads settings. The search button starts SearchRecordTask with the
 * trimmed keyword.
 */
package com.evlevio.bestpayclient;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.evlevio.bestpayclient.db.City;
import com.evlevio.bestpayclient.db.LocationDbHelper;
import com.evlevio.bestpayclient.db.Province;
import com.evlevio.bestpayclient.util.AppUtils;
import com.evlevio.bestpayclient.util.ApplicationVar;
import com.evlevio.bestpayclient.view.AlertDialogBuilder;
import com.evlevio.bestpayclient.view.LoadingDialogBuilder;
import com.evlevio.bestpayclient.view.MessageToast;

import java.util.ArrayList;

/**
 * 商户查询页面
 * 
 * 
 */
public class More_Parters extends BestPayParentActivity implements
		View.OnClickListener {

	/**
	 * onCreate fills appSecret from getAppId and appKey from getUniqueId. searchRecords uses its
	 * own locals instead.
	 */
	String appKey;
	String appSecret;
	ArrayList provinceList;
	ArrayList cityList;
	/**
	 * These defaults give the button text set in onCreate, "重庆市 重庆", until settings are loaded.
	 */
	String provinceCode = "500000";
	String cityCode = "500000";
	String provinceName = "重庆市";
	String cityName = "重庆";
	Button locationButton;
	private SharedPreferences prefs;
	/**
	 * Preference flag that defaults to true. The first loadLocationSettings stores false.
	 */
	private final String firstLoginKey = "isfirstloginlmn";
	private final String provinceCodeKey = "provicecode";
	private final String cityCodeKey = "citycode";

	EditText keywordInput;
	LocationDbHelper locationDb;
	/**
	 * Preselected rows in the choice dialogs. If no code matches, each keeps its previous value, 0
	 * at first.
	 */
	int provinceIndex;
	int cityIndex;
	Boolean loadingFlag;
	AsyncTask searchTask;
	String searchKeyword;

	private final int infoDialogId = 1;
	private final int confirmDialogId = 2;
	private final int retryDialogId = 3;
	private final int locationDialogId = 7;

	/**
	 * Message text read by dialogs 1 to 3. Set it before their first show, since each dialog is
	 * built once.
	 */
	String dialogMessage;

	/**
	 * 加载位置设置
	 */
	private void loadLocationSettings() {
		prefs = PreferenceManager.getDefaultSharedPreferences(this);

		// loadLocationSettings can run again from later login callbacks, so the helper from an
		// earlier run is closed first.
		if (locationDb != null) {
			locationDb.close();
		}
		locationDb = new LocationDbHelper(this);
		locationDb.importDatabase("location.db");
		// 覆盖全国数据库
		locationDb.importDatabase("location1.db");
		// Opened only after both imports have finished.
		locationDb.open();

		provinceList = new ArrayList();
		this.provinceList = locationDb.getProvinces();

		boolean isFirstLogin = prefs.getBoolean(firstLoginKey, true);
		// 是第一次登陆
		if (isFirstLogin) {

			Log.d("lmn", "isFirstLogin");
			// On first run both codes become "999999" and are saved together with the flag in one
			// commit.
			this.provinceCode = "999999";
			this.cityCode = "999999";

			// 保存信息
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean(firstLoginKey, false);
			editor.putString(provinceCodeKey, provinceCode);
			editor.putString(cityCodeKey, cityCode);

			editor.commit();
		} else {

			Log.d("lmn", "not  FirstLogin");
			// The "110000" defaults apply only when the flag is already false but a code is
			// missing.
			this.provinceCode = prefs.getString(provinceCodeKey, "110000");
			this.cityCode = prefs.getString(cityCodeKey, "110000");

		}

		this.cityList = new ArrayList();
		// Cities come from the saved province, so cityIndex indexes into that province's list.
		this.cityList = locationDb.getCities(provinceCode);

		// The first match sets provinceIndex. The loop below repeats the same test to set
		// provinceName.
		for (int i = 0; i < provinceList.size(); i++) {
			if (((Province) this.provinceList.get(i)).code
					.equals(this.provinceCode)) {
				this.provinceIndex = i;
				break;
			}
		}
		for (int i = 0; i < cityList.size(); i++) {
			if (((City) this.cityList.get(i)).code.equals(this.cityCode)) {
				this.cityIndex = i;
				break;
			}
		}
		for (int i = 0; i < provinceList.size(); i++) {
			if (((Province) this.provinceList.get(i)).code
					.equals(this.provinceCode)) {
				this.provinceName = ((Province) this.provinceList.get(i)).name;
				break;
			}
		}

		// For codes AppUtils treats as province-only, cityName is emptied and the label shows the
		// province alone.
		if (!AppUtils.isProvinceOnly(this.provinceCode)) {
			for (int i = 0; i < cityList.size(); i++) {
				if (((City) this.cityList.get(i)).code.equals(this.cityCode)) {

					// These two city codes get fixed display names instead of the database name.
					// Each return only ends the loop, as nothing follows it. If no city matches,
					// cityName keeps its earlier value.
					if (this.cityCode.equals("152300")) {
						this.cityName = "通辽市";
						return;
					}

					if (this.cityCode.equals("152700")) {
						this.cityName = "鄂尔多斯市";
						return;
					}

					this.cityName = ((City) this.cityList.get(i)).name;
					return;
				}
			}
		} else {
			this.cityName = "";
		}

	}

	/**
	 * 检索商户记录
	 */
	final void searchRecords() {
		this.searchTask = new SearchRecordTask(this);
		String appKey = ((ApplicationVar) this.getApplication())
				.getAppId();
		String appSecret = ((ApplicationVar) this.getApplication())
				.getUniqueId();
		// The keyword is trimmed, and an empty string is still sent.
		this.searchKeyword = keywordInput.getText().toString().trim();
		// Order is app id, unique id, "0", keyword.
		this.searchTask.execute(new String[] { appKey, appSecret, "0",
				searchKeyword });
	}

	/**
	 * 当客户端成功登录时的行为
	 */
	@Override
	final void onLoginSucceeded() {
		super.onLoginSucceeded();

		// Settings must load first, because refreshLocationLabel reads the names and the prefs
		// field set there.
		this.loadLocationSettings();
		this.refreshLocationLabel();
		new MessageToast(this, getResources().getString(R.string.login_sucess))
				.show();
	}

	/**
	 * 显示城市选择层
	 * 
	 * @param code
	 *            - 省编码
	 */
	final void showCityDialog(String code) {
		// cityList is replaced by the chosen province's cities, and the dialog preselects the
		// current cityIndex.
		this.cityList = this.locationDb.getCities(code);
		AlertDialog.Builder citySelector = new AlertDialog.Builder(this);
		citySelector
				.setTitle(R.string.select_location)
				.setSingleChoiceItems(this.locationDb.getCityNames(code), this.cityIndex,
						new CitySelectListener(this));
		citySelector.create().show();
	}

	/**
	 * 当客户端取消登录时的行为
	 */
	@Override
	final void onLoginCancelled() {
		super.onLoginCancelled();
		this.loadLocationSettings();
		this.refreshLocationLabel();
		new MessageToast(this, getResources().getString(R.string.login_sucess))
				.show();
	}

	/**
	 * 当客户端登录失败时的行为
	 */
	@Override
	final void onLoginFailed() {
		super.onLoginFailed();
		// A failed login closes the screen.
		this.finish();
	}

	/**
	 * 当客户端登录被拒绝时的行为
	 */
	@Override
	final void onLoginDenied() {
		super.onLoginDenied();
		this.finish();
	}

	/**
	 * 当客户端已登录时的行为
	 */
	@Override
	final void onAlreadyLoggedIn() {
		super.onAlreadyLoggedIn();

		// The label is not refreshed here, so the button keeps its onCreate text until
		// refreshLocationLabel runs.
		this.loadLocationSettings();
	}

	/**
	 * 刷新位置显示
	 */
	public final void refreshLocationLabel() {
		// For example, provinceName "重庆市" and cityName "重庆" give "重庆市 重庆". Each call also saves
		// both codes.
		if (AppUtils.isProvinceOnly(this.provinceCode)) {
			this.locationButton.setText(this.provinceName);
		} else {
			this.locationButton.setText(this.provinceName + " " + this.cityName);
		}

		// 保存信息
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(provinceCodeKey, provinceCode);
		editor.putString(cityCodeKey, cityCode);

		editor.commit();
	}

	/**
	 * 组件事件处理
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.more_change_location:
			// 修改位置(新的)
			final AlertDialog.Builder builder = new AlertDialog.Builder(this);
			// Needs locationDb, so the picker works only after loadLocationSettings has run from a
			// login callback.
			builder.setTitle(R.string.select_location).setSingleChoiceItems(
					this.locationDb.getProvinceNames(), this.provinceIndex,
					new ProvinceSelectListener(this));
			builder.create().show();
			break;
		case R.id.check_record_btn:
			// 检索符合条件的商户信息
			searchRecords();
			break;
		}
	}

	/**
	 * 创建Activity
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_partersactivity);

		this.appSecret = ((ApplicationVar) this.getApplication())
				.getAppId();
		this.appKey = ((ApplicationVar) this.getApplication())
				.getUniqueId();

		// 加载位置组件
		this.locationButton = (Button) this
				.findViewById(R.id.more_change_location);
		this.locationButton.setOnClickListener(this);
		this.locationButton.setText(this.provinceName + " " + this.cityName);

		Button searchButton = (Button) this.findViewById(R.id.check_record_btn);
		searchButton.setOnClickListener(this);

		keywordInput = (EditText) this.findViewById(R.id.more_parters_keys);

		this.loadingFlag = false;

	}

	/**
	 * 创建一个弹出层
	 * 
	 * @param id
	 *            弹出层id
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		LoadingDialogBuilder infoDialogBuilder;
		AlertDialogBuilder confirmDialogBuilder;
		AlertDialogBuilder retryDialogBuilder;
		Dialog dialog;
		switch (id) {
		// Built with LoadingDialogBuilder and no button.
		case infoDialogId:
			infoDialogBuilder = new LoadingDialogBuilder(this);
			infoDialogBuilder.setTitle(this.getString(R.string.note))
					.setMessage(this.dialogMessage);
			dialog = infoDialogBuilder.create();
			break;
		// The OK button goes to LocationConfirmListener, and the dialog can be cancelled.
		case confirmDialogId:
			confirmDialogBuilder = new AlertDialogBuilder(this);
			confirmDialogBuilder.setTitle(this.getString(R.string.note))
					.setMessage(this.dialogMessage)
					.setPositiveButton(R.string.sure, new LocationConfirmListener(this))
					.setCancelable(true);
			dialog = confirmDialogBuilder.create();
			break;
		// The OK button goes to LocationRetryListener.
		case retryDialogId:
			retryDialogBuilder = new AlertDialogBuilder(this);
			retryDialogBuilder.setTitle(this.getString(R.string.note))
					.setMessage(this.dialogMessage)
					.setPositiveButton(R.string.sure, new LocationRetryListener(this)).setCancelable(true);
			dialog = retryDialogBuilder.create();
			break;
		default:
			// Other ids, including locationDialogId, fall through to the parent activity.
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}

	/**
	 * 当Activity被销毁时
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A running search is cancelled and the location database closed when the activity is destroyed.
		if (this.searchTask != null
				&& this.searchTask.getStatus() == AsyncTask.Status.RUNNING) {
			this.searchTask.cancel(true);
		}
		if (this.locationDb != null) {
			this.locationDb.close();
		}
	}
}
