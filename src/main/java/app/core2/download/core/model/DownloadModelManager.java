package app.core2.download.core.model;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.core2.api.download.model.DownloadModel;
import app.core2.downloader.impl.model.AdContext;

/** Keeps the download models by download id; a context whose download has no model gets null. */
public final class DownloadModelManager {
    private static final DownloadModelManager INSTANCE = new DownloadModelManager();

    private final Map<Long, DownloadModel> models = new ConcurrentHashMap<>();

    private DownloadModelManager() {
    }

    public static DownloadModelManager getInstance() {
        return INSTANCE;
    }

    public void putModel(DownloadModel model) {
        if (model != null) {
            models.put(model.id, model);
        }
    }

    public DownloadModel getModel(AdContext context) {
        return context == null ? null : models.get(context.downloadId);
    }
}
