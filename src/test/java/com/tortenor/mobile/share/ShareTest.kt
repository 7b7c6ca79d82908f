/*
 * Robolectric tests for sharing through XfShareSdkManager.doShare and for
 * ImageUtils.checkImageMedia's per-platform image rules. The listener turns each outcome into a
 * string such as "error SinaWeibo 10001" in results, so a test asserts the whole sequence of
 * outcomes. Client apps are faked by installing bare packages through the shadow package manager.
 * Results come back either through the manager's onActivityResult, using the started request code,
 * or through the activity shadow's receiveResult.
 */
package com.tortenor.mobile.share

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.graphics.Bitmap
import android.os.Build
import com.bytedance.ttgame.tob.common.host.api.GBCommonSDK
import com.bytedance.ttgame.tob.common.host.api.callback.InitCallback
import com.calrorio.m.reverse1999.wxapi.WXEntryActivity
import com.tortenor.mobile.commonbase.utils.ContextUtils
import com.tortenor.mobile.share.listener.SlShareListener
import com.tortenor.mobile.share.media.SlShareMedia
import com.tortenor.mobile.share.utils.ImageUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.io.FileOutputStream

/** Shares through XfShareSdkManager, each platform's checks, and the results that come back. */
@RunWith(RobolectricTestRunner::class)
class ShareTest {
    private lateinit var app: Application
    private lateinit var activity: Activity
    private val results = mutableListOf<String>()
    private val listener = object : SlShareListener {
        override fun onComplete(platform: SlSharePlatform?) { results += "complete $platform" }
        override fun onError(platform: SlSharePlatform?, code: Int?, msg: String?) { results += "error $platform $code" }
        override fun onCancel(platform: SlSharePlatform?) { results += "cancel $platform" }
    }

