/*
 * Drives the SDK's AppLog service and checks what reaches the event handler set on the host's
 * AppLog delegate. setUp starts the common SDK and records every event name with its parameters in
 * events. tearDown turns debug mode off and flushes the delegate, because both are reached through
 * shared singletons that outlive a single test. The tests cover plain and game events, how endPlay
 * maps its result, failure handling that depends on debug mode, and the common parameters added to
 * URLs.
 */
package com.bytedance.ttgame.tob.common.host

import android.net.Uri
import com.bytedance.applog.InitConfig
import com.bytedance.applog.event.IEventHandler
import com.bytedance.ttgame.tob.common.host.api.GBCommonSDK
import com.bytedance.ttgame.tob.common.host.base.api.applog.IAppLogService
import com.bytedance.ttgame.tob.common.host.base.impl.core.CommonCoreData
import com.bytedance.ttgame.tob.common.host.delegate.api.HostService
import com.bytedance.ttgame.tob.framework.service.common.ServiceManager
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** AppLog reporting through the SDK's AppLog service and the host's AppLog delegate. */
@RunWith(RobolectricTestRunner::class)
class AppLogServiceTest {

    private val events = mutableListOf<Pair<String, JSONObject>>()
    /**
     * These are getters, not fields, so each use asks ServiceManager again once
     * GBCommonSDK.onCreate has run in setUp.
     */
    private val delegate get() = ServiceManager.getService(HostService::class.java).appLogDelegate
    private val appLog get() = ServiceManager.getService(IAppLogService::class.java)

    @Before
    fun setUp() {
        GBCommonSDK.onCreate(RuntimeEnvironment.getApplication())
        // Only the event name and its parameters are kept; the handler's third argument is
        // ignored.
        delegate.setEventHandler(IEventHandler { event, params, _ -> events += event to params })
    }

    @After
    fun tearDown() {
        CommonCoreData.getInstance().config.debugMode = false
        delegate.flush()
    }

    @Test
    fun eventsAndGameEventsReachAppLogWithTheirParameters() {
        appLog.onEventV3("enter_lobby", JSONObject().put("room", 3))
        appLog.onEventRegister("mobile", true)
        // Of the purchase arguments, only the currency and the last number are checked; the last
        // number is read back as currency_amount.
        appLog.onEventPurchase("gem", "60 gems", "g60", 1, "alipay", "CNY", true, 6)

        assertEquals(listOf("enter_lobby", "register", "purchase"), events.map { it.first })
        assertEquals(3, events[0].second.getInt("room"))
        assertEquals("mobile", events[1].second.getString("method"))
        val purchase = events[2].second
        assertEquals("CNY", purchase.getString("currency"))
        assertEquals(6, purchase.getInt("currency_amount"))
    }

    @Test
    fun endPlayResultsOutsideTheThreeKnownOnesCountAsSuccess() {
        appLog.endPlay("stage1", "fail", 30, null)
        appLog.endPlay("stage1", "uncompleted", 30, hashMapOf("boss" to "dragon"))
        // timeout is not one of fail, uncompleted or success, so it is reported as success. The
        // extra map is merged into the parameters, as boss shows.
        appLog.endPlay("stage1", "timeout", 30, null)

        assertEquals(listOf("fail", "uncompleted", "success"), events.map { it.second.getString("result") })
        assertEquals("dragon", events[1].second.getString("boss"))
    }

    @Test
    fun aFailingEventIsDroppedUnlessInDebugMode() {
        delegate.setEventHandler(IEventHandler { _, _, _ -> throw IllegalStateException("bad event") })
        // Outside debug mode, the handler's exception is swallowed and the call returns normally.
        appLog.onEventV3("dropped", JSONObject())

        CommonCoreData.getInstance().config.debugMode = true
        // In debug mode the same failure comes back wrapped in a RuntimeException, whose cause is
        // the handler's own exception.
        val thrown = assertThrows(RuntimeException::class.java) { appLog.onEventV3("surfaced", JSONObject(), 1) }
        assertTrue(thrown.cause is IllegalStateException)
    }

    @Test
    fun commonParamsCarryTheAppIdAndAnUnassignedDeviceIdReadsEmpty() {
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        // The app id 4321 given to InitConfig is what addCommonParams later adds as aid.
        delegate.init(activity, InitConfig("4321", "official"), activity)

        val url = Uri.parse(appLog.addCommonParams("https://example.test/api?x=1", true))
        assertEquals("4321", url.getQueryParameter("aid"))
        // A query parameter that was already in the URL survives next to the added ones.
        assertEquals("1", url.getQueryParameter("x"))
        // The server never assigned a device id, so it reads as empty rather than null.
        assertEquals("", appLog.did)
    }
}
