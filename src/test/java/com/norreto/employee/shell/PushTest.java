/*
 * Simulates a tap on a push notification by broadcasting the notification-opened action with a
 * JSON extra, then checks which activity the app's receiver starts. When the task list shows
 * MainActivity on top, "coachBookInfo" opens the booking detail with the target id, while
 * "noticeList" or a missing route opens the message list. With no task list, the receiver starts
 * WelcomeActivity and sets ApplicationInfo's isHasNotifyMsg, and the next MainActivity routes the
 * pending message and clears that flag. nextStarted removes each start from the queue, so every
 * call reads the next one.
 */
package com.norreto.employee.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.norreto.employee.MainActivity;
import com.norreto.employee.WelcomeActivity;
import com.norreto.employee.application.ApplicationInfo;
import com.norreto.employee.modules.mine.ui.MineAppointPrivateDetailActivity;
import com.norreto.employee.modules.msg.ui.MessageActivity;
import com.norreto.employee.support.SignIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** A tap on a push notification, delivered to the manifest's receiver as the push SDK sends it. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private void tapNotification(String routeKey, String targetId) {
        // Builds the JSON by concatenation; the values are inserted unescaped, so they must
        // contain no quote or backslash.
        tapNotification("{\"routeKey\":\"" + routeKey + "\",\"targetId\":\"" + targetId + "\"}");
    }

    private void tapNotification(String extra) {
        Intent opened = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED");
        opened.putExtra("cn.jpush.android.EXTRA", extra);
        app.sendBroadcast(opened);
        // Robolectric delivers the broadcast through the main looper; idle() runs the receiver
        // before the caller checks started activities.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void tapWhileRunningOpensTheBookingOrTheMessages() {
        // The app's task is in front.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, MainActivity.class);
        // The shadow ActivityManager now reports a single task with MainActivity on top, so the
        // app counts as running.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));

        tapNotification("coachBookInfo", "r7");
        Intent detail = nextStarted();
        assertEquals(MineAppointPrivateDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The notification's targetId reaches the detail page as the "id" extra.
        assertEquals("r7", detail.getStringExtra("id"));

        tapNotification("noticeList", "");
        assertEquals(MessageActivity.class.getName(), nextStarted().getComponent().getClassName());

        // No route at all: the message list too.
        tapNotification("{\"targetId\":\"r7\"}");
        assertEquals(MessageActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void tapWhileNotRunningStartsTheAppAndMainRoutesOnce() {
        // No task list is set in this test, so the app counts as not running.
        tapNotification("coachBookInfo", "r7");
        Intent launch = nextStarted();
        assertEquals(WelcomeActivity.class.getName(), launch.getComponent().getClassName());
        assertTrue(ApplicationInfo.getInstance().isHasNotifyMsg);

        SignIn.asStaff();
        // Built with no intent: the route comes from the flag the receiver set, and it is used
        // once.
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent detail = nextStarted();
        assertEquals(MineAppointPrivateDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("r7", detail.getStringExtra("id"));
        assertFalse(ApplicationInfo.getInstance().isHasNotifyMsg);

        // No route at all: started again, the main screen opens the message list.
        tapNotification("{\"targetId\":\"r7\"}");
        assertEquals(WelcomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(MessageActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
