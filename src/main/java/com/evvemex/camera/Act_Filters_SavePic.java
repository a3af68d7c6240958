package com.evvemex.camera;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;

import com.evvemex.supportedclass.Global;
import com.renmeza.photo.ShowCreationViewActivity;

import java.io.File;

/**
 * Last step of the beauty, makeup and body-shape flows: Act_Filters' filter-and-save screen on the
 * "imagePath" picture, which opens the share screen on the saved file instead of Act_Beauty.
 */
public class Act_Filters_SavePic extends Act_Filters {

    @Override
    public void onPictureSaved(Uri uri) {
        MediaScannerConnection.scanFile(this, new String[]{Global.FOLDER_NAME}, null, null);

        // The path saveToPictures wrote to, as Act_Filters rebuilds it.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                Global.TEMP_FOLDER_NAME2 + "/" + fileName);
        Intent intent = new Intent(this, ShowCreationViewActivity.class);
        intent.putExtra("imagePath", file.toString());
        startActivity(intent);
    }
}
