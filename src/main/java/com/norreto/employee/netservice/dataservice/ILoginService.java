/*
 * Login, verification-code, profile and password operations; each returns a raw RxJava Observable,
 * and map arguments carry the request fields.
 */
package com.norreto.employee.netservice.dataservice;

import java.util.Map;

import rx.Observable;

public interface ILoginService{

    Observable login(Map<String, Object> map);

    Observable getMerchants();

    Observable getUserInfo(Map<String, Object> map);

    Observable getVCode(Map<String, Object> map);

    Observable getUserProfile();

    Observable getQiNiuToken();

    Observable updateUserProfile(Map<String, Object> map);

    Observable updatePassword(Map<String, Object> map);
}
