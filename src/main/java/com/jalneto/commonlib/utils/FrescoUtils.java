package com.jalneto.commonlib.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;

/**
 * Loads pictures into Fresco's SimpleDraweeView.
 */
public class FrescoUtils {

    /**
     * Loads baseUrl + path; failImg shows while loading, when path is empty and when loading fails.
     * isCircle draws the picture as a circle.
     */
    public static void loadImageSetFailImg(String baseUrl, String path, SimpleDraweeView view, int failImg, boolean isCircle) {
        GenericDraweeHierarchy hierarchy = view.getHierarchy();
        hierarchy.setPlaceholderImage(failImg);
        hierarchy.setFailureImage(failImg);
        hierarchy.setRoundingParams(isCircle ? RoundingParams.asCircle() : null);
        view.setImageURI(TextUtils.isEmpty(path) ? null : Uri.parse(baseUrl + path));
    }

    public static void loadLocalImage(int resId, SimpleDraweeView view) {
        view.setActualImageResource(resId);
    }

    /**
     * A picture on the device, given as a file path or a Uri string, decoded at width x height
     * when both are above 0.
     */
    public static void loadLocalPhoto(String path, SimpleDraweeView view, int width, int height) {
        Uri uri = path.startsWith("/") ? Uri.fromFile(new File(path)) : Uri.parse(path);
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(uri);
        if (width > 0 && height > 0) {
            builder.setResizeOptions(new ResizeOptions(width, height));
        }
        view.setController(Fresco.newDraweeControllerBuilder()
                .setImageRequest(builder.build())
                .setOldController(view.getController())
                .build());
    }

    public static void loadImageUrl(String url, SimpleDraweeView view) {
        view.setImageURI(url);
    }
}
