// Stand-in for dlib-android's VisionDetRet: one detected face, its box and its 68 landmarks.
package com.tzutalin.dlib;

import android.graphics.Point;

import java.util.ArrayList;

public class VisionDetRet {

    private final int left;
    private final int top;
    private final int right;
    private final int bottom;
    private final ArrayList<Point> landmarks = new ArrayList<>();

    VisionDetRet(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public int getRight() {
        return right;
    }

    public int getBottom() {
        return bottom;
    }

    /** The 68 points in iBUG order, in the bitmap's pixel coordinates. */
    public ArrayList<Point> getFaceLandmarks() {
        return landmarks;
    }

    void addLandmark(int x, int y) {
        landmarks.add(new Point(x, y));
    }
}
