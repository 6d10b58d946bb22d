/*
 * Stand-in for the Audience Network ad SDK (an ad service, not rebuilt here): it calls no network.
 */
package com.facebook.ads;

/** Something that shows an ad. */
public interface Ad {
}
