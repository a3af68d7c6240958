/*
 * An empty final class that declares no fields or methods.
 */
package com.QuadeLix;

public final /* synthetic */ class AdmobInterstitialAds$$ExternalSyntheticApiModelOutline0 {
}
