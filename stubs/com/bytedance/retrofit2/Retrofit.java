// Stand-in for the partner's Retrofit fork (not served by any registry), built on OkHttp and Gson.
// create() makes each interface method an HTTP call to the base URL plus the method's path; the
// answer, an envelope {code, message, data}, arrives as an ApiResponse in the returned LiveData.
package com.bytedance.retrofit2;

import com.bytedance.retrofit2.http.AddCommonParam;
import com.bytedance.retrofit2.http.Body;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.Header;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.Query;
import com.bytedance.ttgame.tob.common.host.base.api.applog.IAppLogService;
import com.bytedance.ttgame.tob.common.host.framework.network.ApiResponse;
import com.bytedance.ttgame.tob.framework.service.common.ServiceManager;
import com.bytedance.ttnet.utils.RetrofitUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;

import jaldalix.android.arch.lifecycle.LiveData;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class Retrofit {
    private static final OkHttpClient BASE_CLIENT = new OkHttpClient();
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private final String baseUrl;
    private final Gson gson = new Gson();

    public Retrofit(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    @SuppressWarnings("unchecked")
    public <T> T create(Class<T> service) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        return method.invoke(this, args);
                    }
                    return call(method, args == null ? new Object[0] : args);
                });
    }

    private LiveData<ApiResponse<Object>> call(Method method, Object[] args) {
        LiveData<ApiResponse<Object>> liveData = new LiveData<>();
        Type dataType = dataType(method);
        Request request;
        try {
            request = request(method, args);
        } catch (RuntimeException e) {
            liveData.postValue(new ApiResponse<>(-1, e.toString(), null));
            return liveData;
        }
        OkHttpClient.Builder builder = BASE_CLIENT.newBuilder();
        for (okhttp3.Interceptor interceptor : RetrofitUtils.getInterceptors()) {
            builder.addInterceptor(interceptor);
        }
        builder.build().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                liveData.postValue(new ApiResponse<>(-1, e.toString(), null));
            }

            @Override
            public void onResponse(Call call, Response response) {
                liveData.postValue(parse(response, dataType));
            }
        });
        return liveData;
    }

    private Request request(Method method, Object[] args) {
        GET get = method.getAnnotation(GET.class);
        POST post = method.getAnnotation(POST.class);
        String path = get != null ? get.value() : post != null ? post.value() : null;
        if (path == null) {
            throw new IllegalArgumentException(method.getName() + " has no @GET or @POST");
        }
        String base = baseUrl.endsWith("/") ? baseUrl.substring(0, baseUrl.length() - 1) : baseUrl;
        HttpUrl parsed = HttpUrl.parse(base + path);
        if (parsed == null) {
            throw new IllegalArgumentException("bad url: " + base + path);
        }
        HttpUrl.Builder url = parsed.newBuilder();
        Request.Builder request = new Request.Builder();
        RequestBody body = null;
        boolean commonParams = false;
        Annotation[][] annotations = method.getParameterAnnotations();
        for (int i = 0; i < args.length; i++) {
            for (Annotation annotation : annotations[i]) {
                if (annotation instanceof Query && args[i] != null) {
                    url.addQueryParameter(((Query) annotation).value(), String.valueOf(args[i]));
                } else if (annotation instanceof Header && args[i] != null) {
                    request.header(((Header) annotation).value(), String.valueOf(args[i]));
                } else if (annotation instanceof Body) {
                    body = RequestBody.create(gson.toJson(args[i]), JSON);
                } else if (annotation instanceof AddCommonParam) {
                    commonParams = Boolean.TRUE.equals(args[i]);
                }
            }
        }
        String finalUrl = url.build().toString();
        if (commonParams) {
            IAppLogService appLog = ServiceManager.getService(IAppLogService.class);
            String withParams = appLog == null ? "" : appLog.addCommonParams(finalUrl, true);
            if (!withParams.isEmpty()) {
                finalUrl = withParams;
            }
        }
        request.url(finalUrl);
        if (post != null) {
            request.post(body != null ? body : RequestBody.create(new byte[0], null));
        }
        return request.build();
    }

    /** The X of a LiveData<ApiResponse<X>> return type. */
    private static Type dataType(Method method) {
        Type live = method.getGenericReturnType();
        if (live instanceof ParameterizedType) {
            Type response = ((ParameterizedType) live).getActualTypeArguments()[0];
            if (response instanceof ParameterizedType) {
                return ((ParameterizedType) response).getActualTypeArguments()[0];
            }
        }
        return Object.class;
    }

    private ApiResponse<Object> parse(Response response, Type dataType) {
        try {
            String text = response.body() == null ? "" : response.body().string();
            if (!response.isSuccessful()) {
                return new ApiResponse<>(response.code(), "HTTP " + response.code(), null);
            }
            JsonObject envelope = JsonParser.parseString(text).getAsJsonObject();
            int code = envelope.has("code") ? envelope.get("code").getAsInt() : -1;
            String message = envelope.has("message") && !envelope.get("message").isJsonNull()
                    ? envelope.get("message").getAsString() : "";
            JsonElement data = envelope.get("data");
            Object value = data == null || data.isJsonNull() ? null : gson.fromJson(data, dataType);
            return new ApiResponse<>(code, message, value);
        } catch (Exception e) {
            return new ApiResponse<>(-1, e.toString(), null);
        } finally {
            response.close();
        }
    }
}
