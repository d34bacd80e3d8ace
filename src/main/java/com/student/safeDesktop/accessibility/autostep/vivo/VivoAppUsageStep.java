package com.student.safeDesktop.accessibility.autostep.vivo;

import android.os.Message;
import android.view.accessibility.AccessibilityNodeInfo;

import com.student.safeDesktop.accessibility.abllib.AblStepBase;
import com.student.safeDesktop.accessibility.abllib.AblStepHandler;
import com.student.safeDesktop.accessibility.abllib.callback.AniCallBack;
import com.student.safeDesktop.accessibility.abllib.utils.AblViewUtil;
import com.student.safeDesktop.utils.LogUtils;

/**
 * @description: vivo的有权查看应用使用情况界面
 */
public class VivoAppUsageStep extends AblStepBase {

    /**
     * Opens the 爱学生桌面 entry in the usage-access list, turns its checkbox on if needed, then backs
     * out twice and stops.
     */
    @Override
    public void onStep(int code, Message msg) {
        switch (code) {
            case 1:
                AblViewUtil.findById("android:id/title", list -> {
                    for (AccessibilityNodeInfo info : list) {
                        if (info.getText().equals("爱学生桌面")) {
                            LogUtils.e("AutoStep", "有权查看应用使用情况界面，找到爱学生桌面");
                            // Here the title itself is clicked to open a detail page, rather than
                            // toggling a switch inside the row.
                            AblViewUtil.click(info);
                            AblStepHandler.sendMsg(2);
                        }
                    }
                });
                break;
            case 2:
                AblViewUtil.findById("android:id/checkbox", 0, new AniCallBack() {
                    @Override
                    public void success(AccessibilityNodeInfo toggle) {
                        if (!toggle.isChecked()) {
                            LogUtils.e("AutoStep", "有权查看应用使用情况界面，未开启权限，点击开启");
                            AblViewUtil.click(toggle);
                        }

                        AblStepHandler.sendMsg(3);
                    }

                    // Without the checkbox the flow still backs out twice and stops.
                    @Override
                    public void fail() {
                        LogUtils.e("AutoStep", "有权查看应用使用情况界面，未找到开关");
                        AblStepHandler.sendMsg(3);
                    }
                });
                break;
            // Two backs, one for each screen entered: the detail page, then the list.
            case 3:
                AblViewUtil.back();
                AblStepHandler.sendMsg(4);
                break;
            case 4:
                AblViewUtil.back();
                AblStepHandler.getInstance().setStop(true);
                break;
            default:
                break;
        }
    }
}
