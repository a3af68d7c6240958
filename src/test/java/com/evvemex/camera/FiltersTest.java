/*
 * Robolectric tests of the gallery filter screen Act_Filters and of GPUImageFilterTools. pick()
 * goes from the home screen to the camera, taps its gallery button, answers the picker with a
 * file, and checks that the request was ACTION_GET_CONTENT with code 291. The screen tests then
 * follow to Act_Filters or expect a refusal. twentyOneEffects calls Applyeffects for each index on
 * a gradient bitmap, and checks that the 21 filters are distinct classes, give distinct outputs,
 * and that NONE barely changes the picture. centre() and grey() are the pixel probes these checks
 * share.
 */
package com.evvemex.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.widget.TextView;

import com.auto.face.makeup.Salon.body.shape.photo.editor.beauty.makeover.camera.makeupplus.R;
import com.evvemex.beauty.makeup.Act_Beauty;
import com.evvemex.beauty.makeup.Act_Option;
import com.evvemex.supportedclass.Global;
import com.evvemex.testing.App;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

@RunWith(RobolectricTestRunner.class)
public class FiltersTest {

    @Before
    public void lenses() {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamera.addCameraInfo(1, front);
    }

    /** Home, the camera, its gallery button, and the picker answered with this file. */
    private static Act_Camera pick(File picture) throws Exception {
        Activity home = App.start();
        ((Act_Option) home).BeautyCamera(home.findViewById(R.id.Img_menu));
        Act_Camera camera = App.follow(home, Act_Camera.class);
        camera.findViewById(R.id.cameraIBGallery).performClick();
        // App.pick hands back the intent the camera asked with, which is checked for action and
        // request code.
        Intent asked = App.pick(camera, picture);
        assertEquals(Intent.ACTION_GET_CONTENT, asked.getAction());
        assertEquals(291, shadowOf(camera).getNextStartedActivityForResult().requestCode);
        return camera;
    }

    private static int centre(Bitmap bitmap) {
        // A single pixel from the middle, where the face picture and any filter effect are both
        // present.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private static boolean grey(int pixel) {
        // Red within 10 of blue means colourless; red above 60 rules out near-black, which would
        // pass the first test trivially.
        return Math.abs(Color.red(pixel) - Color.blue(pixel)) < 10 && Color.red(pixel) > 60;
    }

    /** J32: a picked picture opens Act_Filters; thumbnails switch its filter; Save writes it and opens Act_Beauty. */
    @Test
    public void galleryFilters() throws Exception {
        File picture = App.facePicture(new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.jpg"), 300, 400);
        Act_Filters filters = App.follow(pick(picture), Act_Filters.class);
        GPUImageView view = filters.findViewById(R.id.gpuimage);

        filters.findViewById(20).performClick();
        int sepia = centre(view.getBitmapWithFilterApplied());
        // Effect 20 warms the picture: red exceeds blue by more than 30 at the centre.
        assertTrue(Color.red(sepia) - Color.blue(sepia) > 30);
        filters.findViewById(19).performClick();
        Bitmap shown = view.getBitmapWithFilterApplied();
        assertTrue(grey(centre(shown)));
        assertEquals("GRAYSCALE", ((TextView) filters.findViewById(R.id.cameraTxtEffects)).getText().toString());
        // This screen marks the selected thumbnail with colortopbar, not black as the camera
        // screen does, and returns the previous one to white.
        assertEquals(filters.getResources().getColor(R.color.colortopbar),
                ((ColorDrawable) filters.findViewById(19).getBackground()).getColor());
        assertEquals(Color.WHITE, ((ColorDrawable) filters.findViewById(20).getBackground()).getColor());

        // Save writes the filtered bitmap into the TEMP_FOLDER_NAME2 folder and opens Act_Beauty
        // on it; the same width and a grey centre show the filtered picture was written at its
        // shown size.
        filters.findViewById(R.id.linfilter).performClick();
        Act_Beauty beauty = App.follow(filters, Act_Beauty.class);
        File saved = new File(beauty.getIntent().getStringExtra("imagePath"));
        assertEquals(Global.TEMP_FOLDER_NAME2, saved.getParentFile().getName());
        Bitmap written = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(shown.getWidth(), written.getWidth());
        assertTrue(grey(centre(written)));
    }

    /** J32 mistake: a picked .gif shows "Image format not supported.." and opens nothing. */
    @Test
    public void gifRefused() throws Exception {
        File gif = App.facePicture(new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.gif"), 100, 100);
        Act_Camera camera = pick(gif);
        // Polls up to 250 App.pause() rounds for any toast before checking its text, so a toast
        // that appears late is still seen.
        for (int i = 0; i < 250 && ShadowToast.getTextOfLatestToast() == null; i++) {
            App.pause();
        }
        assertEquals("Image format not supported..", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(camera).getNextStartedActivity());
    }

    /** Rule: the 21 effects are 21 filter classes (the screens switch only on a new class), each giving its own picture; NONE leaves it as it is. */
    @Test
    public void twentyOneEffects() {
        Bitmap picture = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                // Red rises with x, green with y and blue falls with both, from 255 down to 3, so
                // pixels differ and colour filters change most of them.
                picture.setPixel(x, y, Color.rgb(x * 4, y * 4, 255 - x * 2 - y * 2));
            }
        }
        final List<GPUImageFilter> chosen = new ArrayList<>();
        Set<Class<?>> classes = new HashSet<>();
        List<int[]> results = new ArrayList<>();
        for (int index = 0; index < 21; index++) {
            new GPUImageFilterTools().Applyeffects(index, RuntimeEnvironment.getApplication(),
                    new GPUImageFilterTools.OnGpuImageFilterChosenListener() {
                        @Override
                        public void onGpuImageFilterChosenListener(GPUImageFilter filter) {
                            chosen.add(filter);
                        }
                    });
            // Relies on Applyeffects calling the listener once and synchronously for each index;
            // otherwise chosen.get(index) throws or reads the wrong filter.
            GPUImageFilter filter = chosen.get(index);
            classes.add(filter.getClass());
            int[] pixels = pixels(filter.applyTo(picture));
            for (int[] earlier : results) {
                // Each output is compared with every earlier one, so two equal effects fail the
                // test with the later index in the message.
                assertFalse("effect " + index, Arrays.equals(earlier, pixels));
            }
            results.add(pixels);
        }
        assertEquals(21, classes.size());
        int[] original = pixels(picture);
        for (int i = 0; i < original.length; i++) {
            int none = results.get(0)[i];
            // NONE may differ from the original by at most 2 in each channel, which allows for
            // rounding during rendering.
            assertTrue(Math.abs(Color.red(original[i]) - Color.red(none)) <= 2
                    && Math.abs(Color.green(original[i]) - Color.green(none)) <= 2
                    && Math.abs(Color.blue(original[i]) - Color.blue(none)) <= 2);
        }
    }

    private static int[] pixels(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        // Row-major copy with stride equal to the width, so equal arrays mean identical pictures.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return pixels;
    }
}
