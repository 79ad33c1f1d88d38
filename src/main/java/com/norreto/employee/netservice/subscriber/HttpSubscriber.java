/*
 * Adapts RxJava Subscriber callbacks to two hooks: each emitted item goes to onSuccess, and any
 * error is wrapped into an ApiException, logged, then handed to onApiError.
 */
package com.norreto.employee.netservice.subscriber;

import android.util.Log;

import com.norreto.employee.netservice.exception.ApiException;

import rx.Subscriber;

/**
 * 订阅基类——包括异常处理等
 */

public abstract class HttpSubscriber<T> extends Subscriber<T> {

    private static final String TAG = "HttpSubscriber";

    @Override
    public void onCompleted() {
        // Releases the subscription when the stream completes; the check skips it if already
        // released.
        if (!isUnsubscribed()) {
            unsubscribe();
        }
    }

    @Override
    public void onError(Throwable e) {
        ApiException ex = ApiException.exception(e);
        Log.e(TAG, ex.getMessage(), ex);
        onApiError(ex);
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    /**
     * 成功后的回调
     *
     * @param t 实体类
     */
    protected abstract void onSuccess(T t);

    /**
     * 请求数据失败后的回调
     *
     * @param e 错误类型
     */
    protected abstract void onApiError(ApiException e);
}
