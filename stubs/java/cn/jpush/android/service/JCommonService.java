// Stand-in for the JPush client SDK's service (cn.jpush.android.service), because no registry
// serves it in a version that matches the code. There is no push connection to keep, so the
// service does nothing and binds to nothing.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service the app subclasses to host the push connection.
 */
public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
