/*
 * Warps a bitmap by moving the vertices of a grid mesh and drawing it with Canvas.drawBitmapMesh.
 * Each touch event is mapped from screen into bitmap coordinates. By the current mode it then
 * pulls nearby interior vertices toward the finger, pushes them away, drags them along the recent
 * stroke, or eases them back to their starting grid positions. onDraw fits and centres the warped
 * image in the view, blacks out the margins, and can overlay the grid and an animated circle at
 * the touch point. setWarpBitmap must come before any touch or draw, because it builds the paints
 * and the mesh; recalcAndDraw then renders the current warp into a separate bitmap that
 * getWarpBitmap returns.
 */
package com.cytalix.shape.editer;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.evvemex.beauty.makeup.Act_Option;

import java.util.ArrayList;
import java.util.List;

public class BodyView
        extends View {
    private int GRID;
    private Bitmap bitmap;
    private Bitmap bitmapSave;
    private int COUNT;
    private Paint paint;
    /**
     * Scale from bitmap to view pixels, set by each on-screen draw and used by onTouchEvent to
     * undo it; it stays 0 until the first on-screen draw.
     */
    private float sc;
    float xX;
    float yY;
    /**
     * While true, onDraw draws the touch circle and requests another frame; the animator listeners
     * switch it on and off.
     */
    public boolean touchCircle = false;
    /**
     * Current radius of the touch circle in bitmap pixels, fed by the animators.
     */
    int miliseconds;
    private Paint pointPaint;
    private Paint blackPaint;
    private int WIDTH;
    private int HEIGHT;
    /**
     * Floats per vertex row when the grid is square, as the constructors make it: (WIDTH + 1) x
     * values plus (HEIGHT + 1) y values, e.g. 2 * (4 + 1) = 10 for WIDTH 4.
     */
    private int SUM;
    private float[] dst;
    private int mode;
    /**
     * Current vertex positions, x and y interleaved, row by row; the warp methods change it in
     * place.
     */
    private float[] mVerts;
    /**
     * Unwarped grid positions, which the eraser moves vertices back toward.
     */
    private float[] mOrig;
    /**
     * Divisor that spreads the vertex columns and rows across the bitmap; it equals the grid
     * width, so the last vertex lands on the bitmap's far edge.
     */
    float divideValue = 0.0F;
    private int mLastWarpX;
    private int mLastWarpY;
    private Matrix mInverse;
    /**
     * Left and top margins, in view pixels, that centre the fitted image.
     */
    private float mdx;
    private float mdy;
    RectF rectBlack;
    /**
     * Recent touch points of the current stroke for move mode, at most ten, cleared on
     * ACTION_DOWN.
     */
    private List<PointF> points;
    public boolean showGrid;
    float radious_Is = 0.0F;
    private Paint paint1;
    /**
     * Values for setMode; onTouchEvent picks the warp by them.
     */
    public static final int MODE_WARP_PULL = 0;
    public static final int MODE_WARP_PUSH = 1;
    public static final int MODE_WARP_MOVE = 2;
    public static final int MODE_WARP_ERASER = 3;

    public BodyView(Context context) {
        super(context);
        // Both grid dimensions are one sixth of Act_Option.Body_width, so the mesh is square;
        // isInitilize false skips the mesh build because no bitmap exists yet.
        reinitilizeValue(Act_Option.Body_width / 6, Act_Option.Body_width / 6, false, MODE_WARP_MOVE);

    }

    public BodyView(Context context, AttributeSet set) {
        super(context, set);
        reinitilizeValue(Act_Option.Body_width / 6, Act_Option.Body_width / 6, false, MODE_WARP_MOVE);
    }

    public BodyView(Context context, AttributeSet set, int defStyle) {
        super(context, set, defStyle);
        reinitilizeValue(Act_Option.Body_width / 6, Act_Option.Body_width / 6, false, MODE_WARP_MOVE);
    }

    /**
     * Discards the old mesh and sizes new vertex arrays for the given grid, e.g. 5 * 5 = 25
     * vertices and 50 floats each for a 4 by 4 grid. With isInitilize true it also fills them,
     * which needs a bitmap already set, since createMash reads its size.
     */
    public void reinitilizeValue(int gridWidth, int gridHeight, boolean isInitilize, int mode) {
        this.divideValue = gridWidth;
        this.mVerts = null;
        this.mOrig = null;
        this.dst = null;
        this.points = null;
        this.mInverse = null;
        this.rectBlack = null;

        this.WIDTH = gridWidth;
        this.HEIGHT = gridHeight;
        this.SUM = (gridWidth + 1 + (gridHeight + 1));
        this.GRID = gridWidth;
        this.COUNT = ((gridWidth + 1) * (gridHeight + 1));
        this.mode = mode;
        this.showGrid = false;
        this.mVerts = new float[this.COUNT * 2];
        this.mOrig = new float[this.COUNT * 2];

        this.mInverse = new Matrix();
        this.mdx = 0.0F;
        this.mdy = 0.0F;
        this.rectBlack = new RectF();
        this.points = new ArrayList<>();
        this.mLastWarpX = -9999;

        if (isInitilize) {
            createMash();
        }
    }

    /**
     * Works on a mutable ARGB copy, so the caller's bitmap is not drawn into; init then resets the
     * mesh to a plain grid sized to the copy.
     */
    public void setWarpBitmap(Bitmap bitmap) {
        this.bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        this.bitmap.setHasAlpha(true);
        init();
    }

    /**
     * Null until recalcAndDraw has run.
     */
    public Bitmap getWarpBitmap() {
        return this.bitmapSave;
    }

    /**
     * Also resets the mesh, so calling it again drops every warp.
     */
    private void init() {
        setFocusable(true);

        this.pointPaint = new Paint();
        this.pointPaint.setColor(Color.BLACK);
        this.pointPaint.setStrokeCap(Paint.Cap.ROUND);
        this.pointPaint.setStrokeJoin(Paint.Join.ROUND);

        this.paint = new Paint();
        // This paint is not drawn with here; draw only checks that it is non-null, so nothing
        // renders until init has run.
        this.paint.setColor(0);
        this.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        this.blackPaint = new Paint();
        this.blackPaint.setColor(Color.BLACK);
        this.blackPaint.setStyle(Paint.Style.FILL);

        paint1 = new Paint();
        paint1.setStrokeWidth(2);
        paint1.setStyle(Paint.Style.STROKE);
        paint1.setColor(Color.GREEN);
        paint1.setAntiAlias(true);
        createMash();
    }

    /**
     * Lays vertices evenly from 0 to the bitmap's width and height, filling the current and
     * original arrays alike. With WIDTH 4 and a 400-pixel-wide bitmap the x positions are 0, 100,
     * 200, 300 and 400. Both loops use WIDTH, which matches COUNT only for a square grid.
     */
    private void createMash() {
        float w = this.bitmap.getWidth();
        float h = this.bitmap.getHeight();
        int index = 0;
        for (int y = 0; y <= this.WIDTH; y++) {
            float fy = h * y / this.divideValue;
            for (int x = 0; x <= this.WIDTH; x++) {
                float fx = w * x / this.divideValue;
                setXY(this.mVerts, index, fx, fy);
                setXY(this.mOrig, index, fx, fy);
                index++;
                // dst shares the mesh array, so warps change the drawn vertices directly
                this.dst = this.mVerts;
            }
        }
    }

    public void toggleGrid() {
        this.showGrid = (!this.showGrid);
        invalidate();
    }

    /**
     * Re-runs init, which rebuilds the mesh from the bitmap and so undoes all warps.
     */
    public void restore() {
        init();
        invalidate();
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    private static void setXY(float[] array, int index, float x, float y) {
        array[(index * 2 + 0)] = x;
        array[(index * 2 + 1)] = y;
    }

    /**
     * Swaps in a new bitmap and rescales the mesh to it, keeping the warp proportional, then
     * renders the warped mesh into bitmapSave. The old size must be read before disposeBitmaps
     * recycles the bitmaps, so setWarpBitmap must have run first. A vertex at x 100 on a 500-wide
     * bitmap moves to x 200 when the new one is 1000 wide.
     */
    public void recalcAndDraw(Bitmap bitmap) {
        float w = this.bitmap.getWidth();
        float h = this.bitmap.getHeight();
        disposeBitmaps();

        this.bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        this.bitmap.setHasAlpha(true);
        this.bitmapSave = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        this.bitmapSave.setHasAlpha(true);

        float scalex = this.bitmapSave.getWidth() / w;
        float scaley = this.bitmapSave.getHeight() / h;

        for (int i = 0; i < this.COUNT * 2; i += 2) {
            this.mVerts[(i + 0)] *= scalex;
            this.mVerts[(i + 1)] *= scaley;
            this.mOrig[(i + 0)] *= scalex;
            this.mOrig[(i + 1)] *= scaley;
        }
        // The save path ignores this Canvas and draws through its own canvas on bitmapSave.
        draw(new Canvas(), true);
    }

    public void disposeBitmaps() {
        if ((this.bitmap != null) && (!this.bitmap.isRecycled())) {
            this.bitmap.recycle();
        }
        if ((this.bitmapSave != null) && (!this.bitmapSave.isRecycled())) {
            this.bitmapSave.recycle();
        }
    }

    /**
     * With isSave true it renders the mesh at bitmap scale onto bitmapSave; otherwise it draws to
     * the given canvas for display. Does nothing while there is no live bitmap or before init.
     */
    public void draw(Canvas canvas, boolean isSave) {
        if ((this.bitmap != null) && (!this.bitmap.isRecycled())) {
            if (this.paint == null) {
                return;
            }
            if (isSave) {
                Canvas canvas2 = new Canvas(this.bitmapSave);
                // Draws the warped bitmap over bitmapSave, which holds the unwarped copy, in
                // bitmap pixels with no fitting.
                canvas2.drawBitmapMesh(this.bitmap, this.WIDTH, this.WIDTH, this.mVerts, 0, null, 0, null);
            } else {
                int canvasW = getWidth();
                int canvasH = getHeight();
                int bmpW = this.bitmap.getWidth();
                int bmpH = this.bitmap.getHeight();
                // The bitmap is fitted inside the canvas, then the image is centred. A 1080x1920
                // canvas with a 1000x2000 bitmap gives sc 0.96, a 960x1920 image, mdx 60 and mdy 0.
                this.sc = Math.min((float) canvasW / bmpW, (float) canvasH / bmpH);
                this.mdx = ((canvasW - bmpW * this.sc) / 2.0F);
                this.mdy = ((canvasH - bmpH * this.sc) / 2.0F);

                Log.d("skia", "mdx = " + this.mdx + "mdy = " + this.mdy);

                Matrix matrix = new Matrix();
                matrix.postScale(this.sc, this.sc);
                matrix.postTranslate(this.mdx, this.mdy);
                // From here the canvas works in bitmap coordinates, and the concat is not undone,
                // so anything onDraw draws after this call, such as the touch circle, is placed in
                // bitmap coordinates too.
                canvas.concat(matrix);
                canvas.drawBitmapMesh(this.bitmap, this.WIDTH, this.WIDTH, this.mVerts, 0, null, 0, null);
                Matrix matrix2 = new Matrix(matrix);
                // The inverse maps the view-space margin rectangles back into bitmap space, so
                // after the concat they land exactly on the screen margins and hide mesh parts
                // pushed past the image.
                matrix2.invert(matrix2);
                // Left margin strip; the next three cover the right, top and bottom margins.
                this.rectBlack.set(0.0F, 0.0F, this.mdx, canvasH);
                matrix2.mapRect(this.rectBlack);
                canvas.drawRect(this.rectBlack, this.blackPaint);
                this.rectBlack.set(canvasW - this.mdx, 0.0F, canvasW, canvasH);
                matrix2.mapRect(this.rectBlack);
                canvas.drawRect(this.rectBlack, this.blackPaint);
                this.rectBlack.set(0.0F, 0.0F, canvasW, this.mdy);
                matrix2.mapRect(this.rectBlack);
                canvas.drawRect(this.rectBlack, this.blackPaint);
                this.rectBlack.set(0.0F, canvasH - this.mdy, canvasW, canvasH);
                matrix2.mapRect(this.rectBlack);
                canvas.drawRect(this.rectBlack, this.blackPaint);
                if (this.showGrid) {
                    int i = 0;
                    // Draws a line from each vertex to its right-hand neighbour. Skipping every
                    // (WIDTH + 1)th step, the length of a vertex row, keeps any line from joining
                    // the end of one row to the start of the next.
                    for ( int j = 1; i < this.mVerts.length - 2; j++) {
                        if (j % (this.WIDTH + 1) != 0) {
                            canvas.drawLine(this.mVerts[(i + 0)], this.mVerts[(i + 1)], this.mVerts[(i + 2)], this.mVerts[(i + 3)], this.pointPaint);
                        }
                        i += 2;
                    }
                    i = 0;
                    // An offset of SUM floats, one vertex row, reaches the vertex one row below.
                    for ( int k = 1; i < this.mVerts.length - (this.SUM + 1); k++) {
                        if (k % (this.WIDTH + 1) != 0) {
                            canvas.drawLine(this.mVerts[(i + 0)], this.mVerts[(i + 1)], this.mVerts[(i + this.SUM)], this.mVerts[(i + this.SUM + 1)], this.pointPaint);
                        }
                        i += 2;
                    }
                    canvas.drawPoints(this.mVerts, this.pointPaint);
                }
            }
            return;
        }
    }

    /**
     * Draws the image, then the touch circle while an animation is active; the invalidate keeps
     * frames coming until a listener clears touchCircle.
     */
    protected void onDraw(Canvas canvas) {
        draw(canvas, false);
        if (touchCircle) {
            canvas.drawCircle(xX, yY, miliseconds, paint1);
            invalidate();
        }
    }

    /**
     * Each frame stores the animated radius and forces a redraw.
     */
    class PushUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        PushUpdateListener() {
        }

        public void onAnimationUpdate(ValueAnimator paramValueAnimator) {
            miliseconds = ((Integer) paramValueAnimator.getAnimatedValue()).intValue();
            touchCircle = true;
            invalidate();
        }
    }

    /**
     * Shows the circle while the animation runs and hides it when it ends, repeats or is
     * cancelled; the pull listeners below behave the same.
     */
    class PushAnimatorListener implements Animator.AnimatorListener {
        PushAnimatorListener() {
        }

        public void onAnimationStart(Animator paramAnimator) {
            touchCircle = true;
            invalidate();
        }

        public void onAnimationRepeat(Animator paramAnimator) {
            touchCircle = false;
            invalidate();
        }

        public void onAnimationEnd(Animator paramAnimator) {
            touchCircle = false;
            invalidate();
        }

        public void onAnimationCancel(Animator paramAnimator) {
            touchCircle = false;
            invalidate();
        }
    }

    class PullUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        PullUpdateListener() {
        }

        public void onAnimationUpdate(ValueAnimator paramValueAnimator) {
            miliseconds = ((Integer) paramValueAnimator.getAnimatedValue()).intValue();
            touchCircle = true;
            invalidate();
        }

    }

    class PullAnimatorListener implements Animator.AnimatorListener {
        PullAnimatorListener() {
        }

        public void onAnimationStart(Animator paramAnimator) {
            touchCircle = true;
            invalidate();
        }

        public void onAnimationRepeat(Animator paramAnimator) {
            touchCircle = false;
            invalidate();
        }

        public void onAnimationEnd(Animator paramAnimator) {
            touchCircle = false;
            invalidate();
        }

        public void onAnimationCancel(Animator paramAnimator) {
            touchCircle = false;
            invalidate();
        }
    }

    /**
     * Animates the circle radius from 0 up to half of one sixth of Act_Option.Body_width over half
     * a second, e.g. 0 to 50 for a width of 600. A new animator starts on every push touch event.
     */
    public void circlemovePush(float ax, float ay, Paint paint) {
        ValueAnimator localValueAnimator = ValueAnimator.ofInt(new int[]{0, Act_Option.Body_width / 6 / 2});
        localValueAnimator.setDuration(500L);
        localValueAnimator.addUpdateListener(new PushUpdateListener());
        localValueAnimator.addListener(new PushAnimatorListener());
        localValueAnimator.start();
    }

    /**
     * Runs the reverse animation, shrinking the circle from the same radius to 0.
     */
    public void circlemovePull(float ax, float ay, Paint paint) {
        ValueAnimator localValueAnimator = ValueAnimator.ofInt(new int[]{Act_Option.Body_width / 6 / 2, 0});
        localValueAnimator.setDuration(500L);
        localValueAnimator.addUpdateListener(new PullUpdateListener());
        localValueAnimator.addListener(new PullAnimatorListener());
        localValueAnimator.start();
    }

    /**
     * Moves each interior vertex within WIDTH / 2 bitmap pixels of the touch a small step toward
     * it; the weight falls linearly with distance to 0 at that radius and is then cut to 5
     * percent. With WIDTH 100, a vertex 20 pixels away gets (1 - 20 / 50) * 0.05 = 0.03 and moves
     * 3 percent of the way. The step repeats on every touch event, so holding or dragging builds
     * the effect up.
     */
    private void warpPull(float warpX, float warpY) {
        if (this.dst == null) {
            return;
        }
        // Starting at SUM skips the top row, and stopping before SUM * WIDTH skips the bottom row.
        // The check below skips the first and last vertex of each row, leaving the image border
        // fixed. With WIDTH 4, index runs from 10 to 38 and skips offsets 0 and 8 within each row;
        // this holds for the square grid.
        int index = this.SUM;
        for (int rowLength = this.SUM; index < rowLength * this.WIDTH; index += 2) {
            if ((index % rowLength != 0) && (index % rowLength != this.WIDTH + this.HEIGHT)) {
                float x = this.dst[(index + 0)];
                float y = this.dst[(index + 1)];
                float dx = warpX - x;
                float dy = warpY - y;
                float weight = (float) (1.0D - Math.sqrt(dx * dx + dy * dy) / (this.WIDTH / 2));
                if (weight < 0.0F) {
                    weight = 0.0F;
                }
                weight *= 0.05F;
                this.dst[(index + 0)] = (x + weight * dx);
                this.dst[(index + 1)] = (y + weight * dy);
                radious_Is = weight * dx;
            }
        }
    }

    /**
     * Mirrors warpPull with the sign flipped: the same weighted step moves vertices away from the
     * touch point.
     */
    private void warpPush(float warpX, float warpY) {
        if (this.dst == null) {
            return;
        }
        int index = this.SUM;
        for (int rowLength = this.SUM; index < rowLength * this.WIDTH; index += 2) {
            if ((index % rowLength != 0) && (index % rowLength != this.WIDTH + this.HEIGHT)) {
                float x = this.dst[(index + 0)];
                float y = this.dst[(index + 1)];
                float dx = warpX - x;
                float dy = warpY - y;
                float weight = (float) (1.0D - Math.sqrt(dx * dx + dy * dy) / (this.WIDTH / 2));
                if (weight < 0.0F) {
                    weight = 0.0F;
                }
                weight *= 0.05F;
                radious_Is = (weight * dx);
                this.dst[(index + 0)] = (x - weight * dx);
                this.dst[(index + 1)] = (y - weight * dy);
            }
        }
    }

    /**
     * Moves each interior vertex back toward its original grid position by the full unscaled
     * weight. A vertex under the finger returns in one step; e.g. weight 0.6 with a 10-pixel
     * offset moves it 6 pixels back.
     */
    private void warpEraser(float warpX, float warpY) {
        if (this.dst == null) {
            return;
        }
        int index = this.SUM;
        for (int rowLength = this.SUM; index < rowLength * this.WIDTH; index += 2) {
            if ((index % rowLength != 0) && (index % rowLength != this.WIDTH + this.HEIGHT)) {
                float x = this.dst[(index + 0)];
                float y = this.dst[(index + 1)];
                float dx = warpX - x;
                float dy = warpY - y;
                float origDx = this.mOrig[(index + 0)] - x;
                float origDy = this.mOrig[(index + 1)] - y;
                float weight = (float) (1.0D - Math.sqrt(dx * dx + dy * dy) / (this.WIDTH / 2));
                if (weight < 0.0F) {
                    weight = 0.0F;
                }
                this.dst[(index + 0)] = (x + weight * origDx);
                this.dst[(index + 1)] = (y + weight * origDy);
            }
        }
    }

    /**
     * Drags nearby interior vertices along with the finger, using the average movement across the
     * last ten touch points.
     */
    private void warpMove(float warpX, float warpY) {
        if (this.dst == null) {
            return;
        }
        this.points.add(new PointF(warpX, warpY));
        if (this.points.size() > 10) {
            this.points.remove(0);
        }
        // A single point gives no movement, so the first event of each stroke changes nothing.
        if (this.points.size() >= 2) {
            float prevX = this.points.get(0).x;
            float prevY = this.points.get(0).y;
            float dragX = 0.0F;
            float dragY = 0.0F;
            for (int i = 1; i < this.points.size(); i++) {
                float curX = this.points.get(i).x;
                float curY = this.points.get(i).y;
                // The summed steps telescope to the last point minus the first. Dividing by the
                // point count rather than the step count then gives e.g. (8 - 0) / 3 = 2.67 for x
                // positions 0, 4 and 8.
                dragX += curX - prevX;
                dragY += curY - prevY;
                prevX = curX;
                prevY = curY;
            }
            dragX /= this.points.size();
            dragY /= this.points.size();
            int index = this.SUM;
            for (int rowLength = this.SUM; index < rowLength * this.WIDTH; index += 2) {
                if ((index % rowLength != 0) && (index % rowLength != this.WIDTH + this.HEIGHT)) {
                    float x = this.dst[(index + 0)];
                    float y = this.dst[(index + 1)];
                    float dx = warpX - x;
                    float dy = warpY - y;
                    float weight = (float) (1.0D - Math.sqrt(dx * dx + dy * dy) / (this.WIDTH / 2));
                    if (weight < 0.0F) {
                        weight = 0.0F;
                    }
                    // Vertices under the finger move half the averaged drag, falling to nothing at
                    // WIDTH / 2 pixels.
                    weight *= 0.5F;
                    this.dst[(index + 0)] = (x + weight * dragX);
                    this.dst[(index + 1)] = (y + weight * dragY);
                }
            }
            return;
        }
    }

    /**
     * Converts the touch to bitmap coordinates and applies one warp step for the current mode.
     * Returning true claims the whole gesture, so move events keep arriving and each adds a step.
     */
    public boolean onTouchEvent(MotionEvent paramMotionEvent) {
        if (paramMotionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            // Keeps a new stroke from averaging with points from the previous one.
            points.clear();
        }
        float[] arrayOfFloat = new float[2];
        // Undoes the centring and scaling from draw: with sc 0.96 and mdx 60, a touch at view x
        // 540 becomes (540 - 60) / 0.96 = 500.
        arrayOfFloat[0] = (0.0F + -this.mdx / this.sc + paramMotionEvent.getX() / this.sc);
        arrayOfFloat[1] = (0.0F + -this.mdy / this.sc + paramMotionEvent.getY() / this.sc);
        // mInverse is an identity matrix set by reinitilizeValue and not changed in this class, so
        // the coordinates pass through unchanged.
        this.mInverse.mapPoints(arrayOfFloat);
        float touchY = arrayOfFloat[1];
        float touchX = arrayOfFloat[0];
        this.mLastWarpX = ((int) touchX);
        this.mLastWarpY = ((int) touchY);
        // The touch circle is drawn at these bitmap coordinates, matching the canvas transform
        // left by draw.
        xX = touchX;
        yY = touchY;
        if (this.mode == MODE_WARP_PUSH) {
            circlemovePush(touchX, touchY, paint1);
            warpPush(arrayOfFloat[0], arrayOfFloat[1]);
        }
        if (this.mode == MODE_WARP_PULL) {
            circlemovePull(xX, yY, paint1);
            warpPull(arrayOfFloat[0], arrayOfFloat[1]);
        }
        if (this.mode == MODE_WARP_MOVE) {
            warpMove(arrayOfFloat[0], arrayOfFloat[1]);
            touchCircle = false;
        }
        if (this.mode == MODE_WARP_ERASER) {
            warpEraser(arrayOfFloat[0], arrayOfFloat[1]);
            touchCircle = false;
        }
        // Redraws after every event, so the warp shows as the finger moves.
        invalidate();
        return true;
    }
}
