/*
 * Carries out login, account, verification-code, profile and password requests through a private
 * Retrofit interface, passing each result through BaseService.toSubscribe. Two calls also update
 * shared credentials. login hands a non-empty reply to HttpKit as the authenticator and records a
 * key in HttpPreference. getUserInfo does the same for the branch authenticator and also saves the
 * user's resources in UserConfig. These side effects run inside doOnNext, so they happen only when
 * a caller subscribes and an item is emitted, and before that caller's own onNext sees the item.
 */
package com.norreto.employee.netservice.dataservice.impl;

import android.text.TextUtils;

import com.norreto.employee.bean.Contans;
import com.norreto.employee.modules.login.bean.MerchantBean;
import com.norreto.employee.modules.login.bean.SuccessBean;
import com.norreto.employee.modules.login.bean.UserDataBean;
import com.norreto.employee.modules.login.bean.UserProfileBean;
import com.norreto.employee.netservice.dataservice.ILoginService;
import com.norreto.employee.netservice.modal.AppAuth;
import com.norreto.employee.netservice.service.BaseResponse;
import com.norreto.employee.netservice.service.BaseService;
import com.norreto.employee.netservice.storage.HttpPreference;
import com.norreto.employee.netservice.utils.HttpKit;
import com.norreto.employee.usermanager.UserConfig;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;
import rx.functions.Action1;

public class LoginService extends BaseService implements ILoginService {
    private static final String TAG = "LoginService";
    @Override
    public Observable login(Map<String, Object> map) {
        // The text handed to HttpKit is the emitted item's toString. An empty string skips both
        // updates. A null item would throw there, and RxJava passes that error to the subscriber's
        // onError.
        return toSubscribe(HttpKit.getInstance().getService(AuthApi.class).login(map))
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object token) {
                        if (!TextUtils.isEmpty(token.toString())) {
                            HttpKit.getInstance().updateAuthenticator(token.toString());
                            // Only the fixed key Contans.TOKEN_KEY is passed to HttpPreference;
                            // the token text itself goes to HttpKit on the line above.
                            HttpPreference.getInstance().updateAuthKey(Contans.TOKEN_KEY);
                        }
                    }
                });
    }

    @Override
    public Observable getMerchants() {
        return toSubscribe(HttpKit.getInstance().getService(AuthApi.class).getMerchantData());
    }

    @Override
    public Observable getUserInfo(Map<String, Object> map) {
        // The action is typed for UserDataBean.TokenBean while the Retrofit call declares
        // UserDataBean. Because the Observable is raw, the cast happens only when an item arrives,
        // so toSubscribe must emit TokenBean items, or the subscriber receives a
        // ClassCastException through onError.
        return toSubscribe(HttpKit.getInstance().getService(AuthApi.class).getUserInfo(map))
                .doOnNext(new Action1<UserDataBean.TokenBean>() {
                    @Override
                    public void call(UserDataBean.TokenBean tokenBean) {
                        // A null item skips everything. A TokenBean with an empty token skips only
                        // the branch authenticator, and its resources are still saved below.
                        if (tokenBean != null) {
                            if (!TextUtils.isEmpty(tokenBean.getToken())) {
                                HttpKit.getInstance().updateBranchAuthenticator(tokenBean.getToken());
                                HttpPreference.getInstance().updateAuthBranchKey(Contans.TOKEN_BRANCH_KEY);
                            }
                            UserConfig.getInstance().saveUerResources(tokenBean.getResourcesBeans());
                        }
                    }
                });
    }

    @Override
    public Observable getVCode(Map<String, Object> map) {
        return toSubscribe(HttpKit.getInstance().getService(AuthApi.class).getVCode(map));
    }

    @Override
    public Observable getUserProfile() {
        return toSubscribe(HttpKit.getInstance().getService(AuthApi.class).getUserProfile());
    }

    @Override
    public Observable getQiNiuToken() {
        return toSubscribe(HttpKit.getInstance().getService(AuthApi.class).getQiNiuToken());
    }

    @Override
    public Observable updateUserProfile(Map<String, Object> map) {
        return toSubscribe(HttpKit.getInstance().getService(AuthApi.class).updateUserProfile(map));
    }

    @Override
    public Observable updatePassword(Map<String, Object> map) {
        return toSubscribe(HttpKit.getInstance().getService(AuthApi.class).updatePassword(map));
    }

    /**
     * login, getUserInfo, getVCode, updateUserProfile and updatePassword are form-encoded POSTs
     * built from the caller's map; getMerchantData, getUserProfile and getQiNiuToken post no body.
     */
    private interface AuthApi {

        @FormUrlEncoded
        @POST("/employee/account/login")
        Observable<AppAuth> login(@FieldMap Map<String, Object> map);

        @POST("/employee/brand/brand_list")
        Observable<BaseResponse<List<MerchantBean>>> getMerchantData();


        /**
         * 获取用户数据
         */

        @FormUrlEncoded
        @POST("/employee/account/account_info")
        Observable<UserDataBean> getUserInfo(@FieldMap Map<String, Object> map);


        /**
         * 获取验证码
         */

        @FormUrlEncoded
        @POST("/employee/sms/sendcode")
        Observable<BaseResponse<Boolean>> getVCode(@FieldMap Map<String, Object> map);


        /**
         * 获取个人信息
         */
        @POST("/employee/staff/info")
        Observable<BaseResponse<UserProfileBean>> getUserProfile();

        /**
         * 获取七牛token
         */
        @POST("/server/qnupload/getQiNiuToken")
        Observable<BaseResponse<String>> getQiNiuToken();

        /**
         * 更新用户信息
         */
        @POST("/employee/staff/update")
        @FormUrlEncoded
        Observable<SuccessBean> updateUserProfile(@FieldMap Map<String, Object> map);

        /**
         * 修改密码
         */

        @POST("/employee/account/reset")
        @FormUrlEncoded
        Observable<SuccessBean> updatePassword(@FieldMap Map<String, Object> map);

    }


}
