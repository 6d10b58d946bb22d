/*
 * Stand-in for the Audience Network ad SDK (an ad service, not rebuilt here): it calls no network.
 */
package com.facebook.ads;

/** Callbacks of a banner. */
public interface AdListener {

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
