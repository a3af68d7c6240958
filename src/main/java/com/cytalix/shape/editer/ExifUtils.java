package com.cytalix.shape.editer;

import android.media.ExifInterface;

import java.io.IOException;

/**
 * Reads the rotation that a picture's EXIF orientation asks for.
 */
public class ExifUtils {

    /**
     * Returns the clockwise rotation in degrees (0, 90, 180 or 270) that turns the picture at
     * {@code path} upright; 0 for a null path, an unreadable file or no orientation tag.
     */
    public static int getExifRotation(String path) {
        if (path == null) {
            return 0;
        }
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}
