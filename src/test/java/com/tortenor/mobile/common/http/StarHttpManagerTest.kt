/*
 * Drives the Retrofit client held by StarHttpManager against a MockWebServer bound to 127.0.0.1.
 * It checks both directions of the body wire format and how failures reach an observer. Each test
 * builds a TokenApi proxy and calls it with an absolute URL taken from the server, subscribing a
 * Recorder whose success or fail field it then reads. encode and decode mirror the client's codec:
 * swap byte pairs then gzip on the way out, ungzip then swap on the way back. The server starts
 * before and shuts down after every test, so each test gets a fresh port and request queue.
 */
package com.tortenor.mobile.common.http

import android.content.Context
import android.webkit.WebView
import com.tortenor.mobile.common.http.observer.SilentObserver
import com.tortenor.mobile.commonbase.utils.ContextUtils
import com.tortenor.mobile.commonbase.utils.DecodeUtils
import com.tortenor.mobile.commonbase.utils.GzipUtils
import com.tortenor.mobile.commonsdk.bean.ApiResult
import com.tortenor.mobile.commonsdk.error.ErrorCode
import com.tortenor.mobile.crashreport.api.CrashReporter
import com.tortenor.mobile.crashreport.manager.CrashReportManager
import com.tortenor.mobile.crashreport.model.CrashReportExt
import io.reactivex.Observable
import java.net.InetAddress
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

/** SDK server calls through StarHttpManager's client, against a loopback server. */
@RunWith(RobolectricTestRunner::class)
class StarHttpManagerTest {

    data class TokenRequest(val userId: String, val note: String)
    data class Token(val token: String)

    interface TokenApi {
        @POST
        fun refresh(@Url url: String, @Body body: TokenRequest): Observable<ApiResult<Token>>
    }

    /** Keeps what reaches the observer. */
    class Recorder : SilentObserver<Token>() {
        /**
         * Both stay null until a callback fires. The tests read them straight after subscribe
         * returns, so the assertions only hold if delivery has already happened by then.
         */
        var success: ApiResult<Token>? = null
        var fail: ApiResult<*>? = null
        override fun onSuccess(apiResult: ApiResult<Token>) { success = apiResult }
        override fun onFail(apiResult: ApiResult<*>) { fail = apiResult }
    }

    private val server = MockWebServer()
    /**
     * A getter, so each use creates a new proxy from whatever Retrofit instance the manager holds
     * at that moment.
     */
    private val api get() = StarHttpManager.get().getRetrofit().create(TokenApi::class.java)

    @Before
    fun setUp() {
        // Registers the Robolectric application with ContextUtils before any call goes through the
        // client.
        ContextUtils.get().initApplication(RuntimeEnvironment.getApplication())
        // Port 0 asks the system for a free port; server.url later builds addresses with whatever
        // port was chosen.
        server.start(InetAddress.getByName("127.0.0.1"), 0)
    }

    @After
    fun tearDown() = server.shutdown()

    /**
     * The swap happens in place on the fresh byte array before compression, and decode relies on
     * this exact order to undo it.
     */
    private fun encode(json: String) = Buffer().write(GzipUtils.compress(json.toByteArray().also { DecodeUtils.swapEach2Bytes(it) }))

    /**
     * The reverse of encode: ungzip first, then swap. Swapping is its own inverse but does not
     * commute with gzip, so the order matters.
     */
    private fun decode(body: Buffer) = String(GzipUtils.umcompress(body.inputStream()).also { DecodeUtils.swapEach2Bytes(it) })

    private fun call(): Recorder = Recorder().also { api.refresh(server.url("/token/refresh").toString(), TokenRequest("42", "星海")).subscribe(it) }

    @Test
    fun requestGoesOutEncodedAndTheAnswerComesBackDecoded() {
        server.enqueue(MockResponse().setBody(encode("""{"code":200,"msg":"ok","data":{"token":"新令牌"}}""")))

        val result = call()

        assertEquals("新令牌", result.success!!.data!!.token)
        val sent = server.takeRequest()
        // The expected JSON lists fields in the data class's declaration order. The non-ASCII note
        // checks that multi-byte UTF-8 characters survive a pair swap that cuts across them.
        assertEquals("""{"userId":"42","note":"星海"}""", decode(sent.body))
        assertEquals("POST", sent.method)
        assertEquals("close", sent.getHeader("Connection"))
        assertTrue(sent.getHeader("Content-Type")!!.startsWith("application/json"))
    }

    @Test
    fun failuresReachTheObserverAsErrorCodes() {
        val reported = mutableListOf<String?>()
        val ext = CrashReportExt("1.0.0", 1, "1", "1", false)
        // Installs a single reporter that records each postJavaException message, so the test can
        // see which failures get reported.
        CrashReportManager.init(RuntimeEnvironment.getApplication(), ext, listOf(object : CrashReporter {
            override fun init(context: Context, ext: CrashReportExt) {}
            override fun setDeviceId(deviceId: String?) {}
            override fun setUserId(userId: String?) {}
            override fun setRoleId(roleId: String?) {}
            override fun setJavascriptMonitor(webView: WebView, autoInject: Boolean) {}
            override fun postJavaException(errorType: String?, errorMsg: String?, stack: String?) { reported += errorMsg }
        }))

        // An answer not in the wire format fails to decode and is never taken as a success: what is
        // left of it is malformed JSON, an IOException, so it counts as an unknown network error.
        server.enqueue(MockResponse().setBody("""{"code":200,"msg":"ok","data":{"token":"t"}}"""))
        val undecodable = call()
        assertEquals(null, undecodable.success)
        assertEquals(ErrorCode.HTTP_UNKNOWERROR[0], undecodable.fail!!.code)

        // A server error keeps its status and is reported as an HTTP crash.
        server.enqueue(MockResponse().setResponseCode(500))
        assertEquals(500, call().fail!!.code)
        // The reported message is the request URL followed by the status in parentheses. The list
        // holds only this one entry, so the decode failure above was not posted through
        // postJavaException.
        assertEquals(listOf("${server.url("/token/refresh")}(500)"), reported)

        // Without a base URL a relative path is stopped before it leaves.
        val relative = Recorder().also { api.refresh("token/refresh", TokenRequest("42", "")).subscribe(it) }
        assertEquals(ErrorCode.HTTP_UNKNOWERROR[0], relative.fail!!.code)
        // Only the two enqueued answers were fetched; the relative call never reached the server.
        assertEquals(2, server.requestCount)
        // Re-initialises with no reporters so the recording one does not outlive this test.
        CrashReportManager.init(RuntimeEnvironment.getApplication(), ext, emptyList())
    }
}
