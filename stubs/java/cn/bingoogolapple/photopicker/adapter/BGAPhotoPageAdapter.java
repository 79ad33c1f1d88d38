// Stand-in for BGAPhotoPicker (cn.bingoogolapple.photopicker), because no registry serves a version
// that matches the app's calls (only 1.1.9 is served). Written from the app's calls.
package cn.bingoogolapple.photopicker.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import cn.bingoogolapple.photopicker.util.BGAPhotoPickerUtil;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

/**
 * One page per picture, for the preview screens. A tap on a picture goes to the listener.
 */
public class BGAPhotoPageAdapter extends PagerAdapter {
    private final View.OnClickListener mOnPhotoTapListener;
    private final ArrayList<String> mPreviewPhotos;

    public BGAPhotoPageAdapter(View.OnClickListener onPhotoTapListener, ArrayList<String> previewPhotos) {
        mOnPhotoTapListener = onPhotoTapListener;
        mPreviewPhotos = previewPhotos == null ? new ArrayList<String>() : previewPhotos;
    }

    public String getItem(int position) {
        return mPreviewPhotos.isEmpty() ? null : mPreviewPhotos.get(position);
    }

    @Override
    public int getCount() {
        return mPreviewPhotos.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        SimpleDraweeView photo = new SimpleDraweeView(container.getContext());
        photo.setImageURI(BGAPhotoPickerUtil.toUri(mPreviewPhotos.get(position)));
        photo.setOnClickListener(mOnPhotoTapListener);
        container.addView(photo, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return photo;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
