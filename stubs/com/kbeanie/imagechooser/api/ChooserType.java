// Stand-in for the image-chooser library's ChooserType: only the pick-picture request code the app uses.
package com.kbeanie.imagechooser.api;

public class ChooserType {

    /** Request code of a picture picked from the gallery. */
    public static final int REQUEST_PICK_PICTURE = 291;
}
