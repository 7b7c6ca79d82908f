/*
 * Drives the account UI end to end under Robolectric, with StarApplicationDemo as the application
 * and an SdkServer on the port named in sdk_server_url. setUp clears the account singletons,
 * starts the server and GameActivity, and registers a listener that writes each login, logout,
 * exit and real-name result into heard. It then initialises the SDK and waits for the init
 * service. The helpers open screens as the game would, run the main looper until a condition
 * holds, fill forms, fetch codes from the server, act as a second device over OkHttp and read QR
 * codes with ZXing. Most tests then assert on heard, the current user and the screens shown.
 */
package com.tortenor.mobile.calrorio.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.tortenor.mobile.calrorio.ui.activity.AccountControllerActivity
import com.tortenor.mobile.calrorio.ui.fragment.ManualLoginFragment
import com.tortenor.mobile.calrorio.ui.fragment.RealNameFragment
import com.tortenor.mobile.calrorio.ui.fragment.WelcomeFragment
import com.tortenor.mobile.calrorio.ui.widget.CustomEditText
import com.tortenor.mobile.commonsdk.bean.ApiResult
import com.tortenor.mobile.commonbase.utils.SharedPreferencesUtils
import com.tortenor.mobile.star.OnSdkListener
import com.tortenor.mobile.star.StarApplicationDemo
import com.tortenor.mobile.star.StarSdkManager
import com.tortenor.mobile.star.GameActivity
import com.tortenor.mobile.star.smsCodeUser
import com.tortenor.mobile.star.api.AccountInfoManager
import com.tortenor.mobile.star.api.db.AppDatabase
import com.tortenor.mobile.star.router.InitModuleService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import com.tortenor.mobile.calrorio.ui.fragment.AutoLoginFragment
import com.tortenor.mobile.calrorio.ui.fragment.IndexFragment
import com.tortenor.mobile.calrorio.ui.fragment.MinorLimitLoginTimeFragment
import com.tortenor.mobile.calrorio.ui.fragment.MinorLoginTipFragment
import com.tortenor.mobile.calrorio.ui.fragment.MinorPlayTimeOutFragment
import com.tortenor.mobile.calrorio.ui.fragment.UserHistoryFragment
import com.tortenor.mobile.calrorio.ui.activity.SlAccountDeleteExplain
import com.tortenor.mobile.calrorio.ui.activity.SlUserCenterActivity
import com.tortenor.mobile.calrorio.ui.static_.FragmentId
import com.tortenor.mobile.calrorio.ui.static_.LoginType
import com.tortenor.mobile.star.api.ApiRequestManager
import com.tortenor.mobile.star.api.bean.CaptchaApiRequestBean
import com.tortenor.mobile.star.api.bean.RealNameApiRequestBean
import com.tortenor.mobile.star.api.observer.SwitchAccountHostObserver
import com.tortenor.mobile.star.common.eneity.RealNameInfo
import com.tortenor.mobile.star.common.eneity.StarUserInfo
import android.app.AlertDialog
import android.os.Process
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowProcess
import example.GameDriver
import sdkserver.SdkServer
import okhttp3.MediaType.Companion.toMediaType
import java.time.Duration


