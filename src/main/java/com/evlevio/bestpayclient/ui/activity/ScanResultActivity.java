package com.evlevio.bestpayclient.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.caltania.zbar.CaptureActivity;
import com.evlevio.bestpayclient.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * 扫一扫: opens the scanner and hands what it read on. A merchant code (a JSON object or a query
 * string carrying partnerid) opens Scan_CustomInfoActivity with the merchant's fields; any other
 * code is taken as a product code and opens Scan_ProductInfoActivity.
 */
public class ScanResultActivity extends Activity {

    static final int SCAN_REQUEST_CODE = 130731;
    /** Result code and extra that CaptureActivity answers with; "ERROR" means no camera. */
    static final String BARCODE_RESULT = "BarcodeResult";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivityForResult(new Intent(this, CaptureActivity.class), SCAN_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String result = data == null ? null : data.getStringExtra(BARCODE_RESULT);
        if (resultCode != SCAN_REQUEST_CODE || result == null || result.length() == 0) {
            // Back pressed on the scanner: nothing read.
            finish();
            return;
        }
        if ("ERROR".equals(result)) {
            Toast.makeText(this, R.string.zxing_content_fail, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        Bundle merchant = parseMerchant(result.trim());
        Intent intent;
        if (merchant != null) {
            intent = new Intent(this, Scan_CustomInfoActivity.class);
            intent.putExtras(merchant);
        } else {
            intent = new Intent(this, Scan_ProductInfoActivity.class);
            intent.putExtra(BARCODE_RESULT, result);
        }
        startActivity(intent);
        finish();
    }

    /**
     * Returns the merchant fields (partnerid, partnername, industry, address, phone, tips, amount,
     * comment) of a merchant code, or null when the code names no partnerid.
     */
    static Bundle parseMerchant(String code) {
        Bundle bundle = new Bundle();
        if (code.startsWith("{")) {
            try {
                JSONObject json = new JSONObject(code);
                Iterator<?> keys = json.keys();
                while (keys.hasNext()) {
                    String key = (String) keys.next();
                    bundle.putString(key.toLowerCase(), json.optString(key));
                }
            } catch (JSONException e) {
                return null;
            }
        } else if (code.contains("partnerid=")) {
            String query = code.indexOf('?') >= 0 ? code.substring(code.indexOf('?') + 1) : code;
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    bundle.putString(pair.substring(0, eq).toLowerCase(), Uri.decode(pair.substring(eq + 1)));
                }
            }
        }
        String partnerId = bundle.getString("partnerid");
        return partnerId == null || partnerId.length() == 0 ? null : bundle;
    }
}
