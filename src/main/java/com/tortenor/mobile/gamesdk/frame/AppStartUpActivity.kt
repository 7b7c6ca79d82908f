/*
 * Runs the app's launch sequence: it plays splash images and videos from the "sdkfile/" assets
 * folder, may then ask for storage permission, may open an agreement activity, and finally starts
 * the game activity named in a ManifestUtils setting before finishing itself. Splash steps chain
 * through delayed posts on one handler. splashShowIndex is the shared cursor that each image,
 * video or error path advances before switchSplashFileToShow is scheduled again. Once the cursor
 * passes the last file, showingFinish runs the permission, agreement and game steps in that order,
 * and each step that waits on a callback calls showingFinish again when it is done. NFC launches
 * store the tag content in shared preferences, and a process-wide flag skips the splash once the
 * game has been opened.
 */
package com.tortenor.mobile.gamesdk.frame

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.res.AssetFileDescriptor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.media.MediaPlayer
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.util.Log
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.LinearInterpolator
import android.widget.ImageView

import com.tortenor.mobile.commonbase.logcat.TortenorLogger
import com.tortenor.mobile.commonbase.thread.ThreadProxy
import com.tortenor.mobile.commonbase.utils.AppUtils
import com.tortenor.mobile.commonbase.utils.FileUtils
import com.tortenor.mobile.commonbase.utils.ManifestUtils
import com.tortenor.mobile.commonbase.utils.NfcUtils
import com.tortenor.mobile.commonbase.utils.PermissionUtils
import com.tortenor.mobile.commonbase.utils.ResourceUtils
import com.tortenor.mobile.commonbase.utils.ScreenUtils
import com.tortenor.mobile.commonbase.utils.SharedPreferencesUtils
import com.tortenor.mobile.commonsdk.setting.BaseSdkLocalConfig
import com.tortenor.mobile.commonsdk.util.AssetsUtils
import com.tortenor.mobile.crashreport.manager.CrashReportManager
import com.tortenor.mobile.gamesdk.frame.utils.DouYinUtils
import com.tortenor.mobile.gamesdk.frame.utils.FirstTimeUtils
import com.tortenor.mobile.gamesdk.frame.utils.GamePadUtil
import com.tbruyelle.rxpermissions2.RxPermissions

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.Comparator
import java.util.HashMap

class AppStartUpActivity : Activity() {

    /**
     * Built by setMainAcitivty in onCreate and started by gotoMainAcitivty; it stays null if the
     * class lookup fails.
     */
    private var startMainActivityIntent: Intent? = null
    private var startAgreementActivityIntent: Intent? = null
    /**
     * Fully qualified class names read through ManifestUtils and resolved with Class.forName.
     */
    private var mainActivtyClassName: String? = null
    private var agreementActivtyClassName: String? = null
    /**
     * Chooses the fade-in and fade-out path for images; videos ignore it.
     */
    private var isSplashAnim = false
    /**
     * Cleared the first time showingFinish sees it, so the permission step runs at most once per
     * activity instance.
     */
    private var permissionRequest = false
    /**
     * When set, declining the permission ends the process with System.exit instead of continuing.
     */
    private var permissionForce = false
    private val DEFAULT_SPLASH_DURATION = 2000L
    /**
     * How long an image stays fully shown, and also the pause after a video ends or fails before
     * the next file.
     */
    private var splashDuration = 0L
    private var splashFadeInDuration = 0L
    private var splashFadeOutDuration = 0L
    /**
     * Fade-in goes from splashFadeInStartAlpha to 1, and fade-out goes from 1 to
     * splashFadeOutEndAlpha.
     */
    private var splashFadeInStartAlpha = 0f
    private var splashFadeOutEndAlpha = 0f
    /**
     * Carries every delayed step of the splash chain; onDestroy clears its queue and sets it to
     * null, so later calls made through ?. do nothing.
     */
    private var handler: Handler? = null
    private var imageView: ImageView? = null
    private var surfaceView: SurfaceView? = null
    /**
     * Asset names relative to the "sdkfile/" folder, sorted by showSplash on their numeric suffix.
     */
    private var splashFiles: List<String> = emptyList()
    /**
     * Cursor into splashFiles for the next file to show; every path advances it before scheduling
     * the next switch, so a file is not retried.
     */
    private var splashShowIndex = 0
    /**
     * Array.contains uses equals, so the suffix must match an entry exactly.
     */
    private var imgType: Array<String> = arrayOf("png", "jpeg", "jpg")
    private var videoType: Array<String> = arrayOf("mp4", "mov")
    /**
     * While this is true, showSplashVideo creates the player first; only the completion listener
     * sets it to false, after which the same player is reused through reset().
     */
    private var isFirstSplashVideo = true
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Opened for each video in showSplashVideo and closed by the prepared listener after start is
     * called.
     */
    private var assetFileDescriptor: AssetFileDescriptor? = null
    private var isShowingFinish = false

