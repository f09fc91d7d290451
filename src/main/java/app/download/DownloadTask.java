/*
 * run() is the entry point on the worker thread. It checks that the task is still queued, applies
 * the Wi-Fi-only rule, then calls download() in a loop with retries until the task finishes, fails
 * or is stopped. download() streams the response into the file, resuming with a Range request, and
 * calls reportProgress() about every 500 ms. The volatile state is shared with other threads.
 * changeState() sets it at once and posts listener calls to the manager's main handler, and the
 * stream loop ends as soon as state leaves 2.
 */
package app.download;

import android.content.Context;
import android.os.SystemClock;

import app.download.model.DownloadSession;
import app.util.DownloadUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Runs one DownloadSession on the DownloadTaskManager's executor: fetches session.url into
 * session.path (continuing a partial file when the session is resumable) and reports each state
 * change to the session's DownloadCallbacks on the main thread.
 * States: 0 new, 1 queued, 2 running, 3 stopped, 4 finished, 5 failed, 6 waiting for Wi-Fi.
 */
public class DownloadTask extends PriorityTask implements Runnable {

    public volatile DownloadSession taskInfo;
    /**
     * The worker re-reads this after each buffer and after each failure. Any value other than 2 at
     * those points ends the run without a finished or failed report.
     */
    public volatile int state;
    public final ManagerHolder managerRef;
    /** Told of progress, and once more before the task's files are deleted. */
    public final Set<ProgressObserver> progressObservers = new HashSet<>();
    /** Held while the task's file is written or deleted. */
    public final ReentrantLock fileLock = new ReentrantLock();

    public DownloadTask(DownloadSession taskInfo, ManagerHolder managerRef) {
        this.taskInfo = taskInfo;
        this.managerRef = managerRef;
    }

    @Override
    public DownloadSession getTask() {
        return taskInfo;
    }

    /** New, or paused until Wi-Fi returns. */
    public boolean isReadyToStart() {
        return state == 0 || state == 6;
    }

    /** Stopped or failed. */
    public boolean isRetryable() {
        return state == 3 || state == 5;
    }

    /** Queued or running, so a mobile network pauses it when it is Wi-Fi only. */
    public boolean isWaitingForWifi() {
        return state == 1 || state == 2;
    }

    /**
     * error_msg takes the message, else the cause's string form; with neither, only error_code is
     * set. For example, (30, null, null) gives {error_code=30}.
     */
    public Map<String, String> buildMessage(int errorCode, String message, Throwable cause) {
        Map<String, String> params = new HashMap<>();
        params.put("error_code", String.valueOf(errorCode));
        if (message != null) {
            params.put("error_msg", message);
        } else if (cause != null) {
            params.put("error_msg", String.valueOf(cause));
        }
        return params;
    }

