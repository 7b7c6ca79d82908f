/*
 * Exercises DataTrackManager over the ThinkingAnalytics SDK instance for app id "calrorio",
 * reading the events that instance keeps. setUp seeds an ANDROID_ID, loads the local config and
 * initialises the manager in that order. It then empties the event list so each test sees only its
 * own calls. The tests check that super properties, the game id and profile values reach the
 * events, and which events the manager sends once per device.
 */
package com.tortenor.mobile.datatrack

import android.app.Application
import android.provider.Settings
import cn.thinkingdata.android.TDConfig
import cn.thinkingdata.android.ThinkingAnalyticsSDK
import com.tortenor.mobile.commonbase.utils.ContextUtils
import com.tortenor.mobile.commonsdk.setting.BaseSdkLocalConfig
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DataTrackManagerTest {
    private lateinit var app: Application
    private val manager get() = DataTrackManager.get()

    /** The events the tracking SDK instance for the manifest's app id was given. */
    private val sdkEvents get() = ThinkingAnalyticsSDK.sharedInstance(TDConfig.getInstance(app, "calrorio", "")).events

    /**
     * Properties of the events with this #type and #event_name. opt returns null for a missing
     * key, so a null name matches profile events such as user_set, which carry no event name.
     */
    private fun sent(type: String, name: String?) =
        sdkEvents.filter { it.getString("#type") == type && it.opt("#event_name") == name }.map { it.getJSONObject("properties") }

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        Settings.System.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3")
        ContextUtils.get().initApplication(app)
        BaseSdkLocalConfig.get().initLocalSetting(app)
        manager.initDataTrack(app)
        // The stand-in keeps its events for the whole run; earlier test classes may have tracked some.
        sdkEvents.clear()
    }

    @Test
    fun eventsProfileAndPropertiesReachTheTrackingSdk() {
        manager.setSuperProperties(JSONObject().put("current_progress", 3))
        manager.track("sdkclient_unitycreate", mapOf("scene" to "main"))
        manager.trackOnce("sdk_login_start")
        // The null value is dropped: the profile event checked below has no "empty" key.
        manager.profileSet(hashMapOf("account_register_time" to "2024-01-01", "empty" to null))

        val created = sent("track", "sdkclient_unitycreate").single()
        assertEquals("main", created.getString("scene"))
        assertEquals(3, created.getInt("current_progress"))
        // game_id arrives as the string "1", although the config holds the game id as the Int 1.
        assertEquals("1", created.getString("game_id"))
        assertEquals(1, sent("track", "sdk_login_start").size)
        val profile = sent("user_set", null).last()
        assertEquals("2024-01-01", profile.getString("account_register_time"))
        assertEquals("1", profile.getString("game_id"))
        assertEquals(false, profile.has("empty"))

        // The super property set at the start also appears in this JSON handed to the game.
        val forGame = JSONObject(manager.getDataTrackProperties())
        assertEquals(3, forGame.getInt("current_progress"))
        assertEquals("calrorio", forGame.getString("#app_id"))
        assertEquals("Android", forGame.getString("#os"))
        // With no account logged in, the distinct id equals the anonymous id.
        assertEquals(forGame.getString("#distinct_id"), forGame.getString("anonymous_id"))
    }

    @Test
    fun onceOnlyEventsGoOutOncePerDevice() {
        manager.trackOnce("sdk_init_finish")
        manager.trackOnce("sdk_init_finish")
        // start_game goes out once even through plain track, while sdkclient_session_get is sent
        // on every call.
        manager.track("start_game")
        manager.track("start_game")
        manager.track("sdkclient_session_get")
        manager.track("sdkclient_session_get")
        assertEquals(1, sent("track", "sdk_init_finish").size)
        assertEquals(1, sent("track", "start_game").size)
        assertEquals(2, sent("track", "sdkclient_session_get").size)

        // A call rejected for a "#" key leaves the event unsent, so a later valid call still goes out.
        manager.trackOnce("sdk_login_button", mapOf("#result_msg" to "x"))
        manager.trackOnce("sdk_login_button", mapOf("result_msg" to "ok"))
        assertEquals("ok", sent("track", "sdk_login_button").single().getString("result_msg"))
    }
}
