package com.evvemex.supportedclass;

import android.graphics.PointF;

/**
 * One facial landmark: its position in picture pixels and its index within its face (0..67 for
 * the 68-point model).
 */
public class Landmark {
    private PointF position;
    private int index;

    public Landmark(PointF position, int index) {
        this.position = position;
        this.index = index;
    }

    public PointF getPosition() {
        return position;
    }
}
