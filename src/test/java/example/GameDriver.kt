package example

import android.app.Activity
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.tortenor.mobile.calrorio.ui.activity.AccountControllerActivity
import com.tortenor.mobile.calrorio.ui.activity.SlAccountDeleteInfoVerify
import com.tortenor.mobile.calrorio.ui.fragment.ManualLoginFragment
import com.tortenor.mobile.calrorio.ui.fragment.RealNameFragment
import com.tortenor.mobile.calrorio.ui.fragment.WelcomeFragment
import com.tortenor.mobile.calrorio.ui.widget.CustomEditText
import com.branefen.agreement.activity.SlAgreementActivity
import com.tortenor.mobile.gamesdk.frame.AppStartUpActivity
import com.tortenor.mobile.gamesdk.unity.UnityPlayerproxyActivity
import com.tortenor.mobile.gamesdk.unity.UnityStaticSdk
import com.unity3d.player.UnityPlayer
import cn.thinkingdata.android.TDConfig
import cn.thinkingdata.android.ThinkingAnalyticsSDK
import com.reyun.tracking.sdk.Tracking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.Shadows.shadowOf
import sdkserver.SdkServer
import com.tortenor.mobile.calrorio.ui.R as UiR
import com.tortenor.mobile.calrorio.ui.UiManagerImpl
import com.tortenor.mobile.calrorio.ui.utils.MigrateAccountUtils
import com.tortenor.mobile.costumerservice.manager.XfCostumerServiceManager
import com.tortenor.mobile.gamesdk.frame.controller.XfSdkInfoManager
import com.tortenor.mobile.gamesdk.frame.push.PushManager
import com.tortenor.mobile.gamesdk.frame.update.Updater
import com.tortenor.mobile.star.api.AccountInfoManager
import com.tortenor.mobile.star.api.db.AppDatabase
import org.json.JSONObject
import java.net.BindException
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/**
 * Plays the game's part under Robolectric: starts the app the way its manifest lays it out
 * (Application, launcher with its splash, the privacy agreement, the game activity) against the
 * stand-in SDK server, and reads what the SDK sends back to the game through the Unity stand-in.
 */
object GameDriver {
    const val GAME_OBJECT = "SDKManager"
    const val ADULT = "110105199003071239"
    const val MINOR = "110105201503071235"

    private var running: SdkServer? = null
    private var game: ActivityController<UnityPlayerproxyActivity>? = null

    /** The stand-in SDK server on the port of the host setting, started by [startGame]. */
    val server: SdkServer
        get() = running ?: startServer()

    /** Starts the server; waits while another run on this machine holds the port. */
    fun startServer(): SdkServer {
        val end = System.currentTimeMillis() + 300_000
        while (true) {
            try {
                return SdkServer().start(SdkServer.DEFAULT_PORT).also { running = it }
            } catch (e: BindException) {
                if (System.currentTimeMillis() > end) throw e
                Thread.sleep(500)
            }
        }
    }

    fun stopServer() {
        running?.stop()
        running = null
    }

    /**
     * Closes the game activity and the server, and empties what the run left in the tracking
     * stand-ins, whose state outlives a test in the shared class loader.
     */
    fun finish() {
        game?.let { runCatching { it.pause().stop().destroy() } }
        game = null
        idle()
        XfSdkInfoManager.get().logoutAccount()
        XfCostumerServiceManager.get().logoutCostumerService()
        freshSingletons()
        stopServer()
        UnityPlayer.setMessageListener(null)
        UnityStaticSdk.setUnityListener(null)
        Tracking.exitSdk()
        Tracking.events.clear()
        ThinkingAnalyticsSDK.sharedInstance(TDConfig.getInstance(RuntimeEnvironment.getApplication(), "calrorio", "")).events.clear()
    }

    /**
     * The SDK's singletons outlive a test's application in the shared class loader; a process
     * that starts anew has none, so each game starts without them.
     */
    private fun freshSingletons() {
        // The last game's database stays open: closing it waits on any of its tasks still opening it.
        for (c in listOf(UiManagerImpl::class.java, AccountInfoManager::class.java, AppDatabase::class.java,
            XfSdkInfoManager::class.java, Updater::class.java)) {
            c.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        }
        PushManager::class.java.getDeclaredField("tencentPushBindRoleId").apply { isAccessible = true }.set(PushManager, null)
        // FileProvider keeps the roots it read for each authority: the directories of an earlier
        // test's app.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        MigrateAccountUtils.isMigrateSuccess = null
    }

