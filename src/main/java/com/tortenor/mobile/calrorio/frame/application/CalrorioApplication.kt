/*
 * Application entry point that loads a hotfix patch and gives each non-main process its own
 * WebView data directory while the base context is attached. In onCreate it stops early in the
 * restart helper process, and otherwise runs the SDK proxy's application setup, then starts
 * customer-service SDK setup in a coroutine.
 */
package com.tortenor.mobile.calrorio.frame.application

import android.content.Context
import android.os.Build
import android.webkit.WebView

import com.tortenor.mobile.commonbase.utils.AppUtils
import com.tortenor.mobile.commonbase.utils.RestartAppUtils
import com.tortenor.mobile.commonsdk.extensions.CalrorioScope
import com.tortenor.mobile.commonsdk.util.HotfixUtils
import com.tortenor.mobile.costumerservice.manager.XfCostumerServiceManager
import com.tortenor.mobile.crashreport.manager.CrashReportManager
import com.tortenor.mobile.gamesdk.frame.application.BaseApplication
import com.tortenor.mobile.calrorio.frame.manager.CalrorioSdkManagerProxy

import kotlinx.coroutines.launch

open class CalrorioApplication : BaseApplication() {

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        base?.let {
            //热修复初始化
            HotfixUtils.loadPatch(base)
        }

        // setDataDirectorySuffix exists only from API 28, where processes sharing one WebView data
        // directory is not allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val processName = AppUtils.getProcessName(this)
            // 如果不是主进程则加进程名后缀区分 WebView 数据目录
            if (packageName != processName) {
                // Must run before any WebView is created in this process, which is why it happens
                // here rather than in onCreate.
                WebView.setDataDirectorySuffix(processName)
            }
        }
    }


    override fun onCreate() {
        super.onCreate()
        //判断是否是需要重启的进程，是的话return
        if (RestartAppUtils.isPhoenixProcess(this)) {
            return
        }
        CalrorioSdkManagerProxy.get().applicationOnCreate(this)
        //放在 CalrorioScope 中异步初始化客服SDK
        CalrorioScope.launch {
            try {
                XfCostumerServiceManager.get().initCostumerServiceSdk(applicationContext)
            } catch (e: NoClassDefFoundError) {
                e.printStackTrace()
            } catch (e: Error) {
                // Any other Error or Exception is reported as an SDK init failure with its message
                // and stack trace, so nothing escapes the coroutine.
                CrashReportManager.postSdkInitJavaException(
                    e.message,
                    e.stackTraceToString()
                )
                e.printStackTrace()
            } catch (e: Exception) {
                CrashReportManager.postSdkInitJavaException(
                    e.message,
                    e.stackTraceToString()
                )
                e.printStackTrace()
            }

        }
    }
}
