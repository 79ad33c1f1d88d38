// Stand-in for BGAPhotoPicker (cn.bingoogolapple.photopicker), because no registry serves a version
// that matches the app's calls (only 1.1.9 is served). Written from the app's calls.
package cn.bingoogolapple.photopicker.util;

import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Builds the camera and crop intents: each gets a new file in the camera directory to write to,
 * whose path is kept (and saved with the instance state) until it is read or deleted.
 */
public class BGAPhotoHelper {
    private static final String STATE_CAMERA_FILE_PATH = "STATE_CAMERA_FILE_PATH";
    private static final String STATE_CROP_FILE_PATH = "STATE_CROP_FILE_PATH";

    private final File mCameraFileDir;
    private String mCameraFilePath;
    private String mCropFilePath;

    public BGAPhotoHelper(File cameraFileDir) {
        mCameraFileDir = cameraFileDir;
    }

    public static void onSaveInstanceState(BGAPhotoHelper photoHelper, Bundle savedInstanceState) {
        if (photoHelper != null && savedInstanceState != null) {
            savedInstanceState.putString(STATE_CAMERA_FILE_PATH, photoHelper.mCameraFilePath);
            savedInstanceState.putString(STATE_CROP_FILE_PATH, photoHelper.mCropFilePath);
        }
    }

    public static void onRestoreInstanceState(BGAPhotoHelper photoHelper, Bundle savedInstanceState) {
        if (photoHelper != null && savedInstanceState != null) {
            photoHelper.mCameraFilePath = savedInstanceState.getString(STATE_CAMERA_FILE_PATH);
            photoHelper.mCropFilePath = savedInstanceState.getString(STATE_CROP_FILE_PATH);
        }
    }

    /** The camera writes the picture to a new file, whose path getCameraFilePath then returns. */
    public Intent getTakePhotoIntent() throws IOException {
        File file = createFile("IMG_");
        mCameraFilePath = file.getAbsolutePath();
        Uri output = BGAPhotoPickerUtil.uriForFile(file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.setClipData(ClipData.newRawUri(MediaStore.EXTRA_OUTPUT, output));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }

    /** Asks a crop screen for a width x height crop of the picture, written to a new file. */
    public Intent getCropIntent(String inputFilePath, int width, int height) throws IOException {
        File file = createFile("CROP_");
        mCropFilePath = file.getAbsolutePath();
        Uri output = BGAPhotoPickerUtil.uriForFile(file);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(BGAPhotoPickerUtil.uriForFile(new File(inputFilePath)), "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", width);
        intent.putExtra("outputY", height);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.setClipData(ClipData.newRawUri(MediaStore.EXTRA_OUTPUT, output));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }

    public String getCameraFilePath() {
        return mCameraFilePath;
    }

    /** The file the crop screen writes to, as a path. */
    public String getCropFileUri() {
        return mCropFilePath;
    }

    public void deleteCameraFile() {
        deleteFile(mCameraFilePath);
        mCameraFilePath = null;
    }

    public void deleteCropFile() {
        deleteFile(mCropFilePath);
        mCropFilePath = null;
    }

    private File createFile(String prefix) throws IOException {
        if (!mCameraFileDir.exists() && !mCameraFileDir.mkdirs()) {
            throw new IOException("cannot create " + mCameraFileDir);
        }
        String name = prefix + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.getDefault()).format(new Date()) + ".jpg";
        File file = new File(mCameraFileDir, name);
        if (!file.exists() && !file.createNewFile()) {
            throw new IOException("cannot create " + file);
        }
        return file;
    }

    private static void deleteFile(String path) {
        if (path != null) {
            new File(path).delete();
        }
    }
}
