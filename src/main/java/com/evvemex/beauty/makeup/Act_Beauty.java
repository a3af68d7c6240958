/*
 * Shows a photo scaled to the screen width, runs face landmark detection on it in the background,
 * and lets the user pick one of several beauty tools. Each tool opens a child activity with the
 * current image path through startActivityForResult, and a returned image replaces the displayed
 * bitmap and the path handed to the next tool. The detection results go into static fields that
 * are reset in each onCreate and cleared on back. A side drawer with share, rate, privacy and six
 * promoted-app entries is built separately, and a single onClick serves both the tool buttons and
 * the drawer entries. Back deletes the temporary folder and returns to Act_Option, while the
 * header's done button hands the current path to Act_Filters_SavePic.
 */
package com.evvemex.beauty.makeup;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.auto.face.makeup.Salon.body.shape.photo.editor.beauty.makeover.camera.makeupplus.R;
import com.evvemex.camera.Act_Filters_SavePic;
import com.evvemex.supportedclass.Face;
import com.evvemex.supportedclass.Global;
import com.evvemex.supportedclass.Landmark;
import com.evvemex.supportedclass.ResizeImage;
import com.tzutalin.dlib.FaceLandmark;
import com.tzutalin.dlib.PeopleDet;
import com.tzutalin.dlib.VisionDetRet;

import dmax.dialog.SpotsDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Listens to its own tool rows and drawer views, so every click except the header's goes through
 * onClick below.
 */
public class Act_Beauty extends Activity implements View.OnClickListener {

    /**
     * One Landmark per detected point, indexed by its position in the detector's list. Static, so
     * the values outlive this instance and can be read without a reference to it.
     */
    public static List<Landmark> faceLandmarks;
    /**
     * Left, top, right and bottom of the face box, as whole pixels in the coordinates of the
     * displayed bitmap.
     */
    public static int[] faceRects;
    /**
     * Holds the same four edges as faceRects, written in the same loop iteration.
     */
    public static Rect rect;
    public static final String name = "i10";

    private ImageView editorImageview;
    private LinearLayout editor_done, layoutEyes, layoutLips, layoutBlemish, layoutBlush, layoutBlur, layoutWhitten, layoutFoundation;
    private ImageView imgBlemish, imgEye, imgLips, imgBlush, imgBlur, imgWhitten, imgFoundation;
    private TextView txtBlemish, txtEye, txtLips, txtBlush, txtBlur, txtEditor, txtWhitten, txtFoundation;
    private Context context;
    public int currentapiVersion;
    /**
     * The two colours mark which tool is selected: the chosen icon and label get activeColor and
     * the other six get deactiveColor. height is the display height in pixels.
     */
    private int activeColor, deactiveColor, height;
    /**
     * Static so that showToast can cancel whatever toast is still on screen before showing a new
     * one.
     */
    private static Toast toast;
    /**
     * The bitmap currently on screen. It is recycled before each replacement and on back, so it
     * must not be drawn after those points.
     */
    private Bitmap originalBmp;
    /**
     * Starts as the intent extra, is replaced in onCreate by the saved scaled copy, and is
     * replaced again by the path of each returned image. Every tool receives the current value.
     */
    private String imagePath;
    private Rect faceRect;
    /**
     * Used as request codes when starting tools and compared against resultCode when they return.
     * Blush, lips and foundation all share LIPS_RESULT_CODE.
     */
    private int BLEMISH_RESULT_CODE = 300, LIPS_RESULT_CODE = 200, EYE_RESULT_CODE = 100, BLUR_RESULT_CODE = 400,
            WHITTEN_RESULT_CODE = 500;

    /**
     * Set by the detection task to the model file's path inside the app's internal files
     * directory.
     */
    String datFilePath;
    public Uri imageuri = null;
    /**
     * These four lists are replaced with the lists that Face derives once detection finishes.
     */
    private List<Landmark> leftEyeLandmarks = new ArrayList<Landmark>();
    private List<Landmark> rightEyeLandmarks = new ArrayList<Landmark>();
    private List<Landmark> leftSlimLandmarks = new ArrayList<Landmark>();
    private List<Landmark> rightSlimLandmarks = new ArrayList<Landmark>();
    ScanFile scanFile;


