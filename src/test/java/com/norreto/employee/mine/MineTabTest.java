/*
 * Opens the Mine tab of the main screen, once the caller has started the test backend and signed
 * in, and checks the staff member's name, phone, brand and avatar and the screen each row starts.
 * openMineTab and me are package-visible and reused by ProfileTest, which needs the same signed-in
 * tab and staff record. open clicks a row and takes the next started intent, so successive calls
 * check their own screens in order.
 */
package com.norreto.employee.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.norreto.backend.StandInBackend;
import com.norreto.employee.MainActivity;
import com.norreto.employee.R;
import com.norreto.employee.modules.login.bean.MerchantBean;
import com.norreto.employee.modules.login.bean.UserProfileBean;
import com.norreto.employee.modules.mine.ui.MineAppointRecordActivity;
import com.norreto.employee.modules.mine.ui.MinePersonalProfileActivity;
import com.norreto.employee.modules.mine.ui.MineTimePlanActivity;
import com.norreto.employee.modules.mine.ui.SettingActivity;
import com.norreto.employee.support.SignIn;
import com.norreto.employee.support.TestBackend;
import com.norreto.employee.support.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MineTabTest {


    /** Opens the app's main screen, signed in, on the Mine tab, once the profile has loaded. */
    static MainActivity openMineTab() {
        // Child 2 of the tab bar is the Mine tab; the wait on a non-empty name holds the return
        // until the profile reply has been shown.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.tabbar)).getChildAt(2).performClick();
        TextView name = main.findViewById(R.id.tv_mine_name);
        Ui.waitFor(() -> name.getText().length() > 0);
        return main;
    }

    /** The signed-in staff member's record in the stand-in backend. */
    static Map<String, Object> me(StandInBackend backend) {
        // Matches on mobile equal to SignIn.PHONE; the AssertionError means the backend has no
        // staff with the signed-in phone.
        for (Map<String, Object> staff : backend.data.staff.values()) {
            if (SignIn.PHONE.equals(staff.get("mobile"))) return staff;
        }
        throw new AssertionError("no staff " + SignIn.PHONE);
    }

    @Test
    public void showsTheStaffMemberAndOpensEachScreen() {
        StandInBackend backend = TestBackend.start();
        MerchantBean brand = SignIn.asStaff();
        Map<String, Object> me = me(backend);
        // Set before openMineTab so the profile reply carries the avatar.
        me.put("avatar", "/img/coach.jpg");
        MainActivity main = openMineTab();

        assertEquals(me.get("name"), ((TextView) main.findViewById(R.id.tv_mine_name)).getText().toString());
        assertEquals(SignIn.PHONE, ((TextView) main.findViewById(R.id.tv_mine_phone)).getText().toString());
        assertEquals(brand.getName(), ((TextView) main.findViewById(R.id.tv_mine_brand)).getText().toString());
        SimpleDraweeView avatar = main.findViewById(R.id.iv_mine_header);
        // The controller's string form is searched for the image host joined with the stored
        // avatar path.
        assertTrue(avatar.getController().toString().contains("http://img.studio.example/" + me.get("avatar")));

        // The profile screen receives the loaded profile as the serializable "profile" extra.
        Intent profile = open(main, R.id.rl_mine_user, MinePersonalProfileActivity.class);
        assertEquals(me.get("name"), ((UserProfileBean) profile.getSerializableExtra("profile")).getUserName());
        open(main, R.id.item_mine_appoint, MineAppointRecordActivity.class);
        open(main, R.id.item_mine_time_plan, MineTimePlanActivity.class);
        Intent setting = open(main, R.id.item_mine_setting, SettingActivity.class);
        // The settings screen is passed the signed-in phone.
        assertEquals(SignIn.PHONE, setting.getStringExtra("phone"));
    }

    /** Clicks the row and checks the screen it starts. */
    private static Intent open(MainActivity main, int rowId, Class<? extends Activity> screen) {
        main.findViewById(rowId).performClick();
        // getNextStartedActivity removes the intent it returns, so a later call sees only later
        // starts; a row that starts nothing yields null and fails on getComponent.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
