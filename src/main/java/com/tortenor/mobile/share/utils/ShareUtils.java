/*
 * Holds package-name constants for share targets and three helpers used by share code.
 * isPlatformClientValid reports whether a target's client app is installed. It tries a
 * PackageUtils.isAppInstalled check first and, if that fails, the matching SDK's own install
 * check. Any exception in those checks is reported to the crash reporter and counted as not
 * installed. bmpToByteArray encodes a bitmap to PNG bytes, and buildTransaction produces a
 * timestamp-based tag.
 */
package com.tortenor.mobile.share.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.tortenor.mobile.commonbase.logcat.TortenorLogger;
import com.tortenor.mobile.commonbase.utils.ContextUtils;
import com.tortenor.mobile.commonbase.utils.PackageUtils;
import com.tortenor.mobile.crashreport.manager.CrashReportManager;
import com.tortenor.mobile.share.SlSharePlatform;
import com.tortenor.mobile.share.platform.bytedance.DouYinIMShare;
import com.tortenor.mobile.share.platform.bytedance.DouYinShare;
import com.tortenor.mobile.share.platform.tencent.QQShare;
import com.tortenor.mobile.share.platform.wechat.WechatBaseShare;
import com.tortenor.mobile.share.platform.weibo.WeiboShare;
import com.xingin.xhssharesdk.XhsShareSdkTools;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Objects;

public class ShareUtils {
    public final static String QQ_PACKAGENAME = "com.tencent.mobileqq";//qq包名
    public final static String QQZONE_PACKAGENAME = "com.qzone";//qq空间包名
    public final static String QQTIM_PACKAGENAME = "com.tencent.tim";//qqtim包名

    public final static String WECHAT_PACKAGENAME = "com.tencent.mm";//微信包名

    public final static String SINAWEIBO_PACKAGENAME = "com.sina.weibo";//新浪微博包名

    public final static String DOUYIN_PACKAGENAME = "com.ss.android.ugc.aweme";//抖音包名
    public final static String XHS_PACKAGENAME = "com.xingin.xhs";//小红书包名

    /**
     * 判断当前平台的客户端是否可用
     * @param type 平台类型
     * @return true 可用平台， false 不可用平台
     */
    public static boolean isPlatformClientValid(SlSharePlatform type){
        // Without a context nothing is checked and the result is false.
        Context context = ContextUtils.Companion.get().getContext();
        if(context == null){
            TortenorLogger.e("ContextUtils.get().getContext() is null");
            return false;
        }
        // Starts false and is set true only after a check succeeds, so the default branch, a null
        // Activity and every caught exception all yield false.
        boolean isValid = false;
        try {
            switch (type) {
                // The || short-circuits, so the SDK handle is fetched only when the package check
                // fails. Objects.requireNonNull turns a missing handle into a
                // NullPointerException, which the catch below converts into false.
                case WechatFriend:
                case WechatMoment:
                    //微信好友、微信朋友圈
                    if(PackageUtils.Companion.isAppInstalled(context, WECHAT_PACKAGENAME)
                            || Objects.requireNonNull(WechatBaseShare.Companion.get().getWxAPI()).isWXAppInstalled()){
                        isValid = true;
                    }

                    break;
                case QQ:
                    //qq好友
                    if(PackageUtils.Companion.isAppInstalled(context, QQ_PACKAGENAME)
                            || Objects.requireNonNull(QQShare.Companion.get().getTencent()).isQQInstalled(context)){
                        isValid = true;
                    }
                    break;
                // Accepts either of two package names before falling back to the SDK check, so
                // this case succeeds if either app alone is installed.
                case QQZone:
                    //qq空间
                    if(PackageUtils.Companion.isAppInstalled(context, QQ_PACKAGENAME) ||
                            PackageUtils.Companion.isAppInstalled(context, QQZONE_PACKAGENAME)
                            || Objects.requireNonNull(QQShare.Companion.get().getTencent()).isQQInstalled(context)){
                        isValid = true;
                    }
                    break;
                case SinaWeibo:
                    //新浪微博
                    if(PackageUtils.Companion.isAppInstalled(context, SINAWEIBO_PACKAGENAME)
                            || Objects.requireNonNull(WeiboShare.Companion.get().getWBAPI()).isWBAppInstalled()){
                        isValid = true;
                    }
                    break;
                case DouYin:
                    //抖音
                    isValid = PackageUtils.Companion.isAppInstalled(context, DOUYIN_PACKAGENAME);
                    // The fallback probe needs the current Activity and returns an int; any value
                    // other than -1 is treated as installed. A null Activity only logs and leaves
                    // the result false.
                    if(!isValid){
                        Activity activity = ContextUtils.Companion.get().getActivity();
                        if(activity != null){
                            if(Objects.requireNonNull(DouYinShare.INSTANCE.getDouYinService()).
                                    isDouYinInstall(activity) != -1){
                                isValid = true;
                            }
                        }else {
                            TortenorLogger.d("ContextUtils.get().getActivity() is null");
                        }

                    }
                    break;
                case DouYinIM:
                    //抖音
                    isValid = PackageUtils.Companion.isAppInstalled(context, DOUYIN_PACKAGENAME);
                    // Same two-step probe as the DouYin case, but through the DouYinIMShare
                    // service.
                    if(!isValid){
                        Activity activity = ContextUtils.Companion.get().getActivity();
                        if(activity != null){
                            if(Objects.requireNonNull(DouYinIMShare.INSTANCE.getDouYinService()).
                                    isDouYinInstall(activity) != -1){
                                isValid = true;
                            }
                        }else {
                            TortenorLogger.d("ContextUtils.get().getActivity() is null");
                        }

                    }
                    break;
                case Xhs:
                    //小红书
                    if(PackageUtils.Companion.isAppInstalled(context, XHS_PACKAGENAME)
                            || XhsShareSdkTools.isXhsInstalled(context)){
                        isValid = true;
                    }
                    break;
                default:
                    break;
            }
        }catch (Exception e){
            // Reports the message and stack trace, then falls through to return isValid, which is
            // false on every path that can throw.
            CrashReportManager.INSTANCE.postSdkUIJavaException(e.getMessage(), Arrays.toString(e.getStackTrace()));
            e.printStackTrace();

        }
        return isValid;
    }

    /**
     * PNG is lossless, so the quality argument 100 has no effect. Recycling right after compress
     * does not affect the bytes already written, but the caller must not use the bitmap afterwards
     * when needRecycle is true.
     */
    public static byte[] bmpToByteArray(final Bitmap bitmap, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bitmap.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            // Closing a ByteArrayOutputStream has no effect on the returned array, which was
            // copied out on the line before.
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String buildTransaction(final String type) {
        // Appends the current time in milliseconds to type; for example, type "img" at 12345 ms
        // gives "img12345". A null type yields just "12345", and two calls within the same
        // millisecond return equal strings.
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
