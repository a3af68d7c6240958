// Stand-in for the image-chooser library's checked ChooserException, thrown by ImageChooserManager.choose().
package com.kbeanie.imagechooser.api;

public class ChooserException extends Exception {

    public ChooserException(String message) {
        super(message);
    }

    public ChooserException(Throwable cause) {
        super(cause);
    }
}
