/*
 * Replaces the photo picker's tap-on-photo behavior with a custom preview screen and leaves every
 * other child click to the parent picker. The current folder, the adapter and the maximum choose
 * count are private to the parent, so they are read by reflection. They are then packed into a
 * preview Intent that is started for a result. MineIntentBuilder reuses the parent's Intent extras
 * but retargets the Intent at this class.
 */
package com.norreto.employee.modules.mine.ui;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.adapter.BGAPhotoPickerAdapter;
import cn.bingoogolapple.photopicker.model.BGAPhotoFolderModel;

import com.norreto.employee.R;

import java.lang.reflect.Field;

/**
 * 自定义 Bga ,只修改 点击照片 -> 预览 事件
 *
 */

public class MineBGAPhotoPickerActivity extends BGAPhotoPickerActivity {
    private static final int RC_PREVIEW = 2;

    @Override
    public void onItemChildClick(ViewGroup parent, View childView, int position) {
        // Only the photo image id is intercepted here, and every other child view falls through to
        // the parent handler.
        if (childView.getId() == R.id.iv_item_photo_picker_photo) {
            changeToPreview(position);
        } else {
            super.onItemChildClick(parent, childView, position);
        }
    }

    private void changeToPreview(int position) {
        BGAPhotoFolderModel mCurrentPhotoFolderModel = (BGAPhotoFolderModel) reflectGet("mCurrentPhotoFolderModel");
        BGAPhotoPickerAdapter mPicAdapter = (BGAPhotoPickerAdapter) reflectGet("mPicAdapter");
        int mMaxChooseCount = (Integer) reflectGet("mMaxChooseCount");
        // With taking photos enabled, the adapter position is one past the photo index, so it is
        // shifted down by one. For example, tapping position 3 previews index 2.
        if (mCurrentPhotoFolderModel.isTakePhotoEnabled()) {
            position--;
        }
        Intent intent = new MineBGAPhotoPickerPreviewActivity.MineIntentBuilder(this)
                .setFolder(mCurrentPhotoFolderModel.name)
                .selectedPhotos(mPicAdapter.getSelectedPhotos())
                .maxChooseCount(mMaxChooseCount)
                .currentPosition(position)
                .isFromTakePhoto(false)
                .build();
        Log.e(TAG, "changeToPreview: ----》" + mCurrentPhotoFolderModel.coverPath);
        startActivityForResult(intent, RC_PREVIEW);
    }

    public static class MineIntentBuilder extends IntentBuilder {
        private Context context;

        public MineIntentBuilder(Context context) {
            super(context);
            this.context = context;
        }


        @Override
        public Intent build() {
            Intent intent = super.build();
            intent.setClass(context, MineBGAPhotoPickerActivity.class);
            return intent;
        }
    }


    /**
     * Reads a field declared on the direct superclass of the runtime class. Returns null when the
     * field is missing or cannot be read.
     */
    private Object reflectGet(String fieldName) {
        try {
            Class mClass = this.getClass().getSuperclass();
            Field target = mClass.getDeclaredField(fieldName);
            if (target == null) return null;
            target.setAccessible(true);
            return target.get(this);
        } catch (
                NoSuchFieldException e) {
            e.printStackTrace();
        } catch (
                IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

}
