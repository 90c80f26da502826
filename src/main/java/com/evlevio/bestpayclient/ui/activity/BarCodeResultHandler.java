/*
 * Applies the reply to a payment-code refresh to BarCodeActivity. Message 150128 carries a
 * DataResponse whose items become a one-dimensional barcode and a QR code. Codes 150129 and
 * 150130, a null response and a null item list all lead to the same failure display. Built images
 * are kept in static fields of BarCodeActivity, and the enlarged barcode and QR layouts are
 * redrawn only when they are already visible.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.network.bean.response.BarCodeItem;
import com.evlevio.bestpayclient.network.bean.response.DataResponse;
import com.evlevio.bestpayclient.util.Log;
import com.google.zxing.WriterException;

import java.util.List;

class BarCodeResultHandler extends Handler {
    final BarCodeActivity activity;

    BarCodeResultHandler(BarCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Cleared before the finishing check, so every reply resets the flag, even one that
        // reaches a finishing activity.
        activity.isQueryProduceBarCode = false;
        // A finishing activity gets no view updates or toasts.
        if (activity.isFinishing()) {
            return;
        }
        switch (msg.what) {
            case 150128: {
                DataResponse result = (DataResponse) msg.obj;
                Log.i("CreateBarcodeResponse", String.valueOf(result));
                // A null response is handled like a failed request: the refresh animation on
                // iv_update stops, and both the barcode area and the QR area switch to their
                // failure state.
                if (result == null) {
                    Toast.makeText(activity.context, activity.getString(R.string.netError), Toast.LENGTH_SHORT)
                            .show();
                    activity.iv_update.clearAnimation();
                    activity.queryTwoDimensionFail();
                    activity.queryBarCodeFail();
                } else {
                    Toast.makeText(activity.context, activity.getString(R.string.freshSuccess),
                            Toast.LENGTH_SHORT).show();
                    activity.tv_barCodeFail.setVisibility(View.GONE);
                    activity.iv_barCode.setVisibility(View.VISIBLE);
                    List<BarCodeItem> list = result.getDatas();
                    if (list != null) {
                        // Items are applied in list order, so the later item wins when two target
                        // the same code. For example, two type "1" mode "1" items leave the second
                        // item's content in barcode and in barCodeBitmap.
                        for (int i = 0; i < list.size(); i++) {
                            BarCodeItem item = list.get(i);
                            String type = item.getType();
                            String mode = item.getMode();
                            // Going by which image builder each branch calls, type "1" items feed
                            // the one-dimensional barcode and type "2" items feed the QR code.
                            if (type.equals("1")) {
                                // Only mode "1" rebuilds the barcode. A type "1" item with another
                                // mode skips the rebuild but still reaches the enlarged-layout
                                // check below.
                                if (mode.equals("1")) {
                                    activity.barcode = item.getContent();
                                    // The text shows the content after addBlank, while the bitmap
                                    // is built from the raw content.
                                    activity.tv_barCodeNumber.setText(activity.addBlank(activity.barcode));
                                    Bitmap bitmap = null;
                                    try {
                                        // If CreateOneDCode throws WriterException, neither the view nor
                                        // barCodeBitmap changes.
                                        bitmap = activity.CreateOneDCode(activity.barcode);
                                        activity.iv_barCode.setImageBitmap(bitmap);
                                        BarCodeActivity.barCodeBitmap = bitmap;
                                    } catch (WriterException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // The enlarged barcode is redrawn only if that layout is already
                                // open.
                                if (activity.bigBarCodeLayout.getVisibility() == View.VISIBLE) {
                                    activity.showBigBarcodeLayout();
                                }
                            } else if (type.equals("2")) {
                                // Mode "2" hands the content to showTwoDimension, and
                                // twoDimensionBitmap is not assigned in this branch.
                                if (mode.equals("2")) {
                                    String paymentUrl = item.getContent();
                                    activity.showTwoDimension(paymentUrl);
                                } else {
                                    // Any exception from building or setting the QR image is
                                    // caught and printed. twoDimensionBitmap keeps its earlier
                                    // value, and the loop goes on to the next item.
                                    try {
                                        String qrcode = item.getContent();
                                        BarCodeActivity.twoDimensionBitmap = activity.CreateTwoDCode(qrcode);
                                        activity.iv_twoDimension.setImageDrawable(new BitmapDrawable(
                                                BarCodeActivity.twoDimensionBitmap));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                // The null check stops the enlarged QR layout from being refreshed
                                // while no QR bitmap exists yet.
                                if (BarCodeActivity.twoDimensionBitmap != null
                                        && activity.bigQRBarCodeLayout.getVisibility() == View.VISIBLE) {
                                    activity.showBigQRBarcodeLayout();
                                }
                            }
                        }
                    } else {
                        // A response without a data list takes the same failure path as a null
                        // response.
                        Toast.makeText(activity.context, activity.getString(R.string.netError),
                                Toast.LENGTH_SHORT).show();
                        activity.iv_update.clearAnimation();
                        activity.queryTwoDimensionFail();
                        activity.queryBarCodeFail();
                    }
                }
            }
            break;
            // These codes carry no payload and only trigger the failure display.
            case 150129:
            case 150130:
                Toast.makeText(activity.context, activity.getString(R.string.netError), Toast.LENGTH_SHORT)
                        .show();
                activity.iv_update.clearAnimation();
                activity.queryTwoDimensionFail();
                activity.queryBarCodeFail();
                break;
        }
    }
}
