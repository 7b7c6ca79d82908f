// Stand-in for the partner's downloader library (not served by any registry): turns a downloaded
// file into the URI handed to the installer.
package osdk.com.ss.android.socialbase.downloader.depend;

import android.net.Uri;

public interface IDownloadFileUriProvider {
    Uri getUriForFile(String authority, String filePath);
}
