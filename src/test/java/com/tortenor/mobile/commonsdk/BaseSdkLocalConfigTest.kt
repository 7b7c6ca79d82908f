/*
 * Loads BaseSdkLocalConfig from the test app's manifest and shared preferences, checking which
 * source wins and how protocol agreement persists. Every test re-reads both sources into the
 * shared singleton through initLocalSetting, after ContextUtils has the application.
 */
package com.tortenor.mobile.commonsdk

import android.app.Application
import com.tortenor.mobile.commonbase.utils.ContextUtils
import com.tortenor.mobile.commonbase.utils.SharedPreferencesUtils
import com.tortenor.mobile.commonsdk.enum_.RuntimeEnv
import com.tortenor.mobile.commonsdk.setting.BaseSdkLocalConfig
import com.tortenor.mobile.commonsdk.setting.ManifestMetaName
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BaseSdkLocalConfigTest {
    private lateinit var app: Application
    private val config get() = BaseSdkLocalConfig.get()

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        ContextUtils.get().initApplication(app)
    }

    @Test
    fun readsTheManifestAndAnUnagreedProtocolOnFirstRun() {
        config.initLocalSetting(app)
        assertEquals(1, config.gameId)
        assertEquals("1", config.channelId)
        assertEquals("calrorio", config.sdkEnv)
        assertEquals(RuntimeEnv.Prod, config.getRuntimeEnv())
        assertTrue(config.crashSightEnable)
        assertFalse(config.isAgreeProtocl)
    }

    @Test
    fun savedRuntimeEnvironmentWinsOverTheManifest() {
        // Stores the Test environment in the config's preferences under the key initLocalSetting
        // reads, so the saved value is already present when the manifest is read.
        SharedPreferencesUtils.setInt(app, BaseSdkLocalConfig.BASE_SDK_LOCAL_CONFIG, ManifestMetaName.META_RUNTIME_ENV_TYPE_NOW, RuntimeEnv.Test.type)
        config.initLocalSetting(app)
        assertEquals(RuntimeEnv.Test, config.getRuntimeEnv())
    }

    @Test
    fun agreementSurvivesRestartUntilTheProtocolVersionChanges() {
        // Trace: version 1 is agreed and a reload keeps it. Checking out the same version again
        // keeps it. Version 2 clears it, and a reload then sees the cleared state.
        config.checkoutAgreeProtoclVersion("1")
        config.agreeProtocl()
        config.initLocalSetting(app)
        assertTrue(config.isAgreeProtocl)

        config.checkoutAgreeProtoclVersion("1")
        assertTrue(config.isAgreeProtocl)
        config.checkoutAgreeProtoclVersion("2")
        assertFalse(config.isAgreeProtocl)
        config.initLocalSetting(app)
        assertFalse(config.isAgreeProtocl)
    }
}
