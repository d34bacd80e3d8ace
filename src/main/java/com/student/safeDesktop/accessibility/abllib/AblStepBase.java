/*
 * The base of every guided flow: a subclass switches on the step code it receives and schedules
 * the next code through AblStepHandler.
 */
package com.student.safeDesktop.accessibility.abllib;

import android.os.Message;

/**
 * One guided settings flow. AblStepHandler hands it the step codes sent with
 * AblStepHandler.sendMsg; each step acts on the screen in front and sends the code of the next.
 */
public abstract class AblStepBase {

    public abstract void onStep(int code, Message msg);
}
