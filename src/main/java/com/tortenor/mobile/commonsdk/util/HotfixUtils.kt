/*
 * requestPatchPath fetches the patch into files/hotfix/patch.dex. It writes a .tmp file first and
 * then renames it, so the final name never holds a half-written download. On a later start,
 * loadPatch reads the pathList and dexElements fields of the app class loader and of a
 * DexClassLoader over the patch. It merges the two arrays through DexElementsUtils and writes the
 * result back. patchDownloadSuccess is volatile so that a value set by the thread running the
 * download is seen by readers on other threads.
 */
package com.tortenor.mobile.commonsdk.util

import android.app.Application
import android.content.Context
import android.content.Intent
import com.tortenor.mobile.commonbase.logcat.TortenorLogger
import com.tortenor.mobile.commonbase.utils.ContextUtils
import com.tortenor.mobile.commonbase.utils.DexElementsUtils
import com.tortenor.mobile.commonsdk.service.PatchJobService
import dalvik.system.DexClassLoader
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/**
 * Hot fix: PatchJobService downloads the patch dex into the app's files, and the next start puts
 * its dex elements ahead of the app's own in the class loader.
 */
object HotfixUtils {
    private const val PATCH_DIR = "hotfix"
    private const val PATCH_FILE = "patch.dex"

    @Volatile
    private var patchDownloadSuccess = false

    /**
     * Download and load build the same path, so a patch written by one is found by the other.
     */
    private fun patchFile(context: Context) = File(File(context.filesDir, PATCH_DIR), PATCH_FILE)

    /**
     * Called from attachBaseContext. Without a downloaded patch nothing changes.
     */
    @JvmStatic
    fun loadPatch(context: Context?) {
        val patch = context?.let { patchFile(it) } ?: return
        // Without a patch file the class loader is left untouched.
        if (!patch.exists()) return
        try {
            val loader = context.classLoader
            // findField walks up the class chain, since the field may be declared on a superclass
            // of the loader's class.
            val pathList = findField(loader.javaClass, "pathList").get(loader)
            val elementsField = findField(pathList.javaClass, "dexElements")
            // The patch loader's parent is the app loader; its optimized output goes to
            // codeCacheDir.
            val patchLoader = DexClassLoader(patch.absolutePath, context.codeCacheDir.absolutePath, null, loader)
            val patchPathList = findField(patchLoader.javaClass, "pathList").get(patchLoader)
            // A null merge result leaves the app's own elements as they were.
            val merged = DexElementsUtils.mergeDexElements(
                elementsField.get(pathList), elementsField.get(patchPathList)
            ) ?: return
            // Classes already loaded keep their old definitions, so only classes looked up after
            // this point come from the merged array.
            elementsField.set(pathList, merged)
            TortenorLogger.d("hotfix patch loaded: ${patch.absolutePath}")
        } catch (e: Exception) {
            // Any reflection or dex failure is logged, and the app runs on without the patch.
            TortenorLogger.e("hotfix patch not loaded: $e")
        }
    }

    private fun findField(start: Class<*>, name: String): java.lang.reflect.Field {
        var c: Class<*>? = start
        while (c != null) {
            try {
                // isAccessible lets get and set reach a private field.
                return c.getDeclaredField(name).apply { isAccessible = true }
            } catch (e: NoSuchFieldException) {
                c = c.superclass
            }
        }
        // Reached only when no class in the chain declares the field; loadPatch catches it.
        throw NoSuchFieldException(name)
    }

    /**
     * Hands the download to PatchJobService, which polls until it succeeds.
     */
    @JvmStatic
    fun downloadPatchFile(application: Application, url: String) {
        PatchJobService.enqueueWork(application, Intent().putExtra("hotfixUrl", url))
    }

    @JvmStatic
    fun isPatchDownloadSuccess(): Boolean = patchDownloadSuccess

    /**
     * Downloads the patch at [url] into the app's files; success is remembered for this process.
     */
    @JvmStatic
    fun requestPatchPath(url: String) {
        // Before ContextUtils has a context nothing is downloaded and the flag stays false.
        val context = ContextUtils.get().getContext() ?: return
        val target = patchFile(context)
        try {
            val connection = URL(url).openConnection() as HttpURLConnection
            try {
                // Any final status other than 200 returns before the target file is touched.
                if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                    TortenorLogger.w("hotfix download failed: ${connection.responseCode}")
                    return
                }
                target.parentFile?.mkdirs()
                val temp = File(target.parentFile, "$PATCH_FILE.tmp")
                connection.inputStream.use { input -> temp.outputStream().use { input.copyTo(it) } }
                // The flag reflects only the rename; when the rename fails it is false and the
                // .tmp file stays behind.
                patchDownloadSuccess = temp.renameTo(target)
            } finally {
                // Runs on the early return as well, so the connection is always released.
                connection.disconnect()
            }
        } catch (e: Exception) {
            TortenorLogger.e("hotfix download failed: $e")
        }
    }
}
