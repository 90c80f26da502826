/*
 * Presents a message and one confirm button, using the custom_dialog_view_two layout and the
 * MyDialog style. Text passed to the constructor is held until onCreate writes it into the message
 * and confirm views. onCreate also routes a confirm tap to doConfirm() on the listener from
 * setClickListener. That listener has to be registered before the tap, since it is invoked without
 * a null check, and the tap does not close the dialog.
 */
package com.evlevio.cashierdesk.financecashierdesk.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evlevio.cashierdesk.R;

public class CustomDialogCancel extends Dialog {
    public Context context;

    private String mMessage;

    public String mConfirm;

    public String mCancel;

    public ClickerListenerInterface mClickerListenerInterface;

    public CustomDialogCancel(Context context,String message,String confirm) {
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
