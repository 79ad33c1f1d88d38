package com.norreto.employee.netservice.service;

import com.norreto.employee.netservice.exception.ApiErrorCode;
import com.norreto.employee.netservice.exception.ApiException;
import com.norreto.employee.netservice.exception.TokenExpiredException;
import com.norreto.employee.netservice.exception.TokenRefreshException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Base of the services: runs a request off the main thread, unwraps the BaseResponse to its data and
 * delivers it on the main thread; a response whose status is not success becomes an ApiException.
 */
public class BaseService {

    protected <T> Observable<T> toSubscribe(Observable<? extends BaseResponse<T>> observable) {
        return observable.subscribeOn(Schedulers.io())
                .flatMap(new Func1<BaseResponse<T>, Observable<T>>() {
                    @Override
                    public Observable<T> call(BaseResponse<T> response) {
                        if (response.isSuccess()) {
                            return Observable.just(response.getData());
                        }
                        return Observable.error(error(response.getErrorCode(), response.getMessage()));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static ApiException error(int code, String message) {
        switch (code) {
            case ApiErrorCode.TOKEN_EXPIRED:
            case ApiErrorCode.TOKEN_INVALID:
                return new TokenExpiredException(code, message, null);
            case ApiErrorCode.TOKEN_REFRESH_EXPIRED:
                return new TokenRefreshException(code, message, null);
            default:
                return new ApiException(code, message, null);
        }
    }
}
