// Stand-in for the image-chooser library's ImageChooserListener. Callbacks arrive on a worker thread.
package com.kbeanie.imagechooser.api;

public interface ImageChooserListener {

    void onImageChosen(ChosenImage image);

    void onError(String reason);

    void onImagesChosen(ChosenImages images);
}
