// Stand-in for the image-chooser library's ImageChooserManager: starts the system picture picker and
// copies the picked picture into Pictures/bichooser, reporting the copy to the listener.
package com.kbeanie.imagechooser.api;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ImageChooserManager {

    private static final String FOLDER_NAME = "bichooser";

    private final Activity activity;
    private final int type;
    private ImageChooserListener listener;
    private String filePath;

    /** shouldCreateThumbnails is accepted for the library's signature; no thumbnails are made. */
    public ImageChooserManager(Activity activity, int type, boolean shouldCreateThumbnails) {
        this.activity = activity;
        this.type = type;
    }

    public void setImageChooserListener(ImageChooserListener listener) {
        this.listener = listener;
    }

    /** Restores the path kept from an earlier choose(), for an activity that was recreated. */
    public void reinitialize(String path) {
        filePath = path;
    }

    /** Deletes the copies left by earlier picks. */
    public void clearOldFiles() {
        File[] files = getDirectory().listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    /**
     * Opens the system picture picker with request code {@link ChooserType#REQUEST_PICK_PICTURE}.
     * A pick has no output path of its own, so this returns the kept path (null unless
     * reinitialize set one).
     */
    public String choose() throws ChooserException {
        if (listener == null) {
            throw new IllegalArgumentException("ImageChooserListener cannot be null");
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        try {
            activity.startActivityForResult(intent, type);
        } catch (ActivityNotFoundException e) {
            throw new ChooserException(e);
        }
        return filePath;
    }

    /** Copies the picked picture on a worker thread, then calls onImageChosen or onError there. */
    public void submit(int requestCode, final Intent data) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                processPicture(data);
            }
        }).start();
    }

    private void processPicture(Intent data) {
        Uri uri = data == null ? null : data.getData();
        if (uri == null) {
            listener.onError("Image Uri was null!");
            return;
        }
        File dir = getDirectory();
        dir.mkdirs();
        File copy = new File(dir, System.currentTimeMillis() + "." + getExtension(uri));
        ContentResolver resolver = activity.getContentResolver();
        try {
            InputStream in = resolver.openInputStream(uri);
            if (in == null) {
                listener.onError("Could not open " + uri);
                return;
            }
            OutputStream out = new FileOutputStream(copy);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                }
            } finally {
                in.close();
                out.close();
            }
        } catch (IOException | RuntimeException e) {
            copy.delete();
            listener.onError(e.getMessage() == null ? e.toString() : e.getMessage());
            return;
        }
        ChosenImage image = new ChosenImage();
        image.setFilePathOriginal(copy.getAbsolutePath());
        listener.onImageChosen(image);
    }

    /** The picked file's own extension; failing that the one of its MIME type; else "jpg". */
    private String getExtension(Uri uri) {
        String name = null;
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            Cursor cursor = null;
            try {
                cursor = activity.getContentResolver().query(uri,
                        new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    name = cursor.getString(0);
                }
            } catch (RuntimeException e) {
                // No provider or no name column: fall back to the path and the MIME type.
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        if (name == null) {
            name = uri.getLastPathSegment();
        }
        if (name != null) {
            int dot = name.lastIndexOf('.');
            if (dot >= 0 && dot < name.length() - 1 && name.indexOf('/', dot) < 0) {
                return name.substring(dot + 1).toLowerCase();
            }
        }
        String mimeType = activity.getContentResolver().getType(uri);
        if (mimeType != null) {
            String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
            if (extension != null) {
                return extension;
            }
        }
        return "jpg";
    }

    private File getDirectory() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                FOLDER_NAME);
    }
}
