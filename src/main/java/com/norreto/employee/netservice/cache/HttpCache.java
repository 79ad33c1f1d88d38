/*
 * One eagerly created instance is reached through getInstance. updateAppHost overwrites the stored
 * host, and the class has no getter to read it back.
 */
package com.norreto.employee.netservice.cache;

/**
 * Holds the app host given to HttpKit.init.
 */
public class HttpCache {
    private static final HttpCache instance = new HttpCache();

    private String appHost;

    private HttpCache() {
    }

    public static HttpCache getInstance() {
        return instance;
    }

    public void updateAppHost(String appHost) {
        this.appHost = appHost;
    }
}
