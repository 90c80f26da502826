/*
 * A SurfaceView that shows the live camera image. Each time the surface is sized, it restarts the
 * preview in portrait with the frame and autofocus callbacks attached. When the surface is
 * destroyed, it finishes the host activity.
 */
package com.caltania.zbar;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.evlevio.bestpayclient.util.Log;

import java.io.IOException;
import java.lang.reflect.Method;

public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    private SurfaceHolder holder;
    private Camera camera;
    private Camera.PreviewCallback previewCallback;
    private Camera.AutoFocusCallback autoFocusCallback;
    private Context context;

    public CameraPreview(Context context, Camera camera,
            Camera.PreviewCallback previewCb,
            Camera.AutoFocusCallback autoFocusCb) {
        super(context);
        
        this.context = context;
        
        this.camera = camera;
        previewCallback = previewCb;
        autoFocusCallback = autoFocusCb;

        holder = getHolder();
        holder.addCallback(this);
        // Older Android versions need push buffers before a camera preview surface can be used;
        // newer versions set this automatically and ignore it.
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        // Before a surface exists there is nothing to show the preview on, so no restart is tried.
        if (this.holder.getSurface() == null){
          return;
        }
        // The preview must be stopped before it is reconfigured. The exception is swallowed
        // because the preview may not be running yet.
        try {
            camera.stopPreview();
        } catch (Exception e){
        }

        try {
			// rotate the preview to portrait; called by reflection
			Method m = camera.getClass().getMethod("setDisplayOrientation",new Class[] {int.class });
			// A 90-degree rotation matches the portrait orientation that CaptureActivity forces.
			m.invoke(camera, 90);
            camera.setPreviewDisplay(this.holder);
            camera.setPreviewCallback(previewCallback);
            camera.startPreview();
            // This starts the focus loop that runs through FocusCallback and AutoFocusRunnable.
            // Any failure in this block is only logged, so the preview may stay stopped.
            camera.autoFocus(autoFocusCallback);
        } catch (Exception e){
            Log.d("DBG", "Error starting camera preview: " + e.getMessage());
        }
    }

    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera.setPreviewDisplay(holder);
        } catch (IOException e) {
            Log.d("DBG", "Error setting camera preview: " + e.getMessage());
        }
    }

    /**
     * The context must be an Activity, or this cast throws.
     */
    public void surfaceDestroyed(SurfaceHolder holder) {
        ((Activity)context).finish();
    }
}
