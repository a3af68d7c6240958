/*
 * Runs the beauty hub and each of its editors from the app's home screen, either on a generated
 * face picture or on a plain one with no face. openHub clears the temp folder, has home start
 * Beauty, answers the picker with the file, and waits for the face-detection dialog to close. The
 * editor tests then tap a tab, wait for the background render through rendered, and save through
 * the header with saveAndReturn. saveAndReturn checks the result code, hands the result back to
 * the hub and decodes the saved file. Pixels are probed at fixed points of the hub's 320x400 copy
 * and compared with the editor's unedited session bitmap. Act_Beauty's static faceLandmarks and
 * faceRects carry detection results from the hub to the tests.
 */
package com.evvemex.beauty.makeup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.auto.face.makeup.Salon.body.shape.photo.editor.beauty.makeover.camera.makeupplus.R;
import com.evvemex.camera.Act_Filters_SavePic;
import com.evvemex.supportedclass.Global;
import com.evvemex.supportedclass.MakeUpView;
import com.evvemex.testing.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/** The beauty hub (Act_Beauty) and its editors, each run from the app's start on a 640x800 face picture. */
@RunWith(RobolectricTestRunner.class)
public class BeautyTest {

    // Points of the hub's 320x400 copy (the face box the detector finds is 80,80 - 240,320).
    private static final int[] LOWER_LIP = {160, 276}, FOREHEAD = {160, 120}, NOSE = {160, 229},
            LEFT_CHEEK = {116, 229}, RIGHT_CHEEK = {203, 229}, LEFT_EYE = {131, 192}, RIGHT_EYE = {188, 192},
            EYE_SKIN = {137, 192}, CHIN = {160, 284}, BACKGROUND = {20, 20}, OUTSIDE = {70, 200}, ABOVE = {160, 70},
            STRIPE = {34, 370};

