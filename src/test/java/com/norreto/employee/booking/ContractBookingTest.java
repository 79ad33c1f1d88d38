/*
 * Robolectric tests that drive the member detail, contract detail, booking time picker and team
 * class screens against a backend whose data maps the tests seed or change before acting and then
 * read back to check what a booking saved. Each test opens screens with the BookingUi helpers and
 * waits on Ui.waitFor, because list and detail loads arrive asynchronously. TestBackend.breakDown
 * and recover make requests fail and then succeed again, so failure paths are checked on the same
 * screen. ApplicationInfo's shared memberId has to be set before a contract's booking flow starts,
 * either by the contract helper or by tapping a member row.
 */
package com.norreto.employee.booking;

import static com.norreto.employee.support.BookingUi.adapter;
import static com.norreto.employee.support.BookingUi.book;
import static com.norreto.employee.support.BookingUi.click;
import static com.norreto.employee.support.BookingUi.next;
import static com.norreto.employee.support.BookingUi.open;
import static com.norreto.employee.support.BookingUi.page;
import static com.norreto.employee.support.BookingUi.row;
import static com.norreto.employee.support.BookingUi.slot;
import static com.norreto.employee.support.BookingUi.timePicker;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import org.robolectric.RuntimeEnvironment;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitebex.logical.ModelService;
import com.norreto.backend.StandInBackend;
import com.norreto.employee.MainActivity;
import com.norreto.employee.R;
import com.norreto.employee.application.ApplicationInfo;
import com.norreto.employee.modules.bottomtab.CustomerManagerFragment;
import com.norreto.employee.modules.customer.bean.CustomerCourseBean;
import com.norreto.employee.modules.customer.ui.CustomerCoachListActivity;
import com.norreto.employee.modules.customer.ui.CustomerContractDetailActivity;
import com.norreto.employee.modules.customer.ui.CustomerCourseListActivity;
import com.norreto.employee.modules.customer.ui.CustomerDetailActivity;
import com.norreto.employee.modules.customer.ui.MineAppointTeamDetailActivity;
import com.norreto.employee.modules.customer.view.AppointTimeFragment;
import com.norreto.employee.modules.mine.ui.MineAppointPrivateDetailActivity;
import com.norreto.employee.modules.schedule.bean.EventsBean;
import com.norreto.employee.netservice.exception.ApiException;
import com.norreto.employee.netservice.subscriber.DefaultHttpSubscriber;
import com.norreto.employee.support.SignIn;
import com.norreto.employee.support.TestBackend;
import com.norreto.employee.support.Ui;
import com.norreto.employee.view.EnhanceTabLayout;
import com.norreto.employee.view.ItemBarView;
import com.norreto.employee.view.ItemListUserInfoView;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/** Issue A: a member's contracts and bookings, and booking a private lesson from a contract or a member row. */
@RunWith(RobolectricTestRunner.class)
public class ContractBookingTest {
    private StandInBackend backend;

    @Before
    public void signIn() {
        // Started before staff sign-in, so each test works on a fresh backend instance.
        backend = TestBackend.start();
        SignIn.asStaff();
    }

