/*
 * Validates an image before it is handed to a share platform, and separately re-encodes bitmaps to
 * fit a size budget. checkImageMedia runs its gates in a fixed order: the file must exist, pass
 * the general image-extension check, meet the platform's size, format or aspect-ratio limits, and
 * then have read-storage permission. It stops at the first failure, reports a numeric code and
 * message through the listener, and returns false. The permission gate shows a dialog and returns
 * false at once, and a later grant only shows a toast, so the caller has to share again.
 * compressImage and checkQueryAllInstallsApp stand apart and share no state with the check.
 */
package com.tortenor.mobile.share.utils

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import com.tortenor.mobile.commonbase.utils.ContextUtils
import com.tortenor.mobile.commonbase.utils.FileUtils
import com.tortenor.mobile.commonbase.utils.PermissionUtils
import com.tortenor.mobile.commonbase.widget.toast.ToastUtils
import com.tortenor.mobile.share.SlSharePlatform
import com.tortenor.mobile.share.listener.SlShareListener
import com.tortenor.mobile.share.media.SlShareMedia
import com.tbruyelle.rxpermissions2.RxPermissions
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.regex.Pattern

open class ImageUtils {

    companion object {

        /**
         * The Disposable returned by subscribe below is discarded, which is what the CheckResult
         * suppression covers; true comes back only when every gate passes or when no activity is
         * available for the permission gate.
         */
        @SuppressLint("CheckResult")
        fun checkImageMedia(imageMedia: SlShareMedia, platform: SlSharePlatform?, listener: SlShareListener?): Boolean {

            if (!FileUtils.isFileExists(imageMedia.imagePath)) {
                listener?.onError(platform, 10001, "图片不存在")
                return false
            }
            if (!com.tortenor.mobile.commonbase.utils.ImageUtils.checkImageExtension(imageMedia.imagePath!!)) {
                listener?.onError(platform, 10002, "请检查分享的是否为图片")
                return false
            }
            when (platform) {
                // Limits compare the raw byte length with >=, so a file of exactly 10 * 1024 *
                // 1024 = 10485760 bytes is already rejected.
                SlSharePlatform.WechatFriend ->
                    if (File(imageMedia.imagePath!!).length() >= 10 * 1024 * 1024) {
                        listener?.onError(platform, 12014, "微信仅支持大小不超过10M的图片分享！")
                        return false
                    }

                SlSharePlatform.WechatMoment ->
                    if (File(imageMedia.imagePath!!).length() >= 10 * 1024 * 1024) {
                        listener?.onError(platform, 12014, "微信仅支持大小不超过10M的图片分享！")
                        return false
                    }

                // 5 * 1024 * 1024 = 5242880 bytes; the same >= rule applies.
                SlSharePlatform.QQ ->
                    if (File(imageMedia.imagePath!!).length() >= 5 * 1024 * 1024) {
                        listener?.onError(platform, 11003, "QQ仅支持大小不超过5M的图片分享！")
                        return false
                    }

                SlSharePlatform.SinaWeibo -> {
                    // Weibo gets a narrower format check on top of the general one, and the size
                    // limit comes after it, so a file failing both reports the format code 13014.
                    if (!ImageUtils.checkWeiboImageExtension(imageMedia.imagePath!!)) {
                        listener?.onError(platform, 13014, "新浪微博仅支持分享JPEG、GIF、PNG格式的图片！")
                        return false
                    }
                    if (File(imageMedia.imagePath!!).length() >= 5 * 1024 * 1024) {
                        listener?.onError(platform, 13013, "新浪微博仅支持大小不超过5M的图片分享!")
                        return false
                    }
                }

                SlSharePlatform.DouYin,
                SlSharePlatform.DouYinIM -> {
                    val options = BitmapFactory.Options()
                    // With inJustDecodeBounds only the header is read: no bitmap is allocated and
                    // decodeFile returns null, while outWidth and outHeight receive the
                    // dimensions, or -1 if decoding fails.
                    options.inJustDecodeBounds = true

                    BitmapFactory.decodeFile(imageMedia.imagePath, options)

                    val imageWidth = options.outWidth
                    val imageHeight = options.outHeight

                    // Example: 1080x1920 gives 0.5625 and passes; 400x1300 gives about 0.308,
                    // below 0.333, and fails; unreadable bounds count as a failure.
                    val isAspectRatioOk = if (imageWidth > 0 && imageHeight > 0){
                        val aspectRatio = imageWidth.toFloat() / imageHeight.toFloat()
                        (aspectRatio >= 0.333) && (aspectRatio <= 3)
                    }else{
                        false
                    }
                    if(!isAspectRatioOk){
                        listener?.onError(platform, 24003, "抖音图片尺寸应满足 1/3<=宽/高<=3 ")
                        return false
                    }
                }

                else -> {
                }
            }

            // Without a current activity the permission gate is skipped and the check succeeds.
            val currentActivity: Activity? = ContextUtils.get().getActivity()
            if (null != currentActivity) {
                val isGranted =
                    PermissionUtils.checkPermission(
                        currentActivity,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                if (!isGranted) {
                    // The lambda looks the activity up again instead of reusing currentActivity,
                    // and reports 10006 if none is available at that point.
                    PermissionUtils.showCheckReadFilePermissionDialog {
                        val activity: Activity? = ContextUtils.get().getActivity()
                        if (null != activity) {
                            RxPermissions(activity)
                                .request(Manifest.permission.READ_EXTERNAL_STORAGE)
                                .subscribe {
                                    // A grant only shows a toast; nothing resumes the share, since
                                    // this method has already returned false.
                                    if (it == true) {
                                        ToastUtils.show("权限申请成功，可重新分享")
                                    } else {
                                        listener?.onError(
                                            platform, 10006,
                                            "请先确定拥有图片文件读写权限,再进行分享。"
                                        )
                                    }
                                }
                        } else {
                            listener?.onError(
                                platform, 10006,
                                "请先确定拥有图片文件读写权限,再进行分享。"
                            )
                        }
                    }
                    return false
                }
            }
            return true
        }

        /**
         * Returns null for null input; otherwise the result is a new bitmap decoded from JPEG
         * bytes, so any transparency in the source is lost.
         */
        fun compressImage(image: Bitmap?): Bitmap? {
            if (image == null) {
                return null
            }

            val baos = ByteArrayOutputStream()
            image.compress(Bitmap.CompressFormat.JPEG, 100, baos) //质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
            // Quality then steps 90, 80, ... 0, and the first pass at 100 serves only as a
            // measurement. Example: 3 MB at 100 exceeds 2048 KB, so it is redone at 90; if that
            // yields 1.5 MB the loop ends with options at 80. Integer division lets up to 2048 KB
            // plus 1023 bytes count as within the limit, and if quality 0 is still too large the
            // loop ends anyway and that output is used.
            var options = 90

            while (baos.toByteArray().size / 1024 > 2048 && options >= 0) {  //循环判断如果压缩后图片是否大于2M,大于继续压缩
                baos.reset() //重置baos即清空baos

                image.compress(
                    Bitmap.CompressFormat.JPEG,
                    options,
                    baos
                ) //这里压缩options%，把压缩后的数据存放到baos中
                options -= 10 //每次都减少10
            }

            val isBm = ByteArrayInputStream(baos.toByteArray()) //把压缩后的数据baos存放到ByteArrayInputStream中
            return BitmapFactory.decodeStream(
                isBm,
                null,
                null
            ) //把ByteArrayInputStream数据生成图片
        }

        // 微博图片需要单独做检测：只支持 JPEG/GIF/PNG 格式
        private fun checkWeiboImageExtension(
            imagePath: String
        ): Boolean {
            // matches() needs the whole path to end in .gif, .png, .jpeg or .jpg, in any case because
            // of (?i).
            val pattern = Pattern.compile("(?i).+?\\.(gif|png|jpeg|jpg|GIF|PNG|JPEG)")
            val matcher = pattern.matcher(imagePath)
            if (!matcher.matches()) {
                return false
            }
            return true
        }

        // 检查获取已安装应用列表的权限，没有时在6.0及以上申请存储权限
        fun checkQueryAllInstallsApp(): Boolean {
            // Returns true only when that permission is already held; otherwise it may start an
            // asynchronous request on API 23 and above, and returns false straight away, so the
            // caller should ask again later.
            if (PermissionUtils.checkPermission(
                    ContextUtils.get().getContext()!!,
                    "com.android.permission.GET_INSTALLED_APPS"
                )
            ) {
                return true
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                RxPermissions(ContextUtils.get().getActivity()!!)
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe {
                        if (it) {
                            ToastUtils.show("权限申请成功，可重新分享")
                        }
                    }
            }
            return false
        }
    }
}
