// Stand-in for the JPush client SDK (cn.jpush.android.api), because no registry serves it in a
// version that matches the code. The push service cannot be reached here, so these calls do
// nothing: nothing is sent or received.
package cn.jpush.android.api;

import android.content.Context;

/**
 * Entry points of the push SDK that the app calls.
 */
public class JPushInterface {

    public static void setDebugMode(boolean debug) {
    }

    public static void stopCrashHandler(Context context) {
    }

    public static void init(Context context) {
    }

    /**
     * Would clear the device's tags on the push server; sequence names the request in the
     * server's answer. No server here, so nothing is sent.
     */
    public static void cleanTags(Context context, int sequence) {
    }

    /**
     * Would delete the device's alias on the push server. No server here, so nothing is sent.
     */
    public static void deleteAlias(Context context, int sequence) {
    }
}
