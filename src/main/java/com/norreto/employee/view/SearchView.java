/*
 * Inflates a search field, a search button and a results title into this vertical layout, then
 * routes input to one optional listener. Every text change, typed or set in code, reaches
 * onRefreshAutoComplete untrimmed. The keyboard's search action and a tap on the button both go
 * through notifyStartSearching, which hides the soft keyboard before it reports the trimmed text.
 * With no listener set, the keyboard is still hidden and nothing is reported.
 */
package com.norreto.employee.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norreto.employee.R;

/**
 * Search box: every change of the text goes to onRefreshAutoComplete, and the keyboard's search
 * key or the search button sends the trimmed text to onSearch. Below it, a results title.
 */
public class SearchView extends LinearLayout {
    private EditText etInput;
    private TextView tvSearch;
    private TextView tvSearchTitle;
    private SearchViewListener mListener;

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // attachToRoot is true, so the layout's children become children of this view; the three
        // lookups below only succeed after this call.
        LayoutInflater.from(context).inflate(R.layout.view_search_layout, this, true);
        etInput = findViewById(R.id.et_search_input);
        tvSearch = findViewById(R.id.tv_search_btn);
        tvSearchTitle = findViewById(R.id.tv_search_title);

        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs for text set in code as well as typed, and clearing the field sends an
                // empty string.
                if (mListener != null) {
                    mListener.onRefreshAutoComplete(s.toString());
                }
            }
        });
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; any other action id returns false and is
                // left to the editor's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    notifyStartSearching();
                    return true;
                }
                return false;
            }
        });
        tvSearch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyStartSearching();
            }
        });
    }

    private void notifyStartSearching() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden before the listener is checked, so it closes even when no
        // listener is set.
        imm.hideSoftInputFromWindow(etInput.getWindowToken(), 0);
        if (mListener != null) {
            // Trimming means "  yoga " is reported as "yoga", and a field holding only spaces is
            // reported as an empty string.
            mListener.onSearch(etInput.getText().toString().trim());
        }
    }

    public void setSearchViewListener(SearchViewListener listener) {
        mListener = listener;
    }

    public void setHintEditText(String hint) {
        etInput.setHint(hint);
    }

    public void setEtInputMaxLength(int maxLength) {
        // setFilters replaces the whole filter array, so any filter given earlier, such as a
        // maxLength from the layout, is dropped in favour of this single length limit.
        etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    public void setTvSearchTitleVisible(boolean visible) {
        tvSearchTitle.setVisibility(visible ? VISIBLE : GONE);
    }

    public interface SearchViewListener {
        void onRefreshAutoComplete(String text);

        void onSearch(String text);
    }
}
