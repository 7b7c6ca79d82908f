/*
 * Every broadcast this receiver gets opens the chat through ZCSdkMananger, and the intent's
 * contents are never read.
 */
package com.tortenor.mobile.costumerservice.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.tortenor.mobile.costumerservice.manager.ZCSdkMananger

/**
 * 点击留言回复通知后，以当前用户打开客服聊天界面
 */
class ZCSdkReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        ZCSdkMananger.get().openRobot(context, null)
    }
}
