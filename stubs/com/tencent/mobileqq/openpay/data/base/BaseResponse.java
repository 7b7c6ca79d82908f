// Stand-in for the QQ wallet open-pay SDK's response base (billing service; see OpenApiFactory).
package com.tencent.mobileqq.openpay.data.base;

public class BaseResponse {
    /** 0 means paid; anything else means not paid. */
    public int retCode;
}
