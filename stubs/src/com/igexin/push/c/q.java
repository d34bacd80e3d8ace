package com.igexin.push.c;

/** Stands for getui's detection scheduler: e_() resets both detectors. */
public class q {

    public static void e_() {
        s.a().e();
        l.a().e();
    }
}
