package com.evvemex.supportedclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ExifInterface;
import android.net.Uri;

import com.evvemex.testing.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class GlobalTest {

    /** resizeBitmap: every branch, with the worked examples its comments give. */
    @Test
    public void resizeBitmapFitsEachShapeAsCommented() {
        // Too wide: fitted to the width; still too tall: refitted to the height.
        assertSize(1080, 540, Global.resizeBitmap(blank(2000, 1000), 1080, 1920));
        assertSize(800, 400, Global.resizeBitmap(blank(2000, 1000), 1080, 400));
        // Only too tall: fitted to the height.
        assertSize(320, 1920, Global.resizeBitmap(blank(500, 3000), 1080, 1920));
        // Inside both bounds: wide pictures are enlarged to the width, tall ones to the height,
        // the rest to the width unless that overshoots the height.
        assertSize(1080, 720, Global.resizeBitmap(blank(600, 400), 1080, 1920));
        assertSize(960, 1920, Global.resizeBitmap(blank(300, 600), 1080, 1920));
        assertSize(1080, 1620, Global.resizeBitmap(blank(300, 450), 1080, 1920));
        assertSize(800, 1200, Global.resizeBitmap(blank(300, 450), 1080, 1200));
    }

    /** getBitmapFromUri: a picture over the bound comes back fitted to it and turned upright by its EXIF tag. */
    @Test
    public void getBitmapFromUriBoundsAndTurnsUpright() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File file = App.halvesPicture(new File(context.getCacheDir(), "turned.jpg"), 400, 200);
        ExifInterface exif = new ExifInterface(file.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();

        Bitmap result = Global.getBitmapFromUri(context, Uri.fromFile(file), 150, 120);
        assertSize(75, 150, result);
        // Turned clockwise, the picture's left (red) half is now on top.
        int top = result.getPixel(37, 30);
        int bottom = result.getPixel(37, 120);
        assertTrue(Color.red(top) > 200 && Color.blue(top) < 60);
        assertTrue(Color.blue(bottom) > 200 && Color.red(bottom) < 60);
    }

    /** getBitmapFromUri: a file that is no picture fails with an IOException, not a crash. */
    @Test(expected = IOException.class)
    public void getBitmapFromUriRefusesANonPicture() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File file = new File(context.getCacheDir(), "notes.jpg");
        Files.write(file.toPath(), "no picture".getBytes());
        Global.getBitmapFromUri(context, Uri.fromFile(file), 150, 120);
    }

    private static Bitmap blank(int width, int height) {
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }

    private static void assertSize(int width, int height, Bitmap bitmap) {
        assertEquals(width + "x" + height, bitmap.getWidth() + "x" + bitmap.getHeight());
    }
}
