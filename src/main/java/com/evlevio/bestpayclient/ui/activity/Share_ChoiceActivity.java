/*
 * Shows a dialog-style list of share targets and sends text, an image or a web page, chosen by the
 * SHARE_MODE extra, to the platform the user picks. onCreate reads the share fields from the
 * launching intent's extras, filling in defaults where they are missing. It creates the QQ clients
 * and then calls setView, initData and setListener in that order, because initData fills the
 * ListView that setView looks up. Tapping a row only records its tag in currentTag; the confirm
 * button passes that tag to share, which sets shareObj and dispatches to a per-platform method
 * that builds the SDK request and, on most paths, finishes the activity. Images are downsampled
 * from a file or asset path by getSmallBitmap and its helpers, and tencentWeibo sends show a
 * static progress dialog that TQQApiListener callbacks dismiss.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evlevio.log.Logger;
import com.evlevio.bestpayclient.ApplicationVar;
import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.dal.bean.ShareBean;
import com.evlevio.bestpayclient.ui.view.ShareAppAdapter;
import com.evlevio.bestpayclient.util.Log;
import com.evlevio.bestpayclient.util.Util;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.a.i;
import com.sina.weibo.sdk.api.a.j;
import com.sina.weibo.sdk.api.a.l;
import com.sina.weibo.sdk.api.h;
import com.tencent.connect.a_2;
import com.tencent.connect.auth.r;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXTextObject;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tencent.mm.sdk.openapi.e;
import com.tencent.mm.sdk.openapi.n;
import com.tendcloud.tenddata.TCAgent;

import im.yixin.sdk.api.YXImageMessageData;
import im.yixin.sdk.api.YXMessage;
import im.yixin.sdk.api.YXTextMessageData;
import im.yixin.sdk.api.YXWebPageMessageData;
import im.yixin.sdk.api.c_2;
import im.yixin.sdk.api.f;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 选择分享界面
 */
