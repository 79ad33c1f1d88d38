// Stand-in for the Piwik Android SDK (org.piwik.sdk), because no registry serves it in a version
// that matches the code. There is no analytics server here: nothing is sent.
package org.piwik.sdk;

import android.content.Context;

/**
 * One per process; makes trackers.
 */
public class Piwik {

    private static Piwik sInstance;

    public static synchronized Piwik getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new Piwik();
        }
        return sInstance;
    }

    public Tracker newTracker(TrackerConfig config) {
        return new Tracker(config);
    }
}
