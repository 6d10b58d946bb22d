/*
 * Stand-in for the Audience Network ad SDK (an ad service, not rebuilt here): it calls no network.
 */
package com.facebook.ads;

import android.content.Context;

/** The SDK's start; the stand-in has nothing to start. */
public class AudienceNetworkAds {

    public static void initialize(Context context) {
    }
}