    @Before
    fun setUp() {
        // Build.CPU_ABI is static, so it is set before any SDK code reads it.
        ReflectionHelpers.setStaticField(Build::class.java, "CPU_ABI", "arm64-v8a")
        app = RuntimeEnvironment.getApplication()
        ContextUtils.get().initApplication(app)
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Shares start from this activity, which is why the tests read started intents from its
        // shadow.
        ContextUtils.get().setCurrentActivity(activity)
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /**
     * A package with only a name is enough to make the client look installed.
     */
    private fun install(pkg: String) = shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = pkg })

    /**
     * The file is always PNG data whatever its name, so the Weibo type test differs only in
     * extension.
     */
    private fun image(name: String, width: Int = 60, height: Int = 40): String {
        val file = File(app.cacheDir, name)
        FileOutputStream(file).use { Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.absolutePath
    }

    private fun media(path: String) = SlShareMedia().apply { shareContentType = ShareContentType.IMAGE.value; imagePath = path }

    @Test
    fun wechatShareWithoutWechatReportsTheClientMissing() {
        // No WeChat package is installed, so the share fails at once with code 10004.
        XfShareSdkManager.get().doShare(SlSharePlatform.WechatFriend, media(image("a.png")), listener)
        assertEquals(listOf("error WechatFriend 10004"), results)
    }

    @Test
    fun wechatEntryWithAnIntentWechatDoesNotHandleClosesItself() {
        // An empty Intent carries nothing for WeChat to handle.
        val entry = Robolectric.buildActivity(WXEntryActivity::class.java, Intent()).setup().get()
        assertTrue(entry.isFinishing)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real decoding: no cover path decodes to null, as on a device
    fun wechatMomentVideoWithoutACoverReachesWechat() {
        // The WeChat SDK only talks to a com.tencent.mm signed with WeChat's public certificate.
        val wechat = PackageInfo().apply { packageName = ShareUtilsPackages.WECHAT; signatures = arrayOf(Signature(ShareUtilsPackages.WECHAT_CERT)) }
        shadowOf(app.packageManager).installPackage(wechat)
        // 64 zero bytes with no cover set: only the file's path matters here.
        val video = File(app.cacheDir, "v.mp4").apply { writeBytes(ByteArray(64)) }
        val media = SlShareMedia().apply { shareContentType = ShareContentType.VIDEO.value; videoPath = video.path }
        XfShareSdkManager.get().doShare(SlSharePlatform.WechatMoment, media, listener)
        // Nothing is reported yet, since a result would only come back from WeChat later.
        assertEquals(emptyList<String>(), results)
        // This intent is started from the application, not the activity, so the application's
        // shadow is checked.
        assertEquals(ShareUtilsPackages.WECHAT, shadowOf(app).nextStartedActivity?.component?.packageName)
    }

    @Test
    fun weiboImageShareOfAMissingFileReportsIt() {
        install(ShareUtilsPackages.WEIBO)
        XfShareSdkManager.get().initShareSdk()
        // The file was never written, so the share reports 10001.
        XfShareSdkManager.get().doShare(SlSharePlatform.SinaWeibo, media(File(app.cacheDir, "gone.png").path), listener)
        assertEquals(listOf("error SinaWeibo 10001"), results)
    }

    @Test
    fun qqShareResultComesBackThroughOnActivityResult() {
        install(ShareUtilsPackages.QQ)
        XfShareSdkManager.get().doShare(SlSharePlatform.QQ, media(image("b.png")), listener)
        // The request code of this started activity is what routes the result below back to QQ.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals("com.tencent.mobileqq", started.intent.`package`)

        // A result_code of 0 is reported as complete.
        XfShareSdkManager.get().onActivityResult(started.requestCode, Activity.RESULT_OK, Intent().putExtra("result_code", 0))
        assertEquals(listOf("complete QQ"), results)
    }

    @Test
    fun douyinAndWeiboImageSharesReachTheirAppsWithTheImageAndHearTheirAnswers() {
        install(ShareUtilsPackages.DOUYIN)
        install(ShareUtilsPackages.WEIBO)
        // The callbacks are empty; the test only needs GBCommonSDK initialised before the Douyin
        // share.
        GBCommonSDK.init(activity, object : InitCallback {
            override fun onSuccess() {}
            override fun onFailed(code: Int, msg: String?) {}
        })
        XfShareSdkManager.get().initShareSdk()
        val path = image("c.png")
        XfShareSdkManager.get().doShare(SlSharePlatform.DouYin, media(path), listener)
        val douyin = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(ShareUtilsPackages.DOUYIN, douyin.`package`)
        // The Douyin intent carries exactly the one image path.
        assertEquals(listOf(path), douyin.getStringArrayListExtra("paths"))
        // Delivered through the activity's result path, not the manager's onActivityResult.
        shadowOf(activity).receiveResult(douyin, Activity.RESULT_OK, Intent().putExtra("error_code", 0))

        XfShareSdkManager.get().doShare(SlSharePlatform.SinaWeibo, media(path), listener)
        val weibo = shadowOf(activity).nextStartedActivityForResult
        // Weibo gets the image as bytes in the intent, not as a path.
        assertTrue(weibo.intent.getByteArrayExtra("weibo_image_data")!!.isNotEmpty())
        XfShareSdkManager.get().onActivityResult(weibo.requestCode, Activity.RESULT_OK, Intent().putExtra("weibo_result_code", 0))
        assertEquals(listOf("complete DouYin", "complete SinaWeibo"), results)
    }

    @Test
    fun weiboTakesJpgAndPngButRefusesOtherImageTypes() {
        // An accepted image adds nothing to results; only the refused one adds 13014.
        assertTrue(ImageUtils.checkImageMedia(media(image("d.jpg")), SlSharePlatform.SinaWeibo, listener))
        assertFalse(ImageUtils.checkImageMedia(media(image("e.bmp")), SlSharePlatform.SinaWeibo, listener))
        assertEquals(listOf("error SinaWeibo 13014"), results)
    }

    @Test
    fun douyinRefusesImagesOutsideOneThirdToThreeWidthToHeight() {
        // 300×100 is a ratio of exactly 3, so the bound is inclusive; 310×100 is 3.1 and is
        // refused with 24003.
        assertTrue(ImageUtils.checkImageMedia(media(image("f.png", 300, 100)), SlSharePlatform.DouYin, listener))
        assertFalse(ImageUtils.checkImageMedia(media(image("g.png", 310, 100)), SlSharePlatform.DouYin, listener))
        assertEquals(listOf("error DouYin 24003"), results)
    }

    /**
     * The package names the fake client apps are installed under.
     */
    private object ShareUtilsPackages {
        const val WEIBO = "com.sina.weibo"
        const val QQ = "com.tencent.mobileqq"
        const val DOUYIN = "com.ss.android.ugc.aweme"
        const val WECHAT = "com.tencent.mm"
        /**
         * The certificate the fake WeChat package is signed with; it must match for the WeChat SDK
         * to talk to the package.
         */
        const val WECHAT_CERT = "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a170d3431303131313134333933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e7430819f300d06092a864886f70d010101050003818d0030818902818100c05f34b231b083fb1323670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c373550ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101050500038181009c8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93ece5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499"
    }
}
