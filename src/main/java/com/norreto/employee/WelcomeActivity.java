/*
 * Launch screen that waits 1.5 seconds and then opens either the login screen or the main screen,
 * depending on whether stored credentials exist. The Timer it starts is cancelled in onDestroy, so
 * leaving the screen early stops the jump.
 */
package com.norreto.employee;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.baidu.mobstat.StatService;
import com.jalneto.commonlib.utils.JumpUtils;
import com.norreto.employee.modules.login.LoginActivity;
import com.norreto.employee.netservice.utils.HttpKit;

import java.util.Timer;
import java.util.TimerTask;

public class WelcomeActivity extends AppCompatActivity {


    private static final String TAG = "WelcomeActivity";
    private Timer timer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatService.autoTrace(this);

        autoLogin();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops a pending LoginTimerTask, so closing the screen within the 1.5 s
        // window stops the jump and the finish().
        if(timer != null){
            timer.cancel();
        }
        timer = null;
    }

    private void autoLogin() {
        startLoginTimer();
    }

    private void startLoginTimer() {
        timer = new Timer();
        // Runs once after 1500 ms on the Timer's own background thread, not the main thread;
        // login() is called from that thread.
        timer.schedule(new LoginTimerTask(), 1500);
    }

    private void login() {
        // Both authenticators need a non-empty second value to skip login; if either is empty, the
        // user is sent to LoginActivity.
        if(TextUtils.isEmpty(HttpKit.getInstance().getBranchAuthenticator().second)
                || TextUtils.isEmpty(HttpKit.getInstance().getAuthenticator().second)){
            JumpUtils.JumpTo(WelcomeActivity.this, LoginActivity.class);
        } else {
            JumpUtils.JumpTo(WelcomeActivity.this, MainActivity.class);
        }
        // Finishing removes the welcome screen so Back from the next screen does not return to it.
        finish();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private class LoginTimerTask extends TimerTask {
        @Override
        public void run() {
            login();
        }
    }



}
