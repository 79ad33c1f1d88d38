// Stand-in for JPTabBar (com.jpeng.jptabbar), because no registry serves it in a version that
// matches the code. Written from the app's calls.
package com.jpeng.jptabbar;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.jpeng.jptabbar.animate.AnimationType;
import com.jpeng.jptabbar.anno.NorIcons;
import com.jpeng.jptabbar.anno.SeleIcons;
import com.jpeng.jptabbar.anno.Titles;

import java.lang.reflect.Field;

/**
 * A bottom bar of equal-width tabs, each an icon over a title. Titles and icons come from the
 * host activity's fields annotated with {@link Titles}, {@link SeleIcons} and {@link NorIcons}.
 * A tap asks the listener's onInterruptSelect first; unless it refuses, the tab is selected, the
 * ViewPager given to setContainer shows the page of the same index, and onTabSelect follows.
 * Paging the ViewPager by other means selects the matching tab.
 */
public class JPTabBar extends LinearLayout {

    /**
     * The two tab colours are fixed here and the attrs given to the constructor are never read,
     * whereas JPTabBar takes its normal and selected colours from XML attributes.
     */
    private static final int COLOR_NORMAL = 0xFF999999;
    private static final int COLOR_SELECTED = 0xFF4CAF50;

    private String[] mTitles = new String[0];
    private int[] mSelectIcons = new int[0];
    private int[] mNormalIcons = new int[0];
    private ImageView[] mIconViews = new ImageView[0];
    private TextView[] mTitleViews = new TextView[0];
    private int mSelected;

    private ViewPager mContainer;
    private OnTabSelectListener mTabListener;
    private BadgeDismissListener mDismissListener;
    private AnimationType mAnimationType = AnimationType.NONE;

    public JPTabBar(Context context) {
        this(context, null);
    }

    public JPTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        readHostFields();
        buildTabs();
        updateTabs();
    }

    private void readHostFields() {
        Activity host = findActivity(getContext());
        if (host == null) {
            return;
        }
        for (Class<?> c = host.getClass(); c != null && c != Activity.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                try {
                    field.setAccessible(true);
                    if (field.isAnnotationPresent(Titles.class)) {
                        mTitles = (String[]) field.get(host);
                    } else if (field.isAnnotationPresent(SeleIcons.class)) {
                        mSelectIcons = (int[]) field.get(host);
                    } else if (field.isAnnotationPresent(NorIcons.class)) {
                        mNormalIcons = (int[]) field.get(host);
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private void buildTabs() {
        int count = mTitles.length;
        mIconViews = new ImageView[count];
        mTitleViews = new TextView[count];
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < count; i++) {
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(getContext());
            tab.addView(icon, new LayoutParams((int) (24 * density), (int) (24 * density)));
            TextView title = new TextView(getContext());
            title.setText(mTitles[i]);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            title.setGravity(Gravity.CENTER);
            tab.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            final int index = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClick(index);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            mIconViews[i] = icon;
            mTitleViews[i] = title;
        }
    }

    private void onTabClick(int index) {
        if (mTabListener != null && mTabListener.onInterruptSelect(index)) {
            return;
        }
        mSelected = index;
        updateTabs();
        if (mContainer != null) {
            mContainer.setCurrentItem(index, false);
        }
        if (mTabListener != null) {
            mTabListener.onTabSelect(index);
        }
    }

    private void updateTabs() {
        for (int i = 0; i < mTitleViews.length; i++) {
            boolean selected = i == mSelected;
            int[] icons = selected ? mSelectIcons : mNormalIcons;
            if (i < icons.length) {
                mIconViews[i].setImageResource(icons[i]);
            }
            mTitleViews[i].setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
            getChildAt(i).setSelected(selected);
        }
    }

    /**
     * Ties the tabs to the pages of pager, by index.
     */
    public void setContainer(ViewPager pager) {
        mContainer = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position != mSelected && position < mTitleViews.length) {
                    mSelected = position;
                    updateTabs();
                }
            }
        });
        pager.setCurrentItem(mSelected, false);
    }

    public void setTabListener(OnTabSelectListener listener) {
        mTabListener = listener;
    }

    /**
     * The listener is only stored and never called, because this stub draws no badges to drag
     * away; JPTabBar calls onDismiss when a badge is dismissed.
     */
    public void setDismissListener(BadgeDismissListener listener) {
        mDismissListener = listener;
    }

    /**
     * The animation type is only stored, so no tab ever animates here, unlike JPTabBar, which
     * animates a tab's icon as it is selected.
     */
    public void setAnimation(AnimationType animationType) {
        mAnimationType = animationType;
    }

    /**
     * Whether the tab at position shows a badge. The app shows none, so none ever does.
     */
    public boolean isBadgeShow(int position) {
        return false;
    }
}
