/*
 * Holds process-wide static state and helpers for an image editor: mutable flags, promoted-app
 * listings, storage paths, and arrays of drawable ids for overlay items, each with a matching
 * thumbnail array. Every field is public and non-final, so any class can read or overwrite it, and
 * the last assignment wins for the whole process. The four helper methods do not depend on each
 * other or on the fields: isNetworkConnected checks connectivity, resizeBitmap fits a bitmap to a
 * box, getBitmapFromUri decodes a content URI with subsampling, scaling and EXIF rotation, and
 * dpToPx converts density-independent pixels.
 */
package com.evvemex.supportedclass;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;

import com.auto.face.makeup.Salon.body.shape.photo.editor.beauty.makeover.camera.makeupplus.R;
import com.cytalix.shape.editer.ExifUtils;
import com.cytalix.shape.editer.ImageUtils;

import java.io.FileDescriptor;
import java.io.IOException;

public class Global {

    /**
     * Boxed Boolean that starts true; if some caller assigns null, using it in a condition throws
     * NullPointerException on unboxing.
     */
    public static Boolean isfbload = true;
    /**
     * Uses the market: scheme rather than http, so it resolves only through an app registered to
     * handle that scheme.
     */
    public static String MoreApps = "market://search?q=pub:Sample+Apps+Studio";
    /**
     * Each of these base URLs ends with a slash, so a path or query string can be appended without
     * adding a separator.
     */
    public static String start = "http://www.sample-apps.example/AppStudio/Start/";
    public static String exit = "http://www.sample-apps.example/AppStudio/Exit/";
    public static String slidernew = "http://www.sample-apps.example/AppStudio/Slider/";
    /**
     * Both flags start false, and whichever screen reads them sees the last value any other code
     * assigned in this process.
     */
    public static Boolean isBeauty = false;
    public static Boolean isBodyShape = false;
    /**
     * Starts as an empty string and is never reassigned in this class.
     */
    public static String AcountName = "";
    /**
     * First of six promoted-app entries, each made of five fields tied together by the number
     * suffix: title, package name, description, banner drawable id and icon drawable id.
     */
    public static String APP_TITLE_1 = "Text Photo Collage Maker";
    public static String APP_PACKAGENAME_1 = "collage.text.photo.collage.maker.editing.photocollage.text.photo.editor";
    public static String APP_DISCREAPTION_1 = "Celebrate your special moments with Text Photo Collage Maker App. This Text Photo Collage Maker App Include everything you want.";
    public static int APP_BANNER_1 = R.drawable.bannerads1;
    public static int APP_ICON_1 = R.drawable.iconads1;

    public static String APP_TITLE_2 = "Crazy Snap Photo Effect";

    public static String APP_PACKAGENAME_2 = "crazy.snap.photo.effect.editor.snap.pic.collage.insta.square.snap.effect.app.free";
    public static String APP_DISCREAPTION_2 = "Crazy Snap Photo Effect make wonderful photos with Snap Effects and Filters and get more likes and more followers by using this app.";
    public static int APP_BANNER_2 = R.drawable.bannerads7;
    public static int APP_ICON_2 = R.drawable.iconads7;


    public static String APP_TITLE_3 = "Happy Birthday Collage";

    public static String APP_PACKAGENAME_3 = "com.birthday.photo.collage.frame.status.cake.card.maker.editor.wishes.app";
    public static String APP_DISCREAPTION_3 = "Capture your special birthday moments with HAPPY BIRTHDAY PHOTO COLLAGE. You can combine ordinary photos into worth-share photo collages with perfect design layout for Social media.";
    public static int APP_BANNER_3 = R.drawable.bannerads3;
    public static int APP_ICON_3 = R.drawable.iconads3;

    public static String APP_TITLE_4 = "Creative Photo Collage";

    public static String APP_PACKAGENAME_4 = "stylish.collage.maker.pic.grid.mixer.shapecollage.photocollage.editor.piccollage.pip.camera.blur";
    public static String APP_DISCREAPTION_4 = "We bring you the trendy collage maker with the easiest editable options to make a whole big bunch of good memories.";
    public static int APP_BANNER_4 = R.drawable.bannerads4;
    public static int APP_ICON_4 = R.drawable.iconads4;


