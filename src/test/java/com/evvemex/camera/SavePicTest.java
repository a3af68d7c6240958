/*
 * Follows the body-shape editor's Save into Act_Filters_SavePic, applies GRAYSCALE and saves
 * again, then checks where the share screen's file lives and that its pixels were filtered. The
 * picture comes from a picked 400x300 face image, and its source path is read from the intent that
 * opened the save screen. tearDown resets Glide through GlideTestSupport after each test.
 */
package com.evvemex.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;

import com.auto.face.makeup.Salon.body.shape.photo.editor.beauty.makeover.camera.makeupplus.R;
import com.bumptech.glide.GlideTestSupport;
import com.cytalix.shape.editer.Activity_Changer;
import com.evvemex.beauty.makeup.Act_Option;
import com.evvemex.supportedclass.Global;
import com.evvemex.testing.App;
import com.renmeza.photo.ShowCreationViewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SavePicTest {

    @After
    public void tearDown() {
        GlideTestSupport.tearDown();
    }

    /** J25: reached through body shape's save; a filter tap and Save write the filtered JPEG to the app folder and open the share screen on it. */
    @Test
    public void saveWritesTheFilteredPictureAndOpensShare() throws Exception {
        Activity home = App.start();
        ((Act_Option) home).Bodyshape(null);
        File picked = App.facePicture(new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.jpg"), 400, 300);
        App.pick(home, picked);
        Activity_Changer changer = App.follow(home, Activity_Changer.class);
        changer.findViewById(R.id.changerSave).performClick();
        Act_Filters_SavePic savePic = App.follow(changer, Act_Filters_SavePic.class);
        Bitmap source = BitmapFactory.decodeFile(savePic.getIntent().getStringExtra("imagePath"));

        savePic.findViewById(19).performClick(); // GRAYSCALE
        savePic.findViewById(R.id.linfilter).performClick();
        ShowCreationViewActivity share = App.follow(savePic, ShowCreationViewActivity.class);

        // The share screen gets the written file's path in imagePath, and the assertions check it
        // sits in FOLDER_NAME under Pictures.
        File saved = new File(share.getIntent().getStringExtra("imagePath"));
        // Global.FOLDER_NAME is Pictures/Face Beauty Makeup/ of the first test's storage.
        assertEquals(new File(Global.FOLDER_NAME).getName(), saved.getParentFile().getName());
        assertEquals(Environment.DIRECTORY_PICTURES, saved.getParentFile().getParentFile().getName());
        Bitmap result = BitmapFactory.decodeFile(saved.getPath());
        assertTrue(result.getWidth() > 300);
        int before = source.getPixel(10, 10);
        int after = result.getPixel(10, 10);
        assertTrue(Color.blue(before) - Color.red(before) > 80);
        // At (10,10) the source is strongly blue, with blue over red by more than 80; after
        // GRAYSCALE the channels are within 10, so the written file holds the filtered picture and
        // not the source.
        assertTrue(Math.abs(Color.blue(after) - Color.red(after)) < 10);
    }
}
