// Stand-in for the partner SDK's network layer (not served by any registry): one Retrofit per base
// URL; the partner's own server is CommonCoreData's serverUrl.
package com.bytedance.ttgame.tob.common.host.framework.network;

import com.bytedance.retrofit2.Retrofit;
import com.bytedance.ttgame.tob.common.host.base.impl.core.CommonCoreData;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RetrofitService implements IRetrofitService {
    private final Map<String, Retrofit> retrofits = new ConcurrentHashMap<>();

    @Override
    public Retrofit getRetrofit(String baseUrl) {
        return retrofits.computeIfAbsent(baseUrl, Retrofit::new);
    }

    @Override
    public Retrofit getRetrofit() {
        CommonCoreData core = CommonCoreData.getInstance();
        return getRetrofit(core == null ? "" : core.getConfig().serverUrl);
    }
}
