/*
 * Stand-in for the Facebook Audience Network SDK: banner sizes.
 */
package com.facebook.ads;

public enum AdSize {
    BANNER_320_50
}
