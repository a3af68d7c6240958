package com.evvemex.supportedclass;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * A sticker placed in a FrameLayout. The view is the sticker bitmap plus extraPadding on every
 * side, positioned by margins so the bitmap's top-left lands on (x, y) of the container.
 *
 * One finger on the bitmap drags it; the round handle at the frame's bottom-right corner, or a
 * second finger, scales and rotates it about its centre (setScaleX/Y and setRotation). Touching
 * the sticker selects it and deselects its sibling stickers. While selected it draws a frame
 * around the bitmap and the handle; disableAll hides both, so a snapshot shows only the bitmap.
 * Touches outside the bitmap (and off the handle) are not taken, so they reach the views below.
 */
public class StickerImageView extends ImageView {

    private static final int MODE_NONE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_HANDLE = 2;
    private static final int MODE_PINCH = 3;

    private static final float HANDLE_RADIUS_DP = 14;
    private static final float FRAME_STROKE_DP = 2;

    private Bitmap bitmap;
    private final int padding;
    // Size of the bitmap given at construction: the frame, which the view is sized around.
    private final int frameWidth;
    private final int frameHeight;
    private final float handleRadius;
    private final float frameStroke;
    private final Paint framePaint;
    private final Paint handlePaint;
    private final Paint handleRingPaint;

    private boolean active = true;
    private int mode = MODE_NONE;
    // Gesture start values, in the parent's coordinates.
    private float startX;
    private float startY;
    private float startTranslationX;
    private float startTranslationY;
    private float startDistance;
    private float startAngle;
    private float startScale;
    private float startRotation;
    private float centerX;
    private float centerY;

    public StickerImageView(Context context, int x, int y, Bitmap bitmap, int extraPadding) {
        super(context);
        this.padding = extraPadding;
        this.frameWidth = bitmap.getWidth();
        this.frameHeight = bitmap.getHeight();
        float density = context.getResources().getDisplayMetrics().density;
        this.handleRadius = HANDLE_RADIUS_DP * density;
        this.frameStroke = FRAME_STROKE_DP * density;

        framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        handlePaint.setColor(Color.rgb(255, 64, 129));
        handleRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        handleRingPaint.setStyle(Paint.Style.STROKE);
        handleRingPaint.setColor(Color.WHITE);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                frameWidth + 2 * extraPadding, frameHeight + 2 * extraPadding);
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.leftMargin = x - extraPadding;
        params.topMargin = y - extraPadding;
        setLayoutParams(params);
        setImageBitmap(bitmap);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        this.bitmap = bm;
        super.setImageBitmap(bm);
    }

    /**
     * Returns the bitmap currently drawn: the one given at construction or the last one set.
     */
    public Bitmap getImageBitmap() {
        return bitmap;
    }

    /**
     * Deselects the sticker, hiding its frame and handle.
     */
    public void disableAll() {
        active = false;
        mode = MODE_NONE;
        invalidate();
    }

    /**
     * Takes the sticker out of its parent, if it has one.
     */
    public void removeSticker() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, padding, padding, null);
        }
        if (active) {
            // The view may be scaled; dividing keeps the frame and handle the same size on screen.
            float scale = getScaleX();
            framePaint.setStrokeWidth(frameStroke / scale);
            canvas.drawRect(padding, padding, padding + frameWidth, padding + frameHeight, framePaint);
            float r = handleRadius / scale;
            handleRingPaint.setStrokeWidth(frameStroke / scale);
            canvas.drawCircle(handleX(r), handleY(r), r, handlePaint);
            canvas.drawCircle(handleX(r), handleY(r), r, handleRingPaint);
        }
    }

    // The handle sits on the frame's bottom-right corner, moved inwards when the padding is too
    // small to hold it (hair stickers have none), so it always stays inside the view.
    private float handleX(float r) {
        return Math.min(padding + frameWidth, getWidth() - r);
    }

    private float handleY(float r) {
        return Math.min(padding + frameHeight, getHeight() - r);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                float x = event.getX();
                float y = event.getY();
                float r = handleRadius / getScaleX();
                float dx = x - handleX(r);
                float dy = y - handleY(r);
                if (active && dx * dx + dy * dy <= 4 * r * r) {
                    mode = MODE_HANDLE;
                    float[] c = toParent(getWidth() / 2f, getHeight() / 2f);
                    centerX = c[0];
                    centerY = c[1];
                    float[] p = toParent(x, y);
                    startTransform(p[0] - centerX, p[1] - centerY);
                } else if (x >= padding && x < padding + frameWidth && y >= padding && y < padding + frameHeight) {
                    mode = MODE_DRAG;
                    select();
                    float[] p = toParent(x, y);
                    startX = p[0];
                    startY = p[1];
                    startTranslationX = getTranslationX();
                    startTranslationY = getTranslationY();
                } else {
                    return false;
                }
                return true;
            }
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2) {
                    mode = MODE_PINCH;
                    select();
                    float[] a = toParent(event.getX(0), event.getY(0));
                    float[] b = toParent(event.getX(1), event.getY(1));
                    startTransform(b[0] - a[0], b[1] - a[1]);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == MODE_DRAG) {
                    float[] p = toParent(event.getX(), event.getY());
                    setTranslationX(startTranslationX + p[0] - startX);
                    setTranslationY(startTranslationY + p[1] - startY);
                } else if (mode == MODE_HANDLE) {
                    float[] p = toParent(event.getX(), event.getY());
                    applyTransform(p[0] - centerX, p[1] - centerY);
                } else if (mode == MODE_PINCH && event.getPointerCount() >= 2) {
                    float[] a = toParent(event.getX(0), event.getY(0));
                    float[] b = toParent(event.getX(1), event.getY(1));
                    applyTransform(b[0] - a[0], b[1] - a[1]);
                }
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting one of two fingers ends the gesture; the next touch starts a new one.
                mode = MODE_NONE;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = MODE_NONE;
                return true;
        }
        return true;
    }

    /**
     * Remembers the start vector (handle to centre, or finger to finger) with the current scale
     * and rotation.
     */
    private void startTransform(float vx, float vy) {
        startDistance = (float) Math.hypot(vx, vy);
        startAngle = (float) Math.toDegrees(Math.atan2(vy, vx));
        startScale = getScaleX();
        startRotation = getRotation();
    }

    /**
     * Scales by how much the vector grew since the start and rotates by how far it turned.
     */
    private void applyTransform(float vx, float vy) {
        float scale = startScale * (float) Math.hypot(vx, vy) / startDistance;
        setScaleX(scale);
        setScaleY(scale);
        setRotation(startRotation + (float) Math.toDegrees(Math.atan2(vy, vx)) - startAngle);
        invalidate();
    }

    /**
     * Maps a point in this view's own coordinates to its parent's, applying translation, scale and
     * rotation. Parent coordinates do not change while the view itself moves.
     */
    private float[] toParent(float x, float y) {
        float[] point = {x, y};
        getMatrix().mapPoints(point);
        point[0] += getLeft();
        point[1] += getTop();
        return point;
    }

    /**
     * Selects this sticker and deselects the other stickers in the same parent.
     */
    private void select() {
        if (getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) getParent();
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                if (child != this && child instanceof StickerImageView) {
                    ((StickerImageView) child).disableAll();
                }
            }
        }
        active = true;
        invalidate();
    }
}
