/*
 * Callbacks for a single APK download: start, progress, success with the file, or failure with the
 * file and a message.
 */
package com.student.safeDesktop.service.listener;

import java.io.File;

/**
 * What DownloadApkHelper tells of one APK download.
 */
public interface OnDownloadListener {
    void onStart();

    void onSuccess(File apkFile);

    void onFail(File apkFile, String msg);

    void onProgress(int progress);
}
