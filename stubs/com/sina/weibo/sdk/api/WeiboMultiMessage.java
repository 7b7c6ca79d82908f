// Stand-in for the Weibo SDK (ARM-only native code in the served AAR): the content of one share.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public ImageObject imageObject;
    public VideoSourceObject videoSourceObject;
}
