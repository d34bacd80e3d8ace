/*
 * A launcher state that passes its id along with three fixed values to LauncherState.
 */
package com.student.safeDesktop.uioverrides;

import com.student.safeDesktop.LauncherState;

public class OverviewState extends LauncherState {

    public OverviewState(int id) {
        super(id, 1, 250, 4);
    }
}
