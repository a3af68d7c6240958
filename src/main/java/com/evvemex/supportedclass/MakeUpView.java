package com.evvemex.supportedclass;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the picture being edited and holds the state of the lip colour, blush and foundation
 * renders (the render tasks themselves live in the editor activity).
 * <p>
 * Three bitmaps, all the size of the picture: savedSessionBitmap is the untouched baseline,
 * sessionBitmap (drawn through sessionCanvas) the edited result, and filterBitmap (drawn through
 * filterCanvas) what the view displays, scaled to fit. applyFilter copies the session into the
 * display.
 * <p>
 * LipInit, BlushInit and baseInit build each effect's layer in coordinates local to its
 * rectangle. Without the landmarks they need they leave the effect's paint and path null, which
 * the render tasks take as "nothing to render".
 */
public class MakeUpView extends View {

    /** The blur radius of the eye and mouth marks, as drawBaseMarks draws them. */
    private static final float MARK_BLUR = 10f;

    public Face face;
    public List<Landmark> mouthOutLandmarks = new ArrayList<Landmark>();
    public List<Landmark> mouthInLandmarks = new ArrayList<Landmark>();
    public List<Landmark> slimLeftLandmarks = new ArrayList<Landmark>();
    public List<Landmark> slimRightLandmarks = new ArrayList<Landmark>();
    public List<Landmark> eyeLeftLandmarks = new ArrayList<Landmark>();
    public List<Landmark> eyeRightLandmarks = new ArrayList<Landmark>();
    /** The face box (the foundation layer's size and origin), set by the editor. */
    public Rect faceRect;

    public boolean isInitLip = false, isInitBlush = false, isInitBase = false;
    /** Effect strength from the editor's seek bar. */
    public int progress;

    public Bitmap filterBitmap;
    public Canvas filterCanvas;
    public Bitmap sessionBitmap;
    public Canvas sessionCanvas;
    public Bitmap savedSessionBitmap;
    /** Copies a bitmap onto the session (SRC), replacing what was there. */
    public Paint paintBtm;

    // Lips, in lipRect-local coordinates.
    public Rect lipRect;
    public Path lipOutPath, lipInPath;
    public Paint lipOuterPaint, lipInnerPaint, lipDrawPaint;
    public Bitmap lipMaskBitmap;
    public Canvas lipCanvas;
    /** The baseline's pixels inside lipRect. */
    public int[] lipPixels;

    // Blush, each cheek in its own rect-local coordinates.
    public Rect blushLeftRect, blushRightRect;
    public Path blushLeftPath, blushRightPath;
    public Bitmap blushLeftBitmap, blushRightBitmap;
    public Canvas blushLeftCanvas, blushRightCanvas;
    public int[] blushLeftPix, blushRightPix;
    public Paint blushPaint, blushDrawPaint;

    // Foundation, in faceRect-local coordinates.
    public Bitmap baseBitmap;
    public Canvas baseCanvas;
    public int[] basePix;
    public Paint basePaint, baseDrawPaint;
    public Path baseEyePathLeft, baseEyePathRight, baseMouthPath;
    /** The four parts of the picture around the face's outline (hair, ears, neck, background). */
    public Path border, border1, border2, border3;

    private final Paint copyPaint = new Paint();
    private final Paint displayPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public MakeUpView(Context context, Bitmap bitmap) {
        super(context);
        filterBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        filterCanvas = new Canvas(filterBitmap);
        sessionBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        sessionCanvas = new Canvas(sessionBitmap);
        savedSessionBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        copyPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        paintBtm = new Paint(Paint.FILTER_BITMAP_FLAG);
        paintBtm.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
    }

