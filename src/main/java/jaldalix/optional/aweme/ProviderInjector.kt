package jaldalix.optional.aweme

import okhttp3.Request

/**
 * Supplies the ticket headers that TicketGuardInterceptor adds to each request.
 */
interface ProviderInjector {
    fun provideHeaders(request: Request): Map<String, String>
}
