/*
 * A barcode capture screen. It opens the camera, shows the preview through CameraPreview and
 * passes each frame to a zbar ImageScanner in ScanPreviewCallback. A decoded value is returned
 * with result code 130731 in the "BarcodeResult" extra; "ERROR" is returned there when no camera
 * opens. Helper listener classes share state through package-private fields: camera, scanning,
 * handler, scanner, viewfinder, flashButton and previewStartTime. The "isfirst" preference is
 * written true in onCreate and false in onPause. The first onResume therefore starts the preview
 * without focusing, since CameraPreview.surfaceChanged starts autofocus, while later resumes start
 * the focus loop themselves. Dialog 2 offers a retry after a 20-second scan times out.
 */
package com.caltania.zbar;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.AssetFileDescriptor;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evlevio.bestpayclient.R;
import com.caltania.zbar.camera.CameraHelper;
import com.caltania.zbar.camera.FlashHelper;
import com.caltania.zbar.view.CustomDialogBuilder;
import com.caltania.zbar.view.ViewfinderView;
import com.caltania.zbar.view.Zxing_CustomDialog;

import java.io.IOException;
import java.util.List;

import net.sourceforge.zbar.Config;
import net.sourceforge.zbar.ImageScanner;

@TargetApi(Build.VERSION_CODES.ECLAIR)
public class CaptureActivity extends Activity {

	static {
		// Loaded once with the class, before any ImageScanner is created. Where no native iconv
		// library is present the scanner still works without it.
		try {
			System.loadLibrary("iconv");
		} catch (UnsatisfiedLinkError e) {
		}
	}
    
    /**
     * Set to X and Y density 3 in onCreate, read by ScanPreviewCallback, and destroyed in
     * onDestroy.
     */
    ImageScanner scanner;
    
    private CameraPreview cameraPreview;
    Handler handler;
    
    private SharedPreferences preferences;
    
    ViewfinderView viewfinder;
    private Zxing_CustomDialog dialog;
    
    private boolean beepEnabled = true;
    /**
     * Reset whenever the preview starts. ScanPreviewCallback measures its 20-second timeout from
     * this value.
     */
    long previewStartTime = 0;
    long currentTime = 0;
    
    private MediaPlayer beepPlayer;
    /**
     * Cleared whenever the preview stops. AutoFocusRunnable checks it, so the focus loop ends at
     * its next run.
     */
    boolean scanning = true;

	Camera camera;
	private String deviceModel;
	private FlashHelper flashHelper;
	private Button backButton;
	ImageView flashButton;
    
    /**
     * Returns null when Camera.open throws or itself returns null, for example when no back-facing
     * camera exists. onCreate then reports "ERROR".
     */
    public static Camera openCamera() {
    	Camera camera = null;
    	try {
    		camera = Camera.open();
        } catch (Exception exception) {
        }
    	return camera;
    }
    
    /**
     * These two objects form a loop: autoFocus completes, FocusCallback posts this runnable after
     * 1000 ms, and the runnable calls autoFocus again.
     */
    Runnable autoFocusRunnable = new AutoFocusRunnable(this);
    
    Camera.PreviewCallback previewCallback = new ScanPreviewCallback(this);

    
    Camera.AutoFocusCallback autoFocusCallback = new FocusCallback(this);

    /**
     * Does not call autoFocus, because on the first resume CameraPreview.surfaceChanged starts
     * focusing after the surface is sized.
     */
    private void startPreview() {
        camera.setPreviewCallback(previewCallback);
        camera.startPreview();
        scanning = true;
        previewStartTime = System.currentTimeMillis();
    }

    /**
     * Used on later resumes and by the retry dialog. It restarts the focus loop and the 20-second
     * window.
     */
    final void startPreviewWithFocus() {
        camera.setPreviewCallback(previewCallback);
        camera.startPreview();
        scanning = true;
        camera.autoFocus(autoFocusCallback);
        previewStartTime = System.currentTimeMillis();
    }

    /**
     * Clearing the callback stops frames from reaching the scanner. The null check covers the case
     * where no camera opened.
     */
    final void stopPreview() {
        if (camera != null) {
			scanning = false;
			camera.setPreviewCallback(null);
			camera.stopPreview();
        }
    }

    private final MediaPlayer.OnCompletionListener beepCompletionListener = new PlaybackCompletionListener(this);

    /**
     * Prepares the raw beep resource once, at a tenth of full volume. On an IOException the player
     * is dropped, so playBeepAndVibrate then only vibrates.
     */
    private void initBeep() {
        if (beepEnabled) {
            if (beepPlayer == null) {
                setVolumeControlStream(AudioManager.STREAM_MUSIC);
                beepPlayer = new MediaPlayer();
                beepPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                beepPlayer.setOnCompletionListener(beepCompletionListener);

                AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
                try {
                    beepPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                    file.close();
                    beepPlayer.setVolume(0.1f, 0.1f);
                    beepPlayer.prepare();
                } catch (IOException e) {
                    beepPlayer = null;
                }
            }
        }
    }

    /**
     * The 200 ms vibration happens even when the beep is disabled or failed to load.
     */
    final void playBeepAndVibrate() {
        if (beepEnabled && beepPlayer != null) {
            beepPlayer.start();
        }
        ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(200);
    }
    
    /**
     * True whenever the camera reports any supported flash modes, even if torch is not among them.
     */
    public boolean hasFlash() {
		boolean result = false;
		if (camera != null) {
			Camera.Parameters parameters = camera.getParameters();
			if (parameters != null && parameters.getSupportedFlashModes() != null) {
				result = true;
			}
       }
		return result;
	}

