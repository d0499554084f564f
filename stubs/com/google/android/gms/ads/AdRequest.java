/*
 * Stands in for AdMob's AdRequest (play-services-ads), which no reachable repository serves.
 * A plain stand-in: a request carries nothing, since the stand-in ads never load.
 */
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {

        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
