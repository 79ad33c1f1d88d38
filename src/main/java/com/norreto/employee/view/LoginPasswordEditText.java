/*
 * Password input box built from an inflated layout holding a text field, a show/hide checkbox, a
 * clear icon and a right-hand container. The constructor reads styled attributes to set colours,
 * hint, text size, allowed characters, maximum length and which controls are visible, then
 * attaches listeners. Focus and text changes together decide whether the right-hand container
 * shows, and while the field has focus every edit sends the trimmed text to the registered
 * CallbackInput. Tapping the clear icon empties the field, which runs the same text-change path.
 */
package com.norreto.employee.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jalneto.commonlib.utils.DensityUtils;
import com.jalneto.commonlib.utils.ViewUtils;
import com.norreto.employee.R;

public class LoginPasswordEditText extends RelativeLayout implements View.OnFocusChangeListener, TextWatcher, View.OnClickListener {
    private static final String TAG = LoginPasswordEditText.class.getSimpleName();
    private EditText etId;
    private CheckBox cbHint;
    private ImageView ivClear;
    private float titleSize = 14;
    private float hintTitleSize = 14;
    /**
     * Mirrors the EditText's current focus, set only in onFocusChange; afterTextChanged acts only
     * while it is true.
     */
    private boolean hasFoucs;
    private LinearLayout llRight;
    private CallbackInput lisener;

    public LoginPasswordEditText(Context context) {
        super(context);
    }

    public LoginPasswordEditText(final Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.login_et_pwd_layout, this, true);
        etId = view.findViewById(R.id.et_id);
        cbHint = view.findViewById(R.id.cb_hint);
        ivClear = view.findViewById(R.id.iv_clear);
        llRight = view.findViewById(R.id.ll_right);
        // 获取自定义属性和默认值
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.LoginPasswordEditText);
        if (mTypedArray != null) {
            // 设置背景颜色
            setBackgroundColor(mTypedArray.getColor(0, getResources().getColor(R.color.c_com_bg)));
            etId.setHint(mTypedArray.getString(4));
            etId.setHintTextColor(mTypedArray.getColor(5, getResources().getColor(R.color.c_login_input_hint)));
            // getDimension returns pixels, so the value is turned into sp to match the
            // COMPLEX_UNIT_SP call below; a missing or zero attribute keeps the default of 14sp.
            if (mTypedArray.getDimension(12, 0) > 0) {
                titleSize = DensityUtils.px2sp(context, mTypedArray.getDimension(12, 0));
            }
            etId.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
            etId.setTextColor(mTypedArray.getColor(14, getResources().getColor(R.color.c_white)));

            ivClear.setVisibility(mTypedArray.getBoolean(1, false) ? VISIBLE : GONE);
            cbHint.setVisibility(mTypedArray.getBoolean(6, false) ? VISIBLE : GONE);
            ivClear.setImageResource(mTypedArray.getResourceId(2, R.mipmap.ic_clear));
            ViewUtils.setEtDrawable(etId, 0, mTypedArray.getResourceId(11, -1));
            cbHint.setButtonDrawable(mTypedArray.getResourceId(3, R.drawable.select_cb_eye));

            // This starting visibility only lasts until the first focus change, which recomputes
            // it in setRightVisible.
            llRight.setVisibility(mTypedArray.getBoolean(10, false) ? VISIBLE : GONE);

            //设置只允许输入数字字母
            String digits = mTypedArray.getString(7);
            // With an empty or missing string no key listener is set and the field keeps its
            // default input rules.
            if (!TextUtils.isEmpty(digits)) {
                etId.setKeyListener(DigitsKeyListener.getInstance(digits));
            }
            // A length of 0 or less adds no filter; note that setFilters replaces any filters the
            // layout already set.
            if (mTypedArray.getInt(8, 0) > 0) {
                etId.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mTypedArray.getInt(8, 0))});
            }
            boolean isShowPassword = mTypedArray.getBoolean(9, false);

            // Listeners go on before setChecked so the checkbox listener can apply the matching
            // transformation; it only fires if setChecked changes the state, so a checkbox already
            // in that state leaves the layout's masking as is.
            initLisener();
            cbHint.setChecked(isShowPassword);
            mTypedArray.recycle();
        }

    }

    private void initLisener() {
        etId.setOnFocusChangeListener(this);
        etId.addTextChangedListener(this);
        ivClear.setOnClickListener(this);
        cbHint.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Log.e(TAG, "onCheckedChanged:---isChecked--> " + isChecked);
                // Checked shows plain text, unchecked masks it with dots.
                etId.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Text changed while the field is unfocused, such as a setText call, neither toggles the
        // container nor reaches the callback.
        if (hasFoucs) {
            setRightVisible(s.length() > 0);
            if (lisener != null) {
                lisener.getInputTxt(etId.getText().toString().trim());
            }
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        hasFoucs = hasFocus;
        // Shows the container only when focused and non-empty: gaining focus with "abc" shows it,
        // losing focus hides it whatever the text.
        setRightVisible(hasFocus && etId.getText().length() > 0);
    }

    private void setRightVisible(boolean visible) {
        llRight.setVisibility(visible ? VISIBLE : GONE);
    }

    public String getEtInput() {
        // Surrounding spaces are dropped, so "  a1 " gives "a1" and all spaces give "".
        return etId.getText().toString().trim();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_clear) {
            // If the field still has focus, afterTextChanged then hides the container and reports
            // "" to the callback.
            etId.setText("");
        }
    }

    public void setCallLisener(CallbackInput lisener) {
        this.lisener = lisener;
    }

    public interface CallbackInput {
        void getInputTxt(String inputTxt);
    }
}
