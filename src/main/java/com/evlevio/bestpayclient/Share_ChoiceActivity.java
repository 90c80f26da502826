/*
 * Shows a list of share targets and sends the content passed in the starting intent to the chosen
 * one. onCreate reads the text, title, description, icon path and page address from the intent
 * extras into fields. It then adds fixed header rows tagged with numeric codes and, in text mode
 * only, a footer plus adapter rows built by queryShareTargets. onItemClick switches on the clicked
 * view's tag and routes to shareViaWeixin, shareViaYixin, the Weibo object builders, background QQ
 * tasks, a system chooser or an explicit ACTION_SEND intent. decodeSampledBitmap and
 * decodeCompressedBitmap shrink local image files for thumbnails, and every image path falls back
 * to R.drawable.icon.
 */
package com.evlevio.bestpayclient;

import android.app.Activity;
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
import android.os.Environment;
import android.os.Handler;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evlevio.bestpayclient.util.AppUtils;
import com.evlevio.bestpayclient.util.ApplicationVar;
import com.evlevio.bestpayclient.view.ShareAppAdapter;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXTextObject;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import im.yixin.sdk.api.YXImageMessageData;
import im.yixin.sdk.api.YXMessage;
import im.yixin.sdk.api.YXTextMessageData;
import im.yixin.sdk.api.YXWebPageMessageData;
import im.yixin.sdk.api.c;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * The activity is also the click listener for its own list, registered at the end of onCreate, so
 * all routing starts in onItemClick.
 */
