/*
 * Hashes a string with MD5 and returns the 16-byte digest as 32 lowercase hex characters, or an
 * empty string if the algorithm is unavailable.
 */
package com.student.safeDesktop.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {
    public static String ToMD5Code(String plainText) {
        try {
            MessageDigest md5= MessageDigest.getInstance("md5");
            // getBytes uses the platform default charset, so non-ASCII input is hashed in that
            // encoding.
            byte[] bt = md5.digest(plainText.getBytes());
            String result = "";
            for (byte b : bt) {
                int val = b & 0xff;
                // Bytes below 0x10 are zero-padded, e.g. 0x0a becomes 0a, keeping two characters
                // per byte.
                if (val < 0x10 && val >= 0) {
                    result += "0" + Integer.toHexString(val);
                } else {
                    result += Integer.toHexString(val);
                }
            }
            return result;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }
}