    /** J12: the hub shows the picture at screen width, saves that copy in the temp folder and finds the face. */
    @Test
    public void hubScalesSavesShowsAndDetectsFace() throws Exception {
        // The true argument builds the face picture with dark eyes and a striped corner, and waits
        // until detection has finished.
        Act_Beauty hub = openHub(true);
        // The latest dialog is the detection progress dialog; it was shown with this message and
        // is already hidden when openHub returns.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Detecting Face...", shadowOf(dialog).getMessage().toString());
        assertFalse(dialog.isShowing());
        Bitmap shown = shown(hub);
        // The shown bitmap spans the screen width, and its height keeps the 640:800 ratio of the
        // source.
        assertEquals(hub.getResources().getDisplayMetrics().widthPixels, shown.getWidth());
        assertEquals(shown.getWidth() * 800 / 640, shown.getHeight());
        // openHub empties the temp folder first, so exactly one file here means the hub saved one
        // copy.
        File[] temp = new File(Global.TEMP_FOLDER_NAME).listFiles();
        assertEquals(1, temp.length);
        Bitmap copy = BitmapFactory.decodeFile(temp[0].getPath());
        assertEquals(shown.getWidth(), copy.getWidth());
        assertEquals(shown.getPixel(NOSE[0], NOSE[1]), copy.getPixel(NOSE[0], NOSE[1]));
        // Detection filled the static landmark list with 68 points.
        assertEquals(68, Act_Beauty.faceLandmarks.size());
        // The first and fourth box entries lie within 2 px of 80 and 320, the box's left and
        // bottom edges in the 320x400 copy.
        assertEquals(80, Act_Beauty.faceRects[0], 2);
        assertEquals(320, Act_Beauty.faceRects[3], 2);
        // A successful detection leaves no toast behind.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }

    /** J12 mistake: no face says so; the editors then refuse ("lips" for lip colour) and close. */
    @Test
    public void noFaceIsReported() throws Exception {
        // The plain picture has no face, so detection ends with a toast and the dialog hidden.
        Act_Beauty hub = openHub(false);
        assertEquals("Could not find face...", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // The lip editor notices the missing lips only after it has started, so the test polls
        // until it finishes, then reads its toast.
        Act_Beauty_Lip lips = open(hub, R.id.beautyLinLipsColor, Act_Beauty_Lip.class);
        waitUntil(lips::isFinishing);
        assertEquals("Could not find lips...", ShadowToast.getTextOfLatestToast());
        // Blush uses the same editor class as lip colour, yet reports the missing face instead of
        // missing lips.
        Act_Beauty_Lip blush = open(hub, R.id.beautyLinBlush, Act_Beauty_Lip.class);
        waitUntil(blush::isFinishing);
        assertEquals("Could not find face...", ShadowToast.getTextOfLatestToast());
        // Clearing the toasts makes sure the next check cannot pass on blush's earlier message.
        ShadowToast.reset();
        // The eye editor refuses at once: it is already finishing when open returns, with no
        // polling.
        assertTrue(open(hub, R.id.beautyLinEye, Act_Beauty_Eye.class).isFinishing());
        assertEquals("Could not find face...", ShadowToast.getTextOfLatestToast());
    }

    /** J13: a palette tap colours the lips, the slider sets the strength, Compare shows the original, Save returns 200. */
    @Test
    public void lipColour() throws Exception {
        Act_Beauty hub = openHub(true);
        Act_Beauty_Lip lips = open(hub, R.id.beautyLinLipsColor, Act_Beauty_Lip.class);
        MakeUpView v = lips.makeUpView;
        // The untouched lip pixel is taken from the session bitmap, which rendering never changes.
        int skin = at(v.savedSessionBitmap, LOWER_LIP);
        // The editor renders a first colour on its own after opening; rendered waits for that
        // result before any tap.
        int red = rendered(v, LOWER_LIP, skin);
        tapItem(lips.findViewById(R.id.beautyLipRecycleView), 3);
        // Palette item 3 replaces the first colour, and the test waits until the lip pixel differs
        // from the first render.
        int pink = rendered(v, LOWER_LIP, red);
        // Green rises from the first colour to item 3's colour, and both stay below bare skin, so
        // the colour changed and is still applied.
        assertTrue(Color.green(red) < Color.green(pink) && Color.green(pink) < Color.green(skin));
        // Pixels outside the lip mask, such as the forehead, match the session bitmap exactly.
        assertEquals(at(v.savedSessionBitmap, FOREHEAD), at(v.filterBitmap, FOREHEAD));
        View seekBar = lips.findViewById(R.id.beautyLipSeekbar);
        // A press and release at the slider's right end set the strength to its maximum.
        touch(seekBar, MotionEvent.ACTION_DOWN, seekBar.getWidth() - 1);
        touch(seekBar, MotionEvent.ACTION_UP, seekBar.getWidth() - 1);
        int strong = rendered(v, LOWER_LIP, pink);
        // Full strength pulls green further down than the default strength did.
        assertTrue(Color.green(strong) < Color.green(pink));
        View compare = lips.findViewById(R.id.beautyLipCompare);
        // While Compare is held, the display shows the original lip pixel; on release it shows the
        // strong render again.
        touch(compare, MotionEvent.ACTION_DOWN, 1);
        assertEquals(skin, at(v.filterBitmap, LOWER_LIP));
        touch(compare, MotionEvent.ACTION_UP, 1);
        assertEquals(strong, at(v.filterBitmap, LOWER_LIP));
        // The lip editor saves with result code 200.
        Bitmap saved = saveAndReturn(hub, lips, 200);
        assertEquals(strong, at(saved, LOWER_LIP));
        // The saved file changes the lips only; the forehead and chin still match the session
        // bitmap.
        for (int[] p : new int[][]{FOREHEAD, CHIN}) {
            assertEquals(at(v.savedSessionBitmap, p), at(saved, p));
        }
    }

    /** J13: two quick palette taps render one after the other, never both into the lip mask at once. */
    @Test
    public void quickTapsRenderOneAtATime() throws Exception {
        Act_Beauty hub = openHub(true);
        Act_Beauty_Lip lips = open(hub, R.id.beautyLinLipsColor, Act_Beauty_Lip.class);
        MakeUpView v = lips.makeUpView;
        // Waiting for the first automatic render means the counting canvas below only sees draws
        // caused by the two taps.
        rendered(v, LOWER_LIP, at(v.savedSessionBitmap, LOWER_LIP));
        AtomicInteger inside = new AtomicInteger(), most = new AtomicInteger(), calls = new AtomicInteger();
        // The replacement canvas tracks draws in progress (inside), their peak (most) and finished
        // draws (calls) around each real drawPath.
        v.lipCanvas = new Canvas(v.lipMaskBitmap) {
            @Override
            public void drawPath(Path path, Paint paint) {
                most.accumulateAndGet(inside.incrementAndGet(), Math::max);
                try {
                    // The pause widens the window in which a second render could draw at the same
                    // time.
                    Thread.sleep(150); // a slow device's draw
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
                super.drawPath(path, paint);
                inside.decrementAndGet();
                calls.incrementAndGet();
            }
        };
        RecyclerView rv = lips.findViewById(R.id.beautyLipRecycleView);
        tapItem(rv, 3);
        tapItem(rv, 5);
        // The two taps produce four drawPath calls in all, and the test waits for every one of
        // them to finish.
        waitUntil(() -> calls.get() == 4);
        // A peak of 1 means no two draws into the lip mask ever overlapped.
        assertEquals(1, most.get());
    }

    /** J14: blush colours both cheeks and not the nose between them. */
    @Test
    public void blushOnBothCheeks() throws Exception {
        Act_Beauty hub = openHub(true);
        Act_Beauty_Lip blush = open(hub, R.id.beautyLinBlush, Act_Beauty_Lip.class);
        MakeUpView v = blush.makeUpView;
        int skin = at(v.savedSessionBitmap, LEFT_CHEEK);
        // The first automatic blush render must land before the palette tap, or the wait after the
        // tap could match the wrong render.
        int first = rendered(v, LEFT_CHEEK, skin);
        tapItem(blush.findViewById(R.id.beautyLipRecycleView), 4);
        rendered(v, LEFT_CHEEK, first);
        Bitmap saved = saveAndReturn(hub, blush, 200);
        for (int[] cheek : new int[][]{LEFT_CHEEK, RIGHT_CHEEK}) {
            // Each cheek's green ends more than 5 below bare skin, so the colour reaches both
            // sides.
            assertTrue(Color.green(at(saved, cheek)) < Color.green(skin) - 5);
        }
        // The nose between the cheeks and the forehead above them are left exactly as they were.
        assertEquals(skin, at(saved, NOSE));
        assertEquals(skin, at(saved, FOREHEAD));
    }

    /** J15: foundation covers the face; the eyes and mouth are kept clear and the background untouched. */
    @Test
    public void foundationSparesEyesAndMouth() throws Exception {
        Act_Beauty hub = openHub(true);
        Act_Beauty_Lip base = open(hub, R.id.beautyLinFoundation, Act_Beauty_Lip.class);
        MakeUpView v = base.makeUpView;
        Bitmap before = v.savedSessionBitmap;
        // Foundation also renders once on opening; the test waits for that before picking palette
        // item 6.
        int first = rendered(v, NOSE, at(before, NOSE));
        tapItem(base.findViewById(R.id.beautyLipRecycleView), 6);
        rendered(v, NOSE, first);
        Bitmap saved = saveAndReturn(hub, base, 200);
        // change gives the largest channel difference, and the nose must move by more than 12.
        int face = change(before, saved, NOSE);
        assertTrue(face > 12);
        for (int[] p : new int[][]{LEFT_EYE, RIGHT_EYE, EYE_SKIN, LOWER_LIP}) {
            // The eyes, the skin right beside an eye and the lip stay within 4, so the mask leaves
            // them out.
            assertTrue(change(before, saved, p) <= 4);
        }
        // A point beside the face, outside the mask, is not changed at all.
        assertEquals(0, change(before, saved, OUTSIDE));
    }

    /** On a face about 90 px wide, Foundation and Whiten still keep the eyes and the mouth clear, and change the cheeks. */
    @Test
    public void smallFaceKeepsEyesAndMouthClear() throws Exception {
        // The picture is built here: a blue 640x360 background with a 180x240 skin-coloured oval,
        // smaller than the standard face.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "small.png");
        Bitmap picture = Bitmap.createBitmap(640, 360, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(40, 70, 160));
        Paint skin = new Paint(Paint.ANTI_ALIAS_FLAG);
        skin.setColor(Color.rgb(224, 172, 140));
        new Canvas(picture).drawOval(230, 60, 410, 300, skin);
        // Only this picture is used, so every probe point comes from the detected landmarks rather
        // than from the fixed constants.
        Act_Beauty hub = openHub(App.save(picture, file));
        // These are the centres of landmarks 36 to 41, 42 to 47 and 48 to 59, the two eye groups
        // and the outer lip group of the common 68-point layout.
        int[][] clear = {landmark(36, 42), landmark(42, 48), landmark(48, 60)};
        // The cheek point takes the first eye's x and sits halfway down from that eye to the mouth
        // centre.
        int[] eye = clear[0], cheek = {eye[0], (eye[1] + clear[2][1]) / 2};

        Act_Beauty_Lip base = open(hub, R.id.beautyLinFoundation, Act_Beauty_Lip.class);
        Bitmap before = base.makeUpView.savedSessionBitmap;
        // The first foundation render must reach the cheek before saving, or the saved file could
        // be unedited.
        rendered(base.makeUpView, cheek, at(before, cheek));
        Bitmap saved = saveAndReturn(hub, base, 200);
        // The cheek must change by more than 12, while each eye and the mouth stay within 4.
        assertTrue(change(before, saved, cheek) > 12);
        for (int[] p : clear) {
            assertTrue(change(before, saved, p) <= 4);
        }

        // Whiten opens on the hub's current picture, which now includes the saved foundation, and
        // its own session bitmap is the baseline.
        Act_Beauty_White white = open(hub, R.id.beautyLinWhite, Act_Beauty_White.class);
        before = white.makeUpView.savedSessionBitmap;
        // Whiten saves with result code 500 and needs no tap first.
        saved = saveAndReturn(hub, white, 500);
        // Whitening raises the cheek's blue channel by more than 20.
        assertTrue(Color.blue(at(saved, cheek)) > Color.blue(at(before, cheek)) + 20);
        for (int[] p : clear) {
            assertTrue(change(before, saved, p) <= 4);
        }
    }

    /**
     * Averages the landmarks from index from up to index to - 1, dividing each term by the count
     * so the sum is the mean. For example, 36 to 42 averages six points. When from equals to, the
     * loop never runs and the result is 0,0.
     */
    private static int[] landmark(int from, int to) {
        float x = 0, y = 0;
        for (int i = from; i < to; i++) {
            x += Act_Beauty.faceLandmarks.get(i).getPosition().x / (to - from);
            y += Act_Beauty.faceLandmarks.get(i).getPosition().y / (to - from);
        }
        // The mean is rounded to the nearest whole pixel so it can be used as a probe point.
        return new int[]{Math.round(x), Math.round(y)};
    }

    /**
     * J16: whiten lightens the face's skin, not the background beside or above it, the pupils or the
     * lips (500); Back from an editor keeps the hub's picture.
     */
    @Test
    public void whitenAndBackFromEditor() throws Exception {
        Act_Beauty hub = openHub(true);
        Bitmap original = shown(hub);
        Act_Beauty_White white = open(hub, R.id.beautyLinWhite, Act_Beauty_White.class);
        // Back in the editor finishes it with RESULT_CANCELED.
        white.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(white).getResultCode());
        // The cancelled result is handed to the hub the way the system would deliver it.
        shadowOf(hub).receiveResult(white.getIntent(), Activity.RESULT_CANCELED, shadowOf(white).getResultIntent());
        // A cancelled edit keeps the very same Bitmap object on screen.
        assertSame(original, shown(hub));

        white = open(hub, R.id.beautyLinWhite, Act_Beauty_White.class);
        Bitmap before = white.makeUpView.savedSessionBitmap;
        Bitmap saved = saveAndReturn(hub, white, 500);
        for (int[] p : new int[][]{FOREHEAD, LEFT_CHEEK, RIGHT_CHEEK}) {
            // Skin points get both more red and more than 20 more blue, which makes them lighter.
            assertTrue(Color.red(at(saved, p)) > Color.red(at(before, p)));
            assertTrue(Color.blue(at(saved, p)) > Color.blue(at(before, p)) + 20);
        }
        // The background, the striped corner, a point beside the face and a point above the head
        // are left unchanged.
        for (int[] p : new int[][]{BACKGROUND, STRIPE, OUTSIDE, ABOVE}) {
            assertEquals(0, change(before, saved, p));
        }
        for (int[] p : new int[][]{LEFT_EYE, RIGHT_EYE, LOWER_LIP}) {
            assertTrue(change(before, saved, p) <= 4);
        }
        // The whiten editor hides the palette menu label that it shares with the lip editor's
        // layout.
        assertEquals(View.GONE, white.findViewById(R.id.beautyLipTxtMenu).getVisibility());
    }

    /** J17: DSLR blur softens the background (the striped corner) and keeps the face sharp (400). */
    @Test
    public void dslrBlur() throws Exception {
        Act_Beauty hub = openHub(true);
        Act_Beauty_Blur blur = open(hub, R.id.beautyLinDSLR, Act_Beauty_Blur.class);
        Bitmap before = blur.makeUpView.savedSessionBitmap;
        Bitmap saved = saveAndReturn(hub, blur, 400);
        // STRIPE doubles to 68,740 in the source, inside the white bar drawn from x 64 to 72
        // between darker gaps, so blurring moves it by more than 100.
        assertTrue(change(before, saved, STRIPE) > 100);
        // The face stays sharp: the nose is unchanged and the eye pixel is identical.
        assertEquals(0, change(before, saved, NOSE));
        assertEquals(at(before, LEFT_EYE), at(saved, LEFT_EYE));
    }

    /** J18: the eye editor enlarges both eyes and leaves the rest (100). */
    @Test
    public void eyesEnlarged() throws Exception {
        Act_Beauty hub = openHub(true);
        Act_Beauty_Eye eye = open(hub, R.id.beautyLinEye, Act_Beauty_Eye.class);
        Bitmap before = eye.makeUpView.savedSessionBitmap;
        Bitmap saved = saveAndReturn(hub, eye, 100);
        for (int[] p : new int[][]{LEFT_EYE, RIGHT_EYE}) {
            // More than a quarter more dark pixels are needed around each eye; for example, 100
            // before calls for at least 126 after.
            assertTrue(dark(saved, p) > dark(before, p) * 5 / 4);
        }
        // The enlargement stays near the eyes, and the nose is not touched.
        assertEquals(0, change(before, saved, NOSE));
    }

    /** J19: Done opens the save screen on the hub's current picture (the last edit) and closes the hub. */
    @Test
    public void doneOpensSaveScreenOnCurrentPicture() throws Exception {
        Act_Beauty hub = openHub(true);
        Act_Beauty_Eye eye = open(hub, R.id.beautyLinEye, Act_Beauty_Eye.class);
        // An eye edit is saved first, so the hub's current picture differs from the one it opened
        // with.
        saveAndReturn(hub, eye, 100);
        hub.findViewById(R.id.beautylinHeader).performClick();
        Act_Filters_SavePic save = App.follow(hub, Act_Filters_SavePic.class);
        // The save screen receives the path of the file the eye editor returned, which is the last
        // edit.
        assertEquals(shadowOf(eye).getResultIntent().getData().getPath(), save.getIntent().getStringExtra("imagePath"));
        assertTrue(hub.isFinishing());
    }

    /** J20: Back from the hub deletes the temp folder and returns home. */
    @Test
    public void backDeletesTempAndGoesHome() throws Exception {
        Act_Beauty hub = openHub(true);
        // openHub has just written the hub's copy, so the temp folder exists at this point.
        assertTrue(new File(Global.TEMP_FOLDER_NAME).exists());
        hub.onBackPressed();
        // Back leads from the hub to the home activity.
        App.follow(hub, Act_Option.class);
        assertFalse(new File(Global.TEMP_FOLDER_NAME).exists());
        assertTrue(hub.isFinishing());
        // Leaving the hub also clears the static landmark list.
        assertTrue(Act_Beauty.faceLandmarks.isEmpty());
    }

    /** From home: Beauty, the picker answered with the picture, the hub opened, face detection over. */
    private static Act_Beauty openHub(boolean face) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.png");
        // The face picture is used for the normal path; the plain picture exercises the no-face
        // path.
        if (face) {
            picture(file);
        } else {
            App.plainPicture(file, 640, 800);
        }
        return openHub(file);
    }

    private static Act_Beauty openHub(File file) throws Exception {
        // Files left in the temp folder by earlier tests are deleted, so counts of that folder
        // stay exact. listFiles gives null when the folder is missing, and the loop guards against
        // that.
        File[] left = new File(Global.TEMP_FOLDER_NAME).listFiles();
        for (int i = 0; left != null && i < left.length; i++) {
            left[i].delete();
        }
        Activity home = App.start();
        ((Act_Option) home).Beauty(home.getWindow().getDecorView());
        // The picker's answer is the given file.
        App.pick(home, file);
        Act_Beauty hub = App.follow(home, Act_Beauty.class);
        // The hub is returned only once the detection dialog is hidden, so face results are ready.
        waitUntil(() -> !ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return hub;
    }

    /** A face picture with dark eyes (at the detector's eye points) and a white-striped corner. */
    private static void picture(File file) throws Exception {
        App.facePicture(file, 640, 800);
        // The decoded copy is made mutable in ARGB_8888 so the Canvas can draw on it.
        Bitmap b = BitmapFactory.decodeFile(file.getPath()).copy(Bitmap.Config.ARGB_8888, true);
        Canvas c = new Canvas(b);
        Paint p = new Paint();
        p.setColor(Color.rgb(30, 20, 20));
        // Eye points are given for the 320x400 copy, so they are doubled to place 8 px dark dots
        // on the 640x800 picture.
        c.drawCircle(LEFT_EYE[0] * 2, LEFT_EYE[1] * 2, 8, p);
        c.drawCircle(RIGHT_EYE[0] * 2, RIGHT_EYE[1] * 2, 8, p);
        p.setColor(Color.WHITE);
        // Eight white bars, 8 px wide, start at x 0, 16 and so on up to 112, and run from y 680 to
        // the bottom edge.
        for (int x = 0; x < 120; x += 16) {
            c.drawRect(x, 680, x + 8, 800, p);
        }
        App.save(b, file);
    }

    private static <T extends Activity> T open(Act_Beauty hub, int tab, Class<T> editor) {
        // Tapping the hub's tab starts the editor, and App.follow returns the started activity.
        hub.findViewById(tab).performClick();
        return App.follow(hub, editor);
    }

    /** Save in the editor's header: the result code, the saved file, handed back to the hub, which shows it. */
    private static Bitmap saveAndReturn(Act_Beauty hub, Activity editor, int code) {
        Bitmap old = shown(hub);
        // The header tap saves the edit and finishes the editor.
        editor.findViewById(R.id.beautyLipLinHeader).performClick();
        assertTrue(editor.isFinishing());
        assertEquals(code, shadowOf(editor).getResultCode());
        Intent result = shadowOf(editor).getResultIntent();
        File file = new File(result.getData().getPath());
        // Saved edits always go into the temp folder.
        assertEquals(new File(Global.TEMP_FOLDER_NAME), file.getParentFile());
        // The hub receives the result as if the editor had returned, and switches its display to
        // the saved file.
        shadowOf(hub).receiveResult(editor.getIntent(), code, result);
        // The hub shows a new Bitmap and recycles the old one.
        assertNotSame(old, shown(hub));
        assertTrue(old.isRecycled());
        // The saved file is decoded again, so checks see what was written to disk, not the view's
        // bitmap.
        return BitmapFactory.decodeFile(file.getPath());
    }

    private static Bitmap shown(Act_Beauty hub) {
        return ((BitmapDrawable) ((ImageView) hub.findViewById(R.id.beautyBitmap)).getDrawable()).getBitmap();
    }

    /** Waits until the displayed pixel differs from {@code old} (the render's onPostExecute has run). */
    private static int rendered(MakeUpView v, int[] p, int old) {
        // Polls until the shown pixel changes; a render that leaves this pixel as it was would
        // time out and fail.
        waitUntil(() -> at(v.filterBitmap, p) != old);
        return at(v.filterBitmap, p);
    }

    private static void waitUntil(BooleanSupplier done) {
        // The condition is checked up to 300 times with an App.pause between checks.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            App.pause();
        }
        // The final check fails the test when the condition never came true within the limit.
        assertTrue(done.getAsBoolean());
    }

    /** A tap on palette item n, as the RecyclerView's item touch listener receives it. */
    private static void tapItem(RecyclerView rv, int n) {
        // The item at position n must already be laid out, since only laid-out items have a view
        // holder to tap.
        View item = rv.findViewHolderForAdapterPosition(n).itemView;
        // The tap lands at the item's centre in RecyclerView coordinates and goes to the
        // RecyclerView, where the item touch listener sees it.
        float x = (item.getLeft() + item.getRight()) / 2f, y = (item.getTop() + item.getBottom()) / 2f;
        touch(rv, MotionEvent.ACTION_DOWN, x, y);
        touch(rv, MotionEvent.ACTION_UP, x, y);
    }

    private static void touch(View view, int action, float x) {
        // The vertical centre of the view is used, so only x selects the spot, as on the slider.
        touch(view, action, x, view.getHeight() / 2f);
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(e);
        // The event is returned to the pool once it has been dispatched.
        e.recycle();
    }

    private static int at(Bitmap b, int[] p) {
        return b.getPixel(p[0], p[1]);
    }

    /** Largest channel difference at p. */
    private static int change(Bitmap a, Bitmap b, int[] p) {
        // For example, (200,100,50) against (190,110,52) differs by 10, 10 and 2, so change gives
        // 10.
        int x = at(a, p), y = at(b, p);
        return Math.max(Math.abs(Color.red(x) - Color.red(y)),
                Math.max(Math.abs(Color.green(x) - Color.green(y)), Math.abs(Color.blue(x) - Color.blue(y))));
    }

    /** Dark pixels within 15 of p. */
    private static int dark(Bitmap b, int[] p) {
        int n = 0;
        // The window is 31x31, so up to 961 pixels; p must be at least 15 px from every edge or
        // getPixel fails.
        for (int y = p[1] - 15; y <= p[1] + 15; y++) {
            for (int x = p[0] - 15; x <= p[0] + 15; x++) {
                // A pixel counts as dark when its red channel is below 120.
                n += Color.red(b.getPixel(x, y)) < 120 ? 1 : 0;
            }
        }
        return n;
    }
}
