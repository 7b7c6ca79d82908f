// Stand-in for the Douyin open SDK (not served by any registry): what the open platform says about
// a verified exchange: whether it is on, the two apps and the Douyin user.
package com.bytedance.sdk.open.aweme.openverifiedexchange.domain.model;

public class VerifiedExchangeModel {
    public boolean enable;
    public String hostName;
    public int clientType;
    public int clientAppType;
    public String hostIconURL;
    public String sourceIconURL;
    public String sourceName;
    public String[] desc = new String[0];
    public String userName;
    public String userID;

    public boolean getEnable() {
        return enable;
    }

    public String getHostName() {
        return hostName;
    }

    public int getClientType() {
        return clientType;
    }

    public int getClientAppType() {
        return clientAppType;
    }

    public String getHostIconURL() {
        return hostIconURL;
    }

    public String getSourceIconURL() {
        return sourceIconURL;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String[] getDesc() {
        return desc;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserID() {
        return userID;
    }
}
