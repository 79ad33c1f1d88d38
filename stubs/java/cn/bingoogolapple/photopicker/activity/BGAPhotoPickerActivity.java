// Stand-in for BGAPhotoPicker (cn.bingoogolapple.photopicker), because no registry serves a version
// that matches the app's calls (only 1.1.9 is served). Written from the app's calls.
package cn.bingoogolapple.photopicker.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.photopicker.R;
import cn.bingoogolapple.photopicker.adapter.BGAPhotoPickerAdapter;
import cn.bingoogolapple.photopicker.model.BGAPhotoFolderModel;
import cn.bingoogolapple.photopicker.util.BGAAsyncTask;
import cn.bingoogolapple.photopicker.util.BGALoadPhotoTask;
import cn.bingoogolapple.photopicker.util.BGAPhotoHelper;
import cn.bingoogolapple.photopicker.util.BGAPhotoPickerUtil;

import com.facebook.drawee.backends.pipeline.Fresco;

import java.io.File;
import java.util.ArrayList;

/**
 * Picks up to mMaxChooseCount of the device's pictures, or takes one with the camera when a camera
 * directory is given. The result (RESULT_OK) carries the chosen paths, read with getSelectedPhotos.
 */
public class BGAPhotoPickerActivity extends AppCompatActivity {
    protected final String TAG = getClass().getSimpleName();

    private static final String EXTRA_CAMERA_FILE_DIR = "EXTRA_CAMERA_FILE_DIR";
    private static final String EXTRA_SELECTED_PHOTOS = "EXTRA_SELECTED_PHOTOS";
    private static final String EXTRA_MAX_CHOOSE_COUNT = "EXTRA_MAX_CHOOSE_COUNT";
    private static final String EXTRA_PAUSE_ON_SCROLL = "EXTRA_PAUSE_ON_SCROLL";

    private static final int RC_TAKE_PHOTO = 1;
    private static final int RC_PREVIEW = 2;

    private BGAPhotoFolderModel mCurrentPhotoFolderModel;
    private BGAPhotoPickerAdapter mPicAdapter;
    private int mMaxChooseCount = 1;
    private BGAPhotoHelper mPhotoHelper;
    private TextView mSubmitTv;
    private TextView mTitleTv;

    public static class IntentBuilder {
        private final Intent mIntent;

        public IntentBuilder(Context context) {
            mIntent = new Intent(context, BGAPhotoPickerActivity.class);
        }

        /** Where camera pictures go; without it the picker offers no camera. */
        public IntentBuilder cameraFileDir(File cameraFileDir) {
            mIntent.putExtra(EXTRA_CAMERA_FILE_DIR, cameraFileDir);
            return this;
        }

        public IntentBuilder maxChooseCount(int maxChooseCount) {
            mIntent.putExtra(EXTRA_MAX_CHOOSE_COUNT, maxChooseCount);
            return this;
        }

        public IntentBuilder selectedPhotos(ArrayList<String> selectedPhotos) {
            mIntent.putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, selectedPhotos);
            return this;
        }

