package com.baidubce.util;

/**
 * Stand-in for com.baidubce.util.StringUtils of the Baidu BCE Java SDK (the served
 * com.baidubce:bce-java-sdk 0.10.300 has no such class): only the member the app calls.
 */
public class StringUtils {

    /** True for null or "". */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
