package com.tortenor.mobile.star

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.calrorio.m.reverse1999.R
import com.tortenor.mobile.commonsdk.bean.ApiResult
import com.tortenor.mobile.star.api.AccountInfoManager
import com.tortenor.mobile.star.api.ApiRequestManager
import com.tortenor.mobile.star.api.bean.CaptchaApiRequestBean
import com.tortenor.mobile.star.api.bean.PhoneLoginApiRequestBean
import com.tortenor.mobile.star.api.observer.LoginStarUserObserver
import com.tortenor.mobile.star.api.observer.SwitchAccountHostObserver
import com.tortenor.mobile.star.common.eneity.StarUserInfo
import com.trello.rxlifecycle3.components.RxActivity
import org.junit.Assert.assertNotNull
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sdkserver.SdkServer

/** A screen of the game that starts SDK requests (they need an RxActivity). */
class GameActivity : RxActivity()

/** The SDK server stand-in on the port of @string/sdk_server_url. */
fun startSdkServer(): SdkServer {
    val url = RuntimeEnvironment.getApplication().getString(R.string.sdk_server_url)
    return SdkServer().start(Uri.parse(url).port)
}

val app: Application get() = RuntimeEnvironment.getApplication()

fun gameActivity(): GameActivity = Robolectric.buildActivity(GameActivity::class.java).setup().get()

/** Runs [block] on another thread, as database reads must. */
fun <T> onIo(block: () -> T): T {
    var result: Result<T>? = null
    Thread { result = runCatching(block) }.apply { start(); join() }
    return result!!.getOrThrow()
}

/** Runs the main looper until [done] holds, for at most [ms]. */
fun waitFor(ms: Long = 10_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + ms
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}

/** The next activity some screen started, waiting for it. */
fun nextStarted(): Intent {
    var intent: Intent? = null
    waitFor { intent = shadowOf(app).nextStartedActivity; intent != null }
    return intent!!
}

/** Logs in with an SMS code as the account UI does, without storing the user; returns it. */
fun smsCodeUser(server: SdkServer, activity: RxActivity, phone: String): StarUserInfo {
    var sent = false
    ApiRequestManager.get().requestCaptcha(CaptchaApiRequestBean(phone), object : SwitchAccountHostObserver<Any>() {
        override fun onSuccess(apiResult: ApiResult<Any>) { sent = true }
    })
    waitFor { sent }
    var user: StarUserInfo? = null
    val bean = PhoneLoginApiRequestBean().also { it.account = phone; it.captcha = server.lastCaptcha(phone) }
    ApiRequestManager.get().captchaCodeLogin(activity, "/mobile/login", bean, object : LoginStarUserObserver() {
        override fun onSuccess(apiResult: ApiResult<StarUserInfo>) { user = apiResult.data }
    })
    waitFor { user != null }
    assertNotNull(user!!.token)
    return user!!
}

/** Logs in with an SMS code as the account UI does, storing the user; returns it. */
fun smsLogin(server: SdkServer, activity: RxActivity, phone: String): StarUserInfo =
    smsCodeUser(server, activity, phone).also { AccountInfoManager.get().updateUserInfo(it, StarUserInfo.PHONE) }
