// Stand-in for dlib-android's native PeopleDet (face detector plus 68-point landmark model), which
// cannot run here. It takes the largest patch of skin-toned pixels as the face and fits a fixed
// frontal mean shape into that patch's bounding box.
package com.tzutalin.dlib;

import android.graphics.Bitmap;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PeopleDet {

    /** A face must cover at least this share of the picture ... */
    private static final float MIN_FACE_FRACTION = 0.01f;
    /** ... and at least this many pixels. */
    private static final int MIN_FACE_PIXELS = 64;

    /**
     * Mean frontal face, (x, y) per landmark in iBUG 68-point order, as fractions of the face box
     * (the box runs from ear to ear and from forehead to chin). "Left" is image-left.
     */
    private static final float[] MEAN_SHAPE = {
            // 0-16 jaw, image-left ear round the chin to the image-right ear
            0.011f, 0.475f, 0.015f, 0.576f, 0.039f, 0.674f, 0.083f, 0.764f, 0.143f, 0.844f,
            0.219f, 0.910f, 0.306f, 0.959f, 0.401f, 0.990f, 0.500f, 1.000f, 0.599f, 0.990f,
            0.694f, 0.959f, 0.781f, 0.910f, 0.857f, 0.844f, 0.917f, 0.764f, 0.961f, 0.674f,
            0.985f, 0.576f, 0.989f, 0.475f,
            // 17-21 image-left brow, outer to inner
            0.170f, 0.385f, 0.230f, 0.355f, 0.300f, 0.345f, 0.370f, 0.350f, 0.440f, 0.365f,
            // 22-26 image-right brow, inner to outer
            0.560f, 0.365f, 0.630f, 0.350f, 0.700f, 0.345f, 0.770f, 0.355f, 0.830f, 0.385f,
            // 27-30 nose bridge, top to tip
            0.500f, 0.450f, 0.500f, 0.510f, 0.500f, 0.570f, 0.500f, 0.630f,
            // 31-35 nose base, image-left to image-right
            0.420f, 0.680f, 0.460f, 0.695f, 0.500f, 0.700f, 0.540f, 0.695f, 0.580f, 0.680f,
            // 36-41 image-left eye: outer corner, upper lid, inner corner, lower lid
            0.240f, 0.470f, 0.290f, 0.445f, 0.350f, 0.445f, 0.400f, 0.470f, 0.350f, 0.485f,
            0.290f, 0.485f,
            // 42-47 image-right eye: inner corner, upper lid, outer corner, lower lid
            0.600f, 0.470f, 0.650f, 0.445f, 0.710f, 0.445f, 0.760f, 0.470f, 0.710f, 0.485f,
            0.650f, 0.485f,
            // 48-59 outer lips: left corner, upper lip, right corner, lower lip
            0.370f, 0.790f, 0.410f, 0.765f, 0.450f, 0.755f, 0.500f, 0.760f, 0.550f, 0.755f,
            0.590f, 0.765f, 0.630f, 0.790f, 0.590f, 0.820f, 0.550f, 0.835f, 0.500f, 0.840f,
            0.450f, 0.835f, 0.410f, 0.820f,
            // 60-67 inner lips: left corner, upper, right corner, lower
            0.390f, 0.790f, 0.450f, 0.780f, 0.500f, 0.782f, 0.550f, 0.780f, 0.610f, 0.790f,
            0.550f, 0.800f, 0.500f, 0.802f, 0.450f, 0.800f,
    };

    public PeopleDet() {
    }

    /**
     * Finds at most one face in bitmap. Returns an empty list when the landmark model file
     * cannot be opened or when no skin patch is large enough.
     */
    public List<VisionDetRet> detBitmapFace(Bitmap bitmap, String landmarkModelPath) {
        List<VisionDetRet> results = new ArrayList<>();
        if (!canReadModel(landmarkModelPath)) {
            return results;
        }

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        boolean[] skin = new boolean[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            skin[i] = isSkin(pixels[i]);
        }

        // Largest 4-connected skin patch, so stray skin-coloured pixels do not widen the box.
        boolean[] seen = new boolean[pixels.length];
        int[] queue = new int[pixels.length];
        int bestCount = 0;
        int bestLeft = 0, bestTop = 0, bestRight = 0, bestBottom = 0;
        for (int start = 0; start < pixels.length; start++) {
            if (!skin[start] || seen[start]) {
                continue;
            }
            int head = 0, tail = 0, count = 0;
            int minX = width, minY = height, maxX = -1, maxY = -1;
            queue[tail++] = start;
            seen[start] = true;
            while (head < tail) {
                int p = queue[head++];
                int x = p % width;
                int y = p / width;
                count++;
                if (x < minX) minX = x;
                if (x > maxX) maxX = x;
                if (y < minY) minY = y;
                if (y > maxY) maxY = y;
                if (x > 0 && skin[p - 1] && !seen[p - 1]) {
                    seen[p - 1] = true;
                    queue[tail++] = p - 1;
                }
                if (x < width - 1 && skin[p + 1] && !seen[p + 1]) {
                    seen[p + 1] = true;
                    queue[tail++] = p + 1;
                }
                if (y > 0 && skin[p - width] && !seen[p - width]) {
                    seen[p - width] = true;
                    queue[tail++] = p - width;
                }
                if (y < height - 1 && skin[p + width] && !seen[p + width]) {
                    seen[p + width] = true;
                    queue[tail++] = p + width;
                }
            }
            if (count > bestCount) {
                bestCount = count;
                bestLeft = minX;
                bestTop = minY;
                bestRight = maxX + 1;
                bestBottom = maxY + 1;
            }
        }

        if (bestCount < MIN_FACE_PIXELS || bestCount < MIN_FACE_FRACTION * pixels.length) {
            return results;
        }

        VisionDetRet ret = new VisionDetRet(bestLeft, bestTop, bestRight, bestBottom);
        int boxWidth = bestRight - bestLeft - 1;
        int boxHeight = bestBottom - bestTop - 1;
        for (int i = 0; i < MEAN_SHAPE.length; i += 2) {
            ret.addLandmark(bestLeft + Math.round(MEAN_SHAPE[i] * boxWidth),
                    bestTop + Math.round(MEAN_SHAPE[i + 1] * boxHeight));
        }
        results.add(ret);
        return results;
    }

    private static boolean canReadModel(String path) {
        try {
            new FileInputStream(path).close();
            return true;
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }

    /** Skin rule in YCbCr (Chai and Ngan): 77 <= Cb <= 127 and 133 <= Cr <= 173. */
    private static boolean isSkin(int color) {
        int alpha = color >>> 24;
        if (alpha < 128) {
            return false;
        }
        int r = (color >> 16) & 0xff;
        int g = (color >> 8) & 0xff;
        int b = color & 0xff;
        float cb = 128 - 0.168736f * r - 0.331264f * g + 0.5f * b;
        float cr = 128 + 0.5f * r - 0.418688f * g - 0.081312f * b;
        return cb >= 77 && cb <= 127 && cr >= 133 && cr <= 173;
    }
}
