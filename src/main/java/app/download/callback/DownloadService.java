package app.download.callback;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import app.download.error.DownloadException;
import app.download.error.GenericDownloadException;
import app.download.error.HttpStatusException;
import app.download.error.WifiOnlyException;
import app.download.model.AdContext;
import app.download.model.HttpHeader;
import app.download.task.TaskEntity;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Runs the download requests of the process: each task (one url + save path) downloads into
 * "name.tmp" beside its file, with OkHttp on a small pool, and becomes the file when complete.
 * Listeners hear every step on the main thread.
 */
public class DownloadService {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final int ERROR_IO = 1;
    public static final int ERROR_HTTP_STATUS = 2;
    public static final int ERROR_MD5 = 3;
    public static final int ERROR_FILE = 4;
    public static final int ERROR_BAD_REQUEST = 5;

    private static final long PROGRESS_INTERVAL_MS = 100;
    private static volatile DownloadService instance;

    private final Context context;
    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final OkHttpClient client = new OkHttpClient();
    private final Map<Integer, AdContext> tasks = new ConcurrentHashMap<>();
    private final Map<Integer, TaskEntity> listeners = new ConcurrentHashMap<>();
    private final Set<Integer> running = ConcurrentHashMap.newKeySet();
    private final Set<Integer> everStarted = ConcurrentHashMap.newKeySet();
    private final Set<Integer> everSucceeded = ConcurrentHashMap.newKeySet();
    private final Set<Integer> canceled = ConcurrentHashMap.newKeySet();

