package com.tortenor.mobile.commonbase.utils

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.os.Build
import android.util.Log

/**
 * NFC foreground dispatch for the activity passed to initNfcListener. While that activity is
 * resumed, scanned tags reach its onNewIntent as ACTION_TAG_DISCOVERED intents. On a device
 * without NFC every call is a no-op.
 */
object NfcUtils {

    private const val TAG = "NfcUtils"

    private var nfcAdapter: NfcAdapter? = null

    private var listenActivityName: String? = null

    /**
     * Remembers the activity class that receives tags. Calling it again replaces the class.
     */
    fun initNfcListener(activity: Activity) {
        nfcAdapter = NfcAdapter.getDefaultAdapter(activity)
        listenActivityName = if (nfcAdapter != null) activity.javaClass.name else null
    }

    /**
     * Call from onResume. Does nothing for activities other than the initialised one.
     */
    fun openNfcListener(activity: Activity) {
        val adapter = adapterFor(activity) ?: return
        try {
            val intent = Intent(activity, activity.javaClass).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            // The NFC service fills the tag extras in, so the intent must stay mutable.
            val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else 0
            val pendingIntent = PendingIntent.getActivity(activity, 0, intent, flags)
            adapter.enableForegroundDispatch(activity, pendingIntent, null, null)
        } catch (e: Exception) {
            Log.e(TAG, "enableForegroundDispatch failed", e)
        }
    }

    /**
     * Call from onPause. Does nothing for activities other than the initialised one.
     */
    fun closeNfcListener(activity: Activity) {
        val adapter = adapterFor(activity) ?: return
        try {
            adapter.disableForegroundDispatch(activity)
        } catch (e: Exception) {
            Log.e(TAG, "disableForegroundDispatch failed", e)
        }
    }

    /**
     * The tag id as uppercase hex without separators, for example "04A224B2C15E80". Null, or a
     * tag without an id, gives "".
     */
    fun parseNfc(tag: Tag?): String {
        val id = tag?.id ?: return ""
        val sb = StringBuilder(id.size * 2)
        for (b in id) {
            sb.append(String.format("%02X", b.toInt() and 0xFF))
        }
        return sb.toString()
    }

    private fun adapterFor(activity: Activity): NfcAdapter? {
        val adapter = nfcAdapter ?: return null
        if (activity.javaClass.name != listenActivityName) {
            return null
        }
        return adapter
    }
}
