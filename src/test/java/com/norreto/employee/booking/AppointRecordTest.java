/*
 * Each test starts a backend through TestBackend, signs in as staff, then drives the records,
 * detail and update screens through BookingUi helpers, waiting with Ui.waitFor for every
 * asynchronous load. Tests set up edge cases by editing backend.data directly: an empty phone
 * number, a removed status, cleared team classes, a signed lesson, a competing reservation.
 * Assertions read both the screens and the backend's stored records, so a cancel or change is
 * checked end to end.
 */
package com.norreto.employee.booking;

import static com.norreto.employee.support.BookingUi.adapter;
import static com.norreto.employee.support.BookingUi.click;
import static com.norreto.employee.support.BookingUi.next;
import static com.norreto.employee.support.BookingUi.open;
import static com.norreto.employee.support.BookingUi.page;
import static com.norreto.employee.support.BookingUi.row;
import static com.norreto.employee.support.BookingUi.slot;
import static com.norreto.employee.support.BookingUi.timePicker;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norreto.backend.StandInBackend;
import com.norreto.employee.R;
import com.norreto.employee.modules.customer.ui.MineAppointTeamDetailActivity;
import com.norreto.employee.modules.customer.view.AppointTimeFragment;
import com.norreto.employee.modules.mine.ui.MineAppointPrivateDetailActivity;
import com.norreto.employee.modules.mine.ui.MineAppointRecordActivity;
import com.norreto.employee.modules.mine.ui.MineAppointUpdatePrivateActivity;
import com.norreto.employee.support.SignIn;
import com.norreto.employee.support.TestBackend;
import com.norreto.employee.support.Ui;
import com.norreto.employee.view.ItemBarView;
import com.norreto.employee.view.ItemScheduleInfoView;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Issue B: the coach's appointment records, and a private lesson's detail: call, cancel, change. */
@RunWith(RobolectricTestRunner.class)
public class AppointRecordTest {
    /**
     * Set in signIn before each test; tests edit its data maps to shape what the next request
     * returns.
     */
    private StandInBackend backend;

    @Before
    public void signIn() {
        backend = TestBackend.start();
        SignIn.asStaff();
    }

    @Test
    public void recordsListBothKindsInPagesAndOpenTheirDetails() {
        MineAppointRecordActivity records = open(MineAppointRecordActivity.class, new Intent(RuntimeEnvironment.getApplication(), MineAppointRecordActivity.class));
        // Page 0 lists private lessons and page 1 team classes, each with its own pull-to-refresh
        // list.
        View lessons = page(records, 0);
        BaseQuickAdapter<?, ?> list = adapter(lessons, R.id.swipe_target);
        // The first page holds 20 rows; the second adds 7 more, for 27 in all.
        Ui.waitFor(() -> list.getData().size() == 20);
        // Row 0 is reservation r4, as the id passed on click confirms below.
        ItemScheduleInfoView r4 = (ItemScheduleInfoView) row(lessons, R.id.swipe_target, 0);
        assertEquals("私教减脂课", r4.getTvLeftTop().getText().toString());
        assertEquals("王芳", r4.getTvLeftBottom().getText().toString());
        assertEquals("已预约", r4.getTvRightBottom().getText().toString());
        SwipeToLoadLayout swipe = lessons.findViewById(R.id.swipeToLoadLayout);
        // a failed second page is asked for again by the next load more
        TestBackend.breakDown();
        // While the backend is broken, load more shows the error tip and appends nothing. After
        // recovery the list is still 20, and the next load more fetches the same second page,
        // reaching 27.
        swipe.setLoadingMore(true);
        Ui.waitFor(() -> records.getString(R.string.tv_com_error_tip).equals(ShadowToast.getTextOfLatestToast()));
        TestBackend.recover();
        assertEquals(20, list.getData().size());
        swipe.setLoadingMore(true);
        Ui.waitFor(() -> list.getData().size() == 27);
        // After the last page, the adapter's footer holds one child.
        assertEquals(1, list.getFooterLayout().getChildCount());
        // Refresh reloads from the first page and replaces the rows, so the count falls back to 20
        // instead of growing.
        swipe.setRefreshing(true);
        Ui.waitFor(() -> list.getData().size() == 20);
        click(row(lessons, R.id.swipe_target, 0));
        Intent lesson = shadowOf(records).getNextStartedActivity();
        assertEquals(MineAppointPrivateDetailActivity.class.getName(), lesson.getComponent().getClassName());
        assertEquals("r4", lesson.getStringExtra("id"));

        View classes = page(records, 1);
        BaseQuickAdapter<?, ?> teams = adapter(classes, R.id.swipe_target);
        Ui.waitFor(() -> teams.getData().size() == 5);
        click(row(classes, R.id.swipe_target, 0));
        Intent team = shadowOf(records).getNextStartedActivity();
        assertEquals(MineAppointTeamDetailActivity.class.getName(), team.getComponent().getClassName());
        assertEquals("tc3", team.getStringExtra("id"));

        // Emptying the backend's team classes and refreshing must clear the list and show the
        // empty view with the no-data text.
        backend.data.teamClasses.clear();
        ((SwipeToLoadLayout) classes.findViewById(R.id.swipeToLoadLayout)).setRefreshing(true);
        Ui.waitFor(() -> teams.getData().isEmpty() && teams.getEmptyView() != null);
        assertEquals(records.getString(R.string.tv_no_data), ((TextView) teams.getEmptyView().findViewById(R.id.tv_no_data)).getText().toString());
    }

