/*
 * Drives the schedule tab of the main screen and the message screen it opens, with the seeded
 * backend data as the expected content. The tab tests select calendar days, wait for the
 * asynchronous day list and month marks, and then check the row texts and the detail screens that
 * rows open. Bookings are added to the backend while a test runs, to show when the tab reloads.
 * The message tests cover paging, refresh, an empty backend, a failed page load and the unread dot
 * on the tab header. The h1200dp qualifier gives a tall screen, because getChildCount counts only
 * the rows laid out on screen.
 */
package com.norreto.employee.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.haibin.calendarview.CalendarView;
import com.norreto.backend.StandInBackend;
import com.norreto.employee.MainActivity;
import com.norreto.employee.R;
import com.norreto.employee.modules.bottomtab.ScheduleListFragment;
import com.norreto.employee.modules.customer.ui.MineAppointTeamDetailActivity;
import com.norreto.employee.modules.mine.ui.MineAppointPrivateDetailActivity;
import com.norreto.employee.modules.msg.adapter.MessageAdapter;
import com.norreto.employee.modules.msg.ui.MessageActivity;
import com.norreto.employee.support.Calendars;
import com.norreto.employee.support.SignIn;
import com.norreto.employee.support.TestBackend;
import com.norreto.employee.support.Ui;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.LinkedHashMap;
import java.util.Map;