@SuppressLint("NewApi")
public class Share_ChoiceActivity extends Activity implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	/*信息分享模式：文字*/
	private final int SHARE_MODE_TEXT = 101;
	/*信息分享模式：图片*/
	private final	int SHARE_MODE_PICTURE = 102;
	/*信息分享模式：网页*/
	private final int SHARE_MODE_WEBPAGE = 103;
	private static final String TAG = "ShareChoiceActivity";

	/**1.分享到易信朋友圈*/
	private final static int SHARE_2_YIXIN_OF_CIRCLE 	= 120201;
	/**2.分享到易信好友*/
	private final static int SHARE_2_YIXIN_OF_FRIEND 	= 120202;
    /**3.分享到其它*/
	private final static int SHARE_2_OTHER 				= 120203;
	/**4.分享到微信朋友圈*/
	private final static int SHARE_2_WEIXIN_OF_CIRCLE = 120204;
    /**5.分享到微信好友*/
	private final static int SHARE_2_WEIXIN_OF_FRIEND = 120205;
	/**7.分享到QQ空间*/
	private final static int SHARE_2_QZONE 				= 120207;
	/**8.分享到QQ好友*/
	private final static int SHARE_2_QQ_FRIEND 			= 120208;
	 /**9.分享到新浪微博*/
	private final static int SHARE_2_SINA_OF_MICROBLOG = 120209;
	/**微信分享，图片大小*/
	private static final int THUMB_SIZE = 150;
	/* 进度显示 */
	private static Dialog mProgressDialog;
	static Toast mToast;
	/* 确定、取消按钮 */
	private TextView tv_sure, tv_cancel;
	/* 需要分享的内容 */
	private String shareContent, shareTitle, shareWebIcePath,
			shareDescription, sharePicWebUrl;
	/* 分享模式（目前有文字、图片、网页） */
	int shareMode;
	/* 已安装app，选择分享接口 list */
	List<ResolveInfo> apps;
	/**
	 * Set in onCreate before initData; getAppToSupportShare queries it and the text-mode adapter
	 * receives it.
	 */
	PackageManager pm;
	Bundle extras;
	/* 列表展示 */
	private ListView lvShare;
	/**
	 * Obtained in onCreate; addCustomizeShare2Footer inflates rows with it, so it must be set
	 * before setData runs.
	 */
	private LayoutInflater mInflater;
	/* 适配器 */
	private ShareAppAdapter appAdapter;
	/**
	 * Static, so it is shared by every instance; getAppToSupportShare replaces it on each call and
	 * share2other consumes it.
	 */
	private static List<Intent> targetedShareIntents; // 那些支持分享的app
	/* 分享对象 */
	private int shareObj;
	/* 分享类型标识 */
	private int shareAppType;
	/* YiXin */
	private c_2 iyx_api;
	/* WeiXin */
	private e iwx_api;
	/* 是否第一次分享到新浪微博 */
	private static final String IS_FRIST_SHARE_SINA = "isFristShareSina";

	/**
	 * Created only in the Weibo branch of share, so share2sinaMicroBlogPlatform and both send
	 * methods depend on that branch running first.
	 */
	private i sinaWeiboShareAPI;
	com.tencent.tauth.c_2 tencent;
	/**
	 * Created in onCreate; ready and updateUserInfo both check it for null before use.
	 */
	r mQQAuth;
	private a_2 mInfo;


	/**
	 * mHandler is created here rather than in onCreate; a no-argument Handler binds to the looper
	 * of the constructing thread, which for an activity the framework launches is the main thread.
	 */
	public Share_ChoiceActivity() {
		mHandler = new Handler() {
		};
	}

	/** 添加自定义发布项 */
	private View addCustomizeShare2Footer(Drawable icon, String pName,
			int shareObj) {
		// Inflated with a null root, so the row takes no layout params from a parent; a null icon
		// leaves both the image and the name as inflated.
		View view = mInflater.inflate(R.layout.share2app_item, null, false);
		ImageView imv_share_app_icon = (ImageView) view
				.findViewById(R.id.imv_share_app_ice);
		if (icon != null) {
			imv_share_app_icon.setImageDrawable(icon);
		}
		TextView tv_share_app_name = (TextView) view
				.findViewById(R.id.tv_share_app_name);
		if (icon != null) {
			tv_share_app_name.setText(pName);
		}
		return view;
	}

	/**
	 * 用户发起请求时的唯一标识符，以便请求和回应的消息可以对应，传递时间作为默认值
	 */
	private String buildTransaction(final String type) {
		// The id is the type followed by the millisecond clock, e.g. type "img" at clock 1234
		// gives "img1234"; a null type yields the digits alone, and two calls in one millisecond
		// with the same type give the same id.
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}

	/** 判断是否安装了指定的应用 */
	private boolean checkAPP(Context context, String xxxPackageName) {
		// A null or empty package name counts as not installed. GET_UNINSTALLED_PACKAGES lets the
		// lookup also match an app that was removed but kept its data, so such an app counts as
		// present.
		if (xxxPackageName != null && !"".equals((xxxPackageName))) {
			PackageManager pm = context.getPackageManager();
			try {
				pm.getApplicationInfo(xxxPackageName,
						PackageManager.GET_UNINSTALLED_PACKAGES);
				return true;
			} catch (PackageManager.NameNotFoundException e) {
			}
		}
		return false;
	}
	final void dismissDialog() {
		// mProgressDialog is static, so this dismisses whichever dialog the last instance showed;
		// clearing the field makes a second call do nothing.
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
	}

	/*分享到 QQ 好友*/
	private void doShareToQQ(final Bundle params) {
		// The background thread only posts back to the UI thread, so the SDK call with the bundle
		// and a new ShareUiListener runs on the main thread, after the finish() that
		// share2QQFriend requests right after this returns.
		new Thread(new Runnable() {
			@Override
			public void run() {
				Share_ChoiceActivity.this.runOnUiThread(new Runnable() {
					public void run() {
						tencent.a(Share_ChoiceActivity.this, params,
								new ShareUiListener());
					}
				});
			}
		}).start();
	}
	/*分享到 QZone*/
	private void doShareToQzone(final Bundle params) {
		// Same posting pattern as doShareToQQ, but the bundle goes to the client's b method;
		// share2QZonePlatform also requests finish() right after.
		new Thread(new Runnable() {
			@Override
			public void run() {
				Share_ChoiceActivity.this.runOnUiThread(new Runnable() {
					public void run() {
						tencent.b(Share_ChoiceActivity.this, params,
								new ShareUiListener());
					}
				});
			}
		}).start();
	}
	/**
	 * 获取支持分享的app集合：QQ、QQ空间保留在列表中，
	 * 其余应用从列表中移除，除微博、微信、易信外都加入“分享到其它”的选择
	 */
	private List<ResolveInfo> getAppToSupportShare() {
		// Rebuilds the static targetedShareIntents and returns the ACTION_SEND text/plain handlers
		// left after filtering, sorted by label; pm must already be set, as onCreate does before
		// initData.
		Intent shareIntent = new Intent(Intent.ACTION_SEND, null);
		shareIntent.setType("text/plain");
		// 得到支持分享的app集合
		List<ResolveInfo> resInfo = pm.queryIntentActivities(shareIntent, 0);
		targetedShareIntents = new ArrayList<Intent>();
		for (int i = 0; i < resInfo.size(); i++) {
			ResolveInfo ri = resInfo.get(i);
			// Entries from the two QQ packages stay in resInfo; every other entry is removed
			// below, and only those outside the four excluded packages also get an explicit intent
			// carrying shareContent for the chooser.
			if (!ri.activityInfo.packageName.equals("com.tencent.mobileqq")
					&& !ri.activityInfo.packageName.equals("com.qzone")) {
				if (!ri.activityInfo.packageName.equals("com.sina.weibo")
						&& !ri.activityInfo.packageName.equals("com.tencent.WBlog")
						&& !ri.activityInfo.packageName.equals("com.tencent.mm")
						&& !ri.activityInfo.packageName.equals("im.yixin")) {
					Intent intent = new Intent(android.content.Intent.ACTION_SEND);
					intent.setType("text/plain");
					intent.putExtra(Intent.EXTRA_TEXT, shareContent);
					intent.setPackage(ri.activityInfo.packageName);
					intent.setClassName(ri.activityInfo.packageName,
							ri.activityInfo.name);
					targetedShareIntents.add(intent);
				}
				// Removing at i shifts the next entry into slot i, so i steps back to visit it;
				// e.g. [A, mobileqq, B] removes A, re-checks slot 0, keeps mobileqq, then removes
				// B, leaving [mobileqq].
				resInfo.remove(i);
				i--; // 调整下标
			}
		}
		// DisplayNameComparator orders the kept entries by the labels pm loads for them.
		Collections.sort(resInfo, new ResolveInfo.DisplayNameComparator(pm));

		return resInfo;

	}

	private ImageObject getImageObj() {
		ImageObject imageObject = new ImageObject();
		// getSmallBitmap2Low50 falls back to the bestpayicon resource when shareWebIcePath cannot
		// be decoded, so an undecodable path still yields the app icon here.
		imageObject.b(getSmallBitmap2Low50(shareWebIcePath));
		return imageObject;
	}

	private TextObject getTextObj() {
		TextObject textObject = new TextObject();
		textObject.g = shareContent;
		return textObject;
	}

	private WebpageObject getWebpageObj() {
		WebpageObject mediaObject = new WebpageObject();
		mediaObject.c = com.sina.weibo.sdk.b.e.a();
		mediaObject.d = shareTitle;
		mediaObject.e = shareDescription;
		// The reduced bitmap is encoded to bytes by Util.bmpToByteArray and decoded again with
		// BitmapFactory before it is handed to the object's a method.
		Bitmap bmp = getSmallBitmap2Low50(shareWebIcePath);
		byte[] imageData = Util.bmpToByteArray(bmp, true);
		mediaObject.a(BitmapFactory.decodeByteArray(imageData, 0,
				imageData.length));
		mediaObject.a = sharePicWebUrl;
		mediaObject.g = "Webpage 默认文案";
		return mediaObject;
	}

	private void initData() {
		// Fills data in display order: Yixin friend, Yixin circle, WeChat friend, WeChat circle,
		// then Qzone and QQ friend in web-page mode only, then Weibo, giving 5 entries, or 7 for
		// web pages. Each tagId is a SHARE_2_* value that share switches on.
		Resources res = getResources();
		ShareBean sbYXFriend = new ShareBean();
		sbYXFriend.setDrawable(res
				.getDrawable(R.drawable.share_yixin_friend));
		sbYXFriend.setShareName(res
				.getString(R.string.share2yixin_of_friend));
		sbYXFriend.setTagId(SHARE_2_YIXIN_OF_FRIEND);
		data.add(sbYXFriend);

		ShareBean sbYXCircle = new ShareBean();
		sbYXCircle.setDrawable(res.getDrawable(R.drawable.share_yixin_friend_circle));
		sbYXCircle.setShareName(res.getString(R.string.share2yixin_of_circle));
		sbYXCircle.setTagId(SHARE_2_YIXIN_OF_CIRCLE);
		data.add(sbYXCircle);
		
		ShareBean sbWXFriend = new ShareBean();
		sbWXFriend.setDrawable(res.getDrawable(R.drawable.share_weixin_friend));
		sbWXFriend.setShareName(res.getString(R.string.share2weixin_of_friend));
		sbWXFriend.setTagId(SHARE_2_WEIXIN_OF_FRIEND);
		data.add(sbWXFriend);
		
		ShareBean sbWXCircle = new ShareBean();
		sbWXCircle.setDrawable(res.getDrawable(R.drawable.share_weixin__friend_circle));
		sbWXCircle.setShareName(res.getString(R.string.share2weixin_of_circle));
		sbWXCircle.setTagId(SHARE_2_WEIXIN_OF_CIRCLE);
		data.add(sbWXCircle);
		
		// QQ and Qzone rows are listed only for web pages; share2QQFriend and share2QZonePlatform
		// send nothing in text or picture mode.
		if (shareMode == SHARE_MODE_WEBPAGE) { 
			ShareBean sbQZone = new ShareBean();
			sbQZone.setDrawable(res.getDrawable(R.drawable.share_qzone));
			sbQZone.setShareName(res.getString(R.string.share2Qzone));
			sbQZone.setTagId(SHARE_2_QZONE);
			data.add(sbQZone);
			
			ShareBean sbQQFriend = new ShareBean();
			sbQQFriend.setDrawable(res.getDrawable(R.drawable.share_qq_friend));
			sbQQFriend.setShareName(res.getString(R.string.share2QQ_friend)); 
			sbQQFriend.setTagId(SHARE_2_QQ_FRIEND);
			data.add(sbQQFriend);
		}
		
		ShareBean sbSina = new ShareBean();
		sbSina.setDrawable(res.getDrawable(R.drawable.share_sina_microblog));
		sbSina.setShareName(res.getString(R.string.share2sina_of_microblog));
		sbSina.setTagId(SHARE_2_SINA_OF_MICROBLOG);
		data.add(sbSina);
		// The "other" entry goes into shareOtherData, a separate list passed to the adapter, not
		// into data, so it does not change the data.size() offset used by share2systemApp.
		if (shareMode == SHARE_MODE_TEXT) {
			ShareBean sbOther = new ShareBean();
			sbOther.setDrawable(res.getDrawable(R.drawable.share2open_platform_other));
			sbOther.setShareName(res.getString(R.string.share2other));
			sbOther.setTagId(SHARE_2_OTHER);
			shareOtherData.add(sbOther);
		}
		// Only text mode queries installed share targets; otherwise the apps field is an empty
		// list and the adapter gets null for the PackageManager, the app list and the other-data
		// list.
		if (shareMode == SHARE_MODE_TEXT) {
			apps = getAppToSupportShare();
			appAdapter = new ShareAppAdapter(Share_ChoiceActivity.this, pm,
					apps, data, shareOtherData);
			lvShare.setAdapter(appAdapter);
		} else {
			apps = new ArrayList<ResolveInfo>();
			appAdapter = new ShareAppAdapter(Share_ChoiceActivity.this,
					null, null, data, null);
			lvShare.setAdapter(appAdapter);
		}
	}
	private void onQQAuthLogin() {
		// The listener chains to updateUserInfo once login completes; errors are toasted and
		// logged at error level, and cancel is ignored.
		com.tencent.tauth.c listener = new com.tencent.tauth.c() {
			@Override
			public void onComplete(Object response) {
				updateUserInfo();
			}	
			@Override
			public void onError(com.tencent.tauth.b e) {
				toastMessage(Share_ChoiceActivity.this, "onError: " + e.b, "e");
			}	
			@Override
			public void onCancel() {
			}
		};
		tencent.a(this, "all", listener, "10000144", "10000144", "xxxx");
    }

  //判断腾讯QQ是否准备好了
 	private boolean ready(Context context) {
 		// Returns false without a toast when mQQAuth is null; otherwise it needs both mQQAuth.b()
 		// and a non-null a().d(), and toasts a hint when either fails.
 		boolean ready = false;
 		if (mQQAuth != null) {
 			ready = mQQAuth.b() && mQQAuth.a().d() != null;
 			if (!ready)
 				Toast.makeText(context, "login and get openId first, please!",
 						Toast.LENGTH_SHORT).show();
 		}
 		return ready;
 	}
	private void send2SinaMultiMessage(int shareMode) {
		com.sina.weibo.sdk.api.i multiMessage = new com.sina.weibo.sdk.api.i();
		// Text mode fills only field a, picture mode only field b, and web-page mode fills a, b
		// and c, so one request carries text, image and page together; any other mode throws
		// IllegalArgumentException.
		switch (shareMode) {
		case SHARE_MODE_TEXT:
			multiMessage.a = getTextObj();
			break;
		case SHARE_MODE_PICTURE:
			multiMessage.b = getImageObj();
			break;
		case SHARE_MODE_WEBPAGE:
			multiMessage.a = getTextObj();
			multiMessage.b = getImageObj();
			multiMessage.c = getWebpageObj();
			break;
		default:
			throw new IllegalArgumentException("Argument is exception");
		}

		l request = new l();

		// 用transaction唯一标识一个请求
		request.a = String.valueOf(System.currentTimeMillis());
		request.b = multiMessage;

		// 发送请求消息到微博，唤起微博分享界面
		try {
			// Exceptions thrown while sending are caught and shown as an error-level toast; this
			// method leaves the activity open.
			sinaWeiboShareAPI.a(request);
		} catch (Exception e) {
			toastMessage(Share_ChoiceActivity.this, "onError: " + e.getMessage(), "e");
		}
	}

	/*
	 * 微博，当所要分享的内容仅限于文字、图片、网页中的一种时，使用单条消息来分享。
	 */
	private void send2SinaSingleMessage(int shareMode) {
		// Single-object form: exactly one of the three objects goes into field a, matching the
		// mode; any other mode throws IllegalArgumentException.
		h message = new h();
		switch (shareMode) {
		case SHARE_MODE_TEXT: 
			message.a = getTextObj();
			break;
		case SHARE_MODE_PICTURE:
			message.a = getImageObj();
			break;
		case SHARE_MODE_WEBPAGE:
			message.a = getWebpageObj();
			break;
		default:
			throw new IllegalArgumentException("Argument is exception");
		}

		j request = new j();

		// 用transaction唯一标识一个请求
		request.a = String.valueOf(System.currentTimeMillis());
		request.b = message;

		// 发送请求消息到微博，唤起微博分享界面
		sinaWeiboShareAPI.a(request);
		// Exceptions from the send above are not caught here, so finish() runs only when the send
		// returns normally.
		finish();
	}

	/*
	 * 分享图片到腾讯微博
	 */
	private void sendPic2TXWeibo() {
		// The progress dialog is shown after the request is issued; TQQApiListener dismisses it in
		// every one of its callbacks.
		TQQApiListener listener = new TQQApiListener("add_t", false,
				Share_ChoiceActivity.this);
		tencentWeibo.a(shareContent, sharePicWebUrl, listener);
		showProgressDialog(Share_ChoiceActivity.this, null, null);
	}
	private void sendText2TXWeibo() {
		
        // Nothing is sent and no dialog is shown unless ready returns true.
        if (ready(this)) {
			TQQApiListener listener = new TQQApiListener("add_t", false,
                    Share_ChoiceActivity.this);
			tencentWeibo.a("test add tweet", listener);
			showProgressDialog(Share_ChoiceActivity.this, null, null);
        }
	}
	/*
	 * 分享网页到腾讯微博
	 */
	private void sendWebPage2TXWeibo() {
		TQQApiListener listener = new TQQApiListener("add_t", false,
				Share_ChoiceActivity.this);
		// The text sent is the description and the page URL joined by one space, e.g. "Deal" and
		// "u" give "Deal u", with shareWebIcePath passed as the image path.
		tencentWeibo.a(shareDescription + " " + sharePicWebUrl, shareWebIcePath,
				listener);
		showProgressDialog(Share_ChoiceActivity.this, null, null);

	}

	/** 添加列表项 */
	private void setData() {
		// Builds the built-in targets as ListView header rows, plus a footer row for "other" in
		// text mode. Header and footer views are added before setAdapter, which older platform
		// versions require.
		Resources res = getResources();
		lvShare.addHeaderView(addCustomizeShare2Footer(
				res.getDrawable(R.drawable.share_weixin_friend),
				res.getString(R.string.share2weixin_of_friend),
				SHARE_2_WEIXIN_OF_FRIEND));
		lvShare.addHeaderView(addCustomizeShare2Footer(
				res.getDrawable(R.drawable.share_weixin__friend_circle),
				res.getString(R.string.share2weixin_of_circle),
				SHARE_2_WEIXIN_OF_CIRCLE));
		lvShare.addHeaderView(addCustomizeShare2Footer(
				res.getDrawable(R.drawable.share_yixin_friend),
				res.getString(R.string.share2yixin_of_friend),
				SHARE_2_YIXIN_OF_FRIEND));
		lvShare.addHeaderView(addCustomizeShare2Footer(
				res.getDrawable(R.drawable.share_yixin_friend_circle),
				res.getString(R.string.share2yixin_of_circle),
				SHARE_2_YIXIN_OF_CIRCLE));
		if (shareMode == SHARE_MODE_WEBPAGE) {
			lvShare.addHeaderView(addCustomizeShare2Footer(
					res.getDrawable(R.drawable.share_qzone),
					res.getString(R.string.share2Qzone), SHARE_2_QZONE));
			lvShare.addHeaderView(addCustomizeShare2Footer(
					res.getDrawable(R.drawable.share_qq_friend),
					res.getString(R.string.share2QQ_friend), SHARE_2_QQ_FRIEND));
		}
		lvShare.addHeaderView(addCustomizeShare2Footer(
				res.getDrawable(R.drawable.share_sina_microblog),
				res.getString(R.string.share2sina_of_microblog),
				SHARE_2_SINA_OF_MICROBLOG));
		if (shareMode == SHARE_MODE_TEXT) {
			lvShare.addFooterView(addCustomizeShare2Footer(
					res.getDrawable(R.drawable.share2open_platform_other),
					res.getString(R.string.share2other), SHARE_2_OTHER));
		}
		if (shareMode == SHARE_MODE_TEXT) {
			apps = getAppToSupportShare();
			appAdapter = new ShareAppAdapter(Share_ChoiceActivity.this, pm,
					apps, data, null);
			lvShare.setAdapter(appAdapter);
		} else {
			apps = new ArrayList<ResolveInfo>();
			appAdapter = new ShareAppAdapter(Share_ChoiceActivity.this,
					null, null, data, null);
			lvShare.setAdapter(appAdapter);
		}
	}

	/** 设置监听器 */
	private void setListener() {
		lvShare.setOnItemClickListener(this);
	}

	/** 设置布局控件 */
	private void setView() {
		// The confirm and cancel buttons route to onClick; list rows are wired separately in
		// setListener, after initData.
		lvShare = (ListView) findViewById(R.id.lv_share);
		tv_sure = (TextView) findViewById(R.id.tv_sure);
		tv_cancel = (TextView) findViewById(R.id.tv_cancel);
		tv_sure.setOnClickListener(this);
		tv_cancel.setOnClickListener(this);
	}
	/**分享到 QQ 好友*/
	private void share2QQFriend() {
		// Only the QQ package is checked; Qzone sharing below checks the same package.
		if (checkAPP(this, "com.tencent.mobileqq")) {
			Bundle params = new Bundle();
			switch (shareMode) {
			case SHARE_MODE_TEXT: // 文字
			case SHARE_MODE_PICTURE:// 图片
				break;
			// Titles over 60 chars become the first 56 plus "...", 59 in all; summaries over 80
			// become 76 plus "...", 79; e.g. a 70-char title is sent as 59 chars. Both fields must
			// be non-null, which onCreate ensures when extras are present.
			case SHARE_MODE_WEBPAGE:// 网页
				/* 标题 */
				params.putString("title", shareTitle.length() > 60?shareTitle.substring(0, 56)+"...":shareTitle);
				/* 点击后跳转的链接 */
				params.putString("targetUrl", sharePicWebUrl);
				/* 分享时显示的摘要 */
				params.putString("summary", shareDescription.length() > 80?shareDescription.substring(0, 76) + "...":shareDescription);
				// imageUrl is omitted when there is no icon path, including when onCreate cleared
				// a path that resolved outside the sender's folder.
				if (shareWebIcePath != null && !shareWebIcePath.equals("")) {
					params.putString("imageUrl", shareWebIcePath);
				}
				/* 应用名称 */
				params.putString("appName", getString(R.string.app_name));
				/* 分享的类型 */
				params.putInt("req_type", 1);
				params.putInt("cflag", 2);
				doShareToQQ(params);
				// Text and picture modes reach the break above without sending, toasting or
				// finishing, so only web pages close the dialog here.
				finish();
				break;
			default:
				throw new IllegalArgumentException("Argument is exception");
			}
		} else {
			Toast.makeText(Share_ChoiceActivity.this,
					getResources().getString(R.string.share_uninstalled_qq_app),
					Toast.LENGTH_SHORT).show();
		}
	}
	/**分享到 QQ 空间*/
	private void share2QZonePlatform(int shareMode) {
		// Needs the QQ app, not a separate Qzone app; without it a toast is shown and the dialog
		// stays open.
		if (checkAPP(this, "com.tencent.mobileqq")) {
			switch (shareMode) {
			case SHARE_MODE_TEXT: // 文字
			case SHARE_MODE_PICTURE:// 图片
				break;
			case SHARE_MODE_WEBPAGE:// 网页
				// Qzone limits are wider: titles over 200 chars become 196 plus "...", summaries
				// over 600 become 596 plus "..."; e.g. a 250-char title is sent as 199 chars.
				String title = shareTitle.length() > 200?shareTitle.substring(0,196)+"...":shareTitle;
				String summary = shareDescription.length() > 600?shareDescription.substring(0,596)+"...":shareDescription;
				
				final Bundle qZoneShareParams = new Bundle();  
				qZoneShareParams.putInt("req_type", 1);  

				/* 分享的标题 */
				qZoneShareParams.putString("title", title);  
				/* 分享的消息摘要 */
				qZoneShareParams.putString("summary", summary);  
				/* 需要跳转的链接 */
				qZoneShareParams.putString("targetUrl", sharePicWebUrl); 
				/* 分享的图片, 以ArrayList<String>的类型传入 */
				ArrayList<String> imgPaths = new ArrayList<String>();
				if (shareWebIcePath != null && !shareWebIcePath.equals("")) {
					imgPaths.add(shareWebIcePath);
				}
				// imageUrl is put as a string list in every case, empty when there is no icon
				// path.
				qZoneShareParams.putStringArrayList("imageUrl", imgPaths); 

				doShareToQzone(qZoneShareParams);
				finish();
				break;

			default:
				throw new IllegalArgumentException("Argument is exception");
			}

		} else {
			Toast.makeText(
					Share_ChoiceActivity.this,
					getResources().getString(R.string.share_uninstalled_qq_zone),
					Toast.LENGTH_SHORT).show();
		}

	}
	/** 分享到其它应用 */
	@SuppressLint("InlinedApi")
	private void share2other(final List<Intent> targetedShareIntents2) {
		// Reads the static targetedShareIntents, filled by getAppToSupportShare in text mode; it
		// is empty when every ACTION_SEND handler was in one of the excluded or kept packages.
		if (targetedShareIntents.isEmpty()) {
			Toast.makeText(Share_ChoiceActivity.this,
					"can not found the target activity",
					Toast.LENGTH_SHORT).show();
			return;
		}
		// remove(0) takes the first intent out of the static list as the chooser's main target;
		// the rest are offered through EXTRA_INITIAL_INTENTS, so three intents give one main
		// target and two extra ones.
		Intent chooserIntent = Intent.createChooser(
				targetedShareIntents.remove(0),
				getResources().getString(R.string.share2other));
		if (chooserIntent == null) {
			return;
		}
		chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
				targetedShareIntents.toArray(new Parcelable[] {}));
		// The chooser starts with FLAG_ACTIVITY_NEW_TASK; share calls finish() right after this
		// returns, whether or not a chooser opened.
		chooserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			startActivity(chooserIntent);
		} catch (ActivityNotFoundException ex) {
			Toast.makeText(Share_ChoiceActivity.this,
						"can not found the target activity",
					Toast.LENGTH_SHORT).show();
			return;
		}
	}

	/** 分享到新浪微博 */
	private void share2sinaMicroBlogPlatform(int shareMode) {
		// The first branch runs when a() is false and the first-share flag is already cleared,
		// which share does before calling here; otherwise b() decides whether to send, and a false
		// b() ends in a toast.
		if (!sinaWeiboShareAPI.a()
				&& !PreferenceManager.getDefaultSharedPreferences(this).getBoolean(
						IS_FRIST_SHARE_SINA, true)) {
			sinaWeiboShareAPI.d();
		} else if (sinaWeiboShareAPI.b()) {
			int supportApi = sinaWeiboShareAPI.c();
			// The value from c() is compared with 10351: at or above it the multi-object request
			// is sent, below it the single-object one.
			if (supportApi >= 10351) {
				send2SinaMultiMessage(shareMode);
			} else {
				send2SinaSingleMessage(shareMode);
			}
		} else {
			Toast.makeText(Share_ChoiceActivity.this,
					R.string.share_weibo_not_support_api, Toast.LENGTH_SHORT)
					.show();
		}
	}

	/** 分享到系统应用 */
	private void share2systemApp( int index) {
		// The tag is offset by data.size() to index apps; e.g. with 5 data entries a tag of 6
		// selects apps.get(1), while a tag below data.size() gives a negative index and throws
		// IndexOutOfBoundsException.
		ActivityInfo activity=apps.get(index-data.size()).activityInfo;
		ComponentName cn = new ComponentName(activity.applicationInfo.packageName,
								activity.name);
		Intent intent = new Intent("android.intent.action.SEND");
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.dialog_share));
		intent.putExtra(Intent.EXTRA_TEXT, shareContent);
		// The explicit component sends the intent straight to the chosen activity without a
		// chooser; an ActivityNotFoundException is not caught here.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setComponent(cn);
		startActivity(intent);
	}

	/** 分享到腾讯微博平台 */
	final void share2tencentMicroBlogPlatform(int shareMode) {
		// Each mode issues one request through tencentWeibo; any other mode throws before finish()
		// is reached.
		switch (shareMode) {
		case SHARE_MODE_TEXT:// 文字
			sendText2TXWeibo();
			break;
		case SHARE_MODE_PICTURE:// 图片
			sendPic2TXWeibo();
			break;
		case SHARE_MODE_WEBPAGE:// 网页
			sendWebPage2TXWeibo();
			break;
		default:
			throw new IllegalArgumentException("Argument is exception");
		}
		finish();
	}

	/** 分享到微信 */
	private void share2wxPlatform(int shareMode) {
		Logger.notice(TAG, "[share2wxPlatform] shareMode = " + shareMode);
		Bitmap bmp = null;
		// The WeChat client comes from the application object; if it is null, each mode below
		// creates one with n.a and stores it in iwx_api.
		iwx_api = ((ApplicationVar) getApplication()).getWxApi();
		if (checkAPP(Share_ChoiceActivity.this, "com.tencent.mm")) {
			switch (shareMode) {
			case SHARE_MODE_TEXT:// 文字
				// 初始化一个WXTextObject对象
				if (shareContent == null || shareContent.length() == 0) {
					// Null or empty text returns at once without a toast or finish(), leaving the
					// dialog open.
					return;
				}
				WXTextObject textObj = new WXTextObject();
				textObj.text = shareContent;

				// 用WXTextObject对象初始化一个WXMediaMessage对象
				WXMediaMessage msgText = new WXMediaMessage();
				msgText.mediaObject = textObj;
				msgText.description = shareContent;

				// 构造一个Req
				com.tencent.mm.sdk.openapi.j reqText = new com.tencent.mm.sdk.openapi.j();
				reqText.a = buildTransaction("text");
				reqText.b = msgText;
				// Field c selects the target: 1 when shareObj is the WeChat circle tag set by
				// share, 0 for the friend tag; the picture and web-page branches use the same
				// rule.
				reqText.c = (shareObj == SHARE_2_WEIXIN_OF_CIRCLE) ? 1 : 0;
				if (iwx_api != null) {
					// 调用api接口发送数据到微信
					Log.d("sys", "是否支持微信开放平台：" + iwx_api.a());
					iwx_api.a(reqText);
				} else {
					iwx_api = n.a(Share_ChoiceActivity.this, "YOUR_WX_APP_ID",
							true);
					Log.d("sys", "是否支持微信开放平台：" + iwx_api.a());
					iwx_api.a(reqText);
				}
				break;
			case SHARE_MODE_PICTURE:// 图片
				// sharePicWebUrl is decoded as a local file path; an empty value or a failed
				// decode falls back to the bestpayicon resource.
				if (!sharePicWebUrl.equals("")) {
					bmp = BitmapFactory.decodeFile(sharePicWebUrl);
				} else {
					bmp = BitmapFactory.decodeResource(getResources(),
							R.drawable.bestpayicon);
				}
				if (bmp == null) {
					bmp = BitmapFactory.decodeResource(getResources(),
							R.drawable.bestpayicon);
				}
				WXImageObject imgObj = new WXImageObject(bmp);

				WXMediaMessage msgImg = new WXMediaMessage();
				msgImg.mediaObject = imgObj;

				// The thumbnail is scaled to exactly 150 by 150 pixels with filtering, so a
				// non-square image is stretched to fit.
				Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE,
						THUMB_SIZE, true);
				bmp.recycle();
				msgImg.thumbData = Util.bmpToByteArray(thumbBmp, true);

				// 构造一个Req
				com.tencent.mm.sdk.openapi.j reqImg = new com.tencent.mm.sdk.openapi.j();
				reqImg.a = buildTransaction("img");
				reqImg.b = msgImg;
				reqImg.c = (shareObj == SHARE_2_WEIXIN_OF_CIRCLE) ? 1 : 0;
				// 调用api接口发送数据到微信
				if (iwx_api != null) {
					iwx_api.a(reqImg);
				} else {
					iwx_api = n.a(Share_ChoiceActivity.this, "YOUR_WX_APP_ID",
							true);
					iwx_api.a(reqImg);
				}
				break;
			case SHARE_MODE_WEBPAGE:// 网页
				WXWebpageObject webObj = new WXWebpageObject();
				if (sharePicWebUrl == null || sharePicWebUrl.equals("")) {
					return;
				}
				webObj.webpageUrl = sharePicWebUrl;
				// A URL containing "download" anywhere is swapped for the fixed promotion page
				// address before sending.
				if(sharePicWebUrl.contains("download")){
					webObj.webpageUrl = "https://www.wallet.example/promotion/open";
				}
				WXMediaMessage msgWeb = new WXMediaMessage(webObj);
				msgWeb.title = shareTitle;
				msgWeb.description = shareDescription;
				Bitmap thumbWebBmp = null;
				// With no icon path the thumbnail is the app icon; otherwise getSmallBitmap2Low50
				// decodes it, itself falling back to that icon on failure.
				if (shareWebIcePath == null || shareWebIcePath.equals("")) {
					thumbWebBmp = BitmapFactory.decodeResource(getResources(),
							R.drawable.bestpayicon);
				} else {
					thumbWebBmp = getSmallBitmap2Low50(shareWebIcePath);
				}
				msgWeb.thumbData = Util.bmpToByteArray(thumbWebBmp, true);
				// 构造一个Req
				com.tencent.mm.sdk.openapi.j reqWeb = new com.tencent.mm.sdk.openapi.j();
				reqWeb.a = buildTransaction("webpage");
				reqWeb.b = msgWeb;
				reqWeb.c = (shareObj == SHARE_2_WEIXIN_OF_CIRCLE) ? 1 : 0;
				// 调用api接口发送数据到微信
				if (iwx_api != null) {
					iwx_api.a(reqWeb);
				} else {
					iwx_api = n.a(Share_ChoiceActivity.this, "YOUR_WX_APP_ID",
							true);
					iwx_api.a(reqWeb);
				}
				break;
			default:
				throw new IllegalArgumentException("Argument is exception");
			}
			// finish() is reached only when the app is installed and no early return fired; the
			// uninstalled case keeps the dialog open with a toast.
			finish();
		} else {
			Toast.makeText(Share_ChoiceActivity.this,
					getResources().getString(R.string.share_uninstalled_app),
					Toast.LENGTH_SHORT).show();
		}
	}

	/** 分享到易信平台 */
	private void share2yxPlatform(int shareMode) {
		// No install check is made for Yixin; the client comes from the application object and is
		// created with the app id if absent, as in share2wxPlatform.
		iyx_api = ((ApplicationVar) getApplication()).getYxApi();
		switch (shareMode) {
		case SHARE_MODE_TEXT:// 文字
			// 初始化一个YXMessage对象
			if (shareContent == null || shareContent.length() == 0) {
				return;
			}
			YXTextMessageData textObj = new YXTextMessageData();
			textObj.text = shareContent;
			// 用YXTextMessageData对象初始化一个YXMessage对象
			YXMessage msgText = new YXMessage();
			msgText.messageData = textObj;
			msgText.description = shareContent;
			// 构造一个Req
			f reqText = new f();
			reqText.a = buildTransaction("text");
			reqText.b = msgText;
			// Field c is 1 for the Yixin circle tag and 0 otherwise; the picture and web-page
			// branches use the same rule.
			reqText.c = (shareObj == SHARE_2_YIXIN_OF_CIRCLE) ? 1 : 0;
			// 调用api接口发送数据到易信
			if (iyx_api != null) {
				iyx_api.a(reqText);
			} else {
				iyx_api = im.yixin.sdk.api.h.a(Share_ChoiceActivity.this, "YOUR_YX_APP_ID");
				iyx_api.a(reqText);
			}
			break;
		case SHARE_MODE_PICTURE:// 图片
			Bitmap bmp = null;
			if (!sharePicWebUrl.equals("")) {
				bmp = BitmapFactory.decodeFile(sharePicWebUrl);
			} else {
				bmp = BitmapFactory.decodeResource(getResources(),
						R.drawable.bestpayicon);
			}

			YXImageMessageData imgObj = new YXImageMessageData(bmp);
			// 用YXImageMessageData对象初始化一个YXMessage对象
			YXMessage msgImg = new YXMessage();
			msgImg.messageData = imgObj;
			// 设置缩略图
			Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE,
					THUMB_SIZE, true);
			bmp.recycle();
			msgImg.thumbData = im.yixin.sdk.a.a_2.a(
					thumbBmp, true);
			// 构造一个Req
			f reqImg = new f();
			reqImg.a = buildTransaction("img");
			reqImg.b = msgImg;
			reqImg.c = (shareObj == SHARE_2_YIXIN_OF_CIRCLE) ? 1 : 0;
			// 调用api接口发送数据到易信
			if (iyx_api != null) {
				iyx_api.a(reqImg);
			} else {
				iyx_api = im.yixin.sdk.api.h.a(Share_ChoiceActivity.this, "YOUR_YX_APP_ID");
				iyx_api.a(reqImg);
			}
			break;
		case SHARE_MODE_WEBPAGE:// 网页
			YXWebPageMessageData webObj = new YXWebPageMessageData();
			Bitmap thumbBmp42;
			// A null or empty page URL returns without sending or finishing.
			if (sharePicWebUrl == null || sharePicWebUrl.equals("")) {
				return;
			}
			webObj.webPageUrl = sharePicWebUrl;
			// 用YXWebPageMessageData对象初始化一个YXMessage对象
			YXMessage msgWeb = new YXMessage(webObj);
			msgWeb.title = shareTitle;
			msgWeb.description = shareDescription;
			if (shareWebIcePath == null || shareWebIcePath.equals("")) {
				thumbBmp42 = BitmapFactory.decodeResource(getResources(),
						R.drawable.bestpayicon);
			} else {
				if (shareWebIcePath != null && !shareWebIcePath.equals("")) {
					thumbBmp42 = getSmallBitmap2Low50(shareWebIcePath);
				} else {
					thumbBmp42 = BitmapFactory.decodeResource(getResources(),
							R.drawable.bestpayicon);
				}
			}
			msgWeb.thumbData = Util
					.bmpToByteArray(thumbBmp42, true);
			// 构造一个Req
			f reqWeb = new f();
			reqWeb.a = buildTransaction("webpage");
			reqWeb.b = msgWeb;
			reqWeb.c = (shareObj == SHARE_2_YIXIN_OF_CIRCLE) ? 1 : 0;
			// 调用api接口发送数据到易信
			if (iyx_api != null) {
				iyx_api.a(reqWeb);
			} else {
				iyx_api = im.yixin.sdk.api.h.a(Share_ChoiceActivity.this, "YOUR_YX_APP_ID");
				iyx_api.a(reqWeb);
			}
			break;
		default:
			throw new IllegalArgumentException("Argument is exception");
		}
		// Reached after any of the three modes sends; the early returns above skip it.
		finish();
	}
	private final void showProgressDialog(Context context, String title,
			String message) {
		// Dismissing first keeps at most one static dialog alive across instances.
		dismissDialog();
		// An empty or null title or message falls back to the built-in wait texts.
		mProgressDialog = ProgressDialog.show(context,
				TextUtils.isEmpty(title) ? "请稍候" : title,
				TextUtils.isEmpty(message) ? "正在加载..." : message);
	}
	final void toastMessage(Activity activity, String msg) {
		toastMessage(activity, msg, null);
	}
	private final void toastMessage(final Activity activity, final String msg, String level) {
		// level selects the log call: "w" warns, "e" logs an error, anything else including null
		// logs at debug; the toast is posted to the UI thread so SDK callbacks on other threads
		// can call this.
		if ("w".equals(level)) {
			Log.w("sdkDemo", msg);
		}
		else if ("e".equals(level)) {
			Log.e("sdkDemo", msg);
		}
		else {
			Log.d("sdkDemo", msg);
		}
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
			}
		});
	}
    final void updateUserInfo() {
        // Runs only when mQQAuth exists and its b() returns true; each call builds a new a_2 into
        // mInfo with a fresh listener, and every outcome is toasted.
        if (mQQAuth != null && mQQAuth.b()) {
            com.tencent.tauth.c listener = new com.tencent.tauth.c() {
                @Override
                public void onError(com.tencent.tauth.b e) {
                	toastMessage(Share_ChoiceActivity.this, "onError: " + e.b, "e");
                }
                @Override
                public void onComplete(final Object response) {
                	toastMessage(Share_ChoiceActivity.this, "onComplete: " + response);
                }
                @Override
                public void onCancel() {
                	toastMessage(Share_ChoiceActivity.this, "onCancel: ");
                }         
            };
            mInfo = new a_2(this, mQQAuth.a());
            mInfo.a(listener);
        }
    }
	/** 点击分享 */
	public void share(int shareStyleTag) {
		// shareObj is set before dispatch because share2wxPlatform and share2yxPlatform read it to
		// choose friend or circle.
		switch (shareStyleTag) {
		case SHARE_2_WEIXIN_OF_FRIEND:// 分享到微信好友
			shareObj = SHARE_2_WEIXIN_OF_FRIEND;
			share2wxPlatform(shareMode);
			break;
		case SHARE_2_WEIXIN_OF_CIRCLE:// 分享到微信朋友圈
			shareObj = SHARE_2_WEIXIN_OF_CIRCLE;
			share2wxPlatform(shareMode);
			break;
		case SHARE_2_YIXIN_OF_FRIEND:// 分享到易信好友
			shareObj = SHARE_2_YIXIN_OF_FRIEND;
			share2yxPlatform(shareMode);
			break;
		case SHARE_2_YIXIN_OF_CIRCLE:// 分享到易信朋友圈
			shareObj = SHARE_2_YIXIN_OF_CIRCLE;
			share2yxPlatform(shareMode);
			break;
		case SHARE_2_SINA_OF_MICROBLOG:// 分享到新浪微博
			// A new Weibo client is created on each tap and stored in sinaWeiboShareAPI, which
			// share2sinaMicroBlogPlatform and the send methods require.
			sinaWeiboShareAPI = com.sina.weibo.sdk.api.a.r.a(Share_ChoiceActivity.this, "YOUR_WEIBO_APP_KEY");
			// On the first Weibo share d() is called and the preference is set to false with
			// commit(), so the flag is written before share2sinaMicroBlogPlatform reads it.
			if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean(
					IS_FRIST_SHARE_SINA, true)) {
				sinaWeiboShareAPI.d();
				 SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();   
				 editor.putBoolean(IS_FRIST_SHARE_SINA, false);   
				 editor.commit();
			}
			share2sinaMicroBlogPlatform(shareMode);
			break;
		case SHARE_2_QZONE: //分享 QQ 空间
			this.share2QZonePlatform(shareMode);
			break;
		case SHARE_2_QQ_FRIEND: //分享 QQ 好友
			this.share2QQFriend();
			break;
		// targetedShareIntents is built only in text mode, the same mode in which initData adds
		// the "other" entry.
		case SHARE_2_OTHER:// 分享到其它
			share2other(targetedShareIntents);
			finish();
			break;
		default:
			// Any tag that is not a SHARE_2_* value is treated as a row index into apps after the
			// data entries.
			share2systemApp(shareStyleTag);
			finish();
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_sure:
			// currentTag stays -1 until a row is clicked, so confirming with no selection does
			// nothing.
			if (currentTag > -1)
				share(currentTag);
			break;
		case R.id.tv_cancel:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature must be requested before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.share2open_platform_dialog);
		
		im.yixin.sdk.a.c_2.a(false);
		
		mInflater = (LayoutInflater) getSystemService (Context.LAYOUT_INFLATER_SERVICE);
        // The QQ clients are created before extras are read; mQQShare and tencentWeibo both take
        // mQQAuth.a(), so mQQAuth must be set first.
        tencent = com.tencent.tauth.c_2.a("YOUR_QQ_APP_ID", this.getApplicationContext());
        mQQAuth = r.a("YOUR_QQ_APP_ID", this.getApplicationContext());
        mQQShare = new com.tencent.connect.b.a_2(this, mQQAuth.a());
        tencentWeibo = new com.tencent.c.a_2(this, this.mQQAuth.a());

		// Without extras every share field stays null and shareMode stays 0, which no SHARE_MODE_*
		// case matches.
		extras = this.getIntent().getExtras();
		if (extras != null) {
			/* 需要分享的内容 */
			shareContent = extras.getString("SHARE_CONTENT");
			if (shareContent == null) {
				shareContent = getResources().getString(R.string.share_content_def);
			}
			/* 分享模式，目前有纯文字、纯图片、网页三种 */
			shareMode = extras.getInt("SHARE_MODE", 0);
			// A missing SHARE_MODE reads as 0 and becomes text mode; any other unknown value is
			// kept as given.
			if (shareMode == 0) {
				shareMode = SHARE_MODE_TEXT;
			}
			/* 分享的标题 */
			shareTitle = extras.getString("SHARE_TITLE");
			if (shareTitle == null) {
				shareTitle = getResources().getString(R.string.share_content_def);
			}
			/* 分享的描述 */
			shareDescription = extras.getString("SHARE_DESCRIPTION");
			if (shareDescription == null) {
				shareDescription = getResources().getString(R.string.share_content_def);
			}
			/* 分享的应用标识 */
			shareAppType = extras.getInt("SHARE_APP_TYPE");
			shareWebIcePath = extras.getString("SHARE_WEB_ICE_PATH");
			if (shareWebIcePath == null) {
				shareWebIcePath = "";
			}
			// A non-empty icon path is resolved against the folder of mAppLocalUri only when
			// SHARE_APP_TYPE is 1.
			if (!shareWebIcePath.equals("") && shareAppType == 1) {
				// 取得第三方应用传过来的分享图片
				String mAppLocalUri = extras.getString("mAppLocalUri");
				// 获取分享图片的目录
				String parentPath = new File(mAppLocalUri).getParent();
				// Everything before the first slash is dropped, and a path with no slash is kept
				// whole; e.g. "img/a.png" becomes "/a.png", which File(parent, child) joins under
				// parentPath.
				int start = shareWebIcePath.indexOf("/");
				shareWebIcePath = shareWebIcePath.substring(start < 0 ? 0 : start);
				File desFile = new File(parentPath, shareWebIcePath);
				File baseDir = parentPath == null ? new File("") : new File(parentPath);
				// A path whose canonical form leaves parentPath, e.g. one containing "/../..", is
				// cleared, and later code treats the empty path as having no icon.
				if (isInsideFolder(baseDir, desFile)) {
					shareWebIcePath = desFile.toString();
				} else {
					shareWebIcePath = "";
				}
			}
			/* 图片云平台url */
			sharePicWebUrl = extras.getString("SHARE_PIC_WEB_URL");
			// A missing SHARE_PIC_WEB_URL gets a fixed download page address as default.
			if (sharePicWebUrl == null) {
				sharePicWebUrl = "https://www.wallet.example/api/wallet/download";
			}
		}
		// pm must be set before initData, which passes it to getAppToSupportShare and the adapter;
		// setView must run before initData so that lvShare exists.
		pm = getPackageManager();
		setView();
		initData();
		setListener();
	}

	/** 判断目标文件是否位于指定目录之内 */
	private static boolean isInsideFolder(File base, File target) {
		try {
			// Canonical paths resolve "." and ".." and symbolic links before the comparison.
			String basePath = base.getCanonicalPath();
			String targetPath = target.getCanonicalPath();
			// The trailing separator stops a sibling with a shared prefix from matching; e.g. base
			// /a/b accepts /a/b/c.png but rejects /a/bc.png.
			String prefix = basePath.endsWith(File.separator) ? basePath
					: basePath + File.separator;
			return targetPath.equals(basePath) || targetPath.startsWith(prefix);
		} catch (IOException e) {
			// A path that cannot be canonicalized counts as outside the folder.
			return false;
		}
	}

	/**
	 * -1 means no row is selected; onItemClick sets it from the clicked row's tag.
	 */
	private int currentTag = -1;
	/**
	 * Built-in targets in display order; its size is the offset between list tags and apps indices
	 * in share2systemApp.
	 */
	private ArrayList<ShareBean> data = new ArrayList<ShareBean>();
	/**
	 * Holds the "other" entry in text mode only and stays empty otherwise.
	 */
	private ArrayList<ShareBean> shareOtherData = new ArrayList<ShareBean>();

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The row's tag must be a non-null Integer, or the cast and unboxing throw; the selection
		// is only recorded, and sending waits for the confirm button.
		currentTag = (Integer) (view.getTag());
		appAdapter.setSelection(position);
		appAdapter.notifyDataSetChanged();
	}

	public int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {
		// 源图片的高度和宽度
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;
		// Both ratios are rounded and the smaller is taken; e.g. a 1000x300 source for 400x200
		// gives width round(2.5)=3 and height round(1.5)=2, so 2. A ratio can round to 0, e.g.
		// height 50 gives round(0.25)=0, and BitmapFactory treats values below 1 as 1.
		if (height > reqHeight || width > reqWidth) {
			// 计算出实际宽高和目标宽高的比率
			final int heightRatio = Math.round((float) height
					/ (float) reqHeight);
			final int widthRatio = Math.round((float) width / (float) reqWidth);
			// 选择宽和高中最小的比率作为inSampleSize的值，这样可以保证最终图片的宽和高
			// 一定都会大于等于目标的宽和高。
			inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
		}
		return inSampleSize;
	}

	public Bitmap getSmallBitmap(String filePath) {
		Bitmap bitmap = null;
		BitmapFactory.Options options = new BitmapFactory.Options(); 
		// The first decode reads only the image bounds into options and returns null; the real
		// decode happens after inSampleSize is set.
		options.inJustDecodeBounds = true;

		File file = new File(filePath);
		InputStream is = null;
		try {
			// filePath must not be null, since new File(null) throws before the try. Paths
			// containing file:/android_asset/ are opened through the AssetManager after cutting
			// that prefix's length from the front.
			if (file.exists() || filePath.contains("file:/android_asset/")) {
				if (filePath.contains("file:/android_asset/")) {
					is = getAssets().open(
							filePath.substring("file:/android_asset/".length()));
				} else {
					is = new FileInputStream(file);
				}
				bitmap = BitmapFactory.decodeStream(is, null, options);
				// 调用上面定义的方法计算inSampleSize值
				options.inSampleSize = calculateInSampleSize(options, 400, 200);

				// calculateInSampleSize was given 400 wide by 200 high as the target box; clearing
				// inJustDecodeBounds makes the next decode return pixels.
				options.inJustDecodeBounds = false;
				Log.i("info", "options.inSampleSize=" + options.inSampleSize);
				// 使用获取到的inSampleSize值再次解析图片
				is.close();
				// The stream is reopened because the bounds pass has already consumed it.
				if (filePath.contains("file:/android_asset/")) {
					is = getAssets().open(
							filePath.substring("file:/android_asset/".length()));
				} else {
					is = new FileInputStream(file);
				}
				bitmap = BitmapFactory.decodeStream(is, null, options);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (is != null)
					is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		// Any failure while opening or decoding is printed and yields null, as does a path that is
		// neither an existing file nor an asset path.
		return bitmap;
	}

	/**
	 * 取得小图的RGB_565副本，并以逐步降低的JPEG质量试压缩到5kB以内
	 */
	public Bitmap getSmallBitmap2Low50(String filePath) {
		// A null result from getSmallBitmap is replaced by the bestpayicon resource.
		Bitmap bitmap = getSmallBitmap(filePath);
		if (bitmap == null) {
			bitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.bestpayicon);
		}
		// copy makes a mutable RGB_565 version, two bytes per pixel.
		bitmap = bitmap.copy(Bitmap.Config.RGB_565, true);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int quality = 100;
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		// Sizes are compared in whole kilobytes, so up to 6143 bytes passes. The qualities tried
		// are 100 twice, then 90 down to 10 in steps of 10, then 9 down to 3; once quality reaches
		// 2 the loop stops.
		while (baos.toByteArray().length / 1024 > 5) {
			if (quality <= 2) {
				break;
			}
			baos.reset();
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
			if (quality > 10) {
				quality -= 10;
			} else {
				quality -= 1;
			}
		}
		// The returned bitmap is the RGB_565 copy; the JPEG bytes in baos are not returned.
		return bitmap;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with TCAgent.onResume in onResume.
		TCAgent.onPause(this);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// This runs after onCreate, so saved values replace the ones read from extras, though the
		// list built by initData still reflects the extras' mode.
		if (savedInstanceState != null) {
			shareContent = savedInstanceState.getString("shareContent");
			// A missing mode defaults to 101, which is SHARE_MODE_TEXT.
			shareMode = savedInstanceState.getInt("shareMode", 101);
			shareTitle = savedInstanceState.getString("shareTitle");
			shareDescription = savedInstanceState
					.getString("shareDescription");
			shareWebIcePath = savedInstanceState.getString("shareWebIcePath");
			sharePicWebUrl = savedInstanceState.getString("sharePicWebUrl");
			shareObj = savedInstanceState.getInt("shareObj");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		TCAgent.onResume(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Keys match those read in onRestoreInstanceState; currentTag and the list contents are
		// not saved.
		outState.putString("shareContent", shareContent);
		outState.putInt("shareMode", shareMode);
		outState.putString("shareTitle", shareTitle);
		outState.putString("shareDescription", shareDescription);
		outState.putString("shareWebIcePath", shareWebIcePath);
		outState.putString("sharePicWebUrl", sharePicWebUrl);
		outState.putInt("shareObj", shareObj);
	}
	
	/** 
     * 腾讯参数
     */
    String mLastAddTweetId = null;
    /** 分享到QQ的代理 */
    com.tencent.connect.b.a_2 mQQShare = null; 
    /**
     * Created in onCreate from mQQAuth.a(); the three tencentWeibo send methods use it.
     */
    private com.tencent.c.a_2 tencentWeibo = null;
    Handler mHandler;
    
    /**
     * QQ分享回调
     * onComplete完成 onError错误 onCancel取消
     */
    private class ShareUiListener implements com.tencent.tauth.c {

        /**
         * Toasts whatever the SDK passes back for doShareToQQ and doShareToQzone; toastMessage
         * posts to the UI thread, so these callbacks may arrive on any thread.
         */
        @Override
        public void onComplete(Object response) {
        	toastMessage(Share_ChoiceActivity.this, "onComplete: " + response);
        }

	     @Override
	     public void onError(com.tencent.tauth.b e) {
	             toastMessage(Share_ChoiceActivity.this,"onError:"+ "code:"+e.a +", info:"+e.b);
	     }

		@Override
		public void onCancel() {	
			toastMessage(Share_ChoiceActivity.this, "onCancel: ");
		}
    }
		
	/** 腾讯微博请求回调 */
	private class TQQApiListener implements com.tencent.tauth.c {
		/**
		 * The outer activity passed in; the callbacks call its dismissDialog and toastMessage.
		 */
		private Share_ChoiceActivity mActivity ; 
		private String mScope;
		private boolean mNeedReAuth;
		
		public TQQApiListener(String scope, boolean needReAuth, Share_ChoiceActivity activity){
			this.mActivity =  activity ;
			mScope = scope ;
			mNeedReAuth = needReAuth ;
		}

		@Override
		public void onComplete(Object response) {
			// Completion dismisses the progress dialog without a toast; errors also toast e.b.
			mActivity.dismissDialog();
		}

		@Override
		public void onError(com.tencent.tauth.b e) {
			mActivity.dismissDialog();
			mActivity.toastMessage(mActivity, "requestResult error " + e.b);
		}

		@Override
		public void onCancel() {
			mActivity.dismissDialog();
		}
	}
}
