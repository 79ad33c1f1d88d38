/*
 * Lazily creates one shared Qiniu UploadManager for HTTPS uploads in zone0, splitting files over 1
 * MB into 512 KB chunks, with 10-second connect and 60-second response timeouts.
 */
package com.norreto.employee.netservice.utils;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

public class QiNiuUpLoadUtil {
    /**
     * volatile so a thread that reads a non-null value also sees the fully built instance, as the
     * double-checked lock needs.
     */
    private static volatile QiNiuUpLoadUtil qiNiuUpLoadUtil;

    public UploadManager getUploadManager() {
        return uploadManager;
    }

    private UploadManager uploadManager;

    private QiNiuUpLoadUtil() {
        initQiNiuConfiguRation();
    }

    public static QiNiuUpLoadUtil getInstance() {
        if (qiNiuUpLoadUtil == null) {
            synchronized (QiNiuUpLoadUtil.class) {
                // The second check inside the lock stops two threads that both passed the first
                // check from creating two managers.
                if (qiNiuUpLoadUtil == null) {
                    qiNiuUpLoadUtil = new QiNiuUpLoadUtil();
                }
                return qiNiuUpLoadUtil;
            }

        }
        return qiNiuUpLoadUtil;
    }

    /*
     * 初始化7牛相关设置
     * */
    private void initQiNiuConfiguRation() {
        Configuration config = new Configuration.Builder().chunkSize(512 * 1024)        // 分片上传时，每片的大小
                .putThreshhold(1024 * 1024)   // 启用分片上传阀值
                .connectTimeout(10)           // 链接超时，单位秒
                .useHttps(true)               // 是否使用https上传域名
                .responseTimeout(60)          // 服务器响应超时，单位秒
                .zone(FixedZone.zone0)        // 设置区域，指定不同区域的上传域名、备用域名、备用IP。
                .build();
        uploadManager = new UploadManager(config);
    }
}
