// Stand-in for the partner's downloader library (not served by any registry): asked what a click
// on a download notification does; this stand-in posts no notifications.
package osdk.com.ss.android.socialbase.downloader.depend;

import osdk.com.ss.android.socialbase.downloader.model.DownloadInfo;

public interface INotificationClickCallback {
    boolean onClickWhenUnSuccess(DownloadInfo downloadInfo);

    boolean onClickWhenInstalled(DownloadInfo downloadInfo);

    boolean onClickWhenSuccess(DownloadInfo downloadInfo);
}
