package example

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import com.branefen.agreement.activity.SlAgreementActivity
import com.tortenor.mobile.gamesdk.frame.AppStartUpActivity
import com.tortenor.mobile.gamesdk.unity.UnityPlayerproxyActivity
import com.tortenor.mobile.gamesdk.unity.UnityStaticSdk
import com.unity3d.player.UnityPlayer
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import sdkserver.SdkServer
import java.time.Duration

/**
 * Plays the game's part under Robolectric: starts the app the way its manifest lays it out
 * (Application, launcher with its splash, the privacy agreement, the game activity) against the
 * stand-in SDK server, and reads what the SDK sends back to the game through the Unity stand-in.
 */
object GameDriver {
    const val GAME_OBJECT = "SDKManager"

    private var running: SdkServer? = null

    /** The stand-in SDK server on the port of the host setting, started once per JVM. */
    val server: SdkServer
        get() = running ?: startServer()

    fun startServer(): SdkServer = SdkServer().start(SdkServer.DEFAULT_PORT).also { running = it }

    fun stopServer() {
        running?.stop()
        running = null
    }

    /** Launches the app, agrees to the privacy agreement, and returns the game activity. */
    fun startGame(): UnityPlayerproxyActivity {
        server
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
        val game = Robolectric.buildActivity(UnityPlayerproxyActivity::class.java, shadow.nextStartedActivity).setup().get()
        UnityStaticSdk.setUnityListener(GAME_OBJECT)
        idle()
        return game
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
