/*
 * Drives the main screen's customer tab under Robolectric against the backend from TestBackend,
 * checking the two customer lists, member search and the member detail screen. Setup starts the
 * backend, signs in as staff and leaves one contract so only member m1 can book. It then builds
 * MainActivity and keeps its CustomerManagerFragment in tab. Each test reaches views through the
 * helpers at the end: page picks a pager page, adapter reads a list's BaseQuickAdapter, row lays a
 * list out before fetching a row, and tabs unwraps an EnhanceTabLayout. Ui.waitFor gates each
 * assertion that depends on a backend reply.
 */
package com.norreto.employee.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.jalneto.commonlib.utils.eventbus.Event;
import com.jalneto.commonlib.utils.eventbus.EventBusUtil;
import com.norreto.backend.Data;
import com.norreto.backend.StandInBackend;
import com.norreto.employee.MainActivity;
import com.norreto.employee.R;
import com.norreto.employee.application.ApplicationInfo;
import com.norreto.employee.modules.bottomtab.CustomerManagerFragment;
import com.norreto.employee.modules.customer.ui.CustomerDetailActivity;
import com.norreto.employee.modules.customer.ui.CustomerSearchActivity;
import com.norreto.employee.support.SignIn;
import com.norreto.employee.support.TestBackend;
import com.norreto.employee.support.Ui;
import com.norreto.employee.view.EnhanceTabLayout;
import com.norreto.employee.view.HeaderToolBarView;
import com.norreto.employee.view.ItemBarView;
import com.norreto.employee.view.ItemListUserInfoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The customer tab, member search and member detail, started from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class CustomerListTest {
    /**
     * Kept so tests can change members and contracts after the screen has loaded.
     */
    private StandInBackend backend;
    private MainActivity main;
    private CustomerManagerFragment tab;


    /**
     * Runs before each test; the backend data is shaped before setup() so the first list load
     * already sees the single contract.
     */
    @Before
    public void openCustomerTab() {
        backend = TestBackend.start();
        SignIn.asStaff();
        // m1 alone holds a bookable contract
        backend.data.contracts.clear();
        // Since the map was cleared, c1 is the only contract, so a row for any other member has no
        // bookable contract.
        backend.data.contracts.put("c1", Data.map("id", "c1", "memberId", "m1", "reserve", true, "status", "using", "reminds", 3));
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // If no CustomerManagerFragment is attached, tab stays null and each test fails on its
        // first use of it.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CustomerManagerFragment) tab = (CustomerManagerFragment) f;
        }
    }

    @Test
    public void bothListsPageByTwentyRefreshAndShowTheirEmptyView() {
        // Page 0 of the tab's pager; the later load-more, event and refresh steps all act on this
        // page through adapter and swipe.
        View bought = page(0);
        BaseQuickAdapter<?, ?> adapter = adapter(bought);
        // Twenty rows is one full first page; the wait also covers the reply arriving.
        Ui.waitFor(() -> adapter.getData().size() == 20);
        ItemListUserInfoView first = (ItemListUserInfoView) row(bought, 0);
        ItemListUserInfoView second = (ItemListUserInfoView) row(bought, 1);
        // Row 0 is m1 with the bookable contract, so its right label offers booking and is
        // tappable; row 1 has no contract and its label is disabled.
        assertEquals("预约", first.getTvRight().getText().toString());
        assertTrue(first.getTvRight().isEnabled());
        assertEquals("无课", second.getTvRight().getText().toString());
        assertFalse(second.getTvRight().isEnabled());
        // The promotion button is hidden on this page; page 1 shows it.
        assertEquals(View.GONE, bought.findViewById(R.id.iv_add_promotion).getVisibility());

        SwipeToLoadLayout swipe = bought.findViewById(R.id.swipeToLoadLayout);
        // a load-more that fails leaves its page to the next one
        TestBackend.breakDown();
        // With the backend broken this request fails; waiting until loading stops makes sure the
        // failure was handled before the backend recovers.
        swipe.setLoadingMore(true);
        Ui.waitFor(() -> !swipe.isLoadingMore());
        TestBackend.recover();
        swipe.setLoadingMore(true);
        // Reaching 25 shows the retry fetched the second page, which holds five more members; a
        // request for a later page would add nothing and leave 20.
        Ui.waitFor(() -> adapter.getData().size() == 25);
        // Exactly one footer view after the second page has loaded.
        assertEquals(1, adapter.getFooterLayout().getChildCount());
        // a save elsewhere reloads the list from its first page
        EventBusUtil.sendEvent(new Event<Boolean>(2236962, true));
        // Exactly 20 shows the 25 rows were replaced by a fresh first page, not appended to.
        Ui.waitFor(() -> adapter.getData().size() == 20);

        // The tab is selected before page(1) is read; that page's list is expected to hold three
        // rows and to show the promotion button.
        tabs(tab).getTabAt(1).select();
        View mine = page(1);
        Ui.waitFor(() -> adapter(mine).getData().size() == 3);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.iv_add_promotion).getVisibility());

        // swipe still belongs to page 0. The members map is emptied before the refresh so the
        // reply is empty and the adapter shows its empty view.
        backend.data.members.clear();
        swipe.setRefreshing(true);
        Ui.waitFor(() -> adapter.getData().isEmpty());
        assertEquals(main.getString(R.string.tv_no_members), ((TextView) adapter.getEmptyView().findViewById(R.id.tv_no_data)).getText().toString());
    }

    @Test
    public void searchListsMembersByNameOrPhoneAndOpensTheOneTapped() {
        // The title's right button starts the search screen; Robolectric only records the start,
        // so the recorded intent is built into a live activity.
        tab.getView().findViewById(R.id.tv_title_right).performClick();
        CustomerSearchActivity search = Robolectric.buildActivity(CustomerSearchActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        View screen = search.getWindow().getDecorView();
        EditText input = search.findViewById(R.id.et_search_input);
        BaseQuickAdapter<?, ?> adapter = adapter(screen);
        // A full phone number matches one member.
        input.setText("13800000002");
        search.findViewById(R.id.tv_search_btn).performClick();
        Ui.waitFor(() -> adapter.getData().size() == 1);
        input.setText("张");
        search.findViewById(R.id.tv_search_btn).performClick();
        // The single result's name is checked inside the same wait, so a leftover result from the
        // phone search cannot satisfy it.
        Ui.waitFor(() -> adapter.getData().size() == 1 && "张伟".equals(((ItemListUserInfoView) row(screen, 0)).getTvLeftTop().getText().toString()));
        // Search rows hide the right label that the list rows use for booking.
        assertEquals(View.GONE, ((ItemListUserInfoView) row(screen, 0)).getTvRight().getVisibility());

        // Tapping the result opens the detail screen with m1 as its "id" extra.
        row(screen, 0).performClick();
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(CustomerDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("m1", detail.getStringExtra("id"));

        // clearing the box empties the list; searching nothing hides it
        input.setText("");
        // Asserted without waiting: clearing the text empties the list at once, with no backend
        // call.
        assertTrue(adapter.getData().isEmpty());
        search.findViewById(R.id.tv_search_btn).performClick();
        // Searching with an empty box hides the list view itself.
        assertEquals(View.GONE, screen.findViewById(R.id.swipe_target).getVisibility());
    }

    @Test
    public void aListRowOpensTheMemberWithBaseInfoAndThreeTabs() {
        View bought = page(0);
        Ui.waitFor(() -> adapter(bought).getData().size() == 20);
        // a member without a status shows "-" for it
        backend.data.members.get("m2").remove("status");
        // The status is removed before the tap because the detail screen fetches the member only
        // after it starts; row 1 is m2.
        row(bought, 1).performClick();
        CustomerDetailActivity detail = Robolectric.buildActivity(CustomerDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        HeaderToolBarView header = detail.findViewById(R.id.header_view);
        ItemBarView phone = detail.findViewById(R.id.item_customer_phone);
        ItemBarView sex = detail.findViewById(R.id.item_customer_sex);
        // Title and phone arrive with the backend reply, hence the waits; sex and status are
        // asserted after them, once the member has loaded.
        Ui.waitFor(() -> "王芳".equals(header.getTvTitle().getText().toString()));
        Ui.waitFor(() -> "13800000002".equals(phone.getTvRight().getText().toString()));
        assertEquals("女", sex.getTvRight().getText().toString());
        assertEquals("-", ((ItemBarView) detail.findViewById(R.id.item_customer_status)).getTvRight().getText().toString());
        // Opening the detail also records m2 as the current member in ApplicationInfo.
        assertEquals("m2", ApplicationInfo.getInstance().memberId);
        TabLayout tabs = tabs(detail.getWindow().getDecorView());
        // Three tabs; only the first and third labels are checked.
        assertEquals(3, tabs.getTabCount());
        assertEquals("基本", tabs.getTabAt(0).getText().toString());
        assertEquals("约课", tabs.getTabAt(2).getText().toString());
    }

    /**
     * Returns the root view of the fragment the pager's adapter gives for this index, which is
     * null if that fragment has no view yet.
     */
    private View page(int i) {
        ViewPager pager = tab.getView().findViewById(R.id.viewPager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    /**
     * Takes a Fragment, whose root view is searched, or a View; any other owner fails the cast.
     */
    static TabLayout tabs(Object owner) {
        View root = owner instanceof Fragment ? ((Fragment) owner).getView() : (View) owner;
        return ((EnhanceTabLayout) root.findViewById(R.id.enhance_tab_layout)).getTabLayout();
    }

    /**
     * Each list screen here keeps its RecyclerView under swipe_target.
     */
    static BaseQuickAdapter<?, ?> adapter(View screen) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) screen.findViewById(R.id.swipe_target)).getAdapter();
    }

    /** Row view at an adapter position, after laying the list out. */
    static View row(View screen, int position) {
        RecyclerView list = screen.findViewById(R.id.swipe_target);
        // Under Robolectric no view holders are bound until the list is measured and laid out; the
        // 4000-pixel height leaves room for rows further down.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // A position outside the laid-out area has no holder, and this line then throws
        // NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
