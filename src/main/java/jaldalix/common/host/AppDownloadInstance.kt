/*
 * Runs one app download, keyed by its URL and save path, on top of the socialbase downloader.
 * Status, id and DownloadInfo are looked up from the Downloader on every read rather than stored.
 * Because of that, each control method first fetches the current info and does nothing, or returns
 * false, when none exists. start fills in the save path and cloud settings, remembers the builder
 * and adds the task; nextStatus, resume and restart fall back to re-adding that builder. One
 * main-thread Handler, shared by all instances, runs delayed notification cancels.
 */
package jaldalix.common.host

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import com.bytedance.ttgame.tob.common.host.base.api.download.instance.IDownloadInstance
import com.bytedance.ttgame.tob.common.host.framework.alog.ALogger
import com.bytedance.ttgame.tob.common.host.framework.lifecycle.ActivityLifecycleManager
import jaldalix.android.support.v4.content.FileProvider
import java.io.File
import osdk.com.ss.android.socialbase.appdownloader.AppDownloader
import osdk.com.ss.android.socialbase.appdownloader.AppTaskBuilder
import osdk.com.ss.android.socialbase.downloader.depend.IDownloadFileUriProvider
import osdk.com.ss.android.socialbase.downloader.depend.INotificationClickCallback
import osdk.com.ss.android.socialbase.downloader.downloader.Downloader
import osdk.com.ss.android.socialbase.downloader.model.DownloadInfo
import osdk.com.ss.android.socialbase.downloader.notification.DownloadNotificationManager

/**
 * @Description: download任务执行者
 */