    companion object {
        /**
         * Companion state lives as long as the process, so after the game has been launched once,
         * a new instance that has splash files goes straight to gotoMainAcitivty and skips the
         * splash, permission and agreement steps.
         */
        private var hasOpenGame = false
        /**
         * Keeps only a weak reference and overrides nothing, so it acts as a plain Handler on the
         * looper of the thread that builds it, which is the main thread in onCreate; the posted
         * lambdas still capture the activity.
         */
        private class MyHandler(activity: AppStartUpActivity) : Handler(Looper.myLooper()!!) {
            private val activityWeakReference = WeakReference(activity)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An NFC launch saves non-empty tag content under file "nfc_file", key "nfc_result", and
        // then goes through the normal startup.
        if (intent.action == NfcAdapter.ACTION_NDEF_DISCOVERED
            || intent.action == NfcAdapter.ACTION_TAG_DISCOVERED) {
            val tag = this.intent.getParcelableExtra<Tag>(NfcAdapter.EXTRA_TAG)
            val nfcContent = NfcUtils.parseNfc(tag)
            if (nfcContent.isNotEmpty()) {
                SharedPreferencesUtils.setString(this, "nfc_file", "nfc_result", nfcContent)
            }
        }else {
            // Links accepted by DouYinUtils.isDouLink are stored in the static
            // DouYinUtils.douLinkUri; only non-NFC intents without such a link reach the
            // brought-to-front check.
            if (intent.data != null && DouYinUtils.isDouLink(intent.data!!, this.packageName)) {
                DouYinUtils.douLinkUri = intent.data
            }
            else if (0 != intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) {
                // The infix and binds tighter than !=, so this tests whether
                // FLAG_ACTIVITY_BROUGHT_TO_FRONT is set; such a launch reaches an existing task,
                // and this instance closes without showing anything.
                finish()
                return
            }
        }

        ScreenUtils.getInstance().hideNavigationBar(this.window)
        setContentView(ResourceUtils.getLayoutId(this, "slgamesdk_activity_appstartup"))
        imageView = findViewById(ResourceUtils.getId(this, "slgamesdk_account_startup_image_id"))
        surfaceView = findViewById(ResourceUtils.getId(this,"slgamesdk_account_startup_surface_id"))
        // A null result counts as no splash files.
        splashFiles = AssetsUtils.getSplashFile(this) ?: emptyList()
        handler = MyHandler(this)
        splashDuration = ManifestUtils.getInt(this, "tortenor_splash_duration").toLong()
        splashFadeInDuration = ManifestUtils.getInt(this, "tortenor_splash_fadein_duration").toLong()
        splashFadeOutDuration = ManifestUtils.getInt(this, "tortenor_splash_fadeout_duration").toLong()
        splashFadeInStartAlpha = ManifestUtils.getFloat(this, "tortenor_splash_fadein_start_alpha")
        splashFadeOutEndAlpha = ManifestUtils.getFloat(this, "tortenor_splash_fadeout_end_alpha")
        isSplashAnim = ManifestUtils.getBoolean(this,"tortenor_splash_anim")
        permissionRequest = ManifestUtils.getBoolean(this,"tortenor_permission_request")
        permissionForce = ManifestUtils.getBoolean(this,"tortenor_permission_force")
        // A duration that reads as 0 becomes 2000 ms; the fade durations and alphas get no such
        // default.
        if(splashDuration == 0L){
            splashDuration = DEFAULT_SPLASH_DURATION
        }
        mainActivtyClassName = ManifestUtils.getString(this, "tortenor_main_activity")
        agreementActivtyClassName = ManifestUtils.getString(this, "tortenor_agreement_activity")
        // Must run before any branch below can reach gotoMainAcitivty. If the lookup fails it
        // calls finish(), but onCreate still goes on.
        setMainAcitivty()
        // With no splash files the flow goes directly to the permission, agreement and game steps.
        if(splashFiles.isEmpty()){
            ThreadProxy.getInstance().runOnMainThread {
                showingFinish()
            }
        }else{
            if (hasOpenGame ) {
                ThreadProxy.getInstance().runOnMainThread {
                    gotoMainAcitivty()
                }
            }else{
                showSplash()
            }
        }
    }

    /**
     * Sorts the list in place with ComparatorPic so files play in ascending numeric-suffix order,
     * then starts at index 0.
     */
    private fun showSplash(){
        val comparator = ComparatorPic()
        Collections.sort(splashFiles, comparator)
        switchSplashFileToShow()
    }

    /**
     * Retries the finish step when an earlier attempt returned early in the background and left
     * isShowingFinish true.
     */
    override fun onResume() {
        super.onResume()
        if (isShowingFinish) {
            showingFinish()
        }
    }

    /**
     * Builds a one-entry map through an anonymous HashMap subclass whose init block stores
     * FirstTimeUtils.isFirstTimeOpenApp() under "is_first_time".
     */
    private fun firstTime():HashMap<String, Boolean>{
        return object : HashMap<String, Boolean>() {
            init {
                put("is_first_time",FirstTimeUtils.isFirstTimeOpenApp())
            }
        }
    }

    private fun switchSplashFileToShow(){
        // Past the last file the splash ends; with 3 files this fires once the index reaches 3.
        if(splashShowIndex > splashFiles.size - 1){
            showingFinish()
            return
        }
        // The suffix picks the image or the video path; the index is advanced inside those paths,
        // not here.
        val fileNameWithSuffix = FileUtils.getFileNameWithSuffix(splashFiles[splashShowIndex])
        if(imgType.contains(fileNameWithSuffix)){
            showSplashImage()
        }else if(videoType.contains(fileNameWithSuffix)){
            showSplashVideo()
        }
    }

    private fun showSplashImage(){
        imageView?.visibility = View.VISIBLE
        surfaceView?.visibility = View.GONE
        try {
            // Recycles the previous image's bitmap before decoding the next one, so only one
            // splash bitmap is held at a time.
            val bd = imageView?.drawable as BitmapDrawable?
            if (bd != null && !bd.bitmap.isRecycled) {
                bd.bitmap.recycle()
            }
            val bp = getBitmapFromAssets(splashShowIndex)
            // An image that can't be read or decoded ends the whole splash, whereas an exception
            // only skips this file.
            if(bp == null){
                showingFinish()
                return
            }
            // The top-left pixel colour fills the view background, so any area the image does not
            // cover matches its corner.
            val pixel = bp.getPixel(0, 0)
            imageView?.setBackgroundColor(pixel)
            imageView?.setImageBitmap(bp)
            // Advanced once the image is set, before the timer that shows the next file.
            splashShowIndex++
            if(isSplashAnim){
                // Example timing with splashDuration 2000, fade-in 500 and fade-out 500: fade-out
                // starts 2500 ms after fade-in begins, and the switch to the next file comes 400
                // ms later, 100 ms before the fade-out would end.
                handler?.postDelayed({ startFadeInAnim() }, 0L)
            }else{
                // Without animation, each image simply stays for splashDuration.
                handler?.postDelayed({switchSplashFileToShow()}, splashDuration)
            }
        }catch (e : Exception){
            CrashReportManager.postSdkUIJavaException(e.message, e.stackTraceToString())
            e.printStackTrace()
            TortenorLogger.log("Switch Iamge File "+ splashFiles[splashShowIndex] +" To Show Error!Error msg :"+e.localizedMessage);
            splashShowIndex++
            handler?.postDelayed({switchSplashFileToShow()}, 0L)
        }
    }

    private fun startFadeInAnim() {
        try {
            imageView?.startAnimation(createFadeAlphaAnim(splashFadeInStartAlpha, 1.0f, splashFadeInDuration))
            // The wait includes the fade-in time, so the image is fully opaque for splashDuration
            // before it fades out.
            handler?.postDelayed({startFadeOutAnim()}, splashDuration + splashFadeInDuration)
        }catch (e : Exception){
            CrashReportManager.postSdkUIJavaException(e.message, e.stackTraceToString())
            e.printStackTrace()
            TortenorLogger.log("Iamge File "+ splashFiles[splashShowIndex] +" To Start Fade In Anim Error!Error msg :"+e.localizedMessage);
            splashShowIndex++
            handler?.postDelayed({switchSplashFileToShow()}, 0L)
        }
    }

    private fun startFadeOutAnim() {
        try {
            imageView?.startAnimation(createFadeAlphaAnim(1.0f, splashFadeOutEndAlpha, splashFadeOutDuration))
            // Switches 100 ms before the fade-out finishes; a fade-out under 100 ms gives a
            // negative delay, which Handler treats as 0.
            handler?.postDelayed({switchSplashFileToShow()}, splashFadeOutDuration-100)
        }catch (e : Exception){
            CrashReportManager.postSdkUIJavaException(e.message, e.stackTraceToString())
            e.printStackTrace()
            TortenorLogger.log("Iamge File "+ splashFiles[splashShowIndex] +" To Start Fade Out Anim Error!Error msg :"+e.localizedMessage);
            splashShowIndex++
            handler?.postDelayed({switchSplashFileToShow()}, 0L)
        }
    }


    /**
     * Wraps one linear AlphaAnimation in an AnimationSet with fillAfter, so the view keeps the end
     * alpha after the animation stops; a faded-out image stays at splashFadeOutEndAlpha until the
     * next fade-in.
     */
    private fun createFadeAlphaAnim(startAlpha: Float, endAlpha: Float, duration: Long): Animation {
        val ret = AnimationSet(true)
        ret.fillAfter = true
        val animation = AlphaAnimation(startAlpha, endAlpha)
        animation.duration = duration
        animation.interpolator = LinearInterpolator()
        ret.addAnimation(animation)
        return ret
    }

    private fun initSplashVideo(){
        mediaPlayer = MediaPlayer();
        // Starts playback, then closes the descriptor that showSplashVideo opened for the data
        // source.
        mediaPlayer?.setOnPreparedListener(){
            mediaPlayer?.start()
            assetFileDescriptor?.close()
        }
        // After a video ends, the next file follows after splashDuration.
        mediaPlayer?.setOnCompletionListener(){
            splashShowIndex++
            handler?.postDelayed({switchSplashFileToShow()}, splashDuration)
            isFirstSplashVideo = false
        }
        // Errors skip straight to the next file. The lambda's value is the Boolean from
        // postDelayed; when that is true, MediaPlayer treats the error as handled and does not
        // also call the completion listener, so the index is not advanced twice.
        mediaPlayer?.setOnErrorListener(){ mp, what, extra ->
            splashShowIndex++
            handler!!.postDelayed({switchSplashFileToShow()}, 0L)
        }
        // Keeps the video surface below the window rather than on top of it.
        surfaceView?.setZOrderOnTop(false)
        surfaceView?.holder?.addCallback(object : SurfaceHolder.Callback{
            // The player gets the display only once the surface exists; this callback is added
            // together with the player.
            override fun surfaceCreated(holder: SurfaceHolder) {
                mediaPlayer?.setDisplay(surfaceView?.holder)
            }
            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
            }
            override fun surfaceDestroyed(holder: SurfaceHolder) {
            }
        })
    }