    /**
     * Sizes the view to the picture's aspect ratio, as wide as allowed and no taller than
     * allowed.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int bw = filterBitmap.getWidth(), bh = filterBitmap.getHeight();
        int wMode = MeasureSpec.getMode(widthMeasureSpec), wSize = MeasureSpec.getSize(widthMeasureSpec);
        int hMode = MeasureSpec.getMode(heightMeasureSpec), hSize = MeasureSpec.getSize(heightMeasureSpec);
        float scale = wMode == MeasureSpec.UNSPECIFIED ? 1f : wSize / (float) bw;
        if (hMode != MeasureSpec.UNSPECIFIED && bh * scale > hSize) {
            scale = hSize / (float) bh;
        }
        int width = wMode == MeasureSpec.EXACTLY ? wSize : Math.round(bw * scale);
        int height = hMode == MeasureSpec.EXACTLY ? hSize : Math.round(bh * scale);
        setMeasuredDimension(width, height);
    }

    /**
     * Draws filterBitmap scaled to fit the view and centred.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int bw = filterBitmap.getWidth(), bh = filterBitmap.getHeight();
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float scale = Math.min(getWidth() / (float) bw, getHeight() / (float) bh);
        canvas.save();
        canvas.translate((getWidth() - bw * scale) / 2f, (getHeight() - bh * scale) / 2f);
        canvas.scale(scale, scale);
        canvas.drawBitmap(filterBitmap, 0, 0, displayPaint);
        canvas.restore();
    }

    /**
     * Puts the session (the edited result) into what the view displays.
     */
    public void applyFilter() {
        filterCanvas.drawBitmap(sessionBitmap, 0, 0, copyPaint);
    }

    /**
     * Writes the session picture into Global.TEMP_FOLDER_NAME and returns the file's absolute
     * path.
     */
    public String saveBitmap() {
        return new ResizeImage().saveBitmap(getContext(), Global.TEMP_FOLDER_NAME, sessionBitmap);
    }

    /**
     * Lips: the outer lip path (filled by the render) and the inner mouth path (cleared, so the
     * teeth stay uncoloured), in coordinates local to lipRect, the outer lip's bounds inside the
     * picture. Needs 12 outer and 8 inner mouth landmarks.
     */
    public void LipInit() {
        isInitLip = true;
        if (mouthOutLandmarks.size() < 12 || mouthInLandmarks.size() < 8) {
            return;
        }
        Path outer = polygon(mouthOutLandmarks, 12, 1f, 0f, 0, 0);
        RectF bounds = new RectF();
        outer.computeBounds(bounds, true);
        Rect rect = new Rect();
        bounds.roundOut(rect);
        rect.inset(-2, -2);
        if (!rect.intersect(0, 0, savedSessionBitmap.getWidth(), savedSessionBitmap.getHeight())) {
            return;
        }
        outer.offset(-rect.left, -rect.top);
        Path inner = polygon(mouthInLandmarks, 8, 1f, 0f, rect.left, rect.top);

        lipRect = rect;
        lipMaskBitmap = Bitmap.createBitmap(rect.width(), rect.height(), Bitmap.Config.ARGB_8888);
        lipCanvas = new Canvas(lipMaskBitmap);
        lipPixels = new int[rect.width() * rect.height()];
        savedSessionBitmap.getPixels(lipPixels, 0, rect.width(), rect.left, rect.top, rect.width(), rect.height());

        lipInnerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        lipInnerPaint.setStyle(Paint.Style.FILL);
        lipInnerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        lipDrawPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        lipInPath = inner;
        // The render tasks check these two, so they are set last.
        lipOuterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        lipOuterPaint.setStyle(Paint.Style.FILL);
        lipOutPath = outer;
    }

