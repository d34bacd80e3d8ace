package com.student.safeDesktop.accessibility.autostep.vivo;

import android.os.Bundle;
import android.os.Message;
import android.view.accessibility.AccessibilityNodeInfo;

import com.student.safeDesktop.accessibility.abllib.AblStepBase;
import com.student.safeDesktop.accessibility.abllib.AblStepHandler;
import com.student.safeDesktop.accessibility.abllib.utils.AblViewUtil;

import java.util.List;

/**
 * @description: vivo的自启动界面
 */
public class VivoAutoBootStep extends AblStepBase {

    /**
     * Opens the 权限 tab, scrolls the permission list and taps 自启动, then scrolls that list and
     * stops.
     */
    @Override
    public void onStep(int code, Message msg) {
        switch (code) {
            case 1:
                // Index 1 takes the second node with this text, skipping the earlier match.
                List<AccessibilityNodeInfo> permission = AblViewUtil.findByText("权限", 1);
                //点击权限
                AblViewUtil.click(permission);
                AblStepHandler.sendMsg(2);
                break;
            case 2:
                // Step 2 scrolls the list once, then queues the tap on 自启动.
                AblViewUtil.findById("com.vivo.permissionmanager:id/list_view", 0, info -> {
                    //往列表底部滑动
                    Bundle bundle = new Bundle();
                    bundle.putInt(AccessibilityNodeInfo.ACTION_ARGUMENT_ROW_INT, 1);
                    info.performAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_DOWN.getId(), bundle);
                });
                AblStepHandler.sendMsg(3);
                break;
            case 3:
                List<AccessibilityNodeInfo> autoBoot = AblViewUtil.findByText("自启动", 0);
                AblViewUtil.click(autoBoot);
                AblStepHandler.sendMsg(4);
                break;
            case 4:
                AblViewUtil.findById("com.vivo.permissionmanager:id/list_view", 0, info -> {
                    Bundle bundle = new Bundle();
                    bundle.putInt(AccessibilityNodeInfo.ACTION_ARGUMENT_ROW_INT, 1);
                    info.performAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_DOWN.getId(), bundle);
                });
                // The stop flag is set right after the scroll is requested, without waiting for
                // the list to move.
                AblStepHandler.getInstance().setStop(true);
                break;
            default:
                break;
        }
    }
}
