/*
 * Wraps the customer-service chat SDK. initCostumerServiceSdk reads the app key, debug flag, icon
 * and orientation from manifest metadata, sets up the SDK, and fills one shared Information object
 * that every chat opening passes along. setUserInfo adds the user's identity and custom fields to
 * that object and starts a single-thread poller that fetches the latest leave-message reply each
 * minute, posting a notification when it changes. logoutCostumerService logs the user out,
 * unregisters the earphone receiver and stops the poller. A hyperlink listener opens chat links in
 * in-app web activities and appends user parameters for links on the SDK host.
 */
package com.tortenor.mobile.costumerservice.manager

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.sobot.chat.ZCSobotApi
import com.sobot.chat.activity.WebViewActivity
import com.sobot.chat.api.apiUtils.SobotBaseUrl
import com.sobot.chat.api.enumtype.SobotChatStatusMode
import com.sobot.chat.api.model.Information
import com.sobot.chat.api.model.SobotLeaveReplyModel
import com.sobot.chat.listener.NewHyperlinkListener
import com.tortenor.mobile.commonbase.logcat.TortenorLogger
import com.tortenor.mobile.commonbase.supportlib.JsonBox
import com.tortenor.mobile.commonbase.utils.ContextUtils
import com.tortenor.mobile.commonbase.utils.ManifestUtils
import com.tortenor.mobile.costumerservice.activity.ZCWebViewActivity
import com.tortenor.mobile.costumerservice.utils.ZCSdkReceiverUtils
import com.tortenor.mobile.crashreport.manager.CrashReportManager