    /**
     * Blush: one soft oval per cheek, below the eye and inside the jaw contour, placed from the
     * slim landmarks (points 1 and 2 of each side: ear lobe and cheekbone level). size scales the
     * ovals (1 = natural size). Each cheek gets its own rect, bitmap, canvas and pixel buffer.
     */
    public void BlushInit(int size) {
        isInitBlush = true;
        if (slimLeftLandmarks.size() < 3 || slimRightLandmarks.size() < 3) {
            return;
        }
        PointF l1 = slimLeftLandmarks.get(1).getPosition(), l2 = slimLeftLandmarks.get(2).getPosition();
        PointF r1 = slimRightLandmarks.get(1).getPosition(), r2 = slimRightLandmarks.get(2).getPosition();
        float dx = r1.x - l1.x, dy = r1.y - l1.y;
        float faceWidth = (float) Math.hypot(dx, dy);
        if (faceWidth < 1f) {
            return;
        }
        float ux = dx / faceWidth, uy = dy / faceWidth;
        float angle = (float) Math.toDegrees(Math.atan2(uy, ux));
        float rx = 0.13f * faceWidth * size, ry = 0.09f * faceWidth * size;
        float blur = Math.max(1f, ry * 0.6f);
        float in = 0.22f * faceWidth;

        Path left = oval((l1.x + l2.x) / 2 + ux * in, (l1.y + l2.y) / 2 + uy * in, rx, ry, angle);
        Path right = oval((r1.x + r2.x) / 2 - ux * in, (r1.y + r2.y) / 2 - uy * in, rx, ry, angle);
        Rect leftRect = layerRect(left, 2 * blur);
        Rect rightRect = layerRect(right, 2 * blur);
        if (leftRect == null || rightRect == null) {
            return;
        }
        left.offset(-leftRect.left, -leftRect.top);
        right.offset(-rightRect.left, -rightRect.top);

        blushLeftRect = leftRect;
        blushLeftPath = left;
        blushLeftBitmap = Bitmap.createBitmap(leftRect.width(), leftRect.height(), Bitmap.Config.ARGB_8888);
        blushLeftCanvas = new Canvas(blushLeftBitmap);
        blushLeftPix = new int[leftRect.width() * leftRect.height()];

        blushRightRect = rightRect;
        blushRightPath = right;
        blushRightBitmap = Bitmap.createBitmap(rightRect.width(), rightRect.height(), Bitmap.Config.ARGB_8888);
        blushRightCanvas = new Canvas(blushRightBitmap);
        blushRightPix = new int[rightRect.width() * rightRect.height()];

        blushPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        blushPaint.setStyle(Paint.Style.FILL);
        blushPaint.setMaskFilter(new BlurMaskFilter(blur, BlurMaskFilter.Blur.NORMAL));
        // The render task checks this one, so it is set last.
        blushDrawPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    }

    /**
     * Foundation: a layer the size of faceRect (kept inside the picture), and, in its local
     * coordinates, the eye and mouth areas and the four border parts around an oval face outline
     * estimated from the eyes and mouth (hairline to chin, cheek to cheek). The render paints
     * those white so the foundation stays off them. Needs faceRect and the eye and outer mouth
     * landmarks.
     */
    public void baseInit() {
        isInitBase = true;
        if (faceRect == null || eyeLeftLandmarks.size() < 6 || eyeRightLandmarks.size() < 6
                || mouthOutLandmarks.size() < 12) {
            return;
        }
        if (!faceRect.intersect(0, 0, savedSessionBitmap.getWidth(), savedSessionBitmap.getHeight())) {
            return;
        }
        int fw = faceRect.width(), fh = faceRect.height();
        float ox = faceRect.left, oy = faceRect.top;

        // The render blurs these white marks by MARK_BLUR, so they reach well past the eyes and
        // lips, and past the blur's radius on a face of any size, to keep them clear all the way in.
        baseEyePathLeft = polygon(eyeLeftLandmarks, 6, 2.5f, MARK_BLUR, ox, oy);
        baseEyePathRight = polygon(eyeRightLandmarks, 6, 2.5f, MARK_BLUR, ox, oy);
        baseMouthPath = polygon(mouthOutLandmarks, 12, 1.3f, MARK_BLUR, ox, oy);

        // Face outline in the face's upright frame: the eye line is horizontal and the mouth
        // lies d below it; the outline runs from about 1.08 d above the eyes (hairline) to
        // 1.55 d below (chin), and is 1.52 times as wide as the outer eye corners are apart.
        PointF le = centroid(eyeLeftLandmarks, 6), re = centroid(eyeRightLandmarks, 6);
        PointF mouth = centroid(mouthOutLandmarks, 12);
        PointF outerL = eyeLeftLandmarks.get(0).getPosition(), outerR = eyeRightLandmarks.get(3).getPosition();
        float ocd = (float) Math.hypot(outerR.x - outerL.x, outerR.y - outerL.y);
        float ex = (le.x + re.x) / 2 - ox, ey = (le.y + re.y) / 2 - oy;
        double angle = Math.atan2(re.y - le.y, re.x - le.x);
        float vx = (float) -Math.sin(angle), vy = (float) Math.cos(angle);
        float d = (mouth.x - ox - ex) * vx + (mouth.y - oy - ey) * vy;
        if (d <= 0f) {
            d = ocd / 1.3f;
        }
        // The render blurs the border parts by fw / 12, so the outline is pulled in by about
        // the blur's spread to keep the foundation from running onto hair and background.
        float inset = fw / 20f;
        float cx = ex, cy = ey + 0.235f * d;
        float rx = Math.max(1f, 0.76f * ocd - inset), ry = Math.max(1f, 1.315f * d - inset);
        float far = fw + fh;
        Matrix rotate = new Matrix();
        rotate.setRotate((float) Math.toDegrees(angle), ex, ey);
        RectF outline = new RectF(cx - rx, cy - ry, cx + rx, cy + ry);

        baseBitmap = Bitmap.createBitmap(fw, fh, Bitmap.Config.ARGB_8888);
        baseCanvas = new Canvas(baseBitmap);
        basePix = new int[fw * fh];
        basePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        basePaint.setStyle(Paint.Style.FILL);
        baseDrawPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

        // Each part: a quarter of the plane around the outline's centre, minus the outline. The
        // quarters overlap by fw / 4 (more than the blur's reach) so their blurred edges leave no
        // seams between them.
        Path outlinePath = new Path();
        outlinePath.addOval(outline, Path.Direction.CW);
        float ov = fw / 4f;
        Path topLeft = outside(cx - far, cy - far, cx + ov, cy + ov, outlinePath);
        Path topRight = outside(cx - ov, cy - far, cx + far, cy + ov, outlinePath);
        Path bottomRight = outside(cx - ov, cy - ov, cx + far, cy + far, outlinePath);
        Path bottomLeft = outside(cx - far, cy - ov, cx + ov, cy + far, outlinePath);
        topLeft.transform(rotate);
        topRight.transform(rotate);
        bottomRight.transform(rotate);
        bottomLeft.transform(rotate);
        border1 = topRight;
        border2 = bottomRight;
        border3 = bottomLeft;
        // The render task checks this one, so it is set last.
        border = topLeft;
    }

