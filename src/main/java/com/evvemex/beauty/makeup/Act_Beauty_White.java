package com.evvemex.beauty.makeup;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Whitens the skin of the face: inside the soft-edged oval of the detected face box each colour
 * channel is lifted toward white, by up to half the distance at full strength. The eyes and the
 * mouth stay clear under the blurred marks that Foundation uses. Save returns result code 500.
 */
public class Act_Beauty_White extends Act_Beauty_Editor {

    @Override
    int getResultCode() {
        return 500;
    }

    @Override
    String getTitleText() {
        return "Whiten";
    }

    @Override
    void applyEffect(int[] src, int[] dst, int w, int h, float strength) {
        if (!makeUpView.isInitBase) {
            makeUpView.baseInit();
        }
        Rect face = makeUpView.faceRect;
        RectF oval = new RectF(face);
        Bitmap marks = Bitmap.createBitmap(face.width(), face.height(), Bitmap.Config.ARGB_8888);
        makeUpView.drawBaseMarks(new Canvas(marks), new Paint());
        int[] clear = new int[face.width() * face.height()];
        marks.getPixels(clear, 0, face.width(), 0, 0, face.width(), face.height());
        marks.recycle();
        for (int y = face.top; y < face.bottom; y++) {
            for (int x = face.left; x < face.right; x++) {
                float k = 0.5f * strength * ovalWeight(oval, x, y)
                        * (1f - (clear[(y - face.top) * face.width() + x - face.left] >>> 24) / 255f);
                if (k <= 0f) {
                    continue;
                }
                int c = src[y * w + x];
                int r = (c >> 16) & 0xff, g = (c >> 8) & 0xff, b = c & 0xff;
                r += (int) ((255 - r) * k);
                g += (int) ((255 - g) * k);
                b += (int) ((255 - b) * k);
                dst[y * w + x] = (c & 0xff000000) | (r << 16) | (g << 8) | b;
            }
        }
    }
}
