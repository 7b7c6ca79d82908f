package com.tortenor.mobile.share

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.os.Build
import com.bytedance.ttgame.tob.common.host.api.GBCommonSDK
import com.bytedance.ttgame.tob.common.host.api.callback.InitCallback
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
        ReflectionHelpers.setStaticField(Build::class.java, "CPU_ABI", "arm64-v8a")
        app = RuntimeEnvironment.getApplication()
        ContextUtils.get().initApplication(app)
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        ContextUtils.get().setCurrentActivity(activity)
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    private fun install(pkg: String) = shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = pkg })

    private fun image(name: String, width: Int = 60, height: Int = 40): String {
        val file = File(app.cacheDir, name)
        FileOutputStream(file).use { Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.absolutePath
    }

    private fun media(path: String) = SlShareMedia().apply { shareContentType = ShareContentType.IMAGE.value; imagePath = path }

    @Test
    fun wechatShareWithoutWechatReportsTheClientMissing() {
        XfShareSdkManager.get().doShare(SlSharePlatform.WechatFriend, media(image("a.png")), listener)
        assertEquals(listOf("error WechatFriend 10004"), results)
    }

    @Test
    fun weiboImageShareOfAMissingFileReportsIt() {
        install(ShareUtilsPackages.WEIBO)
        XfShareSdkManager.get().initShareSdk()
        XfShareSdkManager.get().doShare(SlSharePlatform.SinaWeibo, media(File(app.cacheDir, "gone.png").path), listener)
        assertEquals(listOf("error SinaWeibo 10001"), results)
    }

    @Test
    fun qqShareResultComesBackThroughOnActivityResult() {
        install(ShareUtilsPackages.QQ)
        XfShareSdkManager.get().doShare(SlSharePlatform.QQ, media(image("b.png")), listener)
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals("com.tencent.mobileqq", started.intent.`package`)

        XfShareSdkManager.get().onActivityResult(started.requestCode, Activity.RESULT_OK, Intent().putExtra("result_code", 0))
        assertEquals(listOf("complete QQ"), results)
    }

    @Test
    fun douyinAndWeiboImageSharesReachTheirAppsWithTheImageAndHearTheirAnswers() {
        install(ShareUtilsPackages.DOUYIN)
        install(ShareUtilsPackages.WEIBO)
        GBCommonSDK.init(activity, object : InitCallback {
            override fun onSuccess() {}
            override fun onFailed(code: Int, msg: String?) {}
        })
        XfShareSdkManager.get().initShareSdk()
        val path = image("c.png")
        XfShareSdkManager.get().doShare(SlSharePlatform.DouYin, media(path), listener)
        val douyin = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(ShareUtilsPackages.DOUYIN, douyin.`package`)
        assertEquals(listOf(path), douyin.getStringArrayListExtra("paths"))
        shadowOf(activity).receiveResult(douyin, Activity.RESULT_OK, Intent().putExtra("error_code", 0))

        XfShareSdkManager.get().doShare(SlSharePlatform.SinaWeibo, media(path), listener)
        val weibo = shadowOf(activity).nextStartedActivityForResult
        assertTrue(weibo.intent.getByteArrayExtra("weibo_image_data")!!.isNotEmpty())
        XfShareSdkManager.get().onActivityResult(weibo.requestCode, Activity.RESULT_OK, Intent().putExtra("weibo_result_code", 0))
        assertEquals(listOf("complete DouYin", "complete SinaWeibo"), results)
    }

    @Test
    fun weiboTakesJpgAndPngButRefusesOtherImageTypes() {
        assertTrue(ImageUtils.checkImageMedia(media(image("d.jpg")), SlSharePlatform.SinaWeibo, listener))
        assertFalse(ImageUtils.checkImageMedia(media(image("e.bmp")), SlSharePlatform.SinaWeibo, listener))
        assertEquals(listOf("error SinaWeibo 13014"), results)
    }

    @Test
    fun douyinRefusesImagesOutsideOneThirdToThreeWidthToHeight() {
        assertTrue(ImageUtils.checkImageMedia(media(image("f.png", 300, 100)), SlSharePlatform.DouYin, listener))
        assertFalse(ImageUtils.checkImageMedia(media(image("g.png", 310, 100)), SlSharePlatform.DouYin, listener))
        assertEquals(listOf("error DouYin 24003"), results)
    }

    private object ShareUtilsPackages {
        const val WEIBO = "com.sina.weibo"
        const val QQ = "com.tencent.mobileqq"
        const val DOUYIN = "com.ss.android.ugc.aweme"
    }
}
