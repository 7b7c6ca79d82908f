// Stand-in for the partner's network stack (not served by any registry): an interceptor of every
// call, here an OkHttp interceptor.
package com.bytedance.retrofit2.intercept;

public interface Interceptor extends okhttp3.Interceptor {
}
