package com.norreto.employee.netservice.subscriber;

import com.jalneto.commonlib.utils.NetworkUtil;
import com.jalneto.commonlib.utils.ToastUtil;
import com.norreto.employee.netservice.DataCenter;
import com.norreto.employee.netservice.exception.ApiException;

public abstract class DefaultHttpSubscriber<T> extends HttpSubscriber<T> {
    private static final String TAG = "DefaultHttpSubscriber";

    @Override
    public void onStart() {
        // When offline, this shows a toast, reports completion with no bean and no error, and
        // cancels the subscription so the request does not run.
        if (!NetworkUtil.isNetworkAvailable(DataCenter.getInstance().getApplication())) {
            ToastUtil.setToast("网络异常,请稍后重试");
            onComplete(null,null);
            unsubscribe();
        }
    }

    @Override
    protected void onSuccess(T t) {
        onComplete(t,null);
    }

    @Override
    protected void onApiError(ApiException e) {
        onComplete(null,e);
    }

    /**
     * Single outcome callback. The bean is set on success and the exception on API error; both are
     * null when offline. Subclasses override it.
     */
    public  void  onComplete(T bean, ApiException e){

    }
}
