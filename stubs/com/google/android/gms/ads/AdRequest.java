// Stand-in for the Mobile Ads SDK's AdRequest: an empty request; ads never load in this build.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
