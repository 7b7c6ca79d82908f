// Stand-in for the partner SDK's network layer (not served by any registry): Retrofits by base URL.
package com.bytedance.ttgame.tob.common.host.framework.network;

import com.bytedance.retrofit2.Retrofit;
import com.bytedance.ttgame.tob.framework.service.annotation.IService;

public interface IRetrofitService extends IService {
    Retrofit getRetrofit(String baseUrl);

    /** The Retrofit of the partner's own server. */
    Retrofit getRetrofit();
}
