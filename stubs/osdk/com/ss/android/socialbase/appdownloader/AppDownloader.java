// Stand-in for the partner's downloader library (not served by any registry): app downloads on top
// of Downloader, a click on a task's state, and the installer for a finished APK.
package osdk.com.ss.android.socialbase.appdownloader;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

import osdk.com.ss.android.socialbase.downloader.depend.IDownloadFileUriProvider;
import osdk.com.ss.android.socialbase.downloader.downloader.Downloader;
import osdk.com.ss.android.socialbase.downloader.model.DownloadInfo;

public final class AppDownloader {
    private static final AppDownloader INSTANCE = new AppDownloader();

    public static AppDownloader getInstance() {
        return INSTANCE;
    }

    public int addDownloadTask(AppTaskBuilder builder) {
        return Downloader.getInstance(builder.getContext()).start(builder);
    }

    /** Pauses a running task, resumes a paused or failed one and installs a finished one. */
    public void handleStatusClick(Context context, int id, int status) {
        Downloader downloader = Downloader.getInstance(context);
        if (status == DownloadInfo.STATUS_RUNNING || status == DownloadInfo.STATUS_WAITING) {
            downloader.pause(id);
        } else if (status == DownloadInfo.STATUS_PAUSED || status == DownloadInfo.STATUS_FAILED) {
            downloader.resume(id);
        } else if (status == DownloadInfo.STATUS_SUCCEED) {
            startInstall(context, id);
        }
    }

    /** Opens the installer for a finished task; false when there is none or it cannot start. */
    public boolean startInstall(Context context, int id) {
        Downloader downloader = Downloader.getInstance(context);
        DownloadInfo info = downloader.getDownloadInfo(id);
        if (info == null || info.getStatus() != DownloadInfo.STATUS_SUCCEED) {
            return false;
        }
        AppTaskBuilder builder = downloader.getTaskBuilder(id);
        IDownloadFileUriProvider provider = builder == null ? null : builder.getFileUriProvider();
        try {
            Uri uri = provider != null
                    ? provider.getUriForFile(context.getPackageName() + ".jaldalix.fileprovider", info.getTargetFilePath())
                    : Uri.fromFile(new File(info.getTargetFilePath()));
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
