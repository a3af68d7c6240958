// Stand-in for the image-chooser library's ChosenImage: the local copy of one picked picture.
package com.kbeanie.imagechooser.api;

public class ChosenImage {

    private String filePathOriginal;

    /** Absolute path of the copy made under Pictures/bichooser. */
    public String getFilePathOriginal() {
        return filePathOriginal;
    }

    void setFilePathOriginal(String filePathOriginal) {
        this.filePathOriginal = filePathOriginal;
    }
}
