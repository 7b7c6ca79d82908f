/*
 * Thin facade that passes each customer-service call straight to the ZCSdkMananger singleton and
 * keeps no state of its own apart from its instance. initCostumerServiceSdk should come first,
 * because ZCSdkMananger reads the configuration that the other calls rely on there.
 */
package com.tortenor.mobile.costumerservice.manager

import android.content.Context

class XfCostumerServiceManager private constructor() {
    companion object {
        private var instance: XfCostumerServiceManager? = null
        /**
         * get is synchronized on the companion, so concurrent first calls still create only one
         * instance.
         */
        @Synchronized
        fun get(): XfCostumerServiceManager {
            return getInstance()
        }

        private fun getInstance(): XfCostumerServiceManager {
            // The instance is created on the first call only, and every later call returns the
            // stored one.
            instance ?: let {
                instance = XfCostumerServiceManager()
            }
            return instance!!
        }
    }

    fun initCostumerServiceSdk(context: Context) {
        ZCSdkMananger.get().initCostumerServiceSdk(context)
    }

    fun setUserInfo(userId: String, roleId: String, channelId: String, subChannelId: String,userLabel:String) {
        ZCSdkMananger.get().setUserInfo(userId, roleId, channelId,subChannelId,userLabel)
    }

    fun logoutCostumerService() {
        ZCSdkMananger.get().logoutCostumerService()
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
        ZCSdkMananger.get().openConsultService(context, title)
    }

    /**
     * 进入机器人界面
     */
    fun openRobot(
        context: Context,
        title: String?
    ){
        ZCSdkMananger.get().openRobot(context, title)
    }


    fun getLastLeaveReplyMessage(){
        ZCSdkMananger.get().getLastLeaveReplyMessage()
    }

}
