// Stand-in for the Sobot customer-service SDK's reply to a left message (the SDK is not served by
// Maven Central).
package com.sobot.chat.api.model;

public class SobotLeaveReplyModel {
    public long replyTime;
}
