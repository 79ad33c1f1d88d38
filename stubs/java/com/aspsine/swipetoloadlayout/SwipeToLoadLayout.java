// Stand-in for SwipeToLoadLayout (com.aspsine.swipetoloadlayout), because no registry serves it
// in a version that matches the code. Written from the app's calls.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Pull to refresh and pull to load more around the child with id swipe_target.
 * <p>
 * Pulling down while the target is at its top, or up while it is at its bottom, moves the target
 * with the finger and shows a progress mark in the space it leaves. Released past the indicator
 * height, the pull starts refreshing (onRefresh) or loading more (onLoadMore); else the target
 * springs back. setRefreshing(true) and setLoadingMore(true) start the same states directly, and
 * call the listener at once, when that action is enabled and neither state is on; false ends the
 * state and puts the target back.
 */
public class SwipeToLoadLayout extends FrameLayout {

    private static final int DRAG_NONE = 0;
    private static final int DRAG_REFRESH = 1;
    private static final int DRAG_LOAD_MORE = 2;

    private final int mTouchSlop;
    private final int mIndicatorHeight;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArc = new RectF();

    private View mTarget;
    private OnRefreshListener mOnRefreshListener;
    private OnLoadMoreListener mOnLoadMoreListener;
    private boolean mRefreshEnabled = true;
    private boolean mLoadMoreEnabled = true;
    private boolean mRefreshing;
    private boolean mLoadingMore;

    private int mDragMode = DRAG_NONE;
    private float mDownX;
    private float mDownY;
    private float mDragStartY;
    private float mOffset;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mIndicatorHeight = (int) (56 * getResources().getDisplayMetrics().density);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        mPaint.setColor(0xFF4CAF50);
        setWillNotDraw(false);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTarget = findViewById(R.id.swipe_target);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mOnRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        mRefreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        mLoadMoreEnabled = enabled;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    public boolean isLoadingMore() {
        return mLoadingMore;
    }

    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            if (!mRefreshEnabled || mRefreshing || mLoadingMore) {
                return;
            }
            mRefreshing = true;
            setOffset(mIndicatorHeight);
            if (mOnRefreshListener != null) {
                mOnRefreshListener.onRefresh();
            }
        } else if (mRefreshing) {
            mRefreshing = false;
            setOffset(0);
        }
    }

    public void setLoadingMore(boolean loadingMore) {
        if (loadingMore) {
            if (!mLoadMoreEnabled || mRefreshing || mLoadingMore) {
                return;
            }
            mLoadingMore = true;
            setOffset(-mIndicatorHeight);
            if (mOnLoadMoreListener != null) {
                mOnLoadMoreListener.onLoadMore();
            }
        } else if (mLoadingMore) {
            mLoadingMore = false;
            setOffset(0);
        }
    }

    private void setOffset(float offset) {
        mOffset = offset;
        if (mTarget != null) {
            mTarget.setTranslationY(offset);
        }
        invalidate();
    }

    /**
     * Starts a pull when the finger has moved vertically past the touch slop towards an end the
     * target has reached, and that action is enabled.
     */
    private boolean startDrag(float x, float y) {
        float dy = y - mDownY;
        if (mTarget == null || mRefreshing || mLoadingMore
                || Math.abs(dy) <= mTouchSlop || Math.abs(dy) <= Math.abs(x - mDownX)) {
            return false;
        }
        if (dy > 0 && mRefreshEnabled && !mTarget.canScrollVertically(-1)) {
            mDragMode = DRAG_REFRESH;
        } else if (dy < 0 && mLoadMoreEnabled && !mTarget.canScrollVertically(1)) {
            mDragMode = DRAG_LOAD_MORE;
        } else {
            return false;
        }
        mDragStartY = y;
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragMode = DRAG_NONE;
                return false;
            case MotionEvent.ACTION_MOVE:
                return mDragMode != DRAG_NONE || startDrag(ev.getX(), ev.getY());
            default:
                return mDragMode != DRAG_NONE;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragMode = DRAG_NONE;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragMode == DRAG_NONE && !startDrag(ev.getX(), ev.getY())) {
                    return true;
                }
                float pulled = Math.min(Math.abs(ev.getY() - mDragStartY) / 2, 2 * mIndicatorHeight);
                if (mDragMode == DRAG_REFRESH) {
                    setOffset(ev.getY() > mDragStartY ? pulled : 0);
                } else {
                    setOffset(ev.getY() < mDragStartY ? -pulled : 0);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int mode = mDragMode;
                mDragMode = DRAG_NONE;
                boolean release = ev.getActionMasked() == MotionEvent.ACTION_UP
                        && Math.abs(mOffset) >= mIndicatorHeight;
                if (mode == DRAG_REFRESH && release) {
                    setRefreshing(true);
                } else if (mode == DRAG_LOAD_MORE && release) {
                    setLoadingMore(true);
                } else if (mode != DRAG_NONE) {
                    setOffset(0);
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * Draws the progress mark centred in the space the moved target leaves, at the top for a
     * refresh and at the bottom for loading more.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mOffset == 0) {
            return;
        }
        float space = Math.abs(mOffset);
        float radius = Math.min(space / 2 - mPaint.getStrokeWidth(), mIndicatorHeight / 4f);
        if (radius <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = mOffset > 0 ? space / 2 : getHeight() - space / 2;
        mArc.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // A pull short of the trigger shows a partial ring; a started refresh or load, 3/4 of one.
        float sweep = (mRefreshing || mLoadingMore) ? 270 : 270 * Math.min(1f, space / mIndicatorHeight);
        canvas.drawArc(mArc, -90, sweep, false, mPaint);
    }
}
