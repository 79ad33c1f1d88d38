/*
 * Satisfies the ButterKnife Unbinder contract for ForgetPwdActivity without binding any view: both
 * shorter constructors delegate to the Context constructor, whose body is empty, and unbind does
 * nothing.
 */
package com.norreto.employee.modules.login;

import android.content.Context;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

public class ForgetPwdActivity_ViewBinding implements Unbinder {

    @UiThread
    public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
        // The activity itself serves as the Context argument.
        this(target, target);
    }

    @Deprecated
    @UiThread
    public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target, View source) {
        this(target, source.getContext());
    }

    @UiThread
    public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target, Context context) {

    }

    @Override
    @CallSuper
    public void unbind() {

    }
}
