/*
 * Stand-in for Google Analytics' HitBuilders: a screen view hit is a map naming its kind.
 */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    public static class ScreenViewBuilder {

        public Map<String, String> build() {
            Map<String, String> hit = new HashMap<String, String>();
            hit.put("hit", "screenview");
            return hit;
        }
    }
}
