/*
 * Robolectric tests that drive the camera screen Act_Camera and its capture preview
 * Act_Camera_Preview through Lens, a shadow of android.hardware.Camera. Lens records which camera
 * last started previewing and which last autofocused, and at what time. It keeps the JPEG callback
 * instead of taking a picture, and can make open throw. lenses() resets those statics before each
 * test and registers a back lens at id 0 and a front lens at id 1. A test reaches the camera from
 * the home screen, triggers a capture, then calls shoot() to answer the autofocus and hand the
 * kept callback a generated 400x300 JPEG; shoot() only works after the capture has reached both
 * autoFocus and takePicture, otherwise its statics are null. marker() reads back which quarter of
 * a saved picture holds the red patch, which is how turning, cropping and mirroring are checked.
 */
package com.evvemex.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.auto.face.makeup.Salon.body.shape.photo.editor.beauty.makeover.camera.makeupplus.R;
import com.evvemex.beauty.makeup.Act_Beauty;
import com.evvemex.beauty.makeup.Act_Option;
import com.evvemex.supportedclass.Global;
import com.evvemex.testing.App;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;

/**
 * Lens replaces the default camera shadow for every test in this class, so each Camera the app
 * creates is backed by a Lens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CameraTest.Lens.class)
public class CameraTest {

    /** The host's camera, keeping the app's JPEG callback so the test answers it with a real picture. */
    @Implements(Camera.class)
    public static class Lens extends ShadowCamera {
        /**
         * Last instance whose startPreview ran; tests use it to find the previewing camera and to
         * compare it with an older, released one.
         */
        static Lens open;
        /**
         * Instance that last received autoFocus; shoot() answers its callback, and a null here
         * after a pause shows that no capture reached focusing.
         */
        static Lens focusing;
        /**
         * Uptime at the autoFocus call, compared with the key-press time to show that the
         * countdown delayed focusing.
         */
        static long focusedAt;
        /**
         * JPEG callback from the latest takePicture, held rather than invoked so the test decides
         * when the picture arrives and what bytes it carries.
         */
        static Camera.PictureCallback jpeg;
        /**
         * While true, open throws the same RuntimeException an unreachable camera service gives,
         * which drives the app's failure path.
         */
        static boolean busy;
        /**
         * Real Camera behind this shadow, handed to the callbacks because their signatures take
         * the Camera.
         */
        @RealObject Camera camera;

        @Implementation
        protected static Camera open(int cameraId) {
            if (busy) {
                throw new RuntimeException("Fail to connect to camera service");
            }
            return ShadowCamera.open(cameraId);
        }

        @Implementation
        protected void startPreview() {
            open = this;
            super.startPreview();
        }

        @Implementation
        protected void autoFocus(Camera.AutoFocusCallback callback) {
            focusing = this;
            focusedAt = SystemClock.uptimeMillis();
            // The super call stores the callback so that invokeAutoFocusCallback can run it later
            // from shoot().
            super.autoFocus(callback);
        }

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
                                   Camera.PictureCallback jpeg) {
            // No super call here: the shutter and raw callbacks are dropped, and nothing reaches
            // the app until shoot() invokes the stored JPEG callback.
            Lens.jpeg = jpeg;
        }
    }

    @Before
    public void lenses() {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        front.orientation = 270;
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamera.addCameraInfo(1, front);
        Lens.open = null;
        Lens.focusing = null;
        Lens.jpeg = null;
        Lens.busy = false;
        // statics of a fresh app process: no lens switched yet, device upright
        ReflectionHelpers.setStaticField(Act_Camera.class, "count", 0);
        ReflectionHelpers.setStaticField(Act_Camera.class, "rotation", 0);
    }

    private static Act_Camera camera() throws Exception {
        // App.idle() is called before the screen is returned, so the caller's assertions run after
        // that idling.
        Act_Camera camera = cameraController().get();
        App.idle();
        return camera;
    }

    private static ActivityController<Act_Camera> cameraController() throws Exception {
        // Taps the home screen's BeautyCamera item, takes the intent it started and builds
        // Act_Camera through setup(), which creates, starts and resumes it; tests that must pause
        // or destroy the screen need the controller itself.
        Activity home = App.start();
        ((Act_Option) home).BeautyCamera(home.findViewById(R.id.Img_menu));
        return Robolectric.buildActivity(Act_Camera.class, App.waitForStart(home)).setup();
    }

    /** A 400x300 JPEG, black with a red top-left quarter. */
    private static byte[] shot() {
        Bitmap picture = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        canvas.drawColor(Color.BLACK);
        // Clipping to 200x150 makes the second fill paint only the top-left quarter; the JPEG blur
        // at the patch edge stays far from the quarter centres that marker() samples.
        canvas.clipRect(0, 0, 200, 150);
        canvas.drawColor(Color.RED);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.JPEG, 95, out);
        return out.toByteArray();
    }

    /** Which quarter of the picture holds the marker ("TL", "TR", "BL", "BR"). */
    private static String marker(Bitmap bitmap) {
        StringBuilder lit = new StringBuilder();
        String[] names = {"TL", "TR", "BL", "BR"};
        for (int i = 0; i < 4; i++) {
            // Samples the centre of each quarter, with i % 2 choosing the column and i / 2 the
            // row; on a 400x300 picture i=0 reads (100,75) and i=3 reads (300,225).
            int pixel = bitmap.getPixel(bitmap.getWidth() * (1 + 2 * (i % 2)) / 4,
                    bitmap.getHeight() * (1 + 2 * (i / 2)) / 4);
            // A quarter counts as lit when any channel exceeds 35, which ignores JPEG noise on
            // black but still catches red and the grey red becomes under GRAYSCALE; the result is
            // empty if nothing is lit and concatenates names if several are.
            if (Math.max(Color.red(pixel), Math.max(Color.green(pixel), Color.blue(pixel))) > 35) {
                lit.append(names[i]);
            }
        }
        return lit.toString();
    }

    private static void idleFor(long millis) {
        // Runs the main-looper tasks due within the span and advances the clock, which is how
        // countdowns and delayed steps are driven.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Answers the autofocus the capture asked for, then hands the app's JPEG callback a real picture. */
    private static void shoot() {
        // Both statics must already be set by the capture; if the app never reached autoFocus or
        // takePicture, this throws a NullPointerException and the test fails.
        Lens.focusing.invokeAutoFocusCallback(true, Lens.focusing.camera);
        // A fresh 400x300 JPEG each time, so a saved width of 400 shows the app wrote exactly what
        // it was given.
        Lens.jpeg.onPictureTaken(shot(), Lens.focusing.camera);
    }

    private static void awaitPicture(Act_Camera_Preview preview) {
        // Polls up to 250 App.pause() rounds until the preview's filteredbitmsp is set; on timeout
        // it returns quietly and the next decode or assertion reports the failure.
        for (int i = 0; i < 250 && preview.filteredbitmsp == null; i++) {
            App.pause();
        }
    }

    /** J29: preview on the host's camera with NONE; filter panel, random, square strips, timer, lens switch. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void cameraScreen() throws Exception {
        Act_Camera camera = camera();
        TextView name = camera.findViewById(R.id.cameraTxtEffects);
        // With two lenses registered the screen opens id 1, the front one; the label shows NONE,
        // and thumbnail 0 carries the black selected mark.
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertTrue(Lens.open.isPreviewing());
        assertEquals("NONE", name.getText().toString());
        // Filter thumbnails use their effect index as view id, so id 0 is NONE.
        assertEquals(Color.BLACK, ((ColorDrawable) camera.findViewById(0).getBackground()).getColor());

        camera.findViewById(R.id.cameraIBFilter).performClick();
        assertEquals(View.VISIBLE, camera.findViewById(R.id.cameraLinFIlter).getVisibility());
        // One thumbnail for each index from 0 to 20; id 19 is GRAYSCALE.
        assertEquals(21, ((android.view.ViewGroup) camera.findViewById(R.id.cameraLinFilter2)).getChildCount());
        camera.findViewById(19).performClick();
        assertEquals("GRAYSCALE", name.getText().toString());
        // Selecting moves the mark: the new thumbnail turns black and the previous one goes back
        // to white.
        assertEquals(Color.BLACK, ((ColorDrawable) camera.findViewById(19).getBackground()).getColor());
        assertEquals(Color.WHITE, ((ColorDrawable) camera.findViewById(0).getBackground()).getColor());
        camera.findViewById(R.id.cameraIBClose).performClick();
        assertTrue(camera.findViewById(R.id.cameraCapture).isEnabled());

        camera.findViewById(R.id.cameraIBRandomFilter).performClick();
        // The random pick varies, so the shown name is mapped back to its index in filter_names;
        // an unknown name gives -1, findViewById(-1) returns null, and the check fails.
        int picked = Arrays.asList(camera.filter_names).indexOf(name.getText().toString());
        assertEquals(Color.BLACK, ((ColorDrawable) camera.findViewById(picked).getBackground()).getColor());

        View main = camera.findViewById(R.id.cameraRelMain);
        camera.findViewById(R.id.cameraIBRect).performClick();
        View strip = camera.findViewById(R.id.cameraViewStrip1);
        assertEquals(View.VISIBLE, strip.getVisibility());
        assertTrue(main.getHeight() > main.getWidth());
        // Square mode masks the excess height of the taller preview with two strips of half that
        // excess each; for example, a 360x600 area gives 120-pixel strips. The preceding assert
        // makes the difference positive.
        assertEquals((main.getHeight() - main.getWidth()) / 2, strip.getLayoutParams().height);
        assertEquals(View.VISIBLE, camera.findViewById(R.id.cameraIBSquare).getVisibility());
        camera.findViewById(R.id.cameraIBSquare).performClick();
        // A second tap, on cameraIBSquare, returns to the full frame and hides both strips.
        assertEquals(View.INVISIBLE, strip.getVisibility());
        assertEquals(View.INVISIBLE, camera.findViewById(R.id.cameraViewStrip2).getVisibility());

        camera.findViewById(R.id.cameraIBTimer).performClick();
        assertEquals(View.VISIBLE, camera.findViewById(R.id.cameraLinSeekbar).getVisibility());
        ((SeekBar) camera.findViewById(R.id.cameraSeekbar)).setProgress(4);
        assertEquals("4", ((TextView) camera.findViewById(R.id.cameraTxtTimeSet)).getText().toString());

        // Held before the switch so that this instance can be checked as released afterwards.
        Lens front = Lens.open;
        idleFor(3000);
        camera.findViewById(R.id.cameraSwitch).performClick();
        // Switching away from the front lens opens id 0, releases the old instance and previews on
        // a new one.
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        assertTrue(front.isReleased());
        assertTrue(Lens.open != front && Lens.open.isPreviewing());
    }

    /** J29 with a single lens: the back camera runs and there is no switch button. */
    @Test
    public void oneLens() throws Exception {
        // A default CameraInfo: facing 0, which is CAMERA_FACING_BACK, and orientation 0.
        Camera.CameraInfo back = new Camera.CameraInfo();
        // Drops the two lenses added by lenses(), leaving only id 0.
        ShadowCamera.clearCameraInfo();
        ShadowCamera.addCameraInfo(0, back);
        Act_Camera camera = camera();
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        assertTrue(Lens.open.isPreviewing());
        // With one lens there is nothing to switch to, so the switch button is GONE.
        assertEquals(View.GONE, camera.findViewById(R.id.cameraSwitch).getVisibility());
    }

    /** J30: volume down starts the countdown; when it ends the picture is taken, saved and previewed. */
    @Test
    public void captureAfterCountdown() throws Exception {
        Act_Camera camera = camera();
        camera.findViewById(R.id.cameraIBTimer).performClick();
        ((SeekBar) camera.findViewById(R.id.cameraSeekbar)).setProgress(2);
        TextView countdown = camera.findViewById(R.id.cameraTxtTimeSet);
        // Taken before the key press; focusedAt is measured against it.
        long pressed = SystemClock.uptimeMillis();
        // Volume-down acts as the shutter: the label starts at the timer value and the capture
        // button is disabled while the countdown runs.
        camera.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertEquals("2", countdown.getText().toString());
        assertFalse(camera.findViewById(R.id.cameraCapture).isEnabled());
        // 2100 ms covers the 2-second countdown with a margin; autofocus must come no sooner than
        // 2000 ms after the press, and the label is cleared.
        idleFor(2100);
        assertTrue(Lens.focusedAt - pressed >= 2000);
        assertEquals("", countdown.getText().toString());
        shoot();

        // After the picture arrives, the camera starts the preview with file_cap set to temp.jpg
        // and cameraId 1 for the front lens, then finishes itself.
        Intent preview = App.waitForStart(camera);
        assertEquals(Act_Camera_Preview.class.getName(), preview.getComponent().getClassName());
        String saved = Global.FOLDER_NAME + "temp.jpg";
        assertEquals(saved, preview.getStringExtra("file_cap"));
        assertEquals(1, preview.getIntExtra("cameraId", -1));
        assertEquals(400, BitmapFactory.decodeFile(saved).getWidth());
        assertTrue(camera.isFinishing());
    }

    /** J31: front-lens square capture under GRAYSCALE is turned upright, cropped, mirrored, filtered and saved; Rotate, Edit, Delete. */
    @Test
    public void capturePreview() throws Exception {
        Act_Camera camera = camera();
        camera.findViewById(R.id.cameraIBFilter).performClick();
        camera.findViewById(19).performClick();
        camera.findViewById(R.id.cameraIBClose).performClick();
        camera.findViewById(R.id.cameraIBRect).performClick();
        camera.findViewById(R.id.cameraCapture).performClick();
        // Idles so the capture's steps have run before shoot() reads Lens.focusing and Lens.jpeg.
        App.idle();
        shoot();
        Act_Camera_Preview preview = App.follow(camera, Act_Camera_Preview.class);
        awaitPicture(preview);

        File saved = new File(Global.FOLDER_NAME + preview.file + ".jpg");
        Bitmap picture = BitmapFactory.decodeFile(saved.getPath());
        // The 400x300 shot is 320x240 at screen width and is cropped square on its shorter side to
        // 240x240.
        assertEquals(240, picture.getWidth());
        assertEquals(240, picture.getHeight());
        // BR matches the table's front-lens row {0, 1, 0}, where the top-left patch ends
        // bottom-right; the square crop keeps it there.
        assertEquals("BR", marker(picture));
        int grey = picture.getPixel(180, 180);
        // Inside the patch red stays within 12 of green, which holds only after GRAYSCALE, because
        // an unfiltered red would have green near 0.
        assertTrue(Math.abs(Color.red(grey) - Color.green(grey)) < 12);
        assertEquals(240, ((BitmapDrawable) preview.cap_image.getDrawable()).getBitmap().getHeight());

        preview.findViewById(R.id.cameraPreviewLinROtate).performClick();
        // Rotate rewrites the saved file: BR moving to BL fits a quarter turn clockwise.
        assertEquals("BL", marker(BitmapFactory.decodeFile(saved.getPath())));

        preview.findViewById(R.id.cameraPreviewLinEdit).performClick();
        Intent edit = App.waitForStart(preview);
        assertEquals(Act_Beauty.class.getName(), edit.getComponent().getClassName());
        assertEquals(saved.getPath(), edit.getStringExtra("imagePath"));
        // Edit opens Act_Beauty on the saved file and removes temp.jpg.
        assertFalse(new File(Global.FOLDER_NAME + "temp.jpg").exists());

        idleFor(2100);
        // Remove returns to Act_Camera and finishes the preview.
        preview.findViewById(R.id.cameraPreviewLinRemove).performClick();
        assertEquals(Act_Camera.class.getName(), App.waitForStart(preview).getComponent().getClassName());
        assertTrue(preview.isFinishing());
    }

    /** J30 mistakes: volume-down during a capture's countdown adds no second capture; the pause cancels it; destroy stops the orientation sensor. */
    @Test
    public void captureOnceAndRelease() throws Exception {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // An accelerometer has to exist for the screen to register a listener; setup() leaves
        // exactly one.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        ActivityController<Act_Camera> controller = cameraController();
        Act_Camera camera = controller.get();
        assertEquals(1, shadowOf(sensors).getListeners().size());
        camera.findViewById(R.id.cameraIBTimer).performClick();
        ((SeekBar) camera.findViewById(R.id.cameraSeekbar)).setProgress(2);
        camera.findViewById(R.id.cameraCapture).performClick();
        camera.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        // A tap has started a 2-second countdown, so the volume-down during it only shows a toast
        // and adds no second capture.
        assertEquals("Capture photo in progress...", ShadowToast.getTextOfLatestToast());
        // Paused before the countdown ends; three seconds later no autofocus has happened and no
        // activity has been started.
        controller.pause();
        idleFor(3000);
        assertNull(Lens.focusing);
        assertNull(shadowOf(camera).getNextStartedActivity());
        controller.stop().destroy();
        // Destroying the screen leaves no sensor listeners.
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
    }

    /** J29 mistake: a busy camera is told, and a capture restarts the screen instead of crashing. */
    @Test
    public void cameraBusy() throws Exception {
        // Every open now throws: the screen reports the opening problem, and a capture tap reports
        // a capture problem, restarts Act_Camera and finishes this one.
        Lens.busy = true;
        Act_Camera camera = camera();
        assertEquals("There is some problem in opening the camera, try again", ShadowToast.getTextOfLatestToast());
        camera.findViewById(R.id.cameraCapture).performClick();
        App.idle();
        assertEquals("There is some problem in capturing the image, try again", ShadowToast.getTextOfLatestToast());
        assertEquals(Act_Camera.class.getName(), App.waitForStart(camera).getComponent().getClassName());
        assertTrue(camera.isFinishing());
    }

    /** J30 mistakes: when temp.jpg can't be created or the disk is full, no preview opens; the user is told and the camera restarts. */
    @Test
    public void saveFails() throws Exception {
        File temp = new File(Global.FOLDER_NAME + "temp.jpg");
        try {
            // Round 0 makes temp.jpg a directory, so it can't be opened as a file. Round 1 makes
            // it a symbolic link to /dev/full, where writes fail for lack of space.
            for (int i = 0; i < 2; i++) {
                // Clears the previous round's directory or link; on a link, delete removes the
                // link, not /dev/full.
                temp.delete();
                if (i == 0) {
                    temp.mkdirs();
                } else {
                    temp.getParentFile().mkdirs();
                    Files.createSymbolicLink(temp.toPath(), Paths.get("/dev/full"));
                }
                Act_Camera camera = camera();
                camera.findViewById(R.id.cameraCapture).performClick();
                App.idle();
                shoot();
                assertEquals("There is some problem in capturing the image, try again", ShadowToast.getTextOfLatestToast());
                assertEquals(Act_Camera.class.getName(), App.waitForStart(camera).getComponent().getClassName());
                assertTrue(camera.isFinishing());
            }
        } finally {
            // Removes whatever remains so later tests can write temp.jpg.
            temp.delete();
        }
    }

    /** Rule: the capture's turn by device angle and lens, the square crop and the front lens mirror. */
    @Test
    public void previewUprightCropMirror() throws Exception {
        // Act_Camera.filter is static, so clearing it keeps a filter from another test out of the
        // saved pictures and the patch stays red.
        Act_Camera.filter = null;
        // Stands in for a fresh capture: the shot written where the preview reads it.
        File capture = new File(Global.TEMP_FOLDER_NAME, "capture.jpg");
        capture.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(capture)) {
            out.write(shot());
        }
        // rotation, cameraId, flag -> width x height and marker quarter (the shot is 320x240 at screen width)
        Object[][] cases = {
                {0, 0, 0, "240x320TR"}, {-1, 0, 0, "240x320TR"}, {0, 1, 0, "240x320BR"},
                {90, 0, 0, "320x240BR"}, {180, 0, 0, "240x320BL"}, {270, 0, 0, "320x240TL"},
                {300, 1, 1, "240x240TR"}, {0, 0, 1, "240x240TR"},
        };
        // For example, {90,0,0} keeps 320x240 and the patch moves to BR; {300,1,1} is a square
        // front capture giving 240x240 TR; -1 behaves like 0.
        for (Object[] c : cases) {
            Intent intent = new Intent().putExtra("file_cap", capture.getPath()).putExtra("rotation", (int) c[0])
                    .putExtra("cameraId", (int) c[1]).putExtra("flag", (int) c[2]);
            Act_Camera_Preview preview = Robolectric.buildActivity(Act_Camera_Preview.class, intent).setup().get();
            awaitPicture(preview);
            Bitmap picture = BitmapFactory.decodeFile(Global.FOLDER_NAME + preview.file + ".jpg");
            // Arrays.toString(c) names the failing case in the message.
            assertEquals(Arrays.toString(c), c[3],
                    picture.getWidth() + "x" + picture.getHeight() + marker(picture));
        }
    }

    /** Rule: how far the preview turns, for the back and the mirrored front lens, at each display rotation. */
    @Test
    public void displayOrientation() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A plain activity is enough, because the helper needs only its window's display rotation.
        CameraHelper helper = new CameraHelper(activity);
        int[] rotations = {Surface.ROTATION_0, Surface.ROTATION_90, Surface.ROTATION_180, Surface.ROTATION_270};
        // back lens mounted at 90, mirrored front lens at 270: both turn alike
        int[] turns = {90, 0, 270, 180};
        for (int i = 0; i < 4; i++) {
            shadowOf(activity.getWindowManager().getDefaultDisplay()).setRotation(rotations[i]);
            // Ids 0 and 1 are the lenses registered in lenses(), so these numbers depend on their
            // 90 and 270 mountings.
            assertEquals(turns[i], helper.getCameraDisplayOrientation(activity, 0));
            assertEquals(turns[i], helper.getCameraDisplayOrientation(activity, 1));
        }
    }
}
