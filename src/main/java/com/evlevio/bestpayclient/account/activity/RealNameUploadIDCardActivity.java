/*
 * Collects photos of the front and back of an ID card and submits them with identity details for
 * real-name verification. onCreate lays out the screen, disables the submit button and reads name,
 * certificate number, expiry date, sex, accept id and profession from the intent extras. A photo
 * comes back either from RealNameCustomCameraActivity as a file path (request code 1) or as an
 * image URI (request code 2). Both reach onPhotoPicked, which uses isPositiveSide to choose the
 * side. showPhoto decodes a downsampled bitmap, caches it per side, keeps a base64 JPEG of the
 * front side and enables submit once both sides show a photo. submitRealNameInfo then sends the
 * details and the front image in one IdcardAuthRequest.
 */
package com.evlevio.bestpayclient.account.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.evlevio.bestpayclient.account.AccountViewIds;
import com.evlevio.bestpayclient.account.ColorResourceIds;
import com.evlevio.bestpayclient.account.DrawableRes;
import com.evlevio.bestpayclient.account.LayoutResourceIds;
import com.evlevio.bestpayclient.account.StringResourceIds;
import com.evlevio.bestpayclient.account.bank.BankCardInfo;
import com.evlevio.bestpayclient.account.base.AccountBaseActivity;
import com.evlevio.bestpayclient.account.view.UploadIDCardListener;
import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.account.AccountApiImpl;
import com.evlevio.bestpayclient.network.account.bean.request.IdcardAuthRequest;
import com.evlevio.bestpayclient.network.bean.response.BaseResponse;
import com.evlevio.commonui.dialog.CustomDialogBuilder;
import com.evlevio.commonui.titlebar.TitleBarHelper;
import com.evlevio.util.DeviceInfo;
import com.evlevio.util.Toaster;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

public class RealNameUploadIDCardActivity extends AccountBaseActivity {

