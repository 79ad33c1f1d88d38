// Stand-in for BGAPhotoPicker (cn.bingoogolapple.photopicker), because no registry serves a version
// that matches the app's calls (only 1.1.9 is served). Written from the app's calls.
package cn.bingoogolapple.photopicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.photopicker.R;
import cn.bingoogolapple.photopicker.util.BGAPhotoPickerUtil;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.Collections;

/**
 * A grid of up to nine pictures, three a row. When editable, each picture has a delete mark and,
 * with the plus cell enabled, a last cell adds pictures while there is room; when sortable, a long
 * press drags a picture to another place. Every tap goes to the delegate.
 */
public class BGASortableNinePhotoLayout extends RecyclerView {

    public interface Delegate {
        void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models);

        void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models);

        void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models);

        void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models);
    }

    /**
     * The maximum is fixed at nine, and getMaxItemCount always returns it. The library reads this
     * limit from a layout attribute.
     */
    private static final int MAX_ITEM_COUNT = 9;

    private final ArrayList<String> mPhotos = new ArrayList<>();
    private final PhotoAdapter mAdapter = new PhotoAdapter();
    private Delegate mDelegate;
    private boolean mEditable = true;
    private boolean mPlusEnable = true;
    private boolean mSortable = true;

    public BGASortableNinePhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The grid always has three columns. The library takes the column count, like its other
        // settings, from its own layout attributes, which this stub never reads.
        setLayoutManager(new GridLayoutManager(context, 3));
        setNestedScrollingEnabled(false);
        setAdapter(mAdapter);
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(
                ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0) {
            @Override
            public boolean isLongPressDragEnabled() {
                return mEditable && mSortable;
            }

            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull ViewHolder viewHolder) {
                return mAdapter.isPlusItem(viewHolder.getAdapterPosition()) ? 0 : super.getMovementFlags(recyclerView, viewHolder);
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull ViewHolder source, @NonNull ViewHolder target) {
                int from = source.getAdapterPosition();
                int to = target.getAdapterPosition();
                if (mAdapter.isPlusItem(to)) {
                    return false;
                }
                Collections.swap(mPhotos, from, to);
                mAdapter.notifyItemMoved(from, to);
                if (mDelegate != null) {
                    mDelegate.onNinePhotoItemExchanged(BGASortableNinePhotoLayout.this, from, to, getData());
                }
                return true;
            }

            @Override
            public void onSwiped(@NonNull ViewHolder viewHolder, int direction) {
            }
        }).attachToRecyclerView(this);
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public void setEditable(boolean editable) {
        mEditable = editable;
        mAdapter.notifyDataSetChanged();
    }

    public void setPlusEnable(boolean plusEnable) {
        mPlusEnable = plusEnable;
        mAdapter.notifyDataSetChanged();
    }

    public void setSortable(boolean sortable) {
        mSortable = sortable;
    }

    /** Shows these pictures (a copy of the list); null shows none. */
    public void setData(ArrayList<String> photos) {
        mPhotos.clear();
        if (photos != null) {
            mPhotos.addAll(photos);
        }
        mAdapter.notifyDataSetChanged();
    }

    public ArrayList<String> getData() {
        return new ArrayList<>(mPhotos);
    }

    public void removeItem(int position) {
        mPhotos.remove(position);
        mAdapter.notifyDataSetChanged();
    }

    /** The number of pictures shown. */
    public int getItemCount() {
        return mPhotos.size();
    }

    public int getMaxItemCount() {
        return MAX_ITEM_COUNT;
    }

    private class PhotoAdapter extends Adapter<ViewHolder> {

        boolean isPlusItem(int position) {
            return position == mPhotos.size();
        }

        @Override
        public int getItemCount() {
            boolean plus = mEditable && mPlusEnable && mPhotos.size() < MAX_ITEM_COUNT;
            return mPhotos.size() + (plus ? 1 : 0);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.bga_pp_item_nine_photo, parent, false);
            final ViewHolder holder = new ViewHolder(itemView) {
            };
            itemView.findViewById(R.id.iv_item_nine_photo_photo).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition();
                    if (mDelegate == null || position == NO_POSITION) {
                        return;
                    }
                    if (isPlusItem(position)) {
                        mDelegate.onClickAddNinePhotoItem(BGASortableNinePhotoLayout.this, v, position, getData());
                    } else {
                        mDelegate.onClickNinePhotoItem(BGASortableNinePhotoLayout.this, v, position, mPhotos.get(position), getData());
                    }
                }
            });
            itemView.findViewById(R.id.iv_item_nine_photo_flag).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition();
                    if (mDelegate != null && position != NO_POSITION) {
                        mDelegate.onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout.this, v, position, mPhotos.get(position), getData());
                    }
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            SimpleDraweeView photo = holder.itemView.findViewById(R.id.iv_item_nine_photo_photo);
            View plusText = holder.itemView.findViewById(R.id.tv_item_nine_photo_plus);
            View flag = holder.itemView.findViewById(R.id.iv_item_nine_photo_flag);
            if (isPlusItem(position)) {
                photo.setImageURI((String) null);
                plusText.setVisibility(VISIBLE);
                flag.setVisibility(GONE);
            } else {
                photo.setImageURI(BGAPhotoPickerUtil.toUri(mPhotos.get(position)));
                plusText.setVisibility(GONE);
                flag.setVisibility(mEditable ? VISIBLE : GONE);
            }
        }
    }
}
