// Stand-in for the Piwik Android SDK (org.piwik.sdk.extra), because no registry serves it in a
// version that matches the code.
package org.piwik.sdk.extra;

import android.content.Context;

/**
 * App-download tracking.
 */
public class DownloadTracker {

    /**
     * What identifies the installed build in a download event.
     */
    public interface Extra {

        /**
         * Identifies the build by the installed APK.
         */
        class ApkChecksum implements Extra {

            private final Context mContext;

            public ApkChecksum(Context context) {
                mContext = context;
            }
        }
    }
}
