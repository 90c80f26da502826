package com.evlevio.bestpayclient.account.activity;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Toast;

import com.evlevio.bestpayclient.account.AccountViewIds;
import com.evlevio.bestpayclient.account.LayoutResourceIds;

/**
 * Takes the ID-card photo with the camera for RealNameUploadIDCardActivity. The shot is saved by
 * IdCardPictureCallback, which returns its path in the PICTUREPATH extra with RESULT_OK.
 */
public class RealNameCustomCameraActivity extends Activity implements SurfaceHolder.Callback,
        View.OnClickListener {

    private Camera camera;
    private SurfaceView surfaceView;
    private boolean flashOn = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResourceIds.account_activity_upload_id_card_camera);
        surfaceView = (SurfaceView) findViewById(AccountViewIds.take_picture_surfaceview);
        surfaceView.getHolder().addCallback(this);
        findViewById(AccountViewIds.take_picture).setOnClickListener(this);
        findViewById(AccountViewIds.take_picture_back).setOnClickListener(this);
        findViewById(AccountViewIds.take_picture_flash).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == AccountViewIds.take_picture) {
            if (camera != null) {
                // The picture is taken once focusing ends, whether or not it succeeded.
                camera.autoFocus(new RealNameCameraAutoFocusCallback(this));
            }
        } else if (id == AccountViewIds.take_picture_back) {
            finish();
        } else if (id == AccountViewIds.take_picture_flash) {
            flashOn = !flashOn;
            if (camera != null) {
                Camera.Parameters parameters = camera.getParameters();
                parameters.setFlashMode(flashOn ? Camera.Parameters.FLASH_MODE_ON
                        : Camera.Parameters.FLASH_MODE_OFF);
                camera.setParameters(parameters);
            }
        }
    }

    /**
     * Sets the photo format and takes the picture.
     */
    final void configureCamera() {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPictureFormat(PixelFormat.JPEG);
        camera.setParameters(parameters);
        camera.takePicture(new RealNameCameraShutterCallback(this), null,
                new IdCardPictureCallback(this));
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera = Camera.open();
            camera.setPreviewDisplay(holder);
        } catch (Exception e) {
            e.printStackTrace();
            releaseCamera();
            Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (camera != null) {
            camera.startPreview();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
