// Plain stand-ins for the partner services this project does not implement (Douyin auth, share,
// screen recording, data link). Douyin authorization and shares go to the Douyin app, when its
// package is installed, by an activity started for a result and are answered from that result;
// without it they answer "not installed". Recording is done as by a device that can record, with a
// small blank placeholder video. The partner's servers cannot be reached from here.
package com.bytedance.ttgame.tob.framework.service.common

import android.app.Activity
import android.app.Fragment
import android.content.Intent
import android.content.pm.PackageManager
import com.bytedance.ttgame.tob.common.host.base.impl.core.CommonCoreData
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
    const val DOUYIN_PACKAGE = "com.ss.android.ugc.aweme"
    /** Extras the Douyin app answers with: an error code (0 success), its message, an auth code. */
    const val EXTRA_ERROR_CODE = "error_code"
    const val EXTRA_ERROR_MSG = "error_msg"
    const val EXTRA_AUTH_CODE = "auth_code"

    fun isDouyinInstalled(activity: Activity): Boolean = try {
        activity.packageManager.getPackageInfo(DOUYIN_PACKAGE, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    /**
     * Starts [request] in the Douyin app for a result, through a fragment without a view added to
     * [activity]; [answer] hears the result code and data. False without the Douyin app.
     */
    @Suppress("DEPRECATION")
    private fun askDouyin(activity: Activity, request: Intent, answer: (Int, Intent?) -> Unit): Boolean {
        if (!isDouyinInstalled(activity)) return false
        val asker = DouyinRequest().also { it.answer = answer }
        activity.fragmentManager.beginTransaction().add(asker, null).commitNowAllowingStateLoss()
        asker.startActivityForResult(request.setPackage(DOUYIN_PACKAGE), 1)
        return true
    }

    @Suppress("DEPRECATION")
    class DouyinRequest : Fragment() {
        var answer: ((Int, Intent?) -> Unit)? = null

        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            fragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            answer?.invoke(resultCode, data)
        }
    }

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

    /** The Douyin app answers with an auth code; without it the request fails with -1. */
    class Aweme : IAwemeService {
        override fun authorize(activity: Activity, scope: String, callback: AwemeAuthCallback): Int {
            val request = Intent("com.ss.android.ugc.aweme.AUTHORIZE").putExtra("scope", scope)
            val asked = askDouyin(activity, request) { result, data ->
                val code = data?.getIntExtra(EXTRA_ERROR_CODE, -1) ?: -1
                callback.onResult(AwemeAuthResponse(result == Activity.RESULT_CANCELED, code,
                    data?.getStringExtra(EXTRA_ERROR_MSG), data?.getStringExtra(EXTRA_AUTH_CODE).orEmpty()))
            }
            if (!asked) callback.onResult(AwemeAuthResponse(false, -1, "douyin app not installed", ""))
            return 0
        }
    }

    /**
     * A device that can record: a recording runs from start to stop, which writes a small blank
     * placeholder video and hands its path to the start callback.
     */
    class ScreenRecord : IScreenRecordService {
        private var param: RecordParam? = null
        private var strategy: RecordStrategyType? = null
        private var started = 0L
        private var recording: RecordCallback<String>? = null
        private val videos = HashMap<String, ScreenRecordVideo>()

        override val isRecording: Boolean get() = recording != null
        override val isSupportRecord: Boolean = true
        override val recordDuration: Long get() = if (recording == null) 0L else System.currentTimeMillis() - started

        override fun setRecordParams(param: RecordParam, callback: RecordCallback<Boolean>) {
            this.param = param
            callback.onResult(true, null)
        }

        override fun setRecordStrategyType(type: RecordStrategyType, callback: RecordCallback<Boolean>) {
            strategy = type
            callback.onResult(true, null)
        }

        override fun startRecord(callback: RecordCallback<String>) {
            if (recording != null) return callback.onResult(null, RecordException(-1, "already recording"))
            started = System.currentTimeMillis()
            recording = callback
        }

        override fun saveRecord(videoPath: String, callback: RecordCallback<ScreenRecordVideo>) {
            val video = videos.remove(videoPath)
            callback.onResult(video, if (video == null) RecordException(-1, "no such recording") else null)
        }

        override fun deleteVideo(video: ScreenRecordVideo, callback: RecordCallback<Boolean>) {
            callback.onResult(File(video.videoPath).delete(), null)
        }

        override fun stopRecord(callback: RecordCallback<Boolean>) {
            val done = recording ?: return callback.onResult(false, RecordException(-1, "not recording"))
            recording = null
            val file = File(CommonCoreData.getInstance().appContext.cacheDir, "record_$started.mp4")
            // An mp4 file-type box and nothing more: a placeholder with no frames, so no duration.
            file.writeBytes(byteArrayOf(0, 0, 0, 16) + "ftypisom".toByteArray() + byteArrayOf(0, 0, 2, 0))
            videos[file.path] = ScreenRecordVideo(file.path, file.length(), started, 0L)
            callback.onResult(true, null)
            done.onResult(file.path, null)
        }
    }

    /** Hands a share to the Douyin app and answers from its result; without it fails with -6. */
    class Share : IShareService {
        override fun share(activity: Activity?, model: TTShareModel) {
            val request = Intent(Intent.ACTION_SEND_MULTIPLE).putExtra("share_type", model.shareType.name)
                .putStringArrayListExtra("paths", ArrayList((model.imageList + model.videoList).filterNotNull()))
            val asked = activity != null && askDouyin(activity, request) { result, data ->
                val code = if (result == Activity.RESULT_CANCELED) -2 else data?.getIntExtra(EXTRA_ERROR_CODE, -1) ?: -1
                model.eventCallBack?.invoke(TTShareResult(code, 0, data?.getStringExtra(EXTRA_ERROR_MSG)))
            }
            if (!asked) model.eventCallBack?.invoke(TTShareResult(-6, 0, "douyin app not installed"))
        }

        override fun isDouYinInstall(activity: Activity): Int = if (isDouyinInstalled(activity)) 0 else -1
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
