/*
 * An immutable value for one desktop state, whose four final fields are set once by the
 * constructor and never checked for range.
 */
package com.student.safeDesktop;

/**
 * A state of the desktop: its id, the container it shows, how long the change to it takes (ms) and
 * its flags.
 */
public class LauncherState {

    public final int ordinal;
    public final int containerType;
    public final int transitionDuration;
    public final int flags;

    public LauncherState(int id, int containerType, int transitionDuration, int flags) {
        // The id argument is kept under the name ordinal.
        this.ordinal = id;
        this.containerType = containerType;
        this.transitionDuration = transitionDuration;
        this.flags = flags;
    }
}
