/*
 * Checks how the aweme role service reports a game role, using a JDK HttpServer bound to a free
 * loopback port. setUp starts that server, starts the common SDK and points its serverUrl at the
 * server. Each request's path with query, its access-token header and its JSON body are added to
 * requests, and every reply is the current answer text. report starts one report, then alternates
 * between idling the main looper and short sleeps until a result arrives or ten seconds pass. The
 * tests cover the inner endpoint, the open endpoint reached through the CP auth delegate, and
 * failures both before any request and from the server.
 */
package com.bytedance.ttgame.tob.optional.aweme

import android.os.Looper
import com.bytedance.ttgame.tob.common.host.api.GBCommonSDK
import com.bytedance.ttgame.tob.common.host.base.impl.core.CommonCoreData
import com.bytedance.ttgame.tob.framework.service.common.ServiceManager
import com.bytedance.ttgame.tob.framework.service.common.StandInServices
import com.bytedance.ttgame.tob.optional.aweme.api.GameAccountRole
import com.bytedance.ttgame.tob.optional.aweme.api.IAwemeAuthInnerService
import com.bytedance.ttgame.tob.optional.aweme.api.IGameRoleService
import com.bytedance.ttgame.tob.optional.aweme.api.callback.DouYinAuthInfo
import com.bytedance.ttgame.tob.optional.aweme.api.callback.IDouYinAuthInfoDelegate
import com.bytedance.ttgame.tob.optional.aweme.api.callback.IGameRoleReportResult
import com.bytedance.ttgame.tob.optional.aweme.api.callback.IGetDouYinAuthCallback
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Game-role bind requests through the role service, against a loopback partner server. */
@RunWith(RobolectricTestRunner::class)
class GameRoleServiceTest {

    /** What the server saw: path with query, access-token header, body. */
    private val requests = CopyOnWriteArrayList<Triple<String, String?, JSONObject>>()
    /**
     * A test replaces this to make the server refuse. A body with code 0 ends in onSuccess.
     */
    private var answer = """{"code":0,"message":"ok","data":{}}"""
    private lateinit var server: HttpServer

    /** The first result reported: null code for success. */
    class Result : IGameRoleReportResult {
        var done = false
        /**
         * This stays null when onSuccess was called; onFailed sets it to the error code.
         */
        var code: Int? = null
        var message = ""
        override fun onSuccess() { done = true }
        override fun onFailed(errorCode: Int, errorMsg: String) { done = true; code = errorCode; message = errorMsg }
    }

    private val roles get() = ServiceManager.getService(IGameRoleService::class.java)
    /**
     * The cast to StandInServices.AwemeAuthInner is what lets the tests call setCpSetAuthDelegate.
     */
    private val auth get() = ServiceManager.getService(IAwemeAuthInnerService::class.java) as StandInServices.AwemeAuthInner
    private val role = GameAccountRole(roleID = "r1", roleName = "Knight", roleLevel = "12", serverID = "s1",
        serverName = "East", avatarUrl = "https://img.test/a.png")

    @Before
    fun setUp() {
        // Port 0 lets the system pick a free port, which is read back from server.address when
        // serverUrl is set.
        server = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0)
        // This handler runs on the server's own thread, not the test thread, which is why requests
        // is a CopyOnWriteArrayList.
        server.createContext("/") { exchange ->
            requests += Triple(exchange.requestURI.toString(), exchange.requestHeaders.getFirst("access-token"),
                JSONObject(exchange.requestBody.readBytes().decodeToString()))
            val bytes = answer.toByteArray()
            // The declared length is the byte count of the encoded answer, not its character
            // count.
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        GBCommonSDK.onCreate(RuntimeEnvironment.getApplication())
        // Every request the SDK makes from here on goes to the loopback server on that port.
        CommonCoreData.getInstance().config.serverUrl = "http://127.0.0.1:${server.address.port}"
    }

