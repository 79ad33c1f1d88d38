/*
 * Implements the login model by turning each call into a request on the login service from the
 * DataCenter singleton and subscribing the caller's DefaultHttpSubscriber to it. Arguments are
 * packed by a RequestParams factory where the service needs them. No state is kept between calls,
 * so the methods can be called in any order, and results reach the caller only through the
 * subscriber.
 */
package com.mitebex.logical.login;

import com.norreto.employee.netservice.DataCenter;
import com.norreto.employee.netservice.requstparams.RequestParams;
import com.norreto.employee.netservice.subscriber.DefaultHttpSubscriber;

public class LoginModel implements ILoginModel {


    @Override
    public void login(String accountNumber, String pWord, int type, DefaultHttpSubscriber subscriber) {
        // Maps the numeric login mode to the string the request carries: 0 selects "code", meaning
        // pWord is a verification code, and every other value, such as 1 or 2, selects "password".
        String passType = type == 0 ? "code" : "password";
        DataCenter.getInstance().getLoginService().login(RequestParams.login(accountNumber, pWord,
                passType)).subscribe(subscriber);
    }

    @Override
    public void getVCode(String mobile, String type, DefaultHttpSubscriber subscriber) {
        DataCenter.getInstance().getLoginService().getVCode(RequestParams.getVcode(mobile, type)).subscribe(subscriber);
    }

    @Override
    public void getMerchants(DefaultHttpSubscriber subscriber) {
        // This request takes no input, so the service is called without a RequestParams object.
        DataCenter.getInstance().getLoginService().getMerchants().subscribe(subscriber);
    }

    @Override
    public void getUserInfo(String userId, DefaultHttpSubscriber subscriber) {
        DataCenter.getInstance().getLoginService().getUserInfo(RequestParams.getUserInfo(userId)).subscribe(subscriber);
    }

    @Override
    public void getUserProfile(DefaultHttpSubscriber subscriber) {
        DataCenter.getInstance().getLoginService().getUserProfile().subscribe(subscriber);
    }

    @Override
    public void getQiNiuToken(DefaultHttpSubscriber subscriber) {
        DataCenter.getInstance().getLoginService().getQiNiuToken().subscribe(subscriber);
    }

    @Override
    public void updateUserProfile(String nickname, String avatar, String gender, String birthday,
                                  String mobile, String email, String address, String identificationcard,
                                  String introduction, DefaultHttpSubscriber subscriber) {
        // The nine profile fields go to RequestParams.submitUserData in signature order, so any
        // change to the parameter order here has to match that factory.
        DataCenter.getInstance().getLoginService().updateUserProfile(RequestParams.submitUserData
                (nickname, avatar, gender, birthday, mobile, email, address, identificationcard,
                        introduction)).subscribe(subscriber);
    }

    @Override
    public void updatePassword(String oldPwd, String newPwd, DefaultHttpSubscriber subscriber) {
        DataCenter.getInstance().getLoginService().updatePassword(RequestParams.updatePassWord(oldPwd, newPwd)).subscribe(subscriber);
    }
}
