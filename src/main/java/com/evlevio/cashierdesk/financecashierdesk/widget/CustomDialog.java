/*
 * Shows a one-button message dialog in the MyDialog style. The constructor stores the message and
 * button text. onCreate inflates custom_dialog_view_two and fills its message and confirm views. A
 * tap on confirm calls doConfirm() on the listener given to setClickListener. That listener must
 * be set before the user taps confirm, because the handler calls it with no null check, and the
 * tap itself does not dismiss the dialog.
 */
package com.evlevio.cashierdesk.financecashierdesk.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evlevio.cashierdesk.R;

public class CustomDialog extends Dialog {
    public Context context;

    private String mMessage;

    public String mConfirm;

    public String mCancel;

    public ClickerListenerInterface mClickerListenerInterface;

    public CustomDialog(Context context,String message,String confirm) {
        super(context, R.style.MyDialog);
        this.context=context;
        this.mMessage=message;
        this.mConfirm=confirm;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_dialog_view_two);
        TextView message = (TextView) this.findViewById(R.id.message);
        TextView confirm = (TextView)this.findViewById(R.id.confirm);
        message.setText(mMessage);
        confirm.setText(mConfirm);
        confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mClickerListenerInterface.doConfirm();
            }
        });

    }

    public void setClickListener(ClickerListenerInterface clickListener){
        this.mClickerListenerInterface=clickListener;
    }

    public interface ClickerListenerInterface{
        void doConfirm();
    }
}
