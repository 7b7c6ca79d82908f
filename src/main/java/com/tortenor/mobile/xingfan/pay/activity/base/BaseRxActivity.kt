/*
 * Base activity for the pay screens, built on RxActivity so subclasses can tie Rx streams to the
 * lifecycle. It hides the navigation bar, forces sensor landscape from API 28, and pins resources
 * to the default configuration. After a restart it keeps the content view invisible from onStart
 * until onResume, so the screen reappears only once resumed, and it logs each lifecycle step.
 */
package com.tortenor.mobile.xingfan.pay.activity.base

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import com.tortenor.mobile.commonbase.logcat.TortenorLogger
import com.tortenor.mobile.commonbase.utils.ScreenUtils
import com.trello.rxlifecycle3.components.RxActivity

open class BaseRxActivity : RxActivity() {
    /**
     * Set by onRestart and cleared in the next onStart, so only a return from stopped, not a first
     * launch, hides the content.
     */
    private var isRestart = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenUtils.getInstance().hideNavigationBar(this)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        }

    }
    /**
     * Runs on every resource lookup, so each call overwrites the configuration with defaults; for
     * example, a system font scale of 1.3 becomes 1.0.
     */
    override fun getResources(): Resources {
        val resources = super.getResources() //禁止app字体大小跟随系统字体大小调节
        val configuration = Configuration()
        configuration.setToDefaults()
        resources.updateConfiguration(configuration,resources.displayMetrics);
        return resources
    }

    override fun onRestart() {
        TortenorLogger.d(this.toString() + "生命周期——onRestart")
        super.onRestart()
        isRestart = true
    }

    override fun onStart() {
        super.onStart()
        if (isRestart) {
            isRestart = false
            window.decorView.findViewById<View>(Window.ID_ANDROID_CONTENT).visibility = View.INVISIBLE
        }
        TortenorLogger.d(this.toString() + "生命周期——onStart")
    }

    override fun onResume() {
        TortenorLogger.d(this.toString() + "生命周期——onResume")
        super.onResume()
        window.decorView.findViewById<View>(Window.ID_ANDROID_CONTENT).visibility = View.VISIBLE
    }

    override fun onPause() {
        TortenorLogger.d(this.toString() + "生命周期——onPause")
        super.onPause()
    }

    override fun onStop() {
        TortenorLogger.d(this.toString() + "生命周期——onStop")
        super.onStop()
    }

}
