/*
 * Robolectric tests that drive the game SDK through GameDriver and UnityStaticSdk, then check the
 * effects from outside. Those effects are the messages UnityPlayer records, the activities the
 * shadows say were started, a SharedPreferences entry, and the files in the update's release_apk
 * cache directory. State lives in singletons and statics (XfSdkInfoManager, HostManager.failCount,
 * the hasOpenGame field of AppStartUpActivity), so each test resets what it depends on before it
 * acts. GameDriver.finish runs after every test.
 */
package com.tortenor.mobile.gamesdk

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.view.View
import com.branefen.agreement.activity.SlAgreementActivity
import com.tortenor.mobile.commonbase.logcat.TortenorLogger
import com.tortenor.mobile.commonsdk.enum_.RuntimeEnv
import com.tortenor.mobile.commonsdk.setting.BaseSdkLocalConfig
import com.tortenor.mobile.gamesdk.frame.AppStartUpActivity
import com.tortenor.mobile.gamesdk.frame.api.response.LoginVerifyResultInfo
import com.tortenor.mobile.gamesdk.frame.controller.XfSdkInfoManager
import com.tortenor.mobile.gamesdk.frame.host.HostManager
import com.tortenor.mobile.gamesdk.unity.UnityStaticSdk
import com.unity3d.player.UnityPlayer
import example.GameDriver
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import sdkserver.SdkServer
import java.io.File
import java.net.InetAddress
import java.security.MessageDigest
import java.time.Duration

/**
 * The rules the jobs rest on: the start-up order, the pay throttle, the token refresh schedule,
 * the host fail-over that the next start uses, and the update's resume and MD5 check.
 */
@RunWith(RobolectricTestRunner::class)
class GameRulesTest {
    /**
     * A getter rather than a stored value, so each access returns the application Robolectric set
     * up for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Runs after every test, whether it passed or failed.
     */
    @After
    fun tearDown() = GameDriver.finish()

    /**
     * Counts every pay result delivered to the game so far in this test, not just new ones, so the
     * throttle test compares running totals.
     */
    private fun pays() = UnityPlayer.getMessages().count { it.method == "nativePayCallBack" }

