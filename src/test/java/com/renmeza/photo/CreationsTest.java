/*
 * Drives the app from its launcher screen into My creations (MyPhotos) and the share screen,
 * checking which activity each click starts and with which extras. Pictures are written into
 * Global.FOLDER_NAME before a screen is opened, so the grid lists exactly those files; storage()
 * empties that folder before every test. openCreations sets the network state before the "My
 * Creations" click, and that state decides whether a tile first shows the ad spinner or opens at
 * once. App.follow and App.waitForStart run the main looper, which is where the stubbed ad loads
 * report their failure.
 */
package com.renmeza.photo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.auto.face.makeup.Salon.body.shape.photo.editor.beauty.makeover.camera.makeupplus.R;
import com.bumptech.glide.GlideTestSupport;
import com.evvemex.beauty.makeup.Act_Option;
import com.evvemex.supportedclass.Global;
import com.evvemex.testing.App;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/** My creations (MyPhotos) and the share screen (ShowCreationViewActivity), reached from home. */
@RunWith(RobolectricTestRunner.class)
public class CreationsTest {

    /**
     * Robolectric puts the public Pictures folder outside its external storage directory; on a device it
     * lies inside, where the FileProvider's external-path root finds it. The app folder is emptied.
     */
    @Before
    public void storage() {
        // Calling getParentFile twice requires FOLDER_NAME to be at least two levels deep, or the
        // second call gets null and the setup throws.
        ShadowEnvironment.setExternalStorageDirectory(new File(Global.FOLDER_NAME).getParentFile().getParentFile().toPath());
        // listFiles gives null when the folder does not exist yet, as on a first run; the loop
        // guard turns that into no work.
        File[] old = new File(Global.FOLDER_NAME).listFiles();
        for (int i = 0; old != null && i < old.length; i++) {
            old[i].delete();
        }
    }

    @After
    public void resetGlide() {
        GlideTestSupport.tearDown();
    }

    /** J26: the grid shows the saved pictures; each tile opens its own picture after the (failing) ad; Back returns home. */
    @Test
    public void creationsListAndOpenSavedPictures() throws Exception {
        // Absolute paths let the set be compared with the imagePath extras; 120x160 and 160x120
        // give one tall and one wide picture.
        Set<String> saved = new HashSet<>();
        saved.add(App.facePicture(new File(Global.FOLDER_NAME, "one.jpg"), 120, 160).getAbsolutePath());
        saved.add(App.facePicture(new File(Global.FOLDER_NAME, "two.jpg"), 160, 120).getAbsolutePath());
        MyPhotos photos = openCreations(false);
        GridView grid = (GridView) photos.findViewById(R.id.gridView);
        // Two children means the grid listed only the files made above, which depends on storage()
        // having emptied the folder.
        assertEquals(2, grid.getChildCount());

        Set<String> opened = new HashSet<>();
        // getNextStartedActivity removes the intent it returns, so the second pass sees only the
        // start caused by the second tile.
        for (int i = 0; i < 2; i++) {
            ImageView tile = (ImageView) grid.getChildAt(i).findViewById(R.id.img_id);
            assertNotNull(shown(tile));
            tile.performClick();
            Intent open = App.waitForStart(photos);
            assertEquals(ShowCreationViewActivity.class.getName(), open.getComponent().getClassName());
            opened.add(open.getStringExtra("imagePath"));
        }
        // With two distinct paths, the sets are equal only if each tile opened a different
        // picture; the order of the tiles does not matter.
        assertEquals(saved, opened);

        // Back must both finish MyPhotos and start the home activity, which follow then checks.
        photos.onBackPressed();
        assertTrue(photos.isFinishing());
        App.follow(photos, Act_Option.class);
    }

    /** J26, online: the interstitial shows "Showing Ads...", fails to load twice, and the picture still opens. */
    @Test
    public void onlineAdFailureStillOpensPicture() throws Exception {
        File picture = App.facePicture(new File(Global.FOLDER_NAME, "one.jpg"), 120, 160);
        // Passing true adds the validated capability, which takes the path that shows the ad
        // spinner before the picture opens.
        MyPhotos photos = openCreations(true);
        GridView grid = (GridView) photos.findViewById(R.id.gridView);
        grid.getChildAt(0).findViewById(R.id.img_id).performClick();
        Dialog spinner = ShadowDialog.getLatestDialog();
        assertTrue(spinner.isShowing());
        // Nothing has started yet because the stubbed ad failure is posted to the main looper and
        // runs only when that looper idles.
        assertEquals(null, shadowOf(photos).getNextStartedActivity());

        // waitForStart runs the looper between its polls, which delivers the ad failure and lets
        // the app start the share screen.
        Intent open = App.waitForStart(photos);
        assertFalse(spinner.isShowing());
        assertEquals(picture.getAbsolutePath(), open.getStringExtra("imagePath"));
    }

