// Stand-in for the Xiaohongshu share SDK (not served by Maven Central): a note of images or a video.
package com.xingin.xhssharesdk.model.sharedata;

public class XhsNote {
    public XhsImageInfo imageInfo;
    public XhsVideoInfo videoInfo;

    public void setImageInfo(XhsImageInfo imageInfo) {
        this.imageInfo = imageInfo;
    }

    public void setVideoInfo(XhsVideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }
}
