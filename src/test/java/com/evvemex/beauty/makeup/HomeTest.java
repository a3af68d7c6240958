/*
 * Drives the home screen under Robolectric. Each test starts it with App.start, taps a button by
 * its label or presses Back, and answers the picture request the screen started. It then checks
 * which activity was launched, what it was given, and whether home is finishing. Picker answers go
 * through request(), which checks the pending start and also consumes it, so later empty-queue
 * checks see only new launches. Some results arrive after a delay, so several tests poll with
 * App.pause up to 500 times before asserting.
 */
package com.evvemex.beauty.makeup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.auto.face.makeup.Salon.body.shape.photo.editor.beauty.makeover.camera.makeupplus.R;
import com.cytalix.shape.editer.Activity_Changer;
import com.evvemex.camera.Act_Camera;
import com.evvemex.supportedclass.Global;
import com.evvemex.testing.App;
import com.renmeza.photo.MyPhotos;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /** J1: the app starts on home with its buttons; the failed ad hides the ad area. Also the README's start command. */
    @Test
    public void start() throws Exception {
        Activity home = App.start();
        assertTrue(home instanceof Act_Option);
        assertEquals(View.VISIBLE, home.findViewById(R.id.Img_menu).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.NativeAdsLarge).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.nativeAds).getVisibility());
        // The screenshot only has to be a non-empty file; its pixels are not compared.
        File shot = App.screenshot(home, "home");
        assertTrue(shot.length() > 0);
    }

    /** J2: "Beauty Camera" opens the camera screen. */
    @Test
    public void beautyCameraOpensCamera() throws Exception {
        Activity home = App.start();
        // tap clicks only the view whose text equals the label, so "Beauty Camera" and "Beauty"
        // reach different buttons even though the text search also matches substrings.
        tap(home, "Beauty Camera");
        assertFalse(App.follow(home, Act_Camera.class).isFinishing());
    }

    /** J3: "Beauty" asks the picker (291); the picked picture's copy opens Act_Beauty and home closes. */
    @Test
    public void beautyPicksImageAndOpensBeauty() throws Exception {
        Activity home = App.start();
        tap(home, "Beauty");
        // A 240x320 face picture stands in for the user's pick; its height is checked on the copy
        // below.
        File picked = App.facePicture(new File(home.getCacheDir(), "face.jpg"), 240, 320);
        answerPicker(home, new Intent().setData(Uri.fromFile(picked)));
        Act_Beauty beauty = App.follow(home, Act_Beauty.class);
        String path = beauty.getIntent().getStringExtra("imagePath");
        // The activity gets a copy in the chooser folder, not the picked file itself.
        assertEquals(chooserFolder(), new File(path).getParentFile());
        // The copy keeps the picked height of 320, so it was not rescaled on the way.
        assertEquals(320, BitmapFactory.decodeFile(path).getHeight());
        assertTrue(home.isFinishing());
    }

    /** J3 mistakes: a picker error before any pick asks for a picture; a GIF is refused; an unreadable picture does nothing. */
    @Test
    public void beautyPickMistakes() throws Exception {
        Act_Option home = (Act_Option) App.start();
        tap(home, "Beauty");
        // An Intent with no data is a picker that returned nothing; with no earlier choice, this
        // gives the select-picture toast.
        answerPicker(home, new Intent());
        waitForToast("Please select the image");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        File gif = new File(home.getCacheDir(), "anim.GIF");
        // Only GIF header bytes under an upper-case extension; the dontaccept checks below show
        // the refusal goes by the name: ".gif" and ".GIF" are refused, mixed-case ".Gif" and
        // ".jpg" are not.
        write(gif, "GIF89a".getBytes());
        retap(home, "Beauty");
        answerPicker(home, new Intent().setData(Uri.fromFile(gif)));
        waitForToast("Image format not supported..");
        assertTrue(home.dontaccept("a.gif") && home.dontaccept("a.GIF"));
        assertFalse(home.dontaccept("a.Gif") || home.dontaccept("a.jpg"));

        File broken = new File(home.getCacheDir(), "broken.jpg");
        write(broken, "not a picture".getBytes());
        retap(home, "Beauty");
        // The toast count is taken before the answer, so the equality below proves the unreadable
        // file raised no toast.
        int toasts = ShadowToast.shownToastCount();
        answerPicker(home, new Intent().setData(Uri.fromFile(broken)));
        // Poll, at most 500 pauses, until the latest dialog closes. One extra pause then lets work
        // queued behind the close run before the checks.
        for (int i = 0; i < 500 && ShadowDialog.getLatestDialog().isShowing(); i++) {
            App.pause();
        }
        App.pause();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The picker intent was already consumed by request(), so null here means nothing new was
        // launched.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertFalse(home.isFinishing());
        // An error after an earlier choice says the picture was not supported instead.
        retap(home, "Beauty");
        // The same empty answer as before, but now after an earlier pick, so the message changes.
        answerPicker(home, new Intent());
        waitForToast("Image not supported");
    }

    /** J4: "Makeup" picks the same way and opens Act_MakeUp. */
    @Test
    public void makeupPicksImageAndOpensMakeUp() throws Exception {
        Activity home = App.start();
        tap(home, "Makeup");
        File picked = App.facePicture(new File(home.getCacheDir(), "face.jpg"), 240, 320);
        answerPicker(home, new Intent().setData(Uri.fromFile(picked)));
        Act_MakeUp makeUp = App.follow(home, Act_MakeUp.class);
        assertEquals(chooserFolder(), new File(makeUp.getIntent().getStringExtra("imagePath")).getParentFile());
        assertTrue(home.isFinishing());
    }

    /** J5: "Body Shape" asks for image/* (50000); the picture, fitted to the screen, opens Activity_Changer. */
    @Test
    public void bodyShapeOpensChangerWithPicture() throws Exception {
        Activity home = App.start();
        tap(home, "Body Shape");
        Intent request = request(home, 50000);
        // An 800x400 picture whose left half is red and right half blue, going by the pixel checks
        // below.
        File file = App.halvesPicture(new File(home.getCacheDir(), "body.png"), 800, 400);
        shadowOf(home).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        App.follow(home, Activity_Changer.class);
        // The fitted picture is read from Act_Option's static bitmap field after Activity_Changer
        // has started.
        Bitmap shown = Act_Option.bitmap;
        assertEquals(Act_Option.Body_width, shown.getWidth());
        // The 2:1 picture keeps its ratio when fitted to Body_width: a width of 320 would give a
        // height of 160, with 1 pixel of rounding allowed.
        assertEquals(Act_Option.Body_width / 2, shown.getHeight(), 1);
        // Sampling the middle row a few pixels in from each edge keeps off blended edge pixels,
        // and shows the halves are neither swapped nor mirrored.
        assertEquals(Color.RED, shown.getPixel(2, shown.getHeight() / 2));
        assertEquals(Color.BLUE, shown.getPixel(shown.getWidth() - 3, shown.getHeight() / 2));
        assertTrue(home.isFinishing());
    }

    /** J5 mistakes: a body-shape result with no picture, or a cancelled one, keeps home open. */
    @Test
    public void bodyShapeWithoutPictureStaysHome() throws Exception {
        Activity home = App.start();
        tap(home, "Body Shape");
        Intent request = request(home, 50000);
        // First RESULT_OK with null data, then RESULT_CANCELED carrying a real picture; neither
        // may launch anything.
        shadowOf(home).receiveResult(request, Activity.RESULT_OK, null);
        File picture = App.plainPicture(new File(home.getCacheDir(), "body.jpg"), 40, 30);
        shadowOf(home).receiveResult(request, Activity.RESULT_CANCELED, new Intent().setData(Uri.fromFile(picture)));
        // A pause lets any delayed handling run before the check that nothing started.
        App.pause();
        assertNull(shadowOf(home).getNextStartedActivity());
        assertFalse(home.isFinishing());
    }

    /** J6: "My Creations" opens MyPhotos and closes home. */
    @Test
    public void creationOpensMyPhotosAndClosesHome() throws Exception {
        Activity home = App.start();
        tap(home, "My Creations");
        Intent started = App.waitForStart(home);
        // Only the target class name of the started intent is compared.
        assertEquals(MyPhotos.class.getName(), started.getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    /** J7: Back clears the chooser folder and asks to exit; No stays, Yes closes the app. */
    @Test
    public void backClearsChooserFolderAndAsksToExit() throws Exception {
        File chooser = new File(Global.BICHOOSER_FOLDER);
        chooser.mkdirs();
        // The folder holds a file, so its disappearing below shows the contents were removed along
        // with it.
        write(new File(chooser, "old.jpg"), new byte[]{1, 2, 3});
        Activity home = App.start();
        home.onBackPressed();
        // Idling runs the deletion and shows the exit dialog before the checks.
        App.idle();
        assertFalse(chooser.exists());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure want to Exit ?", shadowOf(dialog).getMessage().toString());
        // No (the negative button) only dismisses the dialog.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        App.idle();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        App.idle();
        // The second Back shows a new dialog, so it is fetched again before Yes is pressed.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        App.idle();
        assertTrue(home.isFinishing());
    }

    /**
     * With FIND_VIEWS_WITH_TEXT the search matches case-insensitive substrings, so each hit is
     * cast to TextView and compared exactly. The first exact match must report a handled click;
     * the looper is then idled so the click's effects land before returning. No exact match fails
     * the test.
     */
    private static void tap(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (text.equals(((TextView) view).getText().toString())) {
                assertTrue(view.performClick());
                App.idle();
                return;
            }
        }
        throw new AssertionError("no button " + text);
    }

    /** Taps again once the home screen's one-second tap lock has passed. */
    private static void retap(Activity activity, String text) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        tap(activity, text);
    }

    /** Answers the picker request (291) with {@code result}. */
    private static void answerPicker(Activity home, Intent result) {
        // request(home, 291) asserts that the pending start is the image picker under code 291
        // before the result is delivered to it.
        shadowOf(home).receiveResult(request(home, 291), Activity.RESULT_OK, result);
    }

    /** The picture request home started last: ACTION_GET_CONTENT for image/* under {@code code}. */
    private static Intent request(Activity home, int code) {
        // Takes the pending start-for-result, then consumes the same intent from the plain started
        // queue. This keeps later getNextStartedActivity checks limited to new launches.
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(request.intent, shadowOf(home).getNextStartedActivity());
        assertEquals(code, request.requestCode);
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
        assertEquals("image/*", request.intent.getType());
        return request.intent;
    }

    /** Where the picker leaves its copies in this test's storage (Global's folder is fixed by the first test). */
    private static File chooserFolder() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "bichooser");
    }

    private static void waitForToast(String text) {
        // Polls up to 500 pauses for the latest toast to match. The final assertEquals then fails
        // with both texts if it never did.
        for (int i = 0; i < 500 && !text.equals(ShadowToast.getTextOfLatestToast()); i++) {
            App.pause();
        }
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    private static void write(File file, byte[] bytes) throws Exception {
        // try-with-resources closes the stream even when the write throws.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
    }
}