    @Test
    public void contractsTabPagesTheMembersContractsAndARowOpensItsDetail() {
        // m1 holds ct1, ct2, ct3 (closed); 19 more old closed ones make 22
        for (int i = 1; i <= 19; i++) {
            // Copying into a new LinkedHashMap leaves ct3's own entry unchanged while the copy
            // gets a new id and date.
            Map<String, Object> old = new LinkedHashMap<>(backend.data.contracts.get("ct3"));
            old.put("id", "old" + i);
            // Each copy is dated i days (i × 86,400,000 ms) before ct3, e.g. old1 one day earlier
            // and old19 nineteen days earlier, so the copies sort after the newer contracts.
            old.put("createDate", (Long) old.get("createDate") - i * 86_400_000L);
            backend.data.contracts.put("old" + i, old);
        }
        CustomerDetailActivity member = member("m1");
        View contracts = page(member, 1);
        BaseQuickAdapter<?, ?> list = adapter(contracts, R.id.swipe_target);
        // The first page stops at 20 of the 22 contracts, so reaching 22 needs exactly one further
        // page.
        Ui.waitFor(() -> list.getData().size() == 20);
        View ct1 = row(contracts, R.id.swipe_target, 1), ct3 = row(contracts, R.id.swipe_target, 2);
        assertEquals("私教增肌课", text(ct1, R.id.tv_start_top));
        assertEquals("x20", text(ct1, R.id.tv_num));
        // ct1 hides iv_is_effective and the closed ct3 shows it, so the icon marks a contract that
        // is no longer in effect.
        assertEquals(View.GONE, ct1.findViewById(R.id.iv_is_effective).getVisibility());
        assertEquals(View.VISIBLE, ct3.findViewById(R.id.iv_is_effective).getVisibility());
        // INVISIBLE rather than GONE keeps the space tv_end_top takes in the row layout.
        assertEquals(View.INVISIBLE, ct3.findViewById(R.id.tv_end_top).getVisibility());
        SwipeToLoadLayout swipe = contracts.findViewById(R.id.swipeToLoadLayout);
        // a load-more that fails leaves its page to the next one
        TestBackend.breakDown();
        swipe.setLoadingMore(true);
        // Waiting for loading to stop makes sure the failed request has finished before the
        // backend recovers.
        Ui.waitFor(() -> !swipe.isLoadingMore());
        TestBackend.recover();
        swipe.setLoadingMore(true);
        // If the failed request had moved the page counter on, this load would ask for the page
        // after it and the list would stay at 20.
        Ui.waitFor(() -> list.getData().size() == 22);
        // After the last page the adapter's footer holds a single view.
        assertEquals(1, list.getFooterLayout().getChildCount());

        // Row 1 is ct1 as checked above, so the detail that opens should show ct1's lessons and
        // coach.
        click(row(contracts, R.id.swipe_target, 1));
        CustomerContractDetailActivity detail = next(member, CustomerContractDetailActivity.class);
        // The detail fills its bar items asynchronously, so the test waits on the
        // remaining-lessons value before reading the other items.
        Ui.waitFor(() -> "12节".equals(right(detail, R.id.item_contract_course_surplus)));
        assertEquals("李教练", right(detail, R.id.item_contract_coach));
        assertEquals("20节", right(detail, R.id.item_contract_course_num));
        TextView appoint = detail.findViewById(R.id.tv_appoint);
        // For a contract with lessons left, the booking button is shown and enabled.
        assertEquals(View.VISIBLE, appoint.getVisibility());
        assertTrue(appoint.isEnabled());
    }

