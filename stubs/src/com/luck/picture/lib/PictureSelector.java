/*
 * Stand-in for PictureSelector 2.x (com.luck.picture.lib; the served version is another, androidx
 * API). Camera and gallery are devices: the selection goes to the system's camera
 * (ACTION_IMAGE_CAPTURE) or picture picker (ACTION_PICK), whose answer reaches the caller's
 * onActivityResult; obtainMultipleResult turns that answer into the picked picture, copied into
 * the app's cache and, when asked, compressed.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    private final Activity activity;

    /** The selection last started; its answer is read by obtainMultipleResult. */
    static PictureSelectionModel lastSelection;
    static Context appContext;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /**
     * mimeType is ignored, and only images are picked.
     */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, false);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(this, true);
    }

    Activity getActivity() {
        return activity;
    }

    /**
     * The picture the camera took or the picker returned; empty when the answer holds none.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        // The library reads the picked list from extras in data, but this stub uses the options of
        // the last forResult in this process and yields at most one picture.
        List<LocalMedia> result = new ArrayList<>();
        PictureSelectionModel selection = lastSelection;
        if (data == null || selection == null) {
            return result;
        }
        File dir = new File(appContext.getCacheDir(), "picture_selector");
        dir.mkdirs();
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try {
            if (data.getData() != null) {
                try (InputStream in = appContext.getContentResolver().openInputStream(data.getData());
                     OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    int len;
                    while ((len = in.read(buf)) != -1) {
                        out.write(buf, 0, len);
                    }
                }
            } else if (data.getParcelableExtra("data") instanceof Bitmap) {
                // the camera answers with the picture itself when no output file was given
                Bitmap bitmap = data.getParcelableExtra("data");
                // That bitmap is only the camera's small thumbnail, whereas the library's camera
                // saves the full photo.
                try (OutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                }
            } else {
                return result;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return result;
        }
        String compressPath = null;
        if (selection.compress) {
            compressPath = file.getPath();
            if (file.length() > selection.minimumCompressSize * 1024L) {
                File small = new File(dir, "CMP_" + file.getName());
                Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                if (bitmap != null) {
                    try (OutputStream out = new FileOutputStream(small)) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
                        compressPath = small.getPath();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        result.add(new LocalMedia(file.getPath(), selection.compress, compressPath));
        return result;
    }
}
