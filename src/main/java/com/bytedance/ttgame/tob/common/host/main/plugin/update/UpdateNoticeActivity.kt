/*
 * Shows a blocking update notice whose two hint lines come from string resources or from
 * UpdateNoticeConfig, logs what was shown, and ends the process on the exit button or whenever the
 * screen stops. Layout and view ids are resolved by name through DynamicR, and views are fetched
 * through a small id-keyed cache.
 */
package com.bytedance.ttgame.tob.common.host.main.plugin.update

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.bytedance.ttgame.tob.common.host.base.impl.core.CommonCoreData
import com.bytedance.ttgame.tob.framework.dynamic_r.DynamicR
import jaldalix.common.host.UpdateNoticeConfig
import org.json.JSONException
import org.json.JSONObject

class UpdateNoticeActivity : Activity() {

    // 缓存界面中用到的View
    private var mViewCache: HashMap<Int, View>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(DynamicR.getResId("jaldalix_union_update_activity_update_notice", "layout"))
        setupViews()
    }

    /**
     * 初始化View数据
     */
    private fun setupViews() {
        // The layout must contain btn_exit and the two hint TextViews, since the !! casts throw on
        // a missing view.
        bindHints()
        (findCachedView(DynamicR.getResId("btn_exit", "id")) as Button?)!!.setOnClickListener { exitApp() }
    }

    private fun bindHints() {
        var firstHints = CommonCoreData.getInstance().appContext.getString(DynamicR.getResId("union_update_update_text_one", "string"))
        var secondHints = CommonCoreData.getInstance().appContext.getString(DynamicR.getResId("union_update_update_text_two", "string"))
        val config: UpdateNoticeConfig? = UpdateNoticeConfig.getConfig()
        if (config != null) {
            val hintText = config.hintText
            // Only with at least three comma pieces are indices 1 and 2 used: "a,b,c" gives "b"
            // and "c", while "a,b" keeps both resource defaults; piece 0 is always ignored.
            val strArr = hintText.split(",")
            // 需要下标 1 和 2 两段文案
            if (strArr.size > 2) {
                firstHints = strArr[1]
                secondHints = strArr[2]
            }
        }
        (findCachedView(DynamicR.getResId("tv_update_hints_one", "id")) as TextView?)!!.text = firstHints
        (findCachedView(DynamicR.getResId("tv_update_hints_two", "id")) as TextView?)!!.text = secondHints
        sendNoticeLog("$firstHints,$secondHints")
    }

    /**
     * 结束当前进程
     */
    fun exitApp() {
        android.os.Process.killProcess(android.os.Process.myPid())
    }

    /**
     * 不可返回
     */
    override fun onBackPressed() {}

    /**
     * Any stop, including going to the background, kills the process, so the notice cannot be left
     * and resumed.
     */
    override fun onStop() {
        super.onStop()
        exitApp()
    }

    /**
     * 发送通知内容打点
     */
    private fun sendNoticeLog(noticeContent: String?) {
        val extraObj = JSONObject()
        try {
            extraObj.put("notice_content", noticeContent)
            CommonCoreData.getInstance().sendLog("enforce_update_window_show", extraObj)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Creates the map on first use; a null lookup result is stored but looked up again next time,
     * since a null entry reads as a miss.
     */
    fun findCachedView(id: Int): View? {
        return if (mViewCache == null) {
            mViewCache = HashMap()
            val view = findViewById<View>(id)
            mViewCache!!.put(id, view)
            view
        } else {
            var view = mViewCache!![id]
            if (view == null) {
                view = findViewById(id)
                mViewCache!!.put(id, view)
            }
            view
        }
    }

    fun clearViewCache() {
        mViewCache?.clear()
    }

}
