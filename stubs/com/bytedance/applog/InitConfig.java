// Stand-in for the AppLog analytics SDK (not served by any registry): its start-up settings.
package com.bytedance.applog;

public class InitConfig {
    private final String aid;
    private final String channel;
    public int uriConfig;
    public boolean imeiEnable;
    public boolean autoTrackEnabled;
    public boolean logEnable;
    public boolean enablePlay;

    public InitConfig(String aid, String channel) {
        this.aid = aid;
        this.channel = channel;
    }

    public String getAid() {
        return aid;
    }

    public String getChannel() {
        return channel;
    }
}
