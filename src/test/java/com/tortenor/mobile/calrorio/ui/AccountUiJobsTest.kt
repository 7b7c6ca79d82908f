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
import com.tortenor.mobile.star.OnSdkListener
import com.tortenor.mobile.star.StarApplicationDemo
import com.tortenor.mobile.star.StarSdkManager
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import sdkserver.SdkServer
import java.time.Duration

/** The game's own screen, from which the SDK opens its account screens. */
class HostGameActivity : Activity()

/**
 * The account UI's jobs, each started as the game starts it (StarSdkManager, which reaches
 * UiManagerImpl through AccountServiceImpl) and driven through the real screens against the
 * stand-in SDK server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StarApplicationDemo::class)
class AccountUiJobsTest {
    private lateinit var server: SdkServer
    private lateinit var game: HostGameActivity
    private val heard = mutableListOf<String>()

    @Before
    fun setUp() {
        // The account singletons outlive a test's application; each test starts from none.
        for (c in listOf(UiManagerImpl::class.java, AccountInfoManager::class.java, AppDatabase::class.java)) {
            c.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        }
        val app = RuntimeEnvironment.getApplication()
        server = SdkServer().start(Uri.parse(app.getString(R.string.sdk_server_url)).port)
        game = Robolectric.buildActivity(HostGameActivity::class.java).setup().get()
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
        waitFor { init.isInitSuccess() && !init.isSupportOnekeyLogin }
    }

    @After
    fun tearDown() {
        server.stop()
    }

    // ---- helpers ----

    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Runs the main looper (and its clock) until [done] holds. */
    private fun waitFor(ms: Long = 15_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + ms
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            idle(50)
            Thread.sleep(10)
        }
    }

    /** The activity [from] started last, brought up as Robolectric brings up activities. */
    private fun <T : Activity> opened(from: Activity, cls: Class<T>): T {
        var intent: Intent? = null
        waitFor { intent = shadowOf(from).nextStartedActivity; intent != null }
        assertEquals(cls.name, intent!!.component!!.className)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** The fragment shown on top of the login screen once it is of type [F]. */
    private inline fun <reified F : Fragment> AccountControllerActivity.shown(): F {
        var f: Fragment? = null
        waitFor {
            f = supportFragmentManager.findFragmentById(R.id.calrorio_fragment_container_id)
            f is F && f!!.view != null
        }
        return f as F
    }

    private fun View.edit(id: Int, text: String) = findViewById<CustomEditText>(id).editText.setText(text)
    private fun View.click(id: Int) = assertTrue(findViewById<View>(id).performClick())
    private fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    /** Opens the login screen as the game does. */
    private fun openLogin(): AccountControllerActivity {
        StarSdkManager.get().loginSdk()
        return opened(game, AccountControllerActivity::class.java)
    }

    /** Fills the SMS-code tab of the manual login screen, asking the server for a code. */
    private fun smsCode(screen: ManualLoginFragment, phone: String, code: String? = null): View {
        val tab = screen.requireView().findViewById<View>(R.id.captchaView)
        tab.findViewById<CheckBox>(R.id.calrorio_indexfragment_checkbox_id).isChecked = true
        tab.edit(R.id.accountEditText, phone)
        tab.click(R.id.getCodeButton)
        waitFor { server.lastCaptcha(phone) != null }
        tab.edit(R.id.codeEditText, code ?: server.lastCaptcha(phone)!!)
        return tab
    }

    // ---- jobs ----

    @Test
    fun smsCodeLoginPassesRealNameAndWelcomeBeforeTheGameHearsOfIt() {
        val login = openLogin()
        val tab = smsCode(login.shown<ManualLoginFragment>(), "13900000001")
        tab.click(R.id.loginBtn)
        val realName = login.shown<RealNameFragment>().requireView()
        assertEquals(listOf<String>(), heard)
        realName.edit(R.id.calrorio_realname_idcardname_edittext_id, "张三")
        realName.edit(R.id.calrorio_realname_idcardno_edittext_id, "110105199003071239")
        realName.click(R.id.calrorio_realanme_certification_btn)
        val welcome = login.shown<WelcomeFragment>().requireView()
        assertEquals("13900000001", welcome.findViewById<TextView>(R.id.calrorio_welcome_account_tv).text)
        waitFor { heard.isNotEmpty() }
        assertEquals(listOf("login 200"), heard)
        assertTrue(login.isFinishing)
        assertEquals(true, AccountInfoManager.get().isPlaying)
    }
}
