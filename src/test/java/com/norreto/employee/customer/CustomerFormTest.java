/*
 * Robolectric tests for the add and edit member form and for the tag and store pickers that form
 * opens, checked against the backend's members data. Each picker is built as its own activity from
 * the intent the form started, and its result is handed back to the form by hand with
 * receiveResult before the form continues. The form's checks are run in the order it applies them,
 * one missing field at a time, each shown as a toast. List helpers come from CustomerListTest, and
 * TestBackend.breakDown and recover test a failed load-more on the tag list.
 */
package com.norreto.employee.customer;

import static com.norreto.employee.customer.CustomerListTest.adapter;
import static com.norreto.employee.customer.CustomerListTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norreto.backend.StandInBackend;
import com.norreto.employee.MainActivity;
import com.norreto.employee.R;
import com.norreto.employee.modules.bottomtab.CustomerManagerFragment;
import com.norreto.employee.modules.customer.bean.MemberBean;
import com.norreto.employee.modules.customer.bean.StoreDataBean;
import com.norreto.employee.modules.customer.bean.TagDataBean;
import com.norreto.employee.modules.customer.ui.CustomerAddPromotionActivity;
import com.norreto.employee.modules.customer.ui.CustomerDetailActivity;
import com.norreto.employee.modules.customer.ui.CustomerStoreListActivity;
import com.norreto.employee.modules.customer.ui.FitnessTagListActivity;
import com.norreto.employee.support.SignIn;
import com.norreto.employee.support.TestBackend;
import com.norreto.employee.support.Ui;
import com.norreto.employee.view.HeaderToolBarView;
import com.norreto.employee.view.ItemBarView;
import com.norreto.employee.view.ItemMultBarView;
import com.norreto.employee.view.ItemRemarkView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Adding and editing a member, and the tag and store pickers of that form. */
@RunWith(RobolectricTestRunner.class)
public class CustomerFormTest {
    /**
     * A new backend is assigned before each test, and the tests read its members map to check what
     * the form saved.
     */
    private StandInBackend backend;


    @Before
    public void signIn() {
        backend = TestBackend.start();
        SignIn.asStaff();
    }

    @Test
    public void addingAMemberChecksTheFormSavesItAndMyCustomersShowIt() {
        // The main activity is built and set up directly so the customer tab and its pager exist.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CustomerManagerFragment tab = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CustomerManagerFragment) tab = (CustomerManagerFragment) f;
        }
        // Tab 1 shows "my customers", the list a new member should join.
        CustomerListTest.tabs(tab).getTabAt(1).select();
        ViewPager pager = tab.getView().findViewById(R.id.viewPager);
        View mine = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView();
        // That list starts with three members, so a successful save makes it four.
        Ui.waitFor(() -> adapter(mine).getData().size() == 3);
        click(mine.findViewById(R.id.iv_add_promotion));
        CustomerAddPromotionActivity add = open(CustomerAddPromotionActivity.class, shadowOf(main).getNextStartedActivity());

