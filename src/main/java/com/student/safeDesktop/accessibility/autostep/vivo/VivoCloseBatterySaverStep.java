package com.student.safeDesktop.accessibility.autostep.vivo;

import android.os.Bundle;
import android.os.Message;
import android.view.accessibility.AccessibilityNodeInfo;

import com.student.safeDesktop.accessibility.abllib.AblStepBase;
import com.student.safeDesktop.accessibility.abllib.AblStepHandler;
import com.student.safeDesktop.accessibility.abllib.utils.AblViewUtil;
import com.student.safeDesktop.utils.LogUtils;

/**
 * @description: vivo的后台高耗电界面
 */
public class VivoCloseBatterySaverStep extends AblStepBase {

    /**
     * Opens 后台高耗电 from the battery list and scrolls once if the 爱学生桌面 entry is not found, then
     * stops without changing any setting.
     */
    @Override
    public void onStep(int code, Message msg) {
        switch (code) {
            case 1:
                AblViewUtil.findById("android:id/title", list -> {
                    for (AccessibilityNodeInfo info : list) {
                        if (info.getText().equals("后台高耗电")) {
                            LogUtils.e("AutoStep", "电池界面，找到后台高耗电");
                            AblViewUtil.click(info);
                            // Step 2 is queued for every matching title, not only the first.
                            AblStepHandler.sendMsg(2);
                        }
                    }
                });
                break;
            case 2:
                // Relies on findByText returning null when nothing matches. A non-null result
                // skips the scroll.
                if (AblViewUtil.findByText("爱学生桌面", 0) == null) {
                    AblViewUtil.findById("com.vivo.abe:id/list_view", 0, info -> {
                        Bundle bundle = new Bundle();
                        bundle.putInt(AccessibilityNodeInfo.ACTION_ARGUMENT_ROW_INT, 1);
                        info.performAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_DOWN.getId(), bundle);
                    });
                }
                // Stop is set whether or not a scroll happened.
                AblStepHandler.getInstance().setStop(true);
                break;
        }
    }
}
