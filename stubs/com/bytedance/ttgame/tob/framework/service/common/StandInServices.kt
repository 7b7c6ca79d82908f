// Plain stand-ins for the partner services this project does not implement (Douyin auth, share,
// screen recording, data link): the Douyin app and the partner's servers cannot be reached from
// here, so each answers through the callbacks it is given as a device without them would.
package com.bytedance.ttgame.tob.framework.service.common

import android.app.Activity
import com.bytedance.ttgame.tob.optional.aweme.api.IAwemeAuthInnerService
import com.bytedance.ttgame.tob.optional.aweme.api.IAwemeService
import com.bytedance.ttgame.tob.optional.aweme.api.callback.AwemeAuthCallback
import com.bytedance.ttgame.tob.optional.aweme.api.callback.AwemeAuthException
import com.bytedance.ttgame.tob.optional.aweme.api.callback.AwemeAuthResponse
import com.bytedance.ttgame.tob.optional.aweme.api.callback.DouYinAuthInfo
import com.bytedance.ttgame.tob.optional.aweme.api.callback.IDouYinAuthInfoDelegate
import com.bytedance.ttgame.tob.optional.aweme.api.callback.IGetDouYinAuthCallback
import com.bytedance.ttgame.tob.optional.datalink.api.IDataLinkService
import com.bytedance.ttgame.tob.optional.screenrecord.api.IScreenRecordService
import com.bytedance.ttgame.tob.optional.screenrecord.api.RecordCallback
import com.bytedance.ttgame.tob.optional.screenrecord.api.RecordException
import com.bytedance.ttgame.tob.optional.screenrecord.api.RecordParam
import com.bytedance.ttgame.tob.optional.screenrecord.api.model.RecordStrategyType
import com.bytedance.ttgame.tob.optional.screenrecord.api.model.ScreenRecordVideo
import com.bytedance.ttgame.tob.optional.share.api.IShareService
import com.bytedance.ttgame.tob.optional.share.api.TTShareModel
import com.bytedance.ttgame.tob.optional.share.api.TTShareResult
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import kotlin.concurrent.thread

object StandInServices {

    /** Douyin auth info comes from the delegate the CP sets; without one every call fails. */
    class AwemeAuthInner : IAwemeAuthInnerService {
        @Volatile
        private var delegate: IDouYinAuthInfoDelegate? = null

        fun setCpSetAuthDelegate(delegate: IDouYinAuthInfoDelegate?) {
            this.delegate = delegate
        }

        override fun getCpSetAuthDelegate(): IDouYinAuthInfoDelegate? = delegate

        override fun getDouYinAuthInfoSync(): DouYinAuthInfo {
            val latch = CountDownLatch(1)
            var info: DouYinAuthInfo? = null
            var error: AwemeAuthException? = null
            runWithDouYinAuthInfo { i, e ->
                info = i
                error = e
                latch.countDown()
            }
            latch.await()
            return info ?: throw error!!
        }

        override fun runWithDouYinAuthInfo(block: (DouYinAuthInfo?, AwemeAuthException?) -> Unit) {
            ask(block) { d, cb -> d.getDouYinAuthInfo(cb) }
        }

        @Deprecated("replace with runWithDouYinAuthInfo")
        override fun runWithCpDouYinAccessToken(block: (String) -> Unit) {
            runWithDouYinAuthInfo { info, _ -> block(info?.douYinAccessToken ?: "") }
        }

        @Deprecated("replace with runWithDouYinAuthInfo")
        override fun runWithCpDouYinOpenId(block: (String) -> Unit) {
            runWithDouYinAuthInfo { info, _ -> block(info?.douYinOpenId ?: "") }
        }

        override fun runWithUpdateDouYinAuthInfo(block: (DouYinAuthInfo?, AwemeAuthException?) -> Unit) {
            ask(block) { d, cb -> d.updateDouYinAuthInfo(cb) }
        }

        @Deprecated("replace with runWithUpdateDouYinAuthInfo")
        override fun runWithUpdateDouYinAuthInfo(block: (DouYinAuthInfo) -> Unit) {
            runWithUpdateDouYinAuthInfo { info: DouYinAuthInfo?, _: AwemeAuthException? -> info?.let(block) }
        }

