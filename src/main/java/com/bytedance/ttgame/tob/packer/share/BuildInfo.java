/*
 * Fixed build metadata for the share module, held as compile-time constants, so their values are
 * copied into every class that reads them.
 */
package com.bytedance.ttgame.tob.packer.share;

public final class BuildInfo {
    public static final int versionCode = 24201;
    public static final String versionName = "2.4.2.1";
    public static final String packageName = "com.bytedance.ttgame.tob.packer.share";
    public static final String moduleName = "jaldalix.plugin.share";
    public static final String flavor = "tob";
    public static final String buildType = "release";
    public static final boolean debugEnabled = false;
}