    private ImageView Img_menu,img_rateapp,img_moreapp,img_pp,img_shareapp,img_1,img_2,img_3,img_4,img_5,img_6;
    private TextView txt_moreapp,txt_pp,txt_shareapp,txt_rateapp,txt_1,txt_2,txt_3,txt_4,txt_5,txt_6,txtacoutname;
    private LinearLayout lin_rateapp,lin_shareapp,lin_moreapp,lin_pp,lin_1,lin_2,lin_3,lin_4,lin_5,lin_6;
    private View view_linepp;
    /**
     * Created in MyAdsCustomeMenuBar. The drawer branches of onClick and Ads_Dialog toggle it.
     */
    private NavigationDrawerHelper mNav;

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        // requestWindowFeature must run before any content is set, so it comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(saveInstanceState);
        setContentView(R.layout.act_beauty);
        context = this;
        // Fresh static containers on each creation, so landmarks from an earlier visit are not
        // mixed into this one.
        faceLandmarks = new ArrayList<>();
        faceRects = new int[4];
        rect = new Rect();
        scanFile = new ScanFile(context);
        final DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        height = dm.heightPixels;
        currentapiVersion = Build.VERSION.SDK_INT;
        ResizeImage resize = new ResizeImage();
        imagePath = getIntent().getStringExtra("imagePath");
        // Decodes the picked file scaled against the display width, which keeps the working bitmap
        // close to screen size.
        originalBmp = resize.getScaledBitamp(imagePath, dm.widthPixels);
        // Saves the scaled copy into the temporary folder and works from that path from here on,
        // so deleting the folder on back removes it.
        imagePath = resize.saveBitmap(context, Global.TEMP_FOLDER_NAME, originalBmp);
        editorImageview = (ImageView) findViewById(R.id.beautyBitmap);
        editor_done = (LinearLayout) findViewById(R.id.beautylinHeader);
        editorImageview.setImageBitmap(originalBmp);
        // Binds the seven tool icons and labels that the active* methods recolour.
        init();
        layoutBlemish = (LinearLayout) findViewById(R.id.beautyLinBlemish);
        layoutLips = (LinearLayout) findViewById(R.id.beautyLinLipsColor);
        layoutEyes = (LinearLayout) findViewById(R.id.beautyLinEye);
        layoutBlush = (LinearLayout) findViewById(R.id.beautyLinBlush);
        layoutWhitten = (LinearLayout) findViewById(R.id.beautyLinWhite);
        layoutBlur = (LinearLayout) findViewById(R.id.beautyLinDSLR);
        layoutFoundation = (LinearLayout) findViewById(R.id.beautyLinFoundation);
        layoutBlemish.setOnClickListener(this);
        layoutLips.setOnClickListener(this);
        layoutEyes.setOnClickListener(this);
        layoutBlush.setOnClickListener(this);
        layoutWhitten.setOnClickListener(this);
        layoutBlur.setOnClickListener(this);
        layoutFoundation.setOnClickListener(this);
        // Started only after originalBmp has been set, because the background work reads that
        // bitmap.
        new FaceDetectTask().execute();
        editor_done.setOnClickListener(new EditorDoneListener());