    private DownloadService(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public static DownloadService getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadService.class) {
                if (instance == null) {
                    instance = new DownloadService(context);
                }
            }
        }
        return instance;
    }

    /** The id of the task that downloads url into savePath. */
    public static int getTaskId(String url, String savePath) {
        return (url + File.pathSeparator + savePath).hashCode();
    }

    public AdContext getTask(int id) {
        return tasks.get(id);
    }

    /** The task of url into savePath, or null when there was none. */
    public AdContext getDownloadInfo(String url, String savePath) {
        return tasks.get(getTaskId(url, savePath));
    }

    public void setListener(int id, TaskEntity listener) {
        if (listener == null) {
            listeners.remove(id);
        } else {
            listeners.put(id, listener);
        }
    }

    /** The task's state (AdContext.STATUS_*: -3 finished, -1 failed, -4 canceled, 1 preparing, 4 downloading); 0 for an unknown task. */
    public int getStatus(int id) {
        AdContext task = tasks.get(id);
        return task == null ? AdContext.STATUS_IDLE : task.getStatus();
    }

    /**
     * Stops the task (a running download ends at its next read and its partial file is deleted)
     * and forgets it; its listener hears onCanceled.
     */
    public void cancel(int id) {
        AdContext task = tasks.get(id);
        if (task == null) {
            return;
        }
        if (running.contains(id)) {
            canceled.add(id);
        } else {
            tasks.remove(id);
            task.setStatus(AdContext.STATUS_CANCELED);
            post(id, task, (l, t) -> l.onCanceled(t));
        }
    }

    /** Removes the listener of the task if it is still that one. */
    public void removeListener(int id, TaskEntity listener) {
        if (listener != null) {
            listeners.remove(id, listener);
        }
    }

    /**
     * Starts the request's task and returns its id. A task that is running keeps running (with
     * the new listener); one that finished is not downloaded again unless forced or its file is
     * gone.
     */
    int enqueue(final DownloadRequestBuilder request) {
        final int id = getTaskId(request.url, request.savePath);
        if (request.listener != null) {
            setListener(id, request.listener);
        }
        if (!running.add(id)) {
            return id;
        }
        canceled.remove(id);
        AdContext previous = tasks.get(id);
        if (!request.force && previous != null && previous.isDownloaded()) {
            running.remove(id);
            previous.fromCache = true;
            post(id, previous, (l, t) -> l.onSuccessed(t));
            return id;
        }
        final AdContext task = new AdContext(id, request.url, request.name, request.savePath);
        task.extra = request.extra;
        tasks.put(id, task);
        executor.execute(() -> {
            try {
                run(request, task);
            } finally {
                running.remove(id);
            }
        });
        return id;
    }

    private void run(DownloadRequestBuilder request, AdContext task) {
        int id = task.getId();
        long begin = SystemClock.elapsedRealtime();
        task.setStatus(AdContext.STATUS_PREPARE);
        post(id, task, (l, t) -> l.onPrepare(t));
        if (TextUtils.isEmpty(request.url) || TextUtils.isEmpty(request.name) || TextUtils.isEmpty(request.savePath)) {
            fail(task, new GenericDownloadException(ERROR_BAD_REQUEST, "url, name and savePath are needed"));
            return;
        }
        if (request.onlyWifi && !isWifi()) {
            fail(task, new WifiOnlyException());
            return;
        }
        task.setStatus(AdContext.STATUS_RUNNING);
        post(id, task, (l, t) -> l.onStart(t));
        if (everStarted.add(id)) {
            post(id, task, (l, t) -> l.onFirstStart(t));
        }
        List<String> urls = new ArrayList<>();
        urls.add(request.url);
        urls.addAll(request.backUpUrls);
        long[] delays = parseDelays(request.retryDelayTimes);
        DownloadException last = null;
        int attempt = 0;
        for (int u = 0; u < urls.size(); u++) {
            int retries = u == 0 ? request.retryCount : request.backUpUrlRetryCount;
            if (u == 0 && request.enableRetry && retries == 0) {
                retries = 1;
            }
            for (int r = 0; r <= retries && !canceled.contains(id); r++) {
                if (last != null) {
                    final DownloadException failure = last;
                    long delay = request.musicHolder != null ? request.musicHolder.calculateDelay(attempt)
                            : delays.length == 0 ? 0 : delays[Math.min(attempt - 1, delays.length - 1)];
                    if (delay > 0) {
                        post(id, task, (l, t) -> l.onRetryDelay(t, failure));
                        SystemClock.sleep(delay);
                    } else {
                        post(id, task, (l, t) -> l.onRetry(t, failure));
                    }
                }
                attempt++;
                try {
                    fetch(request, urls.get(u), task);
                    task.setDownloadTime(SystemClock.elapsedRealtime() - begin);
                    task.setStatus(AdContext.STATUS_SUCCESSFUL);
                    post(id, task, (l, t) -> l.onSuccessed(t));
                    if (everSucceeded.add(id)) {
                        post(id, task, (l, t) -> l.onFirstSuccess(t));
                    }
                    return;
                } catch (DownloadException e) {
                    last = e;
                }
            }
        }
        task.setDownloadTime(SystemClock.elapsedRealtime() - begin);
        if (canceled.remove(id)) {
            tasks.remove(id);
            new File(request.savePath, request.name + ".tmp").delete();
            task.setStatus(AdContext.STATUS_CANCELED);
            post(id, task, (l, t) -> l.onCanceled(t));
            return;
        }
        fail(task, last);
    }

    private void fetch(DownloadRequestBuilder request, String url, AdContext task) throws DownloadException {
        File dir = new File(request.savePath);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new GenericDownloadException(ERROR_FILE, "cannot create " + dir);
        }
        File target = new File(dir, request.name);
        File tmp = new File(dir, request.name + ".tmp");
        long existing = request.enableResume && tmp.isFile() ? tmp.length() : 0;
        Request.Builder builder = new Request.Builder().url(url);
        for (HttpHeader header : request.headers) {
            if (header != null && header.getName() != null && header.getValue() != null) {
                builder.header(header.getName(), header.getValue());
            }
        }
        if (existing > 0) {
            builder.header("Range", "bytes=" + existing + "-");
        }
        OkHttpClient http = request.connectTimeoutMillis > 0
                ? client.newBuilder().connectTimeout(request.connectTimeoutMillis, TimeUnit.MILLISECONDS).build()
                : client;
        try (Response response = http.newCall(builder.build()).execute()) {
            if (!response.isSuccessful()) {
                throw new HttpStatusException(ERROR_HTTP_STATUS, response.code(), "http status " + response.code());
            }
            boolean append = existing > 0 && response.code() == 206;
            long done = append ? existing : 0;
            ResponseBody body = response.body();
            long length = body == null ? -1 : body.contentLength();
            task.totalBytes = length >= 0 ? done + length : -1;
            task.setDownloadedBytes(done);
            if (body != null) {
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(tmp, append)) {
                    byte[] buffer = new byte[8192];
                    long lastNotice = 0;
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        if (canceled.contains(task.getId())) {
                            throw new GenericDownloadException(ERROR_IO, "canceled");
                        }
                        out.write(buffer, 0, read);
                        done += read;
                        task.setDownloadedBytes(done);
                        long now = SystemClock.elapsedRealtime();
                        if (now - lastNotice >= PROGRESS_INTERVAL_MS) {
                            lastNotice = now;
                            post(task.getId(), task, (l, t) -> l.onProgress(t));
                        }
                    }
                }
            }
            if (task.totalBytes < 0) {
                task.totalBytes = done;
            }
            post(task.getId(), task, (l, t) -> l.onProgress(t));
        } catch (IOException e) {
            throw new GenericDownloadException(ERROR_IO, String.valueOf(e.getMessage()));
        }
        if (!TextUtils.isEmpty(request.md5) && !request.md5.equalsIgnoreCase(md5Of(tmp))) {
            tmp.delete();
            throw new GenericDownloadException(ERROR_MD5, "md5 does not match");
        }
        if (target.exists() && !target.delete() || !tmp.renameTo(target)) {
            throw new GenericDownloadException(ERROR_FILE, "cannot move the download to " + target);
        }
    }

    private void fail(AdContext task, DownloadException e) {
        task.setStatus(AdContext.STATUS_FAILED);
        final DownloadException failure = e == null ? new GenericDownloadException(ERROR_IO, "download failed") : e;
        post(task.getId(), task, (l, t) -> l.onFailed(t, failure));
    }

    private boolean isWifi() {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static long[] parseDelays(String delays) {
        if (TextUtils.isEmpty(delays)) {
            return new long[0];
        }
        String[] parts = delays.split(",");
        long[] result = new long[parts.length];
        for (int i = 0; i < parts.length; i++) {
            try {
                result[i] = Long.parseLong(parts[i].trim());
            } catch (NumberFormatException e) {
                result[i] = 0;
            }
        }
        return result;
    }

    private static String md5Of(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            return "";
        }
    }

    private interface Step {
        void deliver(TaskEntity listener, AdContext task);
    }

    /** Delivers a step to the task's listener of the moment, on the main thread. */
    private void post(final int id, final AdContext task, final Step step) {
        mainHandler.post(() -> {
            TaskEntity listener = listeners.get(id);
            if (listener != null) {
                step.deliver(listener, task);
            }
        });
    }
}
