// Stand-in for the Weibo SDK (ARM-only native code in the served AAR): the registration result.
package com.sina.weibo.sdk.openapi;

public interface SdkListener {
    void onInitSuccess();

    void onInitFailure(Exception e);
}
