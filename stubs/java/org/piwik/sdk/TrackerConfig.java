// Stand-in for the Piwik Android SDK (org.piwik.sdk), because no registry serves it in a version
// that matches the code.
package org.piwik.sdk;

/**
 * Where a tracker would report: server address, site id and tracker name.
 */
public class TrackerConfig {

    private final String mApiUrl;
    private final int mSiteId;
    private final String mTrackerName;

    public TrackerConfig(String apiUrl, int siteId, String trackerName) {
        mApiUrl = apiUrl;
        mSiteId = siteId;
        mTrackerName = trackerName;
    }
}