    @Test
    public void bookingFromAContractTakesALessonAndShowsInTheBookedTabAndTheSchedule() {
        CustomerContractDetailActivity detail = contract("ct1");
        click(detail.findViewById(R.id.tv_appoint));
        AppointTimeFragment picker = timePicker(detail);
        // The picker offers five day tabs.
        assertEquals(5, ((EnhanceTabLayout) picker.getView().findViewById(R.id.enhance_tab_layout)).getTabLayout().getTabCount());
        click(picker.getView().findViewById(R.id.iv_date));
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.dpv_day));
        // Dismissed so that later ShadowDialog.getLatestDialog lookups do not find this day
        // picker.
        ShadowDialog.getLatestDialog().dismiss();
        // tomorrow the coach teaches 10:00-11:00, so 60-minute lessons touching it can't be picked
        assertFalse(slot(picker, 1, 9, 0).isEnabled());
        // A 60-minute lesson at 9:00 ends at 10:00 and one at 10:30 ends at 11:30, both meeting
        // the 10:00-11:00 class; noon ends at 13:00 and stays free.
        assertFalse(slot(picker, 1, 10, 30).isEnabled());
        View noon = slot(picker, 1, 12, 0);
        assertTrue(noon.isEnabled());
        book(picker, noon);
        // A successful booking lowers ct1's remaining lessons from 12 to 11.
        Ui.waitFor(() -> "11节".equals(right(detail, R.id.item_contract_course_surplus)));

        // Tomorrow at 12:00 in the default time zone, in epoch millis, the start time that both
        // the booked list and the schedule should show.
        long start = DateTime.now().plusDays(1).withTimeAtStartOfDay().plusHours(12).getMillis();
        // A new member detail screen is opened, so its booked tab loads after the booking and
        // includes it.
        View booked = page(member("m1"), 2);
        BaseQuickAdapter<?, ?> list = adapter(booked, R.id.swipe_target);
        Ui.waitFor(() -> list.getData().size() > 0);
        // Data index 1 is expected to hold the new lesson.
        assertEquals(start, ((CustomerCourseBean) list.getData().get(1)).getStartTime());

        AtomicReference<List<EventsBean>> day = new AtomicReference<>();
        // Queries the schedule model for tomorrow's date formatted as yyyy-MM-dd; the subscriber
        // stores the events and the test waits until they arrive.
        ModelService.getModelService().getScheduleModel().getScheduleList(DateTime.now().plusDays(1).toString("yyyy-MM-dd"),
                new DefaultHttpSubscriber<List<EventsBean>>() {
                    @Override
                    public void onComplete(List<EventsBean> events, ApiException e) {
                        day.set(events);
                    }
                });
        Ui.waitFor(() -> day.get() != null);
        boolean onSchedule = false;
        // Any one private course that starts exactly at noon sets the flag.
        for (EventsBean e : day.get()) onSchedule |= e.isPriCourse() && e.getStartTime() == start;
        assertTrue(onSchedule);
    }

    @Test
    public void aDayWhoseBusyTimesFailToLoadOffersNoSlotOfTheDayBefore() {
        CustomerContractDetailActivity detail = contract("ct1");
        click(detail.findViewById(R.id.tv_appoint));
        AppointTimeFragment picker = timePicker(detail);
        // The failure is switched on only after the picker has loaded its first day, so only the
        // switch to tab 1 fails.
        TestBackend.breakDown();
        ((EnhanceTabLayout) picker.getView().findViewById(R.id.enhance_tab_layout)).getTabLayout().getTabAt(1).select();
        // The shared error toast shows that the failed busy-times request has been handled.
        Ui.waitFor(() -> detail.getString(R.string.tv_com_error_tip).equals(ShadowToast.getTextOfLatestToast()));
        TestBackend.recover();
        // The list must be empty rather than still showing the previous day's slots, which would
        // be booked against the wrong day.
        assertTrue(adapter(picker.getView(), R.id.rv_time).getData().isEmpty());
    }

    @Test
    public void aTakenSlotOrOneOutsideTheHoursIsRefusedWithItsDialog() {
        CustomerContractDetailActivity detail = contract("ct1");
        click(detail.findViewById(R.id.tv_appoint));
        AppointTimeFragment picker = timePicker(detail);
        // The slot is taken while noon is still free, so the picker offers it; the conflict exists
        // only on the server side.
        View noon = slot(picker, 1, 12, 0);
        // another member books the coach at noon meanwhile
        Map<String, Object> other = new LinkedHashMap<>(backend.data.reservations.get("r3"));
        long start = DateTime.now().plusDays(1).withTimeAtStartOfDay().plusHours(12).getMillis();
        other.put("id", "other");
        other.put("memberId", "m9");
        other.put("startTime", start);
        other.put("endTime", start + 3_600_000L);
        backend.data.reservations.put("other", other);
        book(picker, noon);
        assertRefused(detail, R.string.tv_appoint_10406);

        // s1 closes at 21:00: a 60-minute lesson at 20:30 would run past it
        click(detail.findViewById(R.id.tv_appoint));
        picker = timePicker(detail);
        book(picker, slot(picker, 1, 20, 30));
        assertRefused(detail, R.string.tv_appoint_20103);
        // Neither refused booking used up a lesson: ct1 keeps its 12.
        assertEquals(12, ((Number) backend.data.contracts.get("ct1").get("reminds")).intValue());
    }

    @Test
    public void bookingFromAMemberRowGoesThroughContractCoachAndTime() {
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        CustomerManagerFragment tab = null;
        // Scans the main activity's fragments for the customer tab; the last match is kept.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CustomerManagerFragment) tab = (CustomerManagerFragment) f;
        }
        // Item 0 of the tab's pager is the members list read here.
        View members = ((androidx.fragment.app.FragmentPagerAdapter) ((androidx.viewpager.widget.ViewPager)
                tab.getView().findViewById(R.id.viewPager)).getAdapter()).getItem(0).getView();
        Ui.waitFor(() -> adapter(members, R.id.swipe_target).getData().size() == 20);
        // Tapping the right-hand text of the first member row starts booking for that member and
        // records m1 as the current member.
        click(((ItemListUserInfoView) row(members, R.id.swipe_target, 0)).getTvRight());
        assertEquals("m1", ApplicationInfo.getInstance().memberId);

        CustomerCourseListActivity contracts = next(main, CustomerCourseListActivity.class);
        // The member's two bookable contracts are listed, and the confirm button stays disabled
        // until one is chosen.
        Ui.waitFor(() -> adapter(contracts.getWindow().getDecorView(), R.id.rv_course).getData().size() == 2);
        View ok = contracts.findViewById(R.id.btn_ok);
        assertFalse(ok.isEnabled());
        click(row(contracts.getWindow().getDecorView(), R.id.rv_course, 1));
        click(ok);

        // ct2 names no coach: the course's coaches are offered, the first chosen
        CustomerCoachListActivity coaches = next(contracts, CustomerCoachListActivity.class);
        View screen = coaches.getWindow().getDecorView();
        // The coach list waits for the course's two coaches, and position 2 is then picked.
        Ui.waitFor(() -> adapter(screen, R.id.rv_coach).getData().size() == 2);
        click(row(screen, R.id.rv_coach, 2));
        click(coaches.findViewById(R.id.btn_ok));
        AppointTimeFragment picker = timePicker(coaches);
        book(picker, slot(picker, 1, 12, 0));
        // Result code 1005 is what the coach screen reports once the booking succeeds.
        Ui.waitFor(() -> shadowOf(coaches).getResultCode() == 1005);

        Map<String, Object> ct2 = backend.data.contracts.get("ct2");
        // The booking also stores the chosen coach on ct2, so later bookings from that contract
        // name coach3.
        assertEquals(9, ((Number) ct2.get("reminds")).intValue());
        assertEquals("coach3", ct2.get("coachId"));
        boolean booked = false;
        // Checks that some reservation links ct2, coach3 and m1 together.
        for (Map<String, Object> r : backend.data.reservations.values()) {
            booked |= "ct2".equals(r.get("contractId")) && "coach3".equals(r.get("coachId")) && "m1".equals(r.get("memberId"));
        }
        assertTrue(booked);
    }

    @Test
    public void bookedTabListsTheMembersBookingsAndOpensPrivateOrTeamDetail() {
        CustomerDetailActivity member = member("m1");
        View booked = page(member, 2);
        BaseQuickAdapter<?, ?> list = adapter(booked, R.id.swipe_target);
        // r2, r3, 11 past lessons and the team class tc2
        Ui.waitFor(() -> list.getData().size() == 14);
        // Row 0 is the team class tc2, so the list places it before the private lessons.
        View team = row(booked, R.id.swipe_target, 0);
        assertEquals("动感单车", text(team, R.id.tv_start_top));
        assertEquals("已预约", text(team, R.id.tv_end_top));
        click(team);
        // A team row opens the team detail and a private row opens the private detail, each
        // receiving the booking's id under "id".
        Intent teamDetail = shadowOf(member).getNextStartedActivity();
        assertEquals(MineAppointTeamDetailActivity.class.getName(), teamDetail.getComponent().getClassName());
        assertEquals("tc2", teamDetail.getStringExtra("id"));
        click(row(booked, R.id.swipe_target, 1));
        Intent privateDetail = shadowOf(member).getNextStartedActivity();
        assertEquals(MineAppointPrivateDetailActivity.class.getName(), privateDetail.getComponent().getClassName());
        assertEquals("r3", privateDetail.getStringExtra("id"));
    }

    @Test
    public void teamClassDetailShowsTheClassAndItsMembers() {
        MineAppointTeamDetailActivity detail = open(MineAppointTeamDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MineAppointTeamDetailActivity.class).putExtra("id", "tc1"));
        // Waits until the three members have loaded, since the class fields fill in with the same
        // response.
        Ui.waitFor(() -> adapter(detail.getWindow().getDecorView(), R.id.rv_member_list).getData().size() == 3);
        assertEquals("流瑜伽", right(detail, R.id.item_course_name));
        assertEquals("李教练", right(detail, R.id.item_course_coach));
        assertEquals("等待上课", right(detail, R.id.item_course_status));
        assertEquals("20人", right(detail, R.id.item_course_max_no));
        assertEquals("3人", right(detail, R.id.item_course_no));
        // The members heading shows when the class has members.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_member).getVisibility());
        ItemListUserInfoView first = (ItemListUserInfoView) row(detail.getWindow().getDecorView(), R.id.rv_member_list, 0);
        assertEquals("李强", first.getTvLeftTop().getText().toString());
    }

    private CustomerDetailActivity member(String id) {
        return open(CustomerDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CustomerDetailActivity.class).putExtra("id", id));
    }

    /** A contract's detail as the contracts tab opens it, with the member set as the member's detail sets it. */
    private CustomerContractDetailActivity contract(String id) {
        // The contract's memberId is set in ApplicationInfo before the screen opens, so the screen
        // finds it from the start.
        ApplicationInfo.getInstance().memberId = (String) backend.data.contracts.get(id).get("memberId");
        CustomerContractDetailActivity detail = open(CustomerContractDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CustomerContractDetailActivity.class).putExtra("id", id));
        // A visible booking button means the detail has loaded, so callers can click it straight
        // away.
        Ui.waitFor(() -> detail.findViewById(R.id.tv_appoint).getVisibility() == View.VISIBLE);
        return detail;
    }

    private static void assertRefused(android.app.Activity screen, int message) {
        // Waits for a showing dialog that has tv_two, which the refusal dialog has; an earlier
        // dialog without it, such as the day picker, is skipped.
        Ui.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_two) != null
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(message), ((TextView) dialog.findViewById(R.id.tv_two)).getText().toString());
        // Confirms the dialog and runs the main looper until idle so its dismissal finishes before
        // the test goes on.
        click(dialog.findViewById(R.id.layout_ok));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View row, int id) {
        // Reads a TextView inside a list row as a plain string.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String right(android.app.Activity screen, int item) {
        // Reads the right-hand value of an ItemBarView on a screen.
        return ((ItemBarView) screen.findViewById(item)).getTvRight().getText().toString();
    }
}
