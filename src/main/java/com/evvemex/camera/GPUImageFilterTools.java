package com.evvemex.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;

import jp.co.cyberagent.android.gpuimage.GPUImageColorBurnBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorDodgeBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFalseColorFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHazeFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLevelsFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLightenBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageMultiplyBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageOverlayBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageScreenBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSepiaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSoftLightBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageTwoInputFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageWhiteBalanceFilter;

/**
 * Builds the GPUImage filters behind the effect thumbnails of Act_Camera and Act_Filters.
 * Index 0 (NONE) and 17..20 are plain filter types; 1..16 are the named looks, each made from a
 * different filter class, because both screens only switch when the filter's class changes.
 */
public class GPUImageFilterTools {

    public enum FilterType {
        WHITE_BALANCE, MONOCHROME, VIGNETTE, GRAYSCALE, SEPIA
    }

    public interface OnGpuImageFilterChosenListener {
        void onGpuImageFilterChosenListener(GPUImageFilter filter);
    }

    public static GPUImageFilter createFilterForType(Context context, FilterType type) {
        switch (type) {
            case MONOCHROME:
                return new GPUImageMonochromeFilter(1.0f, new float[]{0.6f, 0.45f, 0.3f, 1.0f});
            case VIGNETTE:
                return new GPUImageVignetteFilter(new PointF(0.5f, 0.5f),
                        new float[]{0.0f, 0.0f, 0.0f}, 0.3f, 0.75f);
            case GRAYSCALE:
                return new GPUImageGrayscaleFilter();
            case SEPIA:
                return new GPUImageSepiaFilter();
            default:
                // 5000 K with no tint is the neutral white point: the picture is left as it is.
                return new GPUImageWhiteBalanceFilter(5000.0f, 0.0f);
        }
    }

    /**
     * Hands the listener the filter of the effect at this index (the order of filter_names in
     * Act_Camera and Act_Filters). The filter is built and delivered at once on the calling
     * thread.
     */
    public void Applyeffects(int index, Context context, OnGpuImageFilterChosenListener listener) {
        GPUImageFilter filter;
        switch (index) {
            case 1: // 1977: rosy pink cast
                filter = new GPUImageRGBFilter(1.15f, 0.9f, 1.05f);
                break;
            case 2: // AMARO: brighter, airy
                filter = new GPUImageExposureFilter(0.35f);
                break;
            case 3: // BRANNAN: hard, metallic contrast
                filter = new GPUImageContrastFilter(1.5f);
                break;
            case 4: // EARLYBIRD: soft early light, shadows opened and highlights held back
                filter = new GPUImageHighlightShadowFilter(0.6f, 0.7f);
                break;
            case 5: // HEFE: vivid, saturated colours
                filter = new GPUImageSaturationFilter(1.6f);
                break;
            case 6: { // HUDSON: cool, icy: less red, bluer and lifted blues
                GPUImageLevelsFilter levels = new GPUImageLevelsFilter();
                levels.setRedMin(0.0f, 1.0f, 1.0f, 0.0f, 0.88f);
                levels.setGreenMin(0.0f, 1.1f, 1.0f, 0.02f, 1.0f);
                levels.setBlueMin(0.0f, 1.25f, 1.0f, 0.12f, 1.0f);
                filter = levels;
                break;
            }
            case 7: // INKWELL: black and white, blue-black ink on warm paper
                filter = new GPUImageFalseColorFilter(0.0f, 0.02f, 0.06f, 1.0f, 1.0f, 0.94f);
                break;
            case 8: // LOMO: deep, rich shadows
                filter = new GPUImageGammaFilter(1.5f);
                break;
            case 9: // LORD KELVIN: strong warm orange
                filter = blend(new GPUImageOverlayBlendFilter(), Color.rgb(255, 150, 60));
                break;
            case 10: // NASHVILLE: pink-peach pastel wash
                filter = blend(new GPUImageScreenBlendFilter(), Color.rgb(90, 40, 50));
                break;
            case 11: // RISE: gentle golden glow
                filter = blend(new GPUImageSoftLightBlendFilter(), Color.rgb(255, 215, 140));
                break;
            case 12: // SIERRA: washed-out matte haze, thicker towards the bottom
                filter = new GPUImageHazeFilter(-0.2f, -0.1f);
                break;
            case 13: // SUTRO: darker, muted purple-brown
                filter = blend(new GPUImageMultiplyBlendFilter(), Color.rgb(215, 180, 205));
                break;
            case 14: // TOASTER: hot, overexposed orange
                filter = blend(new GPUImageColorDodgeBlendFilter(), Color.rgb(115, 50, 0));
                break;
            case 15: // VALENCIA: faded warm, blacks lifted to beige
                filter = blend(new GPUImageLightenBlendFilter(), Color.rgb(80, 60, 40));
                break;
            case 16: // XPROLL: cross-processed, yellow-green contrasty shadows
                filter = blend(new GPUImageColorBurnBlendFilter(), Color.rgb(245, 255, 190));
                break;
            case 17:
                filter = createFilterForType(context, FilterType.MONOCHROME);
                break;
            case 18:
                filter = createFilterForType(context, FilterType.VIGNETTE);
                break;
            case 19:
                filter = createFilterForType(context, FilterType.GRAYSCALE);
                break;
            case 20:
                filter = createFilterForType(context, FilterType.SEPIA);
                break;
            default: // 0, NONE
                filter = createFilterForType(context, FilterType.WHITE_BALANCE);
                break;
        }
        listener.onGpuImageFilterChosenListener(filter);
    }

    /** Gives a blend filter a one-pixel image of the colour, which it stretches over the picture. */
    private static GPUImageFilter blend(GPUImageTwoInputFilter filter, int color) {
        filter.setBitmap(Bitmap.createBitmap(new int[]{color}, 1, 1, Bitmap.Config.ARGB_8888));
        return filter;
    }
}