    public static String APP_TITLE_5 = "HD Photo Frame & Collage";

    public static String APP_PACKAGENAME_5 = "photo.frame.photo.collage.maker.pip.editor.photo.frame.free.download.hd";
    public static String APP_DISCREAPTION_5 = "Take the best Photo Frames app for free and decorate your images with the most beautiful special effects and glossy stars.";
    public static int APP_BANNER_5 = R.drawable.bannerads5;
    public static int APP_ICON_5 = R.drawable.iconads5;


    public static String APP_TITLE_6 = "Best Selfie Photo Collage";

    public static String APP_PACKAGENAME_6 = "selfie.collage.maker.camera.pip.blur.photo.scrapbook.freeapps";
    public static String APP_DISCREAPTION_6 = "If you are a fan of selfies and you enjoy creating super fun pictures of yourself.";
    public static int APP_BANNER_6 = R.drawable.bannerads6;
    public static int APP_ICON_6 = R.drawable.iconads6;


    /**
     * The Top entry copies entry 2 field for field, so editing one without the other makes them
     * diverge.
     */
    public static String APP_TITLE_Top = "Crazy Snap Photo Effect";

    public static String APP_PACKAGENAME_Top = "crazy.snap.photo.effect.editor.snap.pic.collage.insta.square.snap.effect.app.free";
    public static String APP_DISCREAPTION_Top = "Crazy Snap Photo Effect make wonderful photos with Snap Effects and Filters and get more likes and more followers by using this app.";
    public static int APP_BANNER_Top = R.drawable.bannerads7;
    public static int APP_ICON_Top = R.drawable.iconads7;

    /**
     * Static ints default to 0 and nothing in this class assigns them, so a read before some other
     * code sets them yields 0, and an integer division by them would throw ArithmeticException.
     */
    public static int Screenwidth;
    public static int Screenheight;
    public static String webAds = "zM94oIxYqjyEMOHZ5Q3sTegNNGnpS2mvOrZhZs/e7A8=";
    public static String TEMP_FOLDER_NAME2 = "Face Beauty Makeup";
    /**
     * Built once at class initialization from the public Pictures directory and TEMP_FOLDER_NAME2.
     * That field must stay declared above this line, because static initializers run in order and
     * a later declaration would still be null here, giving a path ending in null/tempfiles/.
     * Reassigning TEMP_FOLDER_NAME2 afterwards does not update this string.
     */
    public static String TEMP_FOLDER_NAME = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/" + TEMP_FOLDER_NAME2 + "/tempfiles/";
    /**
     * Parent folder of TEMP_FOLDER_NAME, so temporary files sit in a tempfiles subfolder of this
     * folder; the trailing slash lets callers append a file name directly.
     */
    public static String FOLDER_NAME = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/" + TEMP_FOLDER_NAME2 + "/";
    /**
     * Unlike the two paths above, this one has no trailing slash, so callers must add the
     * separator before a file name.
     */
    public static String BICHOOSER_FOLDER = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/bichooser";
    public static String FONT_STYLE = "fonts/app_font.ttf";

