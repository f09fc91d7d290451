// Stands in for the resource download engine's fetcher (the engine is outside code): fetches a package over HTTP into the cache, unpacking zips.
package app.resource.cache;

import app.resource.cache.error.DownloadException;
import app.resource.cache.error.ResourceNetworkException;
import app.resource.cache.error.ResourceNotFoundException;
import app.resource.cache.error.ResourceVerifyException;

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
        return (target, cache) -> executor.execute(() -> run(target, store, cache));
    }

    private void run(CacheEntry entry, ResourceStore store, CacheManager cache) {
        ResourceTask task = cache.tasks.get(entry.id);
        List<DownloadListener2> listeners = task != null ? task.listeners : Collections.emptyList();
        for (DownloadListener2 listener : listeners) {
            listener.onDownloadBegin(entry.id);
        }
        String path;
        try {
            path = fetch(entry, store.paths.pathOf(entry), listeners);
        } catch (Exception error) {
            cache.tasks.remove(entry.id);
            for (DownloadListener2 listener : listeners) {
                listener.onDownloadError(error);
            }
            return;
        }
        cache.tasks.remove(entry.id);
        for (DownloadListener2 listener : listeners) {
            listener.onDownloadSuccess(entry.id, path);
        }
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
            connection = (HttpURLConnection) new URL(url).openConnection();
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
                            for (DownloadListener2 listener : listeners) {
                                listener.onDownloadProgress(progress);
                            }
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
