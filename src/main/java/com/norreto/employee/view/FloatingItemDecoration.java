package com.norreto.employee.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norreto.employee.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Dividers between the rows of a vertical list, and group titles: the keys map the adapter
 * position that opens a group to its title, drawn in a band of mTitleHeight above that row. The
 * title of the group at the top stays pinned there until the next group's title pushes it up.
 */
public class FloatingItemDecoration extends RecyclerView.ItemDecoration {
    private Paint mDividerPaint;
    private Paint mTextPaint;
    private Paint mTitleBgPaint;
    /**
     * Divider size in px: the gap between two rows, and the length of the line drawn in it from the
     * left (never past the list's right edge).
     */
    private int dividerHeight;
    private int dividerWidth;
    private int mTitleHeight;
    private int mTitleLeft;
    private Map<Integer, String> keys = new HashMap<>();

    public FloatingItemDecoration(Context context, int color, float dividerWidth, float dividerHeight) {
        this.dividerWidth = (int) dividerWidth;
        this.dividerHeight = (int) dividerHeight;
        mDividerPaint = new Paint();
        mDividerPaint.setColor(color);
        mTitleBgPaint = new Paint();
        mTitleBgPaint.setColor(color);
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(context.getResources().getColor(R.color.c_com_second_title));
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics()));
        mTitleLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources().getDisplayMetrics());
    }

    public void setKeys(Map<Integer, String> keys) {
        this.keys.clear();
        if (keys != null) {
            this.keys.putAll(keys);
        }
    }

    public void setmTitleHeight(int titleHeight) {
        this.mTitleHeight = titleHeight;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (keys.containsKey(position)) {
            outRect.set(0, mTitleHeight, 0, 0);
        } else if (position > 0) {
            outRect.set(0, dividerHeight, 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            int top = child.getTop() - ((RecyclerView.LayoutParams) child.getLayoutParams()).topMargin;
            if (keys.containsKey(position)) {
                drawTitle(c, left, right, top - mTitleHeight, keys.get(position));
            } else if (position > 0) {
                c.drawRect(left, top - dividerHeight, Math.min(right, left + dividerWidth), top, mDividerPaint);
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (keys.isEmpty() || parent.getChildCount() == 0) {
            return;
        }
        View first = parent.getChildAt(0);
        int position = parent.getChildAdapterPosition(first);
        String title = null;
        for (int p = position; p >= 0 && title == null; p--) {
            title = keys.get(p);
        }
        if (title == null) {
            return;
        }
        int top = parent.getPaddingTop();
        // The next group's title, once it reaches the pinned one, pushes it up.
        if (parent.getChildCount() > 1) {
            View second = parent.getChildAt(1);
            if (keys.containsKey(parent.getChildAdapterPosition(second))) {
                int nextTitleTop = second.getTop() - mTitleHeight;
                if (nextTitleTop < top + mTitleHeight) {
                    top = nextTitleTop - mTitleHeight;
                }
            }
        }
        drawTitle(c, parent.getPaddingLeft(), parent.getWidth() - parent.getPaddingRight(), top, title);
    }

    private void drawTitle(Canvas c, int left, int right, int top, String title) {
        c.drawRect(left, top, right, top + mTitleHeight, mTitleBgPaint);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float baseline = top + (mTitleHeight - fm.bottom - fm.top) / 2;
        c.drawText(title, left + mTitleLeft, baseline, mTextPaint);
    }
}
