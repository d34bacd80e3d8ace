package com.student.safeDesktop.accessibility.autostep.oppo;

import android.os.Message;
import android.util.Log;
import android.view.accessibility.AccessibilityNodeInfo;

import com.student.safeDesktop.accessibility.abllib.AblStepBase;
import com.student.safeDesktop.accessibility.abllib.AblStepHandler;
import com.student.safeDesktop.accessibility.abllib.utils.AblViewUtil;

/**
 * @description: oppo的悬浮窗界面
 */
public class OppoOverlayStep extends AblStepBase {

    /**
     * Enables the overlay permission for the row labelled 爱学生桌面, then backs out once and stops.
     */
    @Override
    public void onStep(int code, Message msg) {
        switch (code) {
            case 1:
                AblViewUtil.findById("android:id/title", list -> {
                    for (AccessibilityNodeInfo info : list) {
                        if (info.getText().equals("爱学生桌面")) {
                            Log.e("AutoStep", "悬浮窗界面，找到爱学生桌面");
                            // The switch is assumed to be the second child of the title's parent
                            // row. It is clicked only when unchecked, so a granted permission
                            // stays on.
                            AccessibilityNodeInfo toggle = info.getParent().getChild(1);
                            if (!toggle.isChecked()) {
                                Log.e("AutoStep", "悬浮窗界面，爱学生桌面未勾选，开始勾选");
                                AblViewUtil.click(toggle);
                            }
                            // Sent for every matching title, not just the first.
                            AblStepHandler.sendMsg(2);
                        }
                    }
                });
                break;
            case 2:
                Log.e("AutoStep", "悬浮窗界面，返回");
                AblViewUtil.back();
                AblStepHandler.getInstance().setStop(true);
                break;
            default:
                break;
        }
    }
}
