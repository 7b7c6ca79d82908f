// Stand-in for the partner's downloader library (not served by any registry): the settings of one
// app download; the file goes into the savePath folder under the URL's last path segment.
package osdk.com.ss.android.socialbase.appdownloader;

import android.content.Context;

import org.json.JSONObject;

import osdk.com.ss.android.socialbase.downloader.depend.IDownloadFileUriProvider;
import osdk.com.ss.android.socialbase.downloader.depend.INotificationClickCallback;

public class AppTaskBuilder {
    private final Context context;
    private final String url;
    private final JSONObject downloadSetting = new JSONObject();
    private String savePath;
    private int minProgressTimeMsInterval;
    private int retryCount;
    private int backUpUrlRetryCount;
    private IDownloadFileUriProvider fileUriProvider;
    private INotificationClickCallback notificationClickCallback;

    public AppTaskBuilder(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    public Context getContext() {
        return context;
    }

    public String getUrl() {
        return url;
    }

    public JSONObject getDownloadSetting() {
        return downloadSetting;
    }

    public String getSavePath() {
        return savePath;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public IDownloadFileUriProvider getFileUriProvider() {
        return fileUriProvider;
    }

    public AppTaskBuilder savePath(String savePath) {
        this.savePath = savePath;
        return this;
    }

    public AppTaskBuilder minProgressTimeMsInterval(int interval) {
        this.minProgressTimeMsInterval = interval;
        return this;
    }

    public AppTaskBuilder retryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public AppTaskBuilder backUpUrlRetryCount(int count) {
        this.backUpUrlRetryCount = count;
        return this;
    }

    public AppTaskBuilder fileUriProvider(IDownloadFileUriProvider provider) {
        this.fileUriProvider = provider;
        return this;
    }

    public AppTaskBuilder notificationClickCallback(INotificationClickCallback callback) {
        this.notificationClickCallback = callback;
        return this;
    }
}
