/*
 * Stand-in for the Facebook Audience Network SDK: the error handed to a listener when a load fails.
 */
package com.facebook.ads;

public class AdError {
    /** The only outcome of a load here: no ad to fill the slot. */
    public static final AdError NO_FILL = new AdError();
}
