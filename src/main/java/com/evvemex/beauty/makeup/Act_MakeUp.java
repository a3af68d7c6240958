/*
 * Loads a picture scaled to the screen width, finds a face in it with the dlib landmark detector
 * on a background task, and then lets the user lay accessory stickers (glasses, hair, crown,
 * necklace, earrings, hairband, bindi, eyebrows) over the photo. The detection task fills the
 * landmark lists and face rectangle. A category click reads them to set the sticker size and
 * position fields and to swap the gallery's items. A gallery tap then builds sticker views from
 * those fields. So detection must finish before a category is chosen, and a category before an
 * item. Done or the header flattens the stickers into the image by snapshotting the layout; the
 * header also writes a JPEG and opens the next screen. The same click handler serves a side drawer
 * of rate, share, privacy and promotion entries.
 */
package com.evvemex.beauty.makeup;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.auto.face.makeup.Salon.body.shape.photo.editor.beauty.makeover.camera.makeupplus.R;
import com.evvemex.camera.Act_Filters_SavePic;
import com.evvemex.supportedclass.BeautyHelper;
import com.evvemex.supportedclass.ColorAdapter;
import com.evvemex.supportedclass.Face;
import com.evvemex.supportedclass.Global;
import com.evvemex.supportedclass.Landmark;
import com.evvemex.supportedclass.RecyclerItemClickListener;
import com.evvemex.supportedclass.ResizeImage;
import com.evvemex.supportedclass.StickerImageView;
import com.evvemex.supportedclass.StickersAdapter;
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
 * Implements View.OnClickListener so one onClick serves the editor buttons and every drawer entry
 * wired in MyAdsCustomeMenuBar.
 */
public class Act_MakeUp extends Activity implements View.OnClickListener {
    /**
     * Set from the Face result; it stays null until detection succeeds, so gethairLocation and
     * gethairbandLocation throw before then and onClick turns that into the "Could not find
     * face..." toast.
     */
    private Rect faceRect;
    /**
     * Empty until detection replaces it; any get(i) on the empty list throws
     * IndexOutOfBoundsException, which onClick catches and reports as a missing face.
     */
    private List<Landmark> leftEyeLandmarks = new ArrayList();
    private List<Landmark> leftSlimLandmarks = new ArrayList();
    private Context context;
    PeopleDet peopleDet;
    /**
     * Passed into every StickerImageView; the location methods set it to 120, except
     * gethairLocation, which sets 0.
     */
    int extraPaddingForStickers;
    private FrameLayout layoutContainer;
    /**
     * Static, so it outlives this instance; it is true only after the eyebrow category and sends
     * gallery taps into the two-sticker eyebrow branch.
     */
    public static boolean IsEyelashesSelected = false;
    /**
     * True only after the earrings category; gallery taps then place a pair of stickers at the two
     * ear positions.
     */
    private boolean IsEarSelected = false;
    private int leftEarPosX;
    private int leftEarPosY;
    private int rightEarPosX;
    private int rightEarPosY;
    /**
     * Top-left corners of the left and right eyebrow stickers, in bitmap pixels, written by
     * getEyebroLocation.
     */
    private int eyebroleftPosX;
    private int eyebroleftPosY;
    private int eyebrorightPosX;
    private int eyebrorightPosY;
    /**
     * Becomes true once a sticker is picked from a hair gallery; the hair colour tab refuses to
     * open until then.
     */
    Boolean hairstickerSelected = false;
    private RelativeLayout bottomLayout;
    private ImageView srcImageView;
    private HorizontalScrollView stickersScrollView;
    private RecyclerView stickersGallery;
    private LinearLayout closeSticker,hairPattern;
    private LinearLayout saveSticker;
    private LinearLayout glassesLayout;
    private LinearLayout hairLayout;
    private LinearLayout linbindi;
    private LinearLayout lineyebrow;
    private LinearLayout hairbandLayout;
    private LinearLayout necklaceLayout;
    /**
     * colorAndPattern holds the hair pattern and colour tabs and is shown only in the hair
     * category.
     */
    private LinearLayout crownLayout, hairColor, colorAndPattern;
    private LinearLayout accessoriesDone;
    private RelativeLayout accessoriesRelative;
    private LinearLayout earRingsLayout;
    private ImageView glassesImageView;
    private ImageView hairImageView;
    private ImageView necklaceImageView;
    private ImageView hairbandImageView;
    private ImageView crownImageView;
    private ImageView imgbindi;
    private ImageView imgeyebrow;
    private ImageView earRingsImageView;
    private TextView glassesTextView;
    private TextView hairTextView;
    private TextView necklaceTextView;
    private TextView hairbandTextView;
    private TextView crownTextView;
    private TextView txtbindi;
    private TextView titleTextView;
    private TextView txteyebrow;
    private TextView earRingsTextView;
    private TextView hairColorTextView, hairPatternTextView;
    private List<Landmark> rightEyeLandmarks = new ArrayList();
    private List<Landmark> rightSlimLandmarks = new ArrayList();
    /**
     * Pixel size of the bitmap rendered from the chosen drawable; each location method rewrites
     * both before the gallery uses them.
     */
    private int stickerHeight;
    private int stickerWidth;
    /**
     * Shared top-left corner for every single-sticker category (glasses, bindi, hair, hairband,
     * crown, necklace), not only the eyes.
     */
    private int eyePosX;
    private int eyePosY;
    /**
     * Detection runs on this bitmap and the layout container is sized to it, so landmark
     * coordinates land on the right pixels of the displayed image.
     */
    private Bitmap sourceBitmap;
    /**
     * Starts as the same object as sourceBitmap and becomes the layout snapshot after each
     * saveSticker; saveBitmap writes this one.
     */
    private Bitmap resultBitmap = null;
    private StickersAdapter stickersAdapter;
    private ColorAdapter mAdapter;
    private int activeColor;
    private int deactiveColor;
    /**
     * False only after the hair colour tab is opened; gallery taps then tint the current hair
     * sticker instead of placing a new one.
     */
    boolean isHairPattern=true;
    /**
     * Bitmap of the most recently placed sticker; the colour branch crops from it, and Done, Close
     * and the header recycle it.
     */
    Bitmap bmp=null;
    /**
     * Full-size drawable ids; the adapter shows the thumbnail array, so index i in both arrays
     * must refer to the same item.
     */
    private int[] stickers;
    private AlertDialog dialog;
    private int count = 1000;

    String datFilePath;
    /**
     * Filled by FaceDetectTask with the last detected face's left, top, right and bottom, then
     * handed to Face.
     */
    public static int[] faceRects; // Left, Top, Right and Bottom.
    public static Rect rect;
    /**
     * Recreated in each onCreate and appended to by FaceDetectTask; the index of each point is
     * stored as its Landmark id.
     */
    public static List<Landmark> faceLandmarks;
    public static boolean IsEyelashes = false;
    /**
     * The single sticker placed last; kept as a field so the hair colour branch can re-tint the
     * same view.
     */
    StickerImageView iv_sticker;
    private NavigationDrawerHelper mNav;
    private ImageView Img_menu;
    private ImageView img_rateapp, img_moreapp, img_pp, img_shareapp;
    private TextView txt_rateapp, txt_moreapp, txt_pp, txt_shareapp;
    private ImageView img_1, img_2, img_3, img_4, img_5, img_6;
    private TextView txt_1, txt_2, txt_3, txt_4, txt_5, txt_6;
    private LinearLayout lin_rateapp, lin_shareapp, lin_moreapp, lin_pp;
    private LinearLayout lin_1, lin_2, lin_3, lin_4, lin_5, lin_6;
    private View view_linepp;
    private TextView txtacoutname;
    /**
     * Set true by the hair category and hair pattern tab and false by every other button; a
     * gallery pick counts as a hair sticker only while it is true.
     */
    Boolean hairPatternClicked;

