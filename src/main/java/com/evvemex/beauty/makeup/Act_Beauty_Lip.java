/*
 * Applies one of three makeup effects (lip color, blush or foundation) to a photo and returns the
 * edited image to the caller. onCreate scales the image named by the "imagePath" extra, wraps it
 * in a MakeUpView, picks a palette by the Act_Beauty.Options extra and starts FaceDetectionTask.
 * That task reads face rectangles and landmarks that Act_Beauty left in static fields and fills
 * the view's landmark lists. Its onPostExecute initializes the chosen effect once and runs the
 * first render. Later palette taps and seek bar releases run further render tasks, which redraw
 * the view's session canvas from its saved bitmap using the shared colorindex and colorProgress. A
 * side drawer and a full-screen dialog handle rating, sharing, the privacy policy and promoted
 * apps.
 */
package com.evvemex.beauty.makeup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.auto.face.makeup.Salon.body.shape.photo.editor.beauty.makeover.camera.makeupplus.R;
import com.evvemex.supportedclass.BeautyHelper;
import com.evvemex.supportedclass.ColorAdapter;
import com.evvemex.supportedclass.Face;
import com.evvemex.supportedclass.Global;
import com.evvemex.supportedclass.Landmark;
import com.evvemex.supportedclass.MakeUpView;
import com.evvemex.supportedclass.RecyclerItemClickListener;
import com.evvemex.supportedclass.ResizeImage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Act_Beauty_Lip extends Activity implements View.OnTouchListener, View.OnClickListener {
    private static Toast toast;
    /**
     * Position in the current option's palette, set by ItemClick and read inside every render
     * task's doInBackground; starts at 0, so the first render uses the first color.
     */
    int colorindex = 0;
    /**
     * Passed to setResult as the result code, so the caller receives 200 rather than RESULT_OK
     * when the user saves.
     */
    private int LIPS_RESULT_CODE = 200;
    int[] faceRect;
    List<Landmark> faceLandmarks = new ArrayList<Landmark>();
    /**
     * Seek bar value shared with the render tasks, starting at 15 on a 0..25 scale. Lip and blush
     * alpha is progress * 6 (15 gives 90, 25 gives 150) and foundation alpha is progress * 10 (15
     * gives 150, 25 gives 250), all inside a Paint's 0..255 alpha range.
     */
    int colorProgress = 15, MAX_PROGRESS = 25;
    Context context = this;
    private ColorAdapter colorAdapter;
    Bitmap sourceBitmap;
    public MakeUpView makeUpView;
    int measuredWidth = 0, measuredHeight = 0;
    /**
     * isMouthOpen decides whether LipColorAsyncTask paints the inner mouth path over the lip mask;
     * FaceDetectionTask.onPostExecute sets it true before the first render.
     */
    boolean isFaceDetecting = true, isFaceDetected = true, isMouthOpen = true, savedCanvasChanged = false;
    private ImageView compareView;
    private TextView titleText;
    private Act_Beauty.Options SELECTED_OPTION;


    private ImageView Img_menu, img_rateapp, img_moreapp, img_pp, img_shareapp, img_1, img_2, img_3, img_4, img_5, img_6;
    private TextView txtacoutname, txt_moreapp, txt_pp, txt_rateapp, txt_1, txt_2, txt_3, txt_4, txt_5, txt_6, txt_shareapp;


    private LinearLayout lin_1, lin_2, lin_3, lin_4, lin_5, lin_6, lin_moreapp, lin_pp, lin_rateapp, lin_shareapp;
    private View view_linepp;

    private NavigationDrawerHelper mNav;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content view is set, which is why this
        // comes first in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        WindowManager wm = getWindowManager();
        faceLandmarks.clear();

        // Every branch below calls equals on this value, so callers must put an Act_Beauty.Options
        // under this key.
        SELECTED_OPTION = (Act_Beauty.Options) getIntent().getSerializableExtra("isBlushChecked");

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        // The photo is scaled against the screen width in pixels. Every rectangle, getPixels and
        // setPixels call later works in this bitmap's coordinates.
        sourceBitmap = new ResizeImage().getScaledBitamp(getIntent().getStringExtra("imagePath"), displaymetrics.widthPixels);
        // Built before setContentView and attached to the layout only once the layout exists
        // further down.
        makeUpView = new MakeUpView(this, sourceBitmap);

        setContentView(R.layout.act_beauty_lips);



        // Any exception while building the drawer menu is caught and dropped, so the editor itself
        // still finishes its setup.
        try {

            MyAdsCustomeMenuBar();
        }
        catch (Exception e){

        }


        titleText = (TextView) findViewById(R.id.beautyLipTxtHeader);
        titleText.setTypeface(Typeface.createFromAsset(getAssets(), Global.FONT_STYLE));

        compareView = (ImageView) findViewById(R.id.beautyLipCompare);
        compareView.setOnTouchListener(this);

        RecyclerView rv = (RecyclerView) findViewById(R.id.beautyLipRecycleView);
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Lip color keeps the header text from the layout, while blush and foundation replace it.
        // If the option matches none of the three, colorAdapter stays null and the list gets no
        // adapter.
        if (SELECTED_OPTION.equals(Act_Beauty.Options.LIPCOLOR)) {
            colorAdapter = new ColorAdapter(context, BeautyHelper.colorPaletteLip, false);
        } else if (SELECTED_OPTION.equals(Act_Beauty.Options.BLUSH)) {
            colorAdapter = new ColorAdapter(context, BeautyHelper.colorPaletteBlush, false);
            titleText.setText(R.string.str_blush);
        } else if (SELECTED_OPTION.equals(Act_Beauty.Options.FOUNDATION)) {
            colorAdapter = new ColorAdapter(context, BeautyHelper.colorPaletteBase, false);
            titleText.setText(R.string.str_foundation);
        }
        rv.setAdapter(colorAdapter);

        // Palette taps go through ItemClick, which records the position and starts a render for
        // the current option.
        rv.addOnItemTouchListener(new RecyclerItemClickListener(context, new ItemClick()));

        SeekBar sb = (SeekBar) findViewById(R.id.beautyLipSeekbar);
        // Only releasing the thumb starts a render (see SeekListener); dragging just updates
        // colorProgress.
        sb.setMax(MAX_PROGRESS);
        sb.setProgress(colorProgress);
        sb.setOnSeekBarChangeListener(new SeekListener());

        findViewById(R.id.beautyLipLinHeader).setOnClickListener(new SaveClickListener());

        ((LinearLayout) findViewById(R.id.beautyLipLinBitmap)).addView(makeUpView);

        // No render is started here. The first one is started from this task's onPostExecute,
        // after the effect's init method has run.
        new FaceDetectionTask(makeUpView, false).execute();

        Point size = new Point();
        wm.getDefaultDisplay().getSize(size);

        measuredWidth = size.x;
        measuredHeight = size.y;
    }

    // Shows the original image while the compare button is held down
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // ACTION_MASK strips the pointer index bits before the switch. DOWN and MOVE keep the
        // untouched source on the filter canvas, and UP and CANCEL both restore the session
        // bitmap, so the edit comes back whichever way the gesture ends.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_DOWN:
                makeUpView.filterCanvas.drawBitmap(sourceBitmap, 0, 0, null);
                makeUpView.invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                makeUpView.filterCanvas.drawBitmap(makeUpView.sessionBitmap, 0, 0, null);
                makeUpView.invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                makeUpView.filterCanvas.drawBitmap(sourceBitmap, 0, 0, null);
                makeUpView.invalidate();
                break;
        }
        // Returning true consumes ACTION_DOWN, which makes the view receive the MOVE and UP events
        // of the same gesture.
        return true;
    }

    class ItemClick implements RecyclerItemClickListener.OnItemClickListener {
        @Override
        public void onItemClick(View view, int position) {
            // Stored before the task starts because the task reads colorindex when it runs, not
            // when it is constructed.
            colorindex = position;
            if (SELECTED_OPTION.equals(Act_Beauty.Options.LIPCOLOR)) {
                // execute() queues tasks on the default serial executor, so two renders never
                // draw into the view's shared canvases at once.
                new LipColorAsyncTask(makeUpView).execute();
            } else if (SELECTED_OPTION.equals(Act_Beauty.Options.BLUSH)) {
                new BlushAsyncTask(makeUpView).execute();
            } else if (SELECTED_OPTION.equals(Act_Beauty.Options.FOUNDATION)) {
                new BaseTask(makeUpView).execute();
            }
        }
    }

    class SeekListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only stores the value; rendering waits for onStopTrackingTouch, so a drag does not
            // queue one task per step.
            colorProgress = progress;
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (SELECTED_OPTION.equals(Act_Beauty.Options.LIPCOLOR)) {
                new LipColorAsyncTask(makeUpView).execute();
            } else if (SELECTED_OPTION.equals(Act_Beauty.Options.BLUSH)) {
                new BlushAsyncTask(makeUpView).execute();
            } else if (SELECTED_OPTION.equals(Act_Beauty.Options.FOUNDATION)) {
                new BaseTask(makeUpView).execute();
            }
        }
    }

    class SaveClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // saveBitmap returns a file path, which is sent back as a file Uri in the result
            // intent before the activity closes.
            String imagePath = makeUpView.saveBitmap();
            Intent returnIntent = new Intent();
            returnIntent.setData(Uri.fromFile(new File(imagePath)));
            setResult(LIPS_RESULT_CODE, returnIntent);
            finish();
        }
    }

    /**
     * Reuses the face data Act_Beauty stored in static fields instead of detecting again. LipInit,
     * BlushInit and baseInit are called only from its onPostExecute, after the landmark lists are
     * filled.
     */
    public class FaceDetectionTask extends AsyncTask<Void, Void, Boolean> {
        MakeUpView mv;
        boolean state;

        public FaceDetectionTask(MakeUpView makeUpView, boolean state) {
            this.mv = makeUpView;
            this.state = state;
        }

        @Override
        protected void onPreExecute() {
            isFaceDetecting = true;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            try {

                // This assignment makes faceLandmarks refer to the same list object Act_Beauty
                // holds.
                faceLandmarks = Act_Beauty.faceLandmarks;
                // faceRects is flat, four ints per face in left, top, right, bottom order, as the
                // area formula reads them. rectArray.length / 4 is the face count, and an empty
                // array leaves faceRect all zeros.
                int[] rectArray = Act_Beauty.faceRects;
                int area = 0;
                faceRect = new int[4];
                // Keep the largest of the detected face rectangles
                for (int j = 0; j < rectArray.length / 4; j++) {
                    // Example: a face at (10, 20, 110, 170) gives (110 - 10) * (170 - 20) = 15000.
                    // A rectangle replaces the kept one only if its area is strictly larger, so on
                    // a tie the earlier face wins.
                    int rectArea = (rectArray[4 * j + 2] - rectArray[4 * j]) * (rectArray[4 * j + 3] - rectArray[4 * j + 1]);
                    if (rectArea > area) {
                        faceRect[0] = Math.max(0, rectArray[4 * j]);
                        faceRect[1] = Math.min(rectArray[4 * j + 1], sourceBitmap.getWidth());
                        faceRect[2] = Math.max(0, rectArray[4 * j + 2]);
                        faceRect[3] = Math.min(rectArray[4 * j + 3], sourceBitmap.getHeight());
                        area = rectArea;
                    }
                }
                mv.face = new Face(faceLandmarks, faceRect);
                // Groups are appended with addAll onto the view's lists. Lip color takes the outer
                // and inner mouth, blush the left and right slim landmarks, and foundation the
                // mouth plus both eyes.
                if (SELECTED_OPTION.equals(Act_Beauty.Options.LIPCOLOR)) {
                    mv.mouthOutLandmarks.addAll(mv.face.getOuterMouthLandmarks());
                    mv.mouthInLandmarks.addAll(mv.face.getInnerMouthLandmarks());
                } else if (SELECTED_OPTION.equals(Act_Beauty.Options.BLUSH)) {
                    mv.slimLeftLandmarks.addAll(mv.face.getLeftSlimLandmarks());
                    mv.slimRightLandmarks.addAll(mv.face.getRightSlimLandmarks());
                } else if (SELECTED_OPTION.equals(Act_Beauty.Options.FOUNDATION)) {
                    mv.mouthOutLandmarks.addAll(mv.face.getOuterMouthLandmarks());
                    mv.mouthInLandmarks.addAll(mv.face.getInnerMouthLandmarks());
                    mv.eyeRightLandmarks.addAll(mv.face.getRightEyeLandmarks());
                    mv.eyeLeftLandmarks.addAll(mv.face.getLeftEyeLandmarks());
                }
                // Grows the face rectangle: left and right by an eighth of the width, top by half
                // the height, bottom by an eighth of the height, each clamped to the bitmap. Each
                // step reads width() or height() after the previous edge moved, so order matters.
                // For (100, 200, 300, 400), left becomes 75 and top 100. Width is then 225 and
                // height 300, giving right 328 and bottom 437 on a large enough bitmap.
                mv.faceRect = mv.face.getFaceRect();
                mv.faceRect.left = Math.max(0, mv.faceRect.left - mv.faceRect.width() / 8);
                mv.faceRect.top = Math.max(0, mv.faceRect.top - mv.faceRect.height() / 2);
                mv.faceRect.right = Math.max(0, Math.min(sourceBitmap.getWidth(), mv.faceRect.right + mv.faceRect.width() / 8));
                mv.faceRect.bottom = Math.max(0, Math.min(sourceBitmap.getHeight(), mv.faceRect.bottom + mv.faceRect.height() / 8));
            } catch (Exception e) {
                // On any exception a message is shown on the UI thread and the activity finishes.
                // doInBackground still returns true, so onPostExecute runs too.
                runOnUiThread(new ToastRunnable());
            }
            return true;
        }

        class ToastRunnable implements Runnable {
            @Override
            public void run() {
                // Lip color gets a lips-specific message, while blush and foundation share the
                // face message.
                if (SELECTED_OPTION.equals(Act_Beauty.Options.LIPCOLOR)) {
                    showToast("Could not find lips...");
                } else {
                    showToast("Could not find face...");
                }
                finish();
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // isFaceDetecting is cleared just before the check, so whenever result is true the
            // effect branch runs. The isInit flags limit each effect to one init per view before
            // its first render.
            if (result) {
                isFaceDetected = true;
                isFaceDetecting = false;
                isFaceDetected = false;
                isMouthOpen = true;
                if (!isFaceDetecting) {
                    if (SELECTED_OPTION.equals(Act_Beauty.Options.LIPCOLOR)) {
                        if (!makeUpView.isInitLip) {
                            makeUpView.LipInit();
                        }
                        new LipColorAsyncTask(makeUpView).execute();
                    } else if (SELECTED_OPTION.equals(Act_Beauty.Options.BLUSH)) {
                        if (!makeUpView.isInitBlush) {
                            makeUpView.BlushInit(1);
                        }
                        new BlushAsyncTask(makeUpView).execute();
                    } else if (SELECTED_OPTION.equals(Act_Beauty.Options.FOUNDATION)) {
                        if (!makeUpView.isInitBase) {
                            makeUpView.baseInit();
                        }
                        new BaseTask(makeUpView).execute();
                    }
                }
            }
        }
    }

    /**
     * Renders lip color. It paints the lip shape into the mask canvas, blends it with the stored
     * lip pixels, then draws it onto a session canvas freshly restored from savedSessionBitmap.
     */
    public class LipColorAsyncTask extends AsyncTask<Void, Void, Void> {
        MakeUpView mv;

        public LipColorAsyncTask(MakeUpView makeUpView) {
            this.mv = makeUpView;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Does nothing until LipInit has created the outer paint and path.
            if (mv.lipOuterPaint != null && mv.lipOutPath != null) {
                mv.lipOuterPaint.setColor(BeautyHelper.colorPaletteLip[colorindex]);
                mv.progress = colorProgress;
                mv.lipCanvas.drawPath(mv.lipOutPath, mv.lipOuterPaint);
                if (isMouthOpen) {
                    mv.lipCanvas.drawPath(mv.lipInPath, mv.lipInnerPaint);
                }
                // The mask bitmap covers only the lip rectangle, so pixels are read from its
                // origin with the rectangle width as stride. A 120 by 40 rectangle, for example,
                // needs 4800 ints.
                int[] srcInt = new int[mv.lipRect.width() * mv.lipRect.height()];
                mv.lipMaskBitmap.getPixels(srcInt, 0, mv.lipRect.width(), 0, 0, mv.lipRect.width(), mv.lipRect.height());
                // colorBlendMultiply combines mv.lipPixels with the mask pixels into srcInt, which
                // is written back into the mask before compositing.
                BeautyHelper.colorBlendMultiply(mv.lipPixels, srcInt);
                mv.lipMaskBitmap.setPixels(srcInt, 0, mv.lipRect.width(), 0, 0, mv.lipRect.width(), mv.lipRect.height());

                // Restoring the session canvas from the saved bitmap first makes a new color or
                // strength replace the previous render instead of stacking on it.
                mv.sessionCanvas.drawBitmap(mv.savedSessionBitmap, 0, 0, mv.paintBtm);
                mv.lipDrawPaint.setAlpha(mv.progress * 6);
                if (mv.lipMaskBitmap != null && !mv.lipMaskBitmap.isRecycled()) {

                    mv.sessionCanvas.drawBitmap(mv.lipMaskBitmap, mv.lipRect.left, mv.lipRect.top, mv.lipDrawPaint);

                    // Zeroing the mask after it is drawn leaves it empty, so the next render
                    // paints the path again from scratch.
                    for (int m = 0; m < srcInt.length; m++) {
                        srcInt[m] = 0;
                    }
                    mv.lipMaskBitmap.setPixels(srcInt, 0, mv.lipRect.width(), 0, 0, mv.lipRect.width(), mv.lipRect.height());
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            mv.applyFilter();
            mv.invalidate();
        }
    }

    /**
     * Renders blush on the left and right rectangles in turn, each by the same mask, blend, draw
     * and clear steps used for lips but with a soft-light blend.
     */
    public class BlushAsyncTask extends AsyncTask<Void, Void, Void> {
        MakeUpView mv;

        public BlushAsyncTask(MakeUpView makeUpView) {
            this.mv = makeUpView;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(Void... params) {
            if (mv.blushDrawPaint != null) {
                mv.sessionCanvas.drawBitmap(mv.savedSessionBitmap, 0, 0, null);
                mv.progress = colorProgress;
                mv.blushDrawPaint.setAlpha(mv.progress * 6);

                int[] srcInt = new int[mv.blushLeftRect.width() * mv.blushLeftRect.height()];
                mv.blushPaint.setColor(BeautyHelper.colorPaletteBlush[colorindex]);
                mv.blushLeftCanvas.drawPath(mv.blushLeftPath, mv.blushPaint);

                // srcInt takes the saved photo's pixels under the left rectangle, so the blend
                // works against the image as it was before any blush. The result lands in
                // blushLeftPix and goes back into the left bitmap.
                mv.savedSessionBitmap.getPixels(srcInt, 0, mv.blushLeftRect.width(), mv.blushLeftRect.left, mv.blushLeftRect.top, mv.blushLeftRect.width(), mv.blushLeftRect.height());
                mv.blushLeftBitmap.getPixels(mv.blushLeftPix, 0, mv.blushLeftRect.width(), 0, 0, mv.blushLeftRect.width(), mv.blushLeftRect.height());
                BeautyHelper.colorBlendSoftLight(srcInt, mv.blushLeftPix);
                mv.blushLeftBitmap.setPixels(mv.blushLeftPix, 0, mv.blushLeftRect.width(), 0, 0, mv.blushLeftRect.width(), mv.blushLeftRect.height());
                if (mv.blushLeftBitmap != null && !mv.blushLeftBitmap.isRecycled()) {
                    mv.sessionCanvas.drawBitmap(mv.blushLeftBitmap, mv.blushLeftRect.left, mv.blushLeftRect.top, mv.blushDrawPaint);
                    for (int m = 0; m < srcInt.length; m++) {
                        srcInt[m] = 0;
                    }
                    mv.blushLeftBitmap.setPixels(srcInt, 0, mv.blushLeftRect.width(), 0, 0, mv.blushLeftRect.width(), mv.blushLeftRect.height());

                    // The right side repeats the steps with a new array sized to its own
                    // rectangle, and runs only inside the check on the left bitmap.
                    srcInt = new int[mv.blushRightRect.width() * mv.blushRightRect.height()];
                    mv.blushRightCanvas.drawPath(mv.blushRightPath, mv.blushPaint);

                    mv.savedSessionBitmap.getPixels(srcInt, 0, mv.blushRightRect.width(), mv.blushRightRect.left, mv.blushRightRect.top, mv.blushRightRect.width(), mv.blushRightRect.height());
                    mv.blushRightBitmap.getPixels(mv.blushRightPix, 0, mv.blushRightRect.width(), 0, 0, mv.blushRightRect.width(), mv.blushRightRect.height());
                    BeautyHelper.colorBlendSoftLight(srcInt, mv.blushRightPix);
                    mv.blushRightBitmap.setPixels(mv.blushRightPix, 0, mv.blushRightRect.width(), 0, 0, mv.blushRightRect.width(), mv.blushRightRect.height());

                    if (mv.blushRightBitmap != null && !mv.blushRightBitmap.isRecycled()) {
                        mv.sessionCanvas.drawBitmap(mv.blushRightBitmap, mv.blushRightRect.left, mv.blushRightRect.top, mv.blushDrawPaint);
                        for (int m = 0; m < srcInt.length; m++) {
                            srcInt[m] = 0;
                        }
                        mv.blushRightBitmap.setPixels(srcInt, 0, mv.blushRightRect.width(), 0, 0, mv.blushRightRect.width(), mv.blushRightRect.height());
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            mv.applyFilter();
            mv.invalidate();
        }
    }

    /**
     * Renders foundation over the whole expanded face rectangle. It fills an oval in the chosen
     * color, adds white marks and blurred white border paths from MakeUpView, blends the result
     * with the saved photo and draws it at progress * 10 alpha.
     */
    public class BaseTask extends AsyncTask<Void, Void, Void> {
        MakeUpView mv;

        public BaseTask(MakeUpView makeUpView) {
            this.mv = makeUpView;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(Void... params) {
            if (mv.baseDrawPaint != null && mv.border != null) {
                mv.sessionCanvas.drawBitmap(mv.savedSessionBitmap, 0, 0, null);
                mv.progress = colorProgress;
                mv.baseDrawPaint.setAlpha(mv.progress * 10);

                int[] srcInt = new int[mv.faceRect.width() * mv.faceRect.height()];
                mv.basePaint.setColor(BeautyHelper.colorPaletteBase[colorindex]);
                mv.baseCanvas.drawOval(new RectF(0, 0, mv.faceRect.width(), mv.faceRect.height()), mv.basePaint);
                Paint p = new Paint();
                p.setColor(Color.WHITE);
                mv.drawBaseMarks(mv.baseCanvas, p);
                // The blur radius scales with the face. A rectangle 225 pixels wide gives 225 / 12
                // = 18.
                p.setMaskFilter(new BlurMaskFilter(mv.faceRect.width() / 12, BlurMaskFilter.Blur.NORMAL));
                mv.baseCanvas.drawPath(mv.border, p);
                mv.baseCanvas.drawPath(mv.border1, p);
                mv.baseCanvas.drawPath(mv.border2, p);
                mv.baseCanvas.drawPath(mv.border3, p);

                // The read area is faceRect as expanded and clamped by FaceDetectionTask, taken
                // from the saved photo.
                mv.savedSessionBitmap.getPixels(srcInt, 0, mv.faceRect.width(), mv.faceRect.left, mv.faceRect.top, mv.faceRect.width(), mv.faceRect.height());
                mv.baseBitmap.getPixels(mv.basePix, 0, mv.faceRect.width(), 0, 0, mv.faceRect.width(), mv.faceRect.height());
                // The last argument is 2 for the first palette entry and 1 for every other.
                BeautyHelper.colorBlendBase(srcInt, mv.basePix, mv.faceRect.width(), mv.faceRect.height(), colorindex == 0 ? 2 : 1);
                mv.baseBitmap.setPixels(mv.basePix, 0, mv.faceRect.width(), 0, 0, mv.faceRect.width(), mv.faceRect.height());

                if (mv.baseBitmap != null && !mv.baseBitmap.isRecycled()) {
                    mv.sessionCanvas.drawBitmap(mv.baseBitmap, mv.faceRect.left, mv.faceRect.top, mv.baseDrawPaint);
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            mv.applyFilter();
            mv.invalidate();
        }
    }

    /**
     * Cancels the toast held in the static field first, so a new message replaces the previous one
     * instead of waiting behind it.
     */
    private void showToast(String message) {
        if (toast != null) {
            toast.cancel();
        }

        toast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG);
        toast.show();
    }


    /**
     * Builds the side drawer. It records the screen size in Global, where Ads_Dialog later reads
     * Screenwidth, and hands the drawer layout to the helper before looking up its views. It
     * routes each entry's container, icon and label to this activity's onClick.
     */
    private void MyAdsCustomeMenuBar() {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        Global.Screenwidth = size.x;
        Global.Screenheight = size.y;
        mNav = new NavigationDrawerHelper(this);
        mNav.setLeftBehindContentView(R.layout.k7531_39);
        Img_menu = (ImageView) findViewById(R.id.Img_menu);
        Img_menu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                mNav.toggleLeftDrawer();
            }
        });


        lin_rateapp = (LinearLayout) findViewById(R.id.lin_rateapp);
        lin_shareapp = (LinearLayout) findViewById(R.id.lin_shareapp);
        lin_moreapp = (LinearLayout) findViewById(R.id.lin_moreapp);
        lin_pp = (LinearLayout) findViewById(R.id.lin_pp);
        view_linepp = findViewById(R.id.view_linepp);

        lin_1 = (LinearLayout) findViewById(R.id.lin_1);
        lin_2 = (LinearLayout) findViewById(R.id.lin_2);
        lin_3 = (LinearLayout) findViewById(R.id.lin_3);
        lin_4 = (LinearLayout) findViewById(R.id.lin_4);
        lin_5 = (LinearLayout) findViewById(R.id.lin_5);
        lin_6 = (LinearLayout) findViewById(R.id.lin_6);


        img_rateapp = (ImageView) findViewById(R.id.img_rateapp);
        img_moreapp = (ImageView) findViewById(R.id.img_moreapp);
        img_pp = (ImageView) findViewById(R.id.img_pp);
        img_shareapp = (ImageView) findViewById(R.id.img_shareapp);

        img_1 = (ImageView) findViewById(R.id.img_1);
        img_2 = (ImageView) findViewById(R.id.img_2);
        img_3 = (ImageView) findViewById(R.id.img_3);
        img_4 = (ImageView) findViewById(R.id.img_4);
        img_5 = (ImageView) findViewById(R.id.img_5);
        img_6 = (ImageView) findViewById(R.id.img_6);

        // Promo slot i shows Global.APP_ICON_i and APP_TITLE_i; onClick passes the same slot's
        // title, description, package, banner and icon to Ads_Dialog.
        img_1.setImageResource(Global.APP_ICON_1);
        img_2.setImageResource(Global.APP_ICON_2);
        img_3.setImageResource(Global.APP_ICON_3);
        img_4.setImageResource(Global.APP_ICON_4);
        img_5.setImageResource(Global.APP_ICON_5);
        img_6.setImageResource(Global.APP_ICON_6);


        txt_moreapp = (TextView) findViewById(R.id.txt_moreapp);
        txt_pp = (TextView) findViewById(R.id.txt_pp);
        txt_shareapp = (TextView) findViewById(R.id.txt_shareapp);
        txt_rateapp = (TextView) findViewById(R.id.txt_rateapp);

        txt_1 = (TextView) findViewById(R.id.txt_1);
        txt_2 = (TextView) findViewById(R.id.txt_2);
        txt_3 = (TextView) findViewById(R.id.txt_3);
        txt_4 = (TextView) findViewById(R.id.txt_4);
        txt_5 = (TextView) findViewById(R.id.txt_5);
        txt_6 = (TextView) findViewById(R.id.txt_6);

        txtacoutname = (TextView) findViewById(R.id.txtacoutname);
        txtacoutname.setText(Global.AcountName);


        txt_1.setText(Global.APP_TITLE_1);
        txt_2.setText(Global.APP_TITLE_2);
        txt_3.setText(Global.APP_TITLE_3);
        txt_4.setText(Global.APP_TITLE_4);
        txt_5.setText(Global.APP_TITLE_5);
        txt_6.setText(Global.APP_TITLE_6);


        lin_shareapp.setOnClickListener(this);
        lin_rateapp.setOnClickListener(this);
        lin_moreapp.setOnClickListener(this);
        lin_pp.setOnClickListener(this);

        lin_1.setOnClickListener(this);
        lin_2.setOnClickListener(this);
        lin_3.setOnClickListener(this);
        lin_4.setOnClickListener(this);
        lin_5.setOnClickListener(this);
        lin_6.setOnClickListener(this);


        img_rateapp.setOnClickListener(this);
        img_moreapp.setOnClickListener(this);
        img_pp.setOnClickListener(this);
        img_shareapp.setOnClickListener(this);

        img_1.setOnClickListener(this);
        img_2.setOnClickListener(this);
        img_3.setOnClickListener(this);
        img_4.setOnClickListener(this);
        img_5.setOnClickListener(this);
        img_6.setOnClickListener(this);


        txt_moreapp.setOnClickListener(this);
        txt_pp.setOnClickListener(this);
        txt_shareapp.setOnClickListener(this);
        txt_rateapp.setOnClickListener(this);

        txt_1.setOnClickListener(this);
        txt_2.setOnClickListener(this);
        txt_3.setOnClickListener(this);
        txt_4.setOnClickListener(this);
        txt_5.setOnClickListener(this);
        txt_6.setOnClickListener(this);


        view_linepp.setVisibility(View.VISIBLE);
        lin_pp.setVisibility(View.VISIBLE);



    }

    @Override
    public void onClick(View v) {


        // Each drawer entry matches any of its three ids: container, icon or label. Rate, more
        // apps and share close the drawer first. Exceptions from startActivity, such as no app
        // handling a market link, are caught.
        if (v.getId() == R.id.lin_rateapp || v.getId() == R.id.img_rateapp || v.getId() == R.id.txt_rateapp) {


            mNav.toggleLeftDrawer();

            try {

                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
            } catch (Exception e) {
            }

        } else if (v.getId() == R.id.lin_moreapp || v.getId() == R.id.img_moreapp || v.getId() == R.id.txt_moreapp) {


            mNav.toggleLeftDrawer();

            try {


                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Global.MoreApps)));
            } catch (Exception e) {
            }

        } else if (v.getId() == R.id.lin_shareapp || v.getId() == R.id.img_shareapp || v.getId() == R.id.txt_shareapp) {


            mNav.toggleLeftDrawer();
            try {

                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setType("text/plain");

                // The shared text is the app name plus a store link built from this package's
                // name.
                intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_name) + ":-\nCreate your cool photo with this awesome app. Please download via below link. \n" + "https://play.google.com/store/apps/details?id=" + getPackageName());
                startActivity(intent);

            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), "Error , Please try Again", Toast.LENGTH_SHORT).show();
            }


        }

        else if (v.getId() == R.id.lin_1 || v.getId() == R.id.img_1 || v.getId() == R.id.txt_1) {

            // Every promo slot passes true, so the drawer closes before the dialog opens.
            Ads_Dialog(Global.APP_TITLE_1,Global.APP_DISCREAPTION_1,Global.APP_PACKAGENAME_1,Global.APP_BANNER_1,Global.APP_ICON_1,true);

        }
        else if (v.getId() == R.id.lin_2 || v.getId() == R.id.img_2 || v.getId() == R.id.txt_2) {

            Ads_Dialog(Global.APP_TITLE_2,Global.APP_DISCREAPTION_2,Global.APP_PACKAGENAME_2,Global.APP_BANNER_2,Global.APP_ICON_2,true);


        }
        else if (v.getId() == R.id.lin_3 || v.getId() == R.id.img_3 || v.getId() == R.id.txt_3) {

            Ads_Dialog(Global.APP_TITLE_3,Global.APP_DISCREAPTION_3,Global.APP_PACKAGENAME_3,Global.APP_BANNER_3,Global.APP_ICON_3,true);

        }
        else if (v.getId() == R.id.lin_4 || v.getId() == R.id.img_4 || v.getId() == R.id.txt_4) {

            Ads_Dialog(Global.APP_TITLE_4,Global.APP_DISCREAPTION_4,Global.APP_PACKAGENAME_4,Global.APP_BANNER_4,Global.APP_ICON_4,true);

        }
        else if (v.getId() == R.id.lin_5 || v.getId() == R.id.img_5 || v.getId() == R.id.txt_5) {


            Ads_Dialog(Global.APP_TITLE_5,Global.APP_DISCREAPTION_5,Global.APP_PACKAGENAME_5,Global.APP_BANNER_5,Global.APP_ICON_5,true);


        }
        else if (v.getId() == R.id.lin_6 || v.getId() == R.id.img_6 || v.getId() == R.id.txt_6) {


            Ads_Dialog(Global.APP_TITLE_6,Global.APP_DISCREAPTION_6,Global.APP_PACKAGENAME_6,Global.APP_BANNER_6,Global.APP_ICON_6,true);


        }

        else if (v.getId() == R.id.lin_pp || v.getId() == R.id.img_pp || v.getId() == R.id.txt_pp) {

            // Act_PrivacyPolicy opens only while a network is connected; otherwise a toast is shown.
            if (Global.isNetworkConnected(getApplicationContext())) {

                mNav.toggleLeftDrawer();

                startActivity(new Intent(this, Act_PrivacyPolicy.class));
            } else {
                Toast.makeText(getApplicationContext(), "Please check your internet connection !!!", Toast.LENGTH_SHORT).show();
            }
        }


    }

    /**
     * Shows a full-screen promotion for another app. The main block's height is set to the screen
     * width and the banner's to 55% of it, so a 1080-pixel-wide screen gives a 594-pixel banner.
     * Global.Screenwidth must already be set by MyAdsCustomeMenuBar.
     */
    private void Ads_Dialog(final String Title, String Discreaption, final String Packege, final int Banner, final int Icon, Boolean CloseDrawer) {


        if (CloseDrawer) {
            mNav.toggleLeftDrawer();
        }

        final Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        dialog.setContentView(R.layout.k7531_37);
        dialog.setCancelable(true);
        dialog.show();


        RelativeLayout main = (RelativeLayout) dialog.findViewById(R.id.main);
        LinearLayout lintop = (LinearLayout) dialog.findViewById(R.id.lintop);
        LinearLayout linbottom = (LinearLayout) dialog.findViewById(R.id.linbottom);
        Button btninstall = (Button) dialog.findViewById(R.id.btninstall);

        main.getLayoutParams().height = Global.Screenwidth;

        ImageView imgbanner = (ImageView) dialog.findViewById(R.id.imgbanner);
        ImageView icons = (ImageView) dialog.findViewById(R.id.icons);


        TextView txt_appname = (TextView) dialog.findViewById(R.id.txt_appname);
        TextView txt_dis = (TextView) dialog.findViewById(R.id.txt_dis);

        imgbanner.setImageResource(Banner);
        icons.setImageResource(Icon);

        txt_appname.setText(Title);
        txt_dis.setText(Discreaption);


        imgbanner.getLayoutParams().height = Global.Screenwidth * 55 / 100;


        // Tapping the top or bottom area only closes the dialog. The install button closes it and
        // then opens the store page for Packege, ignoring any exception from startActivity.
        linbottom.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        lintop.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        btninstall.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();


                try {


                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + Packege)));
                } catch (Exception e) {
                }

            }
        });


    }

}
