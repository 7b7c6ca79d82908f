/*
 * Tests the account side of the SDK under Robolectric against an SdkServer that setUp starts on
 * the port of the sdk_server_url resource and tearDown stops. Each test makes ApiRequestManager
 * calls with observers and stores the results through the AccountInfoManager singleton, often as
 * the account UI would. Replies and database writes land on other threads, so results are polled
 * with waitFor, which idles the main looper between checks, and database reads go through onIo.
 * The account singleton, the shared preferences and the static SwitchAccountHostObserver.failCount
 * outlive a single call, so a test that depends on one of them sets it first.
 */
package com.tortenor.mobile.star

import com.alibaba.android.arouter.launcher.ARouter
import com.calrorio.m.reverse1999.R
import com.tortenor.mobile.commonbase.utils.SharedPreferencesUtils
import com.tortenor.mobile.commonsdk.bean.ApiResult
import com.tortenor.mobile.commonsdk.enum_.RuntimeEnv
import com.tortenor.mobile.star.api.AccountInfoManager
import com.tortenor.mobile.star.api.ApiRequestManager
import com.tortenor.mobile.star.api.bean.PhoneLoginApiRequestBean
import com.tortenor.mobile.star.api.bean.VistorLoginRequestBean
import com.tortenor.mobile.star.api.db.AppDatabase
import com.tortenor.mobile.star.api.observer.LoginStarUserObserver
import com.tortenor.mobile.star.api.observer.SwitchAccountHostObserver
import com.tortenor.mobile.star.common.HostManager
import com.tortenor.mobile.star.common.eneity.StarUserInfo
import com.tortenor.mobile.star.router.InitModuleService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sdkserver.SdkServer

@RunWith(RobolectricTestRunner::class)
@Config(application = StarApplicationDemo::class)
class AccountApiTest {
    /**
     * A new server is started in setUp and stopped in tearDown, so each test runs against its own
     * instance on the same port.
     */
    private lateinit var server: SdkServer
    /**
     * A getter, so every use calls AccountInfoManager.get() again instead of holding one instance
     * in a field.
     */
    private val accounts get() = AccountInfoManager.get()

