/*
 * Holds a business response as code, msg and data, and success means code equals 200. The init
 * methods change this object in place and return it for chaining.
 */
package com.tortenor.mobile.commonsdk.bean

/**
 * 接口返回数据结构
 *
 * @property data 返回的具体结果内容
 * @constructor Create empty Api result
 */
open class ApiResult<T>() {

    companion object {
        /**
         * 成功状态值
         */
        const val RESULT_SUCCESS_CODE = 200


        /**
         * 成功状态消息
         */
        const val RESULT_SUCCESS_MESSAGE = "ok"
    }

    /**
     * 业务请求状态码
     */
    @JvmField
    var code = 0

    /**
     * 业务请求状态码对应的消息
     */
    @JvmField
    var msg: String? = null


    /**
     * 具体返回的结果内容
     */
    @JvmField
    var data: T? = null

    constructor(resultCode: Int, resultMessage: String?) : this() {
        code = resultCode
        msg = resultMessage
    }

    fun initSuccessResultWithData(data: Any?): ApiResult<T> {
        code = RESULT_SUCCESS_CODE
        msg = RESULT_SUCCESS_MESSAGE
        // The cast to T? is unchecked because of type erasure, so a wrong type only fails where
        // data is later read as T.
        this.data = data as T?
        return this
    }

    fun initSuccessResult(): ApiResult<T> {
        code = RESULT_SUCCESS_CODE
        msg = RESULT_SUCCESS_MESSAGE
        return this
    }

    /** Property form of isSuccess(), which Kotlin callers use. */
    val isSuccess: Boolean
        get() = isSuccess()

    /**
     * Renamed for the JVM so it does not clash with the isSuccess getter generated for the
     * property above.
     */
    @JvmName("isSuccessResult")
    fun isSuccess(): Boolean {
        return code == RESULT_SUCCESS_CODE
    }

}
