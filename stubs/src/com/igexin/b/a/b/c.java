package com.igexin.b.a.b;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Stands for getui's internal task processor: runs the tasks it is given on its own thread. */
public class c {

    private static final c INSTANCE = new c();

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static c b() {
        return INSTANCE;
    }

    public void a(Runnable task, boolean b1, boolean b2) {
        executor.execute(task);
    }
}
