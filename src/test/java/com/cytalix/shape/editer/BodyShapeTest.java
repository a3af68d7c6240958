/*
 * Runs the body-shape editor end to end under Robolectric. The home screen's Bodyshape action asks
 * for a picture, and the test answers with a 400x300 face picture from App.facePicture. Synthetic
 * touches then drive BodyView in Activity_Changer. render snapshots the view, diff counts changed
 * pixels in a 60x60 window, and edge finds the first skin pixel on ROW. Most assertions compare
 * snapshots taken before and after a gesture made near the face's left edge.
 */
package com.cytalix.shape.editer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.view.MotionEvent;

import com.auto.face.makeup.Salon.body.shape.photo.editor.beauty.makeover.camera.makeupplus.R;
import com.evvemex.beauty.makeup.Act_Option;
import com.evvemex.camera.Act_Filters_SavePic;
import com.evvemex.supportedclass.Global;
import com.evvemex.testing.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class BodyShapeTest {

    // A 400x300 face picture is resized to the screen width: 316x237, the oval's left edge at
    // x 79 on row 118. The finger works 9 px left of that edge.
    private static final int ROW = 118;
    private static final int X = 70;

    /** J28: pick, warp in every mode, grid, restore, save into Act_Filters_SavePic. */
    @Test
    public void bodyShapeWarpsRestoresAndSaves() throws Exception {
        Activity home = App.start();
        ((Act_Option) home).Bodyshape(null);
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        assertEquals(50000, pick.requestCode);
        File file = App.facePicture(new File(RuntimeEnvironment.getApplication().getCacheDir(), "body.jpg"), 400, 300);
        // receiveResult matches pick.intent to its request code and delivers RESULT_OK with the
        // file's URI as the chosen picture.
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Activity_Changer changer = App.follow(home, Activity_Changer.class);
        assertEquals(Act_Option.Body_width, Act_Option.bitmap.getWidth());
        // 300 * 316 / 400 = 237, so the height follows the resized width and keeps the 4:3 ratio.
        assertEquals(237, Act_Option.bitmap.getHeight());

        BodyView view = changer.findViewById(R.id.changerBodyView);
        Bitmap shown = render(view);
        // Before any touch, the view shows the picture unwarped and unscaled, pixel for pixel, at
        // the centre column 158 and near the top-left corner.
        assertEquals(Act_Option.bitmap.getPixel(158, ROW), shown.getPixel(158, ROW));
        assertEquals(Act_Option.bitmap.getPixel(20, 20), shown.getPixel(20, 20));

        // Each mode must warp near the finger and leave distant pixels alone, then the eraser must
        // undo it. That way every pass starts again from the unwarped picture.
        for (int mode : new int[]{R.id.changerPull, R.id.changerPush, R.id.changerMove}) {
            changer.findViewById(mode).performClick();
            // 30 moves of 1/3 px each carry the finger from x 70 to x 80, across the edge at x 79.
            drag(view, X, ROW, X + 10, ROW, 30);
            Bitmap warped = render(view);
            assertTrue(diff(warped, shown, X, ROW) > 20);
            // The windows around x 70 (columns 40 to 99) and x 237 (columns 207 to 266) do not
            // overlap, so this checks that the warp stays local.
            assertEquals(0, diff(warped, shown, 237, ROW));
            changer.findViewById(R.id.changerEraser).performClick();
            // The eraser retraces the same path with 80 moves. Afterwards, no pixel near the
            // finger may differ by more than 12 in a channel.
            drag(view, X, ROW, X + 10, ROW, 80);
            assertEquals(0, diff(render(view), shown, X, ROW));
        }

        changer.findViewById(R.id.changerGrid).performClick();
        assertTrue(view.showGrid);
        // The lines run along the mesh's rows and columns, each cell's centre showing the picture.
        Bitmap grid = render(view);
        // With Body_width 316 this gives 52 cells, each about 6.08 px wide (316 / 52) and 4.56 px
        // high (237 / 52).
        int cells = Act_Option.Body_width / 6;
        float cellW = shown.getWidth() / (float) cells;
        float cellH = shown.getHeight() / (float) cells;
        for (int i = 0; i < cells; i++) {
            // x and y are the centres of column i and row i. The inner loop requires the centre of
            // every cell in column i to be free of lines.
            int x = (int) (cellW * (i + 0.5F));
            int y = (int) (cellH * (i + 0.5F));
            for (int j = 0; j < cells; j++) {
                assertEquals(shown.getPixel(x, (int) (cellH * (j + 0.5F))), grid.getPixel(x, (int) (cellH * (j + 0.5F))));
            }
            int lineY = (int) (cellH * i);
            int lineX = (int) (cellW * i);
            // A cell's border line may round onto either of two adjacent pixels, so a change at
            // either one passes.
            assertTrue(grid.getPixel(x, lineY) != shown.getPixel(x, lineY) || grid.getPixel(x, lineY + 1) != shown.getPixel(x, lineY + 1));
            assertTrue(grid.getPixel(lineX, y) != shown.getPixel(lineX, y) || grid.getPixel(lineX + 1, y) != shown.getPixel(lineX + 1, y));
        }
        // After a Pull the lines follow the mesh near the finger, and stay put far from it.
        changer.findViewById(R.id.changerPull).performClick();
        // Start and end are the same point, yet 40 motionless moves still warp in Pull mode.
        drag(view, X, ROW, X, ROW, 40);
        assertTrue(diff(render(view), grid, X, ROW) > 20);
        assertEquals(0, diff(render(view), grid, 237, ROW));
        changer.findViewById(R.id.changerGrid).performClick();
        assertFalse(view.showGrid);
        assertEquals(0, diff(render(view), shown, 237, ROW));

        changer.findViewById(R.id.changerPush).performClick();
        drag(view, X, ROW, X, ROW, 40);
        drag(view, 200, 60, 200, 60, 40);
        changer.findViewById(R.id.changerRestore).performClick();
        // sameAs demands an exact match over the whole view, which is stricter than diff's
        // tolerance of 12.
        assertTrue(render(view).sameAs(shown));

        drag(view, X, ROW, X, ROW, 40);
        changer.findViewById(R.id.changerSave).performClick();
        Act_Filters_SavePic savePic = App.follow(changer, Act_Filters_SavePic.class);
        String path = savePic.getIntent().getStringExtra("imagePath");
        assertEquals(new File(Global.FOLDER_NAME), new File(path).getParentFile());
        Bitmap saved = BitmapFactory.decodeFile(path);
        assertEquals(Act_Option.Body_width, saved.getWidth());
        // Compared with Act_Option.bitmap, the saved push has moved the skin edge on ROW more than
        // 5 px to the right.
        assertTrue(edge(saved) > edge(Act_Option.bitmap) + 5);
    }

    /** BodyView's modes: pull draws the picture toward the finger, push away, move along the drag; a new gesture forgets the last. */
    @Test
    public void eachModeWarpsItsOwnWay() throws Exception {
        Activity_Changer changer = open();
        BodyView view = changer.findViewById(R.id.changerBodyView);
        Bitmap shown = render(view);
        int edge = edge(shown);

        changer.findViewById(R.id.changerPull).performClick();
        drag(view, X, ROW, X, ROW, 40);
        // Pull draws the edge at x 79 toward the finger at x 70, so the first skin pixel moves
        // more than 3 px left.
        assertTrue(edge(render(view)) < edge - 3);

        changer.findViewById(R.id.changerRestore).performClick();
        changer.findViewById(R.id.changerPush).performClick();
        drag(view, X, ROW, X, ROW, 40);
        assertTrue(edge(render(view)) > edge + 3);

        changer.findViewById(R.id.changerRestore).performClick();
        changer.findViewById(R.id.changerMove).performClick();
        drag(view, X, ROW, X + 20, ROW, 10);
        // Move carries the picture 20 px right with the finger, so the edge moves right.
        assertTrue(edge(render(view)) > edge + 3);
        changer.findViewById(R.id.changerRestore).performClick();
        // Starting on the edge at x 79 and dragging 20 px left moves it left instead.
        drag(view, X + 9, ROW, X - 11, ROW, 10);
        assertTrue(edge(render(view)) < edge - 3);

        // A tap far away starts a new gesture: the last drag does not carry over to it.
        Bitmap before = render(view);
        // With 0 steps, only DOWN and UP are sent; the MOVE loop never runs, so it never divides
        // by zero.
        drag(view, 240, ROW, 240, ROW, 0);
        assertEquals(0, diff(render(view), before, 240, ROW));
    }

    private static Activity_Changer open() throws Exception {
        Activity home = App.start();
        ((Act_Option) home).Bodyshape(null);
        File file = App.facePicture(new File(RuntimeEnvironment.getApplication().getCacheDir(), "body.jpg"), 400, 300);
        App.pick(home, file);
        return App.follow(home, Activity_Changer.class);
    }

    /** Draws the view as the screen would; BodyView works out its scale while drawing. */
    private static Bitmap render(BodyView view) {
        // The bitmap matches the view's size, so render's pixel coordinates are the same ones drag
        // touches.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The first skin pixel from the left on ROW. */
    private static int edge(Bitmap bitmap) {
        int x = 0;
        // A red value of 130 or more counts as skin. If no pixel on ROW reaches it, getPixel runs
        // past the width and throws.
        while (Color.red(bitmap.getPixel(x, ROW)) < 130) {
            x++;
        }
        return x;
    }

    /** Pixels that differ by more than 12 in a channel within 30 px of (cx, cy). */
    private static int diff(Bitmap a, Bitmap b, int cx, int cy) {
        int count = 0;
        // The window spans [cx - 30, cx + 30) by [cy - 30, cy + 30), clipped to a, so it checks up
        // to 3600 pixels; b must be at least as large.
        for (int y = Math.max(0, cy - 30); y < Math.min(a.getHeight(), cy + 30); y++) {
            for (int x = Math.max(0, cx - 30); x < Math.min(a.getWidth(), cx + 30); x++) {
                int p = a.getPixel(x, y);
                int q = b.getPixel(x, y);
                if (Math.abs(Color.red(p) - Color.red(q)) > 12 || Math.abs(Color.green(p) - Color.green(q)) > 12
                        || Math.abs(Color.blue(p) - Color.blue(q)) > 12) {
                    count++;
                }
            }
        }
        return count;
    }

    /** DOWN at the start, MOVEs to the end, UP there. */
    private static void drag(BodyView view, float x0, float y0, float x1, float y1, int steps) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= steps; i++) {
            // Move i of steps lies i/steps of the way from the start point to the end point.
            view.dispatchTouchEvent(MotionEvent.obtain(0, i, MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / steps, y0 + (y1 - y0) * i / steps, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(0, steps + 1, MotionEvent.ACTION_UP, x1, y1, 0));
    }
}
