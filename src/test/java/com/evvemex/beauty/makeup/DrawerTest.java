/*
 * Drives the side drawer on the home screen with Robolectric: opening and closing it, the rate,
 * more-apps and share intents, the promoted-app dialogs, and the network check before the privacy
 * policy page. Every tap goes through the window at the view's on-screen centre, so it reaches
 * whatever view is on top at that point. The helpers fromDrawer and promo open the drawer, tap an
 * entry and check that the drawer closed before returning what was started or shown. Within the
 * activity's content view, child 0 is the drawer and child 1 is the screen it slides aside.
 */
package com.evvemex.beauty.makeup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.auto.face.makeup.Salon.body.shape.photo.editor.beauty.makeover.camera.makeupplus.R;
import com.evvemex.supportedclass.Global;
import com.evvemex.testing.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

/** The side drawer and its promotions, driven on home (the drawer code is the same on every screen). */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    /**
     * ROWS, ICONS and TITLES are parallel: index i is the row, icon and label of promoted app i +
     * 1.
     */
    private static final int[] ROWS = {R.id.lin_1, R.id.lin_2, R.id.lin_3, R.id.lin_4, R.id.lin_5, R.id.lin_6};
    private static final int[] ICONS = {R.id.img_1, R.id.img_2, R.id.img_3, R.id.img_4, R.id.img_5, R.id.img_6};
    private static final int[] TITLES = {R.id.txt_1, R.id.txt_2, R.id.txt_3, R.id.txt_4, R.id.txt_5, R.id.txt_6};

    /** J8: the menu button opens the drawer (content moved aside) and closes it; name, titles and icons show. */
    @Test
    public void menuOpensAndClosesDrawer() throws Exception {
        Activity home = App.start();
        View drawer = drawer(home);
        // Child 1 of the content view is the screen itself, which moves sideways when the drawer
        // opens.
        View content = ((ViewGroup) home.findViewById(android.R.id.content)).getChildAt(1);
        // The drawer starts hidden as INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, drawer.getVisibility());

        tap(home, home.findViewById(R.id.Img_menu));
        assertEquals(View.VISIBLE, drawer.getVisibility());
        // Opening shifts the content right by exactly the drawer's width.
        assertEquals(drawer.getWidth(), content.getTranslationX(), 0f);
        // The drawer is 80% of the screen width; on a 1080 px screen that is 864.
        assertEquals(home.getResources().getDisplayMetrics().widthPixels * 80 / 100, drawer.getWidth());
        assertEquals(Global.AcountName, ((TextView) home.findViewById(R.id.txtacoutname)).getText().toString());
        String[] titles = {Global.APP_TITLE_1, Global.APP_TITLE_2, Global.APP_TITLE_3,
                Global.APP_TITLE_4, Global.APP_TITLE_5, Global.APP_TITLE_6};
        int[] icons = {Global.APP_ICON_1, Global.APP_ICON_2, Global.APP_ICON_3,
                Global.APP_ICON_4, Global.APP_ICON_5, Global.APP_ICON_6};
        for (int i = 0; i < 6; i++) {
            assertEquals(titles[i], ((TextView) home.findViewById(TITLES[i])).getText().toString());
            // Icons are compared by the resource id each drawable was created from.
            assertEquals(icons[i], resId((ImageView) home.findViewById(ICONS[i])));
        }

        // A second tap on the menu button hides the drawer and brings the content back to 0.
        tap(home, home.findViewById(R.id.Img_menu));
        assertEquals(View.INVISIBLE, drawer.getVisibility());
        assertEquals(0f, content.getTranslationX(), 0f);
    }

    /** J9: rate, more apps and share app (tapped on row, icon and label) close the drawer and start their intents. */
    @Test
    public void rateMoreAndShareStartTheirIntents() throws Exception {
        Activity home = App.start();
        String pkg = home.getPackageName();

        // Rate is tapped on its row, more apps on its icon and share on its label, so each tap
        // target is covered.
        Intent rate = fromDrawer(home, R.id.lin_rateapp);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The rate intent opens the store page of this app's own package.
        assertEquals("market://details?id=" + pkg, rate.getDataString());

        Intent more = fromDrawer(home, R.id.img_moreapp);
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals(Global.MoreApps, more.getDataString());

        Intent share = fromDrawer(home, R.id.txt_shareapp);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        // The shared text begins with the app name followed by ":-" and ends with the web store
        // link for this package.
        assertTrue(text, text.startsWith(home.getString(R.string.app_name) + ":-"));
        assertTrue(text, text.endsWith("https://play.google.com/store/apps/details?id=" + pkg));
    }

    /** J10: each promoted app opens its promo dialog (square panel, banner 55% of the width); Install opens its store page. */
    @Test
    public void promotedAppsOpenTheirPromoDialog() throws Exception {
        Activity home = App.start();
        String[] titles = {Global.APP_TITLE_1, Global.APP_TITLE_2, Global.APP_TITLE_3,
                Global.APP_TITLE_4, Global.APP_TITLE_5, Global.APP_TITLE_6};
        String[] texts = {Global.APP_DISCREAPTION_1, Global.APP_DISCREAPTION_2, Global.APP_DISCREAPTION_3,
                Global.APP_DISCREAPTION_4, Global.APP_DISCREAPTION_5, Global.APP_DISCREAPTION_6};
        String[] packages = {Global.APP_PACKAGENAME_1, Global.APP_PACKAGENAME_2, Global.APP_PACKAGENAME_3,
                Global.APP_PACKAGENAME_4, Global.APP_PACKAGENAME_5, Global.APP_PACKAGENAME_6};
        int[] banners = {Global.APP_BANNER_1, Global.APP_BANNER_2, Global.APP_BANNER_3,
                Global.APP_BANNER_4, Global.APP_BANNER_5, Global.APP_BANNER_6};
        int[] icons = {Global.APP_ICON_1, Global.APP_ICON_2, Global.APP_ICON_3,
                Global.APP_ICON_4, Global.APP_ICON_5, Global.APP_ICON_6};
        int width = home.getResources().getDisplayMetrics().widthPixels;
        for (int i = 0; i < 6; i++) {
            // A promo dialog is opened for each of the six rows in turn; promo checks that it is
            // showing.
            Dialog dialog = promo(home, ROWS[i]);
            assertEquals(banners[i], resId((ImageView) dialog.findViewById(R.id.imgbanner)));
            assertEquals(icons[i], resId((ImageView) dialog.findViewById(R.id.icons)));
            assertEquals(titles[i], ((TextView) dialog.findViewById(R.id.txt_appname)).getText().toString());
            assertEquals(texts[i], ((TextView) dialog.findViewById(R.id.txt_dis)).getText().toString());
            // The panel's height equals the screen width, which makes it square.
            assertEquals(width, dialog.findViewById(R.id.main).getLayoutParams().height);
            // The banner is 55% of the screen width; on 1080 px that is 594.
            assertEquals(width * 55 / 100, dialog.findViewById(R.id.imgbanner).getLayoutParams().height);

            // Install closes the dialog and opens the store page of that app's package.
            dialog.findViewById(R.id.btninstall).performClick();
            App.idle();
            assertFalse(dialog.isShowing());
            Intent store = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals("market://details?id=" + packages[i], store.getDataString());
        }
    }

    /** J10: tapping above or below the panel closes the promo dialog without opening anything. */
    @Test
    public void promoDialogClosesAboveAndBelow() throws Exception {
        Activity home = App.start();
        // Each strip is tested on a fresh dialog, opened through the third app's icon.
        for (int strip : new int[] {R.id.lintop, R.id.linbottom}) {
            Dialog dialog = promo(home, R.id.img_3);
            dialog.findViewById(strip).performClick();
            App.idle();
            assertFalse(dialog.isShowing());
        }
        // Neither strip starts an activity.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /** J11: privacy policy needs a validated network: without, a toast and the drawer stays; with, the policy page. */
    @Test
    public void privacyPolicyNeedsValidatedNetwork() throws Exception {
        Activity home = App.start();
        View drawer = drawer(home);
        // The active network reports internet access but is not validated.
        ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);

        tap(home, home.findViewById(R.id.Img_menu));
        tap(home, home.findViewById(R.id.lin_pp));
        // Without validation, a toast appears, the drawer stays open and nothing starts.
        assertEquals("Please check your internet connection !!!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, drawer.getVisibility());
        assertNull(shadowOf(home).getNextStartedActivity());

        // Adding VALIDATED to the same capabilities is enough for the policy to open.
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        tap(home, home.findViewById(R.id.lin_pp));
        assertEquals(View.INVISIBLE, drawer.getVisibility());
        Act_PrivacyPolicy policy = App.follow(home, Act_PrivacyPolicy.class);
        // The policy screen's first content child is a WebView, and it loads the URL from the
        // string resource.
        WebView page = (WebView) ((ViewGroup) policy.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(policy.getString(R.string.privacy_policy_url), shadowOf(page).getLastLoadedUrl());
    }

    /** Opens the drawer, taps the view and returns the intent started, the drawer closed again. */
    private static Intent fromDrawer(Activity home, int id) {
        tap(home, home.findViewById(R.id.Img_menu));
        tap(home, home.findViewById(id));
        // A tapped drawer entry always closes the drawer before its intent is checked.
        assertEquals(View.INVISIBLE, drawer(home).getVisibility());
        return shadowOf(home).getNextStartedActivity();
    }

    /** Opens the drawer, taps the promoted app and returns its promo dialog; the drawer is closed behind it. */
    private static Dialog promo(Activity home, int id) {
        tap(home, home.findViewById(R.id.Img_menu));
        tap(home, home.findViewById(id));
        assertEquals(View.INVISIBLE, drawer(home).getVisibility());
        // The latest dialog is the promo opened by the tap, and it is returned only if it is
        // showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static View drawer(Activity home) {
        View drawer = ((ViewGroup) home.findViewById(android.R.id.content)).getChildAt(0);
        // The check that child 0 holds the privacy row proves the drawer has been found.
        assertTrue(drawer.findViewById(R.id.lin_pp) != null);
        return drawer;
    }

    private static int resId(ImageView view) {
        // The Robolectric shadow records which resource id each drawable came from.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** A finger tap at the view's centre, sent through the window as the user's touch is (scrolled into sight first). */
    private static void tap(Activity activity, View view) {
        // Pending work is run first so the layout is settled before the view is measured.
        App.idle();
        // The view is scrolled into sight at once, and the queue is run again so the scroll is
        // done before its position is read.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        App.idle();
        int[] at = new int[2];
        // The view's window position plus half its size gives the tap point.
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View root = activity.getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        // The release follows 50 ms after the press at the same point, which makes a tap rather
        // than a drag.
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        // Dispatching from the decor view routes the touch through the whole window, like a real
        // finger.
        root.dispatchTouchEvent(down);
        root.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        // Running the queue afterwards lets click handlers and posted work finish before the
        // caller checks the results.
        App.idle();
    }
}
