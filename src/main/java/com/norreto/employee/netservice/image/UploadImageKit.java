/*
 * Holds one shared uploader and image compressor, built once when the class is first used. The
 * constructor configures chunked uploads and a Compressor at quality 75 using the context from
 * CommonKit, so CommonKit must already have a context when getInstance is first reached.
 * compressorImage turns a file path into a compressed copy, returning null for an empty path, a
 * missing file or a directory.
 */
package com.norreto.employee.netservice.image;

import android.text.TextUtils;

import com.jyq.android.common.CommonKit;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import id.zelory.compressor.Compressor;

import java.io.File;

public class UploadImageKit {

    private static final UploadImageKit ourInstance = new UploadImageKit();

    private UploadManager manager;
    private UploadOptions options;
    private Compressor compressor;

    public static UploadImageKit getInstance() {
        return ourInstance;
    }

    private UploadImageKit() {
        // E.g. a 1 MB file exceeds the 512 KB threshold and goes up as four 256 KB chunks, while a
        // 300 KB file is sent in one piece.
        Configuration config = new Configuration.Builder()
                .chunkSize(256 * 1024)        // 分片上传时，每片的大小
                .putThreshhold(512 * 1024)  // 启用分片上传阀值
                .connectTimeout(10)           // 链接超时（秒）
                .responseTimeout(60)         // 服务器响应超时（秒）
                .retryMax(3)                 // 重试次数
                .build();
        manager = new UploadManager(config);
        compressor = new Compressor.Builder(CommonKit.getInstance().getContext())
                .setQuality(75)
                .build();
    }

    private File compressorImage(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        File file = new File(path);
        if (file.exists() && !file.isDirectory())
            return compressor.compressToFile(file);
        return null;
    }

}
