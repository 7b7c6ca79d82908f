package com.tortenor.mobile.commonsdk.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.tortenor.mobile.commonbase.logcat.TortenorLogger

object EncodingUtils {

    /**
     * Encodes content as a black-on-white QR code of width x height pixels, UTF-8, with a one
     * module quiet zone. With a logo, error correction is raised to H and the logo is drawn in
     * the centre at a fifth of the code's size. Null for empty content, a non-positive size or an
     * encoding failure.
     */
    fun createQRCode(content: String?, width: Int, height: Int, logo: Bitmap?): Bitmap? {
        if (content.isNullOrEmpty() || width <= 0 || height <= 0) {
            return null
        }
        return try {
            val hints = hashMapOf<EncodeHintType, Any>(
                EncodeHintType.CHARACTER_SET to "UTF-8",
                EncodeHintType.MARGIN to 1,
                EncodeHintType.ERROR_CORRECTION to if (logo != null) ErrorCorrectionLevel.H else ErrorCorrectionLevel.M
            )
            val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints)
            val pixels = IntArray(width * height)
            for (y in 0 until height) {
                val offset = y * width
                for (x in 0 until width) {
                    pixels[offset + x] = if (matrix.get(x, y)) Color.BLACK else Color.WHITE
                }
            }
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
            if (logo != null) {
                drawLogo(bitmap, logo)
            }
            bitmap
        } catch (e: Exception) {
            TortenorLogger.d("createQRCode failed: ${e.message}")
            null
        }
    }

    /**
     * Scales the logo, keeping its aspect ratio, to fit a square a fifth of the smaller side.
     */
    private fun drawLogo(qrCode: Bitmap, logo: Bitmap) {
        if (logo.width <= 0 || logo.height <= 0) {
            return
        }
        val box = minOf(qrCode.width, qrCode.height) / 5
        val scale = minOf(box.toFloat() / logo.width, box.toFloat() / logo.height)
        val logoWidth = (logo.width * scale).toInt()
        val logoHeight = (logo.height * scale).toInt()
        val left = (qrCode.width - logoWidth) / 2
        val top = (qrCode.height - logoHeight) / 2
        Canvas(qrCode).drawBitmap(logo, null, Rect(left, top, left + logoWidth, top + logoHeight), null)
    }
}
