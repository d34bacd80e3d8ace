/*
 * Computes the SHA-1 fingerprint of the signing certificate of the Context's package, formatted as
 * upper-case hex byte pairs joined by colons. The signature bytes from PackageManager are parsed
 * as an X.509 certificate, its encoded form is digested with MessageDigest, and byte2HexFormatted
 * renders the 20-byte result. Each stage catches and prints its own exceptions, and the result
 * stays null if the digest or encoding step throws.
 */
package com.student.safeDesktop.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public class getCertificateSHA1FingerprintUtil {

    /**
     * 返回值类似这种 DB:6E:EC:CE:80:50:9D:05:73:18:13:6C:16:5C:80:C5:8B:27:C8:68
     */
    public static String getCertificateSHA1Fingerprint(Context context) {
        //获取包管理器
        PackageManager pm = context.getPackageManager();

        //获取当前要获取 SHA1 值的包名，也可以用其他的包名，但需要注意，
        //在用其他包名的前提是，此方法传递的参数 Context 应该是对应包的上下文。
        String packageName = context.getPackageName();

        //返回包括在包中的签名信息
        int flags = PackageManager.GET_SIGNATURES;
        PackageInfo packageInfo = null;

        try {
            //获得包的所有内容信息类
            packageInfo = pm.getPackageInfo(packageName, flags);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        //签名信息
        Signature[] signatures = packageInfo.signatures;
        // Only the first signature is used, even when the package reports several.
        byte[] cert = signatures[0].toByteArray();

        //将签名转换为字节数组流
        InputStream input = new ByteArrayInputStream(cert);

        //证书工厂类
        CertificateFactory cf = null;

        try {
            cf = CertificateFactory.getInstance("X509");
        } catch (Exception e) {
            e.printStackTrace();
        }

        //X509 证书，X.509 是一种非常通用的证书格式
        X509Certificate certificate = null;

        try {
            certificate = (X509Certificate) cf.generateCertificate(input);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String hexString = null;
        try {
            //摘要算法的类，这里使用 SHA1
            MessageDigest md = MessageDigest.getInstance("SHA1");

            //证书编码的 SHA1 摘要
            byte[] digest = md.digest(certificate.getEncoded());

            //字节到十六进制的格式转换
            hexString = byte2HexFormatted(digest);

        } catch (NoSuchAlgorithmException e1) {
            e1.printStackTrace();
        } catch (CertificateEncodingException e) {
            e.printStackTrace();
        }
        return hexString;
    }

    private static String byte2HexFormatted(byte[] arr) {
        StringBuilder str = new StringBuilder(arr.length * 2);
        for (int i = 0; i < arr.length; i++) {
            // toHexString widens the byte to int with sign extension: byte 10 gives a, padded to
            // 0A below, and byte -37 gives ffffffdb, trimmed to DB.
            String h = Integer.toHexString(arr[i]);
            int l = h.length();
            // l is taken before padding, so a one-digit string is padded here and the trimming
            // check below cannot fire on the same value; byte 0 becomes 00.
            if (l == 1) h = "0" + h;
            // 负数字节会得到 ffffffXX，只取最后两位
            if (l > 2) h = h.substring(l - 2, l);
            str.append(h.toUpperCase());
            // Colons go only between pairs, so a 20-byte SHA-1 digest yields 20 pairs and 19
            // colons, 59 characters in all.
            if (i < (arr.length - 1)) str.append(':');
        }
        return str.toString();
    }

}
