package com.tortenor.mobile.gamesdk

import android.app.AlertDialog
import android.content.Intent
import android.os.BatteryManager
import android.view.View
import com.branefen.agreement.activity.SlAgreementActivity
import com.tortenor.mobile.commonbase.logcat.TortenorLogger
import com.tortenor.mobile.commonsdk.enum_.RuntimeEnv
import com.tortenor.mobile.commonsdk.setting.BaseSdkLocalConfig
import com.tortenor.mobile.gamesdk.frame.activity.SojumpActivity
import com.tortenor.mobile.gamesdk.frame.host.HostManager
import com.tortenor.mobile.gamesdk.unity.UnityStaticSdk
import com.tortenor.mobile.gamesdk.unity.UnityStaticTool
import com.unity3d.player.UnityPlayer
import example.GameDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File
import java.time.Duration

/**
 * The game's jobs, each from the game's call (UnityStaticSdk / UnityStaticTool) through the app as
 * Robolectric starts it from the manifest, against the stand-in SDK server; what reaches the game
 * is read from the Unity stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class GameJobsTest {
    @After
    fun tearDown() = GameDriver.finish()

    private fun code(message: UnityPlayer.Message) = Regex("\"code\":(-?\\d+)").find(message.message)!!.groupValues[1].toInt()

    @Test
    fun initAnswersTheGameAndTheConfigQueriesReadTheManifestAndDevice() {
        GameDriver.startGame()
        val answer = GameDriver.initSdk()
        assertEquals(GameDriver.GAME_OBJECT, answer.gameObject)
        assertEquals(200, code(answer))
        assertTrue(UnityStaticSdk.isSdkInit())
        assertEquals("1", UnityStaticSdk.getChannelId())
        assertEquals("1", UnityStaticSdk.getGameId())
        assertEquals(RuntimeEnv.Prod.type, UnityStaticSdk.getRunEvnType())
        assertTrue(UnityStaticSdk.getDeviceInfo().startsWith("{"))
        assertEquals(1, UnityStaticTool.getIntMetaData("tortenor_ace_gameId"))
        assertEquals(0, UnityStaticSdk.isEmulator())
    }

    @Test
    fun showAgreementOpensTheAgreementForReading() {
        val game = GameDriver.startGame()
        UnityStaticSdk.showAgreement()
        GameDriver.idle()
        val opened = GameDriver.nextStarted(game)!!
        assertEquals(SlAgreementActivity::class.java.name, opened.component!!.className)
        assertTrue(opened.getBooleanExtra("show_agreement", false))
    }

    @Test
    fun deepLinkFallsBackToItsUrlAndTheSurveyPageGetsASignedUrl() {
        val game = GameDriver.startGame()
        UnityStaticSdk.openDeepLink("{\"deepLink\":\"calrorio://open\",\"url\":\"https://example.com/a\"}")
        val link = GameDriver.nextStarted(game)!!
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertEquals("calrorio://open", link.dataString)

        UnityStaticSdk.openSoJump("{\"url\":\"https://example.com/s\",\"id\":\"7\"}")
        GameDriver.idle()
        val survey = GameDriver.nextStarted(game)!!
        assertEquals(SojumpActivity::class.java.name, survey.component!!.className)
        val url = survey.getStringExtra("url")!!
        assertTrue(url, url.startsWith("https://example.com/s?sojumpparm=") && url.contains("&q60002=1") && url.contains("&parmsign="))
    }

    @Test
    fun batteryChangesReachTheGameAfterInit() {
        GameDriver.startGame()
        GameDriver.initSdk()
        val before = UnityPlayer.getMessages().size
        RuntimeEnvironment.getApplication().sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_LEVEL, 42).putExtra(BatteryManager.EXTRA_SCALE, 100)
            .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING))
        val battery = GameDriver.await("nativeBatteryInfoCallBack", after = before)
        assertTrue(battery.message, battery.message.contains("42"))
    }

    @Test
    fun mediaVolumeSetByTheGameIsReadBack() {
        GameDriver.startGame()
        UnityStaticSdk.setSystemMediaVolume("60")
        GameDriver.idle()
        assertEquals(60, UnityStaticSdk.getSystemMediaVolume())
    }

    @Test
    fun payIsTakenAtMostOncePerSecond() {
        GameDriver.startGame()
        GameDriver.initSdk()
        val pay = "{\"amount\":600,\"goodsId\":\"g1\",\"goodsName\":\"gems\",\"gameOrderId\":\"o1\"}"
        UnityStaticSdk.doPay(pay)
        UnityStaticSdk.doPay(pay)
        GameDriver.await("nativePayCallBack")
        Thread.sleep(500)
        GameDriver.idle()
        assertEquals(1, UnityPlayer.getMessages().count { it.method == "nativePayCallBack" })
        Thread.sleep(600)
        UnityStaticSdk.doPay(pay)
        GameDriver.awaitThat { UnityPlayer.getMessages().count { it.method == "nativePayCallBack" } == 2 }
    }

    @Test
    fun threeFailedCallsSwitchToTheBackupHostWhichTheNextStartUses() {
        GameDriver.startGame()
        HostManager.failCount = 0
        GameDriver.stopServer()
        try {
            GameDriver.initSdk()
            GameDriver.idle(Duration.ofSeconds(3))
            UnityStaticSdk.updateGame("http://127.0.0.1:28765/full.apk")
            UnityStaticSdk.updateGame("http://127.0.0.1:28765/full.apk")
            val app = RuntimeEnvironment.getApplication()
            GameDriver.awaitThat {
                app.getSharedPreferences("BaseSdkLocalConfig", 0).getInt("tortenor_runtime_env_now", 0) == RuntimeEnv.ProdBak.type
            }
            BaseSdkLocalConfig.get().initLocalSetting(app)
            assertEquals(RuntimeEnv.ProdBak, BaseSdkLocalConfig.get().getRuntimeEnv())
        } finally {
            GameDriver.startServer()
        }
    }

    private fun patchFileOf(name: String): File {
        val app = RuntimeEnvironment.getApplication()
        val dir = if (TortenorLogger.isDebugLog()) app.externalCacheDir else app.cacheDir
        return File(dir, "release_apk/$name").apply { parentFile!!.mkdirs() }
    }

    private fun oldApk() {
        val app = RuntimeEnvironment.getApplication()
        val old = File(app.filesDir, "installed.apk").apply { writeText("old apk") }
        app.applicationInfo.sourceDir = old.path
    }

    @Test
    fun patchDownloadResumesFromThePartFileThenMergesAndInstalls() {
        val game = GameDriver.startGame()
        oldApk()
        val patch = ByteArray(70000) { (it % 251).toByte() }
        val path = GameDriver.server.registerUpdate(null, patch, false)
        val part = patchFileOf(path.substringAfterLast("/"))
        part.writeBytes(patch.copyOf(30000))

        UnityStaticSdk.updateGame("http://127.0.0.1:28765$path")
        var install: Intent? = null
        GameDriver.awaitThat {
            install = GameDriver.nextStarted(game)?.takeIf { it.type == "application/vnd.android.package-archive" } ?: install
            install != null
        }
        val merged = part.parentFile!!.listFiles()!!.single { it.name.startsWith("final_") }
        assertTrue(patch.contentEquals(merged.readBytes()))
        assertFalse(part.exists())
    }

    @Test
    fun aPatchThatFailsItsMd5IsNotMergedAndTheDialogOffersRetry() {
        val game = GameDriver.startGame()
        oldApk()
        val patch = ByteArray(5000) { 7 }
        val path = GameDriver.server.registerUpdate(null, patch, true)
        val part = patchFileOf(path.substringAfterLast("/"))
        part.writeBytes(ByteArray(5000) { 8 })

        UnityStaticSdk.updateGame("http://127.0.0.1:28765$path")
        GameDriver.awaitThat {
            ShadowAlertDialog.getLatestAlertDialog()?.getButton(AlertDialog.BUTTON_POSITIVE)?.visibility == View.VISIBLE
        }
        val dialog = ShadowAlertDialog.getLatestAlertDialog()!!
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).visibility)
        assertTrue(part.parentFile!!.listFiles()!!.none { it.name.startsWith("final_") })
        generateSequence { GameDriver.nextStarted(game) }.forEach { assertFalse(it.type == "application/vnd.android.package-archive") }
    }
}
