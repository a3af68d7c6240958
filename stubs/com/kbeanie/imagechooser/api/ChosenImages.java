// Stand-in for the image-chooser library's ChosenImages: only used as a parameter type (multi-pick result).
package com.kbeanie.imagechooser.api;

public class ChosenImages {
}
