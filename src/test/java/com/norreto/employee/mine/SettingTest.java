/*
 * Exercises the settings screen end to end against the test backend: it signs in as staff, opens
 * the screen from the Mine tab, and then runs the version item, the privacy page, a brand switch
 * and logout in that order. Each step drives real views and reads the activity launched from them
 * through Robolectric shadows. The brand switch finishes the first settings activity, so logout
 * runs on a freshly built one. The private click helper idles the main looper on both sides of
 * every click, so queued UI work has run before each assertion.
 */
package com.norreto.employee.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norreto.employee.MainActivity;
import com.norreto.employee.R;
import com.norreto.employee.modules.login.LoginActivity;
import com.norreto.employee.modules.login.bean.MerchantBean;
import com.norreto.employee.modules.mine.ui.PrivacyPolicyActivity;
import com.norreto.employee.modules.mine.ui.SettingActivity;
import com.norreto.employee.support.SignIn;
import com.norreto.employee.support.TestBackend;
import com.norreto.employee.usermanager.UserConfig;
import com.norreto.employee.view.ItemBarView;
import com.norreto.employee.support.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {


    @Test
    public void versionUpdateCheckBrandSwitchPrivacyAndLogout() throws Exception {
        TestBackend.start();
        MerchantBean first = SignIn.asStaff();
        // Returns the main screen with the Mine tab showing, and the settings item is clicked on
        // it.
        MainActivity main = MineTabTest.openMineTab();
        main.findViewById(R.id.item_mine_setting).performClick();
        // The click only queues an intent; building the activity from that intent runs the screen
        // with the extras the Mine tab really sends.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();

        assertEquals("当前版本1.0.3", ((ItemBarView) setting.findViewById(R.id.item_setting_update_version)).getRightText());
        click(setting.findViewById(R.id.item_setting_update_version));

        // Privacy: the page shipped with the app.
        click(setting.findViewById(R.id.item_setting_private));
        Intent privacy = shadowOf(setting).getNextStartedActivity();
        PrivacyPolicyActivity page = Robolectric.buildActivity(PrivacyPolicyActivity.class, privacy).setup().get();
        String url = shadowOf((WebView) page.findViewById(R.id.wv_load_page)).getLastLoadedUrl();
        assertEquals("file:///android_asset/privacy_policy.html", url);
        // Opening the asset throws if it is absent, so this proves the loaded file URL points at a
        // packaged page.
        setting.getAssets().open("privacy_policy.html").close();

        // Brand switch: the list, the other brand, its token kept, the Mine tab reloaded with it.
        String firstToken = UserConfig.getInstance().getLoginMsg().brandToken;
        click(setting.findViewById(R.id.item_setting_change));
        Ui.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        RecyclerView brands = ShadowDialog.getLatestDialog().findViewById(R.id.rv_merchants_list);
        Ui.waitFor(() -> brands.getAdapter().getItemCount() > 1);
        // A RecyclerView has no child views until it is measured and laid out, and without this
        // the holder lookup below returns null; the list gets 1080 px of exact width and at most
        // 1920 px of height.
        brands.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        brands.layout(0, 0, 1080, 1920);
        // Position 1 is a brand other than the first sign-in's, since the wait above requires at
        // least two entries.
        brands.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Choosing a brand finishes the settings screen, so the rest of the brand checks run only
        // after that.
        Ui.waitFor(setting::isFinishing);
        String second = UserConfig.getInstance().getLoginMsg().merchantName;
        assertNotEquals(first.getName(), second);
        assertNotEquals(firstToken, UserConfig.getInstance().getLoginMsg().brandToken);
        TextView tabBrand = main.findViewById(R.id.tv_mine_brand);
        // The Mine tab updates its brand name asynchronously, so the test waits until the text
        // matches the new merchant name.
        Ui.waitFor(() -> second.contentEquals(tabBrand.getText()));

        // Logout: asked first, then the session is gone and the login screen opens.
        setting = Robolectric.buildActivity(SettingActivity.class, new Intent().putExtra("phone", SignIn.PHONE)).setup().get();
        // Empties this activity's queue of started intents so that earlier launches cannot be
        // mistaken for the logout's.
        shadowOf(setting).clearNextStartedActivities();
        click(setting.findViewById(R.id.item_setting_exit));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        click(ask.findViewById(R.id.ll_confirm));
        // Confirming logs out at once: the screen finishes and the brand token is cleared before
        // any waiting.
        assertTrue(setting.isFinishing());
        assertNull(UserConfig.getInstance().getLoginMsg().brandToken);
        // The login screen is started from the application context, so its intent is read from the
        // application's shadow and not from the activity's.
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    /**
     * Idling before the click runs pending posts so the view accepts it, and idling after runs the
     * work the click posts.
     */
    private static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
