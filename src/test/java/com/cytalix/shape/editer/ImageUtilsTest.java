/*
 * Checks the image helpers with Robolectric: the sample-size and fitted-size maths, turning file
 * and content Uris into paths, and reading the EXIF rotation. The content Uri case needs the
 * Pictures provider registered under the "test.pictures" authority before the lookup. The rotation
 * case writes one JPEG into the cache folder and rewrites its orientation tag in place before each
 * check.
 */
package com.cytalix.shape.editer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;

import com.evvemex.testing.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ImageUtilsTest {

    /** getClosestResampleSize: the largest power of two that keeps the longer side at or above the bound. */
    @Test
    public void closestResampleSizeKeepsLongerSideAtBound() {
        // 4000 is the longer side; a sample of 4 leaves 1000, which still meets the bound, while 8
        // would leave 500, so 4 is the answer.
        assertEquals(4, ImageUtils.getClosestResampleSize(4000, 3000, 1000));
        // Swapping width and height gives the same answer, so only the longer side counts.
        assertEquals(4, ImageUtils.getClosestResampleSize(3000, 4000, 1000));
        // Halving gives 1500, which is still at least 1000, but a quarter gives 750, below the
        // bound, so the answer is 2.
        assertEquals(2, ImageUtils.getClosestResampleSize(3000, 2000, 1000));
        // Halving 1999 would give 999.5, under the bound, so no sampling happens even though the
        // side is close to twice the bound.
        assertEquals(1, ImageUtils.getClosestResampleSize(1999, 1000, 1000));
        // A picture already inside the bound gets 1 and is never sampled up.
        assertEquals(1, ImageUtils.getClosestResampleSize(800, 600, 1000));
    }

    /** getResampling: the size fitted into the bound with the ratio kept, and its sample size. */
    @Test
    public void resamplingFitsLongerSideToBound() {
        // Scaling 400x200 to fit 150 gives 150x75, and inSampleSize is 2 because 400/2 = 200 still
        // meets 150 while 400/4 = 100 does not.
        BitmapFactory.Options wide = ImageUtils.getResampling(400, 200, 150);
        assertEquals(150, wide.outWidth);
        assertEquals(75, wide.outHeight);
        assertEquals(2, wide.inSampleSize);
        // Here the height is the longer side, and 300 * 500 / 1001 is 149.85, so an expected width
        // of 150 means the width is rounded rather than cut off.
        BitmapFactory.Options tall = ImageUtils.getResampling(300, 1001, 500);
        assertEquals(150, tall.outWidth);
        assertEquals(500, tall.outHeight);
    }

    /** getRealPathFromURI: a file Uri's path; a content Uri's DATA column from its provider; null with no provider. */
    @Test
    public void realPathFromFileAndContentUris() {
        Context context = RuntimeEnvironment.getApplication();
        // A file Uri resolves to its own path, with no provider lookup.
        assertEquals("/sdcard/DCIM/a.jpg", ImageUtils.getRealPathFromURI(Uri.parse("file:///sdcard/DCIM/a.jpg"), context));
        Robolectric.setupContentProvider(Pictures.class, "test.pictures");
        // Pictures answers with "/storage/DCIM/" plus the last path segment, so segment 7 comes
        // back as /storage/DCIM/7.jpg.
        assertEquals("/storage/DCIM/7.jpg", ImageUtils.getRealPathFromURI(Uri.parse("content://test.pictures/images/7"), context));
        // No provider is registered for this authority, so the lookup gives null instead of a
        // path.
        assertNull(ImageUtils.getRealPathFromURI(Uri.parse("content://nobody.here/images/7"), context));
    }

    /** getExifRotation: tags 6, 3 and 8 give 90, 180 and 270; normal, untagged, missing file and null path give 0. */
    @Test
    public void exifRotationFromOrientationTag() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "tagged.jpg");
        App.save(Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888), file);
        // A freshly saved bitmap carries no orientation tag, so the rotation is 0.
        assertEquals(0, ExifUtils.getExifRotation(file.getPath()));
        int[][] cases = {{ExifInterface.ORIENTATION_ROTATE_90, 90}, {ExifInterface.ORIENTATION_ROTATE_180, 180},
                {ExifInterface.ORIENTATION_ROTATE_270, 270}, {ExifInterface.ORIENTATION_NORMAL, 0}};
        // Each pass rewrites the tag on the same file and saves it before reading, so each case
        // sees only its own value.
        for (int[] c : cases) {
            ExifInterface exif = new ExifInterface(file.getPath());
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(c[0]));
            exif.saveAttributes();
            assertEquals(c[1], ExifUtils.getExifRotation(file.getPath()));
        }
        // A path with no file behind it yields 0 instead of failing.
        assertEquals(0, ExifUtils.getExifRotation(file.getPath() + ".missing"));
        assertEquals(0, ExifUtils.getExifRotation(null));
    }

    /** A gallery whose pictures live at /storage/DCIM/ID.jpg. */
    public static class Pictures extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor's columns are the caller's projection, while the row below holds one
            // value, so the lookup must ask for exactly one column.
            MatrixCursor cursor = new MatrixCursor(projection);
            // The returned path is built from the Uri's last segment, so every id maps to its own
            // .jpg under /storage/DCIM.
            cursor.addRow(new Object[]{"/storage/DCIM/" + uri.getLastPathSegment() + ".jpg"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        /**
         * The gallery is read-only: insert returns no Uri, and delete and update report zero rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