    /**
     * Holds the last decoded bitmap of each side, keyed by that side's ImageView id, so the
     * previous one can be recycled when a new photo replaces it.
     */
    private HashMap<Integer, Bitmap> bitmapCache = new HashMap<Integer, Bitmap>();
    private ImageView positiveImage, negativeImage;
    private Button submitButton;
    private LinearLayout positiveTextLayout, negativeTextLayout;
    /**
     * Base64 JPEG of the front side, written by showPhoto and sent by submitRealNameInfo; it stays
     * empty until a front photo is shown.
     */
    String encodedImage = "";
    /**
     * These identity values are copied from the intent extras in readIntentExtras, and a missing
     * key leaves the empty string.
     */
    private String realName;
    private String cerNumber;
    private String certExpiryDate;
    private String sex;
    private String acceptId;
    private String profession;
    /**
     * Chooses the side the next picked photo fills: true for the front, false for the back.
     * onPhotoPicked and showPhoto read it.
     */
    boolean isPositiveSide;
    /**
     * Returns a new bitmap turned 90 degrees clockwise, with filtering on for the resampled
     * pixels; a 600x400 source gives a 400x600 result.
     */
    private Bitmap rotateBitmap(Bitmap b) {
        Bitmap bmp = null;
        Matrix matrix = new Matrix();
        matrix.reset();
        matrix.postRotate(90);
        bmp = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), matrix, true);
        return bmp;
    }

    /**
     * Resolves a content URI to a file path by querying the MediaStore DATA column and reading the
     * first row; the cursor is closed before the path is returned.
     */
    private String getPathFromUri(Uri uri) {
        String[] proj =
            { MediaStore.Images.Media.DATA };
        Cursor actualmediacursor = getContentResolver().query(uri, proj, null, null, null);
        actualmediacursor.moveToFirst();
        String img_path = actualmediacursor.getString(0);
        actualmediacursor.close();
        return img_path;
    }


    /**
     * A shadow radius of 1 draws the shadow for the enabled look, and radius 0 removes it while
     * keeping the same offset and colour.
     */
    private void setButtonShadow(Button button, boolean isEnable) {

        if (isEnable) {
            button.setShadowLayer(1, 1, 1, getResources().getColor(ColorResourceIds.btn_shadow));

        } else {

            button.setShadowLayer(0, 1, 1, getResources().getColor(ColorResourceIds.btn_shadow));
        }

    }

    private void showPhoto(ImageView imageView, int bitmapKey, String filePath, LinearLayout textLayout) {

        // The old bitmap for this side is recycled only once the new file has decoded, since the
        // view may still show it. The entry is then overwritten below.
        Bitmap b = decodeSampledBitmap(filePath);
        if (b != null && bitmapCache.get(bitmapKey) != null) {
            bitmapCache.get(bitmapKey).recycle();
        }
        try {
            // The cache keeps the bitmap as decoded; for a portrait photo the view gets the
            // rotated copy while the cache still holds the unrotated one.
            bitmapCache.put(bitmapKey, b);
            // Portrait photos are turned to landscape for display
            if (b.getWidth() < b.getHeight()) {
                b = rotateBitmap(b);
            }
        } catch (NullPointerException e) {
            b = decodeSampledBitmap(filePath);
            bitmapCache.put(bitmapKey, b);
        }

        // If decoding gave null, the side keeps its hint text and the submit button stays as it
        // was.
        if (b != null) {

            textLayout.setVisibility(View.GONE);
            imageView.setImageBitmap(b);
            // Only the front photo is encoded for upload, and it is decoded again from the file
            // rather than taken from the shown bitmap.
            if (isPositiveSide)
                encodedImage = compressToBase64(filePath);

            // Each side's hint text is hidden once that side has a photo, so both being GONE means
            // both photos are in place.
            if (positiveTextLayout.getVisibility() == View.GONE && negativeTextLayout.getVisibility() == View.GONE) {
                setButtonEnabled(true, submitButton);
            }
        }

    }

    /**
     * When enabled, the button gets the normal background and routes taps to submitClickListener.
     * When disabled, its listener is removed, so taps do nothing.
     */
    private void setButtonEnabled(boolean state, Button button) {

        if (state) {
            button.setBackgroundResource(DrawableRes.btn_background_nomal);
            button.setTextColor(getResources().getColor(android.R.color.white));
            button.setOnClickListener(submitClickListener);
        } else {
            button.setBackgroundResource(DrawableRes.btn_openaccount_nochecked);
            button.setTextColor(getResources().getColor(ColorResourceIds.white));
            button.setOnClickListener(null);
        }
        setButtonShadow(button, state);
    }

    private void handleImageResult(Intent data) {
        if (data == null) {
            showUploadFailedDialog();
            return;
        }

        String filePath = "";
        Uri selectedImageUri = data.getData();
        String tempPath = selectedImageUri.toString();
        if (tempPath.substring(0, 7).equals("file://")) {
            filePath = tempPath.substring(7, tempPath.length());
        } else if (tempPath.substring(0, 10).equals("content://")) {
            filePath = getPathFromUri(selectedImageUri);
        }
        if (filePath == null) {
            showUploadFailedDialog();
            return;
        }

        // The URI string keeps spaces percent-encoded, so they are put back before the path is
        // opened; for example, /sdcard/My%20Photos/a.jpg becomes /sdcard/My Photos/a.jpg.
        filePath = filePath.replaceAll("%20", " ");
        onPhotoPicked(filePath);

    }

    /**
     * Opens the in-app camera only if the package holds the CAMERA permission; otherwise it shows
     * a long toast. onActivityResult reads request code 1 back through the PICTUREPATH extra.
     */
    final void openCamera() {
        boolean isSystemIdentity_IfoAvailable;
        PackageManager pm = getPackageManager();
        int permission = pm.checkPermission("android.permission.CAMERA", "com.evlevio.bestpayclient");
        if (permission == PackageManager.PERMISSION_GRANTED) {
            isSystemIdentity_IfoAvailable = true;
        } else {
            isSystemIdentity_IfoAvailable = false;
        }

        if (isSystemIdentity_IfoAvailable) {
            Intent intent = new Intent();
            intent.setClass(activityContext, RealNameCustomCameraActivity.class);
            startActivityForResult(intent, 1);

        } else {
            Toaster.showLong(activityContext, "请先给小翼相机权限吧");
        }

    }

    /**
     * These listener objects are built with this activity as their argument in the field
     * initialisers, so they exist before onCreate runs.
     */
    private View.OnClickListener positiveClickListener = new FrontSideClickListener(this);
    private View.OnClickListener negativeClickListener = new BackSideClickListener(this);


    UploadIDCardListener photoPickListener = new UploadPickerListener(this);

    private View.OnClickListener submitClickListener = new UploadSubmitClickListener(this);

    private ResultCallback<BaseResponse> uploadCallback = new IdCardUploadCallback(this);




    private DialogInterface.OnClickListener dialogClickListener = new UploadIdCardDialogClickListener(this);


    private DialogInterface.OnCancelListener dialogCancelListener = new RetryCancelListener(this);

    /**
     * Picks the larger of the two rounded size ratios, and 1 means no downsampling. Example: an
     * image 1200 wide by 1600 high against 480 by 800 gives heightRatio 2 and widthRatio
     * round(2.5) = 3, so the method returns 3.
     */
    public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth,
                                            int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height/ (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = heightRatio <= widthRatio ? widthRatio : heightRatio;
        }
        return inSampleSize;
    }

    /**
     * Decodes in two passes: the first only fills outWidth and outHeight, and the second decodes
     * with the sample size computed for a 480 by 800 target. BitmapFactory returns null when the
     * file can't be decoded.
     */
    public Bitmap decodeSampledBitmap(String pathName) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, options);
        options.inSampleSize = calculateInSampleSize(options, 480, 800);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(pathName, options);

        return bitmap;
    }
    /**
     * Wires both side layouts to their pick listeners and starts with submit disabled;
     * setButtonEnabled(false) also clears the listener set just before it.
     */
    @Override
    protected void initLayout() {

        TitleBarHelper.bindRewardTitle(this,
                (LinearLayout) findViewById(AccountViewIds.upload_pic_top),
                getResources().getString(StringResourceIds.realname_2_id_card));

        RelativeLayout realPositiveLayout = (RelativeLayout) findViewById(AccountViewIds.real_current_pai_positive_layout);
        RelativeLayout realNegativeLayout = (RelativeLayout) findViewById(AccountViewIds.real_current_pai_negative_layout);
        positiveTextLayout = (LinearLayout) findViewById(AccountViewIds.real_current_pai_positive_tv_layout);
        negativeTextLayout = (LinearLayout) findViewById(AccountViewIds.real_current_pai_negative_tv_layout);
        submitButton = (Button) findViewById(AccountViewIds.real_current_submit);

        positiveImage = (ImageView) findViewById(AccountViewIds.real_current_pai_positive_img);
        negativeImage = (ImageView) findViewById(AccountViewIds.real_current_pai_negative_img);
        realPositiveLayout.setOnClickListener(positiveClickListener);
        realNegativeLayout.setOnClickListener(negativeClickListener);
        submitButton.setOnClickListener(submitClickListener);
        setButtonEnabled(false, submitButton);

    }


    /**
     * Decodes the file again, copies it to a mutable ARGB_4444 bitmap and JPEG-encodes it, then
     * turns the stream into Base64 through DeviceInfo.toBase64.
     */
    public String compressToBase64(String filePath) {

        Bitmap localBitmap = decodeSampledBitmap(filePath);

        Bitmap bitmap = localBitmap.copy(Bitmap.Config.ARGB_4444, true);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

        int options = 100;


        // Lower the JPEG quality step by step while the image is larger than 100 KB
        while (baos.toByteArray().length / 1024 > 100 && options > 0) {
            // Each pass re-encodes from the bitmap at the current quality and then lowers it by
            // 10; after a pass at 10 the quality goes back to 80. Sizes are compared in whole KB,
            // so 102,400 bytes stops the loop but 103,424 bytes does not.
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            if (options > 10) {
                options -= 10;
            } else {
                options = 80;
            }
        }


        return DeviceInfo.toBase64(baos);
    }

    /**
     * Ignores any result other than RESULT_OK. Code 1 carries a file path from the in-app camera,
     * and code 2 carries an image URI that handleImageResult resolves.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK)
            return;
        if (requestCode == 1) {
            onPhotoPicked(data.getStringExtra("PICTUREPATH"));
        } else if (requestCode == 2) {
            handleImageResult(data);
        }

    }

    /**
     * Starts the personal info screen and then posts a CloseEvent with true, so a registered
     * RealnameVerifyActivity finishes as well, before this screen finishes.
     */
    final void goToPersonalInfo() {
        Intent account_after = new Intent(activityContext, AccountPersonalInfoActivity.class);
        startActivity(account_after);

        EventBus.getDefault().post(new CloseEvent(RealNameUploadIDCardActivity.this, true));
        finish();
    }


    /**
     * The dialog's confirm button and its cancel both go to listener objects built with this
     * activity.
     */
    final void showConfirmDialog() {

        CustomDialogBuilder builder = new CustomDialogBuilder(activityContext);
        builder.setTitle(StringResourceIds.note)
                .setMessage(getString(StringResourceIds.verify_commit_message1))
                .setPositiveButton(StringResourceIds.sure, dialogClickListener)
                .setCancelable(true)
                .setOnCancelListener(dialogCancelListener);
        builder.createDialogWithOptionalButtons().show();

    }

    /**
     * Shows loading, then sends one IdcardAuthRequest with the token, security code and bank code
     * from accountService, the identity values from the extras and the front image. The reply goes
     * to uploadCallback.
     */
    final void submitRealNameInfo() {

        showDefaultLoading();
        BankCardInfo bankCardInfo = accountService.getAccountInfo();
        IdcardAuthRequest request = new IdcardAuthRequest(activityContext, accountService.getToken(),
                bankCardInfo.getBankCode(), realName);
        request.setAcceptId(acceptId);
        request.setSex(sex);
        request.setSecurityCode(accountService.getSecurityCode());
        request.setProfession(profession);
        request.setCerNumber(cerNumber);
        request.setCertExpiryDate(certExpiryDate);
        request.setEncodedImage(encodedImage);
        AccountApiImpl.getInstance(activityContext).send(request, uploadCallback);

    }

    /**
     * Shown when a picker result has no data or its path resolves to null; its button goes to a
     * DismissDialogListener.
     */
    private void showUploadFailedDialog() {

        CustomDialogBuilder builder = new CustomDialogBuilder(this);
        builder.setTitle(getString(StringResourceIds.note))
                .setMessage("对不住亲，照片上传失败了（＞﹏＜），请重新上传")
                .setPositiveButton(StringResourceIds.sure, new DismissDialogListener(this)).setCancelable(true);
        builder.createDialogWithOptionalButtons().show();

    }
    /**
     * The cache key is the target ImageView's id, so each side replaces only its own cached
     * bitmap.
     */
    private void onPhotoPicked(String filePath) {
        if (isPositiveSide) {
            showPhoto(positiveImage, AccountViewIds.real_current_pai_positive_img, filePath, positiveTextLayout);
        } else {
            showPhoto(negativeImage, AccountViewIds.real_current_pai_negative_img, filePath, negativeTextLayout);
        }
    }

    /**
     * Posts an UploadFlagHolder event before reading the extras, and throws a RuntimeException if
     * the intent or its extras are missing. RealnameVerifyActivity does not put ACCEPTU_ID or
     * PROFESSION, so when the screen is opened from there those two stay empty.
     */
    private void readIntentExtras() {
        EventBus.getDefault().post(new UploadFlagHolder(RealNameUploadIDCardActivity.this, true));
        Intent intent = getIntent();
        if (intent == null || intent.getExtras() == null) {
            throw new RuntimeException("身份信息未传递");
        }
        Bundle bundle = intent.getExtras();
        realName = bundle.containsKey("REAL_NAME") ? bundle.getString("REAL_NAME") : "";
        cerNumber = bundle.containsKey("CER_NUMBER") ? bundle.getString("CER_NUMBER")
                : "";
        certExpiryDate = bundle.containsKey("CERTEXPIRYDATE") ? bundle.getString("CERTEXPIRYDATE")
                : "";
        sex = bundle.containsKey("SEX") ? bundle.getString("SEX") : "";
        acceptId = bundle.containsKey("ACCEPTU_ID") ? bundle.getString("ACCEPTU_ID") : "";
        profession = bundle.containsKey("PROFESSION") ? bundle.getString("PROFESSION") : "";
    }

    /**
     * initLayout needs the content view in place to find its views, and readIntentExtras runs only
     * after the views are bound.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResourceIds.account_activity_upload_id_card);

        initLayout();
        readIntentExtras();
    }

}
