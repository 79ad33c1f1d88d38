// Stand-in for BGAPhotoPicker (cn.bingoogolapple.photopicker), because no registry serves a version
// that matches the app's calls (only 1.1.9 is served). Written from the app's calls.
package cn.bingoogolapple.photopicker.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.photopicker.R;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.model.BGAPhotoFolderModel;
import cn.bingoogolapple.photopicker.util.BGAPhotoPickerUtil;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

/**
 * The picker's grid: the take-photo cell first when the folder offers it, then the folder's
 * pictures, each with a selection mark. Taps on a cell's views go to the activity's
 * onItemChildClick with the adapter position.
 */
public class BGAPhotoPickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_CAMERA = 0;
    private static final int TYPE_PHOTO = 1;

    private final BGAPhotoPickerActivity mActivity;
    private BGAPhotoFolderModel mFolder;
    private ArrayList<String> mSelectedPhotos = new ArrayList<>();

    public BGAPhotoPickerAdapter(BGAPhotoPickerActivity activity) {
        mActivity = activity;
    }

    public void setPhotoFolderModel(BGAPhotoFolderModel folder) {
        mFolder = folder;
        notifyDataSetChanged();
    }

    public ArrayList<String> getSelectedPhotos() {
        return mSelectedPhotos;
    }

    public void setSelectedPhotos(ArrayList<String> selectedPhotos) {
        mSelectedPhotos = selectedPhotos == null ? new ArrayList<String>() : selectedPhotos;
        notifyDataSetChanged();
    }

    /** The picture at an adapter position; null for the take-photo cell. */
    public String getItem(int position) {
        if (mFolder.isTakePhotoEnabled()) {
            return position == 0 ? null : mFolder.getPhotos().get(position - 1);
        }
        return mFolder.getPhotos().get(position);
    }

    @Override
    public int getItemCount() {
        return mFolder == null ? 0 : mFolder.getPhotos().size() + (mFolder.isTakePhotoEnabled() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position) == null ? TYPE_CAMERA : TYPE_PHOTO;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                viewType == TYPE_CAMERA ? R.layout.bga_pp_item_photo_camera : R.layout.bga_pp_item_photo_picker, parent, false);
        final RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(itemView) {
        };
        View.OnClickListener childClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    // Child clicks go straight to the activity here, while the library's adapter
                    // passes them to a click listener that the activity registers.
                    mActivity.onItemChildClick(parent, v, position);
                }
            }
        };
        if (viewType == TYPE_CAMERA) {
            itemView.findViewById(R.id.iv_item_photo_camera_camera).setOnClickListener(childClick);
        } else {
            itemView.findViewById(R.id.iv_item_photo_picker_photo).setOnClickListener(childClick);
            itemView.findViewById(R.id.iv_item_photo_picker_flag).setOnClickListener(childClick);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        String path = getItem(position);
        if (path != null) {
            SimpleDraweeView photo = holder.itemView.findViewById(R.id.iv_item_photo_picker_photo);
            photo.setImageURI(BGAPhotoPickerUtil.toUri(path));
            ((CheckBox) holder.itemView.findViewById(R.id.iv_item_photo_picker_flag)).setChecked(mSelectedPhotos.contains(path));
        }
    }
}