    private fun showSplashVideo(){
        surfaceView?.visibility = View.VISIBLE
        imageView?.visibility = View.GONE
        try {
            if (isFirstSplashVideo){
                initSplashVideo()
            }
            // Each video opens a new descriptor under "sdkfile/"; reset() returns the reused
            // player to its idle state so that setDataSource is allowed again.
            assetFileDescriptor = assets.openFd("sdkfile/"+splashFiles[splashShowIndex])
            mediaPlayer?.reset()
            mediaPlayer?.setDataSource(assetFileDescriptor!!.fileDescriptor, assetFileDescriptor!!.startOffset, assetFileDescriptor!!.length)
            mediaPlayer?.prepare()
        }catch (e : Exception){
            // A failed video waits splashDuration before the next file, while a failed image moves
            // on at once.
            CrashReportManager.postSdkUIJavaException(e.message, e.stackTraceToString())
            e.printStackTrace()
            TortenorLogger.log("Switch Video File "+ splashFiles[splashShowIndex] +" To Show Error!Error msg :"+e.localizedMessage);
            splashShowIndex++
            handler?.postDelayed({switchSplashFileToShow()}, splashDuration)
        }
    }

    /**
     * Reads the whole asset into memory in 1024-byte chunks and decodes it in one call. Returns
     * null when the read throws IOException or when BitmapFactory cannot decode the bytes; use
     * closes the stream even if a read fails.
     */
    private fun getBitmapFromAssets(index: Int): Bitmap? {
        var bitmap:Bitmap? = null
        try {
            val bitmapInput = assets.open("sdkfile/"+splashFiles[index])
            val inputStream = bitmapInput
            val outputStream = ByteArrayOutputStream()
            val b = ByteArray(1024)
            inputStream.use {
                var len=inputStream.read(b);
                while (len != -1) {
                    outputStream.write(b, 0, len)
                    len = inputStream.read(b)
                }
            }
            val imgByte = outputStream.toByteArray()
            bitmap = BitmapFactory.decodeByteArray(imgByte, 0, imgByte.size)
        } catch (error: IOException) {
            CrashReportManager.postSdkUIJavaException(error.message, error.stackTraceToString())
            error.printStackTrace()
            Log.e("tortenor", "Get Bitmap From Assets Error ! Error msg : "+ error.localizedMessage)
        }
        return bitmap
    }

