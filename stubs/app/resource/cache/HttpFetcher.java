// Stands in for the resource download engine's fetcher (the engine is outside code): fetches a package over HTTP into the cache, unpacking zips, and tells the task's listeners on the main thread.
package app.resource.cache;

import app.resource.cache.error.DownloadException;
import app.resource.cache.error.ResourceNetworkException;
import app.resource.cache.error.ResourceNotFoundException;
import app.resource.cache.error.ResourceVerifyException;
import android.os.Handler;
import android.os.Looper;
import com.ss.android.common.util.NetworkUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class HttpFetcher implements ResourceStore.Fetcher {
    private final ExecutorService executor = Executors.newFixedThreadPool(2, runnable -> {
        Thread thread = new Thread(runnable, "resource-fetcher");
        thread.setDaemon(true);
        return thread;
    });

    @Override
    public ResourceStore.FetchTask createTask(CacheEntry entry, ResourceStore store) {
        return (target, cache) -> {
            ResourceTask task = cache.tasks.get(target.id);
            executor.execute(() -> run(target, store, cache, task));
        };
    }

    private void run(CacheEntry entry, ResourceStore store, CacheManager cache, ResourceTask task) {
        List<DownloadListener2> listeners = task != null ? task.listeners : Collections.emptyList();
        if (cache.tasks.get(entry.id) != task) {
            // the task's record was dropped (AssetsManager.clear) before its fetch ran: it is cancelled
            tell(listeners, listener -> listener.onDownloadBegin(entry.id));
            return;
        }
        String path;
        try {
            path = fetch(entry, store.paths.pathOf(entry), listeners);
        } catch (Exception error) {
            cache.tasks.remove(entry.id);
            tell(listeners, listener -> listener.onDownloadError(error));
            return;
        }
        cache.tasks.remove(entry.id);
        tell(listeners, listener -> listener.onDownloadSuccess(entry.id, path));
    }

    /** Tells the listeners on the main thread, where the engine calls its listeners (they update views). */
    private static void tell(List<DownloadListener2> listeners, java.util.function.Consumer<DownloadListener2> event) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (DownloadListener2 listener : listeners) {
                event.accept(listener);
            }
        });
    }

    /** Tries the mirrors in order; the last failure is thrown when none gives the package. */
    private String fetch(CacheEntry entry, String path, List<DownloadListener2> listeners) throws Exception {
        if (entry.urls == null || entry.urls.length == 0) {
            throw new ResourceNotFoundException("no url for " + entry);
        }
        File target = new File(path);
        File temp = new File(target.getPath() + ".tmp");
        File parent = temp.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new ResourceVerifyException("write storage failed.");
        }
        Exception failure = null;
        for (String url : entry.urls) {
            try {
                download(url, temp, listeners);
                failure = null;
                break;
            } catch (DownloadException | ResourceNetworkException e) {
                failure = e;
            }
        }
        if (failure != null) {
            temp.delete();
            throw failure;
        }
        try {
            if (entry.unzip) {
                unzip(temp, target);
                temp.delete();
            } else if (!temp.renameTo(target)) {
                throw new IOException("rename failed: " + temp);
            }
        } catch (IOException e) {
            temp.delete();
            throw new ResourceVerifyException("write storage failed.", e);
        }
        return target.getPath();
    }

    private void download(String url, File temp, List<DownloadListener2> listeners) throws DownloadException, ResourceNetworkException {
        HttpURLConnection connection = null;
        try {
            // The app's hosts go to the backend that backend.url names, as the app's own network sends them.
            connection = (HttpURLConnection) new URL(NetworkUtils.filterUrl(url)).openConnection();
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new DownloadException("http " + code + " for " + url);
            }
            long length = connection.getContentLengthLong();
            long read = 0;
            int lastProgress = -1;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    read += n;
                    if (length > 0) {
                        int progress = (int) (read * 100 / length);
                        if (progress != lastProgress) {
                            lastProgress = progress;
                            tell(listeners, listener -> listener.onDownloadProgress(progress));
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new ResourceNetworkException("fetch failed: " + url, e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static void unzip(File zip, File folder) throws IOException {
        if (!folder.exists() && !folder.mkdirs()) {
            throw new IOException("mkdirs failed: " + folder);
        }
        String root = folder.getCanonicalPath() + File.separator;
        try (ZipInputStream in = new ZipInputStream(new java.io.FileInputStream(zip))) {
            ZipEntry item;
            byte[] buffer = new byte[8192];
            while ((item = in.getNextEntry()) != null) {
                File out = new File(folder, item.getName());
                if (!out.getCanonicalPath().startsWith(root)) {
                    throw new IOException("entry outside the folder: " + item.getName());
                }
                if (item.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                File dir = out.getParentFile();
                if (dir != null && !dir.exists()) {
                    dir.mkdirs();
                }
                try (OutputStream os = new FileOutputStream(out)) {
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        os.write(buffer, 0, n);
                    }
                }
            }
        }
    }
}
