package com.evvemex.beauty.makeup;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.auto.face.makeup.Salon.body.shape.photo.editor.beauty.makeover.camera.makeupplus.R;
import com.evvemex.supportedclass.Face;
import com.evvemex.supportedclass.Global;
import com.evvemex.supportedclass.MakeUpView;
import com.evvemex.supportedclass.ResizeImage;

import java.io.File;

/**
 * Shared screen of the whiten, DSLR blur and eye editors. It shows the "imagePath" picture in a
 * MakeUpView on the act_beauty_lips layout (without palette or drawer), reads the face Act_Beauty
 * detected, and renders the editor's effect at the seek bar strength. Save returns the file URI
 * with the editor's result code; Back returns without a result.
 */
public abstract class Act_Beauty_Editor extends Activity implements View.OnTouchListener {
    /**
     * The seek bar runs from 0 to MAX_PROGRESS and starts at 15, as in Act_Beauty_Lip.
     */
    int colorProgress = 15, MAX_PROGRESS = 25;
    Bitmap sourceBitmap;
    public MakeUpView makeUpView;

    /** The result code Act_Beauty matches (500, 400 or 100). */
    abstract int getResultCode();

    abstract String getTitleText();

    /**
     * Writes the effect into dst, which starts as a copy of the w x h pixels src. strength runs
     * from 0 (no change) to 1.
     */
    abstract void applyEffect(int[] src, int[] dst, int w, int h, float strength);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        sourceBitmap = new ResizeImage().getScaledBitamp(getIntent().getStringExtra("imagePath"), displaymetrics.widthPixels);
        makeUpView = new MakeUpView(this, sourceBitmap);

        setContentView(R.layout.act_beauty_lips);

        TextView titleText = (TextView) findViewById(R.id.beautyLipTxtHeader);
        titleText.setTypeface(Typeface.createFromAsset(getAssets(), Global.FONT_STYLE));
        titleText.setText(getTitleText());
        // These editors have no palette and no drawer.
        findViewById(R.id.beautyLipRecycleView).setVisibility(View.GONE);
        findViewById(R.id.Img_menu).setVisibility(View.GONE);
        findViewById(R.id.beautyLipTxtMenu).setVisibility(View.GONE);

        findViewById(R.id.beautyLipCompare).setOnTouchListener(this);

        SeekBar sb = (SeekBar) findViewById(R.id.beautyLipSeekbar);
        sb.setMax(MAX_PROGRESS);
        sb.setProgress(colorProgress);
        sb.setOnSeekBarChangeListener(new SeekListener());

        findViewById(R.id.beautyLipLinHeader).setOnClickListener(new SaveClickListener());

        ((LinearLayout) findViewById(R.id.beautyLipLinBitmap)).addView(makeUpView);

        // The landmarks and rect were stored by Act_Beauty's detection. A getter that throws
        // (fewer than 68 landmarks) means there is no face to edit.
        try {
            makeUpView.face = new Face(Act_Beauty.faceLandmarks, Act_Beauty.faceRects);
            makeUpView.eyeLeftLandmarks.addAll(makeUpView.face.getLeftEyeLandmarks());
            makeUpView.eyeRightLandmarks.addAll(makeUpView.face.getRightEyeLandmarks());
            makeUpView.mouthOutLandmarks.addAll(makeUpView.face.getOuterMouthLandmarks());
            makeUpView.faceRect = makeUpView.face.getFaceRect();
        } catch (Exception e) {
            makeUpView.face = null;
        }
        if (makeUpView.face == null) {
            Toast.makeText(getApplicationContext(), "Could not find face...", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        render();
    }

    /**
     * Rebuilds the session from the untouched baseline with the effect at the current strength, so
     * a new strength replaces the last one instead of stacking.
     */
    void render() {
        Bitmap saved = makeUpView.savedSessionBitmap;
        int w = saved.getWidth(), h = saved.getHeight();
        int[] src = new int[w * h];
        saved.getPixels(src, 0, w, 0, 0, w, h);
        int[] dst = src.clone();
        applyEffect(src, dst, w, h, colorProgress / (float) MAX_PROGRESS);

        // The result covers the whole session and paintBtm copies it (SRC), replacing the session.
        Bitmap layer = Bitmap.createBitmap(dst, w, h, Bitmap.Config.ARGB_8888);
        makeUpView.sessionCanvas.drawBitmap(layer, 0, 0, makeUpView.paintBtm);
        layer.recycle();
        makeUpView.applyFilter();
        makeUpView.invalidate();
    }

    /**
     * The face box widened to take in the forehead and cheeks, as the oval the effects work in.
     */
    RectF faceOval() {
        float fw = makeUpView.faceRect.width(), fh = makeUpView.faceRect.height();
        return new RectF(makeUpView.faceRect.left - fw / 8, makeUpView.faceRect.top - fh / 3,
                makeUpView.faceRect.right + fw / 8, makeUpView.faceRect.bottom + fh / 8);
    }

    /**
     * 1 inside 75% of the oval, easing to 0 at its edge, so the effect has a soft border.
     */
    static float ovalWeight(RectF oval, int x, int y) {
        float dx = (x + 0.5f - oval.centerX()) / (oval.width() / 2);
        float dy = (y + 0.5f - oval.centerY()) / (oval.height() / 2);
        float d = (float) Math.sqrt(dx * dx + dy * dy);
        if (d >= 1f) {
            return 0f;
        }
        if (d <= 0.75f) {
            return 1f;
        }
        float t = (1f - d) / 0.25f;
        return t * t * (3 - 2 * t);
    }

    // Shows the original image while the compare button is held down
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                makeUpView.filterCanvas.drawBitmap(sourceBitmap, 0, 0, null);
                makeUpView.invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                makeUpView.filterCanvas.drawBitmap(makeUpView.sessionBitmap, 0, 0, null);
                makeUpView.invalidate();
                break;
        }
        return true;
    }

    /**
     * Progress is only stored while dragging; one render runs when the drag stops.
     */
    class SeekListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            colorProgress = progress;
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            render();
        }
    }

    /**
     * Saves the session image and hands its file URI back to Act_Beauty.
     */
    class SaveClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            String imagePath = makeUpView.saveBitmap();
            Intent returnIntent = new Intent();
            returnIntent.setData(Uri.fromFile(new File(imagePath)));
            setResult(getResultCode(), returnIntent);
            finish();
        }
    }
}
