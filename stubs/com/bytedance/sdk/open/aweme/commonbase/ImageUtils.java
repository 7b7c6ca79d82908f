// Stand-in for the Douyin open SDK (not served by any registry): loads an image from its URL on a
// worker thread and shows it in the view; a failed load leaves the view as it was.
package com.bytedance.sdk.open.aweme.commonbase;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bytedance.sdk.open.aweme.core.image.LoadImageOptions;
import com.bytedance.sdk.open.aweme.utils.ThreadUtils;

import java.io.InputStream;
import java.net.URL;

public final class ImageUtils {
    private ImageUtils() {
    }

    public static void loadImage(Context context, LoadImageOptions options) {
        if (options.url == null || options.url.isEmpty() || options.imageView == null) {
            return;
        }
        ThreadUtils.summit(() -> {
            try (InputStream in = new URL(options.url).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null) {
                    ThreadUtils.postInMain(() -> options.imageView.setImageBitmap(bitmap));
                }
            } catch (Exception ignored) {
            }
        });
    }
}
