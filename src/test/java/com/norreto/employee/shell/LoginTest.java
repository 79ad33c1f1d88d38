/*
 * Drives the employee login screens under Robolectric against the backend that each test starts
 * with TestBackend.start(). Tests read the SMS codes that backend records and the tokens HttpKit
 * holds to check the outcome. Every test builds LoginActivity through openLogin, fills fields with
 * type and presses buttons with click, which idles the main looper after each press. Server-backed
 * results arrive later, so tests wait for a toast, a started activity or a shown dialog instead of
 * asserting right after the click. Password resets are followed back to a newly opened login page.
 */
package com.norreto.employee.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norreto.backend.Data;
import com.norreto.backend.StandInBackend;
import com.norreto.employee.MainActivity;
import com.norreto.employee.R;
import com.norreto.employee.modules.login.ForgetPwdActivity;
import com.norreto.employee.modules.login.LoginActivity;
import com.norreto.employee.modules.login.adapter.MerchantsAdapter;
import com.norreto.employee.modules.login.bean.MerchantBean;
import com.norreto.employee.modules.mine.ui.MineUpdatePwdActivity;
import com.norreto.employee.modules.mine.ui.SettingActivity;
import com.norreto.employee.netservice.utils.HttpKit;
import com.norreto.employee.support.SignIn;
import com.norreto.employee.support.TestBackend;
import com.norreto.employee.support.Ui;
import com.norreto.employee.usermanager.UserConfig;
import com.norreto.employee.view.EnhanceTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** Sign-in by SMS code and by password, the brand pick, and the forgotten-password reset. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * The Robolectric application. It resolves string resources, and its shadow queues the
     * activities the app starts, which the tests read one at a time.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private LoginActivity openLogin() {
        // Granted before setup() so the activity finds both permissions already held when it is
        // created.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views can be found and clicked at once.
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Sets the text directly; no key events or input connection are involved, unlike the
     * commitText path used for the password field.
     */
    private static void type(View screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** Clicks as a user does: ButterKnife's clicks are debounced until the main looper runs again. */
    private static void click(View screen, int id) {
        // performClick() runs the listener synchronously; the idle below lets the debounce reset.
        screen.findViewById(id).performClick();
        // This also runs whatever the click posted to the main thread, so an assertion made right
        // after can see a toast posted that way.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitForToast(String text) {
        // Only the latest toast is compared, so an earlier toast with the same text would already
        // satisfy it; the password test resets ShadowToast for that reason.
        Ui.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private String text(int id) {
        return app.getString(id);
    }

    private Intent waitForStarted() {
        // peekNextStartedActivity() leaves the queue untouched. getNextStartedActivity() then
        // removes the intent, so the next call sees the start after it.
        Ui.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void smsCodeLogin() {
        StandInBackend backend = TestBackend.start();
        View login = openLogin().getWindow().getDecorView();
        // A seven-digit number is refused by the page itself: the phone-error toast shows and no
        // code is recorded by the backend.
        type(login, R.id.et_login_id, "1380000");
        click(login, R.id.tv_send);
        assertEquals(text(R.string.tv_auth_toast_phone_error), ShadowToast.getTextOfLatestToast());
        assertTrue(backend.data.smsCodes.isEmpty());

        type(login, R.id.et_login_id, SignIn.PHONE);
        click(login, R.id.tv_send);
        // The send button is disabled as soon as the valid number is accepted, before the
        // send-success toast arrives.
        assertFalse("the countdown runs", login.findViewById(R.id.tv_send).isEnabled());
        waitForToast("验证码发送成功");
        // Login codes are stored under "employee_login:" plus the phone; the reset flow below uses
        // the "employee_reset:" prefix.
        String code = backend.data.smsCodes.get("employee_login:" + SignIn.PHONE);

        // The first five characters of the real code give the code-error toast, which is asserted
        // right after the click with no wait.
        type(login, R.id.et_pwd_code, code.substring(0, 5));
        click(login, R.id.btn_login);
        assertEquals(text(R.string.tv_auth_toast_code_error), ShadowToast.getTextOfLatestToast());

        type(login, R.id.et_pwd_code, code);
        click(login, R.id.btn_login);
        // Signed in: the brand step follows (two brands: the picker).
        Ui.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.rv_merchants_list) != null);
        // The second element of the authenticator pair holds the account token; it is non-empty
        // once the sign-in succeeds.
        assertFalse(TextUtils.isEmpty(HttpKit.getInstance().getAuthenticator().second));
    }

    @Test
    public void passwordLoginRefusesEmptyAndWrongPassword() {
        TestBackend.start();
        LoginActivity activity = openLogin();
        View login = activity.getWindow().getDecorView();
        ((EnhanceTabLayout) login.findViewById(R.id.enhance_tab_layout)).getTabLayout().getTabAt(1).select();
        assertEquals(View.GONE, login.findViewById(R.id.tv_send).getVisibility());
        // the password field asks for a text keyboard and takes letters and digits alone
        EditText password = login.findViewById(R.id.et_pwd_code);
        EditorInfo keyboard = new EditorInfo();
        // onCreateInputConnection fills the EditorInfo exactly as a keyboard would receive it.
        InputConnection input = password.onCreateInputConnection(keyboard);
        // Masking with TYPE_MASK_CLASS keeps the class bits and drops variation and flag bits,
        // such as a password variation.
        assertEquals(InputType.TYPE_CLASS_TEXT, keyboard.inputType & InputType.TYPE_MASK_CLASS);
        // commitText goes through the field's input handling like typed text: "pass word!1" ends
        // as "password1", with the space and "!" removed.
        input.commitText("pass word!1", 1);
        assertEquals("password1", password.getText().toString());
        type(login, R.id.et_login_id, SignIn.PHONE);
        click(login, R.id.btn_login);
        assertEquals(text(R.string.tv_auth_toast_phone_pwd), ShadowToast.getTextOfLatestToast());

        // Clears the first attempt's toast so the waitForToast below can only pass on a toast from
        // the second attempt.
        ShadowToast.reset();
        type(login, R.id.et_pwd_code, "654321");
        click(login, R.id.btn_login);
        waitForToast(text(R.string.tv_auth_toast_phone_pwd));
        // A refused password leaves the account token empty and the login page open.
        assertTrue(TextUtils.isEmpty(HttpKit.getInstance().getAuthenticator().second));
        assertFalse(activity.isFinishing());
    }

    /**
     * Switches to the password tab and submits SignIn.PHONE with SignIn.PASSWORD; callers wait for
     * the outcome themselves.
     */
    private void passwordLogin(View login) {
        ((EnhanceTabLayout) login.findViewById(R.id.enhance_tab_layout)).getTabLayout().getTabAt(1).select();
        type(login, R.id.et_login_id, SignIn.PHONE);
        type(login, R.id.et_pwd_code, SignIn.PASSWORD);
        click(login, R.id.btn_login);
    }

    @Test
    public void twoBrandsArePickedInTheDialog() {
        TestBackend.start();
        LoginActivity activity = openLogin();
        passwordLogin(activity.getWindow().getDecorView());
        Ui.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.rv_merchants_list) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.rv_merchants_list);
        // A RecyclerView attaches no rows until it is measured and laid out; 1000 by 1000 pixels
        // is enough room for both rows, so getChildAt(1) exists.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 1000);
        assertEquals(2, list.getAdapter().getItemCount());
        // Child 1 is the second brand row; clicking it picks brand "b2", checked below.
        assertEquals("力美健工作室", ((TextView) list.getChildAt(1).findViewById(R.id.tv_merchants_name)).getText().toString());

        list.getChildAt(1).performClick();
        Intent main = waitForStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The "login" extra marks MainActivity as opened straight after sign-in.
        assertTrue(main.getBooleanExtra("login", false));
        assertTrue(activity.isFinishing());
        assertEquals("b2", UserConfig.getInstance().getLoginMsg().merchantId);
        // Picking a brand also stores the branch token next to the account token.
        assertFalse(TextUtils.isEmpty(HttpKit.getInstance().getBranchAuthenticator().second));

        // MainActivity is built from the intent the login page started, so the "login" extra
        // reaches it; hasText also looks in dialogs for the success text.
        MainActivity opened = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        Ui.waitFor(() -> hasText(opened, "登录成功"));
    }

    @SuppressWarnings("unchecked")
    @Test
    public void brandRowsShowTheirOwnLogoOrName() {
        StandInBackend backend = TestBackend.start();
        // Adds six brands, b3 to b8. Even numbers get a logo file name and odd numbers an empty
        // logo, so the rows alternate between the logo case and the name case.
        for (int i = 3; i <= 8; i++) {
            backend.data.brands.put("b" + i, Data.map("id", "b" + i, "name", "门店" + i, "logo", i % 2 == 0 ? "b" + i + ".png" : ""));
            ((List<String>) backend.data.staff.get("staff1").get("brandIds")).add("b" + i);
        }
        passwordLogin(openLogin().getWindow().getDecorView());
        Ui.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.rv_merchants_list) != null);
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.rv_merchants_list);
        // The adapter's own list, indexed by adapter position and not by child index.
        List<MerchantBean> brands = ((MerchantsAdapter) list.getAdapter()).getData();
        // At 100 pixels tall only the first rows are attached, so each scroll reuses a row that
        // showed another brand.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 100);
        // Each scroll step moves by one row height, using the first row's height.
        int rowHeight = list.getChildAt(0).getHeight();
        // scrolling brings each brand in on a row that showed another one
        for (int step = 0; step < brands.size(); step++) {
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                MerchantBean brand = brands.get(list.getChildAdapterPosition(row));
                // A brand with a logo must show an empty name, and one without a logo must show
                // its name. A reused row that kept the text of its previous brand fails here.
                assertEquals(TextUtils.isEmpty(brand.getLogo()) ? brand.getName() : "",
                        ((TextView) row.findViewById(R.id.tv_merchants_name)).getText().toString());
            }
            // Once the list reaches its end, RecyclerView clamps further scrolls, and the same
            // rows are checked again.
            list.scrollBy(0, rowHeight);
        }
    }

    @SuppressWarnings("unchecked")
    @Test
    public void oneBrandOpensMainDirectly() {
        StandInBackend backend = TestBackend.start();
        ((List<String>) backend.data.staff.get("staff1").get("brandIds")).remove("b2");
        LoginActivity activity = openLogin();
        passwordLogin(activity.getWindow().getDecorView());
        // With one brand the login page starts MainActivity directly and stores that brand as the
        // merchant.
        assertEquals(MainActivity.class.getName(), waitForStarted().getComponent().getClassName());
        assertEquals("b1", UserConfig.getInstance().getLoginMsg().merchantId);
    }

    @Test
    public void forgottenPasswordIsResetWithAnSmsCode() {
        StandInBackend backend = TestBackend.start();
        LoginActivity login = openLogin();
        click(login.getWindow().getDecorView(), R.id.tv_forget_pwd);
        // Read with no wait: the click's looper idle is enough for this page to start.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ForgetPwdActivity.class.getName(), intent.getComponent().getClassName());

        // Built from the started intent so that any extras the login page put in it arrive.
        ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class, intent).setup().get();
        View screen = forget.getWindow().getDecorView();
        type(screen, R.id.et_forget_phone, SignIn.PHONE);
        click(screen, R.id.tv_forget_send);
        waitForToast("验证码发送成功");
        // Reset codes use the "employee_reset:" key; assertNotNull shows the code was sent under
        // that purpose.
        String code = backend.data.smsCodes.get("employee_reset:" + SignIn.PHONE);
        assertNotNull(code);
        type(screen, R.id.et_forget_code, code);
        type(screen, R.id.et_forget_new_pwd, "abc789");
        click(screen, R.id.btn_forget_submit);
        Ui.waitFor(() -> hasText(forget, text(R.string.forget_pwd_success)));
        // The reset page finishes after a delay; one second of main-looper time covers it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(forget.isFinishing());

        // Back on the login page: the old password fails, the new one signs in.
        View again = openLogin().getWindow().getDecorView();
        passwordLogin(again);
        // SignIn.PASSWORD is now refused with the phone/password toast.
        waitForToast(text(R.string.tv_auth_toast_phone_pwd));
        type(again, R.id.et_pwd_code, "abc789");
        click(again, R.id.btn_login);
        // Only the new password "abc789" yields an account token.
        Ui.waitFor(() -> !TextUtils.isEmpty(HttpKit.getInstance().getAuthenticator().second));
    }

    @Test
    public void changedPasswordFromSettingsSignsOut() {
        StandInBackend backend = TestBackend.start();
        // The settings page is opened with a signed-in staff session, which the password change
        // later ends.
        SignIn.asStaff();
        // The phone passed here reaches the update page, which shows it in a disabled field.
        Intent settings = new Intent(app, SettingActivity.class).putExtra("phone", SignIn.PHONE);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, settings).setup().get();
        click(setting.getWindow().getDecorView(), R.id.item_setting_update_pwd);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MineUpdatePwdActivity.class.getName(), intent.getComponent().getClassName());

        MineUpdatePwdActivity update = Robolectric.buildActivity(MineUpdatePwdActivity.class, intent).setup().get();
        View screen = update.getWindow().getDecorView();
        TextView phone = screen.findViewById(R.id.et_forget_phone);
        assertEquals(SignIn.PHONE, phone.getText().toString());
        assertFalse(phone.isEnabled());
        click(screen, R.id.tv_forget_send);
        waitForToast("验证码发送成功");
        type(screen, R.id.et_forget_code, backend.data.smsCodes.get("employee_reset:" + SignIn.PHONE));
        type(screen, R.id.et_forget_new_pwd, "abc789");
        click(screen, R.id.btn_forget_submit);
        Ui.waitFor(() -> hasText(update, text(R.string.forget_pwd_success)));

        // 0.8 s later the session ends and login opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        // After that delay the update page finishes, LoginActivity is started and the account
        // token is cleared.
        assertTrue(update.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(TextUtils.isEmpty(HttpKit.getInstance().getAuthenticator().second));
        // The backend stored the new password on staff1's record.
        assertEquals("abc789", backend.data.staff.get("staff1").get("password"));
    }

    /** Whether a text shows in any window (the success notice is a dialog fragment). */
    static boolean hasText(android.app.Activity activity, String text) {
        // getShownDialogs() also lists dialogs that were dismissed or that came from earlier
        // pages, so only dialogs still showing are searched.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && contains(dialog.getWindow().getDecorView(), text)) {
                return true;
            }
        }
        // When no showing dialog has the text, the activity's own view tree is searched.
        return contains(activity.getWindow().getDecorView(), text);
    }

    private static boolean contains(View view, String text) {
        // Matches the whole text exactly; a view whose text only contains the wanted text does not
        // count.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        // Searches depth-first and stops at the first match.
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (contains(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
