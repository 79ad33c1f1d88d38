/*
 * Handles broadcasts from the JPush push SDK, branching on the intent action. Most actions are
 * only logged, but a received notification also posts an event-bus event. An opened notification
 * parses the JSON extra into jPushBean through printBundle and parseJPushData, then routes the
 * user. Routing either hands the bean to the ApplicationInfo singleton and starts the app's launch
 * activity, or calls jumpNextPager, which opens a screen chosen by the bean's routeKey. jPushBean
 * and mContext are instance state that onReceive sets and the helpers read, so the bean must be
 * parsed on this instance before jumpNextPager can navigate.
 */
package com.norreto.employee.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.jalneto.commonlib.utils.AppUtils;
import com.jalneto.commonlib.utils.FastJsonUtils;
import com.jalneto.commonlib.utils.JumpUtils;
import com.jalneto.commonlib.utils.eventbus.Event;
import com.jalneto.commonlib.utils.eventbus.EventBusUtil;
import com.norreto.employee.application.ApplicationInfo;
import com.norreto.employee.bean.Contans;
import com.norreto.employee.bean.JPushBean;
import com.norreto.employee.modules.mine.ui.MineAppointPrivateDetailActivity;
import com.norreto.employee.modules.msg.ui.MessageActivity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";
    /**
     * Filled only by parseJPushData, and stays null if no extra was parsed on this instance; while
     * it is null, jumpNextPager does nothing.
     */
    private JPushBean jPushBean;
    private Context mContext;

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // Kept so jumpNextPager and the opened-notification branch can start activities without
        // receiving the context as a parameter.
        mContext=context;
        Log.e(TAG, "onReceive: " + intent.getAction() + "--" + bundle.toString());
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            Log.e(TAG, "[JPushReceiver] 接收Registration Id : " + bundle.getString("cn.jpush.android.REGISTRATION_ID"));

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Log.e(TAG, "[JPushReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
            processCustomMessage(context, bundle);

        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Log.e(TAG, "[JPushReceiver] 接收到推送下来的通知");
            Log.e(TAG, "onReceive: [JPushReceiver] 接收到推送下来的通知" );
            // Posts an Event carrying a fixed code and 0, so event-bus subscribers can react to
            // the notification's arrival.
            EventBusUtil.sendEvent(new Event<>(4473924,0));
            Log.e(TAG, "[JPushReceiver] 接收到推送下来的通知的ID: " + bundle.getInt("cn.jpush.android.NOTIFICATION_ID"));
            processCustomMessage(context, bundle);

        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Log.e(TAG, "[JPushReceiver] 用户点击打开了通知" + bundle.getString("cn.jpush.android.MESSAGE"));
            // Called here for its side effect: parsing the EXTRA JSON sets jPushBean, which both
            // branches below rely on.
            printBundle(bundle);
            // When the status helper reports 3, the bean and a pending flag are left on the
            // ApplicationInfo singleton and the launch activity is started, so routing can happen
            // after startup. Any other status routes at once.
            if (AppUtils.getAppSatus(mContext, mContext.getPackageName()) == 3) {
                ApplicationInfo.getInstance().jPushBean=jPushBean;
                ApplicationInfo.getInstance().isHasNotifyMsg=true;
                Intent launchIntent = mContext.getPackageManager().getLaunchIntentForPackage(mContext.getPackageName());
                mContext.startActivity(launchIntent);
            }else {
                jumpNextPager();
            }

        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            Log.e(TAG, "[JPushReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            Log.e(TAG, "[JPushReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else if ("cn.jpush.android.intent.MAINACTIVITY".equals(intent.getAction())) {
            Log.e(TAG, "[JPushReceiver]" + intent.getAction() + " connected state change to mainactivy............");
            // Relies on jPushBean already being set on this instance, since this branch parses no
            // extra itself.
            jumpNextPager();
        } else {
            Log.e(TAG, "[JPushReceiver] Unhandled intent - " + intent.getAction());
        }
    }


    private void jumpNextPager() {
        if (jPushBean != null) {
            Bundle bundle=new Bundle();
            // A null routeKey is switched as an empty string, because switching on a null String
            // throws NullPointerException.
            switch (jPushBean.routeKey == null ? "" : jPushBean.routeKey){
                case Contans.JpshTagPrivate:
                    // The detail screen receives targetId under the bundle key "id", and every
                    // other routeKey opens MessageActivity.
                    bundle.putString("id",jPushBean.targetId);
                    JumpUtils.JumpToTagWithParamActivity(mContext, MineAppointPrivateDetailActivity.class,bundle);
                    break;
                default:
                    JumpUtils.JumpToTagActivity(mContext,MessageActivity.class);
            }
        }

    }

    private void processCustomMessage(Context context, Bundle bundle) {
    }


    // 打印所有的 intent extra 数据
    private String printBundle(Bundle bundle) {
        Log.e(TAG, "printBundle: bundle=" + bundle.toString());
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            // NOTIFICATION_ID and CONNECTION_CHANGE are read with getInt and getBoolean because
            // Bundle.getString returns null for values that are not Strings.
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty EXTRA string is skipped with a log line, so no parse is attempted and
                // jPushBean is left unchanged.
                if (bundle.getString("cn.jpush.android.EXTRA").isEmpty()) {
                    Log.e(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    // The bean is parsed before the JSON is iterated, so jPushBean is set even if
                    // the JSONObject constructor then throws JSONException.
                    parseJPushData(bundle.getString("cn.jpush.android.EXTRA"));
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();
                    Log.e(TAG, "msgData==" + bundle.getString("cn.jpush.android.EXTRA"));
                    while (it.hasNext()) {
                        String myKey = it.next();
                        // Each top-level JSON field becomes one line; for example {"a":1} gives
                        // "key:cn.jpush.android.EXTRA, value: [a - 1]".
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "Get message extra JSON error!");
                }
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    private void parseJPushData(String msgData) {
        try {
            // If toBean throws, jPushBean keeps its previous value. If it returns null, the null
            // is stored and toString throws, which the Throwable catch absorbs.
            jPushBean = FastJsonUtils.toBean(msgData, JPushBean.class);
            Log.e(TAG, "jPushBean=" + jPushBean.toString());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