    @Before
    fun setUp() {
        server = startSdkServer()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * Searches every stored user for userId and returns null when none matches; the read goes
     * through onIo to stay off the main thread.
     */
    private fun storedUser(userId: Long) =
        onIo { AppDatabase.getInstance(app).userDao().getUsers().firstOrNull { it.userId == userId } }

    @Test
    fun smsCodeLoginStoresTheUserAndReturnsItsToken() {
        val user = smsLogin(server, gameActivity(), "13800000001")
        // The row is written off the test thread, so the stored token is polled for; the in-memory
        // token is then expected to be set already.
        waitFor { storedUser(user.userId)?.token == user.token }
        assertEquals(user.token, accounts.token)
        // The last-login account is written by a background task.
        waitFor { accounts.lastLoginAccount?.account == "13800000001" }
    }

    @Test
    fun aTokenAboutToExpireIsRefreshedAtOnce() {
        val user = smsLogin(server, gameActivity(), "13800000002")
        val oldToken = user.token
        // Setting expiresIn to 600, down from what the server issued, makes the token count as
        // close to expiry, and startRecord-like startRefreshToken is expected to refresh it at
        // once.
        accounts.currentUserInfo!!.expiresIn = 600
        accounts.startRefreshToken()
        // First the reply must replace the token, then the new token must reach the database; 7200
        // is the lifetime the refreshed token is expected to have.
        waitFor { accounts.token != oldToken }
        waitFor { storedUser(user.userId)?.token == accounts.token }
        assertEquals(7200L, accounts.currentUserInfo!!.expiresIn)
    }

    @Test
    fun visitorLoginIsStoredAsTheVisitorAccount() {
        var visitor: StarUserInfo? = null
        ApiRequestManager.get().vistorLogin(gameActivity(), "/visitor/login", VistorLoginRequestBean(), object : LoginStarUserObserver() {
            override fun onSuccess(apiResult: ApiResult<StarUserInfo>) {
                // The callback stores the user tagged StarUserInfo.VISTOR, and isVisitor is then
                // expected to reflect that tag.
                accounts.updateUserInfo(apiResult.data!!, StarUserInfo.VISTOR)
                visitor = apiResult.data
            }
        })
        waitFor { visitor != null }
        assertTrue(accounts.isVisitor)
        // The visitor row is written in the background, so the database lookup is polled until its
        // userId matches.
        waitFor { onIo { accounts.getVistorUserFromDb() }?.userId == visitor!!.userId }
        assertEquals(visitor!!.identity, onIo { accounts.getVistorUserFromDb() }!!.identity)
    }

    @Test
    fun initFindsItsServiceThroughTheRouterAndCachesTheServerConfig() {
        // Routing is set up before initSdk so the "/initialization/service" path can be resolved
        // below.
        ARouter.init(app)
        // Counts onInit calls; exactly one is expected once the init flags have settled.
        var inits = 0
        StarSdkManager.get().setSdkListener(object : OnSdkListener {
            override fun onInit(apiResult: ApiResult<Void>) { inits++ }
            override fun onLogin(apiResult: ApiResult<Any>) {}
            override fun onLogout(apiResult: ApiResult<Any>) {}
            override fun onExit(apiResult: ApiResult<Any>) {}
            override fun onRealName(apiResult: ApiResult<Any>) {}
            override fun onVistorUpgrade(apiResult: ApiResult<Any>) {}
            override fun onPay(apiResult: ApiResult<Any>) {}
            override fun onGetMigrateUserInfo(authCode: String, fromChannelId: String) {}
            override fun onStartMigrate(oldUserId: String, newUserId: String, token: String) {}
        })
        StarSdkManager.get().initSdk()
        val init = ARouter.getInstance().build("/initialization/service").navigation() as InitModuleService
        // The config is cached on the network thread just after the success flag is set; the one-key
        // login check that follows ends with the stand-in's "not available".
        waitFor { init.isInitSuccess() && SharedPreferencesUtils.getString(app, "star_sp_cache", "serverconfig").isNotEmpty() && !init.isSupportOnekeyLogin }
        assertEquals(1, inits)
        assertTrue(StarSdkManager.get().isChannelShowPcLoginButton())
        // channelGameSdkConfig is expected to return exactly the cached serverconfig string.
        assertEquals(SharedPreferencesUtils.getString(app, "star_sp_cache", "serverconfig"), StarSdkManager.get().channelGameSdkConfig)
    }

    // ---- rules ----

    @Test
    fun aServerErrorCodeReachesTheCallerAsApiResult() {
        var failure: ApiResult<*>? = null
        var loggedIn = false
        // No captcha was requested for this number, so the login is expected to fail.
        val bean = PhoneLoginApiRequestBean().also { it.account = "13800000003"; it.captcha = "000000" }
        ApiRequestManager.get().captchaCodeLogin(gameActivity(), "/mobile/login", bean, object : LoginStarUserObserver() {
            override fun onSuccess(apiResult: ApiResult<StarUserInfo>) { loggedIn = true }
            override fun onFail(apiResult: ApiResult<*>) { failure = apiResult }
        })
        waitFor { failure != null }
        assertFalse(loggedIn)
        // The server's business code 4002 arrives in onFail as the result code, and onSuccess
        // never runs.
        assertEquals(4002, failure!!.code)
    }

    @Test
    fun theAccountHostSwitchesToTheBackupOnTheThirdCountedFailure() {
        // Only onSuccess is overridden, so each onFail below runs the base class's counting and
        // host switching.
        val observer = object : SwitchAccountHostObserver<Any>() {
            override fun onSuccess(apiResult: ApiResult<Any>) {}
        }
        // failCount is static and shared by every observer, so it is reset before counting starts.
        SwitchAccountHostObserver.failCount = 0
        val envNow = { SharedPreferencesUtils.getInt(app, "BaseSdkLocalConfig", "tortenor_runtime_env_now") }
        observer.onFail(ApiResult<Any>(500, "server error"))
        // The test expects 500 and 10015 to count and 4002 not to, so after these three calls the
        // count is two and the env is still 0.
        observer.onFail(ApiResult<Any>(4002, "business error, not counted"))
        observer.onFail(ApiResult<Any>(10015, "no connection"))
        assertEquals(0, envNow())
        // This is the third counted failure; the env is expected to switch to ProdBak, keep Prod
        // as the old env, and leave accountHost equal to sdk_server_url.
        observer.onFail(ApiResult<Any>(404, "not found"))
        assertEquals(RuntimeEnv.ProdBak.type, envNow())
        assertEquals(RuntimeEnv.Prod.type, SharedPreferencesUtils.getInt(app, "BaseSdkLocalConfig", "tortenor_runtime_env_old"))
        assertEquals(app.getString(R.string.sdk_server_url), HostManager.get().accountHost)
    }
}
