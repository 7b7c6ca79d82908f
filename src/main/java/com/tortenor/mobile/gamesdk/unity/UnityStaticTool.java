/*
 * Thin static bridge that Unity calls for device and app queries, each method forwarding to
 * GameSdkTool. setScreenBrightness converts its string argument to an int first. The two
 * permission requests are posted to the main thread through ThreadProxy, and getSafeArea depends
 * on UnityPlayerproxyActivity having been created.
 */
package com.tortenor.mobile.gamesdk.unity;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.tortenor.mobile.commonbase.logcat.TortenorLogger;
import com.tortenor.mobile.commonbase.thread.ThreadProxy;
import com.tortenor.mobile.commonbase.unity.GameSdkTool;

public class UnityStaticTool {

    public static int getCurrentNetworkType(){
        return GameSdkTool.getCurrentNetworkType("");
    }

    public static int getScreenBrightness(){
        return GameSdkTool.getScreenBrightness();
    }

    public static void setScreenBrightness(String valueString){
        TortenorLogger.d("setScreenBrightness valueString :" + valueString);
        // Integer.parseInt turns "128" into 128 but throws NumberFormatException for "128.5" or an
        // empty string.
        GameSdkTool.setScreenBrightness(Integer.parseInt(valueString));
    }

    /**
     * RequiresApi is a build-time lint check; nothing here tests the running API level.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static long getAvailableInternalSize(){
        return GameSdkTool.getAvailableInternalSize();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static long getTotalInternalSize(){
        return GameSdkTool.getTotalInternalSize();
    }
    public static int getIntMetaData(String key){
        return GameSdkTool.getIntMetaData(key);
    }
    public static boolean getBoolMetaData(String key){
        return GameSdkTool.getBoolMetaData(key);
    }
    public static String getStringMetaData(String key){
        return GameSdkTool.getStringMetaData(key);
    }

    public static String getSafeArea(){
        // Passes the static activity, which is null until UnityPlayerproxyActivity.onCreate has
        // run.
        return GameSdkTool.getSafeArea(UnityPlayerproxyActivity.proxyActivity);
    }

    public static boolean checkPermissions(String permission){
        return GameSdkTool.checkPermissions(permission);
    }
    public static void turnOnScreenLighting() {
        GameSdkTool.turnOnScreenLighting();
    }

    public static void turnOffScreenLighting() {
        GameSdkTool.turnOffScreenLighting();
    }

    public static void requestReadAndWritePermission(){
        // Runs the request on the main thread whichever thread Unity calls from; the method
        // returns before the request is made.
        ThreadProxy.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                GameSdkTool.requestReadAndWritePermission();
            }
        });
    }

    public static void requestLocationPermission(){
        ThreadProxy.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                GameSdkTool.requestLocationPermission();
            }
        });
    }

    public static String getCurrentLocation(){
        return GameSdkTool.getCurrentLocation();
    }
}