    @After
    fun tearDown() {
        // The delegate is cleared so that the next test starts without it and reports through the
        // inner endpoint.
        auth.setCpSetAuthDelegate(null)
        server.stop(0)
    }

    private fun report(gameUserId: String, role: GameAccountRole): Result {
        val result = Result()
        roles.reportGameRole(gameUserId, role, result)
        val deadline = System.currentTimeMillis() + 10_000
        // With a ten-second deadline, a report that never answers fails with "no result" instead
        // of hanging the test.
        while (!result.done && System.currentTimeMillis() < deadline) {
            // Runs the work posted to the main thread, so that a result delivered there can reach
            // Result.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("no result", result.done)
        return result
    }

    @Test
    fun aRoleIsBoundForTheLoggedInAccountThroughTheInnerEndpoint() {
        val result = report("u1", role)

        // A null code means onSuccess was the result that arrived.
        assertEquals(null, result.code)
        val (path, token, body) = requests.single()
        // The query is cut off, so only the path is compared. Without the CP delegate, no
        // access-token header is sent.
        assertEquals("/osdk/account/bind_game_account", path.substringBefore('?'))
        assertEquals(null, token)
        assertEquals("u1", body.getString("game_user_id"))
        val sent = body.getJSONObject("role")
        assertEquals("r1", sent.getString("role_id"))
        assertEquals("East", sent.getString("server_name"))
        // The avatar URL is not sent beside the other role fields but nested inside role.extra.
        assertEquals("https://img.test/a.png", sent.getJSONObject("extra").getString("avatar_url"))
    }

    @Test
    fun withTheCpDelegateTheOpenEndpointGetsItsTokenAndOpenId() {
        auth.setCpSetAuthDelegate(object : IDouYinAuthInfoDelegate {
            override fun getDouYinAuthInfo(getDouYinAuthCallback: IGetDouYinAuthCallback) =
                getDouYinAuthCallback.onSuccess(DouYinAuthInfo("tok-1", "open-1"))
            override fun updateDouYinAuthInfo(getDouYinAuthCallback: IGetDouYinAuthCallback) = Unit
        })
        assertEquals(null, report("u1", role).code)
        val (path, token, _) = requests.single()
        // The open endpoint carries open_id as its first query parameter; everything after the
        // first & is ignored by this check.
        assertEquals("/osdk/openapi/account/bind_game_account/?open_id=open-1", path.substringBefore('&'))
        assertEquals("tok-1", token)

        auth.setCpSetAuthDelegate(object : IDouYinAuthInfoDelegate {
            override fun getDouYinAuthInfo(getDouYinAuthCallback: IGetDouYinAuthCallback) =
                getDouYinAuthCallback.onFailed(IGameRoleReportResult.TOKEN_INVALID, "expired")
            override fun updateDouYinAuthInfo(getDouYinAuthCallback: IGetDouYinAuthCallback) = Unit
        })
        // A failing delegate's code is passed straight to the result, and no second request
        // reaches the server.
        assertEquals(IGameRoleReportResult.TOKEN_INVALID, report("u1", role).code)
        assertEquals(1, requests.size)
    }

    @Test
    fun missingIdsFailBeforeAnyRequestAndAServerRefusalIsAServerError() {
        // An id made of a blank space counts as missing.
        assertEquals(IGameRoleReportResult.GAME_USER_ID_NULL, report(" ", role).code)
        // A role built with only a name, and no role id, also fails before any request.
        assertEquals(IGameRoleReportResult.GAME_ROlE_ID_NULL, report("u1", GameAccountRole(roleName = "Knight")).code)
        assertTrue(requests.isEmpty())

        answer = """{"code":4001,"message":"role exists","data":null}"""
        val refused = report("u1", role)
        assertEquals(IGameRoleReportResult.SERVER_ERROR, refused.code)
        // The server's message is carried into the failure message, and it is also used as the
        // assertion message.
        assertTrue(refused.message, refused.message.contains("role exists"))
    }
}