	/**
	 * Needs a non-null camera, which holds whenever the flash button is shown.
	 */
	public boolean isTorchOn() {
		return Camera.Parameters.FLASH_MODE_TORCH.equals(camera.getParameters().getFlashMode());
	}


	/**
	 * Returns the torch state after the call: true only when the torch was just turned on. Returns
	 * false when it was turned off or torch mode is unsupported. flashModes is non-null here
	 * because the button that calls this is visible only when hasFlash is true.
	 */
	public boolean toggleFlash() {
		Camera.Parameters parameters = camera.getParameters();
		List<String> flashModes = parameters.getSupportedFlashModes();
		boolean result;
		if (!Camera.Parameters.FLASH_MODE_TORCH.equals(parameters.getFlashMode())) {
			if (flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
				parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
				camera.setParameters(parameters);
				result = true;
			} else {
				result = false;
			}
		} else {
			if (flashModes.contains(Camera.Parameters.FLASH_MODE_OFF)) {
				parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
				camera.setParameters(parameters);
			}
			result = false;
		}
		return result;
	}
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.capture_main);
        backButton = (Button) findViewById(R.id.btn_back_tv);
		flashButton = (ImageView) findViewById(R.id.camera_openorclose_btn);
        viewfinder = (ViewfinderView) findViewById(R.id.finderView);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = preferences.edit();
		// Marks the next onResume as the first one, so it leaves focusing to surfaceChanged.
		editor.putBoolean("isfirst", true);
		editor.commit();
        handler = new Handler();
        camera = openCamera();
        
		// finish() does not stop this method, so the code below still runs with a null camera;
		// hasFlash checks for that.
		if (camera == null) {
			Intent resultIntent = new Intent();
			resultIntent.putExtra("BarcodeResult", "ERROR");
			this.setResult(130731, resultIntent);
			
			CaptureActivity.this.finish();
		}
        
		deviceModel = android.os.Build.MODEL;
		// Takes the first three letters of the model name in lower case. "XT1068" gives "xt1",
		// which contains "xt", and "Moto G" gives "mot". A model name shorter than three
		// characters would throw here.
		String Hand_model = deviceModel.substring(0, 3).toLowerCase();
		if (Hand_model.equalsIgnoreCase("mot") || Hand_model.contains("xt")) {
			flashHelper = new FlashHelper(this);
			flashHelper.attach(camera);
			flashHelper.configure(camera);
		}
		
		// The button icon reflects the torch state as it is at start-up.
		if ( hasFlash() ){
			flashButton.setVisibility(View.VISIBLE);
			if(isTorchOn()){
				flashButton.setImageResource(R.drawable.light_enabled_btn);
			} else {
				flashButton.setImageResource(R.drawable.light_disabled_btn);
			}
		} else {
			flashButton.setVisibility(View.GONE);
		}
		
        backButton.setOnClickListener(new FinishClickListener(this));
        
        flashButton.setOnClickListener(new FlashClickListener(this));

        scanner = new ImageScanner();
        // A density of 3 makes the scanner read every third column and row, which trades some
        // accuracy for speed.
        scanner.setConfig(0, Config.X_DENSITY, 3);
        scanner.setConfig(0, Config.Y_DENSITY, 3);
     
        cameraPreview = new CameraPreview(this, camera, previewCallback, autoFocusCallback);
        FrameLayout preview = (FrameLayout) findViewById(R.id.cameraPreview);
        preview.addView(cameraPreview);
        
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Silent and vibrate ringer modes turn the beep off; vibration still happens.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            beepEnabled = false;
        }
        initBeep();
    }
    
    @Override
    protected Dialog onCreateDialog(int dialogId) {
    	Zxing_CustomDialog dialog = null;
        // Only id 2 is built; any other id returns null. The dialog is kept in a field so onResume
        // can remove it if it is still showing.
        switch (dialogId) {
        case 2:
        	CustomDialogBuilder alert = new CustomDialogBuilder(this);
    		alert.setTitle("").setMessage(getString(R.string.zxing_content_fail)).setPositiveButton(getString(R.string.zxing_ok),
					new RetryDialogListener(this));
    		this.dialog = alert.create();
    		dialog = this.dialog;
            break;
        default:
            break;
        }
        return dialog;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (beepPlayer != null) {
			if (beepPlayer.isPlaying())
				beepPlayer.stop();
			beepPlayer.release();
        }
        if (camera != null) {
			// The preview callback is cleared before release, so no frame reaches the scanner
			// after the camera is gone. Setting camera to null makes a later stopPreview do
			// nothing.
			CameraHelper.release();
			scanning = false;
			camera.setPreviewCallback(null);
			camera.release();
			camera = null;
        }
        if (scanner != null) {
			scanner.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The laser is hidden and the preview stopped while paused. isfirst is set to false so the
        // next resume starts autofocus directly.
        viewfinder.setLaserVisible(false);
        stopPreview();
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("isfirst", false);
		editor.commit();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // Any timeout dialog still showing is removed, because the preview restarts below with a
        // fresh 20-second window.
        if (dialog != null && dialog.isShowing()) {
            this.removeDialog(2);
        }
        viewfinder.setLaserVisible(true);
        if (preferences.getBoolean("isfirst", true)) {
			startPreview();
		} else {
			startPreviewWithFocus();
		}
    }
    
}
