// Stand-in for BGAPhotoPicker (cn.bingoogolapple.photopicker), because no registry serves a version
// that matches the app's calls (only 1.1.9 is served). Written from the app's calls.
package cn.bingoogolapple.photopicker.util;

import android.app.Application;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Toasts, and content Uris for the picker's files, for callers that hold no Context.
 */
public class BGAPhotoPickerUtil {

    private BGAPhotoPickerUtil() {
    }

    public static void show(int resId) {
        Toast.makeText(app(), resId, Toast.LENGTH_SHORT).show();
    }

    /** A web address as it is, a file path as a file: Uri. */
    public static Uri toUri(String path) {
        return path.startsWith("http://") || path.startsWith("https://") || path.startsWith("file:")
                ? Uri.parse(path) : Uri.fromFile(new File(path));
    }

    /** The running application, read from the framework. */
    static Application app() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A Uri other apps (camera, crop) may use for a file, through the picker's FileProvider. */
    static Uri uriForFile(File file) {
        Application app = app();
        return FileProvider.getUriForFile(app, app.getPackageName() + ".bga_photo_picker.file_provider", file);
    }
}
