/*
 * Two static helpers. One places a call immediately through ACTION_CALL; the other posts the
 * child's current state to the server and only logs the reply.
 */
package com.student.safeDesktop.service.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.student.safeDesktop.bean.req.ChildReportReq;
import com.student.safeDesktop.http.okhttp.OkHttpHelper;
import com.student.safeDesktop.http.okhttp.callback.ResultCallback;

/**
 * Phone actions: dialling a number, and reporting the child's state to the server.
 */
public class PhoneControlUtils {

    /**
     * Dials the number at once (the app holds CALL_PHONE).
     */
    public static void callPhone(Context context, String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
        // The context may not be an Activity, and starting an activity from a non-Activity context
        // without NEW_TASK throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Same request as LauncherPresenter.reportChildState; the result is only logged.
     */
    public static void reportChildState() {
        // The request body comes from ChildReportReq.toJson. Both outcomes are only logged at
        // error level; nothing is retried or returned to the caller.
        OkHttpHelper.PostRequest("https://api.example/app/v1/control/refreshChildStatus", new ChildReportReq().toJson(), new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                Log.e("reportChildState", "reportChildState onSuccess : " + response.toString());
            }

            @Override
            public void onFailure(Object response) {
                Log.e("reportChildState", "reportChildState fail : " + response.toString());
            }
        });
    }
}
