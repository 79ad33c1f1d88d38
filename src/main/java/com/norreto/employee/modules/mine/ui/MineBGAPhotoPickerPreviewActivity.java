/*
 * A photo preview screen built on the library's preview activity, which reads the intent extras
 * and writes them into the parent's private fields through reflection, then fills the parent's
 * view pager with the given pictures. When a folder name is passed, onStart starts a background
 * photo load. onPostExecute swaps the pager to the photos of the folder with that name and keeps
 * the page the user is on, and onStop cancels any load still running. The nested builder adds the
 * folder extra and points the intent at this subclass.
 */
package com.norreto.employee.modules.mine.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.adapter.BGAPhotoPageAdapter;
import cn.bingoogolapple.photopicker.model.BGAPhotoFolderModel;
import cn.bingoogolapple.photopicker.util.BGAAsyncTask;
import cn.bingoogolapple.photopicker.util.BGALoadPhotoTask;
import cn.bingoogolapple.photopicker.widget.BGAHackyViewPager;

import com.norreto.employee.R;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * 预览图片的Activity。可以左右切换查看图片。在原有的逻辑上补充了从相册点击图片更多会进入预览图片，然后通过原有逻辑在异步加载从相册进入的文件夹。
 */
public class MineBGAPhotoPickerPreviewActivity extends BGAPhotoPickerPreviewActivity implements BGAAsyncTask.Callback<ArrayList<BGAPhotoFolderModel>> {

    /**
     * These keys are read back from the intent made by super.build(), so they must stay equal to
     * the keys the library builder writes.
     */
    private static final String EXTRA_PREVIEW_FOLDER = "EXTRA_PREVIEW_FOLDER";
    private static final String EXTRA_MAX_CHOOSE_COUNT = "EXTRA_MAX_CHOOSE_COUNT";
    private static final String EXTRA_SELECTED_PHOTOS = "EXTRA_SELECTED_PHOTOS";
    private static final String EXTRA_PREVIEW_PHOTOS = "EXTRA_PREVIEW_PHOTOS";
    private static final String EXTRA_CURRENT_POSITION = "EXTRA_CURRENT_POSITION";

    private static final String EXTRA_IS_FROM_TAKE_PHOTO = "EXTRA_IS_FROM_TAKE_PHOTO";
    /**
     * Stays null unless the folder extra is present, and while it is null onStart starts no folder
     * load.
     */
    private String mPreviewFolder = null;
    private BGALoadPhotoTask mLoadPhotoTask = null;
    /**
     * Starts as the position from the intent and is later replaced by the page on screen.
     */
    private int currentPosition = 0;

    @Override
    public void onPostExecute(ArrayList<BGAPhotoFolderModel> photoFolderModels) {
        mLoadPhotoTask = null;
        BGAHackyViewPager mContentHvp = (BGAHackyViewPager) reflectGet("mContentHvp");
        // A null adapter means no pictures are shown yet, so the intent position is kept. For
        // example, if the intent gives 3 and the user swipes to 5 before the load ends, the folder
        // opens at 5.
        if (mContentHvp.getAdapter() != null) {
            currentPosition = mContentHvp.getCurrentItem();
        }
        for (BGAPhotoFolderModel photoModel : photoFolderModels) {
            // The pager switches to the folder whose name matches the extra. It opens at the
            // position from the intent, or at the one on screen once pictures are shown.
            if (photoModel.name.equals(mPreviewFolder)) {
                // Every folder with a matching name reloads the pager, so if two names match, the
                // last one wins.
                reloadPhoto(photoModel.getPhotos(), currentPosition);
            }
        }
    }

