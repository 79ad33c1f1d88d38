/*
 * Builds a centred dialog from one layout that works in three modes chosen by showType: a
 * scrolling message, a pick-one list of cancellation reasons with an optional free-text field, or
 * a text input. Callers make a Builder, set the title, button labels, message and optional tag,
 * then call create, which reads those fields, finds the views, hides the parts the mode does not
 * use and wires the buttons. OK checks the input for the mode and passes the reason or typed text
 * to the Builder's DialogListener through callData, while the cancel button calls cancel. Because
 * the listener is read at click time, it may be set before or after create.
 */
package com.norreto.employee.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jalneto.commonlib.utils.DensityUtils;
import com.jalneto.commonlib.utils.ToastUtil;
import com.jalneto.commonlib.utils.Utils;
import com.norreto.employee.R;

/**
 * Instances are normally made by Builder.create with the R.style.dialog theme.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    public CustomDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private static final String TAG = "CustomDialog";
        private Context context;
        private String title, content, add, cancel,reason;
        private String tag;
        /**
         * Input mode for etContent. Value 1 passes 8 to setEtFilterLenth and shows a live n/8
         * counter. Value 2 passes 64, gives the field a fixed 75dp height and, in mode 2, turns on
         * the reason checks in the OK handler.
         */
        private int etType;
        private int showType = 1;//1:提示内容（title,content,button[no,yes]） 2 取消原因（title,button[no,yes],reasonCheckbox,content） 3 输入内容
        /**
         * Package-visible and null until setDialogListener is called. Every callback checks it for
         * null, so without a listener the buttons only close the dialog.
         */
        DialogListener dialogListener;

        /**
         * These view references are assigned by create, so methods that touch them, such as
         * setEtContentVisible, only work after create has run.
         */
        private TextView tvTitle, tvContent;
        private PasswordEditText etContent;
        private RadioGroup rgSingle;
        private RadioButton rbFirst, rbSecond, rbThird;
        private Button btnCancel, btnOk;

        /**
         * showType参数:1 提示内容；2取消原因；3输入内容
         * etType:
         *      etType = 1:限制8个字
         *      etType = 2:限制64个字
         */
        public Builder(Context context, int showType,int etType) {
            // showType and etType are fixed here and are read by create and by the click handlers.
            // No setters change them later.
            this.context = context;
            this.showType = showType;
            this.etType = etType;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        /**
         * The arguments are the title, the cancel button text and the OK button text, in that
         * order. Call this before create, which copies the values into the views.
         */
        public void setTitle(String title, String cancel, String add) {
            this.title = title;
            this.cancel = cancel;
            this.add = add;
        }

        /**
         * Only used in mode 3. A non-empty tag makes an empty field block OK, and the value
         * "purpose" selects which warning toast appears.
         */
        public void setAddTag(String tag) {
            this.tag = tag;
        }

        public void setContent(String content) {
            this.content = content;
        }


        /**
         * Each call inflates a new layout, builds a new dialog and re-points the view fields at
         * it. The Builder's view-based methods therefore affect only the dialog created most
         * recently.
         */
        public CustomDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            final CustomDialog dialog = new CustomDialog(context, R.style.dialog);
            View layout = inflater.inflate(R.layout.dialog_std_layout, null);
            dialog.addContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setBackgroundDrawable(new BitmapDrawable());
            lp.gravity = Gravity.CENTER;

            // The window is centred and set to 74% of the screen width. For example, a 1080 px
            // screen gives (int) 799.2 = 799 px. The empty BitmapDrawable replaces the theme's
            // window background.
            lp.width = (int) (Utils.getScreenWidth(context) * 0.74f);
            dialog.getWindow().setAttributes(lp);
            dialog.setContentView(layout);
            // Outside touches are ignored, but the dialog stays cancelable, so the back key can
            // still close it without any listener callback.
            dialog.setCanceledOnTouchOutside(false);

            tvTitle = layout.findViewById(R.id.tv_header_title);
            tvContent = layout.findViewById(R.id.tv_content);
            etContent = layout.findViewById(R.id.et_add_content);
            rgSingle = layout.findViewById(R.id.rg_single);
            rbFirst = layout.findViewById(R.id.rb_single_first);
            rbSecond = layout.findViewById(R.id.rb_single_second);
            rbThird = layout.findViewById(R.id.rb_single_third);
            btnCancel = layout.findViewById(R.id.btn_cancel);
            btnOk = layout.findViewById(R.id.btn_ok);
            // Mode 2 overrides the radio labels. The third label is the one the OK handler later
            // compares to decide whether typed text is required.
            if (showType == 2) {
                rbFirst.setText("临时有事");
                rbSecond.setText("操作错误");
                rbThird.setText("其他");
            }

            tvTitle.setText(title);
            btnCancel.setText(cancel);
            btnOk.setText(add);
            tvContent.setMovementMethod(new ScrollingMovementMethod());

            // Each mode shows exactly one of the message, the radio group or the input field. In
            // mode 2 the input stays hidden until the third radio button is picked.
            tvContent.setVisibility(showType == 1 ? View.VISIBLE : View.GONE);
            rgSingle.setVisibility(showType == 2 ? View.VISIBLE : View.GONE);
            etContent.setVisibility(showType == 3 ? View.VISIBLE : View.GONE);
            // For etType 2 the field gets a fixed 75dp height with 12dp side margins and a 15dp
            // top margin, converted to pixels for this device.
            if(etType == 2){
                LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(context,75));
                linearLayoutParams.setMargins(DensityUtils.dp2px(context,12),DensityUtils.dp2px(context,15),DensityUtils.dp2px(context,12),0);
                etContent.setLayoutParams(linearLayoutParams);
            }
            etContent.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Only etType 1 updates the counter. After each edit it shows the current
                    // length over 8, so typing "abc" gives 3/8, and an empty field shows 0/8.
                    if (etType == 1) {
                        String text = etContent.getText().toString();
                        if (!TextUtils.isEmpty(text)) {
                            etContent.setEtRightTextIcon(text.length() + "/8", -1);
                        } else {
                            etContent.setEtRightTextIcon("0/8", -1);
                        }
                    }
                }
            });
            // Sets the starting counter and the length passed to the field: 8 for etType 1 and 64
            // for etType 2.
            if (etType == 1) {
                etContent.setEtRightTextIcon("0/8", -1);
                etContent.setEtFilterLenth(8);
            } else if (etType == 2) {
                etContent.setEtFilterLenth(64);
            }
            // Cancel reports to the listener first and then closes. Without a listener it only
            // closes.
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(dialogListener != null){
                        dialogListener.cancel();
                    }
                    dialog.dismiss();
                }
            });
            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // These checks run only when showType and etType are both 2. If no reason is
                    // selected, a toast appears and the dialog stays open. Picking the third
                    // option requires typed text, which then replaces reason so the listener gets
                    // the typed words instead of the label.
                    if (showType == 2 && etType == 2) {
                        if (TextUtils.isEmpty(reason)) {
                            ToastUtil.setToast("请输入取消原因");
                            return;
                        } else if(!TextUtils.isEmpty(reason) && reason.equals("其他")){
                            if(TextUtils.isEmpty(etContent.getText().toString())){
                                ToastUtil.setToast("请输入取消原因");
                                return;
                            }else {
                                reason = etContent.getText().toString();
                            }
                        }
                    }

                    // In mode 3 an empty field blocks OK only when a tag was set. Without a tag,
                    // an empty field goes through and callData falls back to the no-argument
                    // confirm.
                    if (showType == 3 &&  !TextUtils.isEmpty(tag)) {
                        if (TextUtils.isEmpty(etContent.getText().toString())) {
                            ToastUtil.setToast(tag.equals("purpose") ? "还没有填写健身目的哦" : "还没有填写标签哦");
                            return;
                        }
                    }

                    // Mode 2 reports the stored reason, and every other mode reports the field
                    // text. The dialog closes only after the callback, and any early return above
                    // leaves it open.
                    callData(showType == 2 ? reason : etContent.getText().toString());

                    dialog.dismiss();

                }
            });

            // Keeps reason in step with the checked button and shows the text field only while the
            // third button is checked. Switching away hides the field again but keeps any typed
            // text.
            rgSingle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    setEtContentVisible(rbThird.getId() == checkedId);
                    if (rbFirst.getId() == checkedId) {
                        reason = rbFirst.getText().toString();
                    }
                    if (rbSecond.getId() == checkedId) {
                        reason = rbSecond.getText().toString();
                    }
                    if (rbThird.getId() == checkedId) {
                        reason = rbThird.getText().toString();
                    }
                    Log.e(TAG, "onCheckedChanged: ---------------------->" + reason);
                }
            });

            // Title and message come from the Builder fields at this point, so calling setTitle or
            // setContent after create does not change a dialog already built.
            tvTitle.setText(title);
            tvContent.setText(content);

            return dialog;
        }

        /**
         * Non-empty text goes through confirm(msg), and null or empty text falls back to
         * confirm(). For example, mode 2 with etType 1 and no selection sends confirm(). Nothing
         * happens without a listener.
         */
        private void callData(String msg) {
            if (dialogListener != null && !TextUtils.isEmpty(msg)) {
                dialogListener.confirm(msg);
            }else if (dialogListener != null) {
                dialogListener.confirm();
            }
        }

        public void setDialogListener(DialogListener dialogListener) {
            this.dialogListener = dialogListener;
        }

        /**
         * Dereferences etContent, so calling it before create fails.
         */
        public void setEtContentVisible(boolean visible) {
            etContent.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        /**
         * confirm(String) carries a non-empty reason or input, confirm() signals OK with nothing
         * to report, and cancel signals the cancel button.
         */
        public interface DialogListener {
            void confirm(String msg);
            void confirm();
            void cancel();
        }
    }
}
