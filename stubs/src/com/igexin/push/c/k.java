package com.igexin.push.c;

/** Stands for getui's detection task: the task processor runs it until d_() stops it. */
public class k implements Runnable {

    private static final k INSTANCE = new k();

    private volatile boolean stopped;

    public static k c_() {
        return INSTANCE;
    }

    @Override
    public void run() {
        if (!stopped) {
            i.a().c();
        }
    }

    public void d_() {
        stopped = true;
    }
}