    @Test
    public void privateDetailShowsTheLessonAndDialsTheMember() {
        MineAppointPrivateDetailActivity detail = lesson("r3");
        assertEquals("私教增肌课", right(detail, R.id.item_course_name));
        assertEquals("李教练", right(detail, R.id.item_course_coach));
        // The expected time is built from today, so the seeded lesson r3 lies at 10:00 tomorrow
        // whenever the test runs.
        assertEquals(DateTime.now().plusDays(1).toString("yyyy-MM-dd") + " 10:00", right(detail, R.id.item_course_class_time));
        assertEquals("13800000001", ((TextView) detail.findViewById(R.id.tv_start_bottom)).getText().toString());
        click(detail.findViewById(R.id.tv_end));
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000001", dial.getDataString());

        // With the member's mobile emptied, tapping call shows the no-phone toast instead of
        // starting a dial.
        backend.data.members.get("m2").put("mobile", "");
        MineAppointPrivateDetailActivity noPhone = lesson("r4");
        click(noPhone.findViewById(R.id.tv_end));
        assertEquals(noPhone.getString(R.string.tv_no_phone), ShadowToast.getTextOfLatestToast());
        // a past lesson can be neither changed nor cancelled; one with no status shows "-"
        backend.data.reservations.get("r5").remove("status");
        // r5 lies in the past, so both the cancel button and the change action in the title are
        // hidden; with its status removed, the status row shows "-".
        MineAppointPrivateDetailActivity past = lesson("r5");
        assertEquals("-", right(past, R.id.item_course_status));
        assertEquals(View.GONE, past.findViewById(R.id.btn_cancel).getVisibility());
        assertEquals(View.GONE, past.findViewById(R.id.tv_title_right).getVisibility());
    }