    /**
     * Full-size necklace overlays; its 14 entries match the 14 in neckThumb number for number.
     */
    public static int[] necklace = {R.drawable.head_neck_1, R.drawable.head_neck_2, R.drawable.head_neck_3
            , R.drawable.head_neck_4, R.drawable.head_neck_5, R.drawable.head_neck_6
            , R.drawable.head_neck_7, R.drawable.head_neck_8, R.drawable.head_neck_9
            , R.drawable.head_neck_10, R.drawable.head_neck_11, R.drawable.head_neck_12
            , R.drawable.head_neck_13, R.drawable.head_neck_14
    };
    /**
     * 16 entries, matching goggleThumb number for number.
     */
    public static int[] goggles = {R.drawable.head_sunglasses_1, R.drawable.head_sunglasses_2, R.drawable.head_sunglasses_3, R.drawable.head_sunglasses_4
            , R.drawable.head_sunglasses_5, R.drawable.head_sunglasses_6, R.drawable.head_sunglasses_7, R.drawable.head_sunglasses_8, R.drawable.head_sunglasses_9
            , R.drawable.head_sunglasses_10, R.drawable.head_sunglasses_11, R.drawable.head_sunglasses_12, R.drawable.head_sunglasses_13, R.drawable.head_sunglasses_14
            , R.drawable.head_sunglasses_15, R.drawable.head_sunglasses_16};
    /**
     * 16 entries, matching BindiThumb number for number.
     */
    public static int[] Bindi = {R.drawable.bindichandlo1, R.drawable.bindichandlo2, R.drawable.bindichandlo3, R.drawable.bindichandlo4
            , R.drawable.bindichandlo5, R.drawable.bindichandlo6, R.drawable.bindichandlo7, R.drawable.bindichandlo8, R.drawable.bindichandlo9
            , R.drawable.bindichandlo10, R.drawable.bindichandlo11, R.drawable.bindichandlo12, R.drawable.bindichandlo13, R.drawable.bindichandlo14
            , R.drawable.bindichandlo15, R.drawable.bindichandlo16};
    /**
     * 16 entries, matching EyebrowThumb; the trailing comma adds no element.
     */
    public static int[] EyeBrow = {R.drawable.eyebrow_01, R.drawable.eyebrow_02, R.drawable.eyebrow_03, R.drawable.eyebrow_04
            , R.drawable.eyebrow_05, R.drawable.eyebrow_06, R.drawable.eyebrow_07, R.drawable.eyebrow_08, R.drawable.eyebrow_09
            , R.drawable.eyebrow_10, R.drawable.eyebrow_11, R.drawable.eyebrow_12, R.drawable.eyebrow_13, R.drawable.eyebrow_14
            , R.drawable.eyebrow_15, R.drawable.eyebrow_16,};
    /**
     * 15 entries, matching hairBandThumb; the trailing comma adds no element.
     */
    public static int[] hairband = {R.drawable.head_ring_1, R.drawable.head_ring_2, R.drawable.head_ring_3
            , R.drawable.head_ring_4, R.drawable.head_ring_5, R.drawable.head_ring_6
            , R.drawable.head_ring_7, R.drawable.head_ring_8, R.drawable.head_ring_9
            , R.drawable.head_ring_10, R.drawable.head_ring_11, R.drawable.head_ring_12
            , R.drawable.head_ring_13, R.drawable.head_ring_14, R.drawable.head_ring_15,};
    /**
     * 10 entries, matching crownThumb number for number.
     */
    public static int[] crown = {R.drawable.head_crown_1, R.drawable.head_crown_2, R.drawable.head_crown_3
            , R.drawable.head_crown_4, R.drawable.head_crown_5, R.drawable.head_crown_6
            , R.drawable.head_crown_7, R.drawable.head_crown_8, R.drawable.head_crown_9, R.drawable.head_crown_10};
    /**
     * Each thumbnail array follows the order of its full-size array, so adding an item means
     * inserting it at the same position in both, or every later index pairs the wrong thumbnail.
     */
    public static int[] crownThumb = {R.drawable.small_head_crown_1, R.drawable.small_head_crown_2, R.drawable.small_head_crown_3
            , R.drawable.small_head_crown_4, R.drawable.small_head_crown_5, R.drawable.small_head_crown_6
            , R.drawable.small_head_crown_7, R.drawable.small_head_crown_8, R.drawable.small_head_crown_9, R.drawable.small_head_crown_10
    };

    /**
     * 16 earring entries, matching earthummb number for number.
     */
    public static int[] rings = {R.drawable.head_earing_1, R.drawable.head_earing_2, R.drawable.head_earing_3, R.drawable.head_earing_4
            , R.drawable.head_earing_5, R.drawable.head_earing_6, R.drawable.head_earing_7, R.drawable.head_earing_8, R.drawable.head_earing_9
            , R.drawable.head_earing_10, R.drawable.head_earing_11, R.drawable.head_earing_12, R.drawable.head_earing_13, R.drawable.head_earing_14
            , R.drawable.head_earing_15, R.drawable.head_earing_16};