    @Override
    public void onTaskCancelled() {
        mLoadPhotoTask = null;
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // 获取图片最大可被选中的数量
        int maxChooseCount = getIntent().getIntExtra(EXTRA_MAX_CHOOSE_COUNT, 1);
        // A missing extra gives 1, and 0 or a negative value is raised to 1.
        reflectSet("mMaxChooseCount", maxChooseCount < 1 ? 1 : maxChooseCount);

        // 获取选中的图片
        ArrayList<String> selectedPhotos = getIntent().getStringArrayListExtra(EXTRA_SELECTED_PHOTOS);
        // A missing list becomes an empty one, so the parent never holds null here.
        reflectSet("mSelectedPhotos", selectedPhotos == null ? new ArrayList<String>() : selectedPhotos);

        // 获取图片列表
        ArrayList<String> previewPhotos = getIntent().getStringArrayListExtra(EXTRA_PREVIEW_PHOTOS);
        // 第一张图为空时将其移除
        if(previewPhotos != null && !previewPhotos.isEmpty() && TextUtils.isEmpty(previewPhotos.get(0))) {
            // Only the first entry is checked, so later empty entries stay in the list.
            previewPhotos.remove(0);
        }

        boolean isFromTakePhoto = getIntent().getBooleanExtra(EXTRA_IS_FROM_TAKE_PHOTO, false);
        if (isFromTakePhoto)//如果是从拍照处进入的则不需要选择
            ((RelativeLayout)reflectGet("mChooseRl")).setVisibility(View.INVISIBLE);//通过反射获取父类的私有对象
        reflectSet("mIsFromTakePhoto", isFromTakePhoto);

        // 获取当前预览图片的位置
        currentPosition = getIntent().getIntExtra(EXTRA_CURRENT_POSITION, 0);
        mPreviewFolder = getIntent().getStringExtra(EXTRA_PREVIEW_FOLDER);
        reflectSet("mTopRightBtnText", getString(R.string.bga_pp_confirm));
        // With no preview list, the pager stays empty until a folder load finishes.
        if (previewPhotos != null) {
            reloadPhoto(previewPhotos, currentPosition);
        }
        // Two seconds after setup, the parent's private method that hides the toolbar and choose
        // bar is called by name.
        mToolbar.postDelayed(new Runnable() {
            @Override
            public void run() {
                reflectInvoke("hiddenToolBarAndChooseBar");
            }
        }, 2000);
    }

    /**
     * 刷新图片
     * @param previewPhotos 图片列表
     * @param currentPosition 当前位置
     */
    private void reloadPhoto(ArrayList<String> previewPhotos, int currentPosition) {
        // A new adapter is made on each reload and stored in the parent's field, so the parent and
        // the pager share the same list.
        final BGAPhotoPageAdapter mPhotoPageAdapter = new BGAPhotoPageAdapter(this, previewPhotos);
        reflectSet("mPhotoPageAdapter", mPhotoPageAdapter);
        BGAHackyViewPager mContentHvp = (BGAHackyViewPager)reflectGet("mContentHvp");
        mContentHvp.setAdapter(mPhotoPageAdapter);
        mContentHvp.setCurrentItem(currentPosition);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if(mPreviewFolder != null) {
            // The task reports back through onPostExecute and onTaskCancelled, and the handle is
            // kept so onStop can cancel it.
            mLoadPhotoTask = new BGALoadPhotoTask(this, this, (Boolean) reflectGet("mIsFromTakePhoto")).perform();
        }
    }

    @Override
    protected void onStop() {
        // A load still running is cancelled; onStart starts it again.
        if (mLoadPhotoTask != null) {
            mLoadPhotoTask.cancel(true);
            mLoadPhotoTask = null;
        }
        super.onStop();
    }

    private void reflectInvoke(String methodName) {
        try {
            // Only the direct superclass is searched, and any failure is printed and otherwise
            // ignored.
            Method method = getClass().getSuperclass().getDeclaredMethod(methodName);
            method.invoke(this);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    private void reflectSet(String propertyName, Object propertyValue) {
        try {
            Field field = getClass().getSuperclass().getDeclaredField(propertyName);
            if (field == null) return;
            // The parent's fields are private, so access must be opened before writing. On failure
            // nothing is written.
            field.setAccessible(true);
            field.set(this, propertyValue);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    private Object reflectGet(String propertyName) {
        Object result = null;
        try {
            Field field = getClass().getSuperclass().getDeclaredField(propertyName);
            if (field == null) return null;
            field.setAccessible(true);
            // On any failure the method returns null, and callers cast the result directly.
            result = field.get(this);
            return result;
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Builds the same intent as the library builder, plus the folder name, aimed at this subclass.
     */
    public static class MineIntentBuilder extends BGAPhotoPickerPreviewActivity.IntentBuilder {
        private String folder = null;

        private Context context;

        public MineIntentBuilder(Context context) {
            super(context);
            // The context is kept because setClass in build needs it.
            this.context = context;
        }

        public MineIntentBuilder setFolder(String folder) {
            this.folder = folder;
            return this;
        }

        @Override
        public Intent build() {
            // 获取图片选择预览界面的Intent
            Intent intent = super.build();
            // Without setFolder the extra holds null, so the activity does no folder load.
            intent.putExtra(EXTRA_PREVIEW_FOLDER, folder);
            // This replaces the target class set by super.build() with this subclass.
            intent.setClass(context, MineBGAPhotoPickerPreviewActivity.class);
            return intent;
        }
    }
}
