package com.student.safeDesktop.accessibility.autostep.oppo;

import android.os.Message;
import android.view.accessibility.AccessibilityNodeInfo;

import com.student.safeDesktop.accessibility.abllib.AblStepBase;
import com.student.safeDesktop.accessibility.abllib.AblStepHandler;
import com.student.safeDesktop.accessibility.abllib.utils.AblViewUtil;
import com.student.safeDesktop.utils.LogUtils;

/**
 * @description: oppo的通知栏界面
 */
public class OppoNotificationListenerStep extends AblStepBase {

    /**
     * Turns on notification-listener access for the row labelled 爱学生桌面, ticks a checkbox, then
     * backs out twice and stops.
     */
    @Override
    public void onStep(int code, Message msg) {
        switch (code) {
            case 1:
                AblViewUtil.findById("com.coloros.securitypermission:id/name", list -> {
                    for (AccessibilityNodeInfo info : list) {
                        if (info.getText().equals("爱学生桌面")) {
                            LogUtils.e("AutoStep", "通知栏监听界面，找到爱学生桌面");
                            // The switch is taken as the second child of the label's parent, so
                            // this depends on that row layout. Clicking only when unchecked keeps
                            // an enabled setting from being toggled off.
                            AccessibilityNodeInfo toggle = info.getParent().getChild(1);
                            if (!toggle.isChecked()) {
                                LogUtils.e("AutoStep", "通知栏监听界面，爱学生桌面未勾选，开始勾选");
                                AblViewUtil.click(toggle);
                            }
                            // Queued inside the loop, so step 2 is sent once for each matching
                            // label.
                            AblStepHandler.sendMsg(2);
                        }
                    }
                });
                break;
            case 2:
                // The first list_checked match is ticked only when unticked. This step backs out
                // once itself, and step 3 backs out again.
                AblViewUtil.findById("com.coloros.securitypermission:id/list_checked", 0, info -> {
                    if (!info.isChecked()) {
                        AblViewUtil.click(info);
                    }
                    //退出界面
                    AblViewUtil.back();
                    AblStepHandler.sendMsg(3);
                });
                break;
            case 3:
                LogUtils.e("AutoStep", "退出界面");
                AblViewUtil.back();
                AblStepHandler.getInstance().setStop(true);
                break;
            default:
                break;
        }
    }
}
