// Stand-in for the partner's network stack (not served by any registry): the interceptors that
// every Retrofit of the stand-in applies.
package com.bytedance.ttnet.utils;

import com.bytedance.retrofit2.intercept.Interceptor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class RetrofitUtils {
    private static final List<Interceptor> interceptors = new CopyOnWriteArrayList<>();

    private RetrofitUtils() {
    }

    public static void addInterceptor(Interceptor interceptor) {
        interceptors.add(interceptor);
    }

    public static List<Interceptor> getInterceptors() {
        return new ArrayList<>(interceptors);
    }
}
