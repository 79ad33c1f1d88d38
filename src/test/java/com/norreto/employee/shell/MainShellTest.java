/*
 * Exercises MainActivity's shell: the three-tab bar and its pager, the static foreground flag, the
 * schedule tab's unread dot fed by the backend's messages, the two-press back exit, and the dialog
 * shown when the backend holds no account tokens. Each test calls SignIn.asStaff() before building
 * the activity, and tests that need server answers start the backend first. Results that arrive
 * asynchronously are awaited with Ui.waitFor. Dialogs are matched to their page through their
 * context chain, because dialogs from pages of earlier tests may still be listed.
 */
package com.norreto.employee.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.norreto.backend.StandInBackend;
import com.norreto.employee.MainActivity;
import com.norreto.employee.R;
import com.norreto.employee.modules.bottomtab.ScheduleListFragment;
import com.norreto.employee.modules.login.LoginActivity;
import com.norreto.employee.netservice.utils.HttpKit;
import com.norreto.employee.support.SignIn;
import com.norreto.employee.support.TestBackend;
import com.norreto.employee.support.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.util.Map;

/** The main screen: tabs, unread dot, back twice to leave, and the logout on an invalidated session. */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest {

    private static MainActivity openMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static String tabTitle(View tab) {
        // Concatenates the texts of all TextViews under a tab, in child order; a tab with no
        // TextView gives "".
        if (tab instanceof TextView) {
            return ((TextView) tab).getText().toString();
        }
        StringBuilder sb = new StringBuilder();
        if (tab instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) tab).getChildCount(); i++) {
                sb.append(tabTitle(((ViewGroup) tab).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    @Test
    public void threeTabsSwitchThePager() {
        SignIn.asStaff();
        MainActivity main = openMain();
        ViewGroup bar = main.findViewById(R.id.tabbar);
        ViewPager pager = main.findViewById(R.id.view_pager);
        // One child per tab: schedule, customer management and mine.
        assertEquals(3, bar.getChildCount());
        assertEquals("日程", tabTitle(bar.getChildAt(0)));
        assertEquals("客户管理", tabTitle(bar.getChildAt(1)));
        assertEquals("我的", tabTitle(bar.getChildAt(2)));

        // Clicks go 2, 1, 0, so each click moves the pager away from its current page.
        bar.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        bar.getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        bar.getChildAt(0).performClick();
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void foregroundFlagFollowsPauseAndResume() {
        SignIn.asStaff();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // isForeground is a static flag; it is set on resume and cleared on pause.
        assertTrue(MainActivity.isForeground);
        main.pause();
        assertFalse(MainActivity.isForeground);
        main.resume();
        assertTrue(MainActivity.isForeground);
    }

    @Test
    public void unreadDotFollowsTheServer() {
        StandInBackend backend = TestBackend.start();
        SignIn.asStaff();
        MainActivity main = openMain();
        View scheduleTab = ((ViewGroup) main.findViewById(R.id.tabbar)).getChildAt(0);
        // The dot lives in the schedule fragment's view and is looked up once before the clicks.
        View dot = scheduleTab(main).getView().findViewById(R.id.iv_msg_tip);
        // Selecting the tab asks the server (at start the stand-in can answer before the tab exists).
        scheduleTab.performClick();
        Ui.waitFor(() -> dot.getVisibility() == View.VISIBLE);

        // Marks every stored message as read, so the next tab selection gets no unread answer and
        // the dot hides.
        for (Map<String, Object> message : backend.data.messages.values()) {
            message.put("unread", false);
        }
        scheduleTab.performClick();
        Ui.waitFor(() -> dot.getVisibility() != View.VISIBLE);
    }

    private static ScheduleListFragment scheduleTab(MainActivity main) {
        // Searches the support fragment manager; the test fails with an AssertionError if no
        // schedule fragment is attached.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ScheduleListFragment) {
                return (ScheduleListFragment) f;
            }
        }
        throw new AssertionError("no schedule tab");
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        SignIn.asStaff();
        MainActivity main = openMain();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first press is consumed (returns true), shows the press-again toast and keeps the
        // activity open.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        // The second press ends the process: System.exit is caught here instead.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                // Turns System.exit into an exception that carries the status, so the test process
                // survives.
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            // Reached only if the second press returns without calling System.exit.
            fail("the second back press did not leave");
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
        // The home screen is started before the exit, so the intent is already queued.
        Intent home = shadowOf(main).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }

    /** The dialog shown over this page (pages of earlier tests may still listen). */
    private static Dialog dialogOf(Activity page) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Context context = dialog.getContext();
            // Unwraps base contexts until the page itself is reached or the chain has no more
            // wrappers.
            while (context instanceof ContextWrapper && context != page) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (context == page && dialog.isShowing()) {
                return dialog;
            }
        }
        return null;
    }

    @Test
    public void invalidatedSessionShowsLogoutDialogThatOpensLogin() {
        StandInBackend backend = TestBackend.start();
        SignIn.asStaff();
        // With no account tokens left, the backend does not accept the stored session, and the
        // page reacts with the logout dialog.
        backend.data.accountTokens.clear();
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = openMain();

        Ui.waitFor(() -> dialogOf(main) != null);
        Dialog dialog = dialogOf(main);
        assertEquals(app.getString(R.string.tv_update_permission_title),
                ((TextView) dialog.findViewById(R.id.tv_one)).getText().toString());
        // The OK button closes the main page, clears both tokens and opens LoginActivity.
        dialog.findViewById(R.id.layout_ok).performClick();

        assertTrue(main.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(TextUtils.isEmpty(HttpKit.getInstance().getAuthenticator().second));
        assertTrue(TextUtils.isEmpty(HttpKit.getInstance().getBranchAuthenticator().second));
    }
}
