/*
 * Stand-in for Google Analytics' Tracker: it logs each hit it is sent, under the tag "Analytics",
 * with the screen name set last, and sends nothing anywhere.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {

    private final String mTrackingId;
    private String mScreenName;

    Tracker(String trackingId) {
        mTrackingId = trackingId;
    }

    public void setScreenName(String screenName) {
        mScreenName = screenName;
    }

    public void send(Map<String, String> hit) {
        Log.i("Analytics", mTrackingId + " screen view: " + mScreenName + " " + hit);
    }
}
