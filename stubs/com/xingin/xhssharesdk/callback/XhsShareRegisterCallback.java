// Stand-in for the Xiaohongshu share SDK (not served by Maven Central): the registration result.
package com.xingin.xhssharesdk.callback;

public interface XhsShareRegisterCallback {
    void onSuccess();

    void onError(int errorCode, String errorMessage, Exception exception);
}
