/*
 * Covers the time plan screens against the test backend: the plan calendar and its day list, the
 * plan detail with delete, the add screen in its single and weekday range modes, and the week list
 * the add screen opens. The backend seeds two plans for tomorrow, tp1 and tp2, and tests check
 * what the screens show as well as the plan map itself. Helpers click with a looper idle
 * afterwards, set date picker wheels the way a user would, and hand a chosen week list back to the
 * add screen through receiveResult instead of running that screen. The submitted request
 * parameters are read from the log under RequestParams.TAG.
 */
package com.norreto.employee.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.haibin.calendarview.CalendarView;
import com.norreto.backend.StandInBackend;
import com.norreto.employee.R;
import com.norreto.employee.bean.ConfigBean;
import com.norreto.employee.modules.mine.ui.MinePersonalTimeDetailActivity;
import com.norreto.employee.modules.mine.ui.MinePersonalWeekListActivity;
import com.norreto.employee.modules.mine.ui.MineTimeAddScheduleActivity;
import com.norreto.employee.modules.mine.ui.MineTimePlanActivity;
import com.norreto.employee.netservice.requstparams.RequestParams;
import com.norreto.employee.support.Calendars;
import com.norreto.employee.support.SignIn;
import com.norreto.employee.support.TestBackend;
import com.norreto.employee.support.Ui;
import com.norreto.employee.view.ItemBarView;
import com.norreto.employee.view.ItemRemarkView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The time plan screens: plan calendar, plan detail and delete, adding plans, picking weekdays. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class TimePlanTest {
    /**
     * JUnit builds a new instance for each test, so this is computed once per test.
     */
    private final LocalDate tomorrow = LocalDate.now().plusDays(1);
    private StandInBackend backend;


    @Before
    public void signIn() {
        backend = TestBackend.start();
        SignIn.asStaff();
    }

    @Test
    public void calendarMarksPlanDaysAndListsTheSelectedDaysPlans() {
        MineTimePlanActivity plans = Robolectric.buildActivity(MineTimePlanActivity.class).setup().get();
        CalendarView calendar = plans.findViewById(R.id.calendarView);
        Calendars.tap(calendar, tomorrow);
        Ui.waitFor(() -> Calendars.marks(calendar).contains(Calendars.key(tomorrow)));
        // Today has no plans, only tomorrow has, so the marks must tell the two days apart.
        assertFalse(Calendars.marks(calendar).contains(Calendars.key(LocalDate.now())));

        RecyclerView list = plans.findViewById(R.id.rv_time_schedule);
        // Tomorrow's two seeded plans, in start order; the first runs 09:00 to 10:00.
        Ui.waitFor(() -> list.getChildCount() == 2);
        assertEquals("09:00~10:00", ((TextView) list.getChildAt(0).findViewById(R.id.tv_time)).getText().toString());
        assertEquals("带课前热身", ((TextView) list.getChildAt(0).findViewById(R.id.tv_remark)).getText().toString());

        click(list.getChildAt(1));
        Intent detail = shadowOf(plans).getNextStartedActivity();
        assertEquals(MinePersonalTimeDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The second row opens the detail screen with tp2's id.
        assertEquals("tp2", detail.getStringExtra("id"));
    }

    @Test
    public void detailShowsThePlanAndDeleteRemovesItFromCalendarAndList() {
        // With tp2 gone, deleting the remaining plan leaves the map empty, which the waits below
        // test for.
        backend.data.timePlans.remove("tp2");
        MineTimePlanActivity plans = Robolectric.buildActivity(MineTimePlanActivity.class).setup().get();
        CalendarView calendar = plans.findViewById(R.id.calendarView);
        Calendars.tap(calendar, tomorrow);
        RecyclerView list = plans.findViewById(R.id.rv_time_schedule);
        Ui.waitFor(() -> list.getChildCount() == 1 && Calendars.marks(calendar).contains(Calendars.key(tomorrow)));
        click(list.getChildAt(0));

        MinePersonalTimeDetailActivity detail = Robolectric.buildActivity(MinePersonalTimeDetailActivity.class,
                shadowOf(plans).getNextStartedActivity()).setup().get();
        ItemBarView end = detail.findViewById(R.id.item_end_time);
        // The detail fields fill in after an asynchronous fetch, so the end time is waited for
        // before any text is read.
        Ui.waitFor(() -> end.getRightText().length() > 0);
        // LocalDate prints as ISO year-month-day, and the detail adds the time of day after a
        // space.
        assertEquals(tomorrow + " 09:00", ((ItemBarView) detail.findViewById(R.id.item_start_time)).getRightText());
        assertEquals(tomorrow + " 10:00", end.getRightText());
        assertEquals("带课前热身", ((ItemRemarkView) detail.findViewById(R.id.item_remark)).getEtContent());

        click(detail.findViewById(R.id.tv_title_right));
        // The delete control asks first; only the dialog's OK button sends the delete.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        Ui.waitFor(() -> backend.data.timePlans.isEmpty());
        // The plan screen behind drops tomorrow's mark and shows its empty placeholder, with no
        // time text, in place of the row.
        Ui.waitFor(() -> !Calendars.marks(calendar).contains(Calendars.key(tomorrow)));
        Ui.waitFor(() -> list.getChildCount() == 1 && list.getChildAt(0).findViewById(R.id.tv_time) == null);
        // The detail finishes only after a delayed post, so one second of looper time passes
        // before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void addsASinglePlanAndRefusesABackwardOrCollidingOne() {
        MineTimePlanActivity plans = Robolectric.buildActivity(MineTimePlanActivity.class).setup().get();
        MineTimeAddScheduleActivity add = openAdd(plans);
        // Only the start is set to 18:00, so OK is refused with the start-after-end message and
        // nothing is sent.
        pick(add, R.id.item_start_date, tomorrow.atTime(18, 0));
        click(add.findViewById(R.id.btn_ok));
        assertEquals(add.getString(R.string.tv_mine_schedule_start_time_after_end), ShadowToast.getTextOfLatestToast());

        pick(add, R.id.item_end_date, tomorrow.atTime(19, 30));
        ((ItemRemarkView) add.findViewById(R.id.item_remark)).setEtRemarkTitle("晚课");
        click(add.findViewById(R.id.btn_ok));
        // Two seeded plans plus this one make three.
        Ui.waitFor(() -> backend.data.timePlans.size() == 3);
        // a single plan, the mode the screen opens in, is sent without weekdays
        assertFalse(lastSubmitted().contains("weeks="));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(add.isFinishing());
        CalendarView calendar = plans.findViewById(R.id.calendarView);
        Calendars.tap(calendar, tomorrow);
        RecyclerView list = plans.findViewById(R.id.rv_time_schedule);
        Ui.waitFor(() -> list.getChildCount() == 3);
        // The new plan sorts after the two morning plans, in the third row.
        assertEquals("18:00~19:30", ((TextView) list.getChildAt(2).findViewById(R.id.tv_time)).getText().toString());
        assertEquals("晚课", ((TextView) list.getChildAt(2).findViewById(R.id.tv_remark)).getText().toString());

        MineTimeAddScheduleActivity again = openAdd(plans);
        // 09:30 to 11:00 overlaps tp1's 09:00 to 10:00, so the backend refuses it and the screen
        // shows its 10406 failure text in a dialog.
        pick(again, R.id.item_start_date, tomorrow.atTime(9, 30));
        pick(again, R.id.item_end_date, tomorrow.atTime(11, 0));
        click(again.findViewById(R.id.btn_ok));
        Ui.waitFor(() -> again.getString(R.string.tv_mine_schedule_add_fail_10406).equals(dialogText()));
        assertEquals(3, backend.data.timePlans.size());
    }

    @Test
    public void addsARangeOnTheChosenWeekdaysOnly() {
        MineTimePlanActivity plans = Robolectric.buildActivity(MineTimePlanActivity.class).setup().get();
        MineTimeAddScheduleActivity add = openAdd(plans);
        // The second radio button switches the screen to range mode and shows the weekday row.
        click(((ViewGroup) add.findViewById(R.id.item_time_schedule)).findViewById(R.id.rb_single_second));
        assertEquals(View.VISIBLE, add.findViewById(R.id.ll_week).getVisibility());
        // DayOfWeek runs from Monday = 1 to Sunday = 7, so this gives the first Monday after
        // tomorrow: a Wednesday tomorrow (3) adds 5 days, a Monday tomorrow (1) adds 7.
        LocalDate monday = tomorrow.plusDays(8 - tomorrow.getDayOfWeek().getValue());
        pick(add, R.id.item_start_date, monday.atStartOfDay());
        pick(add, R.id.item_end_date, monday.plusDays(1).atStartOfDay());
        // In range mode the time rows use only the hour and minute, so today's date here is never
        // used; pick skips any wheels the picker hides.
        pick(add, R.id.item_start_time, LocalDate.now().atTime(7, 0));
        pick(add, R.id.item_end_time, LocalDate.now().atTime(8, 15));
        chooseWeeks(add, "周三");
        click(add.findViewById(R.id.btn_ok));
        // A Monday-to-Tuesday range contains no Wednesday, so the screen refuses the request with
        // the out-of-range dialog.
        assertEquals(add.getString(R.string.tv_mine_schedule_date_out_range), dialogText());

        pick(add, R.id.item_end_date, monday.plusDays(6).atStartOfDay());
        chooseWeeks(add, "周一", "周三");
        click(add.findViewById(R.id.btn_ok));
        // A Monday-to-Sunday range with Monday and Wednesday creates two plans, making four with
        // the seeded two.
        Ui.waitFor(() -> backend.data.timePlans.size() == 4);
        List<LocalDateTime> starts = new ArrayList<>();
        for (Map<String, Object> p : backend.data.timePlans.values()) {
            // Plan start times are epoch milliseconds, turned back into local time in the system
            // zone.
            LocalDateTime start = LocalDateTime.ofInstant(java.time.Instant.ofEpochMilli((Long) p.get("startTime")), ZoneId.systemDefault());
            if (!p.get("id").equals("tp1") && !p.get("id").equals("tp2")) starts.add(start);
        }
        assertTrue(starts.contains(monday.atTime(7, 0)));
        assertTrue(starts.contains(monday.plusDays(2).atTime(7, 0)));
    }

    @Test
    public void weekListChecksTheChosenDaysAndReturnsThemInWeekOrder() {
        MineTimePlanActivity plans = Robolectric.buildActivity(MineTimePlanActivity.class).setup().get();
        MineTimeAddScheduleActivity add = openAdd(plans);
        click(((ViewGroup) add.findViewById(R.id.item_time_schedule)).findViewById(R.id.rb_single_second));
        click(add.findViewById(R.id.item_week));
        Intent open = shadowOf(add).getNextStartedActivity();
        assertEquals(MinePersonalWeekListActivity.class.getName(), open.getComponent().getClassName());
        MinePersonalWeekListActivity weeks = Robolectric.buildActivity(MinePersonalWeekListActivity.class, open).setup().get();
        RecyclerView list = weeks.findViewById(R.id.swipe_target);
        // The list opens with all seven days checked, and the loop clicks each one to uncheck it.
        Ui.waitFor(() -> list.getChildCount() == 7);
        for (int i = 0; i < 7; i++) {
            assertTrue(((CheckBox) list.getChildAt(i).findViewById(R.id.cb_com_select)).isChecked());
            click(list.getChildAt(i));
        }
        View ok = weeks.findViewById(R.id.btn_ok);
        // With no day checked, OK is disabled.
        assertFalse(ok.isEnabled());
        // Friday is clicked before Monday, yet the result below lists Monday first: the list
        // returns days in week order, not click order.
        click(list.getChildAt(4));
        click(list.getChildAt(0));
        assertEquals("周一", ((CheckBox) list.getChildAt(0).findViewById(R.id.cb_com_select)).getText().toString());
        click(ok);

        // The result code 1000 is the same one chooseWeeks passes back to the add screen.
        assertEquals(1000, shadowOf(weeks).getResultCode());
        ArrayList<ConfigBean.WeekBean> chosen = shadowOf(weeks).getResultIntent().getParcelableArrayListExtra("week");
        assertEquals("周一", chosen.get(0).week);
        assertEquals("周五", chosen.get(1).week);
        // Delivers the week list's own result to the add screen, which shows one tag per chosen
        // day.
        shadowOf(add).receiveResult(open, 1000, shadowOf(weeks).getResultIntent());
        ViewGroup tags = add.findViewById(R.id.tag_view);
        assertEquals(2, tags.getChildCount());
        assertEquals("周一", ((TextView) tags.getChildAt(0)).getText().toString());
    }

    /** Clicks as a user does; the main looper then runs, which also re-arms ButterKnife's one-click-per-frame guard. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The plan screen's add control opens the add screen. */
    private static MineTimeAddScheduleActivity openAdd(MineTimePlanActivity plans) {
        click(plans.findViewById(R.id.tv_title_right));
        Intent intent = shadowOf(plans).getNextStartedActivity();
        assertEquals(MineTimeAddScheduleActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MineTimeAddScheduleActivity.class, intent).setup().get();
    }

    /** Taps the row, turns the shown wheels of the date picker to the time and confirms. */
    private static void pick(Activity screen, int row, LocalDateTime time) {
        click(screen.findViewById(row));
        Dialog picker = ShadowDialog.getLatestDialog();
        int[] wheels = {R.id.dpv_year, R.id.dpv_month, R.id.dpv_day, R.id.dpv_hour, R.id.dpv_minute};
        int[] values = {time.getYear(), time.getMonthValue(), time.getDayOfMonth(), time.getHour(), time.getMinute()};
        for (int i = 0; i < wheels.length; i++) {
            NumberPicker wheel = picker.findViewById(wheels[i]);
            // Hidden wheels are skipped, so the same helper serves the date rows and the time
            // rows.
            if (wheel.getVisibility() != View.VISIBLE) continue;
            int old = wheel.getValue();
            wheel.setValue(values[i]);
            // NumberPicker.setValue does not notify its listener, so the change is reported by
            // hand with the old and new values, as a scroll would report it.
            shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, values[i]);
        }
        click(picker.findViewById(R.id.tv_picker_confirm));
    }

    /** Returns the weekdays from the week list to the add screen, as the list does on OK. */
    private static void chooseWeeks(MineTimeAddScheduleActivity add, String... names) {
        click(add.findViewById(R.id.item_week));
        Intent open = shadowOf(add).getNextStartedActivity();
        ArrayList<ConfigBean.WeekBean> chosen = new ArrayList<>();
        for (String name : names) {
            ConfigBean.WeekBean week = new ConfigBean.WeekBean();
            week.week = name;
            // The id is the day's 1-based place in a Monday-first week: "周三" sits at index 2 and
            // gets "3"; a name not in the list would get "0".
            week.id = String.valueOf(java.util.Arrays.asList("周一", "周二", "周三", "周四", "周五", "周六", "周日").indexOf(name) + 1);
            chosen.add(week);
        }
        shadowOf(add).receiveResult(open, 1000, new Intent().putParcelableArrayListExtra("week", chosen));
    }

    /** The parameters of the last plan submitted, as the app logs them. */
    private static String lastSubmitted() {
        String last = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(RequestParams.TAG)) {
            if (item.msg.startsWith("submitSchedule")) last = item.msg;
        }
        return last;
    }

    /** The message of the dialog shown last. */
    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null when no dialog exists, the latest one is closed, or it has no tv_two view, so a
        // wait on it passes only while a message dialog is showing.
        TextView message = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(R.id.tv_two);
        return message == null ? null : message.getText().toString();
    }
}