    /**
     * The static flag would otherwise carry a true value over from an earlier instance into this
     * one.
     */
    public Act_MakeUp() {
        IsEyelashesSelected = false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The platform requires window features to be requested before content is set, so this
        // precedes both super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        this.context = this;

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        ResizeImage resize = new ResizeImage();

        // The image at the imagePath extra is scaled to the screen width in pixels (for example
        // 1080), and both fields point at that one bitmap until the first save.
        this.resultBitmap = this.sourceBitmap = resize.getScaledBitamp(getIntent().getStringExtra("imagePath"), width);
        // The layout must exist before init, because init looks up every view by id.
        setContentView(R.layout.act_make_up);
        init();
        // The static containers are replaced before the task starts, since doInBackground writes
        // into them.
        this.faceLandmarks = new ArrayList();
        this.faceRects = new int[4];
        this.rect = new Rect();

        // Runs detection off the UI thread; until it finishes the landmark lists are empty and
        // category clicks fall into the onClick catch.
        new FaceDetectTask().execute();
        // Any exception while building the drawer is swallowed so the editor still opens.
        try {
            MyAdsCustomeMenuBar();
        } catch (Exception e) {
        }
    }
    /**
     * The platform calls this overload only for activities set to persist across reboots; it only
     * forwards to the superclass.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState,
                         @Nullable PersistableBundle persistentState){
        super.onCreate(savedInstanceState, persistentState);
    }

    /**
     * Looks up the editor views, wires their clicks to this activity, applies the shared font and
     * sets up the sticker gallery with the glasses items.
     */
    private void init() {
        this.layoutContainer = (FrameLayout) findViewById(R.id.makeupFrameLayoutBitmap);
        this.layoutContainer.setOnClickListener(this);
        this.srcImageView = (ImageView) findViewById(R.id.makeupImgBitmap);
        this.srcImageView.setImageBitmap(this.sourceBitmap);

        // Sizing the container to the bitmap's pixel size keeps child sticker coordinates,
        // computed in bitmap pixels, aligned 1:1 with the image, and gives the drawing-cache
        // snapshot the bitmap's size.
        ViewGroup.LayoutParams params = layoutContainer.getLayoutParams();
        params.width = sourceBitmap.getWidth();
        params.height = sourceBitmap.getHeight();
        layoutContainer.setLayoutParams(params);

        // activeColor marks the chosen category's icon and label; deactiveColor is applied to all
        // others.
        this.activeColor = getResources().getColor(R.color.btn_do_not_touch_color);
        this.deactiveColor = getResources().getColor(R.color.btn_touch_color);
        this.hairColor = (LinearLayout) findViewById(R.id.makeupLinColor2);
        this.hairPattern=(LinearLayout)findViewById(R.id.makeupLinColorHair1);
        this.colorAndPattern=(LinearLayout)findViewById(R.id.makeupLinColor1);
        this.glassesLayout = (LinearLayout) findViewById(R.id.linMakeupSunglasses);
        this.linbindi = (LinearLayout) findViewById(R.id.linbindi);
        this.lineyebrow = (LinearLayout) findViewById(R.id.lineyebrow);
        this.hairLayout = (LinearLayout) findViewById(R.id.linMakeupHair1);
        this.crownLayout = (LinearLayout) findViewById(R.id.linMakeupCrown);
        this.necklaceLayout = (LinearLayout) findViewById(R.id.linMakeupNecklace);
        this.hairbandLayout = (LinearLayout) findViewById(R.id.linMakeupHair);
        this.accessoriesDone = (LinearLayout) findViewById(R.id.makeupLinHeader);
        this.earRingsLayout = (LinearLayout) findViewById(R.id.linMakeupEaring);

        this.glassesLayout.setOnClickListener(this);
        this.linbindi.setOnClickListener(this);
        this.lineyebrow.setOnClickListener(this);
        this.hairLayout.setOnClickListener(this);
        this.crownLayout.setOnClickListener(this);
        this.necklaceLayout.setOnClickListener(this);
        this.hairbandLayout.setOnClickListener(this);
        this.accessoriesDone.setOnClickListener(this);
        this.earRingsLayout.setOnClickListener(this);
        this.hairColor.setOnClickListener(this);
        this.hairPattern.setOnClickListener(this);
        this.glassesImageView = (ImageView) findViewById(R.id.imgMakeupSunglasses);
        this.imgbindi = (ImageView) findViewById(R.id.imgbindi);
        this.imgeyebrow = (ImageView) findViewById(R.id.imgeyebrow);
        this.hairImageView = (ImageView) findViewById(R.id.imgMakeupHair);
        this.hairbandImageView = (ImageView) findViewById(R.id.imgMakeupHairBand);
        this.crownImageView = (ImageView) findViewById(R.id.imgMakeupCrown);
        this.necklaceImageView = (ImageView) findViewById(R.id.imgMakeupNecklace);
        this.earRingsImageView = (ImageView) findViewById(R.id.imgMakeupEaring);
        this.glassesTextView = (TextView) findViewById(R.id.txtMakeupSunglasses);
        txteyebrow = (TextView) findViewById(R.id.txteyebrow);
        this.hairTextView = (TextView) findViewById(R.id.txtMakeupHair);
        this.hairbandTextView = (TextView) findViewById(R.id.txtMakeupHairBand);
        this.crownTextView = (TextView) findViewById(R.id.txtMakeupCrown);
        this.necklaceTextView = (TextView) findViewById(R.id.txtMakeupNecklace);
        this.txtbindi = (TextView) findViewById(R.id.txtbindi);
        this.titleTextView = (TextView) findViewById(R.id.makeupTxtHeader);
        this.earRingsTextView = (TextView) findViewById(R.id.txtMakeupEaring);
        this.hairColorTextView=(TextView)findViewById(R.id.makeupTxtColor2);
        this.hairPatternTextView=(TextView)findViewById(R.id.makeupTxtColor1);
        Typeface font = Typeface.createFromAsset(getAssets(),
                Global.FONT_STYLE);
        this.glassesTextView.setTypeface(font);
        this.txteyebrow.setTypeface(font);
        this.hairTextView.setTypeface(font);
        this.crownTextView.setTypeface(font);
        this.necklaceTextView.setTypeface(font);
        this.txtbindi.setTypeface(font);
        this.titleTextView.setTypeface(font);
        this.hairbandTextView.setTypeface(font);
        this.earRingsTextView.setTypeface(font);
        this.hairColorTextView.setTypeface(font);
        this.hairPatternTextView.setTypeface(font);

        // A horizontal, non-reversed list so the stickers scroll sideways in one row.
        LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        this.stickersGallery = (RecyclerView) findViewById(R.id.makeupItemRecycleView);
        this.stickersGallery.setLayoutManager(horizontalLayoutManagaer);
        // Here the adapter is given the full-size glasses array; the category clicks later pass
        // the thumbnail arrays instead.
        this.stickers = Global.goggles;
        this.stickersAdapter = new StickersAdapter(this.context, this.stickers, true);
        this.stickersGallery.setAdapter(this.stickersAdapter);
        // The same listener receives taps whether the gallery currently holds stickers or hair
        // colours; isHairPattern decides which branch reads the position.
        this.stickersGallery.addOnItemTouchListener(new RecyclerItemClickListener(this.context, new StickerItemClickListener()));
        this.closeSticker = (LinearLayout) findViewById(R.id.makeupLinCLose);
        this.closeSticker.setOnClickListener(this);
        this.saveSticker = (LinearLayout) findViewById(R.id.makeupLinDone);
        this.saveSticker.setOnClickListener(this);
        this.bottomLayout = (RelativeLayout) findViewById(R.id.makeupRelBottom);
        this.accessoriesRelative = (RelativeLayout) findViewById(R.id.makeupRelBitmap);
        // A tap on the area around the image deselects every sticker.
        this.accessoriesRelative.setOnClickListener(new CanvasClickListener());
        this.stickersScrollView = (HorizontalScrollView) findViewById(R.id.makeupHSC);
    }

