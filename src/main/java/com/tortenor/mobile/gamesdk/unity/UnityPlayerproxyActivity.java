/*
 * Hosts the Unity player and relays Android activity events to the Calrorio SDK proxy, adding
 * tracking events for creation and first display. onCreate publishes the instance in the static
 * proxyActivity, which UnityStaticTool.getSafeArea reads. It registers UnityStaticSdk.sdkListener
 * only after the proxy's own onCreate has run. requestDestroyGame ends the whole process from the
 * UI thread.
 */
package com.tortenor.mobile.gamesdk.unity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.tortenor.mobile.commonbase.logcat.TortenorLogger;
import com.tortenor.mobile.commonbase.widget.toast.ToastUtils;
import com.tortenor.mobile.datatrack.DataTrackManager;
import com.tortenor.mobile.calrorio.frame.manager.CalrorioSdkManagerProxy;
import com.unity3d.player.UnityPlayerActivity;

/**
 * Forwards each lifecycle callback to CalrorioSdkManagerProxy, always after the matching super
 * call.
 */
public class UnityPlayerproxyActivity extends UnityPlayerActivity {
    /**
     * Set in onCreate and not cleared in onDestroy; null until the first onCreate.
     */
    public static Activity proxyActivity;
    /**
     * True from onCreate until the first onResume, so sdkclient_unityshow is tracked once per
     * activity instance; a recreated activity tracks it again.
     */
    private boolean firstopen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CalrorioSdkManagerProxy.Companion.get().onCreate(this, savedInstanceState);
        DataTrackManager.Companion.get().track("sdkclient_unitycreate");

        firstopen = true;
        proxyActivity = this;

        keepScreenOn();

        CalrorioSdkManagerProxy.Companion.get().setSdkListener(UnityStaticSdk.sdkListener);
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Tells the Unity player it has window focus each time the activity starts.
        mUnityPlayer.windowFocusChanged(true);
        CalrorioSdkManagerProxy.Companion.get().onStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        CalrorioSdkManagerProxy.Companion.get().onRestart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        CalrorioSdkManagerProxy.Companion.get().onResume(this);

        if(firstopen){
            firstopen = false;
            DataTrackManager.Companion.get().track("sdkclient_unityshow");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        CalrorioSdkManagerProxy.Companion.get().onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        CalrorioSdkManagerProxy.Companion.get().onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CalrorioSdkManagerProxy.Companion.get().onDestroy(this);
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode, Configuration newConfig) {
        super.onMultiWindowModeChanged(isInMultiWindowMode, newConfig);
        CalrorioSdkManagerProxy.Companion.get().onMultiWindowModeChanged(isInMultiWindowMode, newConfig);
    }

    private void keepScreenOn() {
        // Keeps the display from sleeping while this window is visible.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public void requestDestroyGame(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Ends the process at once, so onPause and onDestroy are not delivered on this
                // path.
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        CalrorioSdkManagerProxy.Companion.get().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        CalrorioSdkManagerProxy.Companion.get().onNewIntent(this, intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        TortenorLogger.d("onConfigurationChanged var :" + newConfig);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        TortenorLogger.d("onWindowFocusChanged var :" + hasFocus);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The SDK proxy gets every result first; the loop below only adds user feedback.
        CalrorioSdkManagerProxy.get().onRequestPermissionsResult(requestCode, permissions, grantResults);
        int len = permissions.length;
        // Stops at the first denied READ_EXTERNAL_STORAGE entry, so at most one toast appears per
        // callback.
        for(int i = 0; i < len; i++){
            if(Manifest.permission.READ_EXTERNAL_STORAGE.equals(permissions[i])){
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    // Tells the user to allow the permission in the app's permission settings to
                    // use this feature.
                    ToastUtils.show("若想使用该功能，请前往应用权限管理中，允许游戏使用该权限");
                    return;
                }
            }
        }
    }
}
