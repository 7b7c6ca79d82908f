// Stand-in for the partner's downloader library (not served by any registry): removes the
// notification of a download.
package osdk.com.ss.android.socialbase.downloader.notification;

import android.app.NotificationManager;
import android.content.Context;

import osdk.com.ss.android.socialbase.downloader.downloader.Downloader;

public final class DownloadNotificationManager {
    private static final DownloadNotificationManager INSTANCE = new DownloadNotificationManager();

    public static DownloadNotificationManager getInstance() {
        return INSTANCE;
    }

    public void cancel(int id) {
        Context context = Downloader.getAppContext();
        if (context != null) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.cancel(id);
            }
        }
    }
}
