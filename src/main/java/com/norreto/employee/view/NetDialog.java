/*
 * Loading dialog showing a tip line and an image that can spin. Its views are bound in onCreate,
 * so until the dialog is first shown they are null: setTip keeps the text in tipText for onCreate
 * to apply, and setIvLoginOk does nothing. startAnim needs the dialog already created, while
 * stopLoading only cancels an animation startAnim has started.
 */
package com.norreto.employee.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norreto.employee.R;

public class NetDialog extends Dialog {
    /**
     * Shown as the tip when setTip is not called before the dialog is created.
     */
    private String tipText = "header";
    private Animation animation;
    @BindView(R.id.iv_login_ok)
    ImageView ivLoginOk;
    @BindView(R.id.tv_mid_tip)
    TextView tvMidTip;
    private Context context;


    public NetDialog(Context context) {
        super(context, R.style.dialog_net);
        this.context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_net_layout);
        ButterKnife.bind(this);

        if (tvMidTip != null) {
            tvMidTip.setText(tipText);
        }
        if (ivLoginOk != null) {
            ivLoginOk.setImageResource(R.mipmap.iv_login_loading);
        }
    }


    public void setTip(String tip) {
        tipText = tip;
        if (tvMidTip != null) {
            tvMidTip.setText(tip);
        }
    }

    /**
     * Ignored before the dialog is created, since the image view is not yet bound.
     */
    public void setIvLoginOk(@DrawableRes int id) {
        if (ivLoginOk != null) {
            ivLoginOk.setImageResource(id);
        }
    }

    public void startAnim() {
        animation = AnimationUtils.loadAnimation(context, R.anim.login_loading);
        // ivLoginOk is not null-checked here, so this must run after onCreate.
        ivLoginOk.startAnimation(animation);
    }

    public void stopLoading() {
        if (animation != null) {
            animation.cancel();
        }
    }
}
