// Stand-in for the Sobot customer-service SDK's listener for replies to left messages (the SDK is
// not served by Maven Central).
package com.sobot.chat.listener;

import com.sobot.chat.api.model.SobotLeaveReplyModel;

import java.util.List;

public interface SobotLeaveReplyListener {
    void onLeaveReplies(List<SobotLeaveReplyModel> replies);
}
