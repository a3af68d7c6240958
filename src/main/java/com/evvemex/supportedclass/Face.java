package com.evvemex.supportedclass;

import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

/**
 * Groups the 68 landmarks of one face (iBUG numbering: jaw 0-16, brows 17-26, nose 27-35, eyes
 * 36-41 and 42-47, outer mouth 48-59, inner mouth 60-67). The landmarks are taken by their order
 * in the list, so with several faces the first 68 (the first face) are used. Left and right are
 * as seen in the picture. With fewer than 68 landmarks the getters throw
 * IndexOutOfBoundsException, which callers report as "could not find face".
 */
public class Face {
    private List<Landmark> landmarks;
    private int[] faceRect;

    /**
     * @param faceRect {left, top, right, bottom}
     */
    public Face(List<Landmark> landmarks, int[] faceRect) {
        this.landmarks = new ArrayList<Landmark>(landmarks);
        this.faceRect = faceRect;
    }

    private List<Landmark> pick(int... indexes) {
        List<Landmark> list = new ArrayList<Landmark>(indexes.length);
        for (int i : indexes) {
            list.add(landmarks.get(i));
        }
        return list;
    }

    /**
     * The eye on the picture's left, points 36-41: 0 outer corner, 1 and 2 upper lid, 3 inner
     * corner, 4 and 5 lower lid.
     */
    public List<Landmark> getLeftEyeLandmarks() {
        return pick(36, 37, 38, 39, 40, 41);
    }

    /**
     * The eye on the picture's right, points 42-47: 0 inner corner, 1 and 2 upper lid, 3 outer
     * corner, 4 and 5 lower lid.
     */
    public List<Landmark> getRightEyeLandmarks() {
        return pick(42, 43, 44, 45, 46, 47);
    }

    /**
     * Jaw contour on the picture's left: 0 = jaw 4 (below the mouth corner), 1 = jaw 2 (ear lobe
     * level), 2 = jaw 1 (cheekbone level). Point 0 lies below point 1.
     */
    public List<Landmark> getLeftSlimLandmarks() {
        return pick(4, 2, 1);
    }

    /**
     * Jaw contour on the picture's right, mirroring getLeftSlimLandmarks: 0 = jaw 12, 1 = jaw 14,
     * 2 = jaw 15.
     */
    public List<Landmark> getRightSlimLandmarks() {
        return pick(12, 14, 15);
    }

    /**
     * The outer lip contour, points 48-59 in order around the mouth.
     */
    public List<Landmark> getOuterMouthLandmarks() {
        return pick(48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 58, 59);
    }

    /**
     * The inner lip contour, points 60-67 in order around the mouth opening.
     */
    public List<Landmark> getInnerMouthLandmarks() {
        return pick(60, 61, 62, 63, 64, 65, 66, 67);
    }

    /**
     * A new Rect each call, so the caller may change it.
     */
    public Rect getFaceRect() {
        return new Rect(faceRect[0], faceRect[1], faceRect[2], faceRect[3]);
    }
}