class AppDownloadInstance(
    override val context: Context,
    override val downloadUrl: String,
    override val savePath: String
) : IDownloadInstance {

    companion object {
        /**
         * Kotlin's lazy builds the Handler on the first getMainHandler call and reuses it
         * afterwards for every instance.
         */
        private val mainHandlerLazy = lazy(
            MainHandlerSupplier

        )
        fun getMainHandler(): Handler {
            return mainHandlerLazy.value
        }
    }

    /**
     * Serves as the initializer for the lazy above; each invoke makes a new main-looper Handler,
     * but lazy calls it only once.
     */
    object MainHandlerSupplier : () -> Handler {
        private fun createMainHandler(): Handler {
            return Handler(Looper.getMainLooper())
        }

        override fun invoke(): Handler {
            return createMainHandler()
        }
    }

    /**
     * The last builder passed to start, kept so that a task with no DownloadInfo can be added
     * again. It stays null until start runs.
     */
    private var pendingTaskBuilder: AppTaskBuilder? = null

    override val status: Int
        get() = Downloader.getInstance(context).getStatus(downloadId)

    override val downloadId: Int
        get() = Downloader.getInstance(context).getDownloadId(downloadUrl, savePath)

    override val downloadInfo: DownloadInfo?
        get() = Downloader.getInstance(context).getDownloadInfo(downloadUrl, savePath)

    /**
     * Gives callers defaults to extend before start: a 1200 ms progress interval, 5 retries, 2
     * backup-URL retries, a file URI provider and a notification click handler.
     */
    override fun getBaseAppTaskBuilder(): AppTaskBuilder {
        return AppTaskBuilder(context, downloadUrl).apply {
            minProgressTimeMsInterval(1200)
            retryCount(5)
            backUpUrlRetryCount(2)

            fileUriProvider(object : IDownloadFileUriProvider {
                override fun getUriForFile(authority: String, filePath: String): Uri {
                    return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        Uri.parse("file://$filePath")
                    } else {
                        FileProvider.getUriForFile(this@AppDownloadInstance.context, authority, File(filePath))
                    }
                }
            })

            notificationClickCallback(object : INotificationClickCallback {

                // A click on the notification of an unfinished download opens the host app's
                // launch intent. With no activity in front, the intent is started as it is.
                // Otherwise it becomes a launcher intent with no explicit package, flagged
                // NEW_TASK and RESET_TASK_IF_NEEDED, so the app's existing task comes forward.
                // Returns true after the attempt, or false if starting threw.
                override fun onClickWhenUnSuccess(downloadInfo: DownloadInfo?): Boolean {
                    return try {
                        val intent =
                            this@AppDownloadInstance.context.packageManager
                                .getLaunchIntentForPackage(this@AppDownloadInstance.context.packageName)
                        if (ActivityLifecycleManager.getInstance().topActivity == null) {
                            this@AppDownloadInstance.context.startActivity(intent)
                        } else if (intent != null) {
                            if (!intent.hasCategory(Intent.CATEGORY_LAUNCHER)) {
                                intent.addCategory(Intent.CATEGORY_LAUNCHER)
                            }
                            intent.setPackage(null)
                            intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            this@AppDownloadInstance.context.startActivity(intent)
                        }
                        true
                    } catch (e: Throwable) {
                        ALogger.w(
                            "DownloadInstance",
                            "onClickWhenUnSuccess, start activity error",
                            e
                        )
                        false
                    }
                }

                // Clicks on installed or finished downloads return false and take no action here.
                override fun onClickWhenInstalled(downloadInfo: DownloadInfo?): Boolean {
                    return false
                }

                override fun onClickWhenSuccess(downloadInfo: DownloadInfo?): Boolean {
                    return false
                }
            })
        }
    }

    /**
     * A builder URL that differs from downloadUrl is only logged. The task still starts, and its
     * save path is always overwritten with this instance's savePath.
     */
    override fun start(appTaskBuilder: AppTaskBuilder): Int {
        if (appTaskBuilder.url != downloadUrl) {
            ALogger.w(
                "DownloadInstance",
                "app task builder url error, url in init is $downloadUrl but in builder is ${appTaskBuilder.url}"
            )
        }
        appTaskBuilder.savePath(savePath)

        val cloudSettingsJo =
            CloudSettingsParser.parse(AppSettingsHolder.getInstance().settingsJsonObjectOnNull)
        // Copies each non-null key of the parsed cloud settings into the builder's download
        // settings, replacing any entry with the same key.
        val keyIt = cloudSettingsJo.keys()
        while (keyIt.hasNext()) {
            val key = keyIt.next()
            key?.let {
                appTaskBuilder.downloadSetting.put(key, cloudSettingsJo.opt(key))
            }
        }
        pendingTaskBuilder = appTaskBuilder
        return AppDownloader.getInstance().addDownloadTask(appTaskBuilder)
    }

    private fun retryPendingTask() {
        val taskBuilder = pendingTaskBuilder ?: return
        start(taskBuilder)
    }

    /**
     * With existing info, the downloader acts on the current id and status. With none, the
     * remembered builder is started again, and nothing happens if start never ran.
     */
    override fun nextStatus() {
        val downloadInfo = downloadInfo
        if (downloadInfo != null) {
            AppDownloader.getInstance()
                .handleStatusClick(context, downloadInfo.id, downloadInfo.status)
        } else {
            retryPendingTask()
        }
    }

    override fun pause(cancelNotification: Boolean) {
        pause(cancelNotification, false)
    }

    /**
     * Pauses at once. With cancelNotification, the notification is removed now when immediate is
     * true, or 2000 ms later on the main thread otherwise; so pause(true) cancels it about two
     * seconds after the pause.
     */
    override fun pause(cancelNotification: Boolean, immediate: Boolean) {
        val downloadInfo = downloadInfo ?: return
        Downloader.getInstance(context).pause(downloadInfo.id)
        if (cancelNotification) {
            if (immediate) {
                DownloadNotificationManager.getInstance().cancel(downloadInfo.id)
            } else {
                getMainHandler().postDelayed({
                    DownloadNotificationManager.getInstance().cancel(downloadInfo.id)
                }, 2000)
            }
        }
    }

    override fun canResume(): Boolean {
        val downloadInfo = downloadInfo ?: return false
        return Downloader.getInstance(context).canResume(downloadInfo.id)
    }

    override fun resume() {
        val downloadInfo = downloadInfo
        // canResume fetches DownloadInfo again. If either check fails, the remembered builder is
        // re-added instead of resuming.
        if (downloadInfo != null && canResume()) {
            Downloader.getInstance(context).resume(downloadInfo.id)
        } else {
            retryPendingTask()
        }
    }

    override fun restart() {
        val downloadInfo = downloadInfo
        if (downloadInfo != null) {
            Downloader.getInstance(context).restart(downloadInfo.id)
        } else {
            retryPendingTask()
        }
    }

    override fun cancel(deleteTargetFile: Boolean) {
        val downloadInfo = downloadInfo ?: return
        Downloader.getInstance(context).cancel(downloadInfo.id, deleteTargetFile)
    }

    override fun clearDownloadData(deleteTargetFile: Boolean) {
        val downloadInfo = downloadInfo ?: return
        Downloader.getInstance(context).clearDownloadData(downloadInfo.id, deleteTargetFile)
    }

    /**
     * Returns false when no DownloadInfo exists; otherwise returns what the app downloader reports
     * for starting the install of that id.
     */
    override fun startInstall(): Boolean {
        val downloadInfo = downloadInfo ?: return false
        return AppDownloader.getInstance().startInstall(context, downloadInfo.id)
    }
}
