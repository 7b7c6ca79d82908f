/*
 * Opens the customer service chat through XfCostumerServiceManager and reads the Information the
 * chat activity receives. It then checks that a reply-notification broadcast reopens the chat only
 * while a user is set. Before openConsultService the manager is given the initialised SDK, the
 * user info and a current activity registered in ContextUtils.
 */
package com.tortenor.mobile.costumerservice

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.sobot.chat.SobotChatActivity
import com.sobot.chat.api.model.Information
import com.tortenor.mobile.commonbase.utils.ContextUtils
import com.tortenor.mobile.costumerservice.manager.XfCostumerServiceManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CostumerServiceTest {

    @Test
    fun signedInUserOpensTheChatScreen() {
        val app = RuntimeEnvironment.getApplication()
        ContextUtils.get().initApplication(app)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        ContextUtils.get().setCurrentActivity(activity)
        val service = XfCostumerServiceManager.get()

        service.initCostumerServiceSdk(app)
        service.setUserInfo("u-42", "role-7", "1", "2", "vip")
        service.openConsultService(activity, "客服")

        // Robolectric records started intents without launching them; nextStartedActivity takes
        // the oldest one off that queue.
        val chat = shadowOf(app).nextStartedActivity
        assertEquals(SobotChatActivity::class.java.name, chat.component!!.className)
        val info = chat.getSerializableExtra("sobot_information") as Information
        // The user id, role name and label passed to setUserInfo land in partnerid, user_nick and
        // user_label. The two middle arguments become the custom field values, and app_key does
        // not come from these arguments.
        assertEquals(listOf("calrorio", "u-42", "role-7", "vip"), listOf(info.app_key, info.partnerid, info.user_nick, info.user_label))
        assertEquals(setOf("1", "2"), info.customer_fields.values.toSet())

        // A click on a reply notification opens the chat again, until the user signs out.
        app.sendBroadcast(Intent("sobot_leaverepley_notification_click").setPackage(app.packageName))
        // The broadcast is limited to this package. Idling the main looper lets the receiver for
        // this action run before the check.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(SobotChatActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        service.logoutCostumerService()
        app.sendBroadcast(Intent("sobot_leaverepley_notification_click").setPackage(app.packageName))
        shadowOf(Looper.getMainLooper()).idle()
        // After logout the same broadcast starts no activity.
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
