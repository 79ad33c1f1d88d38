/*
 * Shows a card section with a title, a "more" text, a no-data text and a RecyclerView, where
 * setHasData shows either the list or the no-data text. The constructor runs initView to inflate
 * the layout and set up a list that does not scroll. It then runs initAttrs to style the card and
 * the texts. The order matters because initAttrs writes to views that only initView finds. Callers
 * supply the adapter through getRecyclerView. Taps on the "more" text go to the ViewOnClick set by
 * setViewOnClick.
 */
package com.norreto.employee.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalneto.commonlib.utils.DensityUtils;
import com.norreto.employee.R;
import com.norreto.employee.modules.lisenter.ViewOnClick;
import com.norreto.employee.view.decoration.DividerItemDecoration;

public class ItemUserCardView extends CardView implements View.OnClickListener {
    private static final String TAG = "ItemUserCardView";
    private TextView tvTitle;
    private TextView tvTitleNoData;
    private TextView tvTitleMore;
    private RecyclerView recyclerView;
    /**
     * Holds the application context, so inflation and attribute reading use the application's
     * theme rather than the theme of the hosting activity.
     */
    private Context mContext;
    private ViewOnClick viewOnClick;
    /**
     * The default title size is in sp. A positive title-size attribute replaces it.
     */
    private float tvTitleSize = 16;

    public ItemUserCardView(Context context) {
        this(context, null);
    }

    public ItemUserCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context.getApplicationContext();
        // initView must run first, because initAttrs uses the fields it assigns.
        initView();
        initAttrs(attrs);
    }

    /**
     * Because inflate attaches to this card, the returned root is the card itself.
     */
    private View view;

    private void initView() {
        view = LayoutInflater.from(mContext).inflate(R.layout.item_user_card_layout, this, true);
        tvTitle = view.findViewById(R.id.tv_title);
        tvTitleNoData = view.findViewById(R.id.tv_no_data);
        tvTitleMore = view.findViewById(R.id.tv_title_more);
        recyclerView = view.findViewById(R.id.rv_card_list);

        recyclerView.setItemViewCacheSize(10);
        // Vertical scrolling is refused, and nested scrolling is turned off below. The list
        // therefore does not scroll on its own, and touches scroll the enclosing container.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        // Adapter changes may alter its size: the list is as tall as all its rows.
        recyclerView.setHasFixedSize(false);
        recyclerView.setNestedScrollingEnabled(false);
        // Only the "more" text gets a listener, so it is the only source of onMoreClick calls from
        // this card.
        tvTitleMore.setOnClickListener(this);
    }

    private void initAttrs(AttributeSet attrs) {
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.ItemUserCardView);
        if (typedArray != null) {
            // Missing attributes fall back to a white card and to colors from the R.color
            // resources.
            this.setCardBackgroundColor(typedArray.getColor(0, getResources().getColor(R.color.c_white)));
            String title = typedArray.getString(8);
            // An empty or missing title attribute keeps the text set in the layout.
            if (!TextUtils.isEmpty(title)) {
                tvTitle.setText(title);
            }
            int titleColor = typedArray.getColor(9, getResources().getColor(R.color.c_title));
            tvTitle.setTextColor(titleColor);


            // The attribute's pixel value is converted back to sp by DensityUtils.px2sp, because
            // setTextSize below uses the SP unit. Zero or a missing value keeps 16.
            if (typedArray.getDimension(11, 0) > 0) {
                tvTitleSize = DensityUtils.px2sp(mContext, typedArray.getDimension(11, 0));
            }
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, tvTitleSize);

            String noDataTitle = typedArray.getString(1);
            if (!TextUtils.isEmpty(noDataTitle)) {
                tvTitleNoData.setText(noDataTitle);
            }

            int noDataColor = typedArray.getColor(2, getResources().getColor(R.color.c_item_left));
            tvTitleNoData.setTextColor(noDataColor);
            // The no-data text defaults to 14sp. The "more" text below follows the same rule.
            float noDataSize = 14;
            if (typedArray.getDimension(3, 0) > 0) {
                noDataSize = DensityUtils.px2sp(mContext, typedArray.getDimension(3, 0));
            }
            tvTitleNoData.setTextSize(TypedValue.COMPLEX_UNIT_SP, noDataSize);

            String more = typedArray.getString(4);
            if (!TextUtils.isEmpty(more)) {
                tvTitleMore.setText(more);
            }

            int moreColor = typedArray.getColor(10, getResources().getColor(R.color.c_item_left));
            tvTitleMore.setTextColor(moreColor);
            float moreSize = 14;
            if (typedArray.getDimension(5, 0) > 0) {
                moreSize = DensityUtils.px2sp(mContext, typedArray.getDimension(5, 0));
            }
            tvTitleMore.setTextSize(TypedValue.COMPLEX_UNIT_SP, moreSize);
            // hasData defaults to false, so the card starts by showing the no-data text with the
            // list gone. The "more" text is visible unless index 6 is false.
            setHasData(typedArray.getBoolean(7, false));
            tvTitleMore.setVisibility(typedArray.getBoolean(6, true) ? View.VISIBLE : View.GONE);

            typedArray.recycle();
        }
    }

    /**
     * Exactly one of the list and the no-data text is visible after each call.
     */
    public void setHasData(boolean hasData) {
        tvTitleNoData.setVisibility(!hasData ? VISIBLE : GONE);
        recyclerView.setVisibility(!hasData ? GONE : VISIBLE);
    }

    /**
     * Sets all three texts unconditionally, so a null argument clears its text. initAttrs, by
     * contrast, skips empty values.
     */
    public void setAllTitle(String allTitle, String noDataTitle, String tvMore) {
        tvTitle.setText(allTitle);
        tvTitleMore.setText(tvMore);
        tvTitleNoData.setText(noDataTitle);
    }


    public TextView getTvTitle() {
        return tvTitle;
    }

    public TextView getTvTitleNoData() {
        return tvTitleNoData;
    }

    public TextView getTvTitleMore() {
        return tvTitleMore;
    }

    /**
     * The card never sets an adapter itself. Callers attach one here and call setHasData(true) to
     * show its rows.
     */
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
        // Does nothing until setViewOnClick is called. The card and the clicked id are passed so
        // the listener can tell the source.
        if (viewOnClick != null) {
            viewOnClick.onMoreClick(ItemUserCardView.this, v.getId());
        }
    }

    public void setViewOnClick(ViewOnClick viewOnClick) {
        this.viewOnClick = viewOnClick;
    }
}
