package com.student.safeDesktop.utils;

import java.io.File;

/**
 * Files on the SD card.
 */
public class SaveBitmapToSDCard {

    /**
     * 清空文件夹: deletes everything inside the folder (and its sub-folders), keeping the folder.
     */
    public static void clearOutFile(String path) {
        File dir = new File(path);
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                clearOutFile(file.getPath());
            }
            file.delete();
        }
    }
}
