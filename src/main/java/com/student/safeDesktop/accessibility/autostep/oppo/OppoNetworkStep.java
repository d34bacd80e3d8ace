package com.student.safeDesktop.accessibility.autostep.oppo;

import android.os.Message;
import android.view.accessibility.AccessibilityNodeInfo;

import com.student.safeDesktop.accessibility.abllib.AblStepBase;
import com.student.safeDesktop.accessibility.abllib.AblStepHandler;
import com.student.safeDesktop.accessibility.abllib.utils.AblViewUtil;

import java.util.List;

/**
 * @description: oppo的网络权限设置界面
 */
public class OppoNetworkStep extends AblStepBase {

    /**
     * Walks the OPPO network-permission screens as a chain of step codes. Each case queues the
     * next code through AblStepHandler, and step 6 ends the run.
     */
    @Override
    public void onStep(int code, Message msg) {
        switch (code) {
            case 1:
                List<AccessibilityNodeInfo> mobileNetworks = AblViewUtil.findByText("使用 WLAN 与移动网络的应用", 0);
                AblViewUtil.click(mobileNetworks);//点击使用移动网络的应用
                AblStepHandler.sendMsg(7);
                break;
            // Step 7 does nothing but queue step 2, so one extra message passes between opening
            // the list and searching it.
            case 7:
                AblStepHandler.sendMsg(2);
                break;
            case 2:
                AblViewUtil.findById("", list -> {});
                List<AccessibilityNodeInfo> appEduList = AblViewUtil.findByText("爱学生桌面", 0);
                AblViewUtil.click(appEduList);
                AblStepHandler.sendMsg(3);
                break;
            case 3:
                // Index 2 picks the third text1 match. Step 4 is queued whether or not a click was
                // needed.
                AblViewUtil.findById("com.coloros.simsettings:id/text1", 2, info -> {
                    if (!info.isChecked()) {
                        AblViewUtil.click(info);
                    }
                    AblStepHandler.sendMsg(4);
                });
                break;
            case 4:
                AblViewUtil.back();
                AblStepHandler.sendMsg(5);
                break;
            case 5:
                AblViewUtil.back();
                AblStepHandler.sendMsg(6);
                break;
            // Steps 4 to 6 each press back once, then this last one sets the stop flag.
            case 6:
                AblViewUtil.back();
                AblStepHandler.getInstance().setStop(true);
                break;
            default:
                break;
        }
    }
}