    public static int[] earthummb = {R.drawable.small_head_earing_1, R.drawable.small_head_earing_2, R.drawable.small_head_earing_3, R.drawable.small_head_earing_4
            , R.drawable.small_head_earing_5, R.drawable.small_head_earing_6, R.drawable.small_head_earing_7, R.drawable.small_head_earing_8, R.drawable.small_head_earing_9
            , R.drawable.small_head_earing_10, R.drawable.small_head_earing_11, R.drawable.small_head_earing_12, R.drawable.small_head_earing_13, R.drawable.small_head_earing_14
            , R.drawable.small_head_earing_15, R.drawable.small_head_earing_16};

    /**
     * 15 entries, matching hairThumb number for number.
     */
    public static int[] hairStyle = {R.drawable.head_hair_1, R.drawable.head_hair_2, R.drawable.head_hair_3, R.drawable.head_hair_4
            , R.drawable.head_hair_5, R.drawable.head_hair_6, R.drawable.head_hair_7, R.drawable.head_hair_8, R.drawable.head_hair_9
            , R.drawable.head_hair_10, R.drawable.head_hair_11, R.drawable.head_hair_12, R.drawable.head_hair_13, R.drawable.head_hair_14
            , R.drawable.head_hair_15};
    public static int[] hairThumb = {R.drawable.small_head_hair_1, R.drawable.small_head_hair_2, R.drawable.small_head_hair_3, R.drawable.small_head_hair_4
            , R.drawable.small_head_hair_5, R.drawable.small_head_hair_6, R.drawable.small_head_hair_7, R.drawable.small_head_hair_8, R.drawable.small_head_hair_9
            , R.drawable.small_head_hair_10, R.drawable.small_head_hair_11, R.drawable.small_head_hair_12, R.drawable.small_head_hair_13, R.drawable.small_head_hair_14
            , R.drawable.small_head_hair_15};

    public static int[] hairBandThumb = {R.drawable.small_head_1, R.drawable.small_head_2, R.drawable.small_head_3, R.drawable.small_head_4, R.drawable.small_head_5
            , R.drawable.small_head_6, R.drawable.small_head_7, R.drawable.small_head_8, R.drawable.small_head_9, R.drawable.small_head_10, R.drawable.small_head_11
            , R.drawable.small_head_12, R.drawable.small_head_13, R.drawable.small_head_14, R.drawable.small_head_15};

    public static int[] neckThumb = {R.drawable.small_head_necklace_1, R.drawable.small_head_necklace_2, R.drawable.small_head_necklace_3, R.drawable.small_head_necklace_4
            , R.drawable.small_head_necklace_5, R.drawable.small_head_necklace_6, R.drawable.small_head_necklace_7, R.drawable.small_head_necklace_8, R.drawable.small_head_necklace_9
            , R.drawable.small_head_necklace_10, R.drawable.small_head_necklace_11, R.drawable.small_head_necklace_12, R.drawable.small_head_necklace_13, R.drawable.small_head_necklace_14};

    public static int[] goggleThumb = {R.drawable.small_head_sunglasses_1, R.drawable.small_head_sunglasses_2, R.drawable.small_head_sunglasses_3, R.drawable.small_head_sunglasses_4
            , R.drawable.small_head_sunglasses_5, R.drawable.small_head_sunglasses_6, R.drawable.small_head_sunglasses_7, R.drawable.small_head_sunglasses_8, R.drawable.small_head_sunglasses_9, R.drawable.small_head_sunglasses_10
            , R.drawable.small_head_sunglasses_11, R.drawable.small_head_sunglasses_12, R.drawable.small_head_sunglasses_13, R.drawable.small_head_sunglasses_14, R.drawable.small_head_sunglasses_15, R.drawable.small_head_sunglasses_16};

    public static int[] BindiThumb = {R.drawable.bindichandlosmall1, R.drawable.bindichandlosmall2, R.drawable.bindichandlosmall3, R.drawable.bindichandlosmall4
            , R.drawable.bindichandlosmall5, R.drawable.bindichandlosmall6, R.drawable.bindichandlosmall7, R.drawable.bindichandlosmall8, R.drawable.bindichandlosmall9
            , R.drawable.bindichandlosmall10, R.drawable.bindichandlosmall11, R.drawable.bindichandlosmall12, R.drawable.bindichandlosmall13, R.drawable.bindichandlosmall14
            , R.drawable.bindichandlosmall15, R.drawable.bindichandlosmall16};