        /** No Douyin open platform to exchange with: fails with -1. */
        override fun verifiedExchange(
            activity: Activity,
            clientKey: String,
            clientAccessToken: String,
            awemeAuthCallback: AwemeAuthCallback,
        ) {
            awemeAuthCallback.onResult(AwemeAuthResponse(false, -1, "douyin open platform unavailable", ""))
        }

        private fun ask(
            block: (DouYinAuthInfo?, AwemeAuthException?) -> Unit,
            call: (IDouYinAuthInfoDelegate, IGetDouYinAuthCallback) -> Unit
        ) {
            val d = delegate
            if (d == null) {
                block(null, AwemeAuthException(AwemeAuthException.DELEGATE_NULL, "no douyin auth delegate"))
                return
            }
            thread(name = "AwemeAuthInfo") {
                call(d, object : IGetDouYinAuthCallback {
                    override fun onSuccess(douYinAuthInfo: DouYinAuthInfo) {
                        if (douYinAuthInfo.douYinAccessToken.isBlank() || douYinAuthInfo.douYinOpenId.isBlank()) {
                            block(null, AwemeAuthException(AwemeAuthException.TOKEN_OR_UID_NULL, "token or open id is empty"))
                        } else {
                            block(douYinAuthInfo, null)
                        }
                    }

                    override fun onFailed(errorCode: Int, errorMsg: String) {
                        block(null, AwemeAuthException(errorCode, errorMsg))
                    }
                })
            }
        }
    }

    /** No Douyin app to authorize with: every request fails with -1. */
    class Aweme : IAwemeService {
        override fun authorize(activity: Activity, scope: String, callback: AwemeAuthCallback): Int {
            callback.onResult(AwemeAuthResponse(false, -1, "douyin app unavailable", ""))
            return 0
        }
    }

    /** Recording is not supported: settings are kept, starting or saving fails. */
    class ScreenRecord : IScreenRecordService {
        private var param: RecordParam? = null
        private var strategy: RecordStrategyType? = null

        override val isRecording: Boolean = false
        override val isSupportRecord: Boolean = false
        override val recordDuration: Long = 0L

        override fun setRecordParams(param: RecordParam, callback: RecordCallback<Boolean>) {
            this.param = param
            callback.onResult(true, null)
        }

        override fun setRecordStrategyType(type: RecordStrategyType, callback: RecordCallback<Boolean>) {
            strategy = type
            callback.onResult(true, null)
        }

        override fun startRecord(callback: RecordCallback<String>) {
            callback.onResult(null, unsupported())
        }

        override fun saveRecord(videoPath: String, callback: RecordCallback<ScreenRecordVideo>) {
            callback.onResult(null, unsupported())
        }

        override fun deleteVideo(video: ScreenRecordVideo, callback: RecordCallback<Boolean>) {
            callback.onResult(File(video.videoPath).delete(), null)
        }

        override fun stopRecord(callback: RecordCallback<Boolean>) {
            callback.onResult(false, unsupported())
        }

        private fun unsupported() = RecordException(RecordException.notSupportRecord, "screen recording is not supported")
    }

    /** No Douyin app to share to: every share fails with -6. */
    class Share : IShareService {
        override fun share(activity: Activity?, model: TTShareModel) {
            model.eventCallBack?.invoke(TTShareResult(-6, 0, "douyin app unavailable"))
        }

        override fun isDouYinInstall(activity: Activity): Int = -1
    }

    /** Keeps the reported events in memory and sends nothing. */
    class DataLink : IDataLinkService {
        val events = CopyOnWriteArrayList<List<Any>>()

        override fun onGameActive(): Boolean = events.add(listOf("game_active"))

        override fun onAccountRegister(gameUserId: String): Boolean = events.add(listOf("account_register", gameUserId))

        override fun onAccountLogin(gameUserId: String, gameUserLastLoginTime: Long): Boolean =
            events.add(listOf("account_login", gameUserId, gameUserLastLoginTime))

        override fun onRoleRegister(gameUserId: String, gameRoleId: String): Boolean =
            events.add(listOf("role_register", gameUserId, gameRoleId))

        override fun onRoleLogin(gameUserId: String, gameRoleId: String, gameRoleLastLoginTime: Long): Boolean =
            events.add(listOf("role_login", gameUserId, gameRoleId, gameRoleLastLoginTime))
    }
}
