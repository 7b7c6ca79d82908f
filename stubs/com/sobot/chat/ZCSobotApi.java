// Stand-in for the Sobot customer-service SDK (not served by Maven Central). It opens no network:
// the chat screen is a local screen (SobotChatActivity) that shows what the user writes, with its
// links handed to the app's link listener; there is no agent, so no left message gets a reply.
package com.sobot.chat;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;

import com.sobot.chat.api.enumtype.SobotChatStatusMode;
import com.sobot.chat.api.model.Information;
import com.sobot.chat.api.model.SobotLeaveReplyModel;
import com.sobot.chat.listener.NewHyperlinkListener;
import com.sobot.chat.listener.SobotChatStatusListener;
import com.sobot.chat.listener.SobotLeaveReplyListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class ZCSobotApi {
    private static final String TAG = "ZCSobotApi";
    /** The broadcast a click on the reply notification sends. */
    static final String ACTION_LEAVE_REPLY_CLICK = "sobot_leaverepley_notification_click";
    private static final String CHANNEL_ID = "sobot_leave_reply";
    private static final int NOTIFICATION_ID = 0x50b07;
    /** The mark whose status turns the chat screen to landscape. */
    static final int MARK_LANDSCAPE = 1;

    private static Context appContext;
    private static String appKey;
    private static boolean showDebug;
    static final Set<Integer> marks = new HashSet<>();
    private static boolean notify;
    static String phonePattern;
    static NewHyperlinkListener hyperlinkListener;
    private static SobotChatStatusListener statusListener;
    private static Information current;

    public static void initSobotSDK(Context context, String key, String partnerId) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        appKey = key;
    }

    public static void setShowDebug(boolean debug) {
        showDebug = debug;
    }

    public static void setSwitchMarkStatus(int mark, boolean on) {
        if (on) marks.add(mark); else marks.remove(mark);
    }

    public static void setNotificationFlag(Context context, boolean on, int smallIcon, int largeIcon) {
        notify = on;
    }

    public static void replacePhoneNumberPattern(String pattern) {
        phonePattern = pattern;
    }

    public static void setNewHyperlinkListener(NewHyperlinkListener listener) {
        hyperlinkListener = listener;
    }

    public static void setChatStatusListener(SobotChatStatusListener listener) {
        statusListener = listener;
    }

    /** Opens the chat screen for the given user; with no server the chat is offline. */
    public static void openZCChat(Context context, Information information) {
        current = information;
        if (showDebug) Log.d(TAG, "openZCChat " + appKey + " " + information.partnerid);
        Intent intent = new Intent(context, SobotChatActivity.class).putExtra(SobotChatActivity.EXTRA_INFO, information);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        if (statusListener != null) statusListener.onChatStatusListener(SobotChatStatusMode.ZCServerConnectOffline);
    }

    /** Replies come from agents on the server; this stand-in has none, so the list is empty. */
    public static void getLastLeaveReplyMessage(Context context, String partnerId, SobotLeaveReplyListener listener) {
        listener.onLeaveReplies(new ArrayList<SobotLeaveReplyModel>());
    }

    /** Posts the reply notification; a click sends the sobot_leaverepley_notification_click broadcast. */
    public static void sendLeaveReplyNotification(Context context, SobotLeaveReplyModel reply, int smallIcon, int largeIcon) {
        Context ctx = context != null ? context : appContext;
        if (!notify || ctx == null) return;
        NotificationManager manager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "客服", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(ctx, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(ctx);
        }
        Intent click = new Intent(ACTION_LEAVE_REPLY_CLICK).setPackage(ctx.getPackageName());
        PendingIntent pending = PendingIntent.getBroadcast(ctx, 0, click, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        builder.setSmallIcon(smallIcon).setLargeIcon(BitmapFactory.decodeResource(ctx.getResources(), largeIcon))
                .setContentTitle("客服").setContentText("您的留言有新回复").setWhen(reply.replyTime)
                .setContentIntent(pending).setAutoCancel(true);
        manager.notify(NOTIFICATION_ID, builder.build());
    }

    /** Forgets the current user and removes the reply notification. */
    public static void outCurrentUserZCLibInfo(Context context) {
        current = null;
        Context ctx = context != null ? context : appContext;
        if (ctx != null) ((NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFICATION_ID);
    }
}
