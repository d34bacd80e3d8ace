/*
 * A singleton Handler bound to the main looper that holds each step code for STEP_DELAY ms and
 * then passes it to the current AblStepBase. A flow must first be set with initStepClass, which
 * empties the queue and clears the stop flag. Before that call isStop is true, so every code is
 * dropped.
 */
package com.student.safeDesktop.accessibility.abllib;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs the steps of the current flow on the main thread. A step code reaches the flow
 * STEP_DELAY ms after it is sent, so the screen the previous step opened has time to draw.
 * Once a flow sets stop, codes still queued are dropped.
 */
public class AblStepHandler extends Handler {

    public static final long STEP_DELAY = 1000;

    private static AblStepHandler instance;

    private AblStepBase stepBase;
    private boolean isStop = true;

    private AblStepHandler() {
        super(Looper.getMainLooper());
    }

    /**
     * Synchronized so that two threads calling at the same moment cannot each create a handler.
     */
    public static synchronized AblStepHandler getInstance() {
        if (instance == null) {
            instance = new AblStepHandler();
        }
        return instance;
    }

    /**
     * Any thread may call this, but the step still runs on the main thread because the handler
     * uses the main looper.
     */
    public static void sendMsg(int code) {
        getInstance().sendEmptyMessageDelayed(code, STEP_DELAY);
    }

    /**
     * Makes step the flow that gets the codes from now on; codes of the previous flow still
     * queued are dropped.
     */
    public void initStepClass(AblStepBase step) {
        // Passing null removes every pending message and callback of this handler, not just one
        // code.
        removeCallbacksAndMessages(null);
        stepBase = step;
        isStop = false;
    }

    public void setStop(boolean stop) {
        isStop = stop;
    }

    public boolean isStop() {
        return isStop;
    }

    @Override
    public void handleMessage(Message msg) {
        // Both checks happen at delivery time, so setStop(true) also silences codes that are
        // already queued, although those codes stay in the queue.
        if (isStop || stepBase == null) return;
        stepBase.onStep(msg.what, msg);
    }
}
