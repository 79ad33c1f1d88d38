/*
 * Calls LoginModel directly, without any screen, to check what each login path leaves behind in
 * HttpPreference and in the backend's token tables. Each test gets a freshly started backend and
 * the shared model from ModelService. The Result subscriber turns the asynchronous onComplete
 * callback into a value the test can wait for. The offline test switches the shadow
 * ConnectivityManager off and back on to show that a request made while offline is reported once
 * and is never answered.
 */
package com.norreto.employee.netservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.mitebex.logical.ModelService;
import com.mitebex.logical.login.LoginModel;
import com.norreto.backend.StandInBackend;
import com.norreto.employee.bean.Contans;
import com.norreto.employee.modules.login.bean.MerchantBean;
import com.norreto.employee.netservice.exception.ApiException;
import com.norreto.employee.netservice.storage.HttpPreference;
import com.norreto.employee.netservice.subscriber.DefaultHttpSubscriber;
import com.norreto.employee.support.SignIn;
import com.norreto.employee.support.TestBackend;
import com.norreto.employee.support.Ui;
import com.norreto.employee.utils.UserPermissionsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** Signing in through the app's LoginModel against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class LoginServiceTest {
    private StandInBackend backend;
    private LoginModel login;

    @Before
    public void start() {
        // Started before every test, so seeded data and issued tokens never carry over between
        // tests.
        backend = TestBackend.start();
        login = ModelService.getModelService().getLoginModel();
    }

    /** What the subscriber got: the result, or the ApiException. */
    private static class Result<T> extends DefaultHttpSubscriber<T> {
        /**
         * Stays null until onComplete runs, and await relies on that, so a completion with neither
         * a bean nor an error leaves await waiting.
         */
        final AtomicReference<Object> got = new AtomicReference<>();

        @Override
        public void onComplete(T bean, ApiException e) {
            // An error takes precedence over the bean, so callers test the result with instanceof
            // ApiException.
            got.set(e != null ? e : bean);
        }

        Object await() {
            Ui.waitFor(() -> got.get() != null);
            return got.get();
        }
    }

    /**
     * The stored auth value has the form "Bearer <token>"; substring(7) drops that seven-character
     * prefix, and the token left over must be one the backend issued to an account.
     */
    private void assertAccountTokenStored() {
        HttpPreference prefs = HttpPreference.getInstance();
        assertEquals("Authorization", prefs.getAuthKey());
        assertTrue(prefs.getAuthValue().startsWith("Bearer "));
        assertTrue(backend.data.accountTokens.containsKey(prefs.getAuthValue().substring(7)));
    }

    @Test
    public void passwordLoginStoresTheAccountToken() {
        Result<Object> result = new Result<>();
        // The mode argument is 1 here, with the password; the code login below passes 0 with an
        // SMS code.
        login.login(SignIn.PHONE, SignIn.PASSWORD, 1, result);
        result.await();
        assertAccountTokenStored();
    }

    @Test
    public void smsCodeLoginStoresTheAccountToken() {
        Result<Boolean> sent = new Result<>();
        login.getVCode(SignIn.PHONE, "login", sent);
        assertEquals(true, sent.await());

        Result<Object> result = new Result<>();
        login.login(SignIn.PHONE, backend.data.smsCodes.get("employee_login:" + SignIn.PHONE), 0, result);
        result.await();
        assertAccountTokenStored();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void brandListHasTheStaffsBrands() {
        Result<Object> signedIn = new Result<>();
        login.login(SignIn.PHONE, SignIn.PASSWORD, 1, signedIn);
        // The brand list request depends on the account token stored by this login.
        signedIn.await();

        Result<List<MerchantBean>> brands = new Result<>();
        login.getMerchants(brands);
        // The cast is needed because await returns the shared Object reference, not T.
        List<MerchantBean> list = (List<MerchantBean>) brands.await();
        assertEquals(backend.data.brands.size(), list.size());
        // The list order follows the backend's, with the seeded brand "b1" first.
        assertEquals(backend.data.brands.get("b1").get("name"), list.get(0).getName());
    }

    @Test
    public void accountInfoStoresTheBrandTokenAndPermissions() {
        MerchantBean brand = SignIn.asStaff();

        HttpPreference prefs = HttpPreference.getInstance();
        assertEquals("Brand", prefs.getAuthBranchKey());
        // The brand token also carries the seven-character "Bearer " prefix; the backend maps each
        // token to an array whose index 1 holds the brand id.
        String[] staffAndBrand = backend.data.brandTokens.get(prefs.getAuthBranchValue().substring(7));
        assertEquals(brand.getId(), staffAndBrand[1]);
        assertTrue(UserPermissionsUtil.isSamePermission(Contans.Limito_coach_edit));
        assertTrue(UserPermissionsUtil.isSamePermission(Contans.Limito_member_create));
    }

    @Test
    public void offlineRequestReportsOnceAndIsNotSent() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Saved so that the connection can be restored after the offline attempt.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // A null active network makes the app treat the device as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        List<Object> outcomes = new ArrayList<>();
        login.login(SignIn.PHONE, SignIn.PASSWORD, 1, new DefaultHttpSubscriber<Object>() {
            @Override
            public void onComplete(Object bean, ApiException e) {
                outcomes.add(e != null ? e : bean);
            }
        });
        // The offline refusal shows this toast at once, without waiting for any network round
        // trip.
        assertEquals("网络异常,请稍后重试", ShadowToast.getTextOfLatestToast());

        // Back online, a later request is answered after the first one would have been.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        // The later request is awaited only as a point in time, because by then an answer to the
        // offline request would already have arrived had it been sent.
        Result<Object> later = new Result<>();
        login.login(SignIn.PHONE, "wrong-password", 1, later);
        later.await();
        // Exactly one outcome, with neither a bean nor an error: the offline request completed
        // once and carried no server answer.
        assertEquals(Collections.singletonList(null), outcomes);
        // Neither the offline request nor the wrong password stored an account token.
        assertEquals("", HttpPreference.getInstance().getAuthValue());
    }

    @Test
    public void wrongPasswordReachesTheSubscriberAs10404() {
        Result<Object> result = new Result<>();
        login.login(SignIn.PHONE, "wrong-password", 1, result);
        Object got = result.await();
        assertTrue(got instanceof ApiException);
        // The backend's error code reaches the subscriber unchanged inside the ApiException.
        assertEquals(10404, ((ApiException) got).getErrorCode());
        assertEquals("", HttpPreference.getInstance().getAuthValue());
    }
}
