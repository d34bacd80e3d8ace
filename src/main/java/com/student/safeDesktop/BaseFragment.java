/*
 * Base fragment that inflates its layout, finds views inside it, and manages at most one dialog,
 * such as the QR code of the push client id. Launcher closes that dialog through dismissDialog.
 */
package com.student.safeDesktop;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.orhanobut.hawk.Hawk;
import com.uuzuche.lib_zxing.activity.CodeUtils;

/**
 * Base of the negative page's fragments: inflates getLayoutId() and looks views up in it.
 */
public abstract class BaseFragment extends Fragment {

    private Dialog mDialog;

    protected abstract int getLayoutId();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    /**
     * Looks the view up in this fragment's layout; null before onCreateView has run.
     */
    protected <T extends View> T findViewById(@IdRes int id) {
        return getView() == null ? null : getView().<T>findViewById(id);
    }

    /**
     * Shows the push client id (Hawk "clientId") as a QR code, with the id as its title.
     */
    protected void showClientIdQrCode() {
        if (getContext() == null) return;
        String clientId = Hawk.get("clientId", "");
        ImageView ivQrCode = new ImageView(getContext());
        // A 500 by 500 pixel code with no logo over it.
        ivQrCode.setImageBitmap(CodeUtils.createImage(clientId, 500, 500, null));
        // Any dialog shown earlier is closed first, so mDialog always refers to the one on screen.
        dismissDialog();
        mDialog = new AlertDialog.Builder(getContext())
                .setTitle(clientId)
                .setView(ivQrCode)
                .setPositiveButton("知道了", null)
                .show();
    }

    /**
     * Closes the dialog this fragment shows, if any.
     */
    public void dismissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        // Cleared even when the dialog was already gone, so a later call does nothing.
        mDialog = null;
    }
}
