/*
 * Shows a password-entry dialog as a fragment and returns the entered password to a host activity
 * that implements DialogResultCallback. newInstance packs the product number, session key, title
 * and content into arguments. onCreateDialog reads them back, builds a full-screen, transparent,
 * centred window from the password layout and hands the layout to PassInputDialog.
 * PayPassWordPositiveListener receives the PassInputDialog callbacks and reports through
 * DialogFragmentBase, whose dismissal hook also reports RESULT_CANCEL.
 */
package com.evlevio.commonui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import com.evlevio.commonui.passinput.PassInputDialog;
import com.evlevio.resources.IdResources;
import com.evlevio.resources.LayoutResources;

/**
 * 支付密码Dialog
 * 
 */
public class PayPassWordDialog extends DialogFragmentBase {

    /**
     * DialogFragment标准构建方式
     */
    public static PayPassWordDialog newInstance(String productNo, String sessionKey, String title, String content) {
        // The values are kept in fragment arguments rather than fields, so they are still present
        // when the framework recreates the fragment. The keys must match the getString calls in
        // onCreateDialog.
        Bundle args = new Bundle();
        args.putString("productno", productNo);
        args.putString("sessionkey", sessionKey);
        args.putString("title", title);
        args.putString("content", content);
        PayPassWordDialog fragment = new PayPassWordDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        Bundle args = getArguments();
        // requestFeature must run before setContentView, or the framework throws.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = LayoutInflater.from(getActivity()).inflate(LayoutResources.commonui_dialog_pwd, null);
        TextView titleView = (TextView) view.findViewById(IdResources.title);
        // A missing title or content argument yields null here.
        titleView.setText(args.getString("title"));
        TextView contentView = (TextView) view.findViewById(IdResources.content);
        Button discardButton = (Button) view.findViewById(IdResources.positiveButton);
        // Entry is confirmed through PassInputDialog's callback, so the layout's positive button
        // is hidden.
        discardButton.setVisibility(View.GONE);
        contentView.setText(args.getString("content"));
        dialog.setContentView(view);

        String productNo = args.getString("productno");
        String sessionKey = args.getString("sessionkey");
        // No reference is kept; PassInputDialog is given the layout and callback, and it reports
        // back through PayPassWordPositiveListener.
        new PassInputDialog(getActivity(), //
                productNo, sessionKey, new PayPassWordPositiveListener(this), view);
        dialog.setCancelable(true);
        dialog.setOnCancelListener(new PayPassWordCancelListener(this));
        return dialog;
    }
}