    private fun showingFinish(){
        // This flag stays true when gotoMainAcitivty returns early because the app is in the
        // background. onResume then runs this flow again. The permission branch clears it because
        // its callbacks run this flow again, without the permission step, once it is answered.
        isShowingFinish = true
        if(permissionRequest){
            permissionRequest = false
            isShowingFinish = false
            requestPermission()
            return
        }
        // The agreement activity opens only when the protocol is not yet agreed and the
        // "tortenor_isAgreement" flag is set; otherwise the game starts now.
        if(!BaseSdkLocalConfig.get().isAgreeProtocl){
            if(ManifestUtils.getBoolean(this,"tortenor_isAgreement")) {
                gotoAgreementAcitivty()
                // Hides the splash views so none of them show when the agreement returns.
                imageView?.alpha = 0f
                imageView?.visibility = View.GONE
                surfaceView?.visibility = View.GONE
                return
            }
        }
        gotoMainAcitivty()
    }

    /**
     * Resolves the configured class name and builds the game intent. On ClassNotFoundException it
     * reports, logs and finishes, but only this method returns, so onCreate continues.
     */
    private fun setMainAcitivty(){
        try {
            val gameClass = Class.forName(mainActivtyClassName!!)
            startMainActivityIntent = Intent(this, gameClass)
            //强制设置App的package名称
            startMainActivityIntent?.setPackage(packageName)
        }catch (e: ClassNotFoundException) {
            CrashReportManager.postSdkUIJavaException(e.message, e.stackTraceToString())
            e.printStackTrace()
            TortenorLogger.e("获取 mainActivtyClassName 出错")
            finish()
            return
        }
    }

