package com.igexin.push.config;

/** Stands for getui's SDK server-address config; this stand-in is given no transfer (xfr) servers. */
public class SDKUrlConfig {

    private static String[] xfrAddress = new String[0];

    public static boolean hasMultipleXfr() {
        return xfrAddress.length > 1;
    }
}
