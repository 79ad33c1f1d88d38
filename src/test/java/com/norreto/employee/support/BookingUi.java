package com.norreto.employee.support;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norreto.employee.R;
import com.norreto.employee.modules.customer.adapter.CustomerTimeAdapter;
import com.norreto.employee.modules.customer.view.AppointTimeFragment;
import com.norreto.employee.view.EnhanceTabLayout;

import org.joda.time.DateTime;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Shared steps of the booking tests: lists, pager pages, the time picker. */
public final class BookingUi {
    private BookingUi() {
    }

    public static <A extends Activity> A open(Class<A> screen, android.content.Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The next activity {@code from} started, built and set up. */
    public static <A extends Activity> A next(Activity from, Class<A> screen) {
        android.content.Intent intent = shadowOf(from).getNextStartedActivity();
        if (!screen.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent.getComponent().getClassName());
        }
        return open(screen, intent);
    }

    public static BaseQuickAdapter<?, ?> adapter(View root, int list) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) root.findViewById(list)).getAdapter();
    }

    /** Row view at an adapter position, after laying the list out. */
    public static View row(View root, int list, int position) {
        RecyclerView rv = root.findViewById(list);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 6000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Clicks as a user does; lets ButterKnife's debounce re-arm before the next click. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view of page {@code i} of a screen's tabbed pager, after selecting its tab. */
    public static View page(FragmentActivity screen, int i) {
        ((EnhanceTabLayout) screen.findViewById(R.id.enhance_tab_layout)).getTabLayout().getTabAt(i).select();
        ViewPager pager = screen.findViewById(R.id.viewPager);
        shadowOf(Looper.getMainLooper()).idle();
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    public static AppointTimeFragment timePicker(Activity screen) {
        Ui.waitFor(() -> screen.getFragmentManager().findFragmentByTag("BottomMenuFragment") != null);
        AppointTimeFragment picker = (AppointTimeFragment) screen.getFragmentManager().findFragmentByTag("BottomMenuFragment");
        Ui.waitFor(() -> picker.getView() != null && !adapter(picker.getView(), R.id.rv_time).getData().isEmpty());
        return picker;
    }

    /** Picks tab {@code day} (0 = today) and the slot at hour:minute; returns the slot's row. */
    @SuppressWarnings("unchecked")
    public static View slot(AppointTimeFragment picker, int day, int hour, int minute) {
        View root = picker.getView();
        ((EnhanceTabLayout) root.findViewById(R.id.enhance_tab_layout)).getTabLayout().getTabAt(day).select();
        DateTime date = DateTime.now().plusDays(day);
        Ui.waitFor(() -> {
            List<?> shown = adapter(root, R.id.rv_time).getData();
            return !shown.isEmpty() && ((CustomerTimeAdapter.DateItem) shown.get(0)).getDateTime().getDayOfYear() == date.getDayOfYear();
        });
        List<CustomerTimeAdapter.DateItem> slots = (List<CustomerTimeAdapter.DateItem>) adapter(root, R.id.rv_time).getData();
        for (int i = 0; i < slots.size(); i++) {
            DateTime t = slots.get(i).getDateTime();
            if (t.getHourOfDay() == hour && t.getMinuteOfHour() == minute) return row(root, R.id.rv_time, i);
        }
        throw new AssertionError("no slot " + hour + ":" + minute);
    }

    /** Taps the slot, the picker's OK and then the confirmation's OK ("appoint" mode). */
    public static void book(AppointTimeFragment picker, View slot) {
        click(slot);
        click(picker.getView().findViewById(R.id.btn_ok));
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(confirm.findViewById(R.id.btn_ok));
    }
}
