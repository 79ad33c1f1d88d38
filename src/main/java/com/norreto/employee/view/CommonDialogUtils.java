/*
 * Shows modal confirmation dialogs built from layout resources, one with a single confirm area and
 * one with cancel and confirm areas, and reports the tapped area through a DialogListener. Callers
 * get the shared object from getInstance, then call simpleDialog or complexDialog with a context,
 * a listener and the texts to show. Each call inflates and shows a fresh dialog. Both dialogs
 * close only through their buttons, and each button closes the dialog before it invokes the
 * listener.
 */
package com.norreto.employee.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norreto.employee.R;

public class CommonDialogUtils {


    DialogListener dialogListener;

    /**
     * simpleDialog only ever calls confirm, while complexDialog calls cancel or confirm depending
     * on which area was tapped.
     */
    public interface DialogListener {
        void confirm();
        void cancel();
    }

    public static CommonDialogUtils dialog_instance;

    /**
     * Creates the shared object on the first call and returns that same object on every later
     * call.
     */
    public static CommonDialogUtils getInstance() {
        if (dialog_instance == null) {
            dialog_instance = new CommonDialogUtils();
        }
        return dialog_instance;
    }


    /**
     * Inflates simple_common_dialog, puts header into the first text view, textTwo into the second
     * and okStr on the button, then shows it. The listener must be non-null because the confirm
     * tap calls it directly.
     */
    public void simpleDialog(Context context, DialogListener dialogListener,String header,String textTwo,String okStr) {
        final Dialog aDialog = new Dialog(context, R.style.selectorDialog);
        final LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.simple_common_dialog, null);
        RelativeLayout layout_ok = layout.findViewById(R.id.layout_ok);
        TextView tvOne = layout.findViewById(R.id.tv_one);
        tvOne.setText(header);
        TextView tvTwo = layout.findViewById(R.id.tv_two);
        tvTwo.setText(textTwo);
        TextView tvOk = layout.findViewById(R.id.tv_confirm);
        tvOk.setText(okStr);
        aDialog.setContentView(layout);
        // With both flags off, neither an outside touch nor the back key closes the dialog, so the
        // confirm area is the only way out and closing always produces a confirm callback.
        aDialog.setCanceledOnTouchOutside(false);
        aDialog.setCancelable(false);
        if (!aDialog.isShowing()) {
            aDialog.show();
        }
        // Dismiss runs before the callback, so a callback that opens another dialog does so after
        // this one is gone.
        layout_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                aDialog.dismiss();
                dialogListener.confirm();
            }
        });
    }

    /**
     * Works like simpleDialog but inflates complex_common_dialog, which has separate cancel and
     * confirm areas with their own labels. Both areas call the listener directly, so it must be
     * non-null.
     */
    public void complexDialog(Context context, DialogListener dialogListener,String header,String textTwo,String cancelStr,String okStr) {
        final Dialog aDialog = new Dialog(context, R.style.selectorDialog);
        final LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.complex_common_dialog, null);
        LinearLayout layout_cancle = layout.findViewById(R.id.ll_cancle);
        LinearLayout layout_confirm = layout.findViewById(R.id.ll_confirm);
        TextView tvOne = layout.findViewById(R.id.tv_one);
        tvOne.setText(header);
        TextView tvTwo = layout.findViewById(R.id.tv_two);
        tvTwo.setText(textTwo);
        TextView tvCancel = layout.findViewById(R.id.tv_cancle);
        tvCancel.setText(cancelStr);
        TextView tvOk = layout.findViewById(R.id.tv_confirm);
        tvOk.setText(okStr);
        aDialog.setContentView(layout);
        aDialog.setCanceledOnTouchOutside(false);
        aDialog.setCancelable(false);
        aDialog.show();
        // Each area closes the dialog first and then reports which one was tapped. Because the
        // dialog cannot be cancelled any other way, every close goes through one of these two
        // callbacks.
        layout_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                aDialog.dismiss();
                dialogListener.cancel();
            }
        });
        layout_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                aDialog.dismiss();
                dialogListener.confirm();
            }
        });
    }

}
