/*
 * Runs the SDK's features the way the game calls them through UnityStaticSdk, UnityStaticTool and
 * UnityStaticDataTrack. GameDriver starts the game activity, initialises and logs in, and the SDK
 * server answers requests. Results are read from three places: messages the SDK sends the game
 * through UnityPlayer, intents Robolectric records as started, and server or tracking state.
 * Recorded intents form a queue that started() and startedOf() pop, so the order of those calls
 * within a test matters. GameDriver.finish runs after every test.
 */
package com.tortenor.mobile.gamesdk

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothHeadset
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.res.Configuration
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.Uri
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.os.BatteryManager
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import cn.thinkingdata.android.TDConfig
import cn.thinkingdata.android.ThinkingAnalyticsSDK
import com.branefen.agreement.activity.CommonWebActivity
import com.branefen.agreement.activity.SlAgreementActivity
import com.bytedance.ttgame.tob.doulink.impl.ui.DoulinkAlertActivity
import com.bytedance.ttgame.tob.framework.service.common.ServiceManager
import com.bytedance.ttgame.tob.framework.service.common.StandInServices
import com.bytedance.ttgame.tob.optional.screenrecord.api.IScreenRecordService
import com.reyun.tracking.sdk.Tracking
import com.tencent.android.tpush.XGPushManager
import com.tortenor.mobile.calrorio.frame.application.CalrorioApplication
import com.tortenor.mobile.calrorio.ui.activity.AccountControllerActivity
import com.tortenor.mobile.calrorio.ui.activity.SlAccountDeleteExplain
import com.tortenor.mobile.calrorio.ui.activity.SlScanQrcodeActivity
import com.tortenor.mobile.calrorio.ui.activity.SlUserCenterActivity
import com.tortenor.mobile.calrorio.ui.fragment.CreatePwdFragment
import com.tortenor.mobile.calrorio.ui.fragment.ManualLoginFragment
import com.tortenor.mobile.calrorio.ui.fragment.MigrateBindAccountFragment
import com.tortenor.mobile.calrorio.ui.fragment.MigrateProgressFragment
import com.tortenor.mobile.calrorio.ui.fragment.MigrateRealNameFragment
import com.tortenor.mobile.calrorio.ui.fragment.RoleInfoConfirmFragment
import com.tortenor.mobile.calrorio.ui.utils.MigrateAccountUtils
import com.tortenor.mobile.commonbase.utils.ContextUtils
import com.tortenor.mobile.commonbase.utils.RestartAppUtils
import com.tortenor.mobile.commonsdk.enum_.PayStatusEnum
import com.tortenor.mobile.commonsdk.enum_.RuntimeEnv
import com.tortenor.mobile.gamesdk.frame.AppStartUpActivity
import com.tortenor.mobile.gamesdk.frame.activity.SojumpActivity
import com.tortenor.mobile.gamesdk.frame.cdkey.CdkeyDialog
import com.tortenor.mobile.gamesdk.frame.video.VideoListActivity
import com.tortenor.mobile.gamesdk.unity.UnityPlayerproxyActivity
import com.tortenor.mobile.gamesdk.unity.UnityStaticDataTrack
import com.tortenor.mobile.gamesdk.unity.UnityStaticSdk
import com.tortenor.mobile.gamesdk.unity.UnityStaticTool
import com.tortenor.mobile.video.view.VideoListView
import com.tortenor.mobile.xingfan.pay.activity.XfOrderPayActivity
import com.tortenor.mobile.xingfan.pay.activity.XfPayResultActivity
import com.tortenor.mobile.xingfan.pay.activity.XfQrcodeActivity
import com.unity3d.player.UnityPlayer
import com.uqm.crashsight.crashreport.CrashReport
import example.GameDriver
import example.GameDriver.edit
import example.GameDriver.shown
import org.json.JSONObject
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import com.bytedance.ttgame.tob.doulink.R as DoulinkR
import com.tortenor.mobile.calrorio.ui.R as UiR
import com.tortenor.mobile.xingfan.pay.R as PayR

