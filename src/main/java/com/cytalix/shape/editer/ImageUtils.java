package com.cytalix.shape.editer;

import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Sizes for decoding a picture within a bound, and the file path behind a picture's Uri.
 */
public class ImageUtils {

    /**
     * The largest power-of-two sample size that keeps both sides of the decoded picture at or
     * above maxBound's share: the longer side stays at least maxBound where the picture allows.
     */
    public static int getClosestResampleSize(int width, int height, int maxBound) {
        int max = Math.max(width, height);
        int resample = 1;
        while (max / (resample * 2) >= maxBound) {
            resample *= 2;
        }
        return resample;
    }

    /**
     * Options whose outWidth and outHeight are the picture's size scaled to fit maxBound, keeping
     * its ratio; inSampleSize is the matching sample size.
     */
    public static BitmapFactory.Options getResampling(int width, int height, int maxBound) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        float scale = (float) maxBound / Math.max(width, height);
        options.inSampleSize = getClosestResampleSize(width, height, maxBound);
        options.outWidth = Math.round(width * scale);
        options.outHeight = Math.round(height * scale);
        return options;
    }

    /**
     * The path of a file Uri, or the MediaStore DATA column of a content Uri; null when there is
     * none.
     */
    public static String getRealPathFromURI(Uri uri, Context context) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
            return null;
        } catch (RuntimeException e) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