/** The schedule tab (日程) and the message list opened from its header. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class ScheduleTabTest {
    /**
     * Replaced in every setup, so the seeded records each test reads or adds to are fresh.
     */
    private StandInBackend backend;


    @Before
    public void signIn() {
        backend = TestBackend.start();
        SignIn.asStaff();
    }

    /** Clicks as a user does; the main looper then runs, which also re-arms ButterKnife's one-click-per-frame guard. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The schedule tab's view in the app's main screen. */
    private static View scheduleTab(MainActivity main) {
        // Searches the main screen's fragments, and the test fails with an AssertionError when no
        // schedule fragment is attached.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ScheduleListFragment) return f.getView();
        }
        throw new AssertionError("no schedule tab");
    }

    @Test
    public void calendarMarksEventDaysAndListsAndOpensTheSelectedDaysEvents() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = scheduleTab(main);
        CalendarView calendar = tab.findViewById(R.id.calendarView);
        LocalDate today = LocalDate.now();
        // Today's mark appears once the month's events load, and the day list is waited for after
        // it.
        Ui.waitFor(() -> Calendars.marks(calendar).contains(Calendars.key(today)));
        // Today has three rows; only the first two are checked here, a private lesson showing
        // member m2's name and a group class showing its bookings.
        Ui.waitFor(() -> list(tab).getChildCount() == 3);
        assertRow(list(tab).getChildAt(0), "私教减脂课", backend.data.members.get("m2").get("name"), "09:00~09:45", "已预约");
        assertRow(list(tab).getChildAt(1), "流瑜伽", "已约3/20人，满5人开课", "12:00~13:00", "等待上课");

        Calendars.tap(calendar, today.plusDays(4));
        // Four days ahead has no events, so the list shows a single placeholder row with the
        // no-data text.
        Ui.waitFor(() -> list(tab).getChildCount() == 1 && list(tab).getChildAt(0).findViewById(R.id.tv_no_data) != null);
        assertEquals(main.getString(R.string.tv_no_data_schedule),
                ((TextView) list(tab).getChildAt(0).findViewById(R.id.tv_no_data)).getText().toString());

        Calendars.tap(calendar, today.plusDays(1));
        // Requiring a course title view rules out the placeholder row left over from the empty
        // day.
        Ui.waitFor(() -> list(tab).getChildCount() == 3 && list(tab).getChildAt(0).findViewById(R.id.tv_start_top) != null);
        // On this day the first row opens the private lesson detail for r3, and the third opens
        // the group class detail for tc2.
        click(list(tab).getChildAt(0));
        Intent privateDetail = shadowOf(main).getNextStartedActivity();
        assertEquals(MineAppointPrivateDetailActivity.class.getName(), privateDetail.getComponent().getClassName());
        assertEquals("r3", privateDetail.getStringExtra("id"));
        click(list(tab).getChildAt(2));
        Intent teamDetail = shadowOf(main).getNextStartedActivity();
        assertEquals(MineAppointTeamDetailActivity.class.getName(), teamDetail.getComponent().getClassName());
        assertEquals("tc2", teamDetail.getStringExtra("id"));

        // another month: its title, and the marks of its days
        LocalDate first = today.withDayOfMonth(1).plusMonths(1), fifth = first.plusDays(4);
        // Added before that month is shown, so it should arrive with that month's marks.
        booking("rx1", fifth.atTime(10, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
        Calendars.tap(calendar, first);
        // The title pads the month to two digits, so month 3 shows as "03".
        assertEquals(String.format("%d年%02d月", first.getYear(), first.getMonthValue()),
                ((TextView) tab.findViewById(R.id.tv_title)).getText().toString());
        Ui.waitFor(() -> Calendars.marks(calendar).contains(Calendars.key(fifth)));
        Calendars.tap(calendar, fifth);
        Ui.waitFor(() -> list(tab).getChildCount() == 1 && list(tab).getChildAt(0).findViewById(R.id.tv_start_top) != null);

        // re-selecting the tab reloads the marks and the day
        booking("rx2", fifth.atTime(15, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
        click(((ViewGroup) main.findViewById(R.id.tabbar)).getChildAt(0));
        Ui.waitFor(() -> list(tab).getChildCount() == 2);
    }

    private static RecyclerView list(View tab) {
        return tab.findViewById(R.id.recycleview);
    }

    /**
     * The course and the text below are Objects because some expected values come straight from
     * the backend maps; equals still compares them with the shown strings.
     */
    private static void assertRow(View row, Object course, Object below, String time, String status) {
        assertEquals(course, ((TextView) row.findViewById(R.id.tv_start_top)).getText().toString());
        assertEquals(below, ((TextView) row.findViewById(R.id.tv_start_bottom)).getText().toString());
        assertEquals(time, ((TextView) row.findViewById(R.id.tv_end_top)).getText().toString());
        assertEquals(status, ((TextView) row.findViewById(R.id.tv_right_bottom)).getText().toString());
    }

    /** A private lesson of the signed-in coach at the time, like the seeded r3. */
    private void booking(String id, long start) {
        // Copies r3 into a new map, so the seeded r3 stays unchanged while the new booking keeps
        // its coach and member.
        Map<String, Object> r = new LinkedHashMap<>(backend.data.reservations.get("r3"));
        r.put("id", id);
        r.put("startTime", start);
        // The lesson lasts one hour: 3,600,000 ms.
        r.put("endTime", start + 3_600_000L);
        backend.data.reservations.put(id, r);
    }

    @Test
    public void messagesPageByFiftyAndLeavingThemClearsTheUnreadDot() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = scheduleTab(main);
        View dot = tab.findViewById(R.id.iv_msg_tip);
        // Selecting the schedule tab brings in the unread state that makes the header dot visible.
        click(((ViewGroup) main.findViewById(R.id.tabbar)).getChildAt(0));
        Ui.waitFor(() -> dot.getVisibility() == View.VISIBLE);

        click(tab.findViewById(R.id.tv_title_right));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), intent.getComponent().getClassName());
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class, intent).setup().get();
        RecyclerView list = messages.findViewById(R.id.swipe_target);
        MessageAdapter adapter = (MessageAdapter) list.getAdapter();
        // The first page holds 50 messages, and the newest is unread.
        Ui.waitFor(() -> adapter.getData().size() == 50);
        assertTrue(adapter.getData().get(0).unread);
        // On the first page the item count equals the data size, with no extra item.
        assertEquals(50, adapter.getItemCount());
        Ui.waitFor(() -> list.getChildCount() > 0);
        TextView first = list.getChildAt(0).findViewById(R.id.tv_msg_type);
        assertEquals("系统消息", first.getText().toString());
        // Index 2 of getCompoundDrawables is the right-hand drawable, which this first, unread
        // message has.
        assertTrue(first.getCompoundDrawables()[2] != null);

        SwipeToLoadLayout swipe = messages.findViewById(R.id.swipeToLoadLayout);
        swipe.setLoadingMore(true);
        // The second page adds only 5, making 55 messages, and the adapter then counts one item
        // more than that.
        Ui.waitFor(() -> adapter.getData().size() == 55 && !swipe.isLoadingMore());
        assertEquals(56, adapter.getItemCount());
        swipe.setRefreshing(true);
        // A refresh drops back to the first 50, and the first message now comes back read.
        Ui.waitFor(() -> adapter.getData().size() == 50 && !swipe.isRefreshing());
        assertFalse(adapter.getData().get(0).unread);

        click(messages.findViewById(R.id.iv_back));
        assertTrue(messages.isFinishing());
        // Leaving the message screen hides the tab's dot, which happens asynchronously.
        Ui.waitFor(() -> dot.getVisibility() != View.VISIBLE);
    }

    @Test
    public void noMessagesShowsTheEmptyView() {
        // Cleared before the screen loads, so the very first request comes back empty.
        backend.data.messages.clear();
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        MessageAdapter adapter = (MessageAdapter) ((RecyclerView) messages.findViewById(R.id.swipe_target)).getAdapter();
        Ui.waitFor(() -> adapter.getEmptyView() != null);
        TextView title = ((ViewGroup) adapter.getEmptyView()).getChildAt(0).findViewById(R.id.tv_no_data);
        assertEquals(messages.getString(R.string.tv_no_msg), title.getText().toString());
        // The empty view is the adapter's only item.
        assertEquals(1, adapter.getItemCount());
    }

    @Test
    public void januaryInTheMonthViewIsTitledWithItsOwnYear() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = scheduleTab(main);
        CalendarView calendar = tab.findViewById(R.id.calendarView);
        // Starts from this month's first day; the loop taps each following month and stops on the
        // first January, which takes between one and twelve taps.
        LocalDate month = LocalDate.now().withDayOfMonth(1);
        do {
            month = month.plusMonths(1);
            Calendars.tap(calendar, month);
        } while (month.getMonthValue() != 1);
        // to the week view (its week opens in December) and back to the month view
        View layout = tab.findViewById(R.id.calendarLayout);
        // Dragging up collapses the calendar to the week view and dragging down expands it again;
        // the title must still show January's own year afterwards.
        drag(layout, calendar.getBottom() / 2f, -200);
        drag(layout, calendar.getBottom() / 2f, 200);
        assertEquals(String.format("%d年01月", month.getYear()),
                ((TextView) tab.findViewById(R.id.tv_title)).getText().toString());
    }

    /** A vertical drag by dy from a point at y, as a finger does. */
    private static void drag(View view, float y, float dy) {
        // The down, move and up events share one down time and are 50 ms apart, all at x = 10, and
        // they go straight to the view instead of through the window.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, y + dy, 0));
        // Runs the collapse or expand work that the gesture posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aFailedLoadMoreAsksForTheSamePageAgain() {
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        MessageAdapter adapter = (MessageAdapter) ((RecyclerView) messages.findViewById(R.id.swipe_target)).getAdapter();
        SwipeToLoadLayout swipe = messages.findViewById(R.id.swipeToLoadLayout);
        Ui.waitFor(() -> adapter.getData().size() == 50);
        // While the backend is broken, the load-more request fails and the loading state must
        // still end.
        TestBackend.breakDown();
        swipe.setLoadingMore(true);
        Ui.waitFor(() -> !swipe.isLoadingMore());
        TestBackend.recover();
        swipe.setLoadingMore(true);
        // Reaching 55 after recovery shows that the retry asked for the second page again and did
        // not skip past it.
        Ui.waitFor(() -> adapter.getData().size() == 55 && !swipe.isLoadingMore());
    }
}
