/*
 * Stand-in for the Audience Network ad SDK (an ad service, not rebuilt here): it calls no network.
 */
package com.facebook.ads;

/** Banner sizes, by height in dp. */
public enum AdSize {
    BANNER_HEIGHT_50(50);

    final int height;

    AdSize(int height) {
        this.height = height;
    }
}