    /**
     * In the background it returns without finishing or setting hasOpenGame; when called through
     * showingFinish, isShowingFinish stays true so onResume retries. Otherwise it marks the game
     * as opened and finishes in finally even if startActivity throws.
     */
    private fun gotoMainAcitivty() {
        if (AppUtils.isBackground(this)) {
            return
        }
        hasOpenGame = true
        try{
            startActivity(startMainActivityIntent)
        }catch (e: Exception) {
            CrashReportManager.postSdkUIJavaException(e.message, e.stackTraceToString())
            TortenorLogger.e("启动 MainActivity 失败")
            e.printStackTrace()
        }finally {
            finish()
        }

    }

    /**
     * Adds a "tortenor_isGamePad" Boolean extra from GamePadUtil; the class is looked up again on
     * every call.
     */
    private fun setAgreementAcitivty(){
        try {
            val gameClass = Class.forName(agreementActivtyClassName!!)
            startAgreementActivityIntent = Intent(this, gameClass)
            //强制设置App的package名称
            startAgreementActivityIntent?.setPackage(packageName)
            startAgreementActivityIntent?.putExtra("tortenor_isGamePad", GamePadUtil.isGamePad())
        }catch (e: ClassNotFoundException) {
            CrashReportManager.postSdkUIJavaException(e.message, e.stackTraceToString())
            e.printStackTrace()
            TortenorLogger.e("获取 agreementActivtyClassName 出错")
            finish()
            return
        }
    }

