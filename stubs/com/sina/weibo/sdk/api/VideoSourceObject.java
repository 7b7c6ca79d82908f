// Stand-in for the Weibo SDK (ARM-only native code in the served AAR): a shared local video.
package com.sina.weibo.sdk.api;

import android.net.Uri;

public class VideoSourceObject {
    public Uri videoPath;
}