    /** J27: the share screen shows the picture; Share sends it through the FileProvider; Delete removes it and closes. */
    @Test
    public void shareAndDelete() throws Exception {
        File picture = App.facePicture(new File(Global.FOLDER_NAME, "one.jpg"), 120, 160);
        ShowCreationViewActivity share = openShareScreen();
        assertNotNull(shown((ImageView) share.findViewById(R.id.share_image_bitmaps)));

        share.findViewById(R.id.imageViewShareAll).performClick();
        // No waiting here, so the chooser must be started inside performClick itself.
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(share.getString(R.string.app_name)));
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(share.getString(R.string.file_provider_authority), uri.getAuthority());
        // Reading through the content resolver checks that the FileProvider maps the uri back to
        // the very file, byte for byte.
        try (InputStream in = share.getContentResolver().openInputStream(uri)) {
            assertArrayEquals(Files.readAllBytes(picture.toPath()), in.readAllBytes());
        }

        share.findViewById(R.id.imageViewDeletePhoto).performClick();
        assertFalse(picture.exists());
        assertEquals("File deleted successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(share.isFinishing());
    }

    /** J27: WhatsApp and Instagram share to that app only, "Please try again..." without it; Back returns home. */
    @Test
    public void shareToAppOrRetryToast() throws Exception {
        App.facePicture(new File(Global.FOLDER_NAME, "one.jpg"), 120, 160);
        ShowCreationViewActivity share = openShareScreen();
        // With activity checking on, starting an intent that no activity resolves throws, so the
        // first click in each pass finds no receiver.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        int[] buttons = {R.id.imageViewWhatsapp, R.id.imageViewInstagram};
        String[] apps = {"com.whatsapp", "com.instagram.android"};
        for (int i = 0; i < 2; i++) {
            // Resetting before each click makes the latest toast belong to that click; after the
            // second reset, null means that click showed none.
            ShadowToast.reset();
            share.findViewById(buttons[i]).performClick();
            assertEquals("Please try again...", ShadowToast.getTextOfLatestToast());
            assertEquals(null, shadowOf(share).getNextStartedActivity());

            // An implicit start resolves only activities that carry CATEGORY_DEFAULT, so the
            // filter needs it as well as the action and the type.
            ComponentName receiver = new ComponentName(apps[i], apps[i] + ".Share");
            shadowOf(share.getPackageManager()).addActivityIfNotPresent(receiver);
            IntentFilter filter = new IntentFilter(Intent.ACTION_SEND, "image/*");
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            shadowOf(share.getPackageManager()).addIntentFilterForActivity(receiver, filter);
            ShadowToast.reset();
            share.findViewById(buttons[i]).performClick();
            assertEquals(null, ShadowToast.getTextOfLatestToast());
            Intent send = shadowOf(share).getNextStartedActivity();
            // The send intent names the target package, so it goes to that app only and not
            // through a chooser.
            assertEquals(apps[i], send.getPackage());
            assertEquals(share.getString(R.string.file_provider_authority),
                    ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());
        }

        share.onBackPressed();
        assertTrue(share.isFinishing());
        App.follow(share, Act_Option.class);
    }

    /** Home, then its "My Creations" button, with or without a validated network. */
    private static MyPhotos openCreations(boolean online) throws Exception {
        Activity home = App.start();
        // The capabilities are attached to the active network. Without VALIDATED, for example when
        // online is false, caps stays empty and the app takes the offline path.
        ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        if (online) {
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        }
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any view whose text contains the phrase, ignoring case; the
        // first match is taken as the button.
        home.getWindow().getDecorView().findViewsWithText(found, "My Creations", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        // Home finishes when it opens My creations, which is why the Back tests expect it to be
        // started again.
        assertTrue(home.isFinishing());
        return App.follow(home, MyPhotos.class);
    }

    /** My creations offline, then the first tile. */
    private static ShowCreationViewActivity openShareScreen() throws Exception {
        MyPhotos photos = openCreations(false);
        ((GridView) photos.findViewById(R.id.gridView)).getChildAt(0).findViewById(R.id.img_id).performClick();
        return App.follow(photos, ShowCreationViewActivity.class);
    }

    /** The drawable Glide puts into the view, once its worker has decoded the file. */
    private static Object shown(ImageView view) {
        // This makes at most 100 pauses of about 20 ms each. If the drawable is still missing
        // after that, null is returned and the caller's assertNotNull fails.
        for (int i = 0; i < 100 && view.getDrawable() == null; i++) {
            App.pause();
        }
        return view.getDrawable();
    }
}
