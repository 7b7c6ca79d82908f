/*
 * Robolectric test that calls ReyunSdkManager in order (pre-init, an account registration before
 * init, init with a listener, then registration and login) and checks what reaches the Tracking
 * stub. It compares Tracking.events by name and parameters and collects the listener's callbacks,
 * which arrive later through the main looper.
 */
package com.tortenor.mobile.reyun

import android.os.Looper
import com.reyun.tracking.sdk.Tracking
import com.tortenor.mobile.commonbase.utils.ContextUtils
import com.tortenor.mobile.commonsdk.setting.BaseSdkLocalConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ReyunSdkManagerTest {

    @Test
    fun preInitThenInitThenAccountEventsReachReyun() {
        val app = RuntimeEnvironment.getApplication()
        // ContextUtils and the local config are initialised before the manager is used.
        ContextUtils.get().initApplication(app)
        BaseSdkLocalConfig.get().initLocalSetting(app)
        val updates = mutableListOf<String?>()
        val manager = ReyunSdkManager.get()

        manager.preInitReyunSdk(app)
        // Sent before init, this registration must not reach Tracking: the expected events hold
        // only role-7.
        manager.registerWithAccountID("before-init")
        manager.initReyunSdk(app, object : ReyunInfoUpdateListener {
            override fun appIdUpdate(appId: String?) { updates += "app:$appId" }
            override fun oaidUpdate(oaid: String?) { updates += "id:$oaid" }
        })
        manager.registerWithAccountID("role-7")
        manager.accountLogin("role-7")

        // Each recorded event is compared on fields 1 and 2, its name and parameters; field 0 is
        // checked separately.
        assertEquals(
            listOf("install" to mapOf("channelId" to "1", "deviceId" to Tracking.getDeviceId()),
                "register" to mapOf("accountId" to "role-7"), "loggedin" to mapOf("accountId" to "role-7")),
            Tracking.events.map { it[1] to it[2] })
        // The same value is handed back later through appIdUpdate.
        assertEquals("calrorio", Tracking.events.first()[0])

        // The device id is read shortly after init and handed back on the main thread, upper-cased.
        val deadline = System.currentTimeMillis() + 5000
        // Polls for up to 5 s and idles the main looper on each pass so callbacks posted there
        // run; the order must be app id first, then the device id.
        while (updates.size < 2 && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(listOf("app:calrorio", "id:" + Tracking.getDeviceId().uppercase()), updates)
    }
}