        // Any failure while building the drawer is swallowed, and the editing tools are still
        // wired.
        try {
            MyAdsCustomeMenuBar();
        }catch (Exception s){}

    }

    /**
     * Passes the current imagePath to the save screen and finishes this activity, so back from
     * there does not return here.
     */
    class EditorDoneListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Intent i = new Intent(Act_Beauty.this, Act_Filters_SavePic.class);
            i.putExtra("imagePath", imagePath);
            startActivity(i);
            finish();
        }
    }

    /**
     * Cancelling first makes a new message replace the one on screen instead of waiting in the
     * queue behind it.
     */
    private void showToast(String message) {
        if (toast != null)
            toast.cancel();
        toast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Sent to Act_Beauty_Lip under the "isBlushChecked" key to select a mode. Enums are
     * Serializable, so putExtra accepts them directly.
     */
    public enum Options {
        LIPCOLOR,
        BLUSH,
        FOUNDATION
    }

    private void init() {
        // One typeface is loaded from the assets and applied to every label.
        Typeface typeface = Typeface.createFromAsset(getAssets(), Global.FONT_STYLE);
        activeColor = getResources().getColor(R.color.btn_do_not_touch_color);
        deactiveColor = getResources().getColor(R.color.btn_touch_color);

        imgBlemish = (ImageView) findViewById(R.id.beautyImgBlemish);
        imgEye = (ImageView) findViewById(R.id.beautyImgEye);
        imgLips = (ImageView) findViewById(R.id.beautyImgLipsColor);
        imgBlush = (ImageView) findViewById(R.id.beautyImgBlush);
        imgBlur = (ImageView) findViewById(R.id.beautyImgDSLR);
        imgWhitten = (ImageView) findViewById(R.id.beautyImgWhite);
        imgFoundation = (ImageView) findViewById(R.id.beautyImgFoundation);

        txtBlemish = (TextView) findViewById(R.id.beautyTxtBlemish);
        txtBlemish.setTypeface(typeface);
        txtEye = (TextView) findViewById(R.id.beautyTxtEye);
        txtEye.setTypeface(typeface);
        txtLips = (TextView) findViewById(R.id.beautyTxtLips);
        txtLips.setTypeface(typeface);
        txtBlush = (TextView) findViewById(R.id.beautyTxtBlush);
        txtBlush.setTypeface(typeface);
        txtBlur = (TextView) findViewById(R.id.beautyTxtDSLR);
        txtBlur.setTypeface(typeface);
        txtWhitten = (TextView) findViewById(R.id.beautyTxtWhite);
        txtWhitten.setTypeface(typeface);
        txtEditor = (TextView) findViewById(R.id.beautyTxtHeader);
        txtEditor.setTypeface(typeface);
        txtFoundation = (TextView) findViewById(R.id.beautyTxtFoundation);
        txtFoundation.setTypeface(typeface);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * A resultCode equal to one of the five constants triggers reloading the image from the
     * returned Uri. A resultCode of 0, which is Activity.RESULT_CANCELED, only re-sets the current
     * bitmap.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == BLEMISH_RESULT_CODE || resultCode == BLUR_RESULT_CODE || resultCode == LIPS_RESULT_CODE
                || resultCode == EYE_RESULT_CODE || resultCode == WHITTEN_RESULT_CODE) {
            // The old bitmap is freed before decoding the new one, so two full images are not held
            // at once.
            if (originalBmp != null && !originalBmp.isRecycled()) {
                originalBmp.recycle();
                originalBmp = null;
                System.gc();
            }
            // If the returned intent carries no Uri or decoding fails, this is null and the view
            // shows nothing.
            originalBmp = GetImageImageRemaker(data, resultCode, requestCode);
            editorImageview.setImageBitmap(originalBmp);
        }

        if (resultCode == 0) {
            editorImageview.setImageBitmap(originalBmp);
        }
    }

    /**
     * Clears the landmarks, frees the bitmap, deletes the temporary folder along with its gallery
     * entries, and opens Act_Option. Everything runs in one try, so an exception at any step skips
     * the steps after it, including the navigation.
     */
    @Override
    public void onBackPressed() {

        try {
            faceLandmarks.clear();
            if (originalBmp != null && !originalBmp.isRecycled()) {
                originalBmp.recycle();
                originalBmp = null;
                System.gc();
            }

            File file = new File(Global.TEMP_FOLDER_NAME);
            if (file.exists())
                DeleteRecursive(file);

            Intent intent = new Intent(Act_Beauty.this, Act_Option.class);
            startActivity(intent);
            finish();

        } catch (Exception r) {
        }
    }

    /**
     * Depth first: each child is deleted and then its gallery row is removed, and the directory is
     * deleted last because File.delete fails on a directory that still has entries. The null check
     * covers listFiles returning null for a directory that cannot be read.
     */
    void DeleteRecursive(File fileOrDirectory) {
        // Refreshed here because deleteFromGallery passes this value to the gallery rescan.
        currentapiVersion = android.os.Build.VERSION.SDK_INT;
        if (fileOrDirectory.isDirectory() && fileOrDirectory.listFiles() != null) {
            for (File child : fileOrDirectory.listFiles()) {
                DeleteRecursive(child);
                deleteFromGallery(child.getPath());
            }
        }
        fileOrDirectory.delete();
    }

    /**
     * Looks up the MediaStore image row whose DATA column equals the path. If a row exists it is
     * deleted through the provider; otherwise the file is deleted directly and the gallery is
     * asked to rescan that path.
     */
    private void deleteFromGallery(String path) {
        String[] projection = {MediaStore.Images.Media._ID};
        String[] selectionArgs = {path};
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver resolver = getContentResolver();
        Cursor c = resolver
                .query(uri, projection, MediaStore.Images.Media.DATA + " = ?",
                        selectionArgs, null);

        if (c.moveToFirst()) {
            // We found the ID. Deleting the item via the content provider will
            // also remove the file
            long id = c.getLong(c
                    .getColumnIndexOrThrow(MediaStore.Images.Media._ID));
            Uri deleteUri = ContentUris.withAppendedId(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
            resolver.delete(deleteUri, null, null);
        } else {
            // File not found in media store DB, but the file still exists on
            // disk. Must delete that file.
            new File(path).delete();
            // For a child that DeleteRecursive has already removed, the delete above does nothing
            // and only this rescan has an effect.
            new ScanFile().refreshGallery(Act_Beauty.this, path, currentapiVersion);
        }
        c.close();
    }

    /**
     * Decodes the full image behind the returned intent's Uri and remembers that Uri and its path,
     * so the next tool starts from the edited result. A null intent throws inside the try and
     * comes back as null.
     */
    private Bitmap GetImageImageRemaker(Intent data, int result, int requestCode) {
        try {
            Uri selectedImage = data.getData();
            if (selectedImage != null) {
                Bitmap bit = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImage);
                imageuri = selectedImage;
                // Uri.getPath gives the path part of the Uri, which is then handed to the tools as
                // a file path.
                imagePath = selectedImage.getPath().toString();
                return bit;
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Each active* method gives one of the seven tools activeColor on both its icon and its label
     * and gives deactiveColor to all the others. This one selects whitening.
     */
    private void activeWhitten() {
        imgBlemish.setColorFilter(deactiveColor);
        imgLips.setColorFilter(deactiveColor);
        imgBlush.setColorFilter(deactiveColor);
        imgBlur.setColorFilter(deactiveColor);
        imgFoundation.setColorFilter(deactiveColor);
        imgWhitten.setColorFilter(activeColor);
        imgEye.setColorFilter(deactiveColor);

        txtBlemish.setTextColor(deactiveColor);
        txtLips.setTextColor(deactiveColor);
        txtEye.setTextColor(deactiveColor);
        txtBlush.setTextColor(deactiveColor);
        txtBlur.setTextColor(deactiveColor);
        txtFoundation.setTextColor(deactiveColor);
        txtWhitten.setTextColor(activeColor);
    }

    /**
     * Selects the blur tool.
     */
    private void activeBlur() {
        imgBlemish.setColorFilter(deactiveColor);
        imgLips.setColorFilter(deactiveColor);
        imgBlush.setColorFilter(deactiveColor);
        imgBlur.setColorFilter(activeColor);
        imgFoundation.setColorFilter(deactiveColor);
        imgWhitten.setColorFilter(deactiveColor);
        imgEye.setColorFilter(deactiveColor);

        txtBlemish.setTextColor(deactiveColor);
        txtLips.setTextColor(deactiveColor);
        txtEye.setTextColor(deactiveColor);
        txtBlush.setTextColor(deactiveColor);
        txtBlur.setTextColor(activeColor);
        txtFoundation.setTextColor(deactiveColor);
        txtWhitten.setTextColor(deactiveColor);

    }

    /**
     * Selects the eye tool.
     */
    private void activeEyes() {
        imgBlemish.setColorFilter(deactiveColor);
        imgLips.setColorFilter(deactiveColor);
        imgBlush.setColorFilter(deactiveColor);
        imgBlur.setColorFilter(deactiveColor);
        imgFoundation.setColorFilter(deactiveColor);
        imgWhitten.setColorFilter(deactiveColor);
        imgEye.setColorFilter(activeColor);

        txtBlemish.setTextColor(deactiveColor);
        txtLips.setTextColor(deactiveColor);
        txtEye.setTextColor(activeColor);
        txtBlush.setTextColor(deactiveColor);
        txtBlur.setTextColor(deactiveColor);
        txtFoundation.setTextColor(deactiveColor);
        txtWhitten.setTextColor(deactiveColor);
    }

    /**
     * Selects the blush tool.
     */
    private void activeBlush() {
        imgBlemish.setColorFilter(deactiveColor);
        imgLips.setColorFilter(deactiveColor);
        imgBlush.setColorFilter(activeColor);
        imgBlur.setColorFilter(deactiveColor);
        imgFoundation.setColorFilter(deactiveColor);
        imgWhitten.setColorFilter(deactiveColor);
        imgEye.setColorFilter(deactiveColor);

        txtBlemish.setTextColor(deactiveColor);
        txtLips.setTextColor(deactiveColor);
        txtEye.setTextColor(deactiveColor);
        txtBlush.setTextColor(activeColor);
        txtBlur.setTextColor(deactiveColor);
        txtFoundation.setTextColor(deactiveColor);
        txtWhitten.setTextColor(deactiveColor);
    }

    /**
     * Selects the lip tool.
     */
    private void activeLips() {
        imgBlemish.setColorFilter(deactiveColor);
        imgLips.setColorFilter(activeColor);
        imgBlush.setColorFilter(deactiveColor);
        imgBlur.setColorFilter(deactiveColor);
        imgFoundation.setColorFilter(deactiveColor);
        imgWhitten.setColorFilter(deactiveColor);
        imgEye.setColorFilter(deactiveColor);

        txtBlemish.setTextColor(deactiveColor);
        txtLips.setTextColor(activeColor);
        txtEye.setTextColor(deactiveColor);
        txtBlush.setTextColor(deactiveColor);
        txtBlur.setTextColor(deactiveColor);
        txtFoundation.setTextColor(deactiveColor);
        txtWhitten.setTextColor(deactiveColor);
    }

    /**
     * Selects the blemish tool.
     */
    private void activeBlemish() {
        imgBlemish.setColorFilter(activeColor);
        imgLips.setColorFilter(deactiveColor);
        imgBlush.setColorFilter(deactiveColor);
        imgBlur.setColorFilter(deactiveColor);
        imgFoundation.setColorFilter(deactiveColor);
        imgWhitten.setColorFilter(deactiveColor);
        imgEye.setColorFilter(deactiveColor);

        txtBlemish.setTextColor(activeColor);
        txtLips.setTextColor(deactiveColor);
        txtEye.setTextColor(deactiveColor);
        txtBlush.setTextColor(deactiveColor);
        txtBlur.setTextColor(deactiveColor);
        txtFoundation.setTextColor(deactiveColor);
        txtWhitten.setTextColor(deactiveColor);
    }

    /**
     * Selects the foundation tool.
     */
    private void activeFoundation() {
        imgBlemish.setColorFilter(deactiveColor);
        imgLips.setColorFilter(deactiveColor);
        imgBlush.setColorFilter(deactiveColor);
        imgBlur.setColorFilter(deactiveColor);
        imgFoundation.setColorFilter(activeColor);
        imgWhitten.setColorFilter(deactiveColor);
        imgEye.setColorFilter(deactiveColor);

        txtBlemish.setTextColor(deactiveColor);
        txtLips.setTextColor(deactiveColor);
        txtEye.setTextColor(deactiveColor);
        txtBlush.setTextColor(deactiveColor);
        txtBlur.setTextColor(deactiveColor);
        txtFoundation.setTextColor(activeColor);
        txtWhitten.setTextColor(deactiveColor);
    }

    /**
     * Shows a blocking dialog, then off the UI thread makes sure the landmark model exists on
     * disk, runs the dlib detector on originalBmp, copies the box and points into the static
     * fields, and builds a Face to derive the eye and slim point lists. Any exception shows a "not
     * found" toast.
     */
    private class FaceDetectTask extends AsyncTask<Void, Void, Void> {
        /**
         * Built when the task is constructed, which happens on the UI thread in onCreate. It is
         * not cancelable, so the user waits until detection ends.
         */
        AlertDialog dialog = new SpotsDialog.Builder().setContext(context).setCancelable(false).setMessage("Detecting Face...").build();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // The model is kept in internal storage and copied from raw resources only when
                // the file is absent.
                File dat = new File(getFilesDir().getAbsolutePath() + "/shape_detector.dat");
                datFilePath = dat.toString();
                File file = new File(datFilePath);
                if (!file.exists())
                    copyDatToSdcard();

                PeopleDet peopleDet = new PeopleDet();
                // Scale factors of 1.0 keep the detector's coordinates unchanged. A left edge of
                // 120 stays 120 after the int cast.
                float resize_width = 1.0f;
                float resize_height = 1.0f;

                List<VisionDetRet> results = peopleDet.detBitmapFace(originalBmp, datFilePath);
                // With several faces, the box fields are overwritten on each pass and end up
                // holding the last face. Landmarks are appended for every face, with index i
                // restarting at 0 for each one. With no faces, faceRects stays all zeros and
                // faceLandmarks stays empty.
                for (final VisionDetRet ret : results) {
                    // Store rect of face.
                    faceRects[0] = (int) (ret.getLeft() * resize_width);
                    faceRects[1] = (int) (ret.getTop() * resize_height);
                    faceRects[2] = (int) (ret.getRight() * resize_width);
                    faceRects[3] = (int) (ret.getBottom() * resize_height);
                    rect.left = faceRects[0];
                    rect.top = faceRects[1];
                    rect.right = faceRects[2];
                    rect.bottom = faceRects[3];

                    // The library's static point list is cleared and then pointed at this face's
                    // points before they are copied.
                    FaceLandmark.mLandmarkPoints.clear();
                    FaceLandmark.mLandmarkPoints = ret.getFaceLandmarks();
                    for (int i = 0; i != ret.getFaceLandmarks().size(); ++i) {
                        PointF pointf = new PointF();
                        pointf.set(FaceLandmark.mLandmarkPoints.get(i).x, FaceLandmark.mLandmarkPoints.get(i).y);
                        faceLandmarks.add(new Landmark(pointf, i));
                    }
                }

                // Face is built once after the loop from everything gathered. Any exception here
                // or in the detector lands in the catch below.
                Face face = new Face(faceLandmarks, faceRects);
                leftEyeLandmarks = face.getLeftEyeLandmarks();
                rightEyeLandmarks = face.getRightEyeLandmarks();
                leftSlimLandmarks = face.getLeftSlimLandmarks();
                rightSlimLandmarks = face.getRightSlimLandmarks();
                faceRect = face.getFaceRect();
            } catch (Exception e) {
                e.printStackTrace();
                // doInBackground runs off the UI thread, so the toast and the dialog dismissal are
                // posted to the UI thread.
                runOnUiThread(new NoFaceRunnable());
            }
            return null;
        }

        /**
         * Runs after doInBackground returns, whether it succeeded or failed, so the dialog is
         * dismissed in both cases.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            dialog.dismiss();
        }

        /**
         * Shows the failure message and closes the progress dialog.
         */
        class NoFaceRunnable implements Runnable {
            @Override
            public void run() {
                showToast("Could not find face...");
                dialog.dismiss();
            }
        }
    }

    /**
     * Streams the raw model into datFilePath in 4 KB chunks. The loop ends when read() returns 0
     * or -1. On an error the partial file is deleted, so a later run copies it again. Each stream
     * is closed in its own try, so a failure closing one does not skip the other.
     */
    private void copyDatToSdcard() {

        // The raw resource is opened outside the try, so a failure to open it propagates to the
        // catch in doInBackground.
        InputStream in = getResources().openRawResource(R.raw.shape_predictor_68_face_landmarks);
        FileOutputStream out = null;

        try {
            out = new FileOutputStream(datFilePath);
            byte[] buff = new byte[4096];
            int read = 0;
            while ((read = in.read(buff)) > 0) {
                out.write(buff, 0, read);
            }

        } catch (Exception e) {
            e.printStackTrace();
            new File(datFilePath).delete();
        } finally {
            try {
                if (in != null)
                    in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (out != null)
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }

    }


    /**
     * Records the screen size in Global, which Ads_Dialog uses for its sizes. It then attaches the
     * drawer layout behind the content, fills the six promoted entries from Global's titles and
     * icons, and registers this activity for each entry's row, icon and label, which is why
     * onClick checks three ids per entry.
     */
    private void MyAdsCustomeMenuBar(){
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        Global.Screenwidth = size.x;
        Global.Screenheight = size.y;
        mNav = new NavigationDrawerHelper(this);
        mNav.setLeftBehindContentView(R.layout.k7531_39);
        Img_menu = (ImageView)findViewById(R.id.Img_menu);
        // The menu icon opens and closes the drawer.
        Img_menu.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                mNav.toggleLeftDrawer();
            }
        });

        lin_rateapp = (LinearLayout)findViewById(R.id.lin_rateapp);
        lin_shareapp = (LinearLayout)findViewById(R.id.lin_shareapp);
        lin_moreapp = (LinearLayout)findViewById(R.id.lin_moreapp);
        lin_pp = (LinearLayout)findViewById(R.id.lin_pp);
        view_linepp = findViewById(R.id.view_linepp);
        lin_1  = (LinearLayout)findViewById(R.id. lin_1);
        lin_2  = (LinearLayout)findViewById(R.id. lin_2);
        lin_3  = (LinearLayout)findViewById(R.id. lin_3);
        lin_4  = (LinearLayout)findViewById(R.id. lin_4);
        lin_5  = (LinearLayout)findViewById(R.id. lin_5);
        lin_6  = (LinearLayout)findViewById(R.id. lin_6);

        img_rateapp    = (ImageView) findViewById(R.id.img_rateapp );
        img_moreapp    = (ImageView) findViewById(R.id.img_moreapp );
        img_pp         = (ImageView) findViewById(R.id.img_pp );
        img_shareapp   = (ImageView) findViewById(R.id.img_shareapp );
        img_1   = (ImageView) findViewById(R.id.img_1 );
        img_2   = (ImageView) findViewById(R.id.img_2 );
        img_3   = (ImageView) findViewById(R.id.img_3 );
        img_4   = (ImageView) findViewById(R.id.img_4 );
        img_5   = (ImageView) findViewById(R.id.img_5 );
        img_6   = (ImageView) findViewById(R.id.img_6 );

        img_1.setImageResource(Global.APP_ICON_1);
        img_2.setImageResource(Global.APP_ICON_2);
        img_3.setImageResource(Global.APP_ICON_3);
        img_4.setImageResource(Global.APP_ICON_4);
        img_5.setImageResource(Global.APP_ICON_5);
        img_6.setImageResource(Global.APP_ICON_6);

        txt_moreapp    = (TextView) findViewById(R.id.txt_moreapp );
        txt_pp         = (TextView) findViewById(R.id.txt_pp );
        txt_shareapp   = (TextView) findViewById(R.id.txt_shareapp );
        txt_rateapp    = (TextView) findViewById(R.id.txt_rateapp );
        txt_1    = (TextView) findViewById(R.id.txt_1 );
        txt_2    = (TextView) findViewById(R.id.txt_2 );
        txt_3    = (TextView) findViewById(R.id.txt_3 );
        txt_4    = (TextView) findViewById(R.id.txt_4 );
        txt_5    = (TextView) findViewById(R.id.txt_5 );
        txt_6    = (TextView) findViewById(R.id.txt_6 );
        txtacoutname = (TextView) findViewById(R.id.txtacoutname);
        // Shows the account name kept in Global at the top of the drawer.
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

        // The privacy entry and its divider line are made visible here.
        view_linepp.setVisibility(View.VISIBLE);
        lin_pp.setVisibility(View.VISIBLE);
    }

    /**
     * Works in two stages. The switch handles the tool buttons: it highlights the tool and starts
     * it with the current imagePath. The if-chain then handles the drawer entries. A view id
     * matches at most one branch across both stages.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Blush, lips and foundation all open Act_Beauty_Lip and differ only in the Options
            // value they pass.
            case R.id.beautyLinBlush:
                activeBlush();
                Intent blushIntent = new Intent(this, Act_Beauty_Lip.class);
                blushIntent.putExtra("imagePath", imagePath);
                blushIntent.putExtra("isBlushChecked", Options.BLUSH);
                startActivityForResult(blushIntent, LIPS_RESULT_CODE);
                break;

            case R.id.beautyLinLipsColor:
                activeLips();
                Intent lipsIntent = new Intent(this, Act_Beauty_Lip.class);
                lipsIntent.putExtra("imagePath", imagePath);
                lipsIntent.putExtra("isBlushChecked", Options.LIPCOLOR);
                startActivityForResult(lipsIntent, LIPS_RESULT_CODE);
                break;

            case R.id.beautyLinWhite:
                activeWhitten();
                Intent whitenIntent = new Intent(this, Act_Beauty_White.class);
                whitenIntent.putExtra("imagePath", imagePath);
                startActivityForResult(whitenIntent, WHITTEN_RESULT_CODE);
                break;

            case R.id.beautyLinDSLR:
                activeBlur();
                Intent blur = new Intent(this, Act_Beauty_Blur.class);
                blur.putExtra("imagePath", imagePath);
                startActivityForResult(blur, BLUR_RESULT_CODE);
                break;

            case R.id.beautyLinEye:
                activeEyes();
                Intent eyeIntent = new Intent(this, Act_Beauty_Eye.class);
                eyeIntent.putExtra("imagePath", imagePath);
                startActivityForResult(eyeIntent, EYE_RESULT_CODE);
                break;

            case R.id.beautyLinFoundation:
                activeFoundation();
                Intent foundationIntent = new Intent(this, Act_Beauty_Lip.class);
                foundationIntent.putExtra("imagePath", imagePath);
                foundationIntent.putExtra("isBlushChecked", Options.FOUNDATION);
                startActivityForResult(foundationIntent, LIPS_RESULT_CODE);
                break;

            // Opens the save screen with the current path but, unlike EditorDoneListener, leaves
            // this activity running.
            case R.id.beautylinHeader:
                Intent beautyIntent = new Intent(Act_Beauty.this, Act_Filters_SavePic.class);
                beautyIntent.putExtra("imagePath", imagePath);
                startActivity(beautyIntent);
                break;

        }


        if (v.getId() == R.id.lin_rateapp || v.getId() == R.id.img_rateapp || v.getId() == R.id.txt_rateapp) {
            mNav.toggleLeftDrawer();
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
            } catch (Exception ex) {
            }
        }else if (v.getId() == R.id.lin_moreapp || v.getId() == R.id.img_moreapp || v.getId() == R.id.txt_moreapp) {
            // Opens the link stored in Global.MoreApps and ignores any failure to start it.
            mNav.toggleLeftDrawer();
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Global.MoreApps)));
            } catch (Exception ex) {
            }
        }else if (v.getId() == R.id.lin_shareapp || v.getId() == R.id.img_shareapp || v.getId() == R.id.txt_shareapp) {
            mNav.toggleLeftDrawer();
            try {
                // Sends a plain-text message with the app name and its store link. A failure to
                // start shows an error toast.
                Intent i = new Intent(android.content.Intent.ACTION_SEND);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.setType("text/plain");
                i.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_name) + ":-\n" +
                        "Create your cool photo with this awesome app. Please download via below link. \n" + "https://play.google.com/store/apps/details?id=" + getPackageName());
                startActivity(i);
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), "Error , Please try Again", Toast.LENGTH_SHORT).show();
            }
        }else if (v.getId() == R.id.lin_1 || v.getId() == R.id.img_1 || v.getId() == R.id.txt_1) {
            // Each of the six entries opens Ads_Dialog with that entry's title, description,
            // package, banner and icon. Close is true, so the drawer is toggled first.
            Ads_Dialog(Global.APP_TITLE_1,Global.APP_DISCREAPTION_1,Global.APP_PACKAGENAME_1,Global.APP_BANNER_1,Global.APP_ICON_1,true);
        }else if (v.getId() == R.id.lin_2 || v.getId() == R.id.img_2 || v.getId() == R.id.txt_2) {
            Ads_Dialog(Global.APP_TITLE_2,Global.APP_DISCREAPTION_2,Global.APP_PACKAGENAME_2,Global.APP_BANNER_2,Global.APP_ICON_2,true);
        }else if (v.getId() == R.id.lin_3 || v.getId() == R.id.img_3 || v.getId() == R.id.txt_3) {
            Ads_Dialog(Global.APP_TITLE_3,Global.APP_DISCREAPTION_3,Global.APP_PACKAGENAME_3,Global.APP_BANNER_3,Global.APP_ICON_3,true);
        }else if (v.getId() == R.id.lin_4 || v.getId() == R.id.img_4 || v.getId() == R.id.txt_4) {
            Ads_Dialog(Global.APP_TITLE_4,Global.APP_DISCREAPTION_4,Global.APP_PACKAGENAME_4,Global.APP_BANNER_4,Global.APP_ICON_4,true);
        }else if (v.getId() == R.id.lin_5 || v.getId() == R.id.img_5 || v.getId() == R.id.txt_5) {
            Ads_Dialog(Global.APP_TITLE_5,Global.APP_DISCREAPTION_5,Global.APP_PACKAGENAME_5,Global.APP_BANNER_5,Global.APP_ICON_5,true);
        }else if (v.getId() == R.id.lin_6 || v.getId() == R.id.img_6 || v.getId() == R.id.txt_6) {
            Ads_Dialog(Global.APP_TITLE_6,Global.APP_DISCREAPTION_6,Global.APP_PACKAGENAME_6,Global.APP_BANNER_6,Global.APP_ICON_6,true);
        }else if (v.getId() == R.id.lin_pp || v.getId() == R.id.img_pp || v.getId() == R.id.txt_pp) {
            // The privacy screen opens only while Global reports a network connection. Otherwise a
            // toast is shown and the drawer stays as it is.
            if (Global.isNetworkConnected(getApplicationContext())) {
                mNav.toggleLeftDrawer();
                startActivity(new Intent(this,Act_PrivacyPolicy.class));
            }else {
                Toast.makeText(getApplicationContext(), "Please check your internet connection !!!", Toast.LENGTH_SHORT).show();
            }
        }

    }


    /**
     * Shows one promoted app in a full-screen dialog. When Close is true the drawer is toggled closed
     * first. Tapping the top strip, the bottom strip or the install button dismisses it.
     */
    private void Ads_Dialog(String Title,String Discreption,String Pkg,int Banner,int Icon,Boolean Close){
        if (Close)
            mNav.toggleLeftDrawer();
        // A full-screen theme whose window background is ColorDrawable(0), an ARGB value that is
        // fully transparent, so only the layout's own views are visible.
        final Dialog  mDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        mDialog.setContentView(R.layout.k7531_37);
        mDialog.setCancelable(true);
        mDialog.show();

        RelativeLayout main = (RelativeLayout)mDialog.findViewById(R.id.main);
        LinearLayout lintop = (LinearLayout)mDialog.findViewById(R.id.lintop);
        LinearLayout linbottom = (LinearLayout)mDialog.findViewById(R.id.linbottom);
        Button btninstall = (Button)mDialog.findViewById(R.id.btninstall);
        // Sets the card's height to the screen width, making it square. On a 1080-pixel-wide
        // screen it is 1080 pixels high.
        main.getLayoutParams().height = Global.Screenwidth;
        ImageView imgbanner = (ImageView)mDialog.findViewById(R.id.imgbanner);
        ImageView icons = (ImageView)mDialog.findViewById(R.id.icons);
        TextView txt_appname = (TextView)mDialog.findViewById(R.id.txt_appname);
        TextView txt_dis = (TextView)mDialog.findViewById(R.id.txt_dis);

        imgbanner.setImageResource(Banner);
        icons.setImageResource(Icon);
        txt_appname.setText(Title);
        txt_dis.setText(Discreption);

        // The banner takes 55% of the screen width in height. With a width of 1080 that is
        // 1080*55/100 = 594 pixels, using integer division.
        imgbanner.getLayoutParams().height = Global.Screenwidth*55/100;

        linbottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

        lintop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

        btninstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog is dismissed before the market link opens, so it is gone when the
                // user comes back. A failure to open the link is ignored.
                mDialog.dismiss();

                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" +Pkg)));
                } catch (Exception ex) {
                }

            }
        });

    }


}
