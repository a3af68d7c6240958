package com.evvemex.supportedclass;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Loads a picture scaled to a given width, and writes bitmaps to image files.
 */
public class ResizeImage {

    /**
     * Decodes the picture at imagePath and scales it to exactly width pixels wide, keeping its
     * aspect ratio. Returns null when the file cannot be decoded.
     */
    public Bitmap getScaledBitamp(String imagePath, int width) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        // Subsample large pictures while decoding, staying at least as wide as the target.
        int sample = 1;
        while (options.outWidth / (sample * 2) >= width) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap decoded = BitmapFactory.decodeFile(imagePath, options);
        if (decoded == null) {
            return null;
        }
        int height = Math.max(1, Math.round((float) decoded.getHeight() * width / decoded.getWidth()));
        if (decoded.getWidth() == width && decoded.getHeight() == height) {
            return decoded;
        }
        Bitmap scaled = Bitmap.createScaledBitmap(decoded, width, height, true);
        if (scaled != decoded) {
            decoded.recycle();
        }
        return scaled;
    }

    /**
     * Writes the bitmap as a PNG file into folder (created when missing; the app's cache
     * directory is used if it cannot be) and returns the file's absolute path.
     */
    public String saveBitmap(Context context, String folder, Bitmap bitmap) {
        File dir = new File(folder);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            dir = context.getCacheDir();
        }
        try {
            File file = File.createTempFile("beauty_", ".png", dir);
            FileOutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                out.close();
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            throw new RuntimeException("Could not save bitmap in " + dir, e);
        }
    }
}
