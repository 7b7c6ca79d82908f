package jaldalix.optional.aweme

import com.bytedance.android.sdk.bdticketguard.TicketGuardInjectManager
import com.bytedance.retrofit2.intercept.Interceptor
import okhttp3.Response

/**
 * Adds the headers of every registered ProviderInjector to each request and shows each response to
 * every registered ConsumerInjector.
 */
class TicketGuardInterceptor : Interceptor {

    override fun intercept(chain: okhttp3.Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        for (provider in TicketGuardInjectManager.providerInjectorSet.toList()) {
            provider.provideHeaders(chain.request()).forEach { (name, value) -> builder.header(name, value) }
        }
        val response = chain.proceed(builder.build())
        for (consumer in TicketGuardInjectManager.consumerInjectorSet.toList()) {
            consumer.consume(response)
        }
        return response
    }
}
