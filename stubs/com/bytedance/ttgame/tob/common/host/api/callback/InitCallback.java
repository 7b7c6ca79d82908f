// Stand-in for the partner SDK's public API (not served by any registry): result of GBCommonSDK.init.
package com.bytedance.ttgame.tob.common.host.api.callback;

public interface InitCallback {
    void onSuccess();

    void onFailed(int errorCode, String errorMsg);
}
