package com.igexin.push.c;

/** Stands for getui's Wi-Fi detector. */
public class s extends m {

    private static final s INSTANCE = new s();

    public static s a() {
        return INSTANCE;
    }

    @Override
    public h b() {
        return h.WIFI;
    }

    public void j() {
        e();
    }
}
