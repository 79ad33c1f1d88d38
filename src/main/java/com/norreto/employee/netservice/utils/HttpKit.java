/*
 * Singleton front for the HTTP layer. It stores the app host through HttpCache, reads the base URL
 * from ConfigVariable, reads and writes the two authorization pairs kept in HttpPreference, and
 * builds Retrofit service proxies from the client that HttpManager sets up. Token updates store
 * the value with a Bearer prefix, which HttpManager's header interceptor later sends as stored.
 */
package com.norreto.employee.netservice.utils;

import android.util.Pair;

import com.norreto.employee.netservice.ConfigVariable;
import com.norreto.employee.netservice.cache.HttpCache;
import com.norreto.employee.netservice.storage.HttpPreference;

/**
 * 用于对Header的操作以及Retrofit的网络管理
 */

public class HttpKit {

    private static final HttpKit ourInstance = new HttpKit();

    private HttpKit() {
    }

    public static HttpKit getInstance() {
        return ourInstance;
    }

    /**
     * 初始化
     */
    public static void init(String appHost) {
        HttpCache.getInstance().updateAppHost(appHost);
    }

    /**
     * 获取 base url
     */
    public String getBaseUrl() {
        return ConfigVariable.BASE_URL;
    }

    /**
     * 获取当前的Authenticator
     */
    public Pair<String, String> getAuthenticator() {
        return Pair.create(HttpPreference.getInstance().getAuthKey(),
                HttpPreference.getInstance().getAuthValue());
    }

    /**
     * 获取当前的Authenticator
     */
    public Pair<String, String> getBranchAuthenticator() {
        return Pair.create(HttpPreference.getInstance().getAuthBranchKey(),
                HttpPreference.getInstance().getAuthBranchValue());
    }

    /**
     * 更新认证
     */
    public void updateAuthenticator(String value) {
        // Example: token abc is stored as "Bearer abc"; only the value changes here, the header
        // key comes from HttpPreference.
        HttpPreference.getInstance().updateAuthValue(String.format("Bearer %s", value));
    }

    /**
     * 更新认证
     */
    public void updateBranchAuthenticator(String value) {
        HttpPreference.getInstance().updateAuthBranchValue(String.format("Bearer %s", value));
    }

    /**
     * 获取Service
     *
     * @param service 类名
     * @param <S>     接口
     */
    public <S> S getService(Class<S> service) {
        // The first call loads HttpManager, whose constructor reads getBaseUrl once, so the
        // Retrofit base URL is fixed from then on.
        return HttpManager.getInstance().getRetrofit().create(service);
    }
}
