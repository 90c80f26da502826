package com.evlevio.bestpayclient.ui.fragment;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlevio.bestpayclient.base.BaseFragment;

/**
 * The Finance tab's page while nobody is logged in: a note and a button to the login screen.
 * SecondTabManagerFragment swaps in the HTML5 page once a LoginSuccessEvent arrives.
 */
public class SecondNotLoginFragment extends BaseFragment {

    private Button login;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        TextView note = new TextView(getActivity());
        note.setText("登录后查看理财");
        layout.addView(note);
        login = new Button(getActivity());
        login.setText("登录");
        layout.addView(login);
        return layout;
    }

    @Override
    protected void initView(View v) {
        // v is the fragment manager's wrapper around the layout made above.
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startLoginActivity();
            }
        });
    }
}
