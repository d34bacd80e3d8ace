/*
 * Carries an action name, optionally with a strategy string and an integer position; nothing
 * changes them after construction.
 */
package com.student.safeDesktop.eventbus;

public class AlarmReceiverEvent {
    private String action;
    private String strategy;
    private int position;

    /**
     * With this constructor, strategy stays null and position stays 0.
     */
    public AlarmReceiverEvent(String action) {
        this.action = action;
    }

    public AlarmReceiverEvent(String action, String strategy, int position) {
        this.action = action;
        this.strategy = strategy;
        this.position = position;
    }

    public String getStrategy() {
        return strategy;
    }

    public int getPosition() {
        return position;
    }

    public String getAction() {
        return action;
    }
}