public class Share_ChoiceActivity extends Activity implements
		AdapterView.OnItemClickListener {

	/**
	 * These are the only values shareMode is compared with. Every share path switches on them and
	 * throws IllegalArgumentException for any other value.
	 */
	private static final int modeText = 101, modeImage = 102, modeWebpage = 103;
	private ShareAppAdapter adapter;
	private LayoutInflater inflater;
	private ListView shareList;
	private String unusedTag;
	private com.tencent.tauth.c tencentAuth;
	private com.tencent.connect.auth.q qqAuth;

	private c yixinApi;

	private Handler handler;
	List appResolveInfos;
	/**
	 * Set in onItemClick just before shareViaWeixin or shareViaYixin is called. Those methods
	 * compare it with 120204 and 120201 to fill the request's c_3 or c field. It is saved and
	 * restored under the key shareObj.
	 */
	private int shareTarget;
	Bundle extras;
	private int shareMode; // 101 为text 102 为图片 103为网页地址
	private String shareContent;
	private String shareDescription;
	PackageManager packageManager;
	static Toast toast;
	private com.tencent.mm.sdk.openapi.e wxApi;
	private int appType;// 为1时图标路径相对于本地html目录
	private String shareTitle;
	private String shareIconPath;
	private String sharePicUrl;

	/**
	 * Static, so it outlives a single activity instance. queryShareTargets replaces it with a
	 * fresh list, and each click on the 120203 footer removes its first entry.
	 */
	private static List otherShareIntents = null;
	// 新浪微博
	private com.sina.weibo.sdk.api.a.i weiboApi;
	com.tencent.connect.b.a_2 qqShare = null;
	// QQ空间分享
	com.tencent.c.a_2 qzoneShare = null;

	
	
	public Share_ChoiceActivity() {
		// Created in the constructor, so it already exists before onCreate runs.
		handler = new ShareHandler(this);
	}

	/**
	 * Builds one fixed row from share2app_item and stores the cmp code as the view tag, which
	 * onItemClick casts back to Integer to choose the share route. It uses inflater, so it can
	 * only run after onCreate has set that field.
	 */
	private View createShareItemView(Drawable img, String name, int cmp) {
		View convertView = inflater.inflate(R.layout.share2app_item, null,
				false);
		ImageView image = (ImageView) convertView
				.findViewById(R.id.imv_share_app_ice);
		TextView label = (TextView) convertView
				.findViewById(R.id.tv_share_app_name);
		if (img != null)
		image.setImageDrawable(img);
		if (img != null)
		label.setText(name);
		convertView.setTag(cmp);
		return convertView;
	}

	/**
	 * Appends the current time in milliseconds to the prefix: prefix "img" at time 1234 gives
	 * "img1234". A null prefix yields the digits alone, and two calls in the same millisecond with
	 * the same prefix give the same id.
	 */
	private static String buildShareId(String shareObj) {
		String shareID = null;
		if (null == shareObj) {
			shareID = String.valueOf(System.currentTimeMillis());
		} else {
			shareID = shareObj + System.currentTimeMillis();
		}
		return shareID;
	}

	/**
	 * Builds a request of type j holding an id from buildShareId and the message, with c_3 set to
	 * 1 only when the clicked row was 120204, then passes it to wxApi.a. The check for the
	 * com.tencent.mm package runs first and returns without finishing, so the dialog stays open.
	 * An empty shareContent in text mode, or an empty sharePicUrl in webpage mode, also returns
	 * without finishing.
	 */
	private void shareViaWeixin(int shareMode) {
		// Taken from the application object on each call. If it is null, each branch below falls
		// back to n.a with this activity just before sending.
		wxApi = ((ApplicationVar) getApplication()).getWeChatApi();
		if (!isAppInstalled(this, "com.tencent.mm")) {
			Toast.makeText(
					this,
					this.getResources().getString(R.string.share_uninstalled_app),
					Toast.LENGTH_SHORT).show();
			return;
		}
		switch (shareMode) {
		case modeText: {
			if (null != shareContent && 0 != shareContent.length()) {
				WXTextObject textObj = new WXTextObject();
				textObj.text = shareContent;
				WXMediaMessage msg = new WXMediaMessage();
				msg.mediaObject = textObj;
				msg.description = shareContent;
				com.tencent.mm.sdk.openapi.j req = new com.tencent.mm.sdk.openapi.j();
				req.a = buildShareId("text");
				req.b = msg;
				req.c_3 = (shareTarget == 120204) ? 1 : 0;
				if (wxApi == null) {
					wxApi = com.tencent.mm.sdk.openapi.n.a(this,
							"YOUR_WECHAT_APP_ID");
				}
				wxApi.a(req);
			} else {
				return;
			}
		}
			break;
		case modeImage: {
			Bitmap imgObj = null;

			// onCreate sets sharePicUrl to a non-null value whenever extras exist, so only the
			// empty case is tested here. An empty value and an undecodable file both end with the
			// bundled icon.
			if (!sharePicUrl.equals("")) {
				imgObj = BitmapFactory.decodeFile(sharePicUrl);
			} else {
				imgObj = BitmapFactory.decodeResource(this.getResources(),
						R.drawable.icon);
			}
			if (imgObj == null) {
				imgObj = BitmapFactory.decodeResource(this.getResources(),
						R.drawable.icon);
			}
			WXImageObject sendImgObj = new WXImageObject(imgObj);
			WXMediaMessage msg = new WXMediaMessage();
			msg.mediaObject = sendImgObj;
			// The thumbnail is always 150 by 150, whatever the source's aspect ratio. It is scaled
			// before imgObj is recycled, because a recycled bitmap can no longer be scaled.
			Bitmap thumbBmp = Bitmap.createScaledBitmap(imgObj, 150, 150, true);
			imgObj.recycle();
			msg.thumbData = AppUtils.bitmapToBytes(thumbBmp);
			com.tencent.mm.sdk.openapi.j req = new com.tencent.mm.sdk.openapi.j();
			req.a = buildShareId("img");
			req.b = msg;
			req.c_3 = (shareTarget == 120204) ? 1 : 0;
			if (wxApi == null) {
				wxApi = com.tencent.mm.sdk.openapi.n.a(this,
						"YOUR_WECHAT_APP_ID");
			}
			wxApi.a(req);

		}
			break;
		case modeWebpage: {
			WXWebpageObject webPageObj = new WXWebpageObject();
			String shareUrl = null;
			if (sharePicUrl == null || sharePicUrl.equals("")) {
				return;
			}
			// Any address containing "download", including the default set in onCreate, is
			// replaced by a fixed promotion page. Other addresses are sent unchanged.
			shareUrl = sharePicUrl.contains("download") ? "https://www.payapp.example/promotion/openTYB" : sharePicUrl;
			webPageObj.webpageUrl = shareUrl;
			WXMediaMessage msg = new WXMediaMessage(webPageObj);
			msg.title = shareTitle;
			msg.description = shareDescription;
			String iconPath = shareIconPath;
			Bitmap iconBitmap = null;
			byte[] thumbData = null;
			// Falls back to R.drawable.icon when no icon path was given, or when
			// decodeCompressedBitmap returns null because the file is missing or cannot be
			// decoded.
			if (iconPath == null || iconPath.equals("")) {
				iconBitmap = BitmapFactory.decodeResource(
						this.getResources(), R.drawable.icon);
			} else {
				iconBitmap = decodeCompressedBitmap(iconPath);
			}
			if (iconBitmap == null) {
				iconBitmap = BitmapFactory.decodeResource(
						this.getResources(), R.drawable.icon);
			}
			thumbData = AppUtils.bitmapToBytes(iconBitmap);
			msg.thumbData = thumbData;
			com.tencent.mm.sdk.openapi.j req = new com.tencent.mm.sdk.openapi.j();
			req.a = buildShareId("webpage");
			req.b = msg;
			req.c_3 = (shareTarget == 120204) ? 1 : 0;
			if (wxApi == null) {
				wxApi = com.tencent.mm.sdk.openapi.n.a(this,
						"YOUR_WECHAT_APP_ID");
			}
			wxApi.a(req);
		}
			break;
		default:
			throw new IllegalArgumentException("Argument is exception");
		}
		// Reached only after one of the three cases has handed off its request. The early returns
		// above skip it and leave the dialog open.
		finish();
	}

	// 记录日志后交由界面线程处理
	static void showMessage(Share_ChoiceActivity activity, Activity target,
			String message) {
		if ("w".equals(null)) {
			Log.w("sdkDemo", message);
		} else if ("e".equals(null)) {
			Log.e("sdkDemo", message);
		} else {
			Log.d("sdkDemo", message);
		}
		// The message is shown through ShowMessageTask on target's UI thread, so callers on any
		// thread can use this method.
		target.runOnUiThread(new ShowMessageTask(activity, target, message));
	}

	/**
	 * Returns true only when getApplicationInfo finds the package name, and false when it throws
	 * NameNotFoundException. A null or empty name returns false without querying the
	 * PackageManager.
	 */
	private static boolean isAppInstalled(Context context,
			String uri) {
		boolean installed = false;
		if (uri == null || "".equals(uri)) {
			return installed;
		}
		PackageManager pm = context.getPackageManager();
		try {
			pm.getApplicationInfo(uri, PackageManager.GET_UNINSTALLED_PACKAGES);
			installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			installed = false;
		}
		return installed;
	}

	/**
	 * Samples the file down with decodeSampledBitmap and copies it into a mutable RGB_565 bitmap.
	 * It then re-encodes that bitmap as JPEG at falling quality until the encoded size is small
	 * enough or the quality reaches 2. It returns null when the file is missing or cannot be
	 * decoded.
	 */
	private static Bitmap decodeCompressedBitmap(String path) {
		int quality = 100;
		Bitmap sampled = decodeSampledBitmap(path);
		if (sampled == null) {
			return null;
		}
		Bitmap bitmap = sampled.copy(
				android.graphics.Bitmap.Config.RGB_565, true);
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
		// length / 1024 > 5 holds for 6144 bytes or more. The quality drops by 10 while it is
		// above 10 and by 1 after that, so the encodings tried are 100, 100, 90, ..., 10, 9, ...,
		// 3. The returned value is the RGB_565 bitmap; the bytes in os serve only for the size
		// check.
		while (os.toByteArray().length / 1024 > 5) {
			if (quality <= 2)
				break;
			os.reset();
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os);
			if (quality > 10) {
				quality -= 10;
			} else {
				quality--;
			}
		}
		return bitmap;
	}

	/**
	 * Queries every activity that accepts a text/plain ACTION_SEND and returns only those from the
	 * two QQ packages, sorted by display label. On the way it rebuilds the static
	 * otherShareIntents from the remaining packages. packageManager and shareContent must be set
	 * first, which onCreate does before it calls this method.
	 */
	private List queryShareTargets() {
		Intent it = new Intent(Intent.ACTION_SEND, null);
		it.setType("text/plain");
		List appList = packageManager.queryIntentActivities(it, 0);
		// 列表中只保留QQ与QQ空间；其余应用移出列表，除微博、微信、易信外均作为“其它”选择器的候选
		otherShareIntents = new ArrayList();
		for (int i = 0; i < appList.size(); i++) {
			ResolveInfo rInfo = (ResolveInfo) appList.get(i);
			if (!rInfo.activityInfo.packageName.equals("com.tencent.mobileqq")
					&& !rInfo.activityInfo.packageName.equals("com.qzone")) {
				if (!rInfo.activityInfo.packageName.equals("com.sina.weibo")
						&& !rInfo.activityInfo.packageName.equals("com.tencent.WBlog")
						&& !rInfo.activityInfo.packageName.equals("com.tencent.mm")
						&& !rInfo.activityInfo.packageName.equals("im.yixin")) {
					// Each candidate gets its own explicit intent carrying shareContent, so the
					// chooser later offers that exact activity as an initial intent.
					Intent intent = new Intent(Intent.ACTION_SEND);
					intent.setType("text/plain");// 标记分享文件类型
					intent.putExtra(android.content.Intent.EXTRA_TEXT,
							shareContent);
					intent.setPackage(rInfo.activityInfo.packageName);
					intent.setClassName(rInfo.activityInfo.packageName,
							rInfo.activityInfo.name);
					otherShareIntents.add(intent);
				}
				// Removing an entry shifts the next one into index i, so i is decremented to check
				// that entry next. For example, with entries A and B where A is removed, B moves
				// to index 0 and is checked on the next pass.
				appList.remove(i);
				i--;
			}
		}
		Collections.sort(appList,
				new ResolveInfo.DisplayNameComparator(packageManager));
		return appList;
	}

	/**
	 * Follows the same steps as shareViaWeixin using the im.yixin.sdk types, with the request's c
	 * field set to 1 only for the row tagged 120201. There is no installed-package check here. In
	 * webpage mode sharePicUrl is sent as given, without the download replacement.
	 */
	private void shareViaYixin(int shareMode) {
		yixinApi = ((ApplicationVar) getApplication()).getYixinApi();
		switch (shareMode) {
		case modeText: {
			if (null != shareContent && 0 != shareContent.length()) {
				YXTextMessageData textObj = new YXTextMessageData();
				textObj.text = shareContent;
				YXMessage msg = new YXMessage();
				msg.messageData = textObj;
				msg.description = shareContent;
				im.yixin.sdk.api.f req = new im.yixin.sdk.api.f();
				req.a = buildShareId("text");
				req.b = msg;
				// The same id format as the other paths, built by buildShareId with a
				// mode-specific prefix.
				req.c = (shareTarget == 120201) ? 1 : 0;
				if (yixinApi == null) {
					yixinApi = im.yixin.sdk.api.h.a(this,
							"YOUR_YIXIN_APP_ID");
				}
				yixinApi.a(req);
			} else {
				return;
			}
		}
			break;
		case modeImage: {
			Bitmap imgObj = null;

			if (!sharePicUrl.equals("")) {
				imgObj = BitmapFactory.decodeFile(sharePicUrl);
			} else {
				imgObj = BitmapFactory.decodeResource(this.getResources(),
						R.drawable.icon);
			}
			if (imgObj == null) {
				imgObj = BitmapFactory.decodeResource(this.getResources(),
						R.drawable.icon);
			}
			YXImageMessageData sendImgObj = new YXImageMessageData(imgObj);
			YXMessage msg = new YXMessage();
			msg.messageData = sendImgObj;
			Bitmap thumbBmp = Bitmap.createScaledBitmap(imgObj, 150, 150, true);
			imgObj.recycle();
			msg.thumbData = im.yixin.sdk.a.a_2.a(thumbBmp); // 设置消息的缩略图
			im.yixin.sdk.api.f req = new im.yixin.sdk.api.f();
			req.a = buildShareId("img");
			req.b = msg;
			req.c = (shareTarget == 120201) ? 1 : 0;
			if (yixinApi == null) {
				yixinApi = im.yixin.sdk.api.h.a(this,
						"YOUR_YIXIN_APP_ID");
			}
			yixinApi.a(req);
		}
			break;
		case modeWebpage: {
			YXWebPageMessageData webPageObj = new YXWebPageMessageData();
			if (sharePicUrl == null || sharePicUrl.equals("")) {
				return;
			}
			// An empty or null sharePicUrl returns above without finishing, so this line always
			// receives a non-empty address.
			webPageObj.webPageUrl = sharePicUrl;
			YXMessage msg = new YXMessage(webPageObj);
			msg.title = shareTitle;
			msg.description = shareDescription;
			String iconPath = shareIconPath;
			Bitmap iconBitmap = null;
			byte[] thumbData = null;
			if (iconPath == null || iconPath == null || iconPath.equals("")) {
				iconBitmap = BitmapFactory.decodeResource(
						this.getResources(), R.drawable.icon);
			} else {
				iconBitmap = decodeCompressedBitmap(iconPath);
			}
			if (iconBitmap == null) {
				iconBitmap = BitmapFactory.decodeResource(
						this.getResources(), R.drawable.icon);
			}
			thumbData = AppUtils.bitmapToBytes(iconBitmap);
			msg.thumbData = thumbData;
			// 构造一个Req
			im.yixin.sdk.api.f req = new im.yixin.sdk.api.f();
			req.a = buildShareId("webpage");
			req.b = msg;
			req.c = (shareTarget == 120201) ? 1 : 0;
			if (yixinApi == null) {
				yixinApi = im.yixin.sdk.api.h.a(this,
						"YOUR_YIXIN_APP_ID");
			}
			yixinApi.a(req);
		}
			break;
		default:
			throw new IllegalArgumentException("Argument is exception");
		}
		finish();
	}

	/**
	 * Reads the file twice: first with inJustDecodeBounds set, to learn its size without loading
	 * pixels, then again with a sample size. The stream is reopened because the first pass has
	 * consumed it. Returns null when the file does not exist or any exception occurs, and the
	 * finally block closes whichever stream is open.
	 */
	private static Bitmap decodeSampledBitmap(String path) {
		Bitmap bitmap;
		InputStream stream = null;
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		File file = new File(path);
		try {
			if (file.exists()) {
				stream = new FileInputStream(file);
			} else {
				return null;
			}
			BitmapFactory.decodeStream(stream, null, opts);
			int height = opts.outHeight;
			int width = opts.outWidth;
			int sampleSize = 1;
			// A ratio to the 400-wide, 200-high target is computed for each axis and the smaller
			// one is used. Height 600 and width 2000 give 3 and 5, so inSampleSize is 3; height
			// 1000 and width 400 give 5 and 1, so it is 1. Height 50 and width 1000 give 0, which
			// BitmapFactory treats as 1.
			if (height > 200 || width > 400) {
				sampleSize = Math.round((float) height / (float) 200);
				int widthRatio = Math.round((float) width / (float) 400);
				if (sampleSize >= widthRatio) {
					sampleSize = widthRatio;
				}
			}
			opts.inSampleSize = sampleSize;
			// Decode bitmap with inSampleSize set
			opts.inJustDecodeBounds = false;
			Log.i("info", "options.inSampleSize=" + opts.inSampleSize);
			stream.close();
			stream = new FileInputStream(file);
			bitmap = BitmapFactory.decodeStream(stream, null, opts);
			return bitmap;

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (stream != null) {
					stream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	private TextObject createWeiboTextObject() {
		TextObject textObject = new TextObject();
		textObject.g = shareContent;
		return textObject;
	}

	/**
	 * Uses shareIconPath, not sharePicUrl, as the image source. An empty path fails the exists
	 * check in decodeSampledBitmap, so the bundled icon is used instead.
	 */
	private ImageObject createWeiboImageObject() {
		ImageObject imageObject = new ImageObject();
		Bitmap banner = decodeCompressedBitmap(shareIconPath);
		if (banner == null) {
			banner = BitmapFactory.decodeResource(getResources(), R.drawable.icon);
		}
		imageObject.b(banner);
		return imageObject;
	}

	/**
	 * Each call gets a fresh 32-character id from a random UUID with its four hyphens removed. The
	 * thumbnail goes through bitmapToBytes and decodeByteArray before it is set. The page address
	 * is sharePicUrl, unchanged.
	 */
	private WebpageObject createWeiboWebpageObject() {
		WebpageObject mediaObject = new WebpageObject();
		mediaObject.c = UUID.randomUUID().toString().replace("-", "");
		mediaObject.d = shareTitle;
		mediaObject.e = shareDescription;
		Bitmap banner = decodeCompressedBitmap(shareIconPath);
		if (banner == null) {
			banner = BitmapFactory.decodeResource(getResources(), R.drawable.icon);
		}
		byte[] thumbData = AppUtils.bitmapToBytes(banner);
		mediaObject.a(BitmapFactory.decodeByteArray(thumbData, 0,
				thumbData.length));
		mediaObject.a = sharePicUrl;
		mediaObject.g = "Webpage 默认文案";
		return mediaObject;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * The order matters here. inflater must be set before the first createShareItemView call, and
	 * the extras must be read before the list is built, because shareMode decides which rows
	 * appear. Without extras every share field stays null and shareMode stays 0, so neither the
	 * webpage-only headers nor the text-only footer is added.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 设置无标题

		setContentView(R.layout.share2open_platform_dialog);
		im.yixin.sdk.a.c.a();
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		tencentAuth = com.tencent.tauth.c.a(
				"YOUR_QQ_APP_ID", getApplicationContext());
		qqAuth = com.tencent.connect.auth.q.a(
				"YOUR_QQ_APP_ID", getApplicationContext());
		qqShare = new com.tencent.connect.b.a_2(Share_ChoiceActivity.this,
				qqAuth.a());
		qzoneShare = new com.tencent.c.a_2(Share_ChoiceActivity.this,
				qqAuth.a());
		extras = getIntent().getExtras();
		if (extras != null) {
			shareContent = extras
					.getString("SHARE_CONTENT");
			if (shareContent == null) {
				shareContent = getResources().getString(
						R.string.share_content_def);
			}
			// A missing or zero SHARE_MODE falls back to modeText; any other value is stored as
			// given.
			shareMode = extras.getInt("SHARE_MODE", 0);
			if (shareMode == 0) {
				shareMode = modeText;
			}
			shareTitle = extras.getString("SHARE_TITLE");
			if (shareTitle == null) {
				shareTitle = getResources().getString(
						R.string.share_content_def);
			}
			shareDescription = extras.getString("SHARE_DESCRIPTION");
			if (shareDescription == null) {
				shareDescription = getResources().getString(
						R.string.share_content_def);
			}
			appType = extras.getInt("SHARE_APP_TYPE");
			shareIconPath = extras.getString("SHARE_WEB_ICE_PATH");
			if (shareIconPath == null) {
				shareIconPath = "";
			}
			// With SHARE_APP_TYPE 1, a non-empty icon path is treated as relative and prefixed
			// with the payapp/html folder on external storage. An empty path stays empty, so the
			// icon fallbacks apply later.
			if (!shareIconPath.equals("") && appType == 1) {
				shareIconPath = Environment.getExternalStorageDirectory()
						+ "/payapp/html/" + shareIconPath;
			}
			// The default address contains "download", which shareViaWeixin swaps for its
			// promotion page.
			sharePicUrl = extras.getString("SHARE_PIC_WEB_URL");
			if (sharePicUrl == null) {
				sharePicUrl = "https://www.payapp.example/api/mpay/download";
			}

		}
		packageManager = this.getPackageManager();
		shareList = (ListView) findViewById(R.id.lv_share);
		Resources res = getResources();
		// The order of the addHeaderView calls is the on-screen order: two com.tencent.mm rows,
		// two Yixin rows, the two QQ rows in webpage mode only, then the Weibo row.
		shareList.addHeaderView(createShareItemView(
				res.getDrawable(R.drawable.share_weixin_friend),
				res.getString(R.string.share2weixin_of_friend),
				120205));
		shareList.addHeaderView(createShareItemView(
				res.getDrawable(R.drawable.share_weixin__friend_circle),
				res.getString(R.string.share2weixin_of_circle),
				120204));
		shareList.addHeaderView(createShareItemView(
				res.getDrawable(R.drawable.share_yixin_friend),
				res.getString(R.string.share2yixin_of_friend),
				120202));
		shareList.addHeaderView(createShareItemView(
				res.getDrawable(R.drawable.share_yixin_friend_circle),
				res.getString(R.string.share2yixin_of_circle),
				120201));
		if (shareMode == modeWebpage) {
			shareList.addHeaderView(createShareItemView(
					res.getDrawable(R.drawable.share_qzone),
					res.getString(R.string.share2Qzone),
					120207));
			shareList.addHeaderView(createShareItemView(
					res.getDrawable(R.drawable.share_qq_friend),
					res.getString(R.string.share2QQ_friend),
					120208));
		}
		shareList.addHeaderView(createShareItemView(
				res.getDrawable(R.drawable.share_sina_microblog),
				res.getString(R.string.share2sina_of_microblog),
				120209));
		// Only text mode gets the catch-all footer and an adapter over the QQ activities. Here
		// queryShareTargets also fills otherShareIntents, which the 120203 footer needs. Other
		// modes get an adapter with a null manager and a null list, while appResolveInfos is an
		// empty list.
		if (shareMode == modeText) {
			shareList.addFooterView(createShareItemView(
					res.getDrawable(R.drawable.share2open_platform_other),
					res.getString(R.string.share2other),
					120203));
			appResolveInfos = queryShareTargets();
			adapter = new ShareAppAdapter(this, packageManager,
					appResolveInfos);
			shareList.setAdapter(adapter);
		} else {
			this.appResolveInfos = new ArrayList();
			adapter = new ShareAppAdapter(this, null, null);
			shareList.setAdapter(adapter);
		}
		shareList.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		int cmp = (Integer) view.getTag(); // 创建各项时设置的分享目标标识
		Intent target = null;
		ComponentName cmpName = null;
		// Fixed rows carry the codes given in onCreate. Any other tag falls through to the default
		// branch.
		switch (cmp) {
		case 120203:
			// The first stored intent becomes the chooser's base and is removed from the list. The
			// remaining ones go in EXTRA_INITIAL_INTENTS so they appear alongside it. This needs
			// at least one stored intent, and the list is only filled in text mode, the only mode
			// that has this footer.
			Intent chooserIntent = Intent.createChooser(
					(Intent) otherShareIntents.remove(0), getResources()
							.getString(R.string.share2other));
			if (chooserIntent != null) {
				Parcelable[] otherArr = otherShareIntents
						.toArray(new Parcelable[] {});
				chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, otherArr);
				chooserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				try {
					startActivity(chooserIntent);
				} catch (android.content.ActivityNotFoundException ex) {
					Toast.makeText(this, "can not found the target activity",
							Toast.LENGTH_SHORT).show();
				}
			}
			finish(); // 只要是选择到其它app分享，则关闭当前的分享弹框
			break;
		case 120205:
			shareTarget = 120205;
			shareViaWeixin(shareMode);
			break;
		case 120204:
			shareTarget = 120204;
			shareViaWeixin(shareMode);

			break;
		// On the first Weibo click stored on this device, d is called once and isFristShareSina is
		// saved as false. After that block the stored flag is always false, so the check below
		// depends only on a(): when it returns false, d is called and the branch breaks without
		// finishing.
		case 120209:
			weiboApi = com.sina.weibo.sdk.api.a.r.a(this, "YOUR_WEIBO_APP_KEY");
			SharedPreferences mySharedPreferences = PreferenceManager
					.getDefaultSharedPreferences(this);
			boolean isFristShareSina = mySharedPreferences.getBoolean(
					"isFristShareSina", true);
			if (isFristShareSina) {
				weiboApi.d();
				SharedPreferences.Editor editor = PreferenceManager
						.getDefaultSharedPreferences(this).edit();
				editor.putBoolean("isFristShareSina", false);
				editor.commit();
			}
			int wbFlag = shareMode;
			boolean isAuth = weiboApi.a();
			if (!isAuth && PreferenceManager.getDefaultSharedPreferences(this)
					.getBoolean("isFristShareSina", true) == false) {
				weiboApi.d();
				break;
			}
			// When b() is false, a toast is shown and the dialog stays open. Otherwise a value of
			// c() at 10351 or more selects message type i, whose separate a, b and c fields are
			// filled per mode. Lower values use type h, which takes one object in field a.
			if (weiboApi.b()) {
				int wbSupportNewFlag = weiboApi.c();
				if (wbSupportNewFlag >= 10351) {
					com.sina.weibo.sdk.api.i weiboMessage = new com.sina.weibo.sdk.api.i();
					switch (wbFlag) {
					case modeText:
						weiboMessage.a = createWeiboTextObject();
						break;
					case modeImage:
						weiboMessage.b = createWeiboImageObject();
						break;
					case modeWebpage:
						weiboMessage.a = createWeiboTextObject();
						weiboMessage.b = createWeiboImageObject();
						weiboMessage.c = createWeiboWebpageObject();
						break;
					default:
						throw new IllegalArgumentException(
								"Argument is exception");
					}
					com.sina.weibo.sdk.api.a.l multiMessageReq = new com.sina.weibo.sdk.api.a.l();
					multiMessageReq.a = String.valueOf(System
							.currentTimeMillis());
					multiMessageReq.b = weiboMessage;
					// If this send throws, a toast is shown and the dialog closes. The break that
					// follows skips the finish call below.
					try {
						weiboApi.a(multiMessageReq);
					} catch (Exception e) {
						e.printStackTrace();
						Toast.makeText(this, R.string.share_weibo_not_support_api,
								Toast.LENGTH_SHORT).show();
						finish();
					}
					break;
				} else {
					com.sina.weibo.sdk.api.h weiboMessage = new com.sina.weibo.sdk.api.h();
					switch (wbFlag) {
					case modeText:
						weiboMessage.a = createWeiboTextObject();
						break;
					case modeImage:
						weiboMessage.a = createWeiboImageObject();
						break;
					case modeWebpage:
						weiboMessage.a = createWeiboWebpageObject();
						break;
					default:
						throw new IllegalArgumentException(
								"Argument is exception");
					}
					com.sina.weibo.sdk.api.a.j sendMessageReq = new com.sina.weibo.sdk.api.a.j();
					sendMessageReq.a = String.valueOf(System
							.currentTimeMillis());
					sendMessageReq.b = weiboMessage;
					weiboApi.a(sendMessageReq);

				}
			} else {
				Toast.makeText(this, R.string.share_weibo_not_support_api,
						Toast.LENGTH_SHORT).show();
				break;
			}
			finish(); // 只要是选择到其它app分享，则关闭当前的分享弹框
			break;
		case 120202:
			shareTarget = 120202;
			shareViaYixin(shareMode);

			break;
		case 120201:
			shareTarget = 120201;
			shareViaYixin(shareMode);

			break;
		case 120207:
			int clFlag = shareMode;
			if (!isAppInstalled(this, "com.tencent.mobileqq")) {
				Toast.makeText(
						this,
						this.getResources().getString(
								R.string.share_uninstalled_qq_zone),
						Toast.LENGTH_SHORT).show();
				return;
			}
			// Text and image modes do nothing for this row and leave the dialog open. Only webpage
			// mode builds and sends parameters.
			switch (clFlag) {
			case modeText:
			case modeImage:
				break;
			case modeWebpage: {
				String wxUrl = null;
				String wxTitle = null;
				String wxDescription = null;

				// Truncation keeps titles at most 199 characters and summaries at most 599: a
				// 250-character title becomes its first 196 characters plus "...".
				if (200 < shareTitle.length()) {
					wxTitle = shareTitle.substring(0, 196) + "...";
				} else {
					wxTitle = shareTitle;
				}
				if (600 < shareDescription.length()) {
					wxDescription = shareDescription.substring(0, 596) + "...";
				} else {
					wxDescription = shareDescription;
				}
				Bundle params = new Bundle();
				params.putInt("req_type", 1);
				params.putString("title", wxTitle);
				params.putString("summary", wxDescription);
				wxUrl = sharePicUrl;
				params.putString("targetUrl", wxUrl);
				ArrayList<String> arrayList = new ArrayList();
				if (null != shareIconPath && !shareIconPath.equals("")) {
					arrayList.add(shareIconPath);
				}
				params.putStringArrayList("imageUrl", arrayList);

				// The parameters go to QzoneShareTask on a new thread, and the activity finishes
				// at once without waiting for that thread.
				new Thread(new QzoneShareTask(
						Share_ChoiceActivity.this,
						Share_ChoiceActivity.this, params))
						.start();
				finish();
			}
				break;
			default:
				throw new IllegalArgumentException("Argument is exception");
			}
			break;
		case 120208:
			// This row is added only in webpage mode, so in practice only the modeWebpage case
			// below is reached.
			if (!isAppInstalled(this, "com.tencent.mobileqq")) {
				Toast.makeText(
						this,
						this.getResources().getString(
								R.string.share_uninstalled_qq_app),
						Toast.LENGTH_SHORT).show();
				return;
			}
			int qqPathFlag = shareMode;
			Bundle params = new Bundle();
			switch (qqPathFlag) {
			case modeText:
			case modeImage:
				break;
			case modeWebpage:
				String titleStr = null;
				// The limits are tighter here: titles over 60 characters become 56 plus "..." (59
				// in all), and summaries over 80 become 76 plus "..." (79). The icon path is sent
				// only when it is non-empty.
				if (60 < shareTitle.length()) {
					titleStr = shareTitle.substring(0, 56) + "...";
					params.putString("title", titleStr);
				} else {
					params.putString("title", shareTitle);
				}
				String urlStr = null;
				urlStr = sharePicUrl;
				params.putString("targetUrl", urlStr);
				String summaryStr = null;
				if (80 < shareDescription.length()) {
					summaryStr = shareDescription.substring(0, 76) + "...";
					params.putString("summary", summaryStr);
				} else {
					params.putString("summary", shareDescription);
				}
				if (null != shareIconPath && !shareIconPath.equals("")) {
					params.putString("imageUrl", shareIconPath);
				}
				params.putString("appName", getString(R.string.app_name));
				params.putInt("req_type", 1);
				params.putInt("cflag", 2);
				new Thread(new QqShareTask(
						Share_ChoiceActivity.this,
						Share_ChoiceActivity.this, params))
						.start();
				finish();
				break;
			default:
				throw new IllegalArgumentException("Argument is exception");
			}
			break;
		default:
			// Any tag not matched above is used as an index into appResolveInfos, so adapter rows
			// must carry their position in that list as their tag. The intent targets that exact
			// activity with shareContent and a fixed subject.
			ResolveInfo resolveInfo = (ResolveInfo) appResolveInfos
					.get(cmp);
			ActivityInfo activity = resolveInfo.activityInfo;
			cmpName = new ComponentName(
					activity.applicationInfo.packageName, activity.name);
			target = new Intent(Intent.ACTION_SEND);
			target.setType("text/plain");// 标记分享文件类型
			target.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources()
					.getString(R.string.dialog_share));
			target.putExtra(android.content.Intent.EXTRA_TEXT, shareContent);
			target.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			target.setComponent(cmpName);
			startActivity(target);
			finish(); // 只要是选择到其它app分享，则关闭当前的分享弹框
			break;
		}
	}

	/**
	 * Runs after onCreate, so restored values overwrite the fields but the list built from the
	 * intent extras is not rebuilt. The keys match those written in onSaveInstanceState, and
	 * shareMode defaults to modeText.
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if (savedInstanceState != null) {
			shareContent = savedInstanceState.getString("shareContent");
			shareMode = savedInstanceState.getInt("shareMode", modeText);
			shareTitle = savedInstanceState.getString("shareTitle");
			shareDescription = savedInstanceState.getString("shareDescription");
			shareIconPath = savedInstanceState.getString("shareWebIcePath");
			sharePicUrl = savedInstanceState.getString("sharePicWebUrl");
			shareTarget = savedInstanceState.getInt("shareObj");
		}
	}

	/**
	 * Saves every share field except appType. The icon path saved is the one already prefixed in
	 * onCreate, and onRestoreInstanceState does not prefix it again.
	 */
	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		savedInstanceState.putString("shareContent", shareContent);
		savedInstanceState.putInt("shareMode", shareMode);
		savedInstanceState.putString("shareTitle", shareTitle);
		savedInstanceState.putString("shareDescription", shareDescription);
		savedInstanceState.putString("shareWebIcePath", shareIconPath);
		savedInstanceState.putString("sharePicWebUrl", sharePicUrl);
		savedInstanceState.putInt("shareObj", shareTarget);
	}

}
