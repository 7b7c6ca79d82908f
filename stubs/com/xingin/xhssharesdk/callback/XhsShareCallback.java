// Stand-in for the Xiaohongshu share SDK (not served by Maven Central): a note share's result.
package com.xingin.xhssharesdk.callback;

public interface XhsShareCallback {
    void onSuccess(String sessionId);

    @Deprecated
    void onError(String sessionId, int errorCode, String errorMessage, Throwable error);

    void onError2(String sessionId, int newErrorCode, int oldErrorCode, String errorMessage, Throwable error);
}