    public static int[] EyebrowThumb = {R.drawable.eyebrowsmalll_01, R.drawable.eyebrowsmalll_02, R.drawable.eyebrowsmalll_03, R.drawable.eyebrowsmalll_04
            , R.drawable.eyebrowsmalll_05, R.drawable.eyebrowsmalll_06, R.drawable.eyebrowsmalll_07, R.drawable.eyebrowsmalll_08, R.drawable.eyebrowsmalll_09
            , R.drawable.eyebrowsmalll_10, R.drawable.eyebrowsmalll_11, R.drawable.eyebrowsmalll_12, R.drawable.eyebrowsmalll_13, R.drawable.eyebrowsmalll_14
            , R.drawable.eyebrowsmalll_15, R.drawable.eyebrowsmalll_16};


/*check internet*/

    public static boolean isNetworkConnected(Context context) {
        // Returns true only when there is an active network that the platform considers usable.
        // From API 23 this requires the VALIDATED capability; older levels accept any active
        // network that is connected or still connecting. No active network gives false on both
        // paths.
        boolean result;
        if (Build.VERSION.SDK_INT >= 23) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkCapabilities capabilities = cm.getNetworkCapabilities(cm.getActiveNetwork());
            if (capabilities != null) {
                // A network that is connected but not validated, such as one behind a captive
                // sign-in portal, counts as offline here.
                if (capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
                    result = true;
                } else {
                    result = false;
                }
            } else {
                result = false;
            }
        } else {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            if (activeNetwork != null) {
                // Unlike the API 23 path, a network that is still connecting already counts as
                // connected.
                if (activeNetwork.isConnectedOrConnecting()) {
                    result = true;
                } else {
                    result = false;
                }
            } else {
                result = false;
            }
        }
        return result;
    }

    /**
     * Fits the bitmap to maxWidth by maxHeight while keeping its aspect ratio, and also enlarges
     * images that already fit so that they fill one side of the box. Despite its name, ratioHW is
     * width divided by height, and ratioWH is the inverse. Example with a 1080 by 1920 box: a
     * 2000x1000 image becomes 1080x540.
     */
    public static Bitmap resizeBitmap(Bitmap bitmap, int maxWidth, int maxHeight) {
        float rWidth;
        float rHeight;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        float fWidth = width;
        float fHeight = height;

        float ratioHW = fWidth / fHeight;
        float ratioWH = fHeight / fWidth;

        // Too wide: fit to maxWidth, then fall back to maxHeight if the height still overflows.
        // For example, 3000x8000 first gives 1080x2880, which is too tall, so the result is
        // 720x1920.
        if (width > maxWidth) {
            rWidth = maxWidth;
            rHeight = ratioWH * maxWidth;
            if (rHeight > maxHeight) {
                rWidth = ratioHW * maxHeight;
                rHeight = maxHeight;
            }
        } else if (height > maxHeight) {
            // The width fits but the height overflows: 1000x3000 gives 1920 high and 0.333 times
            // 1920, or 640, wide.
            rHeight = maxHeight;
            rWidth = ratioHW * maxHeight;

            /* If the resulting width exceeds maxWidth, fit to maxWidth instead */
            if (rWidth > maxWidth) {
                rWidth = maxWidth;
                rHeight = ratioWH * maxWidth;
            }
        } else if (ratioHW > 0.75f) {
            /* Wide enough images are fitted to maxWidth */
            rWidth = maxWidth;
            // A 400x300 image has ratioHW 1.33, so it is enlarged to 1080x810.
            rHeight = ratioWH * maxWidth;
        } else {
            // Tall images that already fit: past a height-to-width ratio of 1.5 they fill
            // maxHeight, so 300x600 becomes 960x1920.
            if (ratioWH > 1.5f) {
                rWidth = ratioHW * maxHeight;
                rHeight = maxHeight;
            } else {
                // Width-to-height ratios between about 0.667 and 0.75 fill maxWidth first;
                // 700x1000 gives 1080x1542, and the check below switches to maxHeight if that
                // overflows.
                rHeight = ratioWH * maxWidth;
                rWidth = maxWidth;
                if (rHeight > maxHeight) {
                    rWidth = ratioHW * maxHeight;
                    rHeight = maxHeight;
                }
            }
        }
        // The casts truncate, so 1542.86 becomes 1542, and a side that truncates to 0 makes
        // createScaledBitmap throw IllegalArgumentException. Passing filter false gives
        // nearest-neighbour sampling.
        return Bitmap.createScaledBitmap(bitmap, (int) rWidth, (int) rHeight, false);
    }

    /**
     * Decodes the image so that its longer side is close to max(w, h), then scales and
     * EXIF-rotates it in one createBitmap call. The result is null if memory runs out, and an
     * IOException is thrown if the data cannot be decoded.
     */
    public static Bitmap getBitmapFromUri(Context context, Uri uri, float w, float h) throws IOException {
        // The file is opened read-only. An IOException from opening it propagates to the caller,
        // and the descriptor is closed on every way out.
        try (ParcelFileDescriptor parcelFileDescriptor =
                     context.getContentResolver().openFileDescriptor(uri, "r")) {
            FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();

            // Get size of original image
            BitmapFactory.Options options = new BitmapFactory.Options();
            // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels
            // are allocated, so the full-size image is never held in memory.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);

            BitmapFactory.Options decodeOptions = new BitmapFactory.Options();

            // Get largest needed bounds
            int maxBound = (int) (w <= h ? h : w);

            // maxBound is the larger of w and h, truncated, so 720 and 1280.5 give 1280. The
            // decoder rounds inSampleSize down to a power of two, so a value of 3 from ImageUtils
            // decodes at half size.
            decodeOptions.inSampleSize = ImageUtils.getClosestResampleSize(options.outWidth, options.outHeight, maxBound);
            Bitmap bm = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, decodeOptions);
            // A null bitmap means the data could not be decoded as an image; it becomes an
            // IOException so callers handle a single failure type.
            if (bm == null) {
                throw new IOException("Cannot decode " + uri);
            }

            // A single matrix gathers both the scale and the rotation, so only one more bitmap is
            // created at the end.
            Matrix matrix = new Matrix();

            // Try to resize
            if (bm.getWidth() > maxBound
                    || bm.getHeight() > maxBound) {
                // Resize Bitmap
                BitmapFactory.Options resamplingOptions = ImageUtils.getResampling(bm.getWidth(), bm.getHeight(), maxBound);
                // Each axis is scaled separately to the size returned by ImageUtils.getResampling;
                // because postScale comes before postRotate, the rotation acts on the
                // already-scaled image.
                matrix.postScale((float) resamplingOptions.outWidth / bm.getWidth(),
                        (float) resamplingOptions.outHeight / bm.getHeight());
            }
            // The EXIF angle is read from a file path, so it depends on ImageUtils resolving the
            // URI to one.
            String path = ImageUtils.getRealPathFromURI(uri, context);
            // Build.VERSION.SDK holds the API level as a string; it is parsed and compared with 4
            // to gate the EXIF lookup.
            if (new Integer(android.os.Build.VERSION.SDK).intValue() > 4) {
                int rotationDegrees = ExifUtils.getExifRotation(path);
                if (rotationDegrees != 0) {
                    // Only non-zero angles are added; a 90 or 270 degree rotation swaps the width
                    // and height of the output.
                    matrix.postRotate(rotationDegrees);
                }
            }
            // Passing filter true gives bilinear smoothing whenever the matrix scales or rotates.
            return Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
        } catch (OutOfMemoryError e) {
            // Catching OutOfMemoryError makes null a possible return, so callers must check for it
            // as well as handle IOException; the descriptor is closed before this handler runs.
            e.printStackTrace();
            return null;
        }
    }

    public static int dpToPx(Context context, int dp) {
        // Uses the system display metrics rather than those of context, so the context argument
        // has no effect. Fractions are truncated: at density 2.75, 10 dp gives 27 px.
        return (int) (Resources.getSystem().getDisplayMetrics().density * dp);
    }


}
