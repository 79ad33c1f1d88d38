// Stand-in for BGAPhotoPicker (cn.bingoogolapple.photopicker), because no registry serves a version
// that matches the app's calls (only 1.1.9 is served). Written from the app's calls.
package cn.bingoogolapple.photopicker.util;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;

import cn.bingoogolapple.photopicker.R;
import cn.bingoogolapple.photopicker.model.BGAPhotoFolderModel;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads the device's pictures (MediaStore, newest first) in the background and groups them: first
 * one folder with every picture, then one folder per directory.
 */
public class BGALoadPhotoTask extends BGAAsyncTask<Void, ArrayList<BGAPhotoFolderModel>> {
    private final Context mContext;
    private final boolean mTakePhotoEnabled;

    public BGALoadPhotoTask(Callback<ArrayList<BGAPhotoFolderModel>> callback, Context context, boolean takePhotoEnabled) {
        super(callback);
        mContext = context.getApplicationContext();
        mTakePhotoEnabled = takePhotoEnabled;
    }

    public BGALoadPhotoTask perform() {
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        return this;
    }

    @Override
    protected ArrayList<BGAPhotoFolderModel> doInBackground(Void... voids) {
        BGAPhotoFolderModel all = new BGAPhotoFolderModel(mContext.getString(R.string.bga_pp_all_image), mTakePhotoEnabled);
        Map<String, BGAPhotoFolderModel> folders = new LinkedHashMap<>();
        Cursor cursor = mContext.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA},
                MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?",
                new String[]{"image/jpeg", "image/png"},
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(0);
                    File file = new File(path);
                    if (!file.exists() || file.length() == 0) {
                        continue;
                    }
                    all.addPhoto(path);
                    String folderName = file.getParentFile() == null ? "" : file.getParentFile().getName();
                    BGAPhotoFolderModel folder = folders.get(folderName);
                    if (folder == null) {
                        folder = new BGAPhotoFolderModel(folderName, false);
                        folders.put(folderName, folder);
                    }
                    folder.addPhoto(path);
                }
            } finally {
                cursor.close();
            }
        }
        ArrayList<BGAPhotoFolderModel> result = new ArrayList<>();
        result.add(all);
        result.addAll(folders.values());
        return result;
    }
}
