package jaldalix.android.support.v4.content

import android.content.Context
import android.net.Uri
import java.io.File

/**
 * Shares files as content:// URIs under the paths named by its manifest entry.
 */
open class FileProvider : androidx.core.content.FileProvider() {

    companion object {
        fun getUriForFile(context: Context, authority: String, file: File): Uri {
            return androidx.core.content.FileProvider.getUriForFile(context, authority, file)
        }
    }
}
