package jaldalix.optional.aweme

import okhttp3.Response

/**
 * Reads the ticket a response carries back; TicketGuardInterceptor hands it every response.
 */
interface ConsumerInjector {
    fun consume(response: Response)
}
