package com.evvemex.beauty.makeup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.auto.face.makeup.Salon.body.shape.photo.editor.beauty.makeover.camera.makeupplus.R;
import com.evvemex.testing.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /** J1: the app starts on home with its buttons; the failed ad hides the ad area. Also the README's start command. */
    @Test
    public void start() throws Exception {
        Activity home = App.start();
        assertTrue(home instanceof Act_Option);
        assertEquals(View.VISIBLE, home.findViewById(R.id.Img_menu).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.NativeAdsLarge).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.nativeAds).getVisibility());
        File shot = App.screenshot(home, "home");
        assertTrue(shot.length() > 0);
    }
}
