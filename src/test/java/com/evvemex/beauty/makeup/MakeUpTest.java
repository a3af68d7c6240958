/*
 * Checks the makeup editor end to end. open() walks home, the Makeup button and the picker to an
 * Act_MakeUp whose face detection has finished. Tests then tap category tabs and gallery items,
 * drag stickers in the picture frame, and press Done, Close or the header. Placement is compared
 * with positions derived from Act_MakeUp's static faceLandmarks and rect, through box(), which
 * reads a sticker bitmap's centre and size from its layout margins. Baking is checked by taking,
 * with spot(), a sticker pixel that differs from the picture, then reading the picture at that
 * point afterwards.
 */
package com.evvemex.beauty.makeup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.auto.face.makeup.Salon.body.shape.photo.editor.beauty.makeover.camera.makeupplus.R;
import com.evvemex.camera.Act_Filters_SavePic;
import com.evvemex.supportedclass.BeautyHelper;
import com.evvemex.supportedclass.Global;
import com.evvemex.supportedclass.StickerImageView;
import com.evvemex.testing.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MakeUpTest {

    /**
     * Parallel to THUMBS: the category at each index must list as many gallery items as the
     * thumbnail array at the same index.
     */
    private static final int[] CATEGORIES = {R.id.linMakeupSunglasses, R.id.linMakeupHair1, R.id.linMakeupCrown,
            R.id.linMakeupNecklace, R.id.linMakeupEaring, R.id.linMakeupHair, R.id.linbindi, R.id.lineyebrow};
    private static final int[][] THUMBS = {Global.goggleThumb, Global.hairThumb, Global.crownThumb, Global.neckThumb,
            Global.earthummb, Global.hairBandThumb, Global.BindiThumb, Global.EyebrowThumb};

    /** J21: the picture shows at the screen width with the frame sized to it, and the face is found. */
    @Test
    public void opensAndDetectsFace() throws Exception {
        // A 640x800 picture shown 320 wide is scaled by one half, which gives the 400 height and
        // the frame size asserted below.
        Act_MakeUp makeUp = open(App.facePicture(picture("face.jpg"), 640, 800));
        // The latest alert dialog keeps its message after closing, so the detection prompt can
        // still be read once open() returns.
        assertEquals("Detecting Face...", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        Bitmap shown = picture(makeUp);
        assertEquals(320, shown.getWidth());
        assertEquals(400, shown.getHeight());
        ViewGroup.LayoutParams frame = makeUp.findViewById(R.id.makeupFrameLayoutBitmap).getLayoutParams();
        assertEquals(320, frame.width);
        assertEquals(400, frame.height);
        // The face oval spans (80, 80)-(240, 320) on the scaled picture.
        assertEquals(68, Act_MakeUp.faceLandmarks.size());
        Rect face = Act_MakeUp.rect;
        // Each edge may be off by up to 2 pixels; the failure message shows the whole rect.
        assertTrue(face.toString(), Math.abs(face.left - 80) <= 2 && Math.abs(face.top - 80) <= 2
                && Math.abs(face.right - 240) <= 2 && Math.abs(face.bottom - 320) <= 2);
    }

    /** J21: without a face a category tap says so and opens no sticker panel. */
    @Test
    public void noFaceCategoryTapShowsToast() throws Exception {
        Act_MakeUp makeUp = open(App.plainPicture(picture("plain.jpg"), 640, 800));
        // The reset makes sure the toast read below comes from this tap.
        ShadowToast.reset();
        makeUp.findViewById(R.id.linMakeupSunglasses).performClick();
        assertEquals("Could not find face...", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, makeUp.findViewById(R.id.makeupRelBottom).getVisibility());
    }

    /**
     * J22: every category shows its thumbnails; a tap (twice: the second replaces the first) places
     * its sticker(s) at the face position; Done bakes them into the picture and clears them.
     */
    @Test
    public void eachCategoryPlacesAndBakesSticker() throws Exception {
        Act_MakeUp makeUp = open(App.facePicture(picture("face.jpg"), 640, 800));
        RecyclerView gallery = makeUp.findViewById(R.id.makeupItemRecycleView);
        for (int c = 0; c < CATEGORIES.length; c++) {
            makeUp.findViewById(CATEGORIES[c]).performClick();
            App.idle();
            assertEquals(View.VISIBLE, makeUp.findViewById(R.id.makeupRelBottom).getVisibility());
            assertEquals(THUMBS[c].length, gallery.getAdapter().getItemCount());
            assertNotNull(((ImageView) gallery.getChildAt(0)).getDrawable());
            // Item 1 is tapped, then item 0. The second tap must replace the first, so only item
            // 0's stickers are counted and positioned.
            tapItem(gallery, 1);
            tapItem(gallery, 0);
            List<StickerImageView> placed = stickers(makeUp);
            float[][] expected = expected(CATEGORIES[c]);
            assertEquals(expected.length, placed.size());
            for (int s = 0; s < placed.size(); s++) {
                float[] box = box(placed.get(s));
                for (int k = 0; k < 4; k++) {
                    // Values 0 to 3 are centre x, centre y, width and height, each allowed 2.5
                    // pixels.
                    assertEquals("category " + c + " sticker " + s + " value " + k, expected[s][k], box[k], 2.5f);
                }
            }
            // Spots are gathered before Done, because Done removes the stickers they are read
            // from.
            List<int[]> spots = new ArrayList<>();
            for (StickerImageView sticker : placed) {
                spots.add(spot(sticker, picture(makeUp)));
            }
            makeUp.findViewById(R.id.makeupLinDone).performClick();
            assertEquals(0, stickers(makeUp).size());
            for (int[] spot : spots) {
                // The shown picture is read again after Done; each spot must now carry its sticker
                // colour within a distance of 9.
                assertClose(spot[2], picture(makeUp).getPixel(spot[0], spot[1]));
            }
        }
    }

    /**
     * J22: bindi and eyebrows sit above the eyes (the bindi between them, each brow over its own),
     * and a hair style frames the face; all leave the eyes clear, and the hair the nose and mouth too.
     */
    @Test
    public void faceStickersLeaveTheFeaturesClear() throws Exception {
        // A portrait and a landscape picture, so placement is checked under two different
        // scalings.
        for (int[] size : new int[][]{{640, 800}, {800, 560}}) {
            Act_MakeUp makeUp = open(App.facePicture(picture("face.jpg"), size[0], size[1]));
            float eyesTop = Float.MAX_VALUE;
            // Landmarks 36 to 47 are the eye points; with y growing downwards, the smallest y is
            // the top of either eye.
            for (int i = 36; i < 48; i++) {
                eyesTop = Math.min(eyesTop, p(i).y);
            }
            for (int category : new int[]{R.id.linbindi, R.id.lineyebrow, R.id.linMakeupHair1}) {
                makeUp.findViewById(category).performClick();
                tapItem((RecyclerView) makeUp.findViewById(R.id.makeupItemRecycleView), 0);
                List<StickerImageView> placed = stickers(makeUp);
                for (int s = 0; s < placed.size(); s++) {
                    float[] box = box(placed.get(s));
                    Bitmap art = placed.get(s).getImageBitmap();
                    // Top-left of the sticker bitmap in picture coordinates, from box's centre and
                    // size.
                    float left = box[0] - box[2] / 2, top = box[1] - box[3] / 2;
                    // Hair is checked against landmarks 27 to 67 (nose, eyes and mouth in the
                    // 68-point layout), the others against the eyes, 36 to 47. Any landmark that
                    // falls on the art must be fully transparent there.
                    for (int i = category == R.id.linMakeupHair1 ? 27 : 36; i < (category == R.id.linMakeupHair1 ? 68 : 48); i++) {
                        int x = Math.round(p(i).x - left), y = Math.round(p(i).y - top);
                        if (x >= 0 && y >= 0 && x < art.getWidth() && y < art.getHeight()) {
                            assertEquals("landmark " + i, 0, Color.alpha(art.getPixel(x, y)));
                        }
                    }
                    // Bounding box {minX, minY, maxX, maxY} of the art's visible pixels, in
                    // picture coordinates. It starts inverted so the first visible pixel sets it.
                    float[] drawn = {Float.MAX_VALUE, Float.MAX_VALUE, -1, -1};
                    for (int y = 0; y < art.getHeight(); y++) {
                        for (int x = 0; x < art.getWidth(); x++) {
                            if (Color.alpha(art.getPixel(x, y)) > 0) {
                                drawn = new float[]{Math.min(drawn[0], left + x), Math.min(drawn[1], top + y),
                                        Math.max(drawn[2], left + x), Math.max(drawn[3], top + y)};
                            }
                        }
                    }
                    if (category == R.id.linbindi) {
                        // The bindi's lowest visible pixel is above the eyes, and it lies between
                        // the inner eye corners 39 and 42.
                        assertTrue(drawn[3] < eyesTop && drawn[0] > p(39).x && drawn[2] < p(42).x);
                    } else if (category == R.id.lineyebrow) {
                        // For brow s the eye corners are 36+6s and 39+6s: s=0 uses 36 and 39, s=1
                        // uses 42 and 45. The brow must be above the eyes and cover that eye's
                        // middle x.
                        float eyeX = (p(36 + 6 * s).x + p(39 + 6 * s).x) / 2;
                        assertTrue(drawn[3] < eyesTop && drawn[0] < eyeX && drawn[2] > eyeX);
                    } else {
                        // The hair reaches above the face rect and past the jaw points 2 and 14 on
                        // both sides.
                        assertTrue(drawn[1] < Act_MakeUp.rect.top && drawn[0] < p(2).x && drawn[2] > p(14).x);
                    }
                }
                // Close clears the stickers, so stickers() sees only the next category's.
                makeUp.findViewById(R.id.makeupLinCLose).performClick();
            }
        }
    }

    /** J22: a sticker dragged, or resized and rotated by its handle, is baked where it was moved to. */
    @Test
    public void dragResizeRotateAreBaked() throws Exception {
        Act_MakeUp makeUp = open(App.facePicture(picture("face.jpg"), 640, 800));
        FrameLayout frame = makeUp.findViewById(R.id.makeupFrameLayoutBitmap);
        RecyclerView gallery = makeUp.findViewById(R.id.makeupItemRecycleView);
        makeUp.findViewById(R.id.linMakeupSunglasses).performClick();
        tapItem(gallery, 0);
        float[] b = box(stickers(makeUp).get(0));
        float cx = b[0], cy = b[1], w = b[2], h = b[3];
        // Drags from the sticker's centre straight down 150 pixels.
        touch(frame, cx, cy, cx, cy + 150);
        makeUp.findViewById(R.id.makeupLinDone).performClick();
        assertDark(picture(makeUp), cx, cy + 150);
        // After Done, the dark sunglasses colour sits at the new place and skin shows again at the
        // old centre.
        assertTrue(isSkin(picture(makeUp).getPixel((int) cx, (int) cy)));

        // The handle at the bottom-right corner, pulled to twice its distance and a quarter turn on.
        makeUp.findViewById(R.id.linMakeupSunglasses).performClick();
        tapItem(gallery, 0);
        StickerImageView sticker = stickers(makeUp).get(0);
        // The handle's offset from the centre, (w/2, h/2), becomes (-h, w). Turning (x, y) into
        // (-y, x) is a clockwise quarter turn with y downwards, and the length doubles, hence
        // scale 2 and rotation 90.
        touch(frame, cx + w / 2, cy + h / 2, cx - h, cy + w);
        assertEquals(2f, sticker.getScaleX(), 0.05f);
        assertEquals(90f, sticker.getRotation(), 1f);
        makeUp.findViewById(R.id.makeupLinDone).performClick();
        // Turned upright and doubled, the sticker reaches about w above its centre, so a point 120
        // above it is covered.
        assertDark(picture(makeUp), cx, cy - 120);
    }

    /** J22: Close removes the stickers (both of a pair) and leaves the picture as it was. */
    @Test
    public void closeDiscardsStickers() throws Exception {
        Act_MakeUp makeUp = open(App.facePicture(picture("face.jpg"), 640, 800));
        Bitmap before = picture(makeUp);
        makeUp.findViewById(R.id.linMakeupEaring).performClick();
        tapItem((RecyclerView) makeUp.findViewById(R.id.makeupItemRecycleView), 0);
        assertEquals(2, stickers(makeUp).size());
        makeUp.findViewById(R.id.makeupLinCLose).performClick();
        assertEquals(0, stickers(makeUp).size());
        // assertSame: Close must leave the very same Bitmap object shown, not a redrawn copy.
        assertSame(before, picture(makeUp));
        assertEquals(View.VISIBLE, makeUp.findViewById(R.id.makeupHSC).getVisibility());
    }

    /** J23: the colour tab needs a hair style first; then a palette tap tints the hair sticker. */
    @Test
    public void hairColourTintsPlacedHairStyle() throws Exception {
        Act_MakeUp makeUp = open(App.facePicture(picture("face.jpg"), 640, 800));
        RecyclerView gallery = makeUp.findViewById(R.id.makeupItemRecycleView);
        makeUp.findViewById(R.id.linMakeupHair1).performClick();
        // The colour tab is tapped before any hair is placed, so it only toasts and the gallery
        // keeps the hair thumbnails.
        makeUp.findViewById(R.id.makeupLinColor2).performClick();
        assertEquals("select hair pattern first", ShadowToast.getTextOfLatestToast());
        assertEquals(Global.hairThumb.length, gallery.getAdapter().getItemCount());

        tapItem(gallery, 0);
        StickerImageView hair = stickers(makeUp).get(0);
        Bitmap plain = hair.getImageBitmap();
        // The sample point is the middle column, an eighth of the way down the hair art.
        int original = plain.getPixel(plain.getWidth() / 2, plain.getHeight() / 8);
        makeUp.findViewById(R.id.makeupLinColor2).performClick();
        assertEquals(BeautyHelper.colorPaletteHairColor.length, gallery.getAdapter().getItemCount());
        int palette = 7;
        tapItem(gallery, palette);
        Bitmap tinted = stickers(makeUp).get(0).getImageBitmap();
        int m = BeautyHelper.colorPaletteHairColor[palette];
        // The expected tint scales each channel by the palette colour's channel over 255: for
        // example, red 200 with palette red 128 gives 100.
        int want = Color.rgb(Color.red(original) * Color.red(m) / 255, Color.green(original) * Color.green(m) / 255,
                Color.blue(original) * Color.blue(m) / 255 + 1);
        assertClose(want, tinted.getPixel(tinted.getWidth() / 2, tinted.getHeight() / 8));
        // Rules out a palette entry that would leave the sample nearly unchanged, since
        // assertClose would then pass with no tint.
        assertTrue(distance(original, want) > 60);
    }

    /** J24: the header bakes the sticker, saves the picture in the app folder and opens the save screen; Back goes home. */
    @Test
    public void headerSavesAndOpensSaveScreen() throws Exception {
        Act_MakeUp makeUp = open(App.facePicture(picture("face.jpg"), 640, 800));
        makeUp.findViewById(R.id.linbindi).performClick();
        tapItem((RecyclerView) makeUp.findViewById(R.id.makeupItemRecycleView), 0);
        Bitmap before = picture(makeUp);
        // The bindi spot is taken before the header press, because the press removes the sticker.
        int[] bindi = spot(stickers(makeUp).get(0), before);
        makeUp.findViewById(R.id.makeupLinHeader).performClick();
        assertEquals(0, stickers(makeUp).size());

        Act_Filters_SavePic savePic = App.follow(makeUp, Act_Filters_SavePic.class);
        String path = savePic.getIntent().getStringExtra("imagePath");
        assertTrue(path, path.startsWith(Global.FOLDER_NAME));
        Bitmap saved = BitmapFactory.decodeFile(path);
        // The file is saved at the shown size of 320x400, not the picked 640x800.
        assertEquals(320, saved.getWidth());
        assertEquals(400, saved.getHeight());
        // The saved file has the bindi colour where the picture had skin before, so the sticker
        // was baked into what was saved.
        assertClose(bindi[2], saved.getPixel(bindi[0], bindi[1]));
        assertTrue(isSkin(before.getPixel(bindi[0], bindi[1])));

        // Back goes to the home screen and finishes the editor.
        makeUp.onBackPressed();
        App.follow(makeUp, Act_Option.class);
        assertTrue(makeUp.isFinishing());
    }

    // ---- helpers

    /** Home, Makeup, the picker answered with the picture, then Act_MakeUp after face detection. */
    private static Act_MakeUp open(File file) throws Exception {
        // Calls Act_Option.Makeup directly for each Button among the matches for the label. It
        // then answers the picker through App.pick and waits up to 500 pauses for the detection
        // dialog to close.
        Activity home = App.start();
        ArrayList<View> views = new ArrayList<>();
        home.getWindow().getDecorView().findViewsWithText(views, "Makeup", View.FIND_VIEWS_WITH_TEXT);
        for (View view : views) {
            if (view instanceof Button) {
                ((Act_Option) home).Makeup(view);
            }
        }
        App.pick(home, file);
        Act_MakeUp makeUp = App.follow(home, Act_MakeUp.class);
        for (int i = 0; i < 500 && ShadowAlertDialog.getLatestAlertDialog().isShowing(); i++) {
            App.pause();
        }
        return makeUp;
    }

    private static File picture(String name) {
        // Test pictures live in the application's cache directory.
        return new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
    }

    private static Bitmap picture(Act_MakeUp makeUp) {
        // The shown picture is the bitmap behind the main ImageView's BitmapDrawable.
        return ((BitmapDrawable) ((ImageView) makeUp.findViewById(R.id.makeupImgBitmap)).getDrawable()).getBitmap();
    }

    private static List<StickerImageView> stickers(Act_MakeUp makeUp) {
        // Only direct children of the frame that are StickerImageViews are kept, in child order,
        // so the picture view itself is left out.
        List<StickerImageView> list = new ArrayList<>();
        ViewGroup frame = makeUp.findViewById(R.id.makeupFrameLayoutBitmap);
        for (int i = 0; i < frame.getChildCount(); i++) {
            if (frame.getChildAt(i) instanceof StickerImageView) {
                list.add((StickerImageView) frame.getChildAt(i));
            }
        }
        return list;
    }

    /** The sticker bitmap's centre x, centre y, width and height in the picture, from its margins. */
    private static float[] box(StickerImageView sticker) {
        FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) sticker.getLayoutParams();
        Bitmap bitmap = sticker.getImageBitmap();
        // The bitmap is centred in a possibly larger view. With leftMargin 10, view width 120 and
        // bitmap width 100, the bitmap's left is 20 and its centre 70.
        float left = p.leftMargin + (p.width - bitmap.getWidth()) / 2f;
        float top = p.topMargin + (p.height - bitmap.getHeight()) / 2f;
        return new float[]{left + bitmap.getWidth() / 2f, top + bitmap.getHeight() / 2f, bitmap.getWidth(), bitmap.getHeight()};
    }

    /** Where each category belongs on the face: {centre x, centre y, width, height} per sticker. */
    private static float[][] expected(int category) {
        // span is the jaw width from landmark 2 to 14. Glasses, bindi and brows are span wide and
        // span/2 high.
        float span = p(14).x - p(2).x;
        Rect r = Act_MakeUp.rect;
        if (category == R.id.linMakeupSunglasses) {
            return new float[][]{{(p(39).x + p(42).x) / 2, p(36).y, span, span / 2}};
        } else if (category == R.id.linbindi) {
            return new float[][]{{(p(39).x + p(42).x) / 2, p(37).y, span, span / 2}};
        } else if (category == R.id.lineyebrow) {
            return new float[][]{{(p(36).x + p(39).x) / 2, p(38).y, span, span / 2},
                    {(p(42).x + p(45).x) / 2, p(44).y, span, span / 2}};
        } else if (category == R.id.linMakeupNecklace) {
            return new float[][]{{p(2).x + span / 2, p(2).y + 1.26f * span, span, 1.4f * span}};
        } else if (category == R.id.linMakeupEaring) {
            // Earrings are h high and 5/7 h wide, h being the drop from landmark 2 to 4. With h =
            // 70 each is 50 wide; the left centre sits 15 below point 2 and the right one about
            // 11.7 below point 14.
            float h = p(4).y - p(2).y;
            return new float[][]{{p(2).x, p(2).y + h / 2 - h / 3.5f, h * 5 / 7, h},
                    {p(14).x, p(14).y + h / 2 - h / 3, h * 5 / 7, h}};
        } else if (category == R.id.linMakeupHair1) {
            // A square two face widths wide. With the face rect (80, 80)-(240, 320) its centre y
            // is 80 - 240/1.5 + 160 = 80 and its side is 320.
            return new float[][]{{r.exactCenterX(), r.top - r.height() / 1.5f + r.width(), 2 * r.width(), 2 * r.width()}};
        }
        // Crown and hairband: 1.2 face widths, bottom edge on the face's top.
        float w = 1.2f * r.width();
        // With the same rect, w = 192: the centre is (152, 39.2) and the height 81.6, so the
        // bottom edge, 39.2 + 40.8, lands on the top at 80.
        return new float[][]{{r.left + w * 3 / 8, r.top - w * 17 / 80, w, w * 17 / 40}};
    }

    private static PointF p(int landmark) {
        return Act_MakeUp.faceLandmarks.get(landmark).getPosition();
    }

    /** {x, y, colour} of an opaque sticker pixel, inside the picture, that differs from the picture there. */
    private static int[] spot(StickerImageView sticker, Bitmap picture) {
        // Scans every third row and column and returns the first fully opaque pixel that lands
        // inside the picture and differs from it by more than 60. A match there after baking then
        // shows the sticker was drawn in. Fails if no such pixel exists.
        Bitmap bitmap = sticker.getImageBitmap();
        float[] box = box(sticker);
        int left = Math.round(box[0] - box[2] / 2), top = Math.round(box[1] - box[3] / 2);
        for (int y = 0; y < bitmap.getHeight(); y += 3) {
            for (int x = 0; x < bitmap.getWidth(); x += 3) {
                int px = left + x, py = top + y, color = bitmap.getPixel(x, y);
                if (Color.alpha(color) == 255 && px >= 0 && py >= 0 && px < picture.getWidth()
                        && py < picture.getHeight() && distance(color, picture.getPixel(px, py)) > 60) {
                    return new int[]{px, py, color};
                }
            }
        }
        throw new AssertionError("no sticker pixel to check");
    }

    private static int distance(int a, int b) {
        // Sum of the absolute red, green and blue differences, ignoring alpha; the result runs
        // from 0 to 765.
        return Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b))
                + Math.abs(Color.blue(a) - Color.blue(b));
    }

    private static void assertClose(int want, int got) {
        // Colours count as equal within a distance of 9; the message shows both in hex.
        assertTrue(Integer.toHexString(want) + " != " + Integer.toHexString(got), distance(want, got) <= 9);
    }

    /** The sunglasses placeholder is dark grey. */
    private static void assertDark(Bitmap bitmap, float x, float y) {
        assertClose(0xFF262626, bitmap.getPixel((int) x, (int) y));
    }

    private static boolean isSkin(int color) {
        // Anything within 30 of rgb(224, 172, 140) counts as the face's skin in these tests.
        return distance(color, Color.rgb(224, 172, 140)) < 30;
    }

    private static void tapItem(RecyclerView gallery, int position) {
        // Scrolling and idling first makes sure the holder for the position is laid out, so
        // findViewHolderForAdapterPosition returns it.
        gallery.scrollToPosition(position);
        App.idle();
        View item = gallery.findViewHolderForAdapterPosition(position).itemView;
        float x = item.getLeft() + item.getWidth() / 2f, y = item.getTop() + item.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A down and an up at the item's centre, 50 ms apart, send the tap through the touch path
        // rather than performClick.
        gallery.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        gallery.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        App.idle();
    }

    /** One finger down at (x0, y0), moved to (x1, y1) and lifted, in the frame's coordinates. */
    private static void touch(ViewGroup frame, float x0, float y0, float x1, float y1) {
        // Idling first lets newly placed stickers finish layout before the touch reaches them.
        App.idle();
        long t = SystemClock.uptimeMillis();
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x1, y1, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x1, y1, 0));
        App.idle();
    }
}
