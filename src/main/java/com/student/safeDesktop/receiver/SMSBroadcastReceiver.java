/*
 * Reads each incoming SMS from the "pdus" extra and pulls out its sender, body and a formatted
 * timestamp. A body holding both fixed marker texts is matched, but nothing further is done with
 * any message.
 */
package com.student.safeDesktop.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import com.student.safeDesktop.utils.LogUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 短信验证
 */
public class SMSBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.i("SMSintent", intent);
        Bundle bundle = intent.getExtras();
        Object[] pdus = (Object[]) bundle.get("pdus");

        // Each element of pdus is one raw PDU byte array, and a long message can arrive split
        // across several of them.
        for (Object pdu : pdus) {
            byte[] bytes = (byte[]) pdu;
            //把每一个object 转换为 短信实体类
            SmsMessage sms = SmsMessage.createFromPdu(bytes);
            String address = sms.getOriginatingAddress();
            String content = sms.getMessageBody();
            Date date = new Date(sms.getTimestampMillis());
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String time = simpleDateFormat.format(date);
            if (content.contains("安慧童")) {
                if (content.contains("动态验证码")) {
                }

            }

        }


    }
}