    /**
     * Draws the eye and mouth marks that baseInit built, in faceRect-local coordinates, blurred by
     * MARK_BLUR in the paint's colour.
     */
    public void drawBaseMarks(Canvas canvas, Paint paint) {
        paint.setMaskFilter(new BlurMaskFilter(MARK_BLUR, BlurMaskFilter.Blur.NORMAL));
        canvas.drawPath(baseEyePathLeft, paint);
        canvas.drawPath(baseEyePathRight, paint);
        canvas.drawPath(baseMouthPath, paint);
    }

    /**
     * The rectangle (left, top, right, bottom) minus the shape.
     */
    private static Path outside(float left, float top, float right, float bottom, Path shape) {
        Path path = new Path();
        path.addRect(left, top, right, bottom, Path.Direction.CW);
        path.op(shape, Path.Op.DIFFERENCE);
        return path;
    }

    /**
     * A closed polygon through the first count landmarks, scaled by scale about their centroid,
     * each point then pushed grow pixels further out from it, and moved by (-ox, -oy).
     */
    private static Path polygon(List<Landmark> landmarks, int count, float scale, float grow, float ox, float oy) {
        PointF c = centroid(landmarks, count);
        Path path = new Path();
        for (int i = 0; i < count; i++) {
            PointF p = landmarks.get(i).getPosition();
            float length = (float) Math.hypot(p.x - c.x, p.y - c.y);
            float k = scale + (length > 0f ? grow / length : 0f);
            float x = c.x + (p.x - c.x) * k - ox;
            float y = c.y + (p.y - c.y) * k - oy;
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        return path;
    }

    private static PointF centroid(List<Landmark> landmarks, int count) {
        float x = 0, y = 0;
        for (int i = 0; i < count; i++) {
            PointF p = landmarks.get(i).getPosition();
            x += p.x;
            y += p.y;
        }
        return new PointF(x / count, y / count);
    }

    /**
     * An oval centred at (cx, cy) with radii rx, ry, turned by angle degrees.
     */
    private static Path oval(float cx, float cy, float rx, float ry, float angle) {
        Path path = new Path();
        path.addOval(new RectF(cx - rx, cy - ry, cx + rx, cy + ry), Path.Direction.CW);
        Matrix m = new Matrix();
        m.setRotate(angle, cx, cy);
        path.transform(m);
        return path;
    }

    /**
     * The path's bounds grown by margin and cut to the picture, or null when nothing is left.
     */
    private Rect layerRect(Path path, float margin) {
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        bounds.inset(-margin, -margin);
        Rect rect = new Rect();
        bounds.roundOut(rect);
        if (!rect.intersect(0, 0, savedSessionBitmap.getWidth(), savedSessionBitmap.getHeight())) {
            return null;
        }
        return rect;
    }
}
