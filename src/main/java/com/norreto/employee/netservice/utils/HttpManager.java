/*
 * Builds a single Retrofit instance, once, that every service proxy uses. Requests pass through an
 * application interceptor that adds a form content type and the two stored authorization headers,
 * a logging interceptor writing basic lines through FileLogger, and a network interceptor that
 * broadcasts an exit action on 401 or 403. DNS lookups put IPv4 addresses first, and connect, read
 * and write each time out after 15 seconds.
 */
package com.norreto.employee.netservice.utils;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.norreto.employee.bean.Contans;
import com.norreto.employee.netservice.DataCenter;
import com.norreto.employee.netservice.log.FileLogger;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Dns;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.platform.Platform;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 管理类
 */

class HttpManager {
    private static final HttpManager ourInstance = new HttpManager();
    private static final String TAG = "HttpManager";
    /**
     * Seconds; shared by the connect, read and write timeouts.
     */
    private static final int CONNECT_TIME = 15;
    private Retrofit mRetrofit;

    public static HttpManager getInstance() {
        return ourInstance;
    }

    /**
     * Run by the static field initializer, so the base URL is read when the class first loads.
     */
    private HttpManager() {
        this(HttpKit.getInstance().getBaseUrl());
    }

    private HttpManager(String baseUrl) {
        // IPv4 地址优先
        Dns dns = new Dns() {
            @Override
            public List<InetAddress> lookup(String hostname) throws UnknownHostException {
                Platform.get().log(Platform.INFO, "lookup: start" + System.nanoTime(), null);
                // A null name fails as an unknown host rather than reaching getAllByName.
                if (hostname == null) throw new UnknownHostException("hostname == null");
                try {
                    // Arrays.asList gives a fixed-size list backed by the array, which still
                    // allows the in-place sort below.
                    List<InetAddress> addressList = Arrays.asList(InetAddress.getAllByName(hostname));
                    Collections.sort(addressList, new Comparator<InetAddress>() {
                        @Override
                        public int compare(InetAddress o1, InetAddress o2) {
                            // Ranks IPv4 before other addresses; Collections.sort is stable, so
                            // [v6a, v4a, v6b, v4b] becomes [v4a, v4b, v6a, v6b], keeping each
                            // family's resolver order.
                            return Boolean.compare(o2 instanceof Inet4Address,
                                    o1 instanceof Inet4Address);
                        }
                    });
                    Platform.get().log(Platform.INFO, "lookup: end" + System.nanoTime(), null);
                    Platform.get().log(Platform.INFO, "lookup:address: " + addressList, null);
                    return addressList;
                }catch (NullPointerException e) {
                    UnknownHostException unknownHostException =
                            new UnknownHostException("Broken system behaviour for dns lookup of " + hostname);
                    unknownHostException.initCause(e);
                    throw unknownHostException;
                }
            }
        };

        Interceptor headInterceptor = new Interceptor() {
            @Override public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();
                Request.Builder requestBuilder = original.newBuilder();
                // addHeader appends rather than replaces, so a header the request already carries
                // stays beside this one.
                requestBuilder.addHeader("Content-Type", "application/x-www-form-urlencoded");
                Pair<String, String> header = HttpKit.getInstance().getAuthenticator();
                // An empty stored key means no login token; the builder then drops any TOKEN_KEY
                // header instead of adding one.
                if (!TextUtils.isEmpty(header.first)) {
                    requestBuilder.addHeader(header.first, header.second);
                } else {
                    requestBuilder.removeHeader(Contans.TOKEN_KEY);
                }

                // Same rule for the branch pair, with TOKEN_BRANCH_KEY removed when its key is
                // empty.
                header = HttpKit.getInstance().getBranchAuthenticator();
                if (!TextUtils.isEmpty(header.first)) {
                    requestBuilder.addHeader(header.first, header.second);
                } else {
                    requestBuilder.removeHeader(Contans.TOKEN_BRANCH_KEY);
                }

                Log.e(TAG, "intercept: "+requestBuilder.toString());
                requestBuilder.method(original.method(), original.body());
                return chain.proceed(requestBuilder.build());
            }
        };

        /**
         * 拦截器-收到 401/403 时广播退出登录
         */
        class AuthInterceptor implements Interceptor {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request originalRequest = chain.request();
                // Registered as a network interceptor, so it runs for each call that reaches the
                // network, including redirect follow-ups.
                Response originalResponse = chain.proceed(originalRequest);
                Log.e(TAG, "intercept: code--->"+originalResponse.code()+",message:"+originalResponse.message()+",response:"+originalResponse.toString() );
                // The response is returned unchanged either way; the broadcast only tells
                // ACTION_EXIT receivers in this process to log out.
                if (originalResponse.code() == 401||originalResponse.code() == 403) {
                    Log.e(TAG, "intercept: code--->"+originalResponse.code() );
                    Intent intent = new Intent();
                    intent.setAction(Contans.ACTION_EXIT);
                    LocalBroadcastManager.getInstance(DataCenter.getInstance().getApplication().getApplicationContext()).sendBroadcast(intent);

                }
                return originalResponse;
            }
        }
        // Application interceptors run in the order added, so the header interceptor rebuilds the
        // request before the logger sees it; retryOnConnectionFailure lets OkHttp retry a failed
        // connection.
        OkHttpClient mOkHttpClient = new OkHttpClient.Builder().addInterceptor(headInterceptor).addNetworkInterceptor(new AuthInterceptor()).addInterceptor(new HttpLoggingInterceptor(new FileLogger()).setLevel(HttpLoggingInterceptor.Level.BASIC))
                .connectTimeout(CONNECT_TIME, TimeUnit.SECONDS)
                .readTimeout(CONNECT_TIME, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .writeTimeout(CONNECT_TIME, TimeUnit.SECONDS)
                .dns(dns).build();

        // Scalars is registered first, so String and primitive bodies use it and other types fall
        // through to Gson; the Rx adapter lets services return Observables.
        mRetrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(mOkHttpClient)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    public Retrofit getRetrofit() {
        return mRetrofit;
    }
}
