/*
 * Runs the real-name verification screen, where the user enters a name, an 18-character ID number
 * and a photo, then submits them with two saved preference values. onCreate starts from one of
 * three places: check data in the starting intent's "ApproveInfo" bundle, which goes to the
 * handler; values saved earlier in the private preferences file; or a fresh ProductInfoTask query.
 * A photo comes from the camera (request code 1) or a content picker (request code 2), is shown in
 * the large-image dialog, and becomes the upload, a compressed JPEG passed through
 * AppUtils.toBase64, only after the user confirms. Before the activity is torn down,
 * onSaveInstanceState writes the typed text, paths, result fields and dialog flag to the private
 * preferences file, and onRestoreInstanceState and onCreate read them back. showVerifyStatus draws
 * the result screen from checkFlag and requestCount.
 */
package com.evlevio.bestpayclient;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.evlevio.bestpayclient.bean.AccountInfo2;
import com.evlevio.bestpayclient.util.ApplicationVar;
import com.evlevio.bestpayclient.util.AppUtils;
import com.evlevio.bestpayclient.view.AlertDialogBuilder;
import com.evlevio.bestpayclient.view.LoadingProgressDialog;
import com.evlevio.bestpayclient.view.EditText_Clear;
import com.evlevio.bestpayclient.view.LoadingDialogBuilder;
import com.evlevio.bestpayclient.view.MessageToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as its own click listener for the form buttons and the four large-image dialog buttons. The
 * int constants below are the ids passed to showDialog and removeDialog and matched in
 * onCreateDialog, so each must stay distinct.
 */
