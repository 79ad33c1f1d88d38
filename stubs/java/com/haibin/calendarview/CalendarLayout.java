// Stand-in for the Haibin CalendarView library (com.haibin.calendarview), because no registry
// serves it in a version that matches the code. Written from the app's calls.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A vertical layout of a CalendarView and, below it, the content: its first child that is not
 * the CalendarView. An upward drag shrinks the calendar from the month view to the week view; a
 * downward drag grows it back, when it starts on the calendar or when the content is scrolled to
 * its top (asked of a content that is a CalendarScrollView, else of the content's own scrolling).
 */
public class CalendarLayout extends LinearLayout {

    /**
     * A content that tells whether it is scrolled to its top.
     */
    public interface CalendarScrollView {
        boolean isScrollToTop();
    }

    private final int mTouchSlop;
    private CalendarView mCalendarView;
    private View mContent;
    private float mDownX;
    private float mDownY;
    private boolean mDownOnCalendar;
    private boolean mSwitched;

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            CalendarView calendarView = findCalendarView(child);
            if (calendarView != null && mCalendarView == null) {
                mCalendarView = calendarView;
            } else if (mContent == null) {
                mContent = child;
            }
        }
    }

    private static CalendarView findCalendarView(View view) {
        if (view instanceof CalendarView) {
            return (CalendarView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                CalendarView found = findCalendarView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private boolean isContentAtTop() {
        if (mContent instanceof CalendarScrollView) {
            return ((CalendarScrollView) mContent).isScrollToTop();
        }
        return mContent == null || !mContent.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mCalendarView == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDownOnCalendar = ev.getY() < mCalendarView.getBottom();
                mSwitched = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                return mSwitched || trySwitch(ev);
            default:
                return mSwitched;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mCalendarView == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDownOnCalendar = ev.getY() < mCalendarView.getBottom();
                mSwitched = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mSwitched) {
                    trySwitch(ev);
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * Switches the view once per gesture, when the finger has moved vertically past the touch
     * slop in a direction that applies.
     */
    private boolean trySwitch(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        if (Math.abs(dy) <= mTouchSlop || Math.abs(dy) <= Math.abs(ev.getX() - mDownX)) {
            return false;
        }
        if (dy < 0 && mCalendarView.isMonthView()) {
            mCalendarView.setMonthView(false);
        } else if (dy > 0 && !mCalendarView.isMonthView() && (mDownOnCalendar || isContentAtTop())) {
            mCalendarView.setMonthView(true);
        } else {
            return false;
        }
        mSwitched = true;
        return true;
    }
}