    @Test
    fun withThePermissionRequestOnTheAgreementStillComesBeforeTheGame() {
        // The flag goes into the package's meta-data before the activity is built, so start-up
        // reads it on its first pass.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo.metaData
            .putBoolean("tortenor_permission_request", true)
        // The permission is already granted, so the test looks only at which activity start-up
        // opens next.
        GameDriver.grant(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // A fresh process: no earlier test's launch has opened the game yet.
        AppStartUpActivity::class.java.getDeclaredField("hasOpenGame").apply { isAccessible = true }.set(null, false)
        // setup() drives create, start and resume; the delayed steps after that need the idle
        // below.
        val startup = Robolectric.buildActivity(AppStartUpActivity::class.java).setup().get()
        // Runs 2.5 s of queued and delayed main-thread work, which is enough for start-up to open
        // its next screen.
        GameDriver.idle(Duration.ofMillis(2500))
        // nextStartedActivity returns the first activity started, so the agreement must come
        // before the game, not just somewhere after it.
        assertEquals(SlAgreementActivity::class.java.name, shadowOf(startup).nextStartedActivity.component!!.className)
    }

    @Test
    fun payIsTakenAtMostOncePerSecond() {
        GameDriver.startGame()
        GameDriver.initSdk()
        // Without a login the server refuses the order, which the game hears at once.
        val pay = "{\"amount\":600,\"goodsId\":\"g1\",\"goodsName\":\"gems\",\"gameOrderId\":\"o1\"}"
        // The second call comes at once, inside the one-second window, so it must be dropped.
        UnityStaticSdk.doPay(pay)
        UnityStaticSdk.doPay(pay)
        GameDriver.await("nativePayCallBack")
        // Half a second more plus an idle gives a second callback time to appear; none must.
        Thread.sleep(500)
        GameDriver.idle()
        assertEquals(1, pays())
        // Roughly 1.1 s have now passed since the first pay, beyond the one-second window, so this
        // third call is taken and the total reaches 2.
        Thread.sleep(600)
        UnityStaticSdk.doPay(pay)
        GameDriver.awaitThat { pays() == 2 }
    }

    @Test
    fun aTokenCloseToExpiryIsRefreshedAtOnceAndTheNextRefreshWaitsHalfItsLife() {
        GameDriver.startGame()
        GameDriver.initSdk()
        GameDriver.login("13900000201")
        val manager = XfSdkInfoManager.get()
        val first = UnityStaticSdk.getGameSdkToken()
        val info = manager.getCurrentUserVerifyInfo()!!
        // With 600 s left the token counts as close to expiry, so storing it back must start a
        // refresh straight away.
        info.expiresIn = 600
        manager.setUserVerifyInfo(info)
        GameDriver.awaitThat { UnityStaticSdk.getGameSdkToken() != first }
        // The refreshed token reports a 7200 s life.
        assertEquals(7200, manager.getCurrentUserVerifyInfo()!!.expiresIn!!.toInt())
        // The new token lives 7200 s; nothing more is asked until half of it has passed.
        val second = UnityStaticSdk.getGameSdkToken()
        // Half of 7200 s is 3600 s, so after 1.5 s the token must still be the same; a refresh
        // scheduled from the old 600 s value would have changed it.
        Thread.sleep(1500)
        assertEquals(second, UnityStaticSdk.getGameSdkToken())
        assertNotEquals(first, second)
    }

    @Test
    fun threeFailedCallsSwitchToTheBackupHostWhichTheNextStartUses() {
        GameDriver.startGame()
        // The counter is static and earlier tests may have raised it, so counting starts again
        // from 0.
        HostManager.failCount = 0
        // With the server down, every call from here on fails.
        GameDriver.stopServer()
        GameDriver.initSdk()
        GameDriver.idle(Duration.ofSeconds(3))
        // The init call and these two update requests all fail against the stopped server.
        UnityStaticSdk.updateGame("http://127.0.0.1:28765/full.apk")
        UnityStaticSdk.updateGame("http://127.0.0.1:28765/full.apk")
        GameDriver.awaitThat {
            // The fail-over is persisted under this key; 0 is only the default used when the key
            // is absent.
            app.getSharedPreferences("BaseSdkLocalConfig", 0).getInt("tortenor_runtime_env_now", 0) == RuntimeEnv.ProdBak.type
        }
        // Reloads the local setting the way a new start would, so the environment read next comes
        // from storage.
        BaseSdkLocalConfig.get().initLocalSetting(app)
        assertEquals(RuntimeEnv.ProdBak, BaseSdkLocalConfig.get().getRuntimeEnv())
    }

    private fun patchFileOf(name: String): File {
        // This must be the same directory the updater uses, which depends on the debug-log flag; a
        // part file anywhere else would not be found.
        val dir = if (TortenorLogger.isDebugLog()) app.externalCacheDir else app.cacheDir
        return File(dir, "release_apk/$name").apply { parentFile!!.mkdirs() }
    }

    private fun oldApk() {
        // Gives the update a file at sourceDir to start from when it builds the final APK.
        val old = File(app.filesDir, "installed.apk").apply { writeText("old apk") }
        app.applicationInfo.sourceDir = old.path
    }

    @Test
    fun patchDownloadResumesFromThePartFileThenMergesAndInstalls() {
        val game = GameDriver.startGame()
        oldApk()
        // Byte i is i % 251, so a chunk written at the wrong offset changes the content; for
        // example, byte 30000 is 30000 % 251 = 131.
        val patch = ByteArray(70000) { (it % 251).toByte() }
        val path = GameDriver.server.registerUpdate(null, patch, false)
        // The part file already holds the first 30000 bytes, so only the remaining 40000 should be
        // fetched before the merge.
        val part = patchFileOf(path.substringAfterLast("/"))
        part.writeBytes(patch.copyOf(30000))

        UnityStaticSdk.updateGame("http://127.0.0.1:28765$path")
        installed(game, patch, part)
    }

    @Test
    fun aHostThatIgnoresTheRangeAndSendsTheWholePatchReplacesThePartFile() {
        val game = GameDriver.startGame()
        oldApk()
        val patch = ByteArray(70000) { (it % 251).toByte() }
        val part = patchFileOf("whole.patch")
        part.writeBytes(patch.copyOf(30000))
        // Lowercase hex with two digits per byte, the form the update response carries in
        // packageMd5.
        val md5 = MessageDigest.getInstance("MD5").digest(patch).joinToString("") { "%02x".format(it) }
        val root = "http://127.0.0.1:${SdkServer.DEFAULT_PORT}"
        var range: String? = null
        // Frees the port so MockWebServer can bind the same one below.
        GameDriver.stopServer()
        val host = MockWebServer()
        host.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = when (request.path) {
                "/diff-update/resource" -> MockResponse().setBody("""{"code":200,"msg":"ok","data":{"forceUpdate":false,"diffPackage":""" +
                    """{"packageUrls":["$root/whole.patch"],"packageMd5":"$md5","packageSize":70000}}}""")
                // 200 and the whole file, whatever the Range asked for.
                "/whole.patch" -> MockResponse().setBody(Buffer().write(patch)).also { range = request.getHeader("Range") }
                else -> MockResponse().setResponseCode(404)
            }
        }
        // Binds loopback on the port the SDK already calls.
        host.start(InetAddress.getByName("127.0.0.1"), SdkServer.DEFAULT_PORT)
        try {
            // The patch actually fetched is the one named in the /diff-update/resource reply;
            // full.apk itself would get a 404.
            UnityStaticSdk.updateGame("$root/full.apk")
            installed(game, patch, part)
            // The download asked to resume at 30000. The merged file still equals the 70000-byte
            // patch rather than 100000 bytes, so the full 200 body replaced the part file instead
            // of being appended to it.
            assertEquals("bytes=30000-", range)
        } finally {
            // Shutting down in finally frees the port even when an assertion fails.
            host.shutdown()
        }
    }

