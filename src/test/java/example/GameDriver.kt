package example

import android.app.Activity
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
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
import java.net.BindException
import java.time.Duration

/**
 * Plays the game's part under Robolectric: starts the app the way its manifest lays it out
 * (Application, launcher with its splash, the privacy agreement, the game activity) against the
 * stand-in SDK server, and reads what the SDK sends back to the game through the Unity stand-in.
 */
object GameDriver {
    const val GAME_OBJECT = "SDKManager"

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
        stopServer()
        UnityPlayer.setMessageListener(null)
        UnityStaticSdk.setUnityListener(null)
        Tracking.exitSdk()
        Tracking.events.clear()
        ThinkingAnalyticsSDK.sharedInstance(TDConfig.getInstance(RuntimeEnvironment.getApplication(), "calrorio", "")).events.clear()
    }

    /** Launches the app, agrees to the privacy agreement, and returns the game activity. */
    fun startGame(): UnityPlayerproxyActivity {
        if (System.getenv("GAME_LOG") != null) ShadowLog.stream = System.out
        server
        // The device's data partition: 4 GiB free.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 2_000_000, 1_000_000, 1_000_000)
        UnityPlayer.clearMessages()
        val startup = Robolectric.buildActivity(AppStartUpActivity::class.java).setup().get()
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
     * Waits up to [timeoutMs] for the SDK to send [method] to the game, running the main thread in
     * between; the calls that come back from the server's threads land there.
     */
    fun await(method: String, timeoutMs: Long = 15000, after: Int = 0): UnityPlayer.Message {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            idle()
            UnityPlayer.getMessages().drop(after).firstOrNull { it.method == method }?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("the game got no $method; it got ${UnityPlayer.getMessages()}")
    }

    /** Waits up to [timeoutMs] for [done], running the main thread in between. */
    fun awaitThat(timeoutMs: Long = 15000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            idle()
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }
}
