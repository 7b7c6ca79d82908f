// Stand-in for the Douyin open SDK (not served by any registry): which image goes into which view.
package com.bytedance.sdk.open.aweme.core.image;

import android.widget.ImageView;

public class LoadImageOptions {
    public final String url;
    public final ImageView imageView;

    public LoadImageOptions(String url, ImageView imageView) {
        this.url = url;
        this.imageView = imageView;
    }
}