    @Test
    public void cancelAsksAReasonGivesTheLessonBackAndReloadsTheLists() {
        MineAppointRecordActivity records = open(MineAppointRecordActivity.class, new Intent(RuntimeEnvironment.getApplication(), MineAppointRecordActivity.class));
        View lessons = page(records, 0);
        BaseQuickAdapter<?, ?> list = adapter(lessons, R.id.swipe_target);
        Ui.waitFor(() -> list.getData().size() == 20);
        ((SwipeToLoadLayout) lessons.findViewById(R.id.swipeToLoadLayout)).setLoadingMore(true);
        // Loading the second page first lets the end of the test show that the reload after
        // cancelling returns to 20 rows instead of keeping 27.
        Ui.waitFor(() -> list.getData().size() == 27);
        click(row(lessons, R.id.swipe_target, 2));
        MineAppointPrivateDetailActivity detail = next(records, MineAppointPrivateDetailActivity.class);
        Ui.waitFor(() -> detail.findViewById(R.id.btn_cancel).getVisibility() == View.VISIBLE);
        click(detail.findViewById(R.id.btn_cancel));
        Dialog reason = ShadowDialog.getLatestDialog();
        // OK with no reason chosen only shows a toast; after choosing the third reason, text must
        // be typed before OK closes the dialog.
        click(reason.findViewById(R.id.btn_ok));
        assertEquals("请输入取消原因", ShadowToast.getTextOfLatestToast());
        click(reason.findViewById(R.id.rb_single_third));
        click(reason.findViewById(R.id.btn_ok));
        assertTrue("其他 needs a text", reason.isShowing());
        ((EditText) reason.findViewById(R.id.et_add_content)).setText("会员生病");
        click(reason.findViewById(R.id.btn_ok));

        Ui.waitFor(() -> "已取消".equals(right(detail, R.id.item_course_status)));
        assertEquals(View.GONE, detail.findViewById(R.id.btn_cancel).getVisibility());
        Map<String, Object> r3 = backend.data.reservations.get("r3");
        assertEquals("会员生病", r3.get("cancelReason"));
        // Cancelling gives the lesson back to contract ct1, whose reminds field reads 13
        // afterwards.
        assertEquals(13, ((Number) backend.data.contracts.get("ct1").get("reminds")).intValue());
        // the paged list reloads from its first page: each lesson once, with its new status
        Ui.waitFor(() -> "已取消".equals(((ItemScheduleInfoView) row(lessons, R.id.swipe_target, 2)).getTvRightBottom().getText().toString()));
        // The cancelled row keeps its place at index 2 and the list holds only the first page
        // again.
        assertEquals(20, list.getData().size());
    }