    public void changeState(final int newState, final Map<String, String> message) {
        // The state is stored on the calling thread but heard later on the main thread, so
        // listeners get the captured newState even if state has moved on. States 3 and 6 reach no
        // listener or callback here.
        state = newState;
        final DownloadSession session = taskInfo;
        final DownloadTaskManager manager = managerRef.manager;
        manager.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                DownloadListener2 listener = manager.callback;
                // The callback set is looked up when the posted runnable runs, not when the state
                // changed.
                Set<DownloadCallback> callbacks = DownloadManager.getInstance().getListeners(session);
                if (listener != null) {
                    if (newState == 2) {
                        listener.onStart();
                    } else if (newState == 4 || newState == 5) {
                        listener.onFinish();
                    }
                }
                if (callbacks == null) {
                    return;
                }
                for (DownloadCallback callback : callbacks) {
                    if (newState == 1) {
                        callback.onTaskAdded(session);
                    } else if (newState == 2) {
                        callback.onTaskStarted(session);
                    } else if (newState == 4 || newState == 5) {
                        callback.onTaskFinished(session, message);
                    }
                }
            }
        });
    }

    @Override
    public void run() {
        DownloadSession session = taskInfo;
        // A task stopped while it waited in the queue does not run.
        if (state != 1 || !DownloadUtils.isTaskReady(session)) {
            return;
        }
        Context context = DownloadManager.getInstance().context;
        // Without a context the network type cannot be read, so the Wi-Fi-only rule is not
        // applied.
        if (context != null && session.isOnlyWifi
            && !DownloadUtils.isWifiType(DownloadUtils.getNetworkType(context))) {
            changeState(6, buildMessage(30, null, null));
            return;
        }
        changeState(2, null);
        // With attempt++ < maxRetry, maxRetry retries follow the first try. For example, maxRetry
        // 2 allows three downloads before state 5. retryAllowed is asked only while the count
        // still allows a retry.
        int attempt = 0;
        while (true) {
            try {
                download(session, context);
                // download() also returns normally when it is stopped mid-stream, so only state 2
                // here means the file is complete.
                if (state == 2) {
                    changeState(4, null);
                }
                return;
            } catch (IOException e) {
                if (state != 2) {
                    return;
                }
                Map<String, String> message = buildMessage(1, e.getMessage(), e);
                if (attempt++ < session.maxRetry && retryAllowed(session, message)) {
                    // Sleeps on the worker thread. The next try resumes from the file's length
                    // when the session is resumable.
                    SystemClock.sleep(session.retryDelay);
                    continue;
                }
                changeState(5, message);
                return;
            }
        }
    }

    /** A callback that answers false to onRetryCheck ends the retries. */
    private boolean retryAllowed(DownloadSession session, Map<String, String> message) {
        // The first callback that says no ends the check, and later callbacks are not asked. A
        // null or empty set allows the retry.
        Set<DownloadCallback> callbacks = DownloadManager.getInstance().getListeners(session);
        if (callbacks != null) {
            for (DownloadCallback callback : callbacks) {
                if (!callback.onRetryCheck(session, 1, message)) {
                    return false;
                }
            }
        }
        return true;
    }

    private void download(final DownloadSession session, Context context) throws IOException {
        File file = new File(session.path);
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        // A resumable session that is not forced new continues from the existing file. For
        // example, a 1000-byte partial file sends Range bytes=1000-.
        long start = session.resumable && !session.forceNew && file.exists() ? file.length() : 0;
        HttpURLConnection conn = (HttpURLConnection) new URL(session.url).openConnection();
        try {
            if (start > 0) {
                conn.setRequestProperty("Range", "bytes=" + start + "-");
            }
            int code = conn.getResponseCode();
            if (code == 416 && start > 0) {
                return; // the file on disk is already complete
            }
            // Error codes become IOExceptions so that run() counts them toward retries.
            if (code >= 400) {
                throw new IOException("HTTP " + code);
            }
            // A server that ignores Range answers 200 with the whole body, so the file is
            // rewritten from 0 instead of appended.
            boolean append = start > 0 && code == 206;
            long done = append ? start : 0;
            long length = conn.getContentLengthLong();
            // The content length covers only the bytes still to come. For example, start 1000 and
            // length 4000 give total 5000; an unknown length gives -1.
            final long total = length >= 0 ? length + done : -1;
            int networkType = context != null ? DownloadUtils.getNetworkType(context) : -1;
            long begin = SystemClock.elapsedRealtime();
            long lastReport = 0;
            // The lock is held across the whole copy, so other holders wait until the stream ends.
            fileLock.lock();
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file, append)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (state != 2) {
                        return; // stopped or paused
                    }
                    out.write(buffer, 0, n);
                    done += n;
                    long now = SystemClock.elapsedRealtime();
                    // lastReport starts at 0, so the first chunk reports at once. The done ==
                    // total case makes sure the last chunk of a known-length body is reported.
                    if (now - lastReport >= 500 || done == total) {
                        lastReport = now;
                        // Bytes per second counted over this connection only, leaving resumed
                        // bytes out. For example, 2,000,000 bytes in 1000 ms give 2,000,000;
                        // Math.max keeps the divisor at least 1.
                        float speed = (done - (append ? start : 0)) * 1000f / Math.max(1, now - begin);
                        reportProgress(session, total, done, networkType, speed);
                    }
                }
            } finally {
                fileLock.unlock();
            }
        } finally {
            conn.disconnect();
        }
    }

    private void reportProgress(final DownloadSession session, final long total, final long done,
                                final int networkType, final float speed) {
        // Observers run synchronously on the worker thread while the set's lock is held, so code
        // that changes the set should hold the same lock.
        synchronized (progressObservers) {
            for (ProgressObserver observer : progressObservers) {
                observer.onProgress();
            }
        }
        final DownloadTaskManager manager = managerRef.manager;
        // The values are captured as finals so that the main thread reports this chunk's numbers,
        // not later ones.
        manager.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (manager.callback != null) {
                    manager.callback.onProgress();
                }
                Set<DownloadCallback> callbacks = DownloadManager.getInstance().getListeners(session);
                if (callbacks != null) {
                    for (DownloadCallback callback : callbacks) {
                        callback.onProgressUpdate(session, total, done, networkType, speed);
                    }
                }
            }
        });
    }

    public interface ProgressObserver {
        void onProgress();
    }
}
