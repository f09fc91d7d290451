package app.core2.downloader.impl.model;

import com.meituan.robust.ChangeQuickRedirect;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The context of one ad download passed along the install chain: the download's id (by which
 * DownloadModelManager finds its model) and the extras the steps add (LinkModeHandler puts
 * "link_mode").
 */
public class AdContext {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final long downloadId;
    public final JSONObject extras = new JSONObject();

    public AdContext(long downloadId) {
        this.downloadId = downloadId;
    }

    public void putExtra(String key, Object value) {
        try {
            extras.put(key, value);
        } catch (JSONException ignored) {
        }
    }
}