    /** Posts [body] as plain JSON to the server's [path], as a client of the SDK's hosts does. */
    fun ask(path: String, body: String): JSONObject {
        val conn = URL("http://127.0.0.1:${SdkServer.DEFAULT_PORT}$path").openConnection() as HttpURLConnection
        conn.requestMethod = "POST"
        conn.doOutput = true
        conn.outputStream.use { it.write(body.toByteArray()) }
        return JSONObject(conn.inputStream.use { it.readBytes().decodeToString() })
    }

    /** Delivers [intent] to the running game activity, as Android does for its singleTask launch mode. */
    fun deliver(intent: Intent) {
        game!!.newIntent(intent)
    }

    /** Grants the app [permissions], as a player who allowed them earlier. */
    fun grant(vararg permissions: String) = shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*permissions)

    /**
     * Launches the app (from the launcher, or by [link]), agrees to the privacy agreement, and
     * returns the game activity.
     */
    fun startGame(link: Intent? = null): UnityPlayerproxyActivity {
        if (System.getenv("GAME_LOG") != null) ShadowLog.stream = System.out
        server
        freshSingletons()
        // The device's data partition: 4 GiB free.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 2_000_000, 1_000_000, 1_000_000)
        UnityPlayer.clearMessages()
        val startup = Robolectric.buildActivity(AppStartUpActivity::class.java, link).setup().get()
        idle(Duration.ofMillis(2500))
        val shadow = shadowOf(startup)
        shadow.nextStartedActivityForResult?.let { request ->
            val agreement = Robolectric.buildActivity(SlAgreementActivity::class.java, request.intent).setup().get()
            agreement.findViewById<View>(com.branefen.agreement.R.id.calrorio_agreementactivity_agree_btn_id).performClick()
            idle()
            val answer = shadowOf(agreement)
            shadow.receiveResult(request.intent, answer.resultCode, answer.resultIntent)
        }
        val controller = Robolectric.buildActivity(UnityPlayerproxyActivity::class.java, shadow.nextStartedActivity).setup()
        game = controller
        UnityStaticSdk.setUnityListener(GAME_OBJECT)
        idle()
        return controller.get()
    }

    /**
     * Logs in as the player does on the account screens that loginSdk opens: asks for an SMS code
     * for [phone], enters the code the server sent, passes the real-name step with [idNo] when the
     * server asks for it, and waits for the game's nativeLoginCallBack.
     */
    fun login(phone: String, idNo: String = ADULT): UnityPlayer.Message {
        val before = UnityPlayer.getMessages().size
        loginOnScreens(phone, idNo)
        return await("nativeLoginCallBack", after = before)
    }

    /** The player's part of [login]: the account screens, until they close. */
    fun loginOnScreens(phone: String, idNo: String = ADULT) {
        val before = UnityPlayer.getMessages().size
        UnityStaticSdk.loginSdk()
        val screen = opened(AccountControllerActivity::class.java)
        val manual = screen.shown<ManualLoginFragment>().requireView().findViewById<View>(UiR.id.captchaView)
        manual.findViewById<CheckBox>(UiR.id.calrorio_indexfragment_checkbox_id).isChecked = true
        manual.edit(UiR.id.accountEditText, phone)
        manual.findViewById<View>(UiR.id.getCodeButton).performClick()
        awaitThat { server.lastCaptcha(phone) != null }
        manual.edit(UiR.id.codeEditText, server.lastCaptcha(phone)!!)
        manual.findViewById<View>(UiR.id.loginBtn).performClick()
        awaitThat {
            val shown = screen.supportFragmentManager.findFragmentById(UiR.id.calrorio_fragment_container_id)
            shown is WelcomeFragment || shown is RealNameFragment && shown.view != null ||
                UnityPlayer.getMessages().size > before
        }
        (screen.supportFragmentManager.findFragmentById(UiR.id.calrorio_fragment_container_id) as? RealNameFragment)?.requireView()?.let {
            it.edit(UiR.id.calrorio_realname_idcardname_edittext_id, "张三")
            it.edit(UiR.id.calrorio_realname_idcardno_edittext_id, idNo)
            it.findViewById<View>(UiR.id.calrorio_realanme_certification_btn).performClick()
        }
        awaitThat { screen.isFinishing }
    }

    /**
     * The player's part of deleting the account, from the explanation screen [explain]: agrees to
     * both its steps, passes the roles list and the identity check of an adult, and confirms.
     * Returns the verification screen.
     */
    fun deleteOnScreens(explain: Activity): Activity {
        explain.findViewById<CheckBox>(UiR.id.checkBox).isChecked = true
        explain.findViewById<View>(UiR.id.next).performClick()
        Thread.sleep(1600) // each button takes one click in 1.5 s
        explain.findViewById<CheckBox>(UiR.id.checkBox).isChecked = true
        explain.findViewById<View>(UiR.id.next).performClick()
        val verify = opened(SlAccountDeleteInfoVerify::class.java)
        val next = verify.findViewById<TextView>(UiR.id.calrorio_activity_infoverify_next_btn_id)
        idle(Duration.ofMillis(500))
        awaitThat { verify.findViewById<View>(UiR.id.calrorio_userlogoutgameaccountview_progressbar_id).visibility == View.GONE }
        next.performClick()
        val realName = verify.findViewById<View>(UiR.id.calrorio_infoverify_realname_view_id)
        awaitThat { realName.visibility == View.VISIBLE }
        realName.edit(UiR.id.calrorio_userlogoutrealnametview_idcardname_edittext_id, "张三")
        realName.edit(UiR.id.calrorio_userlogoutrealnametview_idcardno_edittext_id, ADULT)
        Thread.sleep(1600)
        next.performClick()
        awaitThat { next.text == verify.getString(UiR.string.calrorio_accountdelete_sure) }
        Thread.sleep(1600)
        next.performClick()
        return verify
    }

    /** The activity of type [cls] that the app started last, brought up as Robolectric does. */
    fun <T : Activity> opened(cls: Class<T>): T {
        var intent: Intent? = null
        awaitThat {
            intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.takeIf { it.component?.className == cls.name }
            intent != null
        }
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    inline fun <reified F : Fragment> FragmentActivity.shown(): F {
        var f: Fragment? = null
        awaitThat {
            f = supportFragmentManager.findFragmentById(UiR.id.calrorio_fragment_container_id)
            f is F && f!!.view != null
        }
        return f as F
    }

    fun View.edit(id: Int, text: String) = findViewById<CustomEditText>(id).editText.setText(text)

    /** Runs the game's initSdk and waits for its answer. */
    fun initSdk(): UnityPlayer.Message {
        UnityStaticSdk.initSdk()
        return await("nativeInitCallBack")
    }

    /** The next activity the given one started, or null. */
    fun nextStarted(activity: Activity): Intent? = shadowOf(activity).nextStartedActivity

    /** Runs what is due on the main thread, moving the clock on by [by]. */
    fun idle(by: Duration = Duration.ZERO) {
        shadowOf(Looper.getMainLooper()).idleFor(by)
    }

    /**
     * Waits up to [timeoutMs] for the SDK to send [method] to the game (after the first [after]
     * messages), running the main thread in between.
     */
    fun await(method: String, timeoutMs: Long = 15000, after: Int = 0): UnityPlayer.Message {
        var found: UnityPlayer.Message? = null
        awaitThat(timeoutMs, { "the game got no $method; it got ${UnityPlayer.getMessages()}" }) {
            found = UnityPlayer.getMessages().drop(after).firstOrNull { it.method == method }
            found != null
        }
        return found!!
    }

    /**
     * Waits up to [timeoutMs] for [done], running the main thread in between with its clock kept
     * at the pace of the wall clock; the calls that come back from the server's threads land there.
     */
    fun awaitThat(timeoutMs: Long = 15000, failure: () -> String = { "timed out" }, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            idle()
            if (done()) return
            Thread.sleep(20)
            idle(Duration.ofMillis(20))
        }
        throw AssertionError(failure())
    }
}
