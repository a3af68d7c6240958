package com.evvemex.beauty.makeup;

import android.graphics.PointF;

import com.evvemex.supportedclass.Landmark;

import java.util.List;

/**
 * Enlarges both eyes: around each eye's centre, within a radius of the eye's width (corners 0 and
 * 3), pixels are sampled nearer the centre, up to 1 / (1 - 0.35) times at full strength and
 * easing to no change at the radius. Save returns result code 100.
 */
public class Act_Beauty_Eye extends Act_Beauty_Editor {

    @Override
    int getResultCode() {
        return 100;
    }

    @Override
    String getTitleText() {
        return "Eye";
    }

    @Override
    void applyEffect(int[] src, int[] dst, int w, int h, float strength) {
        magnify(makeUpView.eyeLeftLandmarks, src, dst, w, h, 0.35f * strength);
        magnify(makeUpView.eyeRightLandmarks, src, dst, w, h, 0.35f * strength);
    }

    private static void magnify(List<Landmark> eye, int[] src, int[] dst, int w, int h, float a) {
        float cx = 0, cy = 0;
        for (Landmark l : eye) {
            cx += l.getPosition().x;
            cy += l.getPosition().y;
        }
        cx /= eye.size();
        cy /= eye.size();
        PointF p0 = eye.get(0).getPosition(), p3 = eye.get(3).getPosition();
        float radius = (float) Math.hypot(p3.x - p0.x, p3.y - p0.y);
        int top = Math.max(0, (int) (cy - radius)), bottom = Math.min(h, (int) Math.ceil(cy + radius));
        int left = Math.max(0, (int) (cx - radius)), right = Math.min(w, (int) Math.ceil(cx + radius));
        for (int y = top; y < bottom; y++) {
            for (int x = left; x < right; x++) {
                float dx = x - cx, dy = y - cy;
                float d = (float) Math.sqrt(dx * dx + dy * dy) / radius;
                if (d >= 1f) {
                    continue;
                }
                // The source lies nearer the centre by 1 - a at the centre and not at all at the
                // edge, so the warp is continuous with the untouched picture around it.
                float k = 1f - a * (d - 1f) * (d - 1f);
                dst[y * w + x] = sample(src, w, h, cx + dx * k, cy + dy * k);
            }
        }
    }

    /**
     * Bilinear sample of the w x h pixels at (fx, fy), clamped to the picture.
     */
    private static int sample(int[] src, int w, int h, float fx, float fy) {
        fx = Math.min(Math.max(fx, 0f), w - 1);
        fy = Math.min(Math.max(fy, 0f), h - 1);
        int x0 = (int) fx, y0 = (int) fy;
        int x1 = Math.min(x0 + 1, w - 1), y1 = Math.min(y0 + 1, h - 1);
        float tx = fx - x0, ty = fy - y0;
        int c00 = src[y0 * w + x0], c10 = src[y0 * w + x1], c01 = src[y1 * w + x0], c11 = src[y1 * w + x1];
        int c = 0;
        for (int s = 24; s >= 0; s -= 8) {
            float t = ((c00 >> s) & 0xff) * (1f - tx) + ((c10 >> s) & 0xff) * tx;
            float b = ((c01 >> s) & 0xff) * (1f - tx) + ((c11 >> s) & 0xff) * tx;
            c |= ((int) (t * (1f - ty) + b * ty + 0.5f)) << s;
        }
        return c;
    }
}
