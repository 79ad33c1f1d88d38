package com.jalneto.commonlib.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Photo helpers: the EXIF rotation of a picture, and a copy of it turned upright.
 */
public class CropUtil {

    /**
     * Uri of the photo at path as it should be seen: the file itself when its EXIF says it is
     * upright (or it cannot be read), else a JPEG copy in the cache folder turned by the EXIF angle.
     */
    public static Uri getBitmapDegress(String path, Activity activity) {
        File file = new File(path);
        int degree = GetExifRotation(activity, Uri.fromFile(file));
        if (degree == 0) {
            return Uri.fromFile(file);
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return Uri.fromFile(file);
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        File out = new File(activity.getCacheDir(), "rotated_" + file.getName() + ".jpg");
        try {
            FileOutputStream fos = new FileOutputStream(out);
            rotated.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            return Uri.fromFile(file);
        }
        return Uri.fromFile(out);
    }

    /**
     * Clockwise rotation in degrees (0, 90, 180 or 270) that the picture at a file Uri asks for.
     */
    public static int GetExifRotation(Context context, Uri uri) {
        try {
            ExifInterface exif = new ExifInterface(uri.getPath());
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
