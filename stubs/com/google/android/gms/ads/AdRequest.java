package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's request: there is no ad service, so it carries nothing.
 */
public final class AdRequest {
    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
