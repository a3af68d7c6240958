package com.evvemex.supportedclass;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.PointF;
import android.graphics.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The landmark groups the editors read from Face, and the blends of the make-up layers. */
@RunWith(RobolectricTestRunner.class)
public class FaceRulesTest {

    /** A frontal face in the 68-point (iBUG) order on a 100 x 100 box, picture-left eye centred at (35, 45). */
    private static List<Landmark> face() {
        List<Landmark> points = new ArrayList<>();
        float[][] eye = {{-6, 0}, {-2, -2}, {2, -2}, {6, 0}, {2, 2}, {-2, 2}};
        for (int i = 0; i < 68; i++) {
            double t;
            float x, y;
            if (i <= 16) {              // jaw, picture-left ear round the chin
                t = Math.PI * i / 16;
                x = (float) (50 - 45 * Math.cos(t));
                y = (float) (50 + 45 * Math.sin(t));
            } else if (i < 36) {        // brows and nose
                x = 30 + i - 17;
                y = 35 + (i - 17) / 2f;
            } else if (i < 48) {        // eyes: picture-left 36-41, picture-right 42-47
                x = (i < 42 ? 35 : 65) + eye[(i - 36) % 6][0];
                y = 45 + eye[(i - 36) % 6][1];
            } else {                    // lips from the picture-left corner over the top
                int n = i < 60 ? 12 : 8, k = i < 60 ? i - 48 : i - 60;
                t = 2 * Math.PI * k / n;
                x = (float) (50 - (i < 60 ? 12 : 8) * Math.cos(t));
                y = (float) (75 - (i < 60 ? 6 : 2) * Math.sin(t));
            }
            points.add(new Landmark(new PointF(x, y), i));
        }
        return points;
    }

    @Test
    public void landmarkGroups() {
        Face face = new Face(face(), new int[]{5, 10, 95, 97});
        List<Landmark> left = face.getLeftEyeLandmarks(), right = face.getRightEyeLandmarks();
        assertEquals(6, left.size());
        assertEquals(6, right.size());
        for (int i = 0; i < 6; i++) {
            assertTrue(x(left, i) < 50 && x(right, i) > 50);
        }
        // Corners: 0 and 3 of each eye; the outer ones are 0 (left eye) and 3 (right eye).
        assertEquals(29, x(left, 0), 0);
        assertEquals(41, x(left, 3), 0);
        assertEquals(59, x(right, 0), 0);
        assertEquals(71, x(right, 3), 0);

        List<Landmark> leftSlim = face.getLeftSlimLandmarks(), rightSlim = face.getRightSlimLandmarks();
        for (List<Landmark> slim : List.of(leftSlim, rightSlim)) {
            assertEquals(3, slim.size());
            assertTrue(y(slim, 0) > y(slim, 1) && y(slim, 1) > y(slim, 2));
        }
        for (int i = 0; i < 3; i++) {
            assertTrue(x(rightSlim, i) > 50 && x(leftSlim, i) < 50);
            assertEquals(100, x(leftSlim, i) + x(rightSlim, i), 0.01);
        }
        List<Landmark> outer = face.getOuterMouthLandmarks(), inner = face.getInnerMouthLandmarks();
        assertEquals(12, outer.size());
        assertEquals(8, inner.size());
        assertEquals(38, x(outer, 0), 0.01);
        assertEquals(62, x(outer, 6), 0.01);
        assertEquals(42, x(inner, 0), 0.01);

        Rect rect = face.getFaceRect();
        assertEquals(new Rect(5, 10, 95, 97), rect);
        rect.left = 0;
        assertNotSame(rect, face.getFaceRect());
        assertEquals(5, face.getFaceRect().left);

        // No landmarks (no face found): every group throws, which the editors report as "no face".
        Face none = new Face(new ArrayList<Landmark>(), new int[4]);
        try {
            none.getOuterMouthLandmarks();
            fail();
        } catch (IndexOutOfBoundsException expected) {
        }
        try {
            none.getLeftEyeLandmarks();
            fail();
        } catch (IndexOutOfBoundsException expected) {
        }
    }

    /** Each blend writes into the second (layer) array, keeps the layer's alpha, and leaves transparent pixels transparent. */
    @Test
    public void blends() {
        int[] base = {0xFFC86432, 0xFFC86432};
        int[] layer = {0x80FF8000, 0x00FFFFFF};
        BeautyHelper.colorBlendMultiply(base, layer);
        assertArrayEquals(new int[]{0x80C83200, 0}, layer);
        assertArrayEquals(new int[]{0xFFC86432, 0xFFC86432}, base);

        layer = new int[]{0xFF000000, 0xFFFFFFFF, 0x00FFFFFF};
        BeautyHelper.colorBlendSoftLight(new int[]{0xFF808080, 0xFF808080, 0xFF808080}, layer);
        assertArrayEquals(new int[]{0xFF404040, 0xFFB5B5B5, 0}, layer);

        // Foundation: the colour itself takes the skin's light (mode 1) or brightens it (mode 2);
        // white marks come out transparent, half-white half as strong.
        int colour = 0xFF806040;
        layer = new int[]{colour, 0xFFFFFFFF, 0, 0xFFC0B0A0};
        BeautyHelper.colorBlendBase(new int[]{colour, colour, colour, colour}, layer, 2, 2, 1);
        assertEquals(colour, layer[0]);
        assertEquals(0, layer[1]);
        assertEquals(0, layer[2]);
        assertEquals(0x7F, layer[3] >>> 24, 1);
        layer = new int[]{colour, 0xFFFFFFFF};
        BeautyHelper.colorBlendBase(new int[]{0xFF000000, 0xFF000000}, layer, 2, 1, 2);
        assertArrayEquals(new int[]{0xFF403020, 0}, layer);
    }

    private static float x(List<Landmark> l, int i) {
        return l.get(i).getPosition().x;
    }

    private static float y(List<Landmark> l, int i) {
        return l.get(i).getPosition().y;
    }
}