    /**
     * In the background it returns before starting; isShowingFinish is still true then, so
     * onResume runs showingFinish and reaches this point again. onActivityResult does not check
     * the request code 0x1.
     */
    private fun gotoAgreementAcitivty() {
        setAgreementAcitivty()
        try{
            if (AppUtils.isBackground(this)) {
                return
            }
            startActivityForResult(startAgreementActivityIntent, 0x1)
        }catch (e: ClassNotFoundException) {
            CrashReportManager.postSdkUIJavaException(e.message, e.stackTraceToString())
            e.printStackTrace()
            TortenorLogger.e("启动 AgreementAcitivty 失败")
            finish()
        }
    }

    /**
     * Storage permission step: when the permission is already granted it moves straight on, and
     * otherwise a dialog decides through two callbacks.
     */
    private fun requestPermission(){
        try {
            if(!PermissionUtils.checkPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                // The first callback ends the process when permissionForce is set and otherwise
                // continues without asking; the second asks the system through RxPermissions.
                PermissionUtils.showCheckReadFilePermissionDialog(
                    {   if(permissionForce){
                        finish()
                        System.exit(0)
                    }
                        ThreadProxy.getInstance().runOnMainThread {
                            showingFinish()
                        }
                    },
                    {
                        val rxPermission  = RxPermissions(this)
                        val request = rxPermission.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        request.subscribe { it:Boolean ->
                            Log.d("tortenor","权限申请的结果 ： "+ it)
                            // A denied request ends the process only when permissionForce is set.
                            // A granted request, or a denial without it, goes on to the agreement
                            // and then the game.
                            if(permissionForce && !it){
                                finish()
                                System.exit(0)
                            }
                            ThreadProxy.getInstance().runOnMainThread {
                                showingFinish()
                            }
                        }
                    }
                )
            }else{
                ThreadProxy.getInstance().runOnMainThread {
                    showingFinish()
                }
            }
        }catch (e: Exception){
            CrashReportManager.postSdkInitJavaException(e.message, e.stackTraceToString())
            e.printStackTrace()
        }
    }

    /**
     * Back presses are ignored, so the user cannot leave during the splash or permission steps.
     */
    override fun onBackPressed() {}

    override fun onDestroy() {
        super.onDestroy()
        // Dropping pending posts stops the splash chain from touching views after destruction.
        handler?.removeCallbacksAndMessages(null)
        handler = null
    }

    /**
     * Acts on resultCode 1000 and ignores requestCode. Any other result leaves isShowingFinish
     * true, so onResume reruns showingFinish and, while still not agreed, opens the agreement
     * again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val TORTENOR_AGREE_REQUEST_CODE = 1000
        if(resultCode == TORTENOR_AGREE_REQUEST_CODE){
            TortenorLogger.d("接收到 onActivityResult 回调，resultCode:$TORTENOR_AGREE_REQUEST_CODE")
            var isAgree: Any? = null
            if (data != null) {
                isAgree = data.extras?.get("is_agree_protocl")
            }
            // Only the String "true" counts, because Any == String uses equals; a Boolean true
            // extra falls to the refusal branch, which finishes and kills the process.
            if(isAgree == "true"){
                BaseSdkLocalConfig.get().agreeProtocl()
                gotoMainAcitivty()
            }else{
                finish()
                Process.killProcess(Process.myPid())
            }
        }
    }

    /**
     * Orders names by the integer between the last "_" and the last ".", so "s_2.png" comes before
     * "s_10.mp4" because 2 < 10, where plain string order would put "s_10" first. It never returns
     * 0: equal numbers give -1, and a non-numeric part gives 1 after reporting.
     */
    class ComparatorPic : Comparator<String> {
        override fun compare(splash1: String, splash2: String): Int {
            val counter1 = splash1.substring(splash1.lastIndexOf("_") + 1, splash1.lastIndexOf("."))
            val counter2 = splash2.substring(splash2.lastIndexOf("_") + 1, splash2.lastIndexOf("."))
            var result = 1
            try {
                if (Integer.parseInt(counter1) > Integer.parseInt(counter2)) {
                    result = 1
                } else if (Integer.parseInt(counter1) <= Integer.parseInt(counter2)) {
                    result = -1
                }
            } catch (e: Exception) {
                CrashReportManager.postSdkUIJavaException(e.message, e.stackTraceToString())
                e.printStackTrace()
            }
            return result
        }
    }
}
