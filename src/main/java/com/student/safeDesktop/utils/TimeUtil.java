package com.student.safeDesktop.utils;

import com.orhanobut.hawk.Hawk;
import com.student.safeDesktop.db.bean.TimePocilyEntity;
import com.student.safeDesktop.db.dao.TimePocilyEntityDaoCst;

/**
 * The time policy in force, as the negative page and ChildModeDialog show it.
 */
public class TimeUtil {

    /**
     * [0] the mode's name, [1] the segment's total time, [2] its remaining time. The segment is the
     * TimePocilyEntity row for "In"/"Out" (SharedPref "mIn") at now less the seconds Hawk
     * "useTimeBottle" granted, looked up as CommonUtil does; with no row the phone is offline.
     */
    public static String[] getCurrentPolicyTime() {
        String fenceType = SharedPrefaceUtils.getBoolean("mIn") ? "In" : "Out";
        long useTimes = Hawk.get("useTimeBottle", 0L);
        long nowTime = System.currentTimeMillis() / 1000;
        if (useTimes > 0) {
            nowTime = nowTime - useTimes;
        }
        TimePocilyEntity entity = TimePocilyEntityDaoCst.queryEntity(fenceType, nowTime + 5);
        if (entity == null) {
            return new String[]{"离线模式", "0分钟", "0分钟"};
        }
        return new String[]{getPolicyName(entity.getPocilyCode()),
                formatTime(entity.getEndTime() - entity.getStartTime()),
                formatTime(entity.getEndTime() - nowTime)};
    }

    /**
     * The mode's name for a policy code (1001 open, 1002 classroom, 1003 self-study, 1005 blank screen).
     */
    public static String getPolicyName(String policyCode) {
        if (constant.STRATEGY_OPEN_MODE.equals(policyCode)) {
            return "娱乐模式";
        } else if (constant.STRATEGY_CLASSROOM_MODE.equals(policyCode)) {
            return "课堂模式";
        } else if (constant.STRATEGY_SELF_STUDY_MODE.equals(policyCode)) {
            return "学习模式";
        } else if (constant.STRATEGY_BLANK_SCREEN_MODE.equals(policyCode)) {
            return "黑屏模式";
        }
        return "离线模式";
    }

    /**
     * Seconds as "H小时M分钟" (or "M分钟" under an hour), e.g. 5400 gives "1小时30分钟".
     */
    public static String formatTime(long seconds) {
        if (seconds < 0) seconds = 0;
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        return hours > 0 ? hours + "小时" + minutes + "分钟" : minutes + "分钟";
    }
}
