package app.sdk.core.download.service.storage;

import app.download.callback.CachePathProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * The downloader's storage folders: the cache path provider whose paths the task cache hands out
 * (LruDownloadCache.getCachePaths).
 */
public class PathConfig implements CachePathProvider {
    public final List<String> paths = new ArrayList<>();

    public PathConfig() {
    }

    public PathConfig(List<String> paths) {
        if (paths != null) {
            this.paths.addAll(paths);
        }
    }

    public List<String> getPaths() {
        return paths;
    }
}
