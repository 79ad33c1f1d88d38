// Stand-in for BGAPhotoPicker (cn.bingoogolapple.photopicker), because no registry serves a version
// that matches the app's calls (only 1.1.9 is served). Written from the app's calls.
package cn.bingoogolapple.photopicker.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.bingoogolapple.photopicker.R;
import cn.bingoogolapple.photopicker.adapter.BGAPhotoPageAdapter;
import cn.bingoogolapple.photopicker.widget.BGAHackyViewPager;

import java.util.ArrayList;

/**
 * Pages through pictures while picking: the bottom bar marks the picture shown (up to
 * mMaxChooseCount), the top-right button confirms the choice (RESULT_OK), back hands the choice
 * back to go on picking (RESULT_CANCELED); both carry it for getSelectedPhotos. A tap on a
 * picture shows or hides the bars.
 */
public class BGAPhotoPickerPreviewActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String EXTRA_SELECTED_PHOTOS = "EXTRA_SELECTED_PHOTOS";
    private static final String EXTRA_PREVIEW_PHOTOS = "EXTRA_PREVIEW_PHOTOS";
    private static final String EXTRA_MAX_CHOOSE_COUNT = "EXTRA_MAX_CHOOSE_COUNT";
    private static final String EXTRA_CURRENT_POSITION = "EXTRA_CURRENT_POSITION";
    private static final String EXTRA_IS_FROM_TAKE_PHOTO = "EXTRA_IS_FROM_TAKE_PHOTO";

    protected Toolbar mToolbar;
    private TextView mTitleTv;
    private TextView mSubmitTv;
    private RelativeLayout mChooseRl;
    private CheckBox mChooseCb;
    private BGAHackyViewPager mContentHvp;
    private BGAPhotoPageAdapter mPhotoPageAdapter;
    private ArrayList<String> mSelectedPhotos;
    private int mMaxChooseCount = 1;
    private boolean mIsFromTakePhoto;
    private String mTopRightBtnText;

    public static class IntentBuilder {
        private final Intent mIntent;

        public IntentBuilder(Context context) {
            mIntent = new Intent(context, BGAPhotoPickerPreviewActivity.class);
        }

        public IntentBuilder selectedPhotos(ArrayList<String> selectedPhotos) {
            mIntent.putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, selectedPhotos);
            return this;
        }

        public IntentBuilder maxChooseCount(int maxChooseCount) {
            mIntent.putExtra(EXTRA_MAX_CHOOSE_COUNT, maxChooseCount);
            return this;
        }

        public IntentBuilder currentPosition(int currentPosition) {
            mIntent.putExtra(EXTRA_CURRENT_POSITION, currentPosition);
            return this;
        }

        public IntentBuilder isFromTakePhoto(boolean isFromTakePhoto) {
            mIntent.putExtra(EXTRA_IS_FROM_TAKE_PHOTO, isFromTakePhoto);
            return this;
        }

        public Intent build() {
            return mIntent;
        }
    }

    public static ArrayList<String> getSelectedPhotos(Intent intent) {
        return intent.getStringArrayListExtra(EXTRA_SELECTED_PHOTOS);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.bga_pp_activity_photo_picker_preview);
        mToolbar = findViewById(R.id.tb_photo_picker_preview);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mTitleTv = findViewById(R.id.tv_photo_picker_preview_title);
        mSubmitTv = findViewById(R.id.tv_photo_picker_preview_submit);
        mSubmitTv.setOnClickListener(this);
        mChooseRl = findViewById(R.id.rl_photo_picker_preview_choose);
        mChooseCb = findViewById(R.id.cb_photo_picker_preview_choose);
        mChooseCb.setOnClickListener(this);
        mContentHvp = findViewById(R.id.hvp_photo_picker_preview_content);
        mContentHvp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                renderState();
            }
        });
        mContentHvp.addOnAdapterChangeListener(new ViewPager.OnAdapterChangeListener() {
            @Override
            public void onAdapterChanged(ViewPager viewPager, PagerAdapter oldAdapter, PagerAdapter newAdapter) {
                renderState();
            }
        });
        processLogic(savedInstanceState);
        renderState();
    }

    /** Reads the extras: the pictures to page through, the choice so far and its limit. */
    protected void processLogic(Bundle savedInstanceState) {
        mMaxChooseCount = Math.max(1, getIntent().getIntExtra(EXTRA_MAX_CHOOSE_COUNT, 1));
        mSelectedPhotos = getSelectedPhotos(getIntent());
        if (mSelectedPhotos == null) {
            mSelectedPhotos = new ArrayList<>();
        }
        mIsFromTakePhoto = getIntent().getBooleanExtra(EXTRA_IS_FROM_TAKE_PHOTO, false);
        mChooseRl.setVisibility(mIsFromTakePhoto ? View.INVISIBLE : View.VISIBLE);
        mTopRightBtnText = getString(R.string.bga_pp_confirm);
        mPhotoPageAdapter = new BGAPhotoPageAdapter(this, getIntent().getStringArrayListExtra(EXTRA_PREVIEW_PHOTOS));
        mContentHvp.setAdapter(mPhotoPageAdapter);
        mContentHvp.setCurrentItem(getIntent().getIntExtra(EXTRA_CURRENT_POSITION, 0));
    }

    @Override
    public void onClick(View v) {
        if (v == mSubmitTv) {
            setResult(RESULT_OK, resultIntent());
            finish();
        } else if (v == mChooseCb) {
            String photo = mPhotoPageAdapter == null ? null : mPhotoPageAdapter.getItem(mContentHvp.getCurrentItem());
            if (photo != null) {
                if (mSelectedPhotos.contains(photo)) {
                    mSelectedPhotos.remove(photo);
                } else if (mMaxChooseCount == 1) {
                    mSelectedPhotos.clear();
                    mSelectedPhotos.add(photo);
                } else if (mSelectedPhotos.size() < mMaxChooseCount) {
                    mSelectedPhotos.add(photo);
                } else {
                    Toast.makeText(this, getString(R.string.bga_pp_toast_photo_picker_max, mMaxChooseCount), Toast.LENGTH_SHORT).show();
                }
            }
            renderState();
        } else if (mToolbar.getVisibility() == View.VISIBLE) {
            hiddenToolBarAndChooseBar();
        } else {
            mToolbar.setVisibility(View.VISIBLE);
            if (!mIsFromTakePhoto) {
                mChooseRl.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED, resultIntent());
        super.onBackPressed();
    }

    private Intent resultIntent() {
        Intent intent = new Intent();
        intent.putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, mSelectedPhotos);
        intent.putExtra(EXTRA_IS_FROM_TAKE_PHOTO, mIsFromTakePhoto);
        return intent;
    }

    /**
     * Both bars vanish at once with no animation, where the library's preview slides them out of
     * view.
     */
    private void hiddenToolBarAndChooseBar() {
        mToolbar.setVisibility(View.GONE);
        mChooseRl.setVisibility(View.GONE);
    }

    /** Title "n/total", the mark of the picture shown and the count on the confirm button. */
    private void renderState() {
        if (mPhotoPageAdapter == null || mSelectedPhotos == null) {
            return;
        }
        int current = mContentHvp.getCurrentItem();
        int count = mPhotoPageAdapter.getCount();
        mTitleTv.setText(count == 0 ? "" : (current + 1) + "/" + count);
        mChooseCb.setChecked(count > 0 && mSelectedPhotos.contains(mPhotoPageAdapter.getItem(current)));
        mSubmitTv.setEnabled(mIsFromTakePhoto || !mSelectedPhotos.isEmpty());
        mSubmitTv.setText(mSelectedPhotos.isEmpty() ? mTopRightBtnText
                : mTopRightBtnText + "(" + mSelectedPhotos.size() + "/" + mMaxChooseCount + ")");
    }
}
