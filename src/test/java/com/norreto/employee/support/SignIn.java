package com.norreto.employee.support;

import com.mitebex.logical.ModelService;
import com.mitebex.logical.login.LoginModel;
import com.norreto.employee.modules.login.bean.LoginBean;
import com.norreto.employee.modules.login.bean.MerchantBean;
import com.norreto.employee.modules.login.bean.UserDataBean;
import com.norreto.employee.netservice.exception.ApiException;
import com.norreto.employee.netservice.subscriber.DefaultHttpSubscriber;
import com.norreto.employee.usermanager.UserConfig;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Test helper: signs in against the stand-in backend the way LoginActivity does, through the app's own
 * LoginModel: password login, the brand list, account_info for the first brand; then keeps the brand on
 * UserConfig's LoginBean as the login screen does. Afterwards requests carry the Authorization and Brand
 * tokens and UserConfig holds the permission list.
 */
public final class SignIn {
    /** The stand-in's seeded staff account (Data). */
    public static final String PHONE = "13800000000";
    public static final String PASSWORD = "123456";

    private SignIn() {
    }

    /** Starts (and reseeds) the stand-in backend and signs in; returns the brand chosen. */
    public static MerchantBean asStaff() {
        TestBackend.start();
        LoginModel login = ModelService.getModelService().getLoginModel();

        final AtomicReference<Object> token = new AtomicReference<>();
        login.login(PHONE, PASSWORD, 1, new DefaultHttpSubscriber<Object>() {
            @Override
            public void onComplete(Object o, ApiException e) {
                token.set(e != null ? e : o);
            }
        });
        Ui.waitFor(() -> token.get() != null);
        fail(token.get());

        final AtomicReference<Object> brands = new AtomicReference<>();
        login.getMerchants(new DefaultHttpSubscriber<List<MerchantBean>>() {
            @Override
            public void onComplete(List<MerchantBean> list, ApiException e) {
                brands.set(e != null ? e : list);
            }
        });
        Ui.waitFor(() -> brands.get() != null);
        fail(brands.get());
        @SuppressWarnings("unchecked")
        final MerchantBean brand = ((List<MerchantBean>) brands.get()).get(0);

        final AtomicReference<Object> info = new AtomicReference<>();
        login.getUserInfo(brand.getId(), new DefaultHttpSubscriber<UserDataBean.TokenBean>() {
            @Override
            public void onComplete(UserDataBean.TokenBean tokenBean, ApiException e) {
                info.set(e != null ? e : tokenBean);
            }
        });
        Ui.waitFor(() -> info.get() != null);
        fail(info.get());

        LoginBean loginBean = UserConfig.getInstance().getLoginMsg();
        loginBean.brandToken = ((UserDataBean.TokenBean) info.get()).getToken();
        loginBean.merchantName = brand.getName();
        loginBean.merchantId = brand.getId();
        UserConfig.getInstance().saveUserTokenId(loginBean);
        return brand;
    }

    private static void fail(Object result) {
        if (result instanceof ApiException) {
            throw new AssertionError("sign-in failed: " + ((ApiException) result).getErrorCode() + " "
                    + ((ApiException) result).getMessage());
        }
    }
}