public class RealnameVerifyActivity extends BaseActivity implements
        View.OnClickListener {

    private final int pickPhotoDialogId=1;//拍照对话框，
    private final int largeImageDialogId=2;//大图片显示并供用户确认，
    private final int noteDialogId=3;//提示对话框，
    private final int confirmDialogId=4;//提示确认对话框,
    private final int messageDialogId=5;//信息提示对话框,
    private final int noticeDialogId=6;//加载提示对话框
    private final int openAccountDialogId=7;//提示默认开户对话框
    private final int confirmOnlyDialogId=8;//仅可确定提示框
    private final int progressDialogId=1409011629;
    private LoadingProgressDialog progressDialog;
    /**
     * Passed to Timer.schedule in onCreateDialog, so DismissTimerTask runs once, in milliseconds,
     * after the pick dialog is built.
     */
    private final int dialogTimeout=5000;//拍照对话框计时时长，5s
    Timer dismissTimer;//拍照对话框计时器，
    private TimerTask dismissTask;//计时任务，
    private final int defaultMode1=1;
    private String location;
    private String productNo;
    /**
     * Kept so onDestroy can cancel the product query if it is still running.
     */
    private AsyncTask queryTask;
    /**
     * Holds the onCreate bundle; showVerifyStatus only refills the saved name and number when this
     * is non-null.
     */
    Bundle  savedState;
    TextView statusText;
    ImageView photoImage;
    RelativeLayout addPhotoLayout;
    TextView alreadyAddButton;
    Button commitButton;
    TextView descriptionText;
    TextView commandText;
    TextView clientCenterLink;
    EditText nameEdit;
    EditText numberEdit;
    LinearLayout itemLayout;
    LinearLayout successLayout;
    LinearLayout commandLayout;
    LinearLayout paiLayout;
    LinearLayout numberLayout;
    ImageView helpIcon;
    PopupWindow tipPopup;
    int popupState;
    /**
     * Set from the bundle's "ACCEPTUID" extra or restored from preferences, and sent as the last
     * argument of the commit task.
     */
    private String acceptUid;
    /**
     * Path of the photo being previewed; it is overwritten before the camera launches, so cancel
     * paths reset it from oldPath.
     */
    String photoPath;//大图显示时的图片路径，
    /**
     * Path of the last confirmed photo. The confirm button only acts when photoPath differs from
     * it, so confirming the same file twice does not compress it again.
     */
    private String oldPath;
    /**
     * Static, so it outlives a recreated activity. It stops the 90 degree rotation of picked
     * images and makes onCreate skip the restore branch.
     */
    static boolean fromAlbum=false;//大图从相册获取，
    String noteMessage;
    Spanned messageText;
    private  SharedPreferences prefs;
    /**
     * Stays empty until a photo is confirmed, and is sent as the fourth commit argument.
     */
    private  String base64Photo="";
    String savedNumber;//用户输入的身份证信息，
    String savedName;//用户输入的真实姓名，
    private ImageView largeImage;
    /**
     * Set when the large dialog is built and saved under "dialogIsShowing", so
     * onRestoreInstanceState can reopen the dialog.
     */
    boolean dialogShowing=false;//大图对话框是否正在显示，
    String failReason="";
    boolean addPhoto=false;//标识是否已经添加照片，
    private boolean restoring=false;//标记是否处于恢复状态，
    /**
     * Restored from preferences, and read by showVerifyStatus to decide whether a resubmit is
     * still allowed, which is below 4.
     */
    int requestCount;//提交核查的次数，
    /**
     * Picks the branch in showVerifyStatus: 1, 2, 3, or anything else, including the default 0.
     */
    int checkFlag;//核查结果标识，
    String tempProductNo;
    String idNo;
    String customerName;
    EditText_Clear nameInput;//姓名输入框
    EditText_Clear numberInput;//身份证输入框
    /**
     * Static, so it counts across recreated instances. The full restore in onCreate runs only when
     * it reaches 2, and then it is reset to 0.
     */
    private static  int restoreCount=0;//读取保存状态的次数，

    boolean pickerShowing=true;//标记拍照对话框已显示
    /**
     * Receives the what=1 messages that onCreate posts with an AccountInfo2 as obj.
     */
    Handler handler=new RealnameHandler(this);


    /**
     * Keyed by view id, it keeps the bitmap decoded for the large image so the next call can
     * recycle it before decoding another.
     */
    private HashMap bitmapCache=new HashMap<Integer,Bitmap>();

    //通知其他界面关闭，
    void sendFinishBroadcast(){
        // Sends an implicit broadcast with the "finish_activity" action to any receiver registered
        // for it.
        sendBroadcast(new Intent("finish_activity"));
    }

    //显示大图并供确认，
    private void showLargeImage(String photoPath){
        // Sizes the preview to 4/5 of the screen width and half its height; for example, 1080x1920
        // pixels gives 864x960.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width=dm.widthPixels;
        int height=dm.heightPixels;
        LinearLayout.LayoutParams params=(LinearLayout.LayoutParams) largeImage.getLayoutParams();
        params.width=width*4/5;
        params.height=height/2;
        largeImage.setLayoutParams(params);
        Bitmap photoBitmap=null;
        // The previous decode is recycled before the next one to free its pixel memory. The map
        // entry is replaced a few lines later.
        if(bitmapCache.get(R.id.real_large_image)!=null){
            ((Bitmap)bitmapCache.get(R.id.real_large_image)).recycle();//回收内存对应位图
        }
        // The cache keeps this unrotated decode; any rotated copy made below is only set on the
        // view.
        photoBitmap=decodeSampledBitmap(photoPath);
        try {
            bitmapCache.put(R.id.real_large_image, photoBitmap);
            // Only camera shots wider than tall are turned to portrait. Picked images keep their
            // orientation because fromAlbum is true for them.
            if(photoBitmap.getWidth()>photoBitmap.getHeight()){//是横放的图像且是通过拍照获取的才把图像转90度
                if(!fromAlbum){
                    Matrix matrix = new Matrix();
                    matrix.reset();
                    matrix.postRotate(90);
                    photoBitmap=Bitmap.createBitmap(photoBitmap, 0, 0, photoBitmap.getWidth(), photoBitmap.getHeight(), matrix, true);
                }

            }
        } catch (NullPointerException e) {
            photoBitmap=decodeSampledBitmap(photoPath);
            bitmapCache.put(R.id.real_large_image, photoBitmap);

        }
        largeImage.setImageBitmap(photoBitmap);

    }
    //设置确认按钮可点击状态及显示文字，
    private void setCommitButton(boolean isClickable,String text){
        // Turning clickable off while a commit runs keeps repeated taps from sending more
        // requests.
        commitButton.setClickable(isClickable);
        commitButton.setText(text);
    }

    //读取屏幕大图时用的缩略图
    private static Bitmap decodeSampledBitmap(String photoTmpPath) {
        // Decodes in two passes. The first reads only the bounds; the second decodes with a sample
        // size so that big photos land near 800 by 480.
        BitmapFactory.Options op = new BitmapFactory.Options();
        op.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(photoTmpPath, op);
        int imageHeight=op.outHeight;
        int imageWidth=op.outWidth;
        // Example: outHeight 3264 and outWidth 2448 give round(4.08)=4 and round(5.1)=5, so the
        // factor is 5. When either limit is exceeded, that side's ratio rounds to at least 1, so
        // the factor never drops below 1.
        int widthFactor = Math.round((float) imageHeight / 800);
        int heightFactor = Math.round((float) imageWidth / 480);
        int factor = 1;
        if(imageHeight>800||imageWidth>480){
            factor=widthFactor>heightFactor?widthFactor:heightFactor;
        }
        op.inSampleSize=factor;
        op.inJustDecodeBounds = false;
        Bitmap smallMapBitmap = BitmapFactory.decodeFile(photoTmpPath, op);
        return smallMapBitmap;

    }



    //压缩图片并转换为base64字符，
    private static String compressPhotoToBase64(String photoTmp){
        // The sampled bitmap is copied to a mutable ARGB_4444 bitmap before JPEG compression.
        Bitmap photoBitmap = decodeSampledBitmap(photoTmp);
        photoBitmap=photoBitmap.copy(Bitmap.Config.ARGB_4444, true);
        ByteArrayOutputStream baos=new ByteArrayOutputStream();
        photoBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int i=100;
        // Integer division means this loops while the output is 103424 bytes or more. The first
        // pass repeats quality 100, then each pass lowers it by 10: 90, 80, and so on.
        while(baos.toByteArray().length/1024>100){//压缩图片到100kb以下
            baos.reset();
            photoBitmap.compress(Bitmap.CompressFormat.JPEG, i, baos);
            i-=10;
        }
        // The bytes collected in the stream are handed to AppUtils.toBase64.
        String base64=AppUtils.toBase64(baos);
        return base64;
    }

    //调用相机拍照，照片以时间命名保存到外部存储，
    void takePhoto(){
        // Launches the camera with request code 1. The output file sits in the external storage
        // root and is named with two digits each of year, month, day, hour, minute and second, so
        // two shots taken in the same second share one name.
        Intent intentCamera = new Intent();
        intentCamera.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        File photoFile=new File(Environment.getExternalStorageDirectory(),
                new SimpleDateFormat("yyMMddHHmmss").format(new Date())+".jpg");
        // Stored before launch because the camera returns no path; onActivityResult reads it for
        // request 1.
        photoPath = photoFile.getAbsolutePath();
        intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        startActivityForResult(intentCamera, 1);
    }

    /**
     * 读取产品号和位置信息，启动查询任务，
     */
    final void loadProductInfo() {
        // The local productNo and location shadow the fields, so the fields stay unchanged. A
        // missing key sends an empty string to the task.
        queryTask=new ProductInfoTask(this);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        String productNo = prefs.getString("bestpay_productno_update", "");
        String location = prefs.getString("bestpay_location_update", "");
        queryTask.execute(new String[] {productNo, location });
    }

    //根据核查结果标识和提交次数更新界面，
    void showVerifyStatus(){
        // Integer.valueOf throws NumberFormatException if the stored level is null or not numeric.
        ApplicationVar var=(ApplicationVar) getApplication();
        int level=Integer.valueOf(var.getRealnameLevel());
        String description;
        // Level 1 and level 4 each fill the description with their own resource word; any other
        // level uses the third.
        if(level==1){
            description=String.format(getString(R.string.real_content_description_auto),
                    getString(R.string.menu_setting_recharge_chuji));
        }else if(level==4){
            description=String.format(getString(R.string.real_content_description_auto),
                    getString(R.string.menu_setting_recharge_gaoji));
        }else{
            description=String.format(getString(R.string.real_content_description_auto),
                    getString(R.string.menu_setting_recharge_no));
        }
        descriptionText.setText(description);
        // Flag 1 with no submissions shows the help icon and returns early, skipping the name and
        // ID fill at the end. Otherwise the submission count is shown in red.
        if(checkFlag==1){
            if(requestCount==0){
                helpIcon.setVisibility(View.VISIBLE);
                statusText.setText(getString(R.string.verify_status1));
                descriptionText.setText(R.string.real_content_description2);
                return;
            }
            helpIcon.setVisibility(View.GONE);
            statusText.setText(getString(R.string.verify_status2));
            descriptionText.setText(Html.fromHtml(getString(R.string.verify_commit_message2)));
            commandText.setText(Html.fromHtml(getString(R.string.verify_commit_count1)
                    +"<font color=#C75555>"+requestCount+"</font>"+getString(R.string.verify_commit_info)));
        }else if(checkFlag==2){
            helpIcon.setVisibility(View.GONE);
            new MessageToast(this, getString(R.string.check_result1, tempProductNo)).show(1);
            statusText.setText(getString(R.string.verify_status4));
            descriptionText.setText(getString(R.string.verify_commit_congraturation)
                    +getString(R.string.verify_commit_success));
            commandText.setText(getString(R.string.verify_commit_message3));
            var.setRealnameLevel("4");
        }else if(checkFlag==3){
            helpIcon.setVisibility(View.GONE);
            // Example: requestCount 1 shows 4-1=3 tries left. This branch clears the inputs and
            // refills them from saved values only for a recreated, non-album instance.
            if(requestCount<4){//还可以再次提交
                statusText.setText(String.format(getResources().getString(R.string.verify_status5), Integer.valueOf(requestCount)));
                Spanned failText=Html.fromHtml(getString(R.string.verify_commit_failed1)
                        +"<font color=#C75555>"+failReason+"</font>");
                descriptionText.setText(failText);
                commandText.setText(String.format(getResources().getString(R.string.verify_commit_again),
                        Integer.valueOf(4-requestCount)));
                commandText.setTextColor(getResources().getColor(R.color.color_real_current_red));
                nameInput.setText("");
                numberInput.setText("");
                if(savedState!=null&&!fromAlbum){
                    nameInput.setText(savedName);
                    numberInput.setText(savedNumber);
                }
                RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams) photoImage.getLayoutParams();
                // Converts 40 dp to pixels; at density 3.0 that is 120 px.
                params.height=(int) (40.0F*getResources().getDisplayMetrics().density);
                photoImage.setLayoutParams(params);
                photoImage.setImageResource(R.drawable.photo_realname);
                // The early return leaves the inputs as just set instead of filling them from
                // customerName and idNo.
                return;
            }
            // At four or more submissions the final failure text is shown, and this path goes on
            // to the fill below.
            statusText.setText(getString(R.string.verify_status3));
            Spanned failText=Html.fromHtml(getString(R.string.verify_commit_failed1)
                    +"<font color=#C75555>"+failReason+"</font>");
            descriptionText.setText(failText);
            commandText.setText(getResources().getString(R.string.verify_commit_failed2));
            commandText.setTextColor(getResources().getColor(R.color.color_real_current_red));
        }else{
            helpIcon.setVisibility(View.GONE);
            statusText.setText(getString(R.string.verify_status4));
            descriptionText.setText(Html.fromHtml("<font color=#C75555>"
                    +getString(R.string.verify_commit_congraturation)
                    +"</font>"+getString(R.string.verify_commit_success)));
            commandText.setText(getString(R.string.verify_commit_message3));
        }
        // Reached for flag 1 after at least one submission, flag 2, flag 3 with no tries left, and
        // any other flag.
        nameInput.setText(customerName);
        numberInput.setText(idNo);
    }

    @Override
    final void onLoginCancelled() {
        // After the base handling, a toast is shown and the product query starts again.
        super.onLoginCancelled();
        new MessageToast(this, getResources().getString(R.string.login_sucess)).show();
        loadProductInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("info", "onActivityReasult():"+resultCode);
        switch (resultCode){
        case RESULT_OK:
            // showDialog builds the dialog through onCreateDialog on first use, which binds
            // largeImage before showLargeImage touches it.
            showDialog(largeImageDialogId);//显示大图对话框，
            if(requestCode==1){
                showLargeImage(photoPath);//显示拍照图像，
            }
            if(requestCode==2){
                // A missing result Intent shows a toast and returns, leaving the large dialog open
                // and empty.
                if(data==null){
                    Toast.makeText(this, "抱歉，照片上传失败，请重新获取照片！",Toast.LENGTH_SHORT ).show();
                    return;
                }
                // A null Uri fails on toString, and a string shorter than 7 characters fails on
                // substring. Both end in the catch's toast.
                try{
                    Uri uri = data.getData();
                    Log.i("info", "uri="+uri);
                    String uriStr=uri.toString();
                    if(uri!=null){
                        if(uriStr.substring(0, 7).equals("file://"))//判断是否是“file://”开头，是则截取
                            photoPath=uriStr.substring(7, uriStr.length());
                        else{//否则查找其真实路径
                            // Asks the content resolver for the DATA column and takes the first
                            // row. A null or empty cursor throws and is reported by the catch.
                            Cursor cursor = getContentResolver().query(uri, new String[] { android.provider.MediaStore.Images.ImageColumns.DATA }, null, null, null);
                            try{
                                cursor.moveToFirst();
                                photoPath = cursor.getString(0);
                            }finally{
                                // Runs even when reading the row fails, so the cursor is always
                                // closed.
                                cursor.close();
                            }
                        }
                        // Example: "/sdcard/my%20pic.jpg" becomes "/sdcard/my pic.jpg".
                        photoPath=photoPath.replaceAll("%20", " ");
                        showLargeImage(photoPath);//显示图像并设置大图片路径
                    }
                }catch(Exception e){
                    e.printStackTrace();
                    Toast.makeText(this, "抱歉，照片上传失败，请重新获取照片！",Toast.LENGTH_SHORT ).show();
                }
            }
            break;
        case RESULT_CANCELED:
            // The camera launch already replaced photoPath, so a cancelled shot restores the last
            // confirmed path.
            if(requestCode==1)
                photoPath=oldPath;//用户取消拍照，则恢复原照片路径，
            break;
        default:
            break;
        }

    }


    @Override
    public void onClick(View v) {
        switch(v.getId()){
        // removeDialog drops the managed dialog, so the next showDialog builds it again through
        // onCreateDialog.
        case R.id.real_large_cancel:
            removeDialog(largeImageDialogId);
            photoPath=oldPath;//用户取消确认，则不修改路径
            break;
        case R.id.real_large_from_album://实现从相册取，
            // Set before the picker starts, so the result is not rotated. If the activity is
            // recreated meanwhile, onCreate also skips the restore branch.
            fromAlbum=true;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            startActivityForResult(i, 2);
            break;
        // Same camera launch as takePhoto, but it closes the preview first and clears fromAlbum so
        // a landscape shot gets rotated.
        case R.id.real_large_rework:
            removeDialog(largeImageDialogId);//拍照新图片，移除大图对话框
            fromAlbum=false;
            Intent intentCamera = new Intent();
            intentCamera.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            File photoFile=new File(Environment.getExternalStorageDirectory(),
                    new SimpleDateFormat("yyMMddHHmmss").format(new Date())+".jpg");
            photoPath = photoFile.getAbsolutePath();
            //用一个绝对文件名创建的URI
            Uri uri = Uri.fromFile(photoFile);
            intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intentCamera, 1);

            break;
        case R.id.real_large_do:
            removeDialog(largeImageDialogId);//移除大图对话框
            // Acts only when the file exists and is not the path already confirmed. Compression
            // runs on the UI thread at this point.
            if(photoPath!=null&&new File(photoPath).exists()&&!photoPath.equals(oldPath)){//有新的图片
                //用户取舍确认，则修改路径和添加照片标记
                addPhoto=true;
                addPhotoLayout.setVisibility(View.GONE);//获取图片后，不显示拍摄图片的控件，
                alreadyAddButton.setVisibility(View.VISIBLE);//显示已经添加图片按钮，
                base64Photo=compressPhotoToBase64(photoPath);
                // Recording the confirmed path lets later cancels restore it and stops repeat
                // confirmations.
                oldPath=photoPath;
            }

            break;
        // The add-photo area and the "already added" button both open the same camera or album
        // chooser.
        case R.id.real_current_pai_new://添加照片
            showDialog(pickPhotoDialogId);//添加照片，若再次添加则相机相册选择对话框显示，
            break;
        case R.id.real_current_already_add://再次添加
            showDialog(pickPhotoDialogId);//再次添加，相机相册选择对话框显示，
            break;
        case R.id.real_current_commit:
            //上传认证
            String realName=nameInput.getText().toString();
            String idStr=numberInput.getText().toString();
            // Each failed check breaks out before the button is disabled, so the user can fix the
            // input and tap again. Both name checks show the same message, and so do both ID
            // checks.
            if(realName==null||"".equals(realName)){
                new MessageToast(this, "请输入您的真实姓名").show();
                break;
            }if(!(AppUtils.isValidName(realName))){
                new MessageToast(this, "请输入您的真实姓名").show();
                break;
            }if(idStr==null||"".equals(idStr)){
                new MessageToast(this, "请输入18位的身份证号").show();
                break;
            }if(!AppUtils.isValidIdNumber(idStr)){
                new MessageToast(this, "请输入18位的身份证号").show();
                break;
            }
            setCommitButton(false, getResources().getString(R.string.verify_committing_btn));//修改内容并设置确认按钮为不可点击，防误操作请求多次，
            productNo = prefs.getString("bestpay_productno_update", "");
            location = prefs.getString("bestpay_location_update", "");
            // The oddly named locals hold the trimmed name and ID number. Validation above used
            // the untrimmed text.
            String productNo1 = nameInput.getText().toString().trim();
            String location1 = numberInput.getText().toString().trim();
            // Argument order is productNo, name, ID number, base64Photo, location, acceptUid;
            // base64Photo is empty if no photo was confirmed.
            new RealnameCommitTask(this).execute(new String[] {
                    productNo,productNo1, location1, base64Photo, location, acceptUid });
            break;
        case R.id.real_current_load_client_center:
            Intent intent=new Intent(this, More_MainActivity.class);
            startActivity(intent);
            break;
        default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.realname_verify_activity);
        Log.i("info", "onCreate()");

        // Kept for showVerifyStatus, which only refills saved inputs on a recreated instance.
        savedState=savedInstanceState;

        statusText=(TextView)findViewById(R.id.real_current_status);
        photoImage=(ImageView)findViewById(R.id.real_current_pai);
        addPhotoLayout=(RelativeLayout) findViewById(R.id.real_current_pai_new);//已经添加则该布局隐藏，
        commitButton=(Button)findViewById(R.id.real_current_commit);
        descriptionText=(TextView) findViewById(R.id.real_current_description);
        commandText =(TextView) findViewById(R.id.real_current_command);
        nameInput=(EditText_Clear) findViewById(R.id.real_current_name);
        numberInput=(EditText_Clear) findViewById(R.id.real_current_number);
        clientCenterLink=(TextView) findViewById(R.id.real_current_load_client_center);
        itemLayout=(LinearLayout) findViewById(R.id.real_current_item_layout);
        successLayout=(LinearLayout) findViewById(R.id.real_current_success_layout);
        commandLayout=(LinearLayout) findViewById(R.id.real_current_command_layout);
        paiLayout=(LinearLayout) findViewById(R.id.real_current_pai_layout);
        numberLayout=(LinearLayout) findViewById(R.id.real_current_number_layout);
        alreadyAddButton=(TextView) findViewById(R.id.real_current_already_add);
        helpIcon = (ImageView)findViewById(R.id.real_current_prompt_help);//帮助，

        //实例PopupWindow,根据不同的分辨率修改弹出窗口内容框的高度，
        WindowManager wm = (WindowManager) this.getSystemService(WINDOW_SERVICE);
        View vPopupWindow = LayoutInflater.from(this)// 获得loayoutinfla
                .inflate(R.layout.real_name_popup_window, null);// 将布局转换为view
        ScrollView scollView=(ScrollView) vPopupWindow.findViewById(R.id.scrollview_account_real_name_popup);
        scollView.setVerticalScrollBarEnabled(false);
        Drawable dw = this.getBaseContext().getResources().getDrawable(android.R.color.transparent);// 背景为透明
        PopupWindow mPopupWindow = new PopupWindow(this);// 为窗体添加对应父类
        mPopupWindow.setContentView(vPopupWindow);// 将view设置为mPopWindow的内容
        // The width matches the screen. The heights below are pixel values picked by screen-height
        // band.
        mPopupWindow.setWidth(wm.getDefaultDisplay().getWidth());// 将宽度设置为屏幕宽度
        Display display = this.getWindowManager().getDefaultDisplay();//获得屏幕的宽和高
        int width = display.getWidth();
        int height = display.getHeight();
        System.out.println("width = "+width+"; height = "+height);
        // The bands cover every height: for example, 800 gives 135, 1280 gives 175, 1920 gives
        // 260, and anything above 1920 gives 280.
        if(height<=480) {
            mPopupWindow.setHeight(85);
        } else if(480<height&&height<800) {
            mPopupWindow.setHeight(110);
        } else if(800<=height&&height<=960) {
            mPopupWindow.setHeight(135);
        } else if(960<height&&height<1280) {
            mPopupWindow.setHeight(150);
        } else if(1280<=height&&height<1600) {
            mPopupWindow.setHeight(175);
        } else if(1600<=height&&height<=1920) {
            mPopupWindow.setHeight(260);
        } else if(height>1920) {
            mPopupWindow.setHeight(280);
        }
        mPopupWindow.setBackgroundDrawable(dw);// 设置窗体背景色为透明
        // Not focusable or touchable, so the popup does not take input from the form under it.
        mPopupWindow.setFocusable(false);// 弹出窗口不获取焦点
        mPopupWindow.setTouchable(false);
        mPopupWindow.setOutsideTouchable(false);
        tipPopup = mPopupWindow;//保存提示弹出窗口


        restoring=false;//初次进入不是恢复状态，
        nameInput.setHint(getString(R.string.str_uploadname));
        nameInput.setTextColor("#B3B3B3");
        numberInput.setHint(getString(R.string.str_uploadidnum));
        // Capped at 18 characters, matching the 18-digit ID message used in commit validation.
        numberInput.setMaxLength(18);
        numberInput.setTextColor("#B3B3B3");

        addPhotoLayout.setOnClickListener(this);
        commitButton.setOnClickListener(this);
        clientCenterLink.setOnClickListener(this);
        alreadyAddButton.setOnClickListener(this);
        helpIcon.setOnClickListener(new HelpClickListener(this));
        ((TextView)findViewById(R.id.real_current_load_client_center1)).setOnClickListener(new ClientCenterClickListener(this));
        // The text watchers go on the inner EditText with id payment_content_edit inside each
        // EditText_Clear, not on the wrappers.
        nameEdit=(EditText)nameInput.findViewById(R.id.payment_content_edit);
        nameEdit.addTextChangedListener(new NameTextWatcher(this));//实名信息改变监听器改变按钮状态，
        numberEdit=(EditText)numberInput.findViewById(R.id.payment_content_edit);
        numberEdit.addTextChangedListener(new NumberTextWatcher(this));
        prefs=PreferenceManager.getDefaultSharedPreferences(this);

        Intent intent=getIntent();
        Bundle bundle = intent.getBundleExtra("ApproveInfo");
        // The bundle path builds AccountInfo2 from eleven string extras, stores it in the
        // application object, and queues it to the handler. The handler therefore runs it after
        // onCreate returns.
        if(bundle != null) {    // 携带核查信息跳转
            String bundleCount=bundle.getString("COUNT");
            String bundleProductNo=bundle.getString("PRODUCTNO");
            String bundleCustomerNo=bundle.getString("CUSTOMERNO");
            String bundleCustomerName=bundle.getString("CUSTOMERNAME");
            String bundleCustomerGrade=bundle.getString("CUSTOMERGRADE");
            String bundleCheckFlag=bundle.getString("CHECKFLAG");
            String bundleIdType=bundle.getString("IDTYPE");
            String bundleIdNo=bundle.getString("IDNO");
            String bundleRequestTime=bundle.getString("REQUESTTIME");
            String bundleRequestChannel=bundle.getString("REQUESTCHNNEL");
            String bundleAuditIdCardTime=bundle.getString("AUDITIDCARDTIME");

            AccountInfo2 info=new AccountInfo2(bundleCount, bundleProductNo, bundleCustomerNo, bundleCustomerName,
                    bundleCustomerGrade, bundleCheckFlag, bundleIdType, bundleIdNo,
                    bundleRequestTime, bundleRequestChannel, bundleAuditIdCardTime);
            ApplicationVar var=(ApplicationVar) getApplication();
            var.setAccountInfo(info);
            acceptUid=bundle.getString("ACCEPTUID");
            Message msg=new Message();
            msg.what=1;
            msg.obj=info;
            handler.sendMessage(msg);
        } else {    // 其他页面跳转
            // A recreated, non-album instance refills the inputs every time. The fuller restore
            // waits for the second recreation in a row.
            if(savedInstanceState!=null&&(!fromAlbum)){//状态已经保存且不是从相册获取，则从保存的状态中读取
                restoreCount++;//读取保存的状态次数加1，次数为2时进行相机拍照图像处理并显示
                restoring=true;//进入恢复状态，
                // This local shadows the prefs field, which keeps the default preferences set
                // above for the commit click.
                SharedPreferences prefs = getSharedPreferences("I939_real_status", MODE_PRIVATE);
                savedName=prefs.getString("realCurrentName", "");//读取用户输入的真实姓名，
                savedNumber=prefs.getString("realCurrentNumber", "");//读取用户输入的号码，
                System.out.println("onCreate");
                nameInput.setText(savedName);
                numberInput.setText(savedNumber);
                if(restoreCount==2){//第二次恢复时重新显示核查信息和大图
                    photoPath=prefs.getString("path", "");
                    oldPath=prefs.getString("oldPath", "");
                    addPhoto=prefs.getBoolean("isAddPhoto", false);
                    // Stored ints become strings for AccountInfo2; for example, a stored 2 becomes
                    // "2". Fields that were never saved are passed as empty strings.
                    String count=new StringBuilder(String.valueOf(prefs.getInt("tempRequestCount", 0))).toString();
                    String productNo=prefs.getString("tempProductNo", "");
                    String customerName=prefs.getString("tempCustomerName", "");
                    String checkFlag=new StringBuilder(String.valueOf(prefs.getInt("tempCheckFlag", 0))).toString();
                    String idNo=prefs.getString("tempIdNo", "");
                    String requestTime=prefs.getString("tempRequestTime", "");
                    String custromerNo = "";
                    String customerGrade = "";
                    String idType = "";
                    String requestChannel = "";
                    String auditIdCardTime = "";
                    AccountInfo2 info=new AccountInfo2(count, productNo, custromerNo, customerName,
                            customerGrade, checkFlag, idType, idNo, requestTime, requestChannel, auditIdCardTime);
                    ApplicationVar var=(ApplicationVar) getApplication();
                    var.setAccountInfo(info);
                    Message msg=new Message();
                    msg.what=1;
                    msg.obj=info;
                    handler.sendMessage(msg);
                    // The dialog is shown first so largeImage is bound before the image loads.
                    showDialog(largeImageDialogId);//显示对话框，
                    showLargeImage(photoPath);
                    restoreCount=0;//读取保存状态次数清为0
                }
            } else{
                // Reached on a fresh start or when fromAlbum is set.
                loadProductInfo();
            }
        }

    }


    @Override
    protected Dialog onCreateDialog(int id) {

        Dialog dialogObj=null;
        switch (id) {
        case pickPhotoDialogId://拍照对话框
            pickerShowing=true;
            View view=LayoutInflater.from(this).
            inflate(R.layout.realname_dialog, null);
            LinearLayout takePhoto=(LinearLayout)view.findViewById(R.id.real_dialog_pai);
            LinearLayout picFromAlbum=(LinearLayout)view.findViewById(R.id.real_dialog_from_album);
            takePhoto.setOnClickListener(new TakePhotoClickListener(this));
            picFromAlbum.setOnClickListener(new AlbumClickListener(this));
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            AlertDialogBuilder adb=new AlertDialogBuilder(this);
            adb.setTitle("上    传").setView(view).setCancelable(true).setCancelListener(new PickDialogDismissListener(this));
            // Each build of the pick dialog creates a new Timer whose task runs once after
            // dialogTimeout.
            dismissTimer=new Timer();
            dismissTask=new DismissTimerTask(this);
            dismissTimer.schedule(dismissTask, dialogTimeout);
            dialogObj=adb.createCustomDialog();
            break;
        case  largeImageDialogId:    //大图对话框
            dialogShowing=true;
            view=LayoutInflater.from(this).
            inflate(R.layout.realname_large_dialog, null);
            // Binding largeImage here is what showLargeImage depends on; the four buttons route to
            // onClick.
            largeImage=(ImageView)view.findViewById(R.id.real_large_image);
            Button cancle=(Button)view.findViewById(R.id.real_large_cancel);
            Button album=(Button)view.findViewById(R.id.real_large_from_album);
            Button rework=(Button)view.findViewById(R.id.real_large_rework);
            Button sure=(Button)view.findViewById(R.id.real_large_do);
            cancle.setOnClickListener(this);//实现拍照，相册选择，不拍照
            album.setOnClickListener(this);
            rework.setOnClickListener(this);
            sure.setOnClickListener(this);
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            adb=new AlertDialogBuilder(this);
            adb.setTitle("").setView(view).setCancelable(true).setCancelListener(new LargeImageDialogListener(this));
            dialogObj=adb.createCustomDialog();
            dialogObj.setOnDismissListener(new LargeImageDismissListener(this));
            break;
        case noteDialogId:    //提示对话框
            LoadingDialogBuilder ldb=new LoadingDialogBuilder(this);
            // noteMessage and messageText are read when a dialog is built, so their values at
            // creation time are what these dialogs show.
            ldb.setTitle(R.string.note).setMessage(noteMessage);
            // Only the note dialog is kept in the progressDialog field.
            progressDialog=ldb.create();
            dialogObj=progressDialog;
            break;
        case confirmDialogId://提示确认对话框
            adb=new AlertDialogBuilder(this);
            adb.setTitle(getString(R.string.note)).setMessage(noteMessage).
            setPositiveButton(getString(R.string.sure), new NoteSureClickListener(this));
            dialogObj=adb.create();
            break;
        case messageDialogId:
            adb=new AlertDialogBuilder(this);
            adb.setTitle(R.string.note).setMessage(messageText).
            setPositiveButton(R.string.sure, new MessageSureClickListener(this)).setCancelable(true).setCancelListener(new MessageDismissListener(this));
            dialogObj=adb.create();
            break;
        case noticeDialogId://加载提示框
            ldb=new LoadingDialogBuilder(this);
            ldb.setTitle(R.string.note).setMessage(noteMessage);
            dialogObj=ldb.create();
            break;
        case openAccountDialogId://提示默认开户对话框，
            adb=new AlertDialogBuilder(this);
            adb.setTitle(R.string.note).setMessage(R.string.account_open_account_note_open).
            setNegativeButton(R.string.cancel, new CancelClickListener(this)).
            setPositiveButton(R.string.account_open_account_open_online, new OpenAccountClickListener(this)).setCancelable(true).
            setCancelListener(new OpenAccountDismissListener(this));
            dialogObj=adb.create();
            break;
        case confirmOnlyDialogId://提示仅确定对话框，
            adb=new AlertDialogBuilder(this);
            adb.setTitle(getString(R.string.note)).setMessage(noteMessage).
            setPositiveButton(getString(R.string.sure), new ConfirmClickListener(this));
            dialogObj=adb.create();
            break;
        case progressDialogId:
            adb=new AlertDialogBuilder(this);
            // Builds a simple dialog that has only a confirm button.
            adb.setPositiveButton(R.string.sure, new ProgressSureClickListener(this));
            dialogObj=adb.createSimpleDialog();
            break;
        default:
            break;
        }
        return dialogObj;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a running query is cancelled, with its thread interrupted. The field is cleared
        // after the cancel.
        if(queryTask!=null&&queryTask.getStatus()==AsyncTask.Status.RUNNING) {//若查询线程未执行完，则将其取消
            queryTask.cancel(true);
            queryTask=null;
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Everything is read from the private preferences file rather than the Bundle. A missing
        // "acceptuid" keeps the current value.
        SharedPreferences prefs = getSharedPreferences("I939_real_status", MODE_PRIVATE);
        photoPath=prefs.getString("path", "");
        requestCount=prefs.getInt("tempRequestCount", 0);
        checkFlag=prefs.getInt("tempCheckFlag", 0);
        tempProductNo=prefs.getString("tempProductNo", "");
        idNo=prefs.getString("tempIdNo", "");
        customerName=prefs.getString("tempCustomerName", "");
        addPhoto=prefs.getBoolean("isAddPhoto", false);
        oldPath=prefs.getString("oldPath", "");
        base64Photo=prefs.getString("Base64Photo", "");
        savedName=prefs.getString("realCurrentName", "");
        savedNumber=prefs.getString("realCurrentNumber", "");
        acceptUid=prefs.getString("acceptuid", acceptUid);
        nameInput.setText(savedName);
        numberInput.setText(savedNumber);
        System.out.println("onRestoreInstanceState");
        dialogShowing=prefs.getBoolean("dialogIsShowing", false);
        // Reopens the preview when it was showing at save time. showDialog runs first so
        // largeImage is bound.
        if(dialogShowing){
            showDialog(largeImageDialogId);
            showLargeImage(photoPath);
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written with commit, which is synchronous, so the values are stored before the activity
        // goes away. The same keys are read back in onCreate and onRestoreInstanceState.
        SharedPreferences.Editor editor = getSharedPreferences("I939_real_status", MODE_PRIVATE).edit();
        editor.putString("path", photoPath);
        editor.putInt("tempRequestCount", requestCount);
        editor.putInt("tempCheckFlag", checkFlag);
        editor.putString("tempProductNo", tempProductNo);
        editor.putString("tempIdNo", idNo);
        editor.putString("tempCustomerName", customerName);
        editor.putString("oldPath", oldPath);
        editor.putBoolean("isAddPhoto", addPhoto);
        editor.putString("Base64Photo", base64Photo);
        editor.putString("acceptuid", acceptUid);
        System.out.println("onSaveInstanceState");
        editor.putString("realCurrentName", nameInput.getText().toString());
        editor.putString("realCurrentNumber", numberInput.getText().toString());
        editor.putBoolean("dialogIsShowing", dialogShowing);
        editor.commit();
        // The preview dialog is removed once its showing flag is saved; onRestoreInstanceState
        // reopens it from that flag.
        removeDialog(largeImageDialogId);//保存后移除对话框，
    }


}
