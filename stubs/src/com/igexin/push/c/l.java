package com.igexin.push.c;

/** Stands for getui's mobile-network detector. */
public class l extends m {

    private static final l INSTANCE = new l();

    public static l a() {
        return INSTANCE;
    }

    @Override
    public h b() {
        return h.MOBILE;
    }
}