        /** Whether pictures stop loading while the grid scrolls. */
        public IntentBuilder pauseOnScroll(boolean pauseOnScroll) {
            mIntent.putExtra(EXTRA_PAUSE_ON_SCROLL, pauseOnScroll);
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
        setContentView(R.layout.bga_pp_activity_photo_picker);
        Toolbar toolbar = findViewById(R.id.tb_photo_picker);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitleTv = findViewById(R.id.tv_photo_picker_title);
        mSubmitTv = findViewById(R.id.tv_photo_picker_submit);
        mSubmitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnSelectedPhotos(mPicAdapter.getSelectedPhotos());
            }
        });

        File cameraFileDir = (File) getIntent().getSerializableExtra(EXTRA_CAMERA_FILE_DIR);
        if (cameraFileDir != null) {
            mPhotoHelper = new BGAPhotoHelper(cameraFileDir);
        }
        mMaxChooseCount = Math.max(1, getIntent().getIntExtra(EXTRA_MAX_CHOOSE_COUNT, 1));
        mPicAdapter = new BGAPhotoPickerAdapter(this);
        mPicAdapter.setSelectedPhotos(getSelectedPhotos(getIntent()));
        RecyclerView content = findViewById(R.id.rv_photo_picker_content);
        content.setLayoutManager(new GridLayoutManager(this, 3));
        content.setAdapter(mPicAdapter);
        if (getIntent().getBooleanExtra(EXTRA_PAUSE_ON_SCROLL, false)) {
            content.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        Fresco.getImagePipeline().resume();
                    } else {
                        Fresco.getImagePipeline().pause();
                    }
                }
            });
        }
        renderSubmit();

        new BGALoadPhotoTask(new BGAAsyncTask.Callback<ArrayList<BGAPhotoFolderModel>>() {
            @Override
            public void onPostExecute(ArrayList<BGAPhotoFolderModel> folders) {
                // Only the first folder is ever shown, and the title has no click handler, so this
                // stub cannot switch folders; the library's picker lets the user choose another
                // folder from its title.
                mCurrentPhotoFolderModel = folders.get(0);
                mTitleTv.setText(mCurrentPhotoFolderModel.name);
                mPicAdapter.setPhotoFolderModel(mCurrentPhotoFolderModel);
            }

            @Override
            public void onTaskCancelled() {
            }
        }, this, mPhotoHelper != null).perform();
    }

    /**
     * A tap on a cell's view: the camera cell takes a picture; a picture (with a single choice) is
     * returned at once; otherwise the picture's mark is toggled, up to mMaxChooseCount.
     */
    public void onItemChildClick(ViewGroup parent, View childView, int position) {
        if (childView.getId() == R.id.iv_item_photo_camera_camera) {
            try {
                startActivityForResult(mPhotoHelper.getTakePhotoIntent(), RC_TAKE_PHOTO);
            } catch (Exception e) {
                BGAPhotoPickerUtil.show(R.string.bga_pp_not_support_take_photo);
            }
            return;
        }
        // With more than one choice allowed, any tap other than the camera cell toggles the mark,
        // and no preview is started, so the RC_PREVIEW branch below is never reached; the
        // library's picker opens its preview screen when the picture itself is tapped.
        String photo = mPicAdapter.getItem(position);
        ArrayList<String> selected = mPicAdapter.getSelectedPhotos();
        if (mMaxChooseCount == 1) {
            if (childView.getId() == R.id.iv_item_photo_picker_photo) {
                ArrayList<String> single = new ArrayList<>();
                single.add(photo);
                returnSelectedPhotos(single);
                return;
            }
            boolean wasSelected = selected.contains(photo);
            selected.clear();
            if (!wasSelected) {
                selected.add(photo);
            }
        } else if (selected.contains(photo)) {
            selected.remove(photo);
        } else if (selected.size() < mMaxChooseCount) {
            selected.add(photo);
        } else {
            Toast.makeText(this, getString(R.string.bga_pp_toast_photo_picker_max, mMaxChooseCount), Toast.LENGTH_SHORT).show();
        }
        mPicAdapter.notifyDataSetChanged();
        renderSubmit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_TAKE_PHOTO) {
            if (resultCode == RESULT_OK) {
                ArrayList<String> photos = new ArrayList<>();
                photos.add(mPhotoHelper.getCameraFilePath());
                returnSelectedPhotos(photos);
            } else {
                mPhotoHelper.deleteCameraFile();
            }
        } else if (requestCode == RC_PREVIEW && data != null) {
            // The preview hands back the choice it ended with: confirmed, or to go on picking.
            if (resultCode == RESULT_OK) {
                returnSelectedPhotos(getSelectedPhotos(data));
            } else {
                mPicAdapter.setSelectedPhotos(getSelectedPhotos(data));
                renderSubmit();
            }
        }
    }

    private void renderSubmit() {
        int count = mPicAdapter.getSelectedPhotos().size();
        mSubmitTv.setEnabled(count > 0);
        mSubmitTv.setText(count == 0 ? getString(R.string.bga_pp_confirm)
                : getString(R.string.bga_pp_confirm) + "(" + count + "/" + mMaxChooseCount + ")");
    }

    private void returnSelectedPhotos(ArrayList<String> selectedPhotos) {
        Intent intent = new Intent();
        intent.putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, selectedPhotos);
        setResult(RESULT_OK, intent);
        finish();
    }
}
