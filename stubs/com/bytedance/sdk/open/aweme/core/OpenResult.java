// Stand-in for the Douyin open SDK (not served by any registry): the result of an open-platform
// call, data on success, else an error code and message.
package com.bytedance.sdk.open.aweme.core;

public class OpenResult<T> {
    private final T data;
    private final int errCode;
    private final String msg;

    private OpenResult(T data, int errCode, String msg) {
        this.data = data;
        this.errCode = errCode;
        this.msg = msg;
    }

    public static <T> OpenResult<T> success(T data) {
        return new OpenResult<>(data, 0, "");
    }

    public static <T> OpenResult<T> fail(int errCode, String msg) {
        return new OpenResult<>(null, errCode, msg);
    }

    public boolean isSuccess() {
        return errCode == 0;
    }

    public T getData() {
        return data;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getMsg() {
        return msg;
    }
}
