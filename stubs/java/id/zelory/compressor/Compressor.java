// Stand-in for the Compressor library, 1.x API (id.zelory.compressor), because no registry serves
// it in a version that matches the code (only 2.x and 3.x, with other APIs). Written from the
// app's calls.
package id.zelory.compressor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Re-encodes a picture file as JPEG at the configured quality, into the app's cache directory.
 */
public class Compressor {

    private final Context mContext;
    private final int mQuality;

    private Compressor(Context context, int quality) {
        mContext = context;
        mQuality = quality;
    }

    /**
     * Returns the compressed copy, named after the source in cache/compressor; the source file
     * itself if it cannot be decoded or written.
     */
    public File compressToFile(File file) {
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (bitmap == null) {
            return file;
        }
        File dir = new File(mContext.getCacheDir(), "compressor");
        dir.mkdirs();
        File out = new File(dir, file.getName());
        try (FileOutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, mQuality, os);
        } catch (Exception e) {
            return file;
        } finally {
            bitmap.recycle();
        }
        return out;
    }

    public static class Builder {

        private final Context mContext;
        private int mQuality = 80;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setQuality(int quality) {
            mQuality = quality;
            return this;
        }

        public Compressor build() {
            return new Compressor(mContext, mQuality);
        }
    }
}