    @Test
    public void changingCoachTimeAndRemarkUpdatesTheLesson() {
        // r27's contract names no coach, so the course's coaches are offered
        MineAppointPrivateDetailActivity detail = lesson("r27");
        click(detail.findViewById(R.id.tv_title_right));
        MineAppointUpdatePrivateActivity update = next(detail, MineAppointUpdatePrivateActivity.class);
        // the arrow shows once the coaches have arrived
        Ui.waitFor(() -> ((ItemBarView) update.findViewById(R.id.item_course_coach)).getTvRight().getCompoundDrawables()[2] != null);
        click(update.findViewById(R.id.item_course_coach));
        Dialog coaches = ShadowDialog.getLatestDialog();
        ((NumberPicker) coaches.findViewById(R.id.np_data)).setValue(1);
        // Confirms wheel value 1, the second coach offered.
        click(coaches.findViewById(R.id.tv_picker_confirm));
        assertEquals("陈教练", right(update, R.id.item_course_coach));

        click(update.findViewById(R.id.item_course_class_time));
        AppointTimeFragment picker = timePicker(update);
        // slot(picker, 2, 16, 0) is the 16:00 slot two days ahead, matching the expected text
        // built below.
        click(slot(picker, 2, 16, 0));
        click(picker.getView().findViewById(R.id.btn_ok));
        String time = DateTime.now().plusDays(2).toString("yyyy-MM-dd") + " 16:00";
        assertEquals(time, right(update, R.id.item_course_class_time));
        ((EditText) update.findViewById(R.id.item_remark).findViewById(R.id.et_note)).setText("改到后天下午");
        click(update.findViewById(R.id.tv_title_right));
        // Result code 1003 is what the update screen sets after a successful save.
        Ui.waitFor(() -> shadowOf(update).getResultCode() == 1003);

        // Robolectric does not deliver results by itself, so the detail is handed the update's
        // request intent with code 1003, which makes it reload the lesson.
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivityForResult().intent, 1003, null);
        Ui.waitFor(() -> "陈教练".equals(right(detail, R.id.item_course_coach)));
        assertEquals(time, right(detail, R.id.item_course_class_time));
        assertEquals("改到后天下午", ((EditText) detail.findViewById(R.id.item_remark).findViewById(R.id.et_note)).getText().toString());
    }

    @Test
    public void aChangeThatEndsWithoutAnAnswerShowsTheErrorTip() {
        MineAppointPrivateDetailActivity detail = lesson("r27");
        click(detail.findViewById(R.id.tv_title_right));
        MineAppointUpdatePrivateActivity update = next(detail, MineAppointUpdatePrivateActivity.class);
        // offline, the request ends with neither an answer nor an error
        shadowOf((ConnectivityManager) update.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(update.findViewById(R.id.tv_title_right));
        // No wait is needed: without a network, the tip is already shown when the click returns.
        assertEquals(update.getString(R.string.tv_com_error_tip), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLessonAlreadySignedOrATakenNewTimeIsRefused() {
        MineAppointPrivateDetailActivity detail = lesson("r3");
        // the member signs in before the coach cancels
        backend.data.reservations.get("r3").put("status", "signed");
        click(detail.findViewById(R.id.btn_cancel));
        Dialog reason = ShadowDialog.getLatestDialog();
        click(reason.findViewById(R.id.rb_single_first));
        click(reason.findViewById(R.id.btn_ok));
        // The server refuses to cancel a signed lesson, and the test waits for the cancel-fail
        // tip.
        Ui.waitFor(() -> detail.getString(R.string.tv_course_cancel_fail).equals(ShadowToast.getTextOfLatestToast()));

        MineAppointPrivateDetailActivity other = lesson("r27");
        click(other.findViewById(R.id.tv_title_right));
        MineAppointUpdatePrivateActivity update = next(other, MineAppointUpdatePrivateActivity.class);
        click(update.findViewById(R.id.item_course_class_time));
        AppointTimeFragment picker = timePicker(update);
        // The 12:00 slot one day ahead is chosen while it is still free; the clash is added
        // afterwards, so it is only found at save.
        click(slot(picker, 1, 12, 0));
        click(picker.getView().findViewById(R.id.btn_ok));
        // the coach's noon is booked by someone else meanwhile
        Map<String, Object> noon = new java.util.LinkedHashMap<>(backend.data.reservations.get("r3"));
        // Midnight tomorrow plus 12 hours, the same moment as the chosen slot.
        long start = DateTime.now().plusDays(1).withTimeAtStartOfDay().plusHours(12).getMillis();
        noon.put("id", "noon");
        noon.put("startTime", start);
        // 2,700,000 ms is 45 minutes, the competing lesson's length.
        noon.put("endTime", start + 2_700_000L);
        backend.data.reservations.put("noon", noon);
        click(update.findViewById(R.id.tv_title_right));
        // Waits for a dialog with a tv_two text, which carries the refusal message.
        Ui.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_two) != null);
        assertEquals(update.getString(R.string.tv_appoint_10406),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_two)).getText().toString());
    }

    /** A private lesson's detail as the records, the schedule and a push open it. */
    private static MineAppointPrivateDetailActivity lesson(String id) {
        MineAppointPrivateDetailActivity detail = open(MineAppointPrivateDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MineAppointPrivateDetailActivity.class).putExtra("id", id));
        // The course name is filled only once the lesson has loaded, so an empty name means the
        // screen is still loading.
        Ui.waitFor(() -> !right(detail, R.id.item_course_name).isEmpty());
        return detail;
    }

    private static String right(Activity screen, int item) {
        return ((ItemBarView) screen.findViewById(item)).getTvRight().getText().toString();
    }
}
