/*
 * Wraps OkHttp and Gson for the SDK's JSON-over-HTTP calls. getInstance builds a singleton whose
 * constructor sets the shared Gson and a client with a cookie jar. The send methods enqueue
 * asynchronous POSTs, and the response helpers turn an OkHttp Response into an ApiResult. Outside
 * debug mode the request body is byte-swapped and gzip-compressed, and responseBodyToString
 * applies the same two steps in reverse order when useproto is set. The static gson field stays
 * null until getInstance has run once.
 */
package com.tortenor.mobile.gamesdk.frame.utils;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.tortenor.mobile.commonbase.logcat.TortenorLogger;
import com.tortenor.mobile.commonbase.utils.DecodeUtils;
import com.tortenor.mobile.commonbase.utils.ErrorStringUtils;
import com.tortenor.mobile.commonbase.utils.GzipUtils;
import com.tortenor.mobile.commonbase.widget.toast.ToastUtils;
import com.tortenor.mobile.commonsdk.bean.ApiResult;
import com.tortenor.mobile.commonsdk.error.ErrorCode;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

public class OkhttpUtil {
    /**
     * volatile so the double-checked lock in getInstance never hands another thread a half-built
     * instance.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile OkhttpUtil mInstance;

    /**
     * Built once in the constructor with the cookie jar and connection retry; the send methods
     * below create their own default clients, so these settings do not apply to them.
     */
    public static OkHttpClient mOkHttpClient;

    public static Charset UTF8 = StandardCharsets.UTF_8;
    /**
     * Declared as JSON for every POST, including the gzip-compressed body sent outside debug mode.
     */
    public static MediaType mediaType = MediaType.parse("application/json; charset=utf-8");

    public static Gson gson;

