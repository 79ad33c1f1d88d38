/*
 * Checks where WelcomeActivity sends the user and that LoadingActivity animates its icon.
 * splashLeadsTo builds the splash, waits until it has started a page and finished itself, and
 * returns that page's intent. Without a session the splash opens LoginActivity; after
 * SignIn.asStaff() it opens MainActivity.
 */
package com.norreto.employee.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.norreto.employee.MainActivity;
import com.norreto.employee.R;
import com.norreto.employee.WelcomeActivity;
import com.norreto.employee.modules.login.LoadingActivity;
import com.norreto.employee.modules.login.LoginActivity;
import com.norreto.employee.support.SignIn;
import com.norreto.employee.support.TestBackend;
import com.norreto.employee.support.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The splash's routing by stored session, and the loading screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    private static Intent splashLeadsTo() {
        Application app = RuntimeEnvironment.getApplication();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The splash's timer thread opens the next page, then finishes the splash.
        Ui.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null && welcome.isFinishing());
        // Removes the intent from the queue, so only this start is returned.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void withoutSessionSplashOpensLogin() {
        TestBackend.start();
        assertEquals(LoginActivity.class.getName(), splashLeadsTo().getComponent().getClassName());
    }

    @Test
    public void withBothTokensSplashOpensMain() {
        SignIn.asStaff();
        assertEquals(MainActivity.class.getName(), splashLeadsTo().getComponent().getClassName());
    }

    @Test
    public void loadingScreenRunsItsAnimation() {
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // getAnimation() returns the animation set on the icon by the loading screen, or null if
        // none was set.
        Animation animation = ((ImageView) loading.findViewById(R.id.iv_login_loading)).getAnimation();
        assertNotNull(animation);
        // INFINITE repeats keep the icon turning for as long as the page is shown.
        assertEquals(Animation.INFINITE, animation.getRepeatCount());
        // Advances the main looper's clock by 500 ms so the animation gets frames and records that
        // it has started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue("the icon turns", animation.hasStarted());
    }
}
