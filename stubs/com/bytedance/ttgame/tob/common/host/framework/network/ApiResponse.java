// Stand-in for the partner SDK's network layer (not served by any registry): the server's answer,
// code 0 meaning success; code -1 stands for a call that got no usable answer.
package com.bytedance.ttgame.tob.common.host.framework.network;

public class ApiResponse<T> {
    private final int code;
    private final String message;
    private final T data;

    public ApiResponse(int code, String message, T data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public boolean isSuccess() {
        return code == 0;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