    @SuppressLint("NewApi")
    private OkhttpUtil() {
        mOkHttpClient = new OkHttpClient.Builder()
                .cookieJar(new CookieJar() {
                    // Keyed by the full HttpUrl, so cookies come back only for a request to
                    // exactly the same URL, path and query included; each response replaces the
                    // list stored for its URL.
                    private final HashMap<HttpUrl, List<Cookie>> cookieStore = new HashMap<>();

                    @Override
                    public void saveFromResponse(@NonNull HttpUrl url, @NonNull List<Cookie> cookies) {
                        cookieStore.put(url, cookies);


                    }

                    @NonNull
                    @Override
                    public List<Cookie> loadForRequest(@NonNull HttpUrl url) {
                        List<Cookie> cookies = cookieStore.get(url);
                        // An empty list rather than null is returned for an unknown URL, as
                        // OkHttp's CookieJar expects a non-null list.
                        return cookies != null ? cookies : new ArrayList<Cookie>();
                    }
                }).retryOnConnectionFailure(true)
                .build();


        GsonBuilder gsonBuilder = new GsonBuilder();
        // LONG_OR_DOUBLE makes untyped numbers parse as Long when integral and Double otherwise,
        // so 42 becomes 42L instead of 42.0; this shapes what getApiResultByResponse re-serializes
        // from result.data.
        gsonBuilder.setNumberToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE);
        gsonBuilder.setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE);
        // Keeps characters such as < and = literal in the output instead of writing them as
        // unicode escapes.
        gsonBuilder.disableHtmlEscaping();
        gson = gsonBuilder.create();
    }

    /**
     * The unsynchronized check skips the lock once the instance exists, and the second check
     * inside the lock stops two racing threads from each building one.
     */
    public static OkhttpUtil getInstance() {
        if (mInstance == null) {
            synchronized (OkhttpUtil.class) {
                if (mInstance == null) {
                    mInstance = new OkhttpUtil();
                }
            }
        }
        return mInstance;
    }

    /**
     * Returns null instead of throwing when serialization fails, after printing the stack trace.
     */
    public String toJson(Object object){
        try {
            return gson.toJson(object);
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns null on a parse failure and, as Gson does, for a null or empty jsonString;
     * getApiResultByResponse treats that null as no data.
     */
    public <T> T fromJson(String jsonString, Class<T> clazz){
        try {
            return gson.fromJson(jsonString, clazz);
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    public void sendOkHttpPostRequest(String url, String content, Callback callback) throws IOException {
        TortenorLogger.d("url:"+url + "\n" +
                "content:" + content);
        // A new default client per call, so no cookie jar is used here.
        OkHttpClient client = new OkHttpClient();
        Request request;
        // In HTTP debug mode the JSON goes out as plain UTF-8 text with a debug: 1 header;
        // otherwise it is encoded.
        if(StarHttpSetting.isHttpDebug()){
            RequestBody requestBody = RequestBody.create(mediaType, content);
            request = new Request.Builder()
                    .header("Connection", "close")
                    .addHeader("debug", "1")
                    .url(url)
                    .post(requestBody)
                    .build();
        }else{
            // Order matters: UTF-8 bytes, then DecodeUtils.swapEach2Bytes on the array (its return
            // value is not used), then gzip; responseBodyToString undoes these in reverse order.
            byte[] contentBytes = content.getBytes(UTF8);
            DecodeUtils.swapEach2Bytes(contentBytes);
            contentBytes = GzipUtils.compress(contentBytes);
            RequestBody requestBody = RequestBody.create(mediaType, contentBytes);
            request = new Request.Builder()
                    .header("Connection", "close")
                    .url(url)
                    .post(requestBody)
                    .build();
        }


        Call call = client.newCall(request);
        // enqueue returns at once; the callback runs later on an OkHttp dispatcher thread, not the
        // caller's thread.
        call.enqueue(callback);
    }

    /**
     * Always sends the plain JSON text, whatever the debug setting, and without the debug header.
     */
    public void sendOkHttpPostRequestWithoutEncrypt(String url, String content, Callback callback) throws IOException {
        TortenorLogger.d("url:"+url + "\n" +
                "content:" + content);
        OkHttpClient client = new OkHttpClient();
        RequestBody requestBody = RequestBody.create(mediaType, content);
        Request request = new Request.Builder()
                .header("Connection", "close")
                .url(url)
                .post(requestBody)
                .build();
        Call call = client.newCall(request);
        call.enqueue(callback);
    }

    /**
     * Judges only the status and whether a body object exists, without reading its content. A
     * non-2xx code gives HTTP_RESPONE_ERROR and a null body gives HTTP_RESPONE_NULLDATA. Of the
     * remaining 2xx codes only 200 succeeds, so a 204 yields a formatted message with the
     * HTTP_RESPONE_NULLDATA code. Each failure also shows a toast.
     */
    public ApiResult<Object> analyseHttpRespone(Response response){
        if (!response.isSuccessful()) {
            String  info = ErrorStringUtils.Companion.getLocalErrorString(ErrorCode.HTTP_RESPONE_ERROR)+ "_" + response.code();
            ToastUtils.show(info);
            // Element 0 of the ErrorCode entry is cast to Integer to serve as the result code.
            return new ApiResult<>((Integer) ErrorCode.HTTP_RESPONE_ERROR[0], info);
        }else if (response.body() == null) {
            String info = ErrorStringUtils.Companion.getLocalErrorString(ErrorCode.HTTP_RESPONE_NULLDATA) + "_" + response.code();
            ToastUtils.show(info);
            return new ApiResult<>((Integer) ErrorCode.HTTP_RESPONE_NULLDATA[0], info);
        } else {
            if (response.code() == 200) {
                return new ApiResult<>().initSuccessResult();
            }
            String info = ErrorStringUtils.Companion.formatErrorString(response.code(), response.message());
            ToastUtils.show(info);
            return new ApiResult<>((Integer) ErrorCode.HTTP_RESPONE_NULLDATA[0], info);
        }
    }

    /**
     * A null body gives an empty string; otherwise the body is written into an okio Buffer and
     * read back as UTF-8 text for logging.
     */
    public String requestBodyToString(RequestBody requestBbody) throws IOException {
        if (requestBbody == null) {
            return "";
        }
        Buffer buffer = new Buffer();
        requestBbody.writeTo(buffer);
        String ret = buffer.readString(UTF8);
        TortenorLogger.d("http requestJsonString : " + ret);
        return ret;
    }

    /**
     * Consumes the body, so it can be called only once per response. Returns null for a null body,
     * and in proto mode also when the uncompressed data is empty.
     */
    public String responseBodyToString(ResponseBody responseBody, boolean useproto) throws IOException {
        if(responseBody == null){
            return null;
        }
        String responseJsonString;
        // Decoding runs only when useproto is set and debug mode is off, matching the case in
        // which sendOkHttpPostRequest encodes.
        if (useproto && !StarHttpSetting.isHttpDebug()) {
            byte[] data = GzipUtils.umcompress(responseBody.byteStream());
            if (data.length == 0) {
                return null;
            }
            DecodeUtils.swapEach2Bytes(data);
            // Uses the platform default charset, which is UTF-8 on Android.
            String sdata = new String(data);
            responseJsonString = sdata;
        } else {
            responseJsonString = responseBody.string();
        }
        TortenorLogger.d("http responseJsonString : " + responseJsonString);
        return responseJsonString;
    }

    /**
     * Parses in two passes. The whole JSON goes into a raw ApiResult whose data holds generic
     * maps, lists and Long or Double numbers; data is then serialized again and parsed into clazz.
     * A null or unparsable body gives an HTTP_RESPONE_NULLDATA result, while a failed data
     * conversion leaves data null with code and message kept.
     */
    public <T> ApiResult<T>  getApiResultByResponse(Response response, Class<T> clazz, boolean useproto) throws IOException {
        String responseJsonString = responseBodyToString(response.body(), useproto);
        ApiResult result = getInstance().fromJson(responseJsonString, ApiResult.class);
        if (result == null) {
            String info = ErrorStringUtils.Companion.getLocalErrorString(ErrorCode.HTTP_RESPONE_NULLDATA) + "_" + response.code();
            return new ApiResult<>((Integer) ErrorCode.HTTP_RESPONE_NULLDATA[0], info);
        }
        result.data = getInstance().fromJson(getInstance().toJson(result.data), clazz);
        return result;
    }

}
