package com.QuadeLix;

/**
 * Told once when an interstitial flow ends (ad dismissed, load failed, or no network), so the
 * caller can go on with its next step.
 */
public interface OnAdShowListener {
    void onAdClosed();
}