        // The form checks one field at a time in a fixed order: name, then an 11-digit phone (so
        // the 7-digit "1391234" is refused), then origin, then store.
        click(add.findViewById(R.id.btn_ok));
        assertToast(add, R.string.tv_member_add_name_empty);
        type(add, R.id.item_customer_name, "新会员");
        type(add, R.id.item_customer_phone, "1391234");
        click(add.findViewById(R.id.btn_ok));
        assertToast(add, R.string.tv_member_add_phone_length_11);
        type(add, R.id.item_customer_phone, "13912345678");
        click(add.findViewById(R.id.btn_ok));
        assertToast(add, R.string.tv_member_add_customer_origin);
        click(add.findViewById(R.id.item_customer_resource));
        // Confirming the picker without changing it keeps the first option, which is saved as
        // "walk_in".
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_picker_confirm));
        click(add.findViewById(R.id.btn_ok));
        assertToast(add, R.string.tv_member_add_store);

        click(add.findViewById(R.id.item_customer_store));
        // The started intent is kept so the picker's result can be delivered to the form against
        // that same request.
        Intent storeRequest = shadowOf(add).getNextStartedActivity();
        CustomerStoreListActivity stores = open(CustomerStoreListActivity.class, storeRequest);
        Ui.waitFor(() -> adapter(stores.getWindow().getDecorView()).getData().size() == 3);
        // Row 1 is store s2, and in add mode choosing it replaces the default choice.
        click(row(stores.getWindow().getDecorView(), 1));
        click(stores.findViewById(R.id.tv_title_right));
        shadowOf(add).receiveResult(storeRequest, shadowOf(stores).getResultCode(), shadowOf(stores).getResultIntent());

        click(add.findViewById(R.id.item_customer_fitness_purpose));
        Intent tagRequest = shadowOf(add).getNextStartedActivity();
        FitnessTagListActivity tags = open(FitnessTagListActivity.class, tagRequest);
        Ui.waitFor(() -> adapter(tags.getWindow().getDecorView()).getData().size() == 20);
        // Row 0 is tag t1.
        click(row(tags.getWindow().getDecorView(), 0));
        click(tags.findViewById(R.id.tv_title_right));
        shadowOf(add).receiveResult(tagRequest, shadowOf(tags).getResultCode(), shadowOf(tags).getResultIntent());

        ((ItemMultBarView) add.findViewById(R.id.item_customer_sex)).getRbSingleSecond().performClick();
        click(add.findViewById(R.id.item_customer_birth));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_picker_confirm));
        ((ItemRemarkView) add.findViewById(R.id.item_remark)).setEtRemarkTitle("晚上来");
        click(add.findViewById(R.id.btn_ok));

        // The new member appears first in my customers without any manual refresh.
        Ui.waitFor(() -> adapter(mine).getData().size() == 4);
        assertEquals("新会员", ((MemberBean) adapter(mine).getData().get(0)).name);
        // The new member is stored as m29.
        Map<String, Object> saved = backend.data.members.get("m29");
        assertEquals("13912345678", saved.get("mobile"));
        assertEquals("female", saved.get("gender"));
        assertEquals("walk_in", saved.get("origin"));
        assertEquals("[s2]", saved.get("storeIds").toString());
        assertEquals("[t1]", saved.get("purposeIds").toString());
        assertEquals("晚上来", saved.get("remark"));
        // A birth date of 0 would mean the picker's value was never set.
        assertNotEquals(0L, saved.get("birthDay"));
        // Moving the main looper clock on one second lets the form's delayed close run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(add.isFinishing());
    }

    @Test
    public void editingFromTheDetailStartsFilledAndTheDetailShowsTheChange() {
        CustomerDetailActivity detail = open(CustomerDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CustomerDetailActivity.class).putExtra("id", "m2"));
        HeaderToolBarView header = detail.findViewById(R.id.header_view);
        // The header title shows once the member has loaded, so the edit button then opens a
        // filled form.
        Ui.waitFor(() -> "王芳".equals(header.getTvTitle().getText().toString()));
        click(detail.findViewById(R.id.tv_title_right));
        CustomerAddPromotionActivity edit = open(CustomerAddPromotionActivity.class, shadowOf(detail).getNextStartedActivity());
        assertEquals("王芳", ((ItemBarView) edit.findViewById(R.id.item_customer_name)).getEtText());
        assertEquals("13800000002", ((ItemBarView) edit.findViewById(R.id.item_customer_phone)).getEtText());
        // Gender is shown by the checked radio button rather than by text.
        assertTrue(((ItemMultBarView) edit.findViewById(R.id.item_customer_sex)).getRbSingleSecond().isChecked());

        type(edit, R.id.item_customer_phone, "13912340002");
        click(edit.findViewById(R.id.btn_ok));
        ItemBarView phone = detail.findViewById(R.id.item_customer_phone);
        // The detail screen updates its phone value after the edit is saved.
        Ui.waitFor(() -> "13912340002".equals(phone.getTvRight().getText().toString()));
        // Only the phone is changed, so gender and purpose tags must keep their saved values.
        assertEquals("female", backend.data.members.get("m2").get("gender"));
        assertEquals("[t1, t2]", backend.data.members.get("m2").get("purposeIds").toString());
    }

    @Test
    public void tagListPagesSearchesAndTakesAtMostTenTags() {
        // The "purpose" type lists the fitness purpose tags, 22 in all across two pages.
        FitnessTagListActivity tags = open(FitnessTagListActivity.class, new Intent().putExtra("type", "purpose"));
        View screen = tags.getWindow().getDecorView();
        BaseQuickAdapter<?, ?> adapter = adapter(screen);
        Ui.waitFor(() -> adapter.getData().size() == 20);
        SwipeToLoadLayout swipe = tags.findViewById(R.id.swipeToLoadLayout);
        // a load-more that fails leaves its page to the next one
        TestBackend.breakDown();
        swipe.setLoadingMore(true);
        Ui.waitFor(() -> !swipe.isLoadingMore());
        TestBackend.recover();
        swipe.setLoadingMore(true);
        // 22 shows that the page which failed was fetched again rather than skipped.
        Ui.waitFor(() -> adapter.getData().size() == 22);
        EditText search = tags.findViewById(R.id.search_et_input);
        // emptying the box after paging starts again from the first page
        search.setText("减");
        search.setText("");
        Ui.waitFor(() -> adapter.getData().size() == 20);
        search.setText("减");
        // The Enter key sends the search; "减" matches two tags.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        Ui.waitFor(() -> adapter.getData().size() == 2);
        search.setText("");
        // Clearing the box brings back the first unfiltered page of 20.
        Ui.waitFor(() -> adapter.getData().size() == 20);

        for (int i = 0; i < 10; i++) click(row(screen, i));
        // Once ten tags are chosen every other row is disabled; unchoosing one enables them again.
        assertFalse(row(screen, 10).isEnabled());
        click(row(screen, 0));
        assertTrue(row(screen, 10).isEnabled());
        click(tags.findViewById(R.id.tv_title_right));
        // Ten chosen minus one unchosen leaves nine tags in the result under "tag".
        assertEquals(9, ((List<?>) shadowOf(tags).getResultIntent().getSerializableExtra("tag")).size());
    }

    @Test
    public void aNewTagIsCreatedAndADuplicateNameRefused() {
        FitnessTagListActivity tags = open(FitnessTagListActivity.class, new Intent().putExtra("type", "member_tag"));
        BaseQuickAdapter<?, ?> adapter = adapter(tags.getWindow().getDecorView());
        // The "member_tag" type starts with five tags.
        Ui.waitFor(() -> adapter.getData().size() == 5);
        addTag(tags, "高意向");
        // A name that already exists is refused with the duplicate-name toast, and the list is
        // left as it was.
        Ui.waitFor(() -> tags.getString(R.string.tv_member_add_tag_40104).equals(ShadowToast.getTextOfLatestToast()));
        addTag(tags, "爱游泳");
        Ui.waitFor(() -> adapter.getData().size() == 6);
        // The new tag is added at the top of the list.
        assertEquals("爱游泳", ((TagDataBean) adapter.getData().get(0)).name);
    }

    @Test
    public void storesArePickedOneWhenAddingAndSeveralWhenEditing() {
        CustomerStoreListActivity add = open(CustomerStoreListActivity.class, new Intent().putExtra("type", "add"));
        View screen = add.getWindow().getDecorView();
        Ui.waitFor(() -> adapter(screen).getData().size() == 3);
        // In add mode the first store starts checked, and checking another one unchecks it, so
        // only one store is kept.
        assertTrue(checked(screen, 0));
        click(row(screen, 1));
        assertFalse(checked(screen, 0));
        click(add.findViewById(R.id.tv_title_right));
        assertEquals("s2", stores(add).get(0).id);
        assertEquals(1, stores(add).size());

        // Edit mode starts from the stores passed in under "store"; here only s1.
        StoreDataBean s1 = new StoreDataBean();
        s1.id = "s1";
        ArrayList<StoreDataBean> chosen = new ArrayList<>();
        chosen.add(s1);
        CustomerStoreListActivity edit = open(CustomerStoreListActivity.class,
                new Intent().putExtra("type", "edit").putExtra("store", chosen));
        View editScreen = edit.getWindow().getDecorView();
        Ui.waitFor(() -> adapter(editScreen).getData().size() == 3);
        click(row(editScreen, 1));
        // In edit mode checking s2 adds to s1 instead of replacing it.
        assertTrue(checked(editScreen, 0) && checked(editScreen, 1));
        click(edit.findViewById(R.id.tv_title_right));
        assertEquals(2, stores(edit).size());
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Points the intent at the given class, so both a started intent and a bare new Intent()
        // can open the screen.
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    /** Clicks, then lets the click debouncer settle as the main looper would. */
    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity screen, int item, String text) {
        ((ItemBarView) screen.findViewById(item)).getEtRight().setText(text);
    }

    private static void assertToast(Activity screen, int text) {
        // Compares only the latest toast, so each check has to follow the click that raised it.
        assertEquals(screen.getString(text), ShadowToast.getTextOfLatestToast());
    }

    private static void addTag(Activity tags, String name) {
        // Opens the add-tag dialog, types the name and confirms; the caller waits for the outcome.
        click(tags.findViewById(R.id.iv_add_fitness));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_add_content)).setText(name);
        click(dialog.findViewById(R.id.btn_ok));
    }

    private static boolean checked(View screen, int position) {
        // Reads whether a row's selection checkbox is checked.
        return ((CheckBox) row(screen, position).findViewById(R.id.cb_com_select)).isChecked();
    }

    @SuppressWarnings("unchecked")
    private static List<StoreDataBean> stores(Activity picker) {
        // The picker returns its chosen stores as a serializable list under "store".
        return (List<StoreDataBean>) shadowOf(picker).getResultIntent().getSerializableExtra("store");
    }
}
