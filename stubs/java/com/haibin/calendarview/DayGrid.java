// Stand-in for the Haibin CalendarView library (com.haibin.calendarview), because no registry
// serves it in a version that matches the code. Written from the app's calls.
package com.haibin.calendarview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * One page of a CalendarView: rows of seven tappable day cells.
 */
class DayGrid extends ViewGroup {

    private static final int COLOR_TEXT = 0xFF333333;
    private static final int COLOR_OTHER_MONTH = 0xFFBBBBBB;
    private static final int COLOR_ACCENT = 0xFF4CAF50;
    private static final int COLOR_SCHEME = 0xFFFF8A00;

    private final CalendarView mCalendarView;
    private final int mRowHeight;

    /**
     * month: the page's month (1 to 12), whose days are drawn in full colour; 0 for all days.
     */
    DayGrid(CalendarView calendarView, int rowHeight, List<Calendar> days, int month) {
        super(calendarView.getContext());
        mCalendarView = calendarView;
        mRowHeight = rowHeight;
        for (Calendar day : days) {
            addView(new DayCell(day, month != 0 && day.getMonth() != month));
        }
        refresh();
    }

    void refresh() {
        for (int i = 0; i < getChildCount(); i++) {
            DayCell cell = (DayCell) getChildAt(i);
            cell.setSelected(mCalendarView.isSelected(cell.mDay));
            cell.invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int rows = (getChildCount() + 6) / 7;
        int cellWidth = width / 7;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(mRowHeight, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, rows * mRowHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cellWidth = (r - l) / 7;
        for (int i = 0; i < getChildCount(); i++) {
            int x = (i % 7) * cellWidth;
            int y = (i / 7) * mRowHeight;
            getChildAt(i).layout(x, y, x + cellWidth, y + mRowHeight);
        }
    }

    /**
     * One day: its number, a filled circle when selected, green when today, grey when of another
     * month, and a dot underneath when marked.
     */
    private class DayCell extends View {

        final Calendar mDay;
        private final boolean mOtherMonth;
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        DayCell(Calendar day, boolean otherMonth) {
            super(DayGrid.this.getContext());
            mDay = day;
            mOtherMonth = otherMonth;
            mPaint.setTextAlign(Paint.Align.CENTER);
            mPaint.setTextSize(15 * getResources().getDisplayMetrics().scaledDensity);
            setContentDescription(day.toString());
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCalendarView.onDayClick(mDay);
                }
            });
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float density = getResources().getDisplayMetrics().density;
            float cx = getWidth() / 2f;
            float cy = getHeight() / 2f;
            boolean selected = isSelected();
            if (selected) {
                mPaint.setColor(COLOR_ACCENT);
                canvas.drawCircle(cx, cy, Math.min(cx, cy) - 2 * density, mPaint);
            }
            int textColor = selected ? 0xFFFFFFFF
                    : mDay.equals(Calendar.today()) ? COLOR_ACCENT
                    : mOtherMonth ? COLOR_OTHER_MONTH : COLOR_TEXT;
            mPaint.setColor(textColor);
            float baseline = cy - (mPaint.descent() + mPaint.ascent()) / 2;
            canvas.drawText(String.valueOf(mDay.getDay()), cx, baseline, mPaint);
            if (mCalendarView.hasScheme(mDay)) {
                mPaint.setColor(selected ? 0xFFFFFFFF : COLOR_SCHEME);
                canvas.drawCircle(cx, baseline + 5 * density, 2.5f * density, mPaint);
            }
        }
    }
}
