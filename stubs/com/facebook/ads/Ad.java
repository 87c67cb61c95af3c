/*
 * Stand-in for the Facebook Audience Network SDK (an ad service that cannot be had here):
 * the common type of its ads.
 */
package com.facebook.ads;

public interface Ad {
}
