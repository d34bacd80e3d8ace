/*
 * An overview state that adds nothing beyond OverviewState's fixed constructor arguments.
 */
package com.student.safeDesktop.uioverrides;

public class FastOverviewState extends OverviewState {

    public FastOverviewState(int id) {
        super(id);
    }
}