    /**
     * Opens the save screen only when the file exists; this is how a failed write from saveBitmap
     * is detected, since the path is returned either way.
     */
    private void shareImage(String filePath) {
        File file = new File(filePath);
        if (file.exists()) {
            Intent intent = new Intent(this, Act_Filters_SavePic.class);
            intent.putExtra("imagePath", filePath);
            startActivity(intent);
            return;
        }
        showToast("Please try again.");
    }

    /**
     * The path is returned even if compressing or writing fails; the file is then deleted, so
     * callers must check it, as shareImage does. The timestamp gives each save its own file name.
     */
    private String saveBitmap() {
        // FOLDER_NAME is joined directly to the timestamp, so it has to end with a path separator
        // for the file to land inside that folder.
        String filePath = Global.FOLDER_NAME + System.currentTimeMillis() + ".jpg";
        File file = new File(filePath);
        // The result of mkdirs is not checked; if the folder cannot be made, the FileOutputStream
        // constructor throws and the catch below deletes the file.
        file.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(filePath)) {
            // Quality 100 is the maximum JPEG quality; a false return is turned into an exception
            // so the same cleanup path runs.
            if (!resultBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos))
                throw new IOException("compress failed");
            fos.flush();

        } catch (Exception ex) {
            ex.printStackTrace();
            file.delete();
        }

        return filePath;
    }

    /**
     * Flattens the placed stickers into the displayed image: deselect, snapshot the container,
     * show the snapshot, then drop the sticker views.
     */
    private void saveSticker() {
        // Clears each sticker's active state before the snapshot is taken.
        this.disableall();

        layoutContainer.refreshDrawableState();
        // The drawing cache holds the container's current rendering, image plus stickers, at the
        // container's bitmap-matched size.
        this.layoutContainer.setDrawingCacheEnabled(true);
        this.resultBitmap = Bitmap.createBitmap(this.layoutContainer.getDrawingCache());
        // The snapshot becomes the new base image, so later stickers are drawn over the earlier,
        // already flattened ones.
        this.srcImageView.setImageBitmap(this.resultBitmap);
        this.layoutContainer.destroyDrawingCache();
        this.removeSticker();
        removeSticker();
    }
    private boolean isClicked = false;

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                // Finalises and exports: flatten the stickers, write the JPEG, then open the save
                // screen.
                case R.id.makeupLinHeader:
                    hairstickerSelected = false;
                    hairPatternClicked=false;
                    saveSticker();
                    String resultFile = saveBitmap();
                    // saveSticker and saveBitmap above run on every tap; the flag only stops a
                    // second tap within 1000 ms from opening the save screen again.
                    if (!isClicked) {
                        isClicked = true;
                        // ResetClickedRunnable clears isClicked after one second on the UI thread.
                        v.postDelayed(new ResetClickedRunnable(), 1000);
                        shareImage(resultFile);
                        if(bmp!=null){
                            bmp.recycle();
                            bmp=null;
                        }

                    }

                    break;
                case R.id.makeupFrameLayoutBitmap:
                    this.disableall();
                    break;
                // Hides the options bar and brings back the category strip.
                case R.id.makeupBottomButton:
                    hairPatternClicked=false;
                    this.bottomLayout.setVisibility(View.GONE);
                    this.stickersScrollView.setVisibility(View.VISIBLE);
                    break;
                // Each category case follows the same order: hide the hair tabs, swap the
                // full-size and thumbnail arrays, highlight the category, compute size and
                // position, set the branch flags, and show the options bar. If the location step
                // throws, the catch runs after the gallery and highlight have already changed, but
                // the bar stays hidden.
                case R.id.linMakeupSunglasses:
                    hairPatternClicked=false;
                    this.colorAndPattern.setVisibility(View.GONE);
                    isHairPattern=true;
                    this.stickers = Global.goggles;
                    this.stickersAdapter = new StickersAdapter(this.context, Global.goggleThumb, true);
                    this.stickersGallery.setAdapter(this.stickersAdapter);
                    activeGlasses();
                    getEyeLocation();
                    IsEyelashesSelected = false;
                    IsEarSelected = false;
                    this.bottomLayout.setVisibility(View.VISIBLE);
                    this.stickersScrollView.setVisibility(View.INVISIBLE);
                    break;
                // Hair shows the pattern and colour tabs and highlights the pattern tab; its
                // location comes from the face rectangle, not from landmarks.
                case R.id.linMakeupHair1:
                    activeHairPattern();
                    hairPatternClicked=true;
                    this.colorAndPattern.setVisibility(View.VISIBLE);
                    isHairPattern=true;
                    this.stickers = Global.hairStyle;
                    this.stickersAdapter = new StickersAdapter(this.context, Global.hairThumb, true);
                    this.stickersGallery.setAdapter(this.stickersAdapter);
                    activeHair();
                    gethairLocation();
                    IsEyelashesSelected = false;
                    IsEarSelected = false;
                    this.bottomLayout.setVisibility(View.VISIBLE);
                    this.stickersScrollView.setVisibility(View.INVISIBLE);
                    break;
                // Switches the gallery back to hair styles without recomputing the location, so
                // the size and position from the hair category are reused.
                case R.id.makeupLinColorHair1:
                        activeHairPattern();
                        hairPatternClicked=true;
                        isHairPattern=true;
                        this.stickers = Global.hairStyle;
                        this.stickersAdapter = new StickersAdapter(this.context, Global.hairThumb, true);
                        this.stickersGallery.setAdapter(this.stickersAdapter);
                    break;
                // Colour needs a hair sticker already placed, because the tint branch works on
                // iv_sticker and bmp.
                case R.id.makeupLinColor2:
                    if(hairstickerSelected) {
                        activeHairColor();
                        isHairPattern = false;
                        // The colour adapter shares the gallery, so a tap position now indexes
                        // BeautyHelper.colorPaletteHairColor instead of stickers.
                        this.mAdapter = new ColorAdapter(this.context, BeautyHelper.colorPaletteHairColor, false);
                        this.stickersGallery.setAdapter(this.mAdapter);
                    }else
                        showToast("select hair pattern first");
                    break;
                // The crown reuses the hairband placement above the face rectangle.
                case R.id.linMakeupCrown:
                    hairPatternClicked=false;
                    this.colorAndPattern.setVisibility(View.GONE);
                    isHairPattern=true;
                    this.stickers = Global.crown;
                    this.stickersAdapter = new StickersAdapter(this.context, Global.crownThumb, true);
                    this.stickersGallery.setAdapter(this.stickersAdapter);
                    activewCrown();
                    gethairbandLocation();
                    IsEyelashesSelected = false;
                    IsEarSelected = false;
                    this.bottomLayout.setVisibility(View.VISIBLE);
                    this.stickersScrollView.setVisibility(View.INVISIBLE);
                    break;
                case R.id.linMakeupNecklace:
                    hairPatternClicked=false;
                    this.colorAndPattern.setVisibility(View.GONE);
                    isHairPattern=true;
                    this.stickers = Global.necklace;
                    this.stickersAdapter = new StickersAdapter(this.context, Global.neckThumb, true);
                    this.stickersGallery.setAdapter(this.stickersAdapter);
                    activenecklace();
                    getNecklaceLocation();
                    IsEyelashesSelected = false;
                    IsEarSelected = false;
                    this.bottomLayout.setVisibility(View.VISIBLE);
                    this.stickersScrollView.setVisibility(View.INVISIBLE);
                    break;
                // IsEarSelected is set before getEarLocation; if that call throws, the flag stays
                // true while the options bar stays hidden.
                case R.id.linMakeupEaring:
                    hairPatternClicked=false;
                    this.colorAndPattern.setVisibility(View.GONE);
                    isHairPattern=true;
                    this.stickers = Global.rings;
                    this.stickersAdapter = new StickersAdapter(this.context, Global.earthummb, true);
                    this.stickersGallery.setAdapter(this.stickersAdapter);
                    activeEars();
                    IsEyelashesSelected = false;
                    IsEarSelected = true;
                    getEarLocation();
                    this.bottomLayout.setVisibility(View.VISIBLE);
                    this.stickersScrollView.setVisibility(View.INVISIBLE);
                    break;
                case R.id.linMakeupHair:
                    hairPatternClicked=false;
                    this.colorAndPattern.setVisibility(View.GONE);
                    isHairPattern=true;
                    this.stickers = Global.hairband;
                    this.stickersAdapter = new StickersAdapter(this.context, Global.hairBandThumb, true);
                    this.stickersGallery.setAdapter(this.stickersAdapter);
                    activeHairband();
                    gethairbandLocation();
                    IsEyelashesSelected = false;
                    IsEarSelected = false;
                    this.bottomLayout.setVisibility(View.VISIBLE);
                    this.stickersScrollView.setVisibility(View.INVISIBLE);
                    break;
                case R.id.linbindi:
                    hairPatternClicked=false;
                    this.colorAndPattern.setVisibility(View.GONE);
                    isHairPattern=true;
                    this.stickers = Global.Bindi;
                    this.stickersAdapter = new StickersAdapter(this.context, Global.BindiThumb, true);
                    this.stickersGallery.setAdapter(this.stickersAdapter);
                    activeBindi();
                    getBindiLocation();
                    IsEyelashesSelected = false;
                    IsEarSelected = false;
                    this.bottomLayout.setVisibility(View.VISIBLE);
                    this.stickersScrollView.setVisibility(View.INVISIBLE);
                    break;
                // Eyebrows set IsEyelashesSelected, so gallery taps create a left and a right
                // sticker.
                case R.id.lineyebrow:
                    hairPatternClicked=false;
                    this.colorAndPattern.setVisibility(View.GONE);
                    isHairPattern=true;
                    this.stickers = Global.EyeBrow;
                    this.stickersAdapter = new StickersAdapter(this.context, Global.EyebrowThumb, true);
                    this.stickersGallery.setAdapter(this.stickersAdapter);
                    activeEyeBrow();
                    getEyebroLocation();
                    IsEyelashesSelected = true;
                    IsEarSelected = false;
                    this.bottomLayout.setVisibility(View.VISIBLE);
                    this.stickersScrollView.setVisibility(View.INVISIBLE);
                    break;
                // Keeps the stickers by flattening them into the image, returns to the category
                // strip and frees the last sticker bitmap.
                case R.id.makeupLinDone:
                    hairPatternClicked=false;
                    hairstickerSelected = false;
                    saveSticker();
                    this.bottomLayout.setVisibility(View.GONE);
                    this.stickersScrollView.setVisibility(View.VISIBLE);
                    if(bmp!=null){
                        bmp.recycle();
                        bmp=null;
                    }

                    break;
                // Drops the stickers without flattening, so the image keeps its last flattened
                // state.
                case R.id.makeupLinCLose:
                    hairPatternClicked=false;
                    hairstickerSelected = false;
                    removeSticker();
                    removeSticker();
                    this.bottomLayout.setVisibility(View.GONE);
                    this.stickersScrollView.setVisibility(View.VISIBLE);
                    if(bmp!=null){
                        bmp.recycle();
                        bmp=null;
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            showToast("Could not find face...");

        }

        // Editor ids never match the drawer ids, so after the switch they pass through this chain
        // without effect; the rate entries are handled by the final else.
        if (v.getId() != R.id.lin_rateapp
                && v.getId() != R.id.img_rateapp
                && v.getId() != R.id.txt_rateapp) {
            if (v.getId() == R.id.lin_moreapp
                    || v.getId() == R.id.img_moreapp
                    || v.getId() == R.id.txt_moreapp) {
                mNav.toggleLeftDrawer();
                try {
                    // ACTION_VIEW on the Global.MoreApps URI; the exception is swallowed when
                    // nothing can open it.
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(Global.MoreApps)));
                } catch (Exception ex) {
                }

            } else if (v.getId() == R.id.lin_shareapp
                    || v.getId() == R.id.img_shareapp
                    || v.getId() == R.id.txt_shareapp) {
                mNav.toggleLeftDrawer();
                try {
                    // The share text is the app name followed by a store link built from this
                    // package name.
                    String shareBody =getResources().getString(R.string.app_name)+":-\n"+
                            "Create your cool photo with this awesome app. Please download via below link. \n"+"https://play.google.com/store/apps/details?id="+getPackageName();

                    Intent sharingIntent = new Intent(
                            android.content.Intent.ACTION_SEND);
                    // FLAG_ACTIVITY_NEW_TASK starts the share chooser in a new task.
                    sharingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,
                            shareBody);
                    startActivity(sharingIntent);

                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(),
                            "Error , Please try Again", Toast.LENGTH_SHORT)
                            .show();
                }
            } else if (v.getId() == R.id.lin_1
                    || v.getId() == R.id.img_1
                    || v.getId() == R.id.txt_1) {
                // Each numbered entry opens the promotion dialog with its own title, description,
                // package, banner and icon from Global; true also closes the drawer.
                Ads_Dialog(Global.APP_TITLE_1, Global.APP_DISCREAPTION_1, Global.APP_PACKAGENAME_1, Global.APP_BANNER_1, Global.APP_ICON_1, true);
            } else if (v.getId() == R.id.lin_2
                    || v.getId() == R.id.img_2
                    || v.getId() == R.id.txt_2) {
                Ads_Dialog(Global.APP_TITLE_2, Global.APP_DISCREAPTION_2, Global.APP_PACKAGENAME_2, Global.APP_BANNER_2, Global.APP_ICON_2, true);
            } else if (v.getId() == R.id.lin_3
                    || v.getId() == R.id.img_3
                    || v.getId() == R.id.txt_3) {
                Ads_Dialog(Global.APP_TITLE_3, Global.APP_DISCREAPTION_3, Global.APP_PACKAGENAME_3, Global.APP_BANNER_3, Global.APP_ICON_3, true);
            } else if (v.getId() == R.id.lin_4
                    || v.getId() == R.id.img_4
                    || v.getId() == R.id.txt_4) {
                Ads_Dialog(Global.APP_TITLE_4, Global.APP_DISCREAPTION_4, Global.APP_PACKAGENAME_4, Global.APP_BANNER_4, Global.APP_ICON_4, true);
            } else if (v.getId() == R.id.lin_5
                    || v.getId() == R.id.img_5
                    || v.getId() == R.id.txt_5) {
                Ads_Dialog(Global.APP_TITLE_5, Global.APP_DISCREAPTION_5, Global.APP_PACKAGENAME_5, Global.APP_BANNER_5, Global.APP_ICON_5, true);
            } else if (v.getId() == R.id.lin_6
                    || v.getId() == R.id.img_6
                    || v.getId() == R.id.txt_6) {
                Ads_Dialog(Global.APP_TITLE_6, Global.APP_DISCREAPTION_6, Global.APP_PACKAGENAME_6, Global.APP_BANNER_6, Global.APP_ICON_6, true);
            } else if (v.getId() == R.id.lin_pp
                    || v.getId() == R.id.img_pp
                    || v.getId() == R.id.txt_pp) {
                // The privacy policy screen opens only while a network is connected; otherwise a
                // toast is shown and the drawer stays open.
                if (Global.isNetworkConnected(getApplicationContext())) {
                    mNav.toggleLeftDrawer();
                    startActivity(new Intent(this,
                            Act_PrivacyPolicy.class));
                } else {
                    Toast.makeText(getApplicationContext(),
                            "Please check your internet connection !!!",
                            Toast.LENGTH_SHORT).show();
                }

            }

        } else {
            // Opens this app's page through a market URI; the exception is swallowed when no store
            // app handles it.
            mNav.toggleLeftDrawer();
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri
                        .parse("market://details?id=" + getPackageName())));

            } catch (Exception e) {
            }

        }

    }

    /**
     * Turns a gallery tap into stickers, in one of three branches: eyebrow pair, earring pair, or
     * a single sticker, which is either placed or, in colour mode, re-tinted.
     */
    class StickerItemClickListener implements RecyclerItemClickListener.OnItemClickListener {


        protected Object clone() throws CloneNotSupportedException {
            return super.clone();
        }

        @Override
        public void onItemClick(View view, int position) {
            // Both eyebrow stickers share one bitmap and one size; getEyebroLocation computes the
            // width from the same two slim points for each side, so both sides get the same size.
            if (IsEyelashesSelected) {
                hairstickerSelected = false;
                removeSticker();
                removeSticker();
                bmp = convertToBitmap(getResources().getDrawable(stickers[position]), stickerWidth, stickerHeight);
                StickerImageView iv_sticker = new StickerImageView(context, eyebroleftPosX, eyebroleftPosY, bmp, extraPaddingForStickers);
                layoutContainer.addView(iv_sticker);
                iv_sticker.setImageBitmap(bmp);
                IsEyelashes = true;

                StickerImageView iv_sticker1 = new StickerImageView(context, eyebrorightPosX, eyebrorightPosY, bmp, extraPaddingForStickers);
                iv_sticker1.setImageBitmap(bmp);
                layoutContainer.addView(iv_sticker1);
            } else if (IsEarSelected) {
                hairstickerSelected = false;
                removeSticker();
                removeSticker();
                bmp = convertToBitmap(getResources().getDrawable(stickers[position]), stickerWidth, stickerHeight);
                StickerImageView iv_sticker = new StickerImageView(context, leftEarPosX, leftEarPosY, bmp, extraPaddingForStickers);
                StickerImageView iv_sticker1 = new StickerImageView(context, rightEarPosX, rightEarPosY, bmp, extraPaddingForStickers);
                iv_sticker.setImageBitmap(bmp);
                iv_sticker1.setImageBitmap(bmp);
                layoutContainer.addView(iv_sticker);
                layoutContainer.addView(iv_sticker1);
            } else {
                // Placement mode: a new sticker is built at eyePos with the current size, and it
                // counts as a hair sticker only when a hair button led here.
                if(isHairPattern) {
                    if(hairPatternClicked){
                        hairstickerSelected = true;
                    }else
                        hairstickerSelected = false;
                    bmp = convertToBitmap(getResources().getDrawable(stickers[position]), stickerWidth, stickerHeight);
                    // Replacing the field makes the colour branch tint this latest sticker.
                    iv_sticker = new StickerImageView(context, eyePosX, eyePosY, bmp, extraPaddingForStickers);
                    iv_sticker.setImageBitmap(bmp);
                    disableall();
                }else{
                    // Colour mode crops bmp to one pixel less than the sticker's bitmap on each
                    // side and filters it with LightingColorFilter(colour, 1), which multiplies
                    // each channel by the palette channel divided by 255 and adds 1 to blue only.
                    // For example, grey (200,200,200) with palette (255,128,64) becomes
                    // (200,100,51).
                    Bitmap alteredBitmap = Bitmap.createBitmap(bmp, 0, 0, iv_sticker.getImageBitmap().getWidth() - 1, iv_sticker.getImageBitmap().getHeight() - 1);
                    Paint p = new Paint();
                    ColorFilter filter = new LightingColorFilter(BeautyHelper.colorPaletteHairColor[position], 1);
                    p.setColorFilter(filter);
                    iv_sticker.setImageBitmap(alteredBitmap);
                    Canvas canvas = new Canvas(alteredBitmap);
                    canvas.drawBitmap(alteredBitmap, 0, 0, p);
                }
                // Existing stickers are removed before the new view is added, so the
                // single-sticker categories show one sticker at a time.
                removeSticker();
                layoutContainer.addView(iv_sticker);
            }
        }
    }

    /**
     * Deselects all stickers when the area around the image is tapped.
     */
    class CanvasClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            disableall();
        }
    }

    /**
     * Clears isClicked so the header can open the save screen again one second after the last
     * opening.
     */
    private class ResetClickedRunnable implements Runnable {
        public void run() {
            isClicked = false;
        }
    }

    /**
     * Each active* method sets one category's icon and label to activeColor and the other seven
     * categories to deactiveColor; a new category has to be added to every one of them.
     */
    private void activeHairband() {
        this.glassesImageView.setColorFilter(this.deactiveColor);
        this.imgeyebrow.setColorFilter(this.deactiveColor);
        this.necklaceImageView.setColorFilter(this.deactiveColor);
        this.imgbindi.setColorFilter(this.deactiveColor);
        this.crownImageView.setColorFilter(this.deactiveColor);
        this.hairImageView.setColorFilter(this.deactiveColor);

        this.hairbandImageView.setColorFilter(this.activeColor);
        this.earRingsImageView.setColorFilter(this.deactiveColor);
        this.earRingsTextView.setTextColor(this.deactiveColor);
        this.hairbandTextView.setTextColor(this.activeColor);
        this.glassesTextView.setTextColor(this.deactiveColor);

        txteyebrow.setTextColor(this.deactiveColor);
        this.necklaceTextView.setTextColor(this.deactiveColor);
        this.txtbindi.setTextColor(this.deactiveColor);
        this.crownTextView.setTextColor(this.deactiveColor);
        this.hairTextView.setTextColor(this.deactiveColor);


    }

    /**
     * Highlights only the eyebrow category.
     */
    private void activeEyeBrow() {
        this.glassesImageView.setColorFilter(this.deactiveColor);
        this.imgeyebrow.setColorFilter(this.activeColor);
        this.necklaceImageView.setColorFilter(this.deactiveColor);
        this.imgbindi.setColorFilter(this.deactiveColor);
        this.crownImageView.setColorFilter(this.deactiveColor);
        this.hairImageView.setColorFilter(this.deactiveColor);

        this.hairbandImageView.setColorFilter(this.deactiveColor);
        this.earRingsImageView.setColorFilter(this.deactiveColor);
        this.earRingsTextView.setTextColor(this.deactiveColor);
        this.hairbandTextView.setTextColor(this.deactiveColor);
        this.glassesTextView.setTextColor(this.deactiveColor);

        txteyebrow.setTextColor(this.activeColor);
        this.necklaceTextView.setTextColor(this.deactiveColor);
        this.txtbindi.setTextColor(this.deactiveColor);
        this.crownTextView.setTextColor(this.deactiveColor);
        this.hairTextView.setTextColor(this.deactiveColor);


    }

    /**
     * Highlights only the bindi category.
     */
    private void activeBindi() {
        this.glassesImageView.setColorFilter(this.deactiveColor);
        this.imgeyebrow.setColorFilter(this.deactiveColor);
        this.necklaceImageView.setColorFilter(this.deactiveColor);
        this.imgbindi.setColorFilter(this.activeColor);
        this.crownImageView.setColorFilter(this.deactiveColor);
        this.hairImageView.setColorFilter(this.deactiveColor);

        this.hairbandImageView.setColorFilter(this.deactiveColor);
        this.earRingsImageView.setColorFilter(this.deactiveColor);
        this.earRingsTextView.setTextColor(this.deactiveColor);
        this.hairbandTextView.setTextColor(this.deactiveColor);
        this.glassesTextView.setTextColor(this.deactiveColor);

        txteyebrow.setTextColor(this.deactiveColor);
        this.necklaceTextView.setTextColor(this.deactiveColor);
        this.txtbindi.setTextColor(this.activeColor);
        this.crownTextView.setTextColor(this.deactiveColor);
        this.hairTextView.setTextColor(this.deactiveColor);


    }

    /**
     * Highlights only the glasses category.
     */
    private void activeGlasses() {
        this.glassesImageView.setColorFilter(this.activeColor);

        this.necklaceImageView.setColorFilter(this.deactiveColor);
        this.imgbindi.setColorFilter(this.deactiveColor);
        this.imgeyebrow.setColorFilter(this.deactiveColor);

        this.crownImageView.setColorFilter(this.deactiveColor);
        this.hairImageView.setColorFilter(this.deactiveColor);

        this.hairbandImageView.setColorFilter(this.deactiveColor);
        this.earRingsImageView.setColorFilter(this.deactiveColor);
        this.earRingsTextView.setTextColor(this.deactiveColor);
        this.glassesTextView.setTextColor(this.activeColor);

        txteyebrow.setTextColor(this.deactiveColor);
        this.necklaceTextView.setTextColor(this.deactiveColor);
        this.txtbindi.setTextColor(this.deactiveColor);

        this.crownTextView.setTextColor(this.deactiveColor);
        this.hairTextView.setTextColor(this.deactiveColor);
        this.hairbandTextView.setTextColor(this.deactiveColor);


    }

    /**
     * Highlights only the hair category; the pattern and colour tabs are handled separately.
     */
    private void activeHair() {

        this.glassesImageView.setColorFilter(this.deactiveColor);
        this.imgeyebrow.setColorFilter(this.deactiveColor);
        this.necklaceImageView.setColorFilter(this.deactiveColor);
        this.imgbindi.setColorFilter(this.deactiveColor);

        this.crownImageView.setColorFilter(this.deactiveColor);
        this.hairImageView.setColorFilter(this.activeColor);

        this.hairbandImageView.setColorFilter(this.deactiveColor);
        this.earRingsImageView.setColorFilter(this.deactiveColor);
        this.earRingsTextView.setTextColor(this.deactiveColor);
        this.hairbandTextView.setTextColor(this.deactiveColor);
        this.glassesTextView.setTextColor(this.deactiveColor);

        txteyebrow.setTextColor(this.deactiveColor);
        this.necklaceTextView.setTextColor(this.deactiveColor);
        this.txtbindi.setTextColor(this.deactiveColor);
        this.crownTextView.setTextColor(this.deactiveColor);
        this.hairTextView.setTextColor(this.activeColor);

    }

    /**
     * Highlights only the crown category.
     */
    private void activewCrown() {
        this.glassesImageView.setColorFilter(this.deactiveColor);
        this.imgeyebrow.setColorFilter(this.deactiveColor);
        this.necklaceImageView.setColorFilter(this.deactiveColor);
        this.imgbindi.setColorFilter(this.deactiveColor);

        this.crownImageView.setColorFilter(this.activeColor);
        this.hairImageView.setColorFilter(this.deactiveColor);

        this.hairbandImageView.setColorFilter(this.deactiveColor);
        this.earRingsImageView.setColorFilter(this.deactiveColor);
        this.earRingsTextView.setTextColor(this.deactiveColor);
        this.hairbandTextView.setTextColor(this.deactiveColor);
        this.glassesTextView.setTextColor(this.deactiveColor);


        this.necklaceTextView.setTextColor(this.deactiveColor);
        this.txtbindi.setTextColor(this.deactiveColor);
        this.crownTextView.setTextColor(this.activeColor);
        this.hairTextView.setTextColor(this.deactiveColor);
        txteyebrow.setTextColor(this.deactiveColor);
    }

    /**
     * Highlights only the necklace category.
     */
    private void activenecklace() {
        this.glassesImageView.setColorFilter(this.deactiveColor);
        this.imgeyebrow.setColorFilter(this.deactiveColor);
        this.necklaceImageView.setColorFilter(this.activeColor);
        this.crownImageView.setColorFilter(this.deactiveColor);

        this.imgbindi.setColorFilter(this.deactiveColor);
        this.hairImageView.setColorFilter(this.deactiveColor);

        this.hairbandImageView.setColorFilter(this.deactiveColor);
        this.earRingsImageView.setColorFilter(this.deactiveColor);
        this.earRingsTextView.setTextColor(this.deactiveColor);
        this.hairbandTextView.setTextColor(this.deactiveColor);
        this.glassesTextView.setTextColor(this.deactiveColor);

        txteyebrow.setTextColor(this.deactiveColor);
        this.necklaceTextView.setTextColor(this.activeColor);
        this.crownTextView.setTextColor(this.deactiveColor);
        this.txtbindi.setTextColor(this.deactiveColor);
        this.hairTextView.setTextColor(this.deactiveColor);

    }

    /**
     * Highlights only the earrings category.
     */
    private void activeEars() {
        this.glassesImageView.setColorFilter(this.deactiveColor);
        this.imgeyebrow.setColorFilter(this.deactiveColor);
        this.necklaceImageView.setColorFilter(this.deactiveColor);
        this.imgbindi.setColorFilter(this.deactiveColor);

        this.crownImageView.setColorFilter(this.deactiveColor);
        this.hairImageView.setColorFilter(this.deactiveColor);
        this.hairbandImageView.setColorFilter(this.deactiveColor);
        this.earRingsImageView.setColorFilter(this.activeColor);
        this.earRingsTextView.setTextColor(this.activeColor);
        this.hairbandTextView.setTextColor(this.deactiveColor);
        this.glassesTextView.setTextColor(this.deactiveColor);

        txteyebrow.setTextColor(this.deactiveColor);
        this.necklaceTextView.setTextColor(this.deactiveColor);
        this.txtbindi.setTextColor(this.deactiveColor);
        this.crownTextView.setTextColor(this.deactiveColor);
        this.hairTextView.setTextColor(this.deactiveColor);

    }

    /**
     * Marks the colour tab as chosen and the pattern tab as not; only the two labels change.
     */
    private void activeHairColor(){
        this.hairColorTextView.setTextColor(this.activeColor);
        this.hairPatternTextView.setTextColor(this.deactiveColor);
    }

    /**
     * The reverse of activeHairColor: pattern label active, colour label inactive.
     */
    private void activeHairPattern(){
        this.hairColorTextView.setTextColor(this.deactiveColor);
        this.hairPatternTextView.setTextColor(this.activeColor);
    }

    /**
     * Width is the span between point 1 of the two slim lists and height is half of it; each
     * sticker is centred on its eye horizontally and sits half a height above eye point 2. For
     * example, left eye points 0 and 3 at x 300 and 360 give centre 330; slim points at x 100 and
     * 700 give width 600 and height 300; so the left X is 330 − 300 = 30, and an eye point 2 at y
     * 400 gives Y 250.
     */
    private void getEyebroLocation() {
        this.extraPaddingForStickers = 120;
        float leftEyeCenterPosX = (this.leftEyeLandmarks.get(0).getPosition().x + this.leftEyeLandmarks.get(3).getPosition().x) / 2.0f;
        this.stickerHeight = (int) (this.leftEyeLandmarks.get(2).getPosition().y - this.leftEyeLandmarks.get(1).getPosition().y);
        this.stickerWidth = (int) (this.rightSlimLandmarks.get(1).getPosition().x - this.leftSlimLandmarks.get(1).getPosition().x);
        this.stickerHeight = this.stickerWidth / 2;
        this.eyebroleftPosX = (int) (leftEyeCenterPosX - (this.stickerWidth / 2));
        this.eyebroleftPosY = (int) (this.leftEyeLandmarks.get(2).getPosition().y - ((float) (this.stickerHeight / 2)));
        float rightEyeCenterPosX = (this.rightEyeLandmarks.get(0).getPosition().x + this.rightEyeLandmarks.get(3).getPosition().x) / 2.0f;
        this.stickerHeight = (int) (this.rightEyeLandmarks.get(2).getPosition().y - this.rightEyeLandmarks.get(1).getPosition().y);
        this.stickerWidth = (int) (this.rightSlimLandmarks.get(1).getPosition().x - this.leftSlimLandmarks.get(1).getPosition().x);
        this.stickerHeight = this.stickerWidth / 2;
        this.eyebrorightPosX = (int) (rightEyeCenterPosX - (this.stickerWidth / 2));
        this.eyebrorightPosY = (int) (this.rightEyeLandmarks.get(2).getPosition().y - ((float) (this.stickerHeight / 2)));

    }

    /**
     * Centres one sticker between right eye point 0 and left eye point 3, with the same width rule
     * and half-width height. For example, points at x 400 and 500 with width 600 give X 450 − 300
     * = 150, and left eye point 0 at y 380 gives Y 380 − 150 = 230.
     */
    private void getEyeLocation() {
        this.extraPaddingForStickers = 120;
        float eyesCenterPosX = (this.rightEyeLandmarks.get(0).getPosition().x + this.leftEyeLandmarks.get(3).getPosition().x) / 2.0f;
        this.stickerHeight = (int) (this.leftEyeLandmarks.get(5).getPosition().y - this.leftEyeLandmarks.get(1).getPosition().y);
        this.stickerWidth = (int) (this.rightSlimLandmarks.get(1).getPosition().x - this.leftSlimLandmarks.get(1).getPosition().x);
        this.stickerHeight = this.stickerWidth / 2;
        this.eyePosX = (int) (eyesCenterPosX - (this.stickerWidth / 2));
        this.eyePosY = (int) (this.leftEyeLandmarks.get(0).getPosition().y - ((float) (this.stickerHeight / 2)));
    }

    /**
     * Same X, width and height as getEyeLocation, but Y is measured from left eye point 1, so the
     * sticker sits half its height above that point.
     */
    private void getBindiLocation() {
        this.extraPaddingForStickers = 120;
        float eyesCenterPosX = (this.rightEyeLandmarks.get(0).getPosition().x + this.leftEyeLandmarks.get(3).getPosition().x) / 2.0f;
        this.stickerHeight = (int) (this.leftEyeLandmarks.get(2).getPosition().y - this.leftEyeLandmarks.get(1).getPosition().y);
        this.stickerWidth = (int) (this.rightSlimLandmarks.get(1).getPosition().x - this.leftSlimLandmarks.get(1).getPosition().x);
        this.stickerHeight = this.stickerWidth / 2;
        this.eyePosX = (int) (eyesCenterPosX - (this.stickerWidth / 2));
        this.eyePosY = (int) (this.leftEyeLandmarks.get(1).getPosition().y - ((float) (this.stickerHeight / 2)));

    }

    /**
     * Height is the vertical gap between left slim points 0 and 1, and width is that height ×
     * 0.71428573; for example, a gap of 140 gives width 100. Each stud is centred on slim point 1
     * of its side, so the left X is p1.x − 50. Left Y subtracts 140 / 3.5 = 40, while right Y uses
     * integer division, 140 / 3 = 46.
     */
    private void getEarLocation() {
        extraPaddingForStickers = 120;
        this.stickerHeight = (int) (this.leftSlimLandmarks.get(0).getPosition().y - this.leftSlimLandmarks.get(1).getPosition().y);
        this.stickerWidth = (int) (((float) this.stickerHeight) * 0.71428573f);
        this.leftEarPosX = (int) (this.leftSlimLandmarks.get(1).getPosition().x - ((float) (this.stickerWidth / 2)));
        this.leftEarPosY = (int) (((int) this.leftSlimLandmarks.get(1).getPosition().y) - (this.stickerHeight / 3.5f));
        this.rightEarPosX = (int) (this.rightSlimLandmarks.get(1).getPosition().x - ((float) (this.stickerWidth / 2)));
        this.rightEarPosY = ((int) this.rightSlimLandmarks.get(1).getPosition().y) - (this.stickerHeight / 3);
    }

    /**
     * Width is the slim span and height is 7/5 of it; for example, a width of 600 gives height
     * 840. The sticker's left edge is at left slim point 1, and its top is 840 / 2.5 = 336 pixels
     * below that point.
     */
    private void getNecklaceLocation() {
        this.extraPaddingForStickers = 120;
        this.stickerWidth = (int) (this.rightSlimLandmarks.get(1).getPosition().x - this.leftSlimLandmarks.get(1).getPosition().x);
        this.stickerHeight = (this.stickerWidth * 7) / 5;
        this.eyePosX = (int) this.leftSlimLandmarks.get(1).getPosition().x;
        this.eyePosY = (int) (((int) this.leftSlimLandmarks.get(1).getPosition().y) + (this.stickerHeight / 2.5f));
    }

    /**
     * A square twice the face width, centred on the face and raised by two thirds of the face
     * height. For example, a face at left 200, top 400, size 300×300 gives width 600, X 200 + 150
     * − 300 = 50, and Y 400 − 200 = 200; padding is 0 here.
     */
    private void gethairLocation() {
        this.extraPaddingForStickers = 0;
        this.stickerWidth = (int) (((float) this.faceRect.width()) * 2.0f);
        this.stickerHeight = this.stickerWidth;
        this.eyePosX = (this.faceRect.left + (this.faceRect.width() / 2)) - (this.stickerWidth / 2);
        this.eyePosY = (int) (((float) this.faceRect.top) - (((float) this.faceRect.height()) / 1.5f));
    }

    /**
     * Width is 1.2× the face width and height is 17/40 of that; for example, a face width of 300
     * gives 360×153. X moves left of the face by an eighth of the width (200 − 45 = 155), and the
     * bottom edge rests on the face top (400 − 153 = 247).
     */
    private void gethairbandLocation() {
        this.extraPaddingForStickers = 120;
        this.stickerWidth = (int) (((float) this.faceRect.width()) * 1.2f);
        this.stickerHeight = (this.stickerWidth * 17) / 40;
        this.eyePosX = (int) (((float) this.faceRect.left) - (((float) this.stickerWidth) / 8.0f));
        this.eyePosY = this.faceRect.top - this.stickerHeight;
    }

    /**
     * Only StickerImageView children are touched; the base image view in the same container is
     * skipped.
     */
    public void disableall() {
        for (int i = 0; i < this.layoutContainer.getChildCount(); i++) {
            if (this.layoutContainer.getChildAt(i) instanceof StickerImageView) {
                ((StickerImageView) this.layoutContainer.getChildAt(i)).disableAll();
            }
        }
    }

    /**
     * Asks every StickerImageView child to remove itself; other children stay.
     */
    public void removeSticker() {
        for (int i = 0; i < this.layoutContainer.getChildCount(); i++) {
            if (this.layoutContainer.getChildAt(i) instanceof StickerImageView) {
                ((StickerImageView) this.layoutContainer.getChildAt(i)).removeSticker();
            }
        }
    }

    /**
     * Renders the drawable stretched to exactly width × height on a transparent ARGB_8888 bitmap,
     * so the alpha around the sticker is kept. Bitmap.createBitmap throws IllegalArgumentException
     * when either size is zero or negative, which bad landmark spans can produce.
     */
    public Bitmap convertToBitmap(Drawable drawable, int widthPixels, int heightPixels) {
        Bitmap mutableBitmap = Bitmap.createBitmap(widthPixels, heightPixels,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mutableBitmap);
        drawable.setBounds(0, 0, widthPixels, heightPixels);
        drawable.draw(canvas);
        return mutableBitmap;
    }

    /**
     * Copies the landmark model into app storage if needed, detects faces on sourceBitmap, and
     * stores the rectangle and landmark groups in the activity's fields for the location methods.
     */
    public class FaceDetectTask extends AsyncTask<Void, Void, Void> {

        FaceLandmark faceLandmarkHelper;

        /**
         * Built when the task is constructed, using context, so the task must be created after
         * onCreate has set context, as it is.
         */
        AlertDialog dialog = new SpotsDialog.Builder()
                .setContext(context)
                .setCancelable(false)
                .setMessage("Detecting Face...")
                .build();

        private FaceDetectTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {

            try {
                // The model lives in the app's private files folder under a fixed name; it is
                // copied from the raw resource only when that file is absent.
                datFilePath = new File(getFilesDir().getAbsolutePath() + "/shape_detector.dat").toString();
                File datFile = new File(datFilePath);
                if (!datFile.exists()) {
                    copyDatToSdcard();
                }

                // Detection needs both the bitmap and the path of the landmark model file.
                List<VisionDetRet> vdr = new PeopleDet().detBitmapFace(sourceBitmap, datFilePath);

                // With no detected face the loop body never runs, and faceLandmarks is still empty
                // when Face is built.
                for (VisionDetRet ret : vdr) {
                    faceRects[0] = ret.getLeft();
                    faceRects[1] = ret.getTop();
                    faceRects[2] = ret.getRight();
                    faceRects[3] = ret.getBottom();

                   // The rect is the static field set in onCreate; each detection overwrites it,
                   // so it ends with the last face's bounds.
                   Act_MakeUp.this.rect.left = faceRects[0];
                    rect.top = faceRects[1];
                    rect.right = faceRects[2];
                    rect.bottom = faceRects[3];

                    // FaceLandmark.mLandmarkPoints is a static list that is cleared and then
                    // replaced by this detection's points before they are copied.
                    FaceLandmark.mLandmarkPoints.clear();
                    FaceLandmark.mLandmarkPoints = ret.getFaceLandmarks();

                    // Each point's index i becomes its Landmark id, which is how the index-based
                    // lookups in the location methods keep their meaning.
                    for (int i = 0; i != ret.getFaceLandmarks().size(); ++i) {
                        PointF pointF = new PointF();
                        pointF.set(FaceLandmark.mLandmarkPoints.get(i).x, FaceLandmark.mLandmarkPoints.get(i).y);
                        faceLandmarks.add(new Landmark(pointF, i));
                    }

                }
                // Face splits the flat landmark list into the eye and slim groups and the face
                // rectangle that the location methods read.
                Face face = new Face(faceLandmarks, faceRects);
                leftEyeLandmarks = face.getLeftEyeLandmarks();
                rightEyeLandmarks = face.getRightEyeLandmarks();
                leftSlimLandmarks = face.getLeftSlimLandmarks();
                rightSlimLandmarks = face.getRightSlimLandmarks();
                faceRect = face.getFaceRect();
            } catch (Exception e) {
                e.printStackTrace();
                runOnUiThread(new DetectionFailedRunnable());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            dialog.dismiss();
        }

        private class DetectionFailedRunnable implements Runnable {
            private DetectionFailedRunnable() {
            }

            public void run() {
                Act_MakeUp.this.showToast("Could not find face...");
                FaceDetectTask.this.dialog.dismiss();
            }
        }
    }

    /**
     * Streams the raw model resource into datFilePath in 4 KB chunks; a failed copy deletes the
     * partial file, so the next run sees no file and copies again.
     */
    private void copyDatToSdcard() {
        InputStream stream;
        FileOutputStream outputStream = null;
        stream = getResources().openRawResource(R.raw.shape_predictor_68_face_landmarks);

        try {
            outputStream = new FileOutputStream(datFilePath);
            byte[] buffer = new byte[4096];
            int bytesRead;
            // read returns -1 at end of stream; the loop stops on any value that is not positive.
            while ((bytesRead = stream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, bytesRead);
            }
        } catch (Exception e) {
            e.printStackTrace();
            new File(datFilePath).delete();
        } finally {
            try {
                if (stream != null) stream.close();

            } catch (IOException e) {
                e.printStackTrace();
            }
            if (outputStream != null) try {
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Static, so a new message cancels one still showing from any instance instead of queueing
     * behind it.
     */
    private static Toast toast;

    private void showToast(String message) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG);
        toast.show();
    }
    /**
     * Stores the screen size in Global for Ads_Dialog, attaches the drawer layout, fills the six
     * promotion entries from Global, and routes every drawer entry to onClick.
     */
    private void MyAdsCustomeMenuBar() {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        Global.Screenwidth = size.x;
        Global.Screenheight = size.y;
        // mNav is created here; the drawer branches of onClick call it, so they depend on this
        // method having completed.
        mNav = new NavigationDrawerHelper(this);
        mNav.setLeftBehindContentView(R.layout.k7531_39);
        Img_menu = (ImageView) findViewById(R.id.Img_menu);

        Img_menu.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mNav.toggleLeftDrawer();
            }
        });
        lin_rateapp = (LinearLayout) findViewById(R.id.lin_rateapp);
        lin_shareapp = (LinearLayout) findViewById(R.id.lin_shareapp);
        lin_moreapp = (LinearLayout) findViewById(R.id.lin_moreapp);
        lin_pp = (LinearLayout) findViewById(R.id.lin_pp);
        view_linepp=findViewById(R.id.view_linepp);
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

        // The privacy policy entry and its divider are shown explicitly.
        view_linepp.setVisibility(View.VISIBLE);
        lin_pp.setVisibility(View.VISIBLE);


    }
    /**
     * Opens a full-screen promotion dialog; tapping the top or bottom area closes it, and install
     * closes it and opens the store page for the package.
     */
    private void Ads_Dialog(String Ads_Title, String Ads_Discreption,
                            String Ads_Package, int Ads_Banner, int Ads_Icon,
                            Boolean Ads_Close) {
        if (Ads_Close)
            mNav.toggleLeftDrawer();
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.k7531_37);
        dialog.setCancelable(true);

        dialog.show();

        RelativeLayout mainrel = (RelativeLayout) dialog.findViewById(R.id.main);
        LinearLayout lintop = (LinearLayout) dialog.findViewById(R.id.lintop);
        LinearLayout linbottom = (LinearLayout) dialog.findViewById(R.id.linbottom);
        Button btninstall = (Button) dialog.findViewById(R.id.btninstall);

        // The main panel's height equals the screen width, and the banner takes 55% of the width;
        // for example, 1080 gives a 1080-pixel panel and a 594-pixel banner.
        mainrel.getLayoutParams().height = Global.Screenwidth;
        final String packageName = Ads_Package;
        ImageView imgbanner = (ImageView) dialog.findViewById(R.id.imgbanner);
        ImageView icons = (ImageView) dialog.findViewById(R.id.icons);
        TextView txt_appname = (TextView) dialog.findViewById(R.id.txt_appname);
        TextView txt_dis = (TextView) dialog.findViewById(R.id.txt_dis);

        imgbanner.setImageResource(Ads_Banner);
        icons.setImageResource(Ads_Icon);
        txt_appname.setText(Ads_Title);
        txt_dis.setText(Ads_Discreption);

        imgbanner.getLayoutParams().height = (Global.Screenwidth * 55) / 100;
        linbottom.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        lintop.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btninstall.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                try {
                    // packageName is a final copy of the parameter, so the anonymous listener can
                    // capture it.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                } catch (Exception e) {
                }
            }
        });

    }
    /**
     * Back always opens Act_Option and finishes this screen, so unsaved stickers are discarded and
     * this screen is not kept behind it.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(Act_MakeUp.this, Act_Option.class);
        startActivity(i);
        Act_MakeUp.this.finish();
    }
}
