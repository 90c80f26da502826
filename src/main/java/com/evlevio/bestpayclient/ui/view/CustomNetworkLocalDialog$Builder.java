/*
 * Builds a CustomNetworkLocalDialog from the dialognetworklocal layout, showing a title line, a
 * scrollable message, a progress bar and a retry button. Each constructor stores its context in
 * the static CustomNetworkLocalDialog.mcontext, which create() and the resource setters then read.
 * The setters and create() must therefore follow construction, and they use whichever context was
 * stored last. Chained setters record the title and message, and create() copies them into the
 * inflated views, so the setters must be called before create().
 */
package com.evlevio.bestpayclient.ui.view;

import android.content.Context;
import android.content.DialogInterface;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evlevio.bestpayclient.R;

public class CustomNetworkLocalDialog$Builder {

    private ProgressBar progress;
    private String title;
    private View contentView;
    private DialogInterface.OnClickListener positiveButtonClickListener;
    private DialogInterface.OnClickListener negativeButtonClickListener;
    private DialogInterface.OnClickListener neutralButtonCliackListener;

    /**
     * Only records the context; nothing is inflated until create() runs.
     */
    public CustomNetworkLocalDialog$Builder(final Context context) {
        CustomNetworkLocalDialog.mcontext = context;
    }
    public CustomNetworkLocalDialog$Builder(Context context, int theme) {
        CustomNetworkLocalDialog.mcontext = context;
    }
    public CustomNetworkLocalDialog$Builder(Context context, boolean isSuccess)
    {
        CustomNetworkLocalDialog.mcontext = context;
        // Also writes the success flag into a static field of the dialog class, which every dialog
        // instance shares.
        CustomNetworkLocalDialog.isSuccess = isSuccess;
    }
    public CustomNetworkLocalDialog create() {
        LayoutInflater inflater = (LayoutInflater) CustomNetworkLocalDialog.mcontext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final CustomNetworkLocalDialog dialog = new CustomNetworkLocalDialog(
                CustomNetworkLocalDialog.mcontext, R.style.Dialog);
        View layout = inflater.inflate(R.layout.dialognetworklocal, null);
        dialog.addContentView(layout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Touches outside the dialog do not dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        ((LinearLayout) layout.findViewById(R.id.content1))
                .setVisibility(View.VISIBLE);
        // create() stores the views the handler later updates: progressBar, btn_rest and
        // local_message become fields of this dialog instance, while textPhone is static and is
        // replaced by each create() call.
        dialog.progressBar = (ProgressBar) layout.findViewById(R.id.customprogress_id);
        dialog.progressBar.setAnimation(null);
        CustomNetworkLocalDialog.textPhone=(TextView) layout.findViewById(R.id.localphone);
        CustomNetworkLocalDialog.textPhone.setText(title);
        dialog.btn_rest = (Button) layout.findViewById(R.id.btn_rest);
        dialog.local_message = (TextView) layout.findViewById(R.id.local_message);
        // The scrolling movement method lets a long message scroll inside the TextView instead of
        // being cut off.
        dialog.local_message.setMovementMethod(ScrollingMovementMethod
                .getInstance());
        // With no message set, the text from the layout stays.
        if (message != null) {
            dialog.local_message.setText(message);
        }
        // Sets the same layout again as the content view, replacing the view added by
        // addContentView above.
        dialog.setContentView(layout);


        return dialog;
    }

    public CustomNetworkLocalDialog$Builder setCancel(Boolean ifControl) {

        return this;
    }

    /**
     * Set the Dialog message from String
     *
     * @param message
     * @return
     */
    public CustomNetworkLocalDialog$Builder setMessage(String message) {
        this.message = message;
        return this;
    }

    /**
     * Set the Dialog message from resource
     *
     * @param message
     * @return
     */
    public CustomNetworkLocalDialog$Builder setMessage(int message) {
        // Resolves the resource at once through the stored static context, so a constructor must
        // have run first.
        this.message = (String) CustomNetworkLocalDialog.mcontext.getText(message);
        return this;
    }
    private String message;
    /**
     * Set the Dialog title from resource
     *
     * @param title
     * @return
     */
    public CustomNetworkLocalDialog$Builder setTitle(int title) {
        // Like setMessage(int), this reads the static context immediately rather than when
        // create() runs.
        this.title = (String) CustomNetworkLocalDialog.mcontext.getText(title);
        return this;
    }

    /**
     * Set the Dialog title from String
     *
     * @param title
     * @return
     */
    public CustomNetworkLocalDialog$Builder setTitle(String title) {
        this.title = title;
        return this;
    }

    public CustomNetworkLocalDialog$Builder setContentView(View v) {
        this.contentView = v;
        return this;
    }


}
