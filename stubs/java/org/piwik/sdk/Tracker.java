// Stand-in for the Piwik Android SDK (org.piwik.sdk), because no registry serves it in a version
// that matches the code. There is no analytics server here: nothing is recorded or sent.
package org.piwik.sdk;

/**
 * Reports events for one site.
 */
public class Tracker {

    private final TrackerConfig mConfig;
    private String mUserId;

    Tracker(TrackerConfig config) {
        mConfig = config;
    }

    public Tracker setUserId(String userId) {
        mUserId = userId;
        return this;
    }

    /**
     * Would send the queued events to the server; there is none here.
     */
    public void dispatch() {
    }
}
