/*
 * Stand-in for PictureMimeType of PictureSelector 2.x (com.luck.picture.lib; the served version
 * is another, androidx API): the kinds of media a selection asks for.
 */
package com.luck.picture.lib.config;

public final class PictureMimeType {

    public static final int TYPE_IMAGE = 1;

    public static int ofImage() {
        return TYPE_IMAGE;
    }
}
