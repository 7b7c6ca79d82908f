// Stand-in for the Sobot customer-service SDK's chat states (the SDK is not served by Maven Central).
package com.sobot.chat.api.enumtype;

public enum SobotChatStatusMode {
    ZCServerConnectRobot, ZCServerConnectArtificial, ZCServerConnectOffline, ZCServerConnectWaiting
}
