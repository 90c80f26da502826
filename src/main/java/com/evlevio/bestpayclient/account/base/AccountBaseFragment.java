/*
 * Base fragment for account screens with a lazily built loading dialog and a cache of dialogs
 * keyed by int id. Dialogs are built through the createDialog hook the first time an id is shown
 * and reused until dismissDialog drops them. initView runs from onViewCreated before the
 * superclass call.
 */
package com.evlevio.bestpayclient.account.base;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.evlevio.commonui.dialog.LoadingDialog;

import java.util.HashMap;

public abstract class AccountBaseFragment extends Fragment {

    protected abstract void initView(View view);

    private LoadingDialog loadingDialog;
    private boolean cancelable = false;
    /**
     * Holds an entry only after createDialog returned a dialog for that id; dismissDialog removes
     * it.
     */
    private HashMap<Integer, Dialog> dialogs = new HashMap<>();

    protected void showLoading(String message) {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.createLoadingDialog(getActivity(), message);
            loadingDialog.setOnCancelListener(new FragmentCancelNoopListener(this));
            // cancelable is never changed here, so the loading dialog cannot be canceled.
            loadingDialog.setCancelable(cancelable);
            loadingDialog.setCanceledOnTouchOutside(false);
        }

        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }

    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

    }

    public void showDefaultLoading() {
        showLoading("");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Subclasses get the view before the superclass's onViewCreated runs.
        initView(view);
        super.onViewCreated(view, savedInstanceState);
    }

    public void showDialog(int id) {
        showDialog(id, null);
    }

    /**
     * A cached dialog is shown again if hidden; otherwise one is built, shown and cached. When
     * createDialog returns null, as the default does, nothing is shown or cached and the next call
     * tries again. args are used only when building.
     */
    public void showDialog(int id, Bundle args) {
        Dialog dialog = dialogs.get(id);
        if (dialog != null) {
            if (!dialog.isShowing()) {
                dialog.show();
            }
        } else {
            dialog = createDialog(id, args);
            if (dialog != null) {
                dialog.show();
                dialogs.put(id, dialog);
            }
        }

    }

    /**
     * The entry is removed, so the next showDialog for this id builds a new dialog with fresh
     * args.
     */
    public void dismissDialog(int id) {
        Dialog dialog = dialogs.get(id);
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialogs.remove(id);
        }
    }

    protected Dialog createDialog(int id, Bundle args) {
        return null;
    }
}
