// Stand-in for the partner's downloader library (not served by any registry): one download task's
// id, state and target file.
package osdk.com.ss.android.socialbase.downloader.model;

public class DownloadInfo {
    public static final int STATUS_FAILED = -1;
    public static final int STATUS_PAUSED = -2;
    public static final int STATUS_SUCCEED = -3;
    public static final int STATUS_WAITING = 1;
    public static final int STATUS_RUNNING = 2;

    private final int id;
    private final String url;
    private final String targetFilePath;
    private volatile int status = STATUS_WAITING;

    public DownloadInfo(int id, String url, String targetFilePath) {
        this.id = id;
        this.url = url;
        this.targetFilePath = targetFilePath;
    }

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getTargetFilePath() {
        return targetFilePath;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
