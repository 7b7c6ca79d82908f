/*
 * Builds one shared OkHttpClient and a Retrofit instance on top of it. The constructor sets
 * timeouts and chains the interceptors. init() reads the base URL from StarHttpSetting and builds
 * Retrofit with an RxJava2 call adapter and a Gson converter that does not escape HTML.
 * getRetrofit() calls init() on first use, and get() hands out the single manager created on first
 * access. With no base URL configured, Retrofit points at DEFAULT_HOST, so UrlInterceptor rejects
 * every request that does not give a full @Url.
 */
package com.tortenor.mobile.common.http

import com.google.gson.GsonBuilder
import com.tortenor.mobile.common.http.interceptor.CrashInterceptor
import com.tortenor.mobile.common.http.interceptor.DataDebugInterceptor
import com.tortenor.mobile.common.http.interceptor.DataDecodeInterceptor
import com.tortenor.mobile.common.http.interceptor.DataUncodeInterceptor
import com.tortenor.mobile.common.http.interceptor.HttpHeaderInterceptor
import com.tortenor.mobile.common.http.interceptor.UrlInterceptor
import com.tortenor.mobile.commonbase.logcat.TortenorLogger
import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class StarHttpManager private constructor() {

    private var retrofit: Retrofit? = null

    // 默认的okhttp配置
    private var okHttpBuilder: OkHttpClient.Builder = OkHttpClient.Builder()
    /**
     * Assigned once by the init block; init() reads it through ?.let, so Retrofit stays null if
     * this is null.
     */
    private var okHttpClent: OkHttpClient? = null

    /**
     * Application interceptors see the request in the order added and the response in reverse.
     * UrlInterceptor checks the host first, and DataDecodeInterceptor encodes the body before the
     * request goes on. On the way back, the logging interceptor sees the raw server body before
     * DataUncodeInterceptor decodes it.
     */
    init {
        // 配置超时时间
        val construOkHttpTimeOut: Long = 20000  // ms
        // 20000 ms gives 20 seconds each for connect, read and write.
        okHttpBuilder.connectTimeout(construOkHttpTimeOut, TimeUnit.MILLISECONDS)
            .readTimeout(construOkHttpTimeOut, TimeUnit.MILLISECONDS)
            .writeTimeout(construOkHttpTimeOut, TimeUnit.MILLISECONDS)

        // 配置Okhttp拦截器
        val logingInterceptor: HttpLoggingInterceptor = HttpLoggingInterceptor()

        // BODY logs full request and response bodies. With NONE the interceptor stays in the chain
        // but logs nothing.
        if (TortenorLogger.isDebugLog()) {
            logingInterceptor.level = HttpLoggingInterceptor.Level.BODY
        } else {
            logingInterceptor.level = HttpLoggingInterceptor.Level.NONE
        }

        // 拦截链
        okHttpClent = okHttpBuilder.addInterceptor(UrlInterceptor())
            .addInterceptor(DataDebugInterceptor())
            .addInterceptor(HttpHeaderInterceptor())
            .addInterceptor(DataDecodeInterceptor())
            .addInterceptor(DataUncodeInterceptor())
            .addInterceptor(CrashInterceptor())
            .addInterceptor(logingInterceptor)
            .build()
    }

    /**
     * Each call builds a new Retrofit from the current base URL; a null from getBaseUrl() counts
     * as empty.
     */
    fun init() {
        val gson = GsonBuilder().disableHtmlEscaping().create()

        val baseUrl = StarHttpSetting.getBaseUrl() ?: ""

        retrofit = when (baseUrl.isEmpty()) {
            true -> okHttpClent?.let {
                // 设置空的host，application启动时可以设置，每次请求发现这个地址不存在的时候就直接抛异常
                Retrofit.Builder()
                    .baseUrl(
                        HttpUrl.Builder()
                            .scheme("http")
                            .host(DEFAULT_HOST)
                            .build()
                    )
                    .client(it)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(gson)).build()
            }

            else -> okHttpClent?.let {
                // Retrofit throws IllegalArgumentException for a base URL whose path does not end
                // in "/", so the Manifest value must have that form.
                Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(it)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(gson)).build()
            }
        }
    }

    /**
     * Builds Retrofit on the first call; later calls return the same instance until init() runs
     * again.
     */
    fun getRetrofit(): Retrofit {
        if (retrofit == null) {
            init()
        }
        return retrofit!!
    }

    companion object {
        /**
         * 默认的地址，没有配置则取默认
         */
        const val DEFAULT_HOST = "0.0.0.0"

        private var instance: StarHttpManager? = null
            get() {
                if (field == null) {
                    field = StarHttpManager()
                }
                return field
            }

        @Synchronized
        fun get(): StarHttpManager {
            return instance!!
        }
    }
}
