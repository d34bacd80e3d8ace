package com.student.safeDesktop.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import com.student.safeDesktop.client.R;
import com.student.safeDesktop.utils.mobileControlUtils.MobileControlUtil;

/**
 * Shown once the new version's APK is downloaded: installs it through the device-management
 * delegate (the system installer on phones without one).
 */
public class UpdateLoadingDialog extends Dialog {
    private final Activity activity;
    private final String filePath;

    public UpdateLoadingDialog(Activity activity, String filePath) {
        super(activity, R.style.mdialog);
        this.activity = activity;
        this.filePath = filePath;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update_loading);
        setCancelable(false);
    }

    @Override
    public void show() {
        super.show();
        MobileControlUtil.getDelegate().installPackage(filePath, activity.getPackageName(), 2);
    }
}
