package com.evvemex.beauty.makeup;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;

import java.io.File;

/**
 * Tells the media scanner that a file changed (typically was deleted with File.delete()), so the
 * gallery updates or drops its entry.
 */
public class ScanFile {
    private Context context;

    public ScanFile() {
    }

    public ScanFile(Context context) {
        this.context = context;
    }

    /**
     * Asks the media scanner to rescan path; apiVersion is Build.VERSION.SDK_INT.
     */
    public void refreshGallery(Context context, String path, int apiVersion) {
        if (apiVersion >= Build.VERSION_CODES.KITKAT) {
            MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
        } else {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
        }
    }
}