    /** Waits for the game to ask Android to install the merged APK, which holds [patch]; [part] is gone. */
    private fun installed(game: Activity, patch: ByteArray, part: File) {
        var install: Intent? = null
        GameDriver.awaitThat {
            // Each call takes the next started activity off the list, so non-APK intents are
            // skipped; the elvis operator keeps an earlier match when a later call returns null.
            install = shadowOf(game).nextStartedActivity?.takeIf { it.type == "application/vnd.android.package-archive" } ?: install
            install != null
        }
        // single() fails unless exactly one final_ file exists.
        val merged = part.parentFile!!.listFiles()!!.single { it.name.startsWith("final_") }
        assertTrue(patch.contentEquals(merged.readBytes()))
        assertFalse(part.exists())
    }

    @Test
    fun aPatchThatFailsItsMd5IsNotMergedAndTheDialogsRetryDownloadsItAnewAndInstalls() {
        val game = GameDriver.startGame()
        oldApk()
        // The part file is the same 5000-byte length but filled with 8, so it is complete yet
        // fails the MD5 check.
        val patch = ByteArray(5000) { 7 }
        val path = GameDriver.server.registerUpdate(null, patch, true)
        val part = patchFileOf(path.substringAfterLast("/"))
        part.writeBytes(ByteArray(5000) { 8 })

        UnityStaticSdk.updateGame("http://127.0.0.1:28765$path")
        GameDriver.awaitThat {
            ShadowAlertDialog.getLatestAlertDialog()?.getButton(AlertDialog.BUTTON_POSITIVE)?.visibility == View.VISIBLE
        }
        val dialog = ShadowAlertDialog.getLatestAlertDialog()!!
        // Only retry is offered; the negative button is hidden.
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).visibility)
        assertTrue(part.parentFile!!.listFiles()!!.none { it.name.startsWith("final_") })
        // Drains every activity started so far and checks that none of them is an install.
        generateSequence { shadowOf(game).nextStartedActivity }.forEach { assertFalse(it.type == "application/vnd.android.package-archive") }
        // Retry must discard the bad part file, download again, merge and install.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        installed(game, patch, part)
    }
}
