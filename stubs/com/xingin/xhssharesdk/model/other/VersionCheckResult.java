// Stand-in for the Xiaohongshu share SDK (not served by Maven Central): a client check's result.
package com.xingin.xhssharesdk.model.other;

public class VersionCheckResult {
    public final int checkResultCode;
    public final String errorMessage;

    public VersionCheckResult(int checkResultCode, String errorMessage) {
        this.checkResultCode = checkResultCode;
        this.errorMessage = errorMessage;
    }
}
