package com.tortenor.mobile.commonsdk.service

import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import com.tortenor.mobile.commonbase.logcat.TortenorLogger
import com.tortenor.mobile.commonbase.utils.ContextUtils
import com.tortenor.mobile.commonbase.utils.DateUtils
import com.tortenor.mobile.commonsdk.util.HotfixUtils
import com.tortenor.mobile.crashreport.manager.CrashReportManager
import java.util.Date
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * PatchJobService 补丁下载
 *
 * 1. 负责下载补丁
 * 2. 通过onHandleWork, 处理workItem: Intent(URL: hotfixUrl)
 * 3. onHandleWork运行于非UI线程!!!
 *
 * 每10分钟调用一次请求补丁状态
 */
class PatchJobService:JobIntentService() {

    /**
     * Work for this service is enqueued with a fixed job id of 1. JobIntentService requires every
     * enqueue for the same service class to use the same id.
     */
    companion object{

        /**
         * Shared across service instances: true while a polling executor is scheduled.
         */
        private val sIsPolling = AtomicBoolean(false)

        /**
         * Latest enqueued hotfix URL, read by the running polling executor on each tick.
         */
        @Volatile
        private var sPollingUrl: String? = null

        @JvmStatic
        fun enqueueWork(application:Application, intent: Intent) {
            // A failed enqueue is reported and logged but not rethrown, so the caller never sees
            // the exception and no download is scheduled.
            try {
                JobIntentService.enqueueWork(application, PatchJobService::class.java,1, intent)
            }catch (ex:Exception){
                // CrashReport上报
                CrashReportManager.postOtherJavaException(ex.message,ex.stackTraceToString())
                // 普通Log记录
                ex.printStackTrace()
                TortenorLogger.e("PatchJobService enqueueWork is fail")
            }
        }
    }

    /**
     * This flag lives on the service instance, so it only guards runs within this instance.
     * compareAndSet lets only one caller past the check.
     */
    private val sIsPatchApplying = AtomicBoolean(false)

    /**
     * 补丁下载Url
     */
    private var hotfixUrl:String? = null

    override fun onHandleWork(intent: Intent) {
        TortenorLogger.i("onHandleWork方法被调用!")
        // A work item without the "hotfixUrl" extra ends here without scheduling anything.
        hotfixUrl = intent.getStringExtra("hotfixUrl")
        if(null == hotfixUrl){
            return
        }

        downloadPatch()
    }


    private fun downloadPatch() {
        var patchExecutor: ScheduledExecutorService? = null
        val context: Context? = ContextUtils.get().context
        if(null == context){
            return
        }

        if (!sIsPatchApplying.compareAndSet(false, true)) {
            TortenorLogger.w("PatchService doApplyPatch is running by another runner.")
            return
        }
        try {
            markRunning(context)

            sPollingUrl = hotfixUrl
            if (!sIsPolling.compareAndSet(false, true)) {
                TortenorLogger.d("补丁下载检测服务已在运行")
                sIsPatchApplying.set(false)
                return
            }

            // Each tick reads the latest enqueued URL at run time. A later work item that sets it
            // changes what the following ticks request.
            val runApplyPatch = Runnable {

                // 如果检查补丁下载完成，终止守护线程
                if(HotfixUtils.isPatchDownloadSuccess()){
                    // Calling shutdownNow from inside the task stops all further ticks once the
                    // patch download reports success.
                    patchExecutor?.shutdownNow()
                    patchExecutor = null
                    sIsPolling.set(false)
                    TortenorLogger.d("补丁检查下载完成，关闭补丁下载检测服务")
                    return@Runnable
                }
                TortenorLogger.d("当前检查补丁时间："+ DateUtils.dateFormatter.format(Date()))
                sPollingUrl?.let {
                    HotfixUtils.requestPatchPath(it)
                }
            }
            patchExecutor = Executors.newSingleThreadScheduledExecutor()

            try {
                // The first check runs at once on the executor thread, then every 10 minutes.
                // onHandleWork returns right after this, and polling continues on that thread.
                patchExecutor!!.scheduleAtFixedRate(runApplyPatch, 0, 10, TimeUnit.MINUTES)
            } catch (th: Throwable) {
                patchExecutor?.shutdownNow()
                patchExecutor = null
                sIsPolling.set(false)
                TortenorLogger.e(th.toString())

                // CrashReport上报
                CrashReportManager.postOtherJavaException(th.message, th.stackTraceToString())
            }
            // The flag is released as soon as the executor is scheduled. It only serializes setup,
            // while a later work item only updates the URL of the polling executor already running.
            unMarkRunning(context)
            sIsPatchApplying.set(false)
        }finally {
            // This also runs when scheduling setup throws before the lines above are reached.
            unMarkRunning(context)
        }

    }


    override fun onDestroy() {
        super.onDestroy()
        TortenorLogger.i("onHandleWork方法被调用!")
    }

    private fun markRunning(context: Context?) {
    }

    private fun unMarkRunning(context: Context) {
    }
}
