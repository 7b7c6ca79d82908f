// Stand-in for the partner's downloader library (not served by any registry): downloads each task
// over HTTP on its own thread, resuming a partial file with a Range request and retrying failures
// as often as the task allows.
package osdk.com.ss.android.socialbase.downloader.downloader;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import osdk.com.ss.android.socialbase.appdownloader.AppTaskBuilder;
import osdk.com.ss.android.socialbase.downloader.model.DownloadInfo;

public final class Downloader {
    private static volatile Downloader instance;
    private static volatile Context appContext;
    private final Map<Integer, DownloadInfo> infos = new ConcurrentHashMap<>();
    private final Map<Integer, AppTaskBuilder> builders = new ConcurrentHashMap<>();
    private final Map<Integer, Thread> threads = new ConcurrentHashMap<>();

    public static Downloader getInstance(Context context) {
        if (instance == null) {
            synchronized (Downloader.class) {
                if (instance == null) {
                    appContext = context.getApplicationContext();
                    instance = new Downloader();
                }
            }
        }
        return instance;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public int getDownloadId(String url, String savePath) {
        return (url + "|" + savePath).hashCode();
    }

    public DownloadInfo getDownloadInfo(String url, String savePath) {
        return infos.get(getDownloadId(url, savePath));
    }

    public DownloadInfo getDownloadInfo(int id) {
        return infos.get(id);
    }

    /** 0 for an unknown task. */
    public int getStatus(int id) {
        DownloadInfo info = infos.get(id);
        return info == null ? 0 : info.getStatus();
    }

    public AppTaskBuilder getTaskBuilder(int id) {
        return builders.get(id);
    }

    /** Adds the task, or runs it again if it is known and not running, and returns its id. */
    public int start(AppTaskBuilder builder) {
        int id = getDownloadId(builder.getUrl(), builder.getSavePath());
        String name = Uri.parse(builder.getUrl()).getLastPathSegment();
        File target = new File(builder.getSavePath(), name == null ? String.valueOf(id) : name);
        infos.putIfAbsent(id, new DownloadInfo(id, builder.getUrl(), target.getPath()));
        builders.put(id, builder);
        run(id);
        return id;
    }

    public void pause(int id) {
        DownloadInfo info = infos.get(id);
        if (info != null && (info.getStatus() == DownloadInfo.STATUS_RUNNING
                || info.getStatus() == DownloadInfo.STATUS_WAITING)) {
            info.setStatus(DownloadInfo.STATUS_PAUSED);
        }
    }

    public boolean canResume(int id) {
        int status = getStatus(id);
        return status == DownloadInfo.STATUS_PAUSED || status == DownloadInfo.STATUS_FAILED;
    }

    public void resume(int id) {
        if (canResume(id)) {
            run(id);
        }
    }

    public void restart(int id) {
        DownloadInfo info = infos.get(id);
        if (info == null) {
            return;
        }
        info.setStatus(DownloadInfo.STATUS_PAUSED);
        waitForThread(id);
        new File(info.getTargetFilePath()).delete();
        run(id);
    }

    public void cancel(int id, boolean deleteTargetFile) {
        clearDownloadData(id, deleteTargetFile);
    }

    public void clearDownloadData(int id, boolean deleteTargetFile) {
        DownloadInfo info = infos.remove(id);
        builders.remove(id);
        if (info == null) {
            return;
        }
        info.setStatus(DownloadInfo.STATUS_PAUSED);
        waitForThread(id);
        if (deleteTargetFile) {
            new File(info.getTargetFilePath()).delete();
        }
    }

    private void waitForThread(int id) {
        Thread thread = threads.get(id);
        if (thread != null && thread != Thread.currentThread()) {
            try {
                thread.join(5000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private synchronized void run(int id) {
        Thread running = threads.get(id);
        if (running != null && running.isAlive()) {
            return;
        }
        DownloadInfo info = infos.get(id);
        AppTaskBuilder builder = builders.get(id);
        if (info == null || builder == null) {
            return;
        }
        info.setStatus(DownloadInfo.STATUS_RUNNING);
        Thread thread = new Thread(() -> download(info, builder), "Downloader-" + id);
        threads.put(id, thread);
        thread.start();
    }

    private void download(DownloadInfo info, AppTaskBuilder builder) {
        int attempts = 0;
        while (true) {
            try {
                if (fetch(info)) {
                    info.setStatus(DownloadInfo.STATUS_SUCCEED);
                }
                return;
            } catch (IOException e) {
                if (info.getStatus() != DownloadInfo.STATUS_RUNNING) {
                    return;
                }
                if (attempts++ >= builder.getRetryCount()) {
                    info.setStatus(DownloadInfo.STATUS_FAILED);
                    return;
                }
            }
        }
    }

    /** True when the file is complete, false when the task was paused on the way. */
    private boolean fetch(DownloadInfo info) throws IOException {
        File target = new File(info.getTargetFilePath());
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        long have = target.exists() ? target.length() : 0;
        HttpURLConnection connection = (HttpURLConnection) new URL(info.getUrl()).openConnection();
        try {
            if (have > 0) {
                connection.setRequestProperty("Range", "bytes=" + have + "-");
            }
            int code = connection.getResponseCode();
            if (code == 416) {
                return true;
            }
            if (code != 200 && code != 206) {
                throw new IOException("HTTP " + code);
            }
            boolean append = code == 206;
            try (InputStream in = connection.getInputStream();
                 FileOutputStream out = new FileOutputStream(target, append)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (info.getStatus() != DownloadInfo.STATUS_RUNNING) {
                        return false;
                    }
                    out.write(buffer, 0, read);
                }
            }
            return true;
        } finally {
            connection.disconnect();
        }
    }
}
