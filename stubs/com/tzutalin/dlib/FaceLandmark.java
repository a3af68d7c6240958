// Stand-in for dlib-android's FaceLandmark: only the shared landmark list the app reads.
package com.tzutalin.dlib;

import android.graphics.Point;

import java.util.ArrayList;

public class FaceLandmark {

    /** Landmarks of the last face handled by the caller; starts empty, never null. */
    public static ArrayList<Point> mLandmarkPoints = new ArrayList<>();
}
