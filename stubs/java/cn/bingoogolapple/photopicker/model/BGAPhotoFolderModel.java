// Stand-in for BGAPhotoPicker (cn.bingoogolapple.photopicker), because no registry serves a version
// that matches the app's calls (only 1.1.9 is served). Written from the app's calls.
package cn.bingoogolapple.photopicker.model;

import java.util.ArrayList;

/**
 * One folder of the device's pictures: its name, the picture shown for it and its picture paths.
 * The "all pictures" folder may also offer the take-photo cell.
 */
public class BGAPhotoFolderModel {
    public String name;
    public String coverPath;
    private final ArrayList<String> mPhotos = new ArrayList<>();
    private final boolean mTakePhotoEnabled;

    public BGAPhotoFolderModel(String name, boolean takePhotoEnabled) {
        this.name = name;
        mTakePhotoEnabled = takePhotoEnabled;
    }

    /** The first picture added becomes the cover. */
    public void addPhoto(String path) {
        if (coverPath == null) {
            coverPath = path;
        }
        mPhotos.add(path);
    }

    public boolean isTakePhotoEnabled() {
        return mTakePhotoEnabled;
    }

    public ArrayList<String> getPhotos() {
        return mPhotos;
    }
}
