// Stand-in for AndroidTagView (co.lujun.androidtagview), because no registry serves it in a
// version that matches the code. Written from the app's calls.
package co.lujun.androidtagview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Shows a list of strings as rounded tags, laid out left to right and wrapped onto new lines.
 * Tags can be made clickable or not; dragging them and their delete cross are not supported, so
 * those switches only record the (off) setting the app asks for.
 */
public class TagContainerLayout extends ViewGroup {

    private final float mDensity;
    private int mTagTextColor = 0xFF666666;
    private float mTagTextSizeSp = 13;
    private boolean mTagViewClickable = true;
    private boolean mDragEnable;
    private boolean mEnableCross;

    public TagContainerLayout(Context context) {
        this(context, null);
    }

    public TagContainerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagContainerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only the ViewGroup attributes reach this view through super. The library reads tag
        // colours, sizes and spacing from its own XML attributes, but this stub does not, so the
        // field defaults above apply.
        mDensity = getResources().getDisplayMetrics().density;
    }

    public void setDragEnable(boolean enable) {
        mDragEnable = enable;
    }

    public void setEnableCross(boolean enable) {
        mEnableCross = enable;
    }

    public void setIsTagViewClickable(boolean clickable) {
        mTagViewClickable = clickable;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setClickable(clickable);
        }
    }

    public void setTagTextColor(int color) {
        mTagTextColor = color;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(color);
        }
    }

    /**
     * Text size of the tags, in sp.
     */
    public void setTagTextSize(float size) {
        mTagTextSizeSp = size;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
    }

    /**
     * Replaces the tags with one per string, in order.
     */
    public void setTags(List<String> tags) {
        removeAllViews();
        for (String tag : tags) {
            addView(createTagView(tag));
        }
    }

    public void removeAllTags() {
        removeAllViews();
    }

    private TextView createTagView(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setSingleLine(true);
        view.setTextColor(mTagTextColor);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTagTextSizeSp);
        int h = dp(10);
        int v = dp(4);
        view.setPadding(h, v, h, v);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFFF2F2F2);
        background.setStroke(dp(1), 0xFFDDDDDD);
        background.setCornerRadius(dp(12));
        view.setBackground(background);
        view.setClickable(mTagViewClickable);
        return view;
    }

    private int dp(float value) {
        return (int) (value * mDensity + 0.5f);
    }

    private int spacing() {
        return dp(8);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.measure(MeasureSpec.makeMeasureSpec(Math.max(0, maxWidth), widthMode == MeasureSpec.UNSPECIFIED
                            ? MeasureSpec.UNSPECIFIED : MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (lineWidth > 0 && lineWidth + spacing() + w > maxWidth) {
                height += lineHeight + spacing();
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += (lineWidth > 0 ? spacing() : 0) + w;
            lineHeight = Math.max(lineHeight, h);
            usedWidth = Math.max(usedWidth, lineWidth);
        }
        height += lineHeight;
        int width = usedWidth + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + spacing();
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + spacing();
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
