/*
 * Exercises the personal profile screen opened from the Mine tab: editing fields, setting an
 * avatar through an album picker and a crop, adding and removing album photos, saving, the
 * permission request, and refusal of a bad identity card number. Pictures answers MediaStore
 * queries with files the test writes. Setup points the upload manager at the test backend over
 * plain HTTP and waits for the screen's upload token, so uploads land in backend.data.uploads,
 * where keyOf finds them by content. Screens started for a result are built from their recorded
 * intents, and their result intents are fed back with receiveResult, chaining picker, preview and
 * crop by hand.
 */
package com.norreto.employee.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import cn.bingoogolapple.photopicker.util.BGAPhotoHelper;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalneto.commonlib.utils.DateUtil;
import com.norreto.backend.StandInBackend;
import com.norreto.employee.MainActivity;
import com.norreto.employee.R;
import com.norreto.employee.modules.login.bean.UserProfileBean;
import com.norreto.employee.modules.mine.ui.MineBGAPhotoPickerActivity;
import com.norreto.employee.modules.mine.ui.MineBGAPhotoPickerPreviewActivity;
import com.norreto.employee.modules.mine.ui.MinePersonalProfileActivity;
import com.norreto.employee.netservice.utils.QiNiuUpLoadUtil;
import com.norreto.employee.support.SignIn;
import com.norreto.employee.support.TestBackend;
import com.norreto.employee.support.Ui;
import com.norreto.employee.view.ItemBarView;
import com.norreto.employee.view.ItemMultBarView;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private StandInBackend backend;
    private MainActivity main;
    private MinePersonalProfileActivity profile;

    /** The device's pictures, as MediaStore lists them. */
    public static class Pictures extends ContentProvider {
        /**
         * Static so the registered provider instance reads what a test sets; a test sets it before
         * registering, and it keeps its value into later tests in the same JVM.
         */
        static String[] paths = {};

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (String path : paths) cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Signed in, uploads directed at the stand-in, the profile opened from the Mine tab. */
    @Before
    public void openProfile() throws Exception {
        backend = TestBackend.start();
        SignIn.asStaff();
        // UploadManager keeps its Configuration in a private field, read by reflection and changed
        // in place on the manager that QiNiuUpLoadUtil.getInstance() returns.
        Configuration config = (Configuration) field(UploadManager.class, "config").get(QiNiuUpLoadUtil.getInstance().getUploadManager());
        // The zone's only host is this machine at the port taken from the backend's baseUrl; with
        // useHttps off, uploads go there over plain HTTP.
        config.zone = new FixedZone(new String[]{"127.0.0.1:" + Uri.parse(backend.baseUrl()).getPort()});
        config.useHttps = false;
        Application app = RuntimeEnvironment.getApplication();
        // Granted up front so the album and camera paths don't stop at a permission request; the
        // permission test denies them again.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);

        main = MineTabTest.openMineTab();
        main.findViewById(R.id.rl_mine_user).performClick();
        profile = Robolectric.buildActivity(MinePersonalProfileActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The screen fetches an upload token when it starts and uploads need it, so setup waits
        // until the private qiNiuToken field is set.
        Field token = field(MinePersonalProfileActivity.class, "qiNiuToken");
        Ui.waitFor(() -> get(token, profile) != null);
    }

    @Test
    public void editsUploadsPicturesAndSaves() throws Exception {
        File a = picture("a.jpg", "picture a"), b = picture("b.jpg", "picture b");
        Pictures.paths = new String[]{a.getPath(), b.getPath()};
        // Registered under the "media" authority that MediaStore URIs use, so the pickers' image
        // queries read the two files set just above.
        Robolectric.buildContentProvider(Pictures.class).create("media");

        ((ItemBarView) profile.findViewById(R.id.item_mine_name)).getEtRight().setText("王教练");
        ((ItemBarView) profile.findViewById(R.id.item_mine_id_card)).getEtRight().setText("110105199003071239");
        ((ItemMultBarView) profile.findViewById(R.id.item_mine_sex)).getRbSingleSecond().performClick();
        ((TextView) profile.findViewById(R.id.item_mine_strong).findViewById(R.id.et_note)).setText("增肌训练");
        // Confirming the birth picker without moving it sets the date that is checked after the
        // save against DateUtil.getSomeYearLater(-2).
        click(profile.findViewById(R.id.item_mine_birth));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_picker_confirm).performClick();

        // Avatar: album, one picture, cropped, uploaded.
        click(profile.findViewById(R.id.item_mine_header));
        // The avatar row opens a popup; the album option is found by its text.
        clickText((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "从手机相册中选择");
        ShadowActivity.IntentForResult pick = shadowOf(profile).getNextStartedActivityForResult();
        BGAPhotoPickerActivity picker = Robolectric.buildActivity(BGAPhotoPickerActivity.class, pick.intent).setup().get();
        // This picker lists the two files; tapping the first photo returns it at once.
        cell(withItems(picker, R.id.rv_photo_picker_content, 2), 0, R.id.iv_item_photo_picker_photo).performClick();
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // Given the picked photo, the profile starts a crop screen for a result.
        Intent crop = shadowOf(profile).getNextStartedActivityForResult().intent;
        // The crop screen writes its result to the file the intent names.
        BGAPhotoHelper helper = (BGAPhotoHelper) get(field(MinePersonalProfileActivity.class, "mPhotoHelper"), profile);
        // Written before the OK result because the profile then reads this file and uploads its
        // bytes.
        write(new File(helper.getCropFileUri()), "cropped a");
        shadowOf(profile).receiveResult(crop, Activity.RESULT_OK, null);
        // The upload is found by its bytes, so the key does not depend on how the backend names
        // it; the header must then show an address containing that key.
        String avatar = waitForUpload("cropped a");
        SimpleDraweeView header = profile.findViewById(R.id.item_mine_header);
        Ui.waitFor(() -> header.getController().toString().contains(avatar));

        // Album: plus cell, the app's picker (b marked), its preview (a chosen too), both uploaded.
        RecyclerView photos = withItems(profile, R.id.rv_photo, 1);
        cell(photos, 0, R.id.iv_item_nine_photo_photo).performClick();
        ShadowActivity.IntentForResult choose = shadowOf(profile).getNextStartedActivityForResult();
        MineBGAPhotoPickerActivity minePicker = Robolectric.buildActivity(MineBGAPhotoPickerActivity.class, choose.intent).setup().get();
        // The app's picker shows three cells for the two pictures; cell 2 is b, flagged, and
        // tapping cell 1's photo opens the preview.
        RecyclerView mineGrid = withItems(minePicker, R.id.rv_photo_picker_content, 3);
        cell(mineGrid, 2, R.id.iv_item_photo_picker_flag).performClick();
        cell(mineGrid, 1, R.id.iv_item_photo_picker_photo).performClick();
        Intent preview = shadowOf(minePicker).getNextStartedActivityForResult().intent;
        MineBGAPhotoPickerPreviewActivity previewing = Robolectric.buildActivity(MineBGAPhotoPickerPreviewActivity.class, preview).setup().get();
        ViewPager pager = previewing.findViewById(R.id.hvp_photo_picker_preview_content);
        // The preview's adapter is set asynchronously; it should show two photos.
        Ui.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        // Ticking choose adds the shown photo a, and submit returns both.
        previewing.findViewById(R.id.cb_photo_picker_preview_choose).performClick();
        previewing.findViewById(R.id.tv_photo_picker_preview_submit).performClick();
        // Results are fed back innermost first: preview to picker, then picker to profile.
        shadowOf(minePicker).receiveResult(preview, Activity.RESULT_OK, shadowOf(previewing).getResultIntent());
        shadowOf(profile).receiveResult(choose.intent, Activity.RESULT_OK, shadowOf(minePicker).getResultIntent());
        // Three uploads are the avatar plus two album photos; three grid cells are those two
        // photos plus the plus cell.
        Ui.waitFor(() -> backend.data.uploads.size() == 3 && photos.getAdapter().getItemCount() == 3);

        // Previewed from the grid, then the first one removed.
        cell(photos, 0, R.id.iv_item_nine_photo_photo).performClick();
        // Tapping the first photo opens the viewer at position 1 of 2.
        Intent shown = shadowOf(profile).getNextStartedActivityForResult().intent;
        BGAPhotoPreviewActivity viewer = Robolectric.buildActivity(BGAPhotoPreviewActivity.class, shown).setup().get();
        assertEquals("1/2", ((TextView) viewer.findViewById(R.id.tv_photo_preview_title)).getText().toString());
        // The flag on a photo cell removes that photo, leaving one photo and the plus cell.
        cell(photos, 0, R.id.iv_item_nine_photo_flag).performClick();
        assertEquals(2, photos.getAdapter().getItemCount());
        // The preview intent was built before the removal, so its index 1 is the photo that
        // remains; stripping the image host prefix leaves its upload key.
        String kept = shown.getStringArrayListExtra("EXTRA_PREVIEW_PHOTOS").get(1).substring("http://img.studio.example/".length());

        // The save must make the Mine tab show the new name.
        click(profile.findViewById(R.id.tv_title_right));
        TextView tabName = main.findViewById(R.id.tv_mine_name);
        Ui.waitFor(() -> "王教练".contentEquals(tabName.getText()));
        // Drops intents still queued so the next call returns the profile screen started by this
        // click.
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.rl_mine_user).performClick();
        // The reopened screen's extra carries the values that were saved.
        UserProfileBean saved = (UserProfileBean) shadowOf(main).getNextStartedActivity().getSerializableExtra("profile");
        assertEquals(DateUtil.getSomeYearLater(-2), saved.getUserBirth());
        // The second sex option is saved as female.
        assertEquals("female", saved.getGender());
        assertEquals("110105199003071239", saved.getUserIdCard());
        assertEquals("增肌训练", saved.getSpecials());
        assertEquals(avatar, saved.getAvatars());
        // Only the remaining album photo is saved, as a full address.
        assertEquals(Collections.singletonList("http://img.studio.example/" + kept), saved.getPhotosUrl());
        // The identity card number is sent but never written to the log.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // String.valueOf keeps a log item without a message from throwing.
            assertFalse(item.msg, String.valueOf(item.msg).contains("110105199003071239"));
        }
    }

    @Test
    public void afterABatchWithAFailedUploadTheNextUploadClosesItsDialog() throws Exception {
        File a = picture("a.jpg", "picture a"), b = picture("b.jpg", "picture b");
        Pictures.paths = new String[]{a.getPath(), b.getPath()};
        Robolectric.buildContentProvider(Pictures.class).create("media");
        RecyclerView photos = withItems(profile, R.id.rv_photo, 1);

        // a and b chosen, b gone before it is read: its upload fails, a's goes up
        Intent[] both = pickForAlbum(photos, 3, 1, 2);
        // Deleted after the picker returned its path but before the profile receives it, so
        // reading b fails.
        b.delete();
        shadowOf(profile).receiveResult(both[0], Activity.RESULT_OK, both[1]);
        // Two cells: a's photo and the plus cell.
        Ui.waitFor(() -> photos.getAdapter().getItemCount() == 2);
        // The upload dialog is taken as the latest dialog; the same instance is checked again
        // after the second upload.
        Dialog uploading = ShadowDialog.getLatestDialog();
        assertFalse(uploading.isShowing());

        // then a alone
        Intent[] one = pickForAlbum(photos, 2, 1);
        shadowOf(profile).receiveResult(one[0], Activity.RESULT_OK, one[1]);
        // Three cells: two copies of a and the plus cell.
        Ui.waitFor(() -> photos.getAdapter().getItemCount() == 3);
        assertFalse(uploading.isShowing());
    }

    @Test
    public void grantingTheAlbumsPermissionsOpensTheAlbumsPickerAlone() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        // Denied first so the tap has to ask for them.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(perms);
        shadowOf(profile).clearNextStartedActivities();
        cell(withItems(profile, R.id.rv_photo, 1), 0, R.id.iv_item_nine_photo_photo).performClick();
        // the system's permission screen, for the album's request code
        assertEquals(1, shadowOf(profile).getNextStartedActivityForResult().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(perms);
        // The grant is delivered by hand with the same code 1.
        profile.onRequestPermissionsResult(1, perms, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // The picker starts with request code 4, and nothing else is started after it.
        assertEquals(4, shadowOf(profile).getNextStartedActivityForResult().requestCode);
        assertNull(shadowOf(profile).getNextStartedActivityForResult());
    }

    @Test
    public void invalidIdCardIsRefusedAndEmptyNameKeepsTheName() {
        ItemBarView name = profile.findViewById(R.id.item_mine_name);
        ItemBarView idCard = profile.findViewById(R.id.item_mine_id_card);
        Map<String, Object> me = MineTabTest.me(backend);

        // This number differs from the valid one in the main test only in its last digit and is
        // refused with the generic error toast; nothing is stored and the screen stays open.
        idCard.getEtRight().setText("110105199003071238");
        click(profile.findViewById(R.id.tv_title_right));
        String error = profile.getString(R.string.tv_com_error_tip);
        Ui.waitFor(() -> error.equals(ShadowToast.getTextOfLatestToast()));
        // identity keeps the empty string the backend started with.
        assertEquals("", me.get("identity"));
        assertFalse(profile.isFinishing());

        // With both fields empty the save goes through and the stored name is kept.
        idCard.getEtRight().setText("");
        name.getEtRight().setText("");
        click(profile.findViewById(R.id.tv_title_right));
        Ui.waitFor(() -> {
            // Each poll advances the main looper by one second so a delayed finish can run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return profile.isFinishing();
        });
        // The backend still holds the staff member's original name.
        assertEquals("李教练", me.get("name"));
    }

    // ---- helpers ----

    private static File picture(String name, String content) throws IOException {
        // Files go under the app cache's DCIM directory; mkdirs returns false when it already
        // exists, which does not stop the write.
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "DCIM");
        dir.mkdirs();
        return write(new File(dir, name), content);
    }

    /**
     * Replaces the file's contents with the UTF-8 bytes; keyOf compares using the same encoding.
     */
    private static File write(File file, String content) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        }
        return file;
    }

    /** Waits until the stand-in has stored these bytes; returns their key. */
    private String waitForUpload(String content) {
        // The key is looked up again after the wait, since the condition lambda cannot hand it
        // back.
        Ui.waitFor(() -> keyOf(content) != null);
        return keyOf(content);
    }

    private String keyOf(String content) {
        // Holds backend.data's lock while iterating uploads; this only keeps out writers that take
        // the same lock.
        synchronized (backend.data) {
            for (Map.Entry<String, byte[]> upload : backend.data.uploads.entrySet()) {
                // Whole byte arrays are compared; if two uploads hold the same bytes, the key
                // returned depends on the map's iteration order.
                if (java.util.Arrays.equals(content.getBytes(StandardCharsets.UTF_8), upload.getValue())) return upload.getKey();
            }
        }
        return null;
    }

    /** The album's plus cell opens the app's picker; these of its cells marked and confirmed: the request and the answer. */
    private Intent[] pickForAlbum(RecyclerView photos, int cells, int... marked) {
        // The plus cell is the last cell of the album grid.
        cell(photos, photos.getAdapter().getItemCount() - 1, R.id.iv_item_nine_photo_photo).performClick();
        Intent request = shadowOf(profile).getNextStartedActivityForResult().intent;
        MineBGAPhotoPickerActivity picker = Robolectric.buildActivity(MineBGAPhotoPickerActivity.class, request).setup().get();
        RecyclerView grid = withItems(picker, R.id.rv_photo_picker_content, cells);
        for (int at : marked) cell(grid, at, R.id.iv_item_photo_picker_flag).performClick();
        // Confirms with the picker's submit button, skipping the preview that the main test goes
        // through.
        picker.findViewById(R.id.tv_photo_picker_submit).performClick();
        // Index 0 is the request to answer, and index 1 is the picker's result intent.
        return new Intent[]{request, shadowOf(picker).getResultIntent()};
    }

    /** The list, once it has this many items. */
    private static RecyclerView withItems(Activity activity, int id, int items) {
        RecyclerView view = activity.findViewById(id);
        // Waits for exactly this count; any other count keeps it waiting.
        Ui.waitFor(() -> view.getAdapter().getItemCount() == items);
        return view;
    }

    /** A view of the list's cell, the list laid out anew on a phone-sized screen. */
    private static View cell(RecyclerView list, int position, int id) {
        // Measured and laid out at 1080 by 1920 so holders get bound; a position outside that area
        // has none and this fails with NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** A user's tap: the debounced click listeners take one tap per main-looper turn. */
    private static void click(View view) {
        // Idling before and after lets a pending debounce clear and the tap's posted work run.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void clickText(ViewGroup group, String text) {
        // Depth-first: a matching TextView directly in a group is clicked and ends that group's
        // loop, while a match inside a nested group is clicked by the recursive call.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && text.contentEquals(((TextView) child).getText())) {
                child.performClick();
                return;
            }
            if (child instanceof ViewGroup) clickText((ViewGroup) child, text);
        }
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        // getDeclaredField sees only fields declared by type itself, not inherited ones;
        // NoSuchFieldException reaches the caller.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private static Object get(Field field, Object target) {
        try {
            return field.get(target);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