import java.util.HashMap
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class ZCSdkMananger private constructor() {

    private var appKey:String? = null
    private var isDebug:Boolean = false
    private var appIconName:String? = null
    private var appIconType:String? = null
    /**
     * Resource id found from the icon name and type: null means no icon is configured, 0 means the
     * lookup failed, and notifications are enabled only for other values.
     */
    private var appIcon:Int? = null
    private var isLandscape:Boolean = false
    private var userId:String? = null
    private var roleId:String? = null
    private var channelId:String? = null
    private var subChannelId:String? = null
    private var userLabel:String? = null

    /**
     * A single mutable object shared by all chat openings, which setUserInfo and openRobot change
     * in place.
     */
    private val info = Information()
    private var mScheduledExecutorService: ScheduledExecutorService? = null
    /**
     * 60 * 1000 = 60000 ms, the polling period for leave-message replies.
     */
    private val GET_MESSAGE_TIME : Long = 60*1000

    companion object {
        private var instance: ZCSdkMananger? = null
        /**
         * Same lazily created, synchronized singleton pattern as the facade.
         */
        @Synchronized
        fun get(): ZCSdkMananger {
            return getInstance()
        }

        private fun getInstance(): ZCSdkMananger {
            instance ?: let {
                instance = ZCSdkMananger()
            }
            return instance!!
        }
    }

    /**
     * The API host is set once, when the singleton is built, so it is in place before any SDK call
     * made through this instance.
     */
    init {
        SobotBaseUrl.setApi_Host("https://www.soboten.com")
    }

    fun initCostumerServiceSdk(context: Context) {
        appKey = ManifestUtils.getString(context, "tortenor_costumer_service_appKey")
        isDebug = ManifestUtils.getBoolean(context, "tortenor_costumer_service_debug")
        appIconName = ManifestUtils.getString(context, "tortenor_costumer_service_iconName")
        appIconType = ManifestUtils.getString(context, "tortenor_costumer_service_iconType")
        isLandscape   = ManifestUtils.getBoolean(context, "tortenor_costumer_service_isLandscape")
        // getIdentifier needs both name and type, and it returns 0 when no matching resource
        // exists.
        if (appIconName!=null && appIconType!=null)
            appIcon = context.resources.getIdentifier(appIconName, appIconType, context.packageName)
        ZCSobotApi.initSobotSDK(
            context,
            appKey,
            "null"
        )
        ZCSobotApi.setShowDebug(isDebug)
        info.app_key = appKey
        info.artificialIntelligence = true
        info.service_mode = 1
        // 留言列表的界面“留言详情”界面右上角设置是否显示评价，false：代表不显示，true：代表显示
        info.showLeaveDetailBackEvaluate = true

        //聊天窗的横竖屏控制
        ZCSobotApi.setSwitchMarkStatus(1,isLandscape)

        //新消息提示
        if (appIcon!=null && appIcon != 0) {
            // The resolved icon id is passed for both icon arguments.
            ZCSobotApi.setNotificationFlag(context, true, appIcon!!, appIcon!!)
            TortenorLogger.d(TAG,"Enable customer service message reply notification.")
        }

        // 号码匹配
        ZCSobotApi.replacePhoneNumberPattern("400\\d{7}|400-\\d{3}-\\d{4}")

        // 超级连接点击事件监听
        setUrlClickListener()

        // 聊天状态监听
        chatStatusListener()
    }

    fun setUserInfo(userId: String, roleId: String, channelId: String, subChannelId: String, userLabel:String) {
        this.userId = userId
        this.roleId = roleId
        this.channelId = channelId
        this.subChannelId = subChannelId
        this.userLabel = userLabel
        // The receiver is registered on every setUserInfo call and unregistered in
        // logoutCostumerService.
        ZCSdkReceiverUtils.registerEarphoneReceiver()
        // The app key is copied again here, so initCostumerServiceSdk must have run first or this
        // stays null.
        info.app_key = appKey
        info.partnerid = userId
        info.user_nick = roleId
        info.user_name = userId
        info.user_label = userLabel
        val map: MutableMap<String, String> = HashMap()
        // Fixed custom-field keys hold the channel and sub-channel values passed in.
        map["535f2c10fc6242c4ab1add23b14e9b91"] = channelId
        map["22ced8e75e4440d1b167c885bbd8fc00"] = subChannelId
        info.customer_fields = map

        getLastLeaveReplyMessageTask()
        lastReply = ""
    }

    fun logoutCostumerService() {
        //无参数退出的方法（没有退出回调）
        ZCSobotApi.outCurrentUserZCLibInfo(ContextUtils.get().getContext())
        ZCSdkReceiverUtils.unregisterEarphoneReceiver()
        // shutdownNow stops the polling task, and setting the field to null makes the next
        // setUserInfo build a new pool.
        mScheduledExecutorService?.shutdownNow()
        mScheduledExecutorService = null
    }

    /**
     * 打开客服聊天界面
     * @param context
     * @param title 标题
     */
    fun openConsultService(
        context: Context,
        title: String?
    ){
        val activity = ContextUtils.get().getActivity()!!
        ZCSobotApi.openZCChat(activity.application, info)
    }

    /**
     * 进入机器人界面
     */
    fun openRobot(
        context: Context,
        title: String?
    ){
        // The same mode values set in initCostumerServiceSdk are applied again to the shared info
        // before opening the chat.
        info.artificialIntelligence = true
        info.service_mode = 1
        ZCSobotApi.openZCChat(
            context,
            info
        )
    }

    // 聊天状态监听
    private fun chatStatusListener(){
        // Mode changes are only logged, and modes not listed are ignored.
        ZCSobotApi.setChatStatusListener { mode ->
            when (mode) {
                SobotChatStatusMode.ZCServerConnectRobot -> TortenorLogger.d(TAG,"机器人聊天模式")
                SobotChatStatusMode.ZCServerConnectArtificial -> TortenorLogger.d(TAG,"转人工客服聊天模式")
                SobotChatStatusMode.ZCServerConnectOffline -> TortenorLogger.d(TAG,"已离线")
                SobotChatStatusMode.ZCServerConnectWaiting -> TortenorLogger.d(TAG,"仅人工排队中")
                else -> {}
            }
        }
    }

    /**
     * Stores the key of the last reply that caused a notification. The key is the first item's
     * replyTime joined with the list size, so replyTime "t1" with 2 items gives "t12". A
     * notification fires only when the key changes, and setUserInfo clears it.
     */
    private var lastReply = ""
    private val TAG = "ZhiChi"
    fun getLastLeaveReplyMessage(){
        val activity = ContextUtils.get().getActivity()
        // Replies come from the SDK in a callback, and a null or empty list is ignored.
        ZCSobotApi.getLastLeaveReplyMessage(activity, info.partnerid) {
            if (it != null && it.size > 0) {
                try {
                    // A notification needs a resolved icon, but the result is logged either way.
                    if (appIcon!=null && appIcon != 0) {
                        var reply = "" + it[0].replyTime + it.size
                        if (!reply.equals(lastReply)) {
                            // 发送已完成留言通知
                            val sblm: SobotLeaveReplyModel = it[0]
                            ZCSobotApi.sendLeaveReplyNotification(activity,sblm,appIcon!!,appIcon!!)
                            lastReply = reply
                        }
                    }
                    TortenorLogger.d("获得留言结果，"+ JsonBox.get().toJsonString(it))
                } catch (e: Exception) {
                    // Errors while handling the reply are sent to crash reporting instead of
                    // escaping the callback.
                    CrashReportManager.postSdkUIJavaException(e.message, e.stackTraceToString())
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * An existing executor is reused unless it has been shut down, in which case a new one-thread
     * pool replaces it.
     */
    private fun getLastLeaveReplyMessageTask() {
        if (mScheduledExecutorService != null){
            if (mScheduledExecutorService!!.isShutdown){
                mScheduledExecutorService = Executors.newScheduledThreadPool(1)
            }
        }else{
            this.mScheduledExecutorService = Executors.newScheduledThreadPool(1)
        }
        // The initial delay is 0, so the first poll runs at once and then every 60 seconds.
        mScheduledExecutorService?.scheduleAtFixedRate(Runnable {
            getLastLeaveReplyMessage()
        }, 0, GET_MESSAGE_TIME, TimeUnit.MILLISECONDS)
    }

    /**
     * Accepts only the https scheme with that exact host, compared case-insensitively, and a parse
     * failure gives false.
     */
    private fun isSobotUrl(url: String): Boolean {
        val uri = try {
            Uri.parse(url.trim())
        } catch (e: Exception) {
            return false
        }
        return "https".equals(uri.scheme, ignoreCase = true) &&
            "www.soboten.com".equals(uri.host, ignoreCase = true)
    }

    /**
     * 超级连接点击监听
     */

    private fun setUrlClickListener() {
        ZCSobotApi.setNewHyperlinkListener(object : NewHyperlinkListener {

            override fun onPhoneClick(context: Context, phone: String): Boolean {
                return true
            }

            override fun onEmailClick(context: Context, email: String): Boolean {
                return false
            }

            override fun onUrlClick(context: Context, url: String): Boolean {
                TortenorLogger.d("智齿客服中， 点击了超链接，url=$url")
                // Links containing this marker open in the SDK's WebViewActivity. If starting it
                // throws, the error is reported and the URL goes on to the host check.
                if(url.contains("examplegame")) {
                    try {
                        val intent = Intent(ContextUtils.get().getActivity(), WebViewActivity::class.java)
                        intent.putExtra("url", url)
                        ContextUtils.get().getActivity()?.startActivity(intent)
                        return true
                    } catch (e: Exception) {
                        CrashReportManager.postSdkUIJavaException(e.message, e.stackTraceToString())
                        e.printStackTrace()
                    }
                }
                // 智齿链接拼接用户信息后打开
                if (isSobotUrl(url)){
                    try {
                        // The separator is "?" when there is no query yet and "&" otherwise. With
                        // userId "u1", roleId "r1" and userLabel "l", ".../x" becomes
                        // ".../x?partnerid=u1&realname=r1&params={"user_id":"u1","role_id":"r1","user_label":"l"}",
                        // and null fields appear as the text "null".
                        val fullUrl = url + (if (url.indexOf("?") == -1) "?" else "&") + "partnerid=" + userId.toString() + "&realname=" + roleId.toString() + "&params={\"user_id\":\"" + userId.toString() + "\",\"role_id\":\"" + roleId.toString() + "\",\"user_label\":\"" + userLabel.toString() + "\"}"
                        TortenorLogger.d("拼接后的url:$fullUrl")
                        val intent = Intent(ContextUtils.get().getActivity(), ZCWebViewActivity::class.java)
                        intent.putExtra("url", fullUrl)
                        ContextUtils.get().getActivity()?.startActivity(intent)
                        return true
                    } catch (e: Exception) {
                        CrashReportManager.postSdkUIJavaException(e.message, e.stackTraceToString())
                        e.printStackTrace()
                    }
                    // Reached only when opening the in-app page threw an exception.
                    return false
                }
                // Any other URL gets false, which leaves it to the SDK.
                return false
            }
        })
    }
}
