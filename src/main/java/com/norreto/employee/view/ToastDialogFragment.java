package com.norreto.employee.view;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norreto.employee.R;

/**
 * Short success notice (icon and text) over the page, which closes by itself after a moment. It
 * goes with its page: a page that finishes at once takes the notice with it.
 */
public class ToastDialogFragment extends DialogFragment {
    private static final String TAG = "ToastDialogFragment";
    private static final String KEY_MSG = "msg";
    private static final long SHOW_TIME = 1500;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            if (isAdded()) {
                dismissAllowingStateLoss();
            }
        }
    };

    public static void success(Activity activity, String msg) {
        ToastDialogFragment fragment = new ToastDialogFragment();
        Bundle args = new Bundle();
        args.putString(KEY_MSG, msg);
        fragment.setArguments(args);
        // Allowing state loss: the notice may be asked for while its page is being left.
        activity.getFragmentManager().beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.dialog_net);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_toast_success, container, false);
        TextView tvMsg = view.findViewById(R.id.tv_toast_msg);
        tvMsg.setText(getArguments().getString(KEY_MSG));
        handler.postDelayed(dismissRunnable, SHOW_TIME);
        return view;
    }

    @Override
    public void onDestroyView() {
        handler.removeCallbacks(dismissRunnable);
        super.onDestroyView();
    }
}
