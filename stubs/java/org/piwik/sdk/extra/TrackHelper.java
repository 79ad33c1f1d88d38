// Stand-in for the Piwik Android SDK (org.piwik.sdk.extra), because no registry serves it in a
// version that matches the code. There is no analytics server here: nothing is sent.
package org.piwik.sdk.extra;

import org.piwik.sdk.Tracker;

/**
 * Builds tracking events and hands them to a tracker.
 */
public class TrackHelper {

    public static TrackHelper track() {
        return new TrackHelper();
    }

    public Download download() {
        return new Download();
    }

    /**
     * An app-download event, identified by an Extra.
     */
    public static class Download {

        private DownloadTracker.Extra mExtra;

        public Download identifier(DownloadTracker.Extra extra) {
            mExtra = extra;
            return this;
        }

        /**
         * Would send the event through the tracker; nothing is sent here.
         */
        public void with(Tracker tracker) {
        }
    }
}
