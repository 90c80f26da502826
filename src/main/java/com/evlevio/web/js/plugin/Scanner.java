/*
 * Turns the asynchronous scan activity into a blocking call. scan publishes a fresh error result
 * and a one-count latch through the volatile fields, launches the activity and waits up to 60
 * seconds. onActivityResult fills that same result object and releases the latch, so scan returns
 * what the callback wrote, or the initial error result if no answer arrives in time. scan must run
 * on a thread other than the one that delivers activity results.
 */
package com.evlevio.web.js.plugin;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;

import com.evlevio.web.bestpayclient.utils.Log;
import com.evlevio.web.js.plugin.annotation.JSAction;
import com.evlevio.web.support.ReflectHelper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class Scanner extends Plugin {
    private final static int REQUEST_CODE_SCANNER = 1;
    private volatile CountDownLatch latch;
    private volatile PluginResult scannerResult;

    @Override
    @SuppressLint("NewApi")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SCANNER) {
            // Each volatile field is read once, so the result and latch used below belong to the
            // same pending scan.
            PluginResult scannerResult = this.scannerResult;
            CountDownLatch latch = this.latch;

            if (data != null) {
                String result = data.getStringExtra("BarcodeResult");
                Log.d("sys",
                        "data.getStringExtra('BarcodeResult')" + result);
                // The value "ERROR" marks a failed scan; any other value, null included, is
                // reported as OK with that text.
                if ("ERROR".equals(result)) {
                    scannerResult.setStatus(PluginResult.Status.ERROR);
                    scannerResult.setMessage("ERROR");
                } else {
                    scannerResult.setMessage(result);
                    scannerResult.setStatus(PluginResult.Status.OK);
                }
            } else {
                // A missing intent keeps the initial message and sets the error status.
                scannerResult.setStatus(PluginResult.Status.ERROR);
            }
            latch.countDown();
        }
    }

    @JSAction("scan")
    @SuppressLint("NewApi")
    public PluginResult scan(JSONObject args) {
        Class<?> clazz = new ReflectHelper().getClass("com.caltania.zbar.CaptureActivity");

        Intent intent = new Intent(context.getWebContext(), clazz);
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        PluginResult result = new PluginResult("failuer", PluginResult.Status.ERROR);
        CountDownLatch waitLatch = new CountDownLatch(1);
        scannerResult = result;
        latch = waitLatch;
        context.getWebContext().startActivityForResult(intent,
                REQUEST_CODE_SCANNER);
        try {
            waitLatch.await(60, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return result;
    }


}
