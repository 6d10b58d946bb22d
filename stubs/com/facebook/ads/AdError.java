/*
 * Stand-in for the Audience Network ad SDK (an ad service, not rebuilt here): it calls no network.
 */
package com.facebook.ads;

/** Why an ad failed; the stand-in never fails. */
public class AdError {
}
