/*
 * Keeps process-wide sets of provider and consumer injectors and registers a network interceptor
 * through RetrofitUtils. Callers add and remove injectors with the mutators, and readers see the
 * same backing sets through read-only views.
 */
package com.bytedance.android.sdk.bdticketguard

import com.bytedance.ttnet.utils.RetrofitUtils
import jaldalix.optional.aweme.ConsumerInjector
import jaldalix.optional.aweme.ProviderInjector
import jaldalix.optional.aweme.SdkLogger
import jaldalix.optional.aweme.TicketGuardInterceptor
import kotlin.jvm.JvmStatic

object TicketGuardInjectManager {
    /**
     * mutableSetOf keeps insertion order, and adding an equal injector twice stores it once.
     */
    private val providerInjectors = mutableSetOf<ProviderInjector>()
    private val consumerInjectors = mutableSetOf<ConsumerInjector>()

    /**
     * Exposes the live set, not a copy, so later add and remove calls show through.
     */
    val providerInjectorSet: Set<ProviderInjector>
        get() = providerInjectors
    val consumerInjectorSet: Set<ConsumerInjector>
        get() = consumerInjectors

    @JvmStatic
    fun tryInit() {
        // Each call builds and registers a new interceptor instance.
        RetrofitUtils.addInterceptor(TicketGuardInterceptor())
        SdkLogger.instance.log("TicketGuardInterceptor added")
    }

    fun addProviderInjector(providerInjector: ProviderInjector) {
        providerInjectors.add(providerInjector)
    }

    fun removeProviderInjector(providerInjector: ProviderInjector) {
        // Removing an injector that is not present leaves the set unchanged.
        providerInjectors.remove(providerInjector)
    }

    fun addConsumerInjector(consumerInjector: ConsumerInjector) {
        consumerInjectors.add(consumerInjector)
    }

    fun removeConsumerInjector(consumerInjector: ConsumerInjector) {
        consumerInjectors.remove(consumerInjector)
    }
}