/**
 * The game's jobs, each from the game's call (UnityStaticSdk / UnityStaticTool /
 * UnityStaticDataTrack) through the app as Robolectric starts it from the manifest, against the
 * stand-in SDK server; what reaches the game is read from the Unity stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class GameJobsTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = GameDriver.finish()

    /**
     * Each message to the game carries a JSON string. code reads its int "code", and msg reads its
     * "msg", or the empty string when that key is missing.
     */
    private fun code(message: UnityPlayer.Message) = JSONObject(message.message).getInt("code")
    private fun msg(message: UnityPlayer.Message) = JSONObject(message.message).optString("msg")
    /**
     * Count of messages sent so far, taken before an action and used as the after marker for
     * GameDriver.await.
     */
    private fun sent() = UnityPlayer.getMessages().size
    /**
     * Pops the oldest recorded started intent, or returns null when none is left; each call
     * consumes one.
     */
    private fun started(): Intent? = shadowOf(app).nextStartedActivity
    /**
     * Polls until a popped intent targets cls. Intents for other classes popped along the way are
     * discarded, so a later check cannot find them.
     */
    private fun startedOf(cls: Class<*>): Intent {
        var found: Intent? = null
        GameDriver.awaitThat { found = started()?.takeIf { it.component?.className == cls.name }; found != null }
        return found!!
    }
    private fun events(name: String) = ThinkingAnalyticsSDK.sharedInstance(TDConfig.getInstance(app, "calrorio", "")).events
        .filter { it.opt("#event_name") == name }

    /** A started, initialised game with a logged-in, real-named player. */
    private fun loggedIn(phone: String): UnityPlayerproxyActivity {
        val game = GameDriver.startGame()
        GameDriver.initSdk()
        // Fails the calling test unless login answers the game with code 200.
        assertEquals(200, code(GameDriver.login(phone)))
        return game
    }

    @Test
    fun initAnswersTheGameAndTheQueriesReadTheManifestAndTheDevice() {
        val game = GameDriver.startGame()
        // isSdkInit is false before initSdk and true once init has answered the game with 200.
        assertFalse(UnityStaticSdk.isSdkInit())
        val answer = GameDriver.initSdk()
        assertEquals(GameDriver.GAME_OBJECT, answer.gameObject)
        assertEquals(200, code(answer))
        assertTrue(UnityStaticSdk.isSdkInit())
        assertEquals("1", UnityStaticSdk.getChannelId())
        assertEquals("1", UnityStaticSdk.getGameId())
        assertEquals("calrorio", UnityStaticSdk.getGameCode())
        assertEquals(RuntimeEnv.Prod.type, UnityStaticSdk.getRunEvnType())
        assertTrue(JSONObject(UnityStaticSdk.getDeviceInfo()).getString("deviceId").isNotEmpty())
        assertEquals(0, UnityStaticSdk.isEmulator())
        assertFalse(UnityStaticSdk.isLogin())
        assertTrue(UnityStaticSdk.isShowUserCenterButton() && UnityStaticSdk.isShowShareButton() && UnityStaticSdk.isShowUnregisterButton())
        // Manifest meta-data, storage, safe area, permissions and brightness, as UnityStaticTool reads them.
        assertEquals(1, UnityStaticTool.getIntMetaData("tortenor_ace_gameId"))
        assertTrue(UnityStaticTool.getBoolMetaData("tortenor_share"))
        assertEquals("calrorio", UnityStaticTool.getStringMetaData("tortenor_log_tag"))
        // Exact byte figures, so these hold only where the run's storage reports these sizes.
        assertEquals(4_096_000_000L, UnityStaticTool.getAvailableInternalSize())
        assertEquals(8_192_000_000L, UnityStaticTool.getTotalInternalSize())
        assertTrue(JSONObject(UnityStaticTool.getSafeArea()).has("width"))
        // CAMERA is refused until GameDriver grants it, so the check follows the live grant state.
        assertFalse(UnityStaticTool.checkPermissions(Manifest.permission.CAMERA))
        GameDriver.grant(Manifest.permission.CAMERA)
        assertTrue(UnityStaticTool.checkPermissions(Manifest.permission.CAMERA))
        // Brightness is passed as a string: 255 gives a window brightness of 255 / 255 = 1f, and
        // the getter reads back 255.
        UnityStaticTool.setScreenBrightness("255")
        GameDriver.idle()
        assertEquals(1f, game.window.attributes.screenBrightness)
        assertEquals(255, UnityStaticTool.getScreenBrightness())
        // Also passed as a string; after idle, "60" reads back as the int 60.
        UnityStaticSdk.setSystemMediaVolume("60")
        GameDriver.idle()
        assertEquals(60, UnityStaticSdk.getSystemMediaVolume())
    }

    @Test
    fun loginThroughTheAccountScreensGivesTheGameTheVerifiedAccount() {
        loggedIn("13900000101")
        assertTrue(UnityStaticSdk.isLogin())
        val user = JSONObject(UnityStaticSdk.getUserInfo())
        assertEquals(UnityStaticSdk.getUserId(), user.getString("userId"))
        assertTrue(user.getBoolean("realNameStatus") && UnityStaticSdk.getUserRealnameStatus() && UnityStaticSdk.isAdult())
        // The session id is exactly 32 characters long.
        assertEquals(32, UnityStaticSdk.getSessionId().length)
        assertNotEquals("", UnityStaticSdk.getGameSdkToken())
        assertTrue(JSONObject(UnityStaticSdk.getGameSdkConfig()).length() > 0)
        // One login produces exactly one sdkclient_session_get event.
        assertEquals(1, events("sdkclient_session_get").size)
    }

    @Test
    fun aPlayerWhoMustActivateIsLoggedInOnlyAfterTheCdkeyIsAccepted() {
        GameDriver.startGame()
        GameDriver.initSdk()
        // Registers KEY-1 on the server as an accepted key.
        GameDriver.server.addCdkey("KEY-1")
        // Logs in through the account screens; here the flow stops at the cdkey dialog instead of
        // answering the game.
        GameDriver.loginOnScreens("13900000102")
        GameDriver.awaitThat { ShadowDialog.getLatestDialog() is CdkeyDialog }
        val dialog = ShadowDialog.getLatestDialog() as CdkeyDialog
        // No login answer reaches the game while the dialog is open.
        assertTrue(UnityPlayer.getMessages().none { it.method == "nativeLoginCallBack" })
        val edit = dialog.findViewById<EditText>(com.tortenor.mobile.gamesdk.frame.R.id.slgamesdk_cdkeyactivity_cdkey_edit_id)
        val activate = dialog.findViewById<Button>(com.tortenor.mobile.gamesdk.frame.R.id.slgamesdk_cdkeyactivity_cdkey_btn_id)
        edit.setText("WRONG")
        // Toast count before the click. A higher count afterwards shows the wrong key was
        // rejected, while the dialog stays open.
        val toasts = ShadowToast.shownToastCount()
        activate.performClick()
        GameDriver.awaitThat { ShadowToast.shownToastCount() > toasts }
        assertTrue(dialog.isShowing)
        Thread.sleep(1600) // the button takes one click in 1.5 s
        edit.setText("KEY-1")
        activate.performClick()
        // The accepted key completes login: the game gets 200, the dialog closes, and the user
        // info is flagged firstJoin.
        assertEquals(200, code(GameDriver.await("nativeLoginCallBack")))
        assertFalse(dialog.isShowing)
        assertTrue(UnityStaticSdk.isLogin())
        assertTrue(JSONObject(UnityStaticSdk.getUserInfo()).getBoolean("firstJoin"))
    }

    @Test
    fun roleReportsReachTheServerTheTrackersAndThePushService() {
        loggedIn("13900000103")
        // One role JSON feeds all four role reports below.
        val role = """{"roleId":"r7","roleName":"Role One","serverId":"s1","serverName":"S1","currentLevel":3,"currentProgress":"1-4"}"""
        UnityStaticSdk.createRole(role)
        UnityStaticSdk.enterGame(role)
        UnityStaticSdk.upgradRole(role)
        UnityStaticSdk.updateRole(role)
        // Waits until the push service has bound an account made of "1" and the role id r7.
        GameDriver.awaitThat { "1:r7" in XGPushManager.getBoundAccounts(app) }
        // Asks the server directly, by user id, which role it holds for channel 1. The name
        // matches the reported role.
        val found = GameDriver.ask("/user/migrate/find-user", """{"code":"${UnityStaticSdk.getUserId()}","fromChannelId":"1"}""")
        assertEquals("Role One", found.getJSONObject("data").getString("roleName"))
        // The second field of each tracking event names it. Apart from install, only register and
        // then loggedin were sent, in that order.
        assertEquals(listOf("register", "loggedin"), Tracking.events.map { it[1] }.filter { it != "install" })
        val props = JSONObject(UnityStaticDataTrack.getDataTrackProperties())
        // currentProgress from the role reaches the tracking properties the game can read.
        assertEquals("1-4", props.getString("current_progress"))
    }

    @Test
    fun showAgreementOpensTheAgreementForReading() {
        GameDriver.startGame()
        assertTrue(UnityStaticSdk.isShowAgreementButton())
        // The agreement screen opens with the show_agreement extra set to true.
        UnityStaticSdk.showAgreement()
        val opened = startedOf(SlAgreementActivity::class.java)
        assertTrue(opened.getBooleanExtra("show_agreement", false))
    }

    @Test
    fun userCenterCustomerServiceAndPcLoginOpenTheirScreens() {
        loggedIn("13900000104")
        // Each screen is checked in turn, because startedOf and started consume the intents they
        // pass over.
        UnityStaticSdk.showUserCenter()
        startedOf(SlUserCenterActivity::class.java)
        UnityStaticSdk.openCostumerService("help")
        // The chat screen is matched by its package prefix only.
        GameDriver.awaitThat { started()?.component?.className?.startsWith("com.sobot.chat") == true }
        assertTrue(UnityStaticSdk.isShowPcLoginButton())
        // CAMERA is granted before the QR login is asked for.
        GameDriver.grant(Manifest.permission.CAMERA)
        UnityStaticSdk.pcLoginForQrcode()
        startedOf(SlScanQrcodeActivity::class.java)
    }

    @Test
    fun theMinorDialogsOpenTheAccountScreenOnTheirPages() {
        GameDriver.startGame()
        UnityStaticSdk.showMinorLoginTipDialog()
        UnityStaticSdk.showMinorPlayTimeOutDialog()
        UnityStaticSdk.showMinorLimitLoginTimeDialog()
        // Three started intents, one per dialog, each to the account screen, where -1 marks a
        // missing fragmentId. Three distinct ids show each dialog chose a different page.
        val pages = (1..3).map { startedOf(AccountControllerActivity::class.java).getIntExtra("fragmentId", -1) }
        assertEquals(3, pages.toSet().size)
    }

    @Test
    fun aShareToAnAppThatIsNotInstalledAnswersTheGameWithAnError() {
        GameDriver.startGame()
        GameDriver.initSdk()
        // Platform 2 has no client installed in this run, so the share answers the game with code
        // -1.
        assertFalse(UnityStaticSdk.isPlatformClientValid("2"))
        UnityStaticSdk.doShare("""{"sharePlatform":2,"shareContentType":1,"title":"t","content":"c","webUrl":"https://example.com"}""")
        assertEquals(-1, code(GameDriver.await("nativeSocialShareCallBack")))
        // An unknown platform with no content is still answered: the count of share answers
        // reaches two.
        UnityStaticSdk.doShare("""{"sharePlatform":99,"shareContentType":1}""")
        GameDriver.awaitThat { UnityPlayer.getMessages().count { it.method == "nativeSocialShareCallBack" } == 2 }
    }

    @Test
    fun aShareWithoutAContentTypeStillAnswersTheGame() {
        GameDriver.startGame()
        GameDriver.initSdk()
        // Without shareContentType the share still answers the game, with code -1.
        UnityStaticSdk.doShare("""{"sharePlatform":2,"title":"t"}""")
        assertEquals(-1, code(GameDriver.await("nativeSocialShareCallBack")))
    }

    @Test
    fun saveImageCopiesThePictureIntoTheGallery() {
        GameDriver.startGame()
        GameDriver.grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val image = File(app.cacheDir, "shot.png")
        // Writes a 4 by 4 PNG into the cache directory as the picture to save.
        image.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        UnityStaticSdk.saveImage(image.path)
        val dcim = File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM)
        // Walks DCIM recursively for any non-empty PNG, so the check does not depend on the file
        // name or subfolder used.
        GameDriver.awaitThat { dcim.walk().any { it.isFile && it.name.endsWith(".png") && it.length() > 0 } }
    }

    @Test
    fun payPlacesTheOrderPaysOnThePayScreensAndReportsTheStatus() {
        loggedIn("13900000105")
        UnityStaticSdk.doPay("""{"amount":600,"goodsId":"g1","goodsName":"gems","gameOrderId":"o1","gameRoleInfo":{"roleId":"r1","serverId":"s1"}}""")
        // Robolectric records started intents without creating the activities. Building each
        // screen from its intent gives it views to click.
        val order = Robolectric.buildActivity(XfOrderPayActivity::class.java, startedOf(XfOrderPayActivity::class.java)).setup().get()
        // Kept before the pay click. The final status check uses this id, while markPaid below
        // takes whichever order is last by then.
        val gameSdkOrder = GameDriver.server.lastOrderId()
        order.findViewById<View>(PayR.id.calrorio_payorderactivity_pay_btn_id).performClick()
        Robolectric.buildActivity(XfQrcodeActivity::class.java, startedOf(XfQrcodeActivity::class.java)).setup()
        // The server must accept marking that order paid; the result screen is built only after
        // this.
        assertTrue(GameDriver.server.markPaid(GameDriver.server.lastOrderId()))
        val result = Robolectric.buildActivity(XfPayResultActivity::class.java, startedOf(XfPayResultActivity::class.java)).setup().get()
        // Clicking the result button answers the game with 200. The SDK's status report to the
        // server is awaited separately at the end.
        result.findViewById<View>(PayR.id.calrorio_payresultactivity_btn_id).performClick()
        assertEquals(200, code(GameDriver.await("nativePayCallBack")))
        GameDriver.awaitThat { GameDriver.server.reportedPayStatus(gameSdkOrder) == PayStatusEnum.SUCCESS.type }
    }

    @Test
    fun logoutExitRestartAndDestroyEndTheSessionOrTheGame() {
        loggedIn("13900000106")
        UnityStaticSdk.logoutSdk()
        // After logout the game hears 200, isLogin turns false and the token reads as the empty
        // string.
        assertEquals(200, code(GameDriver.await("nativeLogoutCallBack")))
        assertFalse(UnityStaticSdk.isLogin())
        assertEquals("", UnityStaticSdk.getGameSdkToken())

        // Exit asks through an alert dialog, and its positive button sends the exit answer to the
        // game.
        UnityStaticSdk.exitSdk()
        GameDriver.awaitThat { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        ShadowAlertDialog.getLatestAlertDialog()!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertEquals(200, code(GameDriver.await("nativeExitCallBack")))

        UnityStaticSdk.restartGame()
        // Restart starts RestartAppUtils.ProcessPhoenix with the intents to relaunch.
        val phoenix = startedOf(RestartAppUtils.ProcessPhoenix::class.java)
        // Reads the intent list under phoenix_restart_intent. If that key is absent, it takes the
        // first extra that holds a parcelable intent list.
        val next = phoenix.getParcelableArrayListExtra<Intent>("phoenix_restart_intent") ?: phoenix.extras!!.keySet()
            .mapNotNull { phoenix.getParcelableArrayListExtra<Intent>(it) }.first()
        // Exactly one intent is relaunched, and it targets the app's start-up activity.
        assertEquals("com.tortenor.mobile.gamesdk.frame.AppStartUpActivity", next.single().component!!.className)

        // destroyGame asks the process to exit. The security manager records the status and throws
        // instead, so the test JVM keeps running.
        val exits = mutableListOf<Int>()
        @Suppress("DEPRECATION")
        System.setSecurityManager(object : SecurityManager() {
            // Left empty so every other permission check passes while this manager is installed.
            override fun checkPermission(perm: java.security.Permission) {}
            override fun checkExit(status: Int) { exits += status; throw SecurityException("exit") }
        })
        try {
            // runCatching swallows the SecurityException from checkExit. The finally block removes
            // the manager even if something else fails.
            runCatching { UnityStaticSdk.destroyGame() }
        } finally {
            @Suppress("DEPRECATION")
            System.setSecurityManager(null)
        }
        assertEquals(listOf(0), exits)
        // destroyGame also sends the user to the home screen.
        assertTrue(started()!!.hasCategory(Intent.CATEGORY_HOME))
    }

    @Test
    fun unregisterOpensTheDeletionScreensAtWhoseEndTheGameHearsTheLogout() {
        loggedIn("13900000108")
        val before = sent()
        UnityStaticSdk.unregisterSdk()
        // Opens the account deletion explanation screen and walks the deletion screens to their
        // end.
        GameDriver.deleteOnScreens(GameDriver.opened(SlAccountDeleteExplain::class.java))
        // Only a logout answer sent after the unregister call counts here.
        assertEquals(200, code(GameDriver.await("nativeLogoutCallBack", after = before)))
        assertFalse(UnityStaticSdk.isLogin())
        // The next account's user center stays open.
        GameDriver.login("13900000113")
        UnityStaticSdk.showUserCenter()
        assertFalse(Robolectric.buildActivity(SlUserCenterActivity::class.java, startedOf(SlUserCenterActivity::class.java)).setup().get().isFinishing)
    }

    @Test
    fun deviceEventsReachTheGameAfterInit() {
        val game = GameDriver.startGame()
        GameDriver.initSdk()
        // Takes the message count, runs the trigger, then waits for the named callback sent after
        // that count.
        fun next(method: String, send: () -> Unit): UnityPlayer.Message {
            val before = sent()
            send()
            return GameDriver.await(method, after = before)
        }
        // Level 42 of scale 100 while charging gives code 1 and msg "42".
        val battery = next("nativeBatteryInfoCallBack") {
            app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 42)
                .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING))
        }
        assertEquals(1 to "42", code(battery) to msg(battery))
        // A connectivity broadcast yields a network status answer with code 200.
        assertEquals(200, code(next("nativeNetworkStatusCallBack") { @Suppress("DEPRECATION") app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION)) }))
        // A wired plug with state 1 gives code 1 and msg "2", and isEarphoneContact then turns
        // true.
        val wired = next("nativeEarphoneStatusChangeCallBack") { app.sendBroadcast(Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1)) }
        assertEquals(1 to "2", code(wired) to msg(wired))
        assertTrue(UnityStaticSdk.isEarphoneContact())
        // A Bluetooth headset disconnect gives code 0 with msg "1". Msg tells the two sources
        // apart, while code carries the connection state.
        val bluetooth = next("nativeEarphoneStatusChangeCallBack") {
            app.sendBroadcast(Intent(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, BluetoothAdapter.STATE_DISCONNECTED))
        }
        assertEquals(0 to "1", code(bluetooth) to msg(bluetooth))
        // Entering multi-window mode gives code 1 and a msg that starts with "width:".
        val window = next("nativeWindowsChangeCallBack") { game.onMultiWindowModeChanged(true, Configuration(game.resources.configuration)) }
        assertEquals(1, code(window))
        assertTrue(msg(window).startsWith("width:"))

        // A tag with a three-byte id and one technology entry with empty extras.
        val tag = Tag.createMockTag(byteArrayOf(0x04, 0xA2.toByte(), 0x24), intArrayOf(1), arrayOf(Bundle()), 0L)
        // The tag reaches the game inside an ACTION_TAG_DISCOVERED intent passed to
        // GameDriver.deliver.
        val nfc = next("nativeReadNfcCallBack") {
            GameDriver.deliver(Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag))
        }
        // The id is sent as uppercase hex, two digits per byte, keeping the leading zero.
        assertEquals("04A224", msg(nfc))

        val shot = "${Environment.getExternalStorageDirectory()}/Pictures/Screenshots/s1.png"
        // A media provider whose every query returns one row: the screenshot path, and DATE_ADDED
        // set to now in seconds, the unit MediaStore uses for that column.
        val media = object : ContentProvider() {
            override fun onCreate() = true
            override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?) =
                MatrixCursor(arrayOf(MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DATE_ADDED))
                    .apply { addRow(arrayOf<Any>(shot, System.currentTimeMillis() / 1000)) }
            override fun getType(uri: Uri): String? = null
            override fun insert(uri: Uri, values: ContentValues?): Uri? = null
            override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
            override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
        }
        // Registered under the MediaStore authority, so the app's media queries reach this
        // provider.
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, media)
        // A change notification on external images leads the SDK to send the row's path to the
        // game.
        val screenshot = next("nativeScreenShotCallBack") { app.contentResolver.notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null) }
        assertEquals(shot, msg(screenshot))
    }

    @Test
    fun updateGameWithoutADiffPackageOpensTheFullPackageInTheBrowser() {
        GameDriver.startGame()
        // With no diff package, the full package URL opens in a VIEW intent.
        UnityStaticSdk.updateGame("http://127.0.0.1:28765/full.apk")
        GameDriver.awaitThat { started()?.let { it.action == Intent.ACTION_VIEW && it.dataString == "http://127.0.0.1:28765/full.apk" } == true }
    }

    @Test
    fun deepLinkFallsBackToItsUrlAndTheSurveyPageGetsASignedUrl() {
        GameDriver.startGame()
        // The first started intent views the deep link itself, not the url field.
        UnityStaticSdk.openDeepLink("{\"deepLink\":\"calrorio://open\",\"url\":\"https://example.com/a\"}")
        val link = started()!!
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertEquals("calrorio://open", link.dataString)

        // The survey URL gains sojumpparm, q60002=1 and parmsign parameters; the assertion message
        // prints the URL if the check fails.
        UnityStaticSdk.openSoJump("{\"url\":\"https://example.com/s\",\"id\":\"7\"}")
        val survey = startedOf(SojumpActivity::class.java)
        val url = survey.getStringExtra("url")!!
        assertTrue(url, url.startsWith("https://example.com/s?sojumpparm=") && url.contains("&q60002=1") && url.contains("&parmsign="))
    }

    @Test
    fun aDouyinLinkOpensTheAppAndAfterARoleTheAgreedAuthorizationReturnsToDouyin() {
        val extra = """{"return_url":"douyin://back/author_result","scope_list":["user_info"]}"""
        // A browsable VIEW link with the dygame scheme, the app's package as host, and an encoded
        // extra_json naming the return URL.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("dygame100001://${app.packageName}/author_to_dy?extra_json=${Uri.encode(extra)}"))
            .addCategory(Intent.CATEGORY_BROWSABLE)
        // The manifest routes this link to AppStartUpActivity.
        assertEquals(AppStartUpActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        GameDriver.startGame(link)
        GameDriver.initSdk()
        GameDriver.login("13900000109")
        // Login alone brings a toast with exactly this text, before any role has entered the game.
        assertTrue(shadowOf(app).shownToasts.any { (it.view as? TextView)?.text == "请先登录游戏账号且进入游戏进行角色绑定" })
        UnityStaticSdk.enterGame("""{"roleId":"r1","roleName":"Role One","serverId":"s1","serverName":"S1","currentLevel":1}""")
        // Entering with a role opens the authorization alert. Agreeing there sends the user to the
        // return_url taken from the link.
        val alert = Robolectric.buildActivity(DoulinkAlertActivity::class.java, startedOf(DoulinkAlertActivity::class.java)).setup().get()
        alert.findViewById<View>(DoulinkR.id.bt_alert_agree).performClick()
        GameDriver.awaitThat { started()?.dataString == "douyin://back/author_result" }
    }

    @Test
    fun notificationSettingsOpenForTheApp() {
        GameDriver.startGame()
        assertTrue(UnityStaticSdk.isNotificationEnable())
        UnityStaticSdk.openNotificationSettings()
        GameDriver.awaitThat { started()?.action == Settings.ACTION_APP_NOTIFICATION_SETTINGS }
    }

    @Test
    fun theGamesTrackingCallsReachTheTrackingSdk() {
        loggedIn("13900000107")
        // propertiesStringJson is a JSON string nested inside the JSON argument, so its quotes are
        // escaped once more.
        UnityStaticDataTrack.track("""{"eventName":"stage_clear","propertiesStringJson":"{\"stage\":\"1-1\"}"}""")
        UnityStaticDataTrack.trackOnce("""{"eventName":"first_gacha","propertiesStringJson":"{}"}""")
        // The second trackOnce for first_gacha is dropped.
        UnityStaticDataTrack.trackOnce("""{"eventName":"first_gacha","propertiesStringJson":"{}"}""")
        UnityStaticDataTrack.profileSet("""{"vip":2}""")
        // roleLogin makes r9 the #account_id of the latest event.
        UnityStaticDataTrack.roleLogin("r9")
        assertEquals("1-1", events("stage_clear").single().getJSONObject("properties").getString("stage"))
        assertEquals(1, events("first_gacha").size)
        val sdk = ThinkingAnalyticsSDK.sharedInstance(TDConfig.getInstance(app, "calrorio", ""))
        assertTrue(sdk.events.any { it.getString("#type") == "user_set" && it.getJSONObject("properties").optInt("vip") == 2 })
        assertEquals("r9", sdk.events.last().getString("#account_id"))
        assertTrue(JSONObject(UnityStaticDataTrack.getDataTrackProperties()).has("#distinct_id"))
    }

    @Test
    fun recordingStaysOffWhenTheServerDisallowsItAndTheVideosPageOpens() {
        GameDriver.startGame()
        GameDriver.initSdk()
        assertFalse(UnityStaticSdk.isSupportRecord())
        UnityStaticSdk.startRecord()
        GameDriver.idle()
        assertFalse(UnityStaticSdk.isRecording())
        GameDriver.grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        UnityStaticSdk.openVideosPage()
        startedOf(VideoListActivity::class.java)
    }

    @Test
    fun aRecordingTheServerAllowsIsToldToTheGameAndListedOnTheVideosPage() {
        // Turned on before the game starts, unlike the test above where recording stays
        // unsupported.
        GameDriver.server.setVideoShareSwitch(true)
        // The device's recorder: the service registry outlives a test, and other tests put theirs in it.
        ServiceManager.registerService(IScreenRecordService::class.java, StandInServices.ScreenRecord())
        loggedIn("13900000114")
        GameDriver.grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        assertTrue(UnityStaticSdk.isSupportRecord())
        UnityStaticSdk.startRecord()
        // The test waits for isRecording rather than reading it straight after startRecord.
        GameDriver.awaitThat { UnityStaticSdk.isRecording() }
        UnityStaticSdk.stopRecord()
        // Stopping answers the game with code 0 and ends the recording.
        assertEquals(0, code(GameDriver.await("nativeRecordVideoCallBack")))
        assertFalse(UnityStaticSdk.isRecording())
        UnityStaticSdk.openVideosPage()
        val page = Robolectric.buildActivity(VideoListActivity::class.java, startedOf(VideoListActivity::class.java)).setup().get()
        val list = page.findViewById<VideoListView>(com.tortenor.mobile.gamesdk.frame.R.id.list)
        // The list may fill after the page is built, so the test waits for it to be visible with
        // entries.
        GameDriver.awaitThat { list.visibility == View.VISIBLE && !list.isEmpty() }
    }

    @Test
    fun anUncaughtExceptionOnAThreadIsRecordedByTheCrashReporterAndHandedOn() {
        // Kept so finally can restore it, leaving no test handler installed even when an assertion
        // fails.
        val original = Thread.getDefaultUncaughtExceptionHandler()
        val handedOn = mutableListOf<Throwable>()
        val before = Thread.UncaughtExceptionHandler { _, e -> handedOn += e }
        Thread.setDefaultUncaughtExceptionHandler(before)
        try {
            GameDriver.startGame()
            GameDriver.initSdk()
            // Waits for the SDK to install its own default handler in place of before.
            GameDriver.awaitThat { Thread.getDefaultUncaughtExceptionHandler() !== before }
            // join makes the throw and both handlers finish before the assertions run.
            Thread({ throw IllegalStateException("boom") }, "worker").apply { start(); join() }
            // The newest crash record has the thread name at index 0 and the message at index 2.
            assertEquals(listOf("worker", "boom"), CrashReport.crashes.last().let { listOf(it[0], it[2]) })
            // The SDK's handler passes the exception on to the handler it replaced.
            assertEquals("boom", handedOn.single().message)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(original)
        }
    }

    /** The app as a Douyin-channel build carries it: sub channel 1024 in the manifest. */
    class DouyinChannelApp : CalrorioApplication() {
        override fun onCreate() {
            // The meta-data is changed before super.onCreate, so the app's start-up reads sub
            // channel 1024.
            shadowOf(packageManager).getInternalMutablePackageInfo(packageName).applicationInfo.metaData.putInt("tortenor_subChannelId", 1024)
            super.onCreate()
        }
    }

    /** An account the old SDK's Douyin channel (107) logged in on another device, with a role. */
    private fun oldDouyinAccount(phone: String): Long {
        // Requests a captcha first; the login body then uses the captcha the server issued for
        // this phone.
        GameDriver.ask("/mobile/captcha", """{"account":"$phone"}""")
        val user = GameDriver.ask("/mobile/login", """{"account":"$phone","captcha":"${GameDriver.server.lastCaptcha(phone)}"}""").getJSONObject("data")
        // A JSON fragment without braces. verify gets it wrapped in braces alone, and the role
        // upload gets it extended with role fields.
        val app = """"userId":"${user.getLong("userId")}","token":"${user.getString("token")}","appPackageInfo":{"gameId":"1","channelId":"107"}"""
        GameDriver.ask("/login/verify", "{$app}")
        GameDriver.ask("/user/userinfo/role/upload", """{$app,"roleId":"r1","roleName":"knight"}""")
        return user.getLong("userId")
    }

    /** Agrees to the protocol page [login] opened for a result, which hands the answer back. */
    private fun agree(login: Activity, url: String) {
        // The protocol page is built from its intent and must carry the expected URL.
        val page = Robolectric.buildActivity(CommonWebActivity::class.java, startedOf(CommonWebActivity::class.java)).setup().get()
        assertEquals(url, page.intent.getStringExtra("url"))
        page.findViewById<View>(com.branefen.agreement.R.id.confirm).performClick()
        // Hands the page's result code and intent back to the login screen, as finishing a
        // for-result activity would.
        shadowOf(login).receiveResult(page.intent, shadowOf(page).resultCode, shadowOf(page).resultIntent)
        // Sets the login screen as the current activity again for the steps that follow.
        ContextUtils.get().setCurrentActivity(login)
    }

    @Test
    @Config(application = DouyinChannelApp::class)
    fun douyinMigrationFindsTheOldAccountThroughTheDouyinAppAndLogsInTheNewOne() {
        // The migration switch is on, and with DouyinChannelApp's sub channel 1024 the migrate tab
        // shows.
        GameDriver.server.setShowDouyinAccountMigration(true)
        // Two old accounts exist on the server; only the first is then found through this device.
        val old = oldDouyinAccount("13900000110")
        val other = oldDouyinAccount("13900000111")
        // Installs a package under the Douyin app's name so authorization can be handed to it.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = StandInServices.DOUYIN_PACKAGE })
        GameDriver.startGame()
        GameDriver.initSdk()
        UnityStaticSdk.loginSdk()
        val login = GameDriver.opened(AccountControllerActivity::class.java)
        // The entry shows only on the Douyin sub channel with the server's switch on.
        val tabs = login.shown<ManualLoginFragment>().requireView()
        val migrateTab = tabs.findViewById<View>(UiR.id.douyinMigrateTab)
        assertEquals(View.VISIBLE, migrateTab.visibility)
        migrateTab.findViewById<View>(UiR.id.calrorio_tab_item_layout_id).performClick()
        tabs.findViewById<View>(UiR.id.douyinMigrateBtn).performClick()
        agree(login, MigrateAccountUtils.DOUYIN_MIGRATE_PROTOCOL_1)
        // The Douyin app authorizes: its auth code names the old account.
        var douyin: Intent? = null
        // Waits for a for-result start aimed at that package.
        GameDriver.awaitThat { douyin = shadowOf(login).nextStartedActivityForResult?.intent?.takeIf { it.`package` == StandInServices.DOUYIN_PACKAGE }; douyin != null }
        // Answers it with error code 0 and an auth code equal to the old user id, so the old
        // account is found.
        shadowOf(login).receiveResult(douyin, Activity.RESULT_OK, Intent().putExtra(StandInServices.EXTRA_ERROR_CODE, 0).putExtra(StandInServices.EXTRA_AUTH_CODE, "$old"))
        val role = login.shown<RoleInfoConfirmFragment>().requireView()
        // The confirmation screen shows the old account's role name.
        assertTrue(role.findViewById<TextView>(UiR.id.roleName).text.endsWith("knight"))
        role.findViewById<View>(UiR.id.footButton).performClick()
        agree(login, MigrateAccountUtils.DOUYIN_MIGRATE_PROTOCOL_2)
        val bind = login.shown<MigrateBindAccountFragment>().requireView()
        // Binds a new phone number, using the captcha the server issued to that number.
        bind.edit(UiR.id.accountEditText, "13900000112")
        bind.findViewById<View>(UiR.id.getCodeButton).performClick()
        GameDriver.awaitThat { GameDriver.server.lastCaptcha("13900000112") != null }
        bind.edit(UiR.id.codeEditText, GameDriver.server.lastCaptcha("13900000112")!!)
        bind.findViewById<View>(UiR.id.footButton).performClick()
        val realName = login.shown<MigrateRealNameFragment>().requireView()
        realName.edit(UiR.id.calrorio_realname_idcardname_edittext_id, "张三")
        realName.edit(UiR.id.calrorio_realname_idcardno_edittext_id, GameDriver.ADULT)
        realName.findViewById<View>(UiR.id.calrorio_realanme_certification_btn).performClick()
        val progress = login.shown<MigrateProgressFragment>().requireView()
        // The test waits until the progress screen's button becomes visible before clicking it.
        GameDriver.awaitThat { progress.findViewById<View>(UiR.id.footButton).visibility == View.VISIBLE }
        progress.findViewById<View>(UiR.id.footButton).performClick()
        // The new account logs in by itself and is offered a password, which the player skips.
        login.shown<CreatePwdFragment>().requireView().findViewById<View>(UiR.id.calrorio_fragment_createpwd_skip_id).performClick()
        assertEquals(200, code(GameDriver.await("nativeLoginCallBack")))
        // Queried by old id and channel 107, the server reports the account as migrated.
        val found = GameDriver.ask("/user/migrate/find-user", """{"code":"$old","fromChannelId":"107"}""")
        assertTrue(found.getJSONObject("data").getBoolean("hasMigrated"))
        // Another old account, which this device never found, cannot be moved to the new one.
        val start = GameDriver.ask("/user/migrate/start", """{"oldUserId":"$other","newUserId":"${UnityStaticSdk.getUserId()}","token":"${UnityStaticSdk.getGameSdkToken()}"}""")
        // The refusal comes back as code 4004 in the reply body.
        assertEquals(4004, start.getInt("code"))
    }
}