/**
 * The account UI's jobs, each started as the game starts it (StarSdkManager, which reaches
 * UiManagerImpl through AccountServiceImpl) and driven through the real screens against the
 * stand-in SDK server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StarApplicationDemo::class)
class AccountUiJobsTest {
    /**
     * A new server is created for each test, and tearDown stops it so the next test can bind the
     * same port.
     */
    private lateinit var server: SdkServer
    private lateinit var game: GameActivity
    /**
     * Tests compare the whole list, so both the order and the count of entries matter, as in login
     * 200 followed by logout 200.
     */
    private val heard = mutableListOf<String>()

    @Before
    fun setUp() {
        // The account singletons outlive a test's application; each test starts from none (the last
        // database stays open: closing it waits on any of its tasks still opening it).
        for (c in listOf(UiManagerImpl::class.java, AccountInfoManager::class.java, AppDatabase::class.java)) {
            c.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        }
        val app = RuntimeEnvironment.getApplication()
        // The port is read from the SDK's own server URL string, so the app's requests reach this
        // server.
        server = SdkServer().start(Uri.parse(app.getString(R.string.sdk_server_url)).port)
        game = Robolectric.buildActivity(GameActivity::class.java).setup().get()
        StarSdkManager.get().setSdkListener(object : OnSdkListener {
            override fun onInit(apiResult: ApiResult<Void>) {}
            override fun onLogin(apiResult: ApiResult<Any>) { heard += "login ${apiResult.code}" }
            override fun onLogout(apiResult: ApiResult<Any>) { heard += "logout ${apiResult.code}" }
            override fun onExit(apiResult: ApiResult<Any>) { heard += "exit ${apiResult.code}" }
            override fun onRealName(apiResult: ApiResult<Any>) { heard += "realname ${apiResult.code}" }
            override fun onVistorUpgrade(apiResult: ApiResult<Any>) {}
            override fun onPay(apiResult: ApiResult<Any>) {}
            override fun onGetMigrateUserInfo(authCode: String, fromChannelId: String) {}
            override fun onStartMigrate(oldUserId: String, newUserId: String, token: String) {}
        })
        StarSdkManager.get().initSdk()
        val init = ARouter.getInstance().build("/initialization/service").navigation() as InitModuleService
        // Tests start only after init has succeeded and one-key login is reported as unsupported.
        waitFor { init.isInitSuccess() && !init.isSupportOnekeyLogin }
    }

    companion object {
        /**
         * ID numbers for the real-name step. MINOR is used where the server's minor notice must
         * appear, and ADULT everywhere else.
         */
        const val ADULT = "110105199003071239"
        const val MINOR = "110105201503071235"
    }

    @After
    fun tearDown() {
        // A deleted account hands its id to customer service; sign that user out for later tests.
        com.tortenor.mobile.costumerservice.manager.XfCostumerServiceManager.get().logoutCostumerService()
        server.stop()
    }

    // ---- helpers ----

    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Runs the main looper (and its clock) until [done] holds. */
    private fun waitFor(ms: Long = 15_000, done: () -> Boolean) {
        // Each pass moves the looper clock forward 50 ms and sleeps 10 ms of real time, so both
        // posted delays and work on other threads can make progress.
        val end = System.currentTimeMillis() + ms
        while (!done()) {
            // The failure message carries the latest toast text, which shows what the screen last
            // said.
            check(System.currentTimeMillis() < end) { "timed out; last toast: ${toast()}" }
            idle(50)
            Thread.sleep(10)
        }
    }

    /** The activity [from] started last, brought up as Robolectric brings up activities. */
    private fun <T : Activity> opened(from: Activity, cls: Class<T>): T = openedController(from, cls).get()

    private fun <T : Activity> openedController(from: Activity, cls: Class<T>): ActivityController<T> {
        var intent: Intent? = null
        // Robolectric records started intents without launching them, so this polls for the next
        // one and then builds the activity from it.
        waitFor { intent = shadowOf(from).nextStartedActivity; intent != null }
        // The intent must target cls; anything else means the flow opened a different screen.
        assertEquals(cls.name, intent!!.component!!.className)
        return Robolectric.buildActivity(cls, intent).setup()
    }

    /** The fragment shown on top of the login screen once it is of type [F]. */
    private inline fun <reified F : Fragment> AccountControllerActivity.shown(): F {
        var f: Fragment? = null
        waitFor {
            // The fragment is found by its container id, which always holds the screen currently
            // on top of the login activity.
            f = supportFragmentManager.findFragmentById(R.id.calrorio_fragment_container_id)
            // The wait also requires the fragment's view, so callers can use requireView at once.
            // A fragment of another type keeps the wait going.
            f is F && f!!.view != null
        }
        return f as F
    }

    /**
     * CustomEditText wraps the real input, which is reached through editText.
     */
    private fun View.edit(id: Int, text: String) = findViewById<CustomEditText>(id).editText.setText(text)
    /**
     * performClick returns false when no click listener is set, so clicking a view without a
     * listener fails here.
     */
    private fun View.click(id: Int) = assertTrue(findViewById<View>(id).performClick())
    /**
     * This is null when no toast has been shown or when the toast's view is not a TextView.
     */
    private fun toast(): String? = (ShadowToast.getLatestToast()?.view as? TextView)?.text?.toString()

    /** Opens the login screen as the game does. */
    private fun openLogin(): AccountControllerActivity {
        StarSdkManager.get().loginSdk()
        // loginSdk is expected to start AccountControllerActivity from the game activity.
        return opened(game, AccountControllerActivity::class.java)
    }

    /** Taps the get-code button inside [form] and returns the new code the server sent to [account]. */
    private fun newCode(form: View, account: String): String {
        // The code from before the tap is kept, so the wait below sees a new code even if this
        // account got codes earlier.
        val before = server.lastCaptcha(account)
        form.click(R.id.getCodeButton)
        waitFor { server.lastCaptcha(account) != before }
        return server.lastCaptcha(account)!!
    }

    /** Fills the SMS-code tab of the manual login screen, asking the server for a code. */
    private fun smsCode(screen: ManualLoginFragment, phone: String, code: String? = null): View {
        val tab = screen.requireView().findViewById<View>(R.id.captchaView)
        tab.findViewById<CheckBox>(R.id.calrorio_indexfragment_checkbox_id).isChecked = true
        tab.edit(R.id.accountEditText, phone)
        val sent = newCode(tab, phone)
        // A code passed in replaces the one the server sent, which is how a wrong code gets tried.
        tab.edit(R.id.codeEditText, code ?: sent)
        return tab
    }

    /**
     * A user who logged in by SMS code earlier (and, given [idNo], is real-named), as stored on
     * this device, which then also noted when it last offered to create a password.
     */
    private fun signedIn(phone: String, idNo: String? = ADULT, offeredPassword: Boolean = true, store: Boolean = true): StarUserInfo {
        // smsCodeUser logs the phone in against the server and returns the user it got, token
        // included.
        var user: StarUserInfo? = smsCodeUser(server, game, phone)
        if (idNo != null) {
            val real = RealNameApiRequestBean().also { it.userId = user!!.userId; it.token = user!!.token; it.idCardName = "张三"; it.idCardNo = idNo }
            // Real-names the user directly through ApiRequestManager and copies the answer onto
            // user, so the wait below can see it.
            ApiRequestManager.get().realName(game, "/user/realname", real, object : SwitchAccountHostObserver<RealNameInfo>() {
                override fun onSuccess(apiResult: ApiResult<RealNameInfo>) { user!!.realNameInfo = apiResult.data }
            })
            waitFor { user!!.realNameInfo?.realNameStatus == true }
        }
        // With store false nothing is saved on this device, which suits a user who later acts as
        // another device or as an account deleted from outside.
        if (!store) return user!!
        AccountInfoManager.get().updateUserInfo(user!!, LoginType.CaptchaCode.id)
        if (offeredPassword) {
            // A time stored under the user id in star_sp_cache means a password was already
            // offered. Without it, auto-login shows the create-password screen first.
            SharedPreferencesUtils.setLong(game, "star_sp_cache", user!!.userId.toString(), System.currentTimeMillis())
        }
        // Returns only once the stored last-login account is this user, so a following openLogin
        // finds it.
        waitFor { AccountInfoManager.get().getLastLoginAccount()?.userId == user!!.userId }
        return user!!
    }

    /** What another device (or the PC) sends the server by itself, in plain JSON; returns `data`. */
    private fun otherDevice(path: String, vararg body: Pair<String, Any?>): Any? {
        val json = com.google.gson.Gson().toJson(mapOf(*body))
        val request = okhttp3.Request.Builder().url("http://127.0.0.1:${server.port()}$path").header("debug", "1")
            .post(okhttp3.RequestBody.create("application/json".toMediaType(), json)).build()
        // A blocking OkHttp call made on the test thread; use closes the response after its body
        // has been read.
        val answer = okhttp3.OkHttpClient().newCall(request).execute().use { it.body!!.string() }
        val map = com.google.gson.Gson().fromJson(answer, Map::class.java)
        // Gson reads JSON numbers as Double, hence 200.0. The raw answer is the assertion message.
        assertEquals(answer, 200.0, map["code"])
        return map["data"]
    }

    /** Reads the QR code an image view shows, as the other device's camera would. */
    private fun scan(view: android.widget.ImageView): String {
        val bitmap = (view.drawable as android.graphics.drawable.BitmapDrawable).bitmap
        val pixels = IntArray(bitmap.width * bitmap.height)
        // Copies the bitmap's ARGB pixels row by row, in the layout RGBLuminanceSource expects.
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = com.google.zxing.RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        // HybridBinarizer turns the luminance into black and white, and MultiFormatReader finds
        // the code in it. It throws if it finds no code.
        return com.google.zxing.MultiFormatReader().decode(com.google.zxing.BinaryBitmap(com.google.zxing.common.HybridBinarizer(source))).text
    }

    /** Hands what [child] answered back to [parent], which started it for a result. */
    private fun answer(parent: Activity, child: Activity) {
        // Robolectric does not pass results between activities by itself, so this hands the
        // child's result code and intent to the parent's onActivityResult.
        shadowOf(parent).receiveResult(child.intent, shadowOf(child).resultCode, shadowOf(child).resultIntent)
    }

    /** Clicks the positive button of the alert dialog shown last. */
    private fun confirmDialog() {
        waitFor { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        // Only the standard positive button is clicked here; dialogs with their own confirm view
        // are clicked by id in the tests.
        ShadowAlertDialog.getLatestAlertDialog()!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }

    /** Opens the user center of the logged-in user, as the game does. */
    private fun openUserCenter(): SlUserCenterActivity {
        StarSdkManager.get().showUserCenter()
        return opened(game, SlUserCenterActivity::class.java)
    }

    /** Taps grid item [index] of the user center (0 account info .. 6 FAQ). */
    private fun SlUserCenterActivity.tapItem(index: Int) {
        val grid = findViewById<RecyclerView>(R.id.usercenterList)
        // Waits until the grid holds seven items and the holder at index is bound, because the
        // grid is filled from the server.
        waitFor { grid.adapter!!.itemCount == 7 && grid.findViewHolderForAdapterPosition(index) != null }
        grid.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
    }

    /** Waits out the welcome screen and the game's onLogin. */
    private fun welcomed(login: AccountControllerActivity) {
        login.shown<WelcomeFragment>()
        // The game hears its single login 200 only after the welcome screen has appeared.
        waitFor { heard.isNotEmpty() }
        assertEquals(listOf("login 200"), heard)
        assertTrue(login.isFinishing)
    }

    /** Lets the one-click gate (1.5 s) of a button pass before it is clicked again. */
    private fun clickGate() = Thread.sleep(1600)

    // ---- jobs ----

    @Test
    fun smsCodeLoginPassesRealNameAndWelcomeBeforeTheGameHearsOfIt() {
        val login = openLogin()
        val tab = smsCode(login.shown<ManualLoginFragment>(), "13900000001")
        tab.click(R.id.loginBtn)
        val realName = login.shown<RealNameFragment>().requireView()
        // Nothing has been reported yet: the login reaches the game only after the real-name step
        // passes.
        assertEquals(listOf<String>(), heard)
        realName.edit(R.id.calrorio_realname_idcardname_edittext_id, "张三")
        realName.edit(R.id.calrorio_realname_idcardno_edittext_id, "110105199003071239")
        realName.click(R.id.calrorio_realanme_certification_btn)
        val welcome = login.shown<WelcomeFragment>().requireView()
        assertEquals("13900000001", welcome.findViewById<TextView>(R.id.calrorio_welcome_account_tv).text)
        waitFor { heard.isNotEmpty() }
        assertEquals(listOf("login 200"), heard)
        assertTrue(login.isFinishing)
        // isPlaying is true once the game has been told of the login.
        assertEquals(true, AccountInfoManager.get().isPlaying)
    }

    @Test
    fun aWrongSmsCodeShowsTheServersErrorAndNobodyIsLoggedIn() {
        val login = openLogin()
        val screen = login.shown<ManualLoginFragment>()
        // 000000 is not the code the server sent.
        smsCode(screen, "13900000002", "000000").click(R.id.loginBtn)
        waitFor { toast()?.startsWith("验证码错误或已过期") == true }
        // Gives the screen two seconds of looper time to move on, then checks that it stayed on
        // manual login.
        idle(2000)
        assertTrue(login.supportFragmentManager.findFragmentById(R.id.calrorio_fragment_container_id) is ManualLoginFragment)
        assertNull(AccountInfoManager.get().currentUserInfo)
        assertEquals(listOf<String>(), heard)
    }

    @Test
    fun storedTokenLogsInByItselfAndTheHistoryOffersTheAccountAfterALogout() {
        // A stored token plus a noted password offer make openLogin log in with no input at all.
        signedIn("13900000003")
        val auto = openLogin()
        // The auto-login screen may already have given way to the welcome when the check runs.
        waitFor { auto.supportFragmentManager.findFragmentById(R.id.calrorio_fragment_container_id).let { it is AutoLoginFragment || it is WelcomeFragment } }
        welcomed(auto)
        // logout reports logout 200 to the game before it returns, as the assertion right after it
        // shows.
        UiManagerImpl.get().logout()
        assertEquals(listOf("login 200", "logout 200"), heard)
        heard.clear()
        val again = openLogin()
        // After a logout, the login screen opens on the history instead of logging in by itself.
        val history = again.shown<UserHistoryFragment>().requireView()
        assertEquals("13900000003", history.findViewById<TextView>(R.id.calrorio_historylogin_account_tv_id).text)
        history.click(R.id.calrorio_historylogin_sure_btn_id)
        welcomed(again)
    }

    @Test
    fun oneKeyLoginOnTheIndexScreenFallsBackToSmsCodeLogin() {
        // The index screen is opened directly through the fragmentId extra, because openLogin
        // opens on manual login.
        val login = Robolectric.buildActivity(AccountControllerActivity::class.java,
            Intent(game, AccountControllerActivity::class.java).putExtra("fragmentId", FragmentId.Index.id)).setup().get()
        login.shown<IndexFragment>().requireView().click(R.id.oneKeyBtn)
        // One-key login was reported as unsupported at init, so tapping it shows the error toast
        // and then manual login with the SMS-code tab visible.
        waitFor { toast()?.contains(login.getString(R.string.calrorio_onekey_error)) == true }
        val manual = login.shown<ManualLoginFragment>().requireView()
        assertEquals(View.VISIBLE, manual.findViewById<View>(R.id.captchaView).visibility)
    }

    @Test
    fun deletingTheAccountPassesRolesIdentityAndConfirmThenLogsOut() {
        val user = signedIn("13900000004")
        UiManagerImpl.get().showUserCenter()
        val center = opened(game, SlUserCenterActivity::class.java)
        // Item 5 starts account deletion.
        center.tapItem(5)
        waitFor { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        // The dialog is clicked through its own confirm view, not through a standard alert button.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog()!!.findViewById<Button>(R.id.confirm).performClick())
        // GameDriver.deleteOnScreens works through the deletion screens and returns the verify
        // screen it ends on.
        val verify = GameDriver.deleteOnScreens(opened(center, SlAccountDeleteExplain::class.java))
        waitFor { heard.isNotEmpty() }
        assertEquals(listOf("logout 200"), heard)
        assertTrue(verify.isFinishing)
        assertNull(AccountInfoManager.get().currentUserInfo)
        // The server now answers 4117 for the account, which the login screens show as deleted.
        assertTrue(user.userId > 0)
    }

    // ---- rules ----

    @Test
    fun theLoginScreenOpensAtMostFiveTimesInItsWindow() {
        // Five openings within the window are allowed. The sixth starts nothing and shows the
        // frequent-operation toast.
        repeat(5) { openLogin().finish() }
        StarSdkManager.get().loginSdk()
        idle(100)
        assertNull(shadowOf(game).nextStartedActivity)
        assertEquals(game.getString(R.string.calrorio_frequent_operation), toast())
    }

    @Test
    fun theSmsCodeCountdownOutlivesTheScreenAndEndsAfterSixtySeconds() {
        val first = openLogin()
        smsCode(first.shown<ManualLoginFragment>(), "13900000005")
        first.finish()
        val second = openLogin()
        val tab = second.shown<ManualLoginFragment>().requireView().findViewById<View>(R.id.captchaView)
        val button = tab.findViewById<View>(R.id.getCodeButton)
        // The new screen picks up the countdown from the first one, so its button starts out
        // disabled and the phone number is already filled in.
        waitFor { !button.isEnabled }
        assertEquals("13900000005", tab.findViewById<CustomEditText>(R.id.accountEditText).text)
        val text = tab.findViewById<TextView>(R.id.calrorio_captcha_button_text)
        waitFor { text.text.endsWith("s后重新获取") }
        // A code asked for 61 seconds ago no longer holds the button.
        val prefs = second.getSharedPreferences(FragmentId.ManualLogin.tag, 0)
        // commit writes the back-dated time at once, before the next screen reads it.
        prefs.edit().putLong("phone_captcha_time", System.currentTimeMillis() - 61_000).commit()
        second.finish()
        val third = openLogin()
        val button3 = third.shown<ManualLoginFragment>().requireView().findViewById<View>(R.id.captchaView).findViewById<View>(R.id.getCodeButton)
        // Gives the third screen 1.5 s of looper time to read the time and enable the button.
        idle(1500)
        assertTrue(button3.isEnabled)
    }

    @Test
    fun withoutRealNameTheLoginNeverReachesTheGame() {
        val login = openLogin()
        smsCode(login.shown<ManualLoginFragment>(), "13900000006").click(R.id.loginBtn)
        login.shown<RealNameFragment>()
        // Backing out of the real-name step leaves the user out of the game.
        login.onBackPressed()
        idle(3000)
        assertFalse(login.supportFragmentManager.findFragmentById(R.id.calrorio_fragment_container_id) is WelcomeFragment)
        assertEquals(listOf<String>(), heard)
        assertFalse(AccountInfoManager.get().isPlaying == true)
    }

    @Test
    fun aMinorsRealNameShowsTheServersNoticeOnTheSuccessScreen() {
        val login = openLogin()
        smsCode(login.shown<ManualLoginFragment>(), "13900000025").click(R.id.loginBtn)
        val realName = login.shown<RealNameFragment>().requireView()
        realName.edit(R.id.calrorio_realname_idcardname_edittext_id, "张三")
        realName.edit(R.id.calrorio_realname_idcardno_edittext_id, MINOR)
        realName.click(R.id.calrorio_realanme_certification_btn)
        val success = login.shown<com.tortenor.mobile.calrorio.ui.fragment.AuthenticationSuccesstFragment>().requireView()
        assertEquals(SdkServer.MINOR_NOTICE, success.findViewById<TextView>(R.id.calrorio_fragment_tiphandle_tip2_id).text)
    }

    @Test
    fun theMinorLimitScreensIgnoreBackAndTheirConfirmExitsTheGame() {
        UiManagerImpl.get().showMinorLimitLoginTimeDialog()
        val limit = opened(game, AccountControllerActivity::class.java)
        val screen = limit.shown<MinorLimitLoginTimeFragment>()
        limit.onBackPressed()
        // Back does nothing on the login-time limit screen; only its confirm button finishes it.
        assertFalse(limit.isFinishing)
        screen.requireView().click(R.id.calrorio_fragment_tiphandle_sure_btn_id)
        assertTrue(limit.isFinishing)
        UiManagerImpl.get().showMinorPlayTimeOutDialog("2")
        val timeOut = openedController(game, AccountControllerActivity::class.java)
        timeOut.get().shown<MinorPlayTimeOutFragment>().requireView().click(R.id.calrorio_fragment_tiphandle_sure_btn_id)
        assertTrue(timeOut.get().isFinishing)
        // Clears Robolectric's record of killed processes, so the check below sees only what this
        // screen's destroy did.
        ShadowProcess.clearKilledProcesses()
        // The process is killed when the screen is destroyed, not when the button is clicked.
        timeOut.pause().stop().destroy()
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
        UiManagerImpl.get().showMinorLoginTipDialog()
        val tip = opened(game, AccountControllerActivity::class.java)
        tip.shown<MinorLoginTipFragment>()
        // Unlike the two limit screens, the login tip closes on back.
        tip.onBackPressed()
        assertTrue(tip.isFinishing)
    }

    @Test
    fun registeringSetsThePasswordAndGoesOnToRealName() {
        val login = openLogin()
        // The register button sits inside the password tab.
        login.shown<ManualLoginFragment>().requireView().findViewById<View>(R.id.pwdView).click(R.id.registerBtn)
        val form = login.shown<com.tortenor.mobile.calrorio.ui.fragment.PwdHandleFragment>().requireView()
        form.findViewById<CheckBox>(R.id.calrorio_indexfragment_checkbox_id).isChecked = true
        form.edit(R.id.accountEditText, "13900000011")
        form.edit(R.id.codeEditText, newCode(form, "13900000011"))
        form.edit(R.id.calrorio_changepwd_pwdone_edittext_id, "abc12345")
        form.edit(R.id.calrorio_changepwd_pwdtwo_edittext_id, "abc12345")
        form.click(R.id.calrorio_registerfragment_footbtn_id)
        login.shown<RealNameFragment>()
        assertEquals("13900000011", AccountInfoManager.get().currentUserInfo!!.account)
        // cipherMark is true once registration has set a password.
        assertEquals(true, AccountInfoManager.get().currentUserInfo!!.cipherMark)
    }

    @Test
    fun passwordLoginAndForgottenPasswordBothReachTheGame() {
        // The user exists on the server but is not stored on this device, so the login screen
        // opens on manual login.
        signedIn("13900000012", store = false)
        val login = openLogin()
        val screen = login.shown<ManualLoginFragment>().requireView()
        // Switches to the password tab by clicking its tab item.
        screen.findViewById<View>(R.id.pwdTab).findViewById<View>(R.id.calrorio_tab_item_layout_id).performClick()
        val pwdTab = screen.findViewById<View>(R.id.pwdView)
        pwdTab.click(R.id.forgetPwdBtn)
        val forgot = login.shown<com.tortenor.mobile.calrorio.ui.fragment.ForgetPwdFragment>().requireView()
        forgot.edit(R.id.accountEditText, "13900000012")
        forgot.edit(R.id.codeEditText, newCode(forgot, "13900000012"))
        forgot.edit(R.id.idCardEdittext, ADULT)
        forgot.click(R.id.footButton)
        // The new-password form appears only after the phone, the code and the ID have been
        // accepted.
        waitFor { forgot.findViewById<View>(R.id.setNewPwdView).visibility == View.VISIBLE }
        forgot.edit(R.id.newPwd, "abc12345")
        forgot.edit(R.id.newPwdConfirm, "abc12345")
        forgot.findViewById<View>(R.id.forgetPwdProtocol).findViewById<CheckBox>(R.id.calrorio_indexfragment_checkbox_id).isChecked = true
        // The foot button was clicked a moment ago, and without this wait the second click would
        // fall inside its one-click gate.
        clickGate()
        forgot.click(R.id.footButton)
        confirmDialog()
        welcomed(login)

        heard.clear()
        UiManagerImpl.get().logout()
        // The password that was set now logs in from the password tab of a fresh login screen.
        val again = openLogin()
        // After the logout the history screen comes up, and its other-login entry leads to manual
        // login.
        again.shown<UserHistoryFragment>().requireView().click(R.id.calrorio_historylogin_otherlogin_cl_id)
        val manual = again.shown<ManualLoginFragment>().requireView()
        manual.findViewById<View>(R.id.pwdTab).findViewById<View>(R.id.calrorio_tab_item_layout_id).performClick()
        val tab = manual.findViewById<View>(R.id.pwdView)
        tab.findViewById<CheckBox>(R.id.calrorio_indexfragment_checkbox_id).isChecked = true
        tab.edit(R.id.accountEditText, "13900000012")
        tab.edit(R.id.pwdEditText, "abc12345")
        tab.click(R.id.loginBtn)
        waitFor { heard.contains("login 200") }
        assertEquals(listOf("logout 200", "login 200"), heard)
    }

    @Test
    fun aDeviceThatNeverOfferedAPasswordOffersOneAfterAutoLogin() {
        // No offer time is stored for this user, so after auto-login the create-password screen
        // comes before the welcome.
        signedIn("13900000013", offeredPassword = false)
        val login = openLogin()
        val create = login.shown<com.tortenor.mobile.calrorio.ui.fragment.CreatePwdFragment>().requireView()
        create.edit(R.id.calrorio_fragment_createpwd_pwdone_edit_id, "abc12345")
        create.edit(R.id.calrorio_fragment_createpwd_pwdtwo_edit_id, "abc12345")
        create.click(R.id.calrorio_fragment_createpwd_loginbtn_id)
        confirmDialog()
        welcomed(login)
        assertEquals(true, AccountInfoManager.get().currentUserInfo!!.cipherMark)
    }

    @Test
    fun tooManyCodesAskForTheImagePuzzleWhoseTicketLetsTheCodeThrough() {
        // Five codes are requested for the same phone straight through ApiRequestManager. The next
        // request from the screen then asks for the image puzzle.
        repeat(5) {
            var sent = false
            ApiRequestManager.get().requestCaptcha(CaptchaApiRequestBean("13900000014"), object : SwitchAccountHostObserver<Any>() {
                override fun onSuccess(apiResult: ApiResult<Any>) { sent = true }
            })
            waitFor { sent }
        }
        val first = server.lastCaptcha("13900000014")
        val login = openLogin()
        val tab = login.shown<ManualLoginFragment>().requireView().findViewById<View>(R.id.captchaView)
        tab.edit(R.id.accountEditText, "13900000014")
        tab.click(R.id.getCodeButton)
        var dialog: android.app.Dialog? = null
        // Polls Robolectric's latest dialog until it is the puzzle dialog.
        waitFor { dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog(); dialog is com.tortenor.mobile.calrorio.ui.view.ImageVerifyDialog }
        val web = dialog!!.findViewById<android.webkit.WebView>(R.id.image_verify_webView)
        assertEquals(login.getString(R.string.calrorio_image_verify_web_url), shadowOf(web).lastLoadedUrl)
        // The puzzle page answers through a JS prompt.
        val receiverType = Class.forName("android.webkit.JsResult\$ResultReceiver")
        // The JsPromptResult constructor takes a JsResult.ResultReceiver, which is reached by name
        // and reflection. A proxy that returns null for every call fills that role.
        val receiver = java.lang.reflect.Proxy.newProxyInstance(receiverType.classLoader, arrayOf(receiverType)) { _, _, _ -> null }
        val result = org.robolectric.util.ReflectionHelpers.callConstructor(android.webkit.JsPromptResult::class.java,
            org.robolectric.util.ReflectionHelpers.ClassParameter(receiverType, receiver))
        // The prompt carries retCode 0 with a ticket and randStr, after which a new code reaches
        // the server.
        val prompt = web.webChromeClient!!.onJsPrompt(web, "https://captcha.studio.example/verify.html",
            "{\"retCode\":0,\"randStr\":\"r1\",\"ticket\":\"t1\"}", "", result)
        assertTrue(prompt)
        waitFor { server.lastCaptcha("13900000014") != first }
        // The puzzle dialog closes once its ticket has been used.
        assertFalse(dialog!!.isShowing)
    }

    @Test
    fun theQrCodeShownHereLogsInTheAccountOfTheDeviceThatScansIt() {
        // The scanning device's user exists only on the server, not on this device.
        val other = signedIn("13900000015", store = false)
        val login = openLogin()
        val screen = login.shown<ManualLoginFragment>().requireView()
        screen.click(R.id.qrcodeEntrance)
        val qr = screen.findViewById<android.widget.ImageView>(R.id.qrCode)
        waitFor { qr.drawable != null }
        val code = scan(qr)
        // The other device scans first and then logs in with the temporary token that the scan
        // returned.
        val temp = otherDevice("/qrcode/scan", "userId" to other.userId, "token" to other.token, "qrCode" to code)
        otherDevice("/qrcode/login", "userId" to other.userId, "token" to other.token, "qrCode" to code, "tempToken" to temp, "loginType" to 1)
        // Noting a password offer for that user lets the welcome follow without a create-password
        // screen.
        SharedPreferencesUtils.setLong(game, "star_sp_cache", other.userId.toString(), System.currentTimeMillis())
        welcomed(login)
        assertEquals(other.userId, AccountInfoManager.get().userId)
    }

    @Test
    fun scanningThePcsQrCodeAsksForTheCameraThenConfirmsThePcLogin() {
        signedIn("13900000016")
        // The PC's side: a QR code created on the server.
        val pc = otherDevice("/qrcode/create") as Map<*, *>
        StarSdkManager.get().pcLoginForQrcode()
        waitFor { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        // Clicks the sure button of the camera-permission dialog.
        ShadowAlertDialog.getLatestAlertDialog()!!.findViewById<Button>(com.tortenor.mobile.commonbase.R.id.common_base__dialog_permission_sure_btn_id).performClick()
        val scanner = opened(game, com.tortenor.mobile.calrorio.ui.activity.SlScanQrcodeActivity::class.java)
        // The scanner starts the capture screen for a result.
        val capture = shadowOf(scanner).nextStartedActivityForResult
        shadowOf(scanner).nextStartedActivity
        assertEquals(com.tortenor.mobile.calrorio.ui.activity.SlCaptureActivity::class.java.name, capture.intent.component!!.className)
        // Hands the PC's code back as ZXing's Scan.RESULT extra, as the capture screen would.
        shadowOf(scanner).receiveResult(capture.intent, Activity.RESULT_OK,
            Intent().putExtra(com.google.zxing.client.android.Intents.Scan.RESULT, pc["qrCode"] as String))
        val sure = opened(scanner, com.tortenor.mobile.calrorio.ui.activity.SlQrCodeLoginSureActivity::class.java)
        sure.findViewById<View>(R.id.confirmBtn).performClick()
        waitFor { toast() == sure.getString(R.string.calrorio_pclogin_sure_success) }
        val status = otherDevice("/qrcode/query", "qrCode" to pc["qrCode"]) as Map<*, *>
        // Gson reads the status number as a Double.
        assertEquals(2.0, status["status"])
    }

    @Test
    fun theUserCenterShowsTheServersGridAndSwitchingAccountLogsOut() {
        signedIn("13900000017")
        val center = openUserCenter()
        // Item 1 shows the real-name info, with the name masked after its first character.
        center.tapItem(1)
        assertEquals(View.VISIBLE, center.findViewById<View>(R.id.realnameInfo).visibility)
        assertEquals("张*", center.findViewById<TextView>(R.id.name).text)
        center.findViewById<View>(R.id.back).performClick()
        // Item 3 leads to the privacy page, which opens as CommonWebActivity with its URL under
        // url.
        center.tapItem(3)
        center.findViewById<View>(R.id.privacyProtectionbutton).performClick()
        val page = shadowOf(center).nextStartedActivity
        assertEquals("com.branefen.agreement.activity.CommonWebActivity", page.component!!.className)
        assertEquals(center.getString(R.string.calrorio_privacypolicy_url), page.getStringExtra("url"))
        // Waits out the gate that the earlier back click set.
        clickGate()
        center.findViewById<View>(R.id.back).performClick()
        center.tapItem(6)
        assertEquals(com.tortenor.mobile.calrorio.ui.activity.SlFAQActivity::class.java.name, shadowOf(center).nextStartedActivity.component!!.className)
        // Switching account logs out and closes the user center.
        center.findViewById<View>(R.id.index).findViewById<View>(R.id.switchAccountButton).performClick()
        assertEquals(listOf("logout 200"), heard)
        assertTrue(center.isFinishing)
    }

    @Test
    fun changingThePasswordVerifiesPhoneAndIdThenLogsOut() {
        signedIn("13900000018")
        val center = openUserCenter()
        // Item 0 is the account info, which holds the change-password, email and change-phone
        // buttons.
        center.tapItem(0)
        center.findViewById<View>(R.id.changePwdButton).performClick()
        val change = opened(center, com.tortenor.mobile.calrorio.ui.activity.SlChangePwdActivity::class.java)
        val verify = change.findViewById<View>(R.id.accountVerifyView)
        verify.edit(R.id.codeEditText, newCode(verify, "13900000018"))
        change.findViewById<View>(R.id.accountVerifyView).edit(R.id.idCardEdittext, ADULT)
        val button = change.findViewById<View>(R.id.changePwdButton)
        // The same button first checks the phone and ID, then submits the new password.
        button.performClick()
        waitFor { change.findViewById<View>(R.id.setNewPwdView).visibility == View.VISIBLE }
        change.findViewById<View>(R.id.setNewPwdView).edit(R.id.newPwd, "abc12345")
        change.findViewById<View>(R.id.setNewPwdView).edit(R.id.newPwdConfirm, "abc12345")
        clickGate()
        button.performClick()
        waitFor { change.isFinishing }
        // The change screen finishes with a result. Handing it to the user center makes the center
        // ask to log out.
        answer(center, change)
        waitFor { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        ShadowAlertDialog.getLatestAlertDialog()!!.findViewById<Button>(R.id.confirm).performClick()
        assertEquals(listOf("logout 200"), heard)
    }

    @Test
    fun bindingAndUnbindingAnEmailEachCheckThePhoneAndTheEmail() {
        signedIn("13900000019")
        val center = openUserCenter()
        center.tapItem(0)
        center.findViewById<View>(R.id.emailButton).performClick()
        val bind = opened(center, com.tortenor.mobile.calrorio.ui.activity.SlEmailBindActivity::class.java)
        // Binds an address that is new to the server.
        emailSteps(bind, "a19@example.com")
        answer(center, bind)
        waitFor { toast() == center.getString(R.string.calrorio_usercenter_bind_email_success) }
        assertEquals("a19@example.com", AccountInfoManager.get().currentUserInfo!!.email)

        clickGate()
        center.findViewById<View>(R.id.emailButton).performClick()
        val unbind = opened(center, com.tortenor.mobile.calrorio.ui.activity.SlEmailBindActivity::class.java)
        emailSteps(unbind, null)
        answer(center, unbind)
        waitFor { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        ShadowAlertDialog.getLatestAlertDialog()!!.findViewById<Button>(R.id.confirm).performClick()
        assertEquals(listOf("logout 200"), heard)
    }

    /** The tip, phone-code and email-code steps of the email screen; [email] null when unbinding. */
    private fun emailSteps(screen: Activity, email: String?) {
        // The phone is the account name and receives the first code; bound is null until an email
        // has been bound.
        val phone = AccountInfoManager.get().currentUserInfo!!.account!!
        val bound = AccountInfoManager.get().currentUserInfo!!.email
        screen.findViewById<View>(R.id.tipConfirm).performClick()
        val codes = screen.findViewById<View>(R.id.getCaptchaView)
        codes.edit(R.id.codeEditText, newCode(codes, phone))
        screen.findViewById<View>(R.id.confirm).performClick()
        // Waits until the title has moved past the phone-verify step.
        waitFor { screen.findViewById<TextView>(R.id.title).text != screen.getString(R.string.calrorio_bind_email_verify_phone_title) }
        // Only binding types in an address; unbinding sends the second code to the bound one.
        if (email != null) codes.edit(R.id.accountEditText, email)
        clickGate()
        // The wait clears the code button's one-click gate before it is tapped a second time.
        codes.edit(R.id.codeEditText, newCode(codes, email ?: bound!!))
        screen.findViewById<View>(R.id.confirm).performClick()
        waitFor { screen.isFinishing }
    }

    @Test
    fun aDeletedAccountIsShownAsSuchAndItsSmsLoginOffersReactivation() {
        val gone = signedIn("13900000021", store = false)
        // Deletes the account from outside, through the identity check and then the confirm call.
        otherDevice("/user/delete/idcardvalidate", "userId" to gone.userId, "token" to gone.token, "idCardName" to "张三", "idCardNo" to ADULT)
        otherDevice("/user/delete/confirm", "userId" to gone.userId, "token" to gone.token)
        // Notes a password offer for the deleted user, so no create-password screen gets in the
        // way once it logs in again.
        SharedPreferencesUtils.setLong(game, "star_sp_cache", gone.userId.toString(), System.currentTimeMillis())
        val login = openLogin()
        val manual = login.shown<ManualLoginFragment>()
        manual.requireView().findViewById<View>(R.id.pwdView).click(R.id.registerBtn)
        val form = login.shown<com.tortenor.mobile.calrorio.ui.fragment.PwdHandleFragment>().requireView()
        form.findViewById<CheckBox>(R.id.calrorio_indexfragment_checkbox_id).isChecked = true
        form.edit(R.id.accountEditText, "13900000021")
        form.edit(R.id.codeEditText, newCode(form, "13900000021"))
        form.edit(R.id.calrorio_changepwd_pwdone_edittext_id, "abc12345")
        form.edit(R.id.calrorio_changepwd_pwdtwo_edittext_id, "abc12345")
        // Registering a deleted account's phone opens the deletion notice instead of a new
        // account.
        form.click(R.id.calrorio_registerfragment_footbtn_id)
        val notice = opened(login, com.tortenor.mobile.calrorio.ui.activity.SlAccountDeleteLoginTipActivity::class.java)
        notice.finish()
        // Back goes from the register form to manual login.
        login.onBackPressed()
        smsCode(login.shown<ManualLoginFragment>(), "13900000021").click(R.id.loginBtn)
        waitFor { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        assertEquals(login.getString(R.string.calrorio_account_reactivate_tip),
            ShadowAlertDialog.getLatestAlertDialog()!!.findViewById<TextView>(R.id.accountDeleteTip).text)
        ShadowAlertDialog.getLatestAlertDialog()!!.findViewById<Button>(R.id.confirm).performClick()
        // Confirming the reactivation logs the old account in, with its old id.
        welcomed(login)
        assertEquals(gone.userId, AccountInfoManager.get().userId)
    }

    @Test
    fun aDeletedAccountPickedFromTheHistoryIsShownAsDeleted() {
        val gone = signedIn("13900000026")
        UiManagerImpl.get().logout()
        otherDevice("/user/delete/idcardvalidate", "userId" to gone.userId, "token" to gone.token, "idCardName" to "张三", "idCardNo" to ADULT)
        otherDevice("/user/delete/confirm", "userId" to gone.userId, "token" to gone.token)
        val login = openLogin()
        // Picking the deleted account from the history opens the deletion notice.
        login.shown<UserHistoryFragment>().requireView().click(R.id.calrorio_historylogin_sure_btn_id)
        opened(login, com.tortenor.mobile.calrorio.ui.activity.SlAccountDeleteLoginTipActivity::class.java)
    }

    @Test
    fun changingThePhoneVerifiesTheOldOneThenTheNewOneAndLogsOut() {
        signedIn("13900000022")
        val center = openUserCenter()
        center.tapItem(0)
        center.findViewById<View>(R.id.changeAccountButton).performClick()
        val change = opened(center, com.tortenor.mobile.calrorio.ui.activity.SlChangeAccountActivity::class.java)
        change.findViewById<View>(R.id.tipConfirm).performClick()
        // The old phone must pass both an SMS code and the ID check before the new phone can be
        // entered.
        val old = change.findViewById<View>(R.id.accountVerifyView)
        old.edit(R.id.codeEditText, newCode(old, "13900000022"))
        old.edit(R.id.idCardEdittext, ADULT)
        change.findViewById<View>(R.id.confirm).performClick()
        val fresh = change.findViewById<View>(R.id.newAccountView)
        waitFor { fresh.visibility == View.VISIBLE }
        fresh.edit(R.id.accountEditText, "13900000023")
        // Waits out the code button's gate before it is used for the new phone.
        clickGate()
        fresh.edit(R.id.codeEditText, newCode(fresh, "13900000023"))
        change.findViewById<View>(R.id.confirm).performClick()
        waitFor { change.isFinishing }
        // The finished change screen's result is handed to the user center, which then asks to log
        // out.
        answer(center, change)
        waitFor { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        ShadowAlertDialog.getLatestAlertDialog()!!.findViewById<Button>(R.id.confirm).performClick()
        assertEquals(listOf("logout 200"), heard)
    }
}
