// Stand-in for the Sobot customer-service SDK's chat-state listener (the SDK is not served by Maven
// Central).
package com.sobot.chat.listener;

import com.sobot.chat.api.enumtype.SobotChatStatusMode;

public interface SobotChatStatusListener {
    void onChatStatusListener(SobotChatStatusMode mode);
}
