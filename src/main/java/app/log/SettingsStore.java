package app.log;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

import app.util.AppContext2;
import app.crash.core.util.DeviceIdWriter;
import app.crash.core.util.PathUtil;

/**
 * The crash SDK's store of the app parameters its reports carry: kept in memory and written to
 * npthanos/params, so that a report sent after a restart has them.
 */
public final class SettingsStore {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static volatile SettingsStore instance;

    public final Context context;
    public final Map<String, Object> params = new ConcurrentHashMap<>();

    private SettingsStore(Context context) {
        this.context = context;
    }

    public static SettingsStore getInstance() {
        if (instance == null) {
            synchronized (SettingsStore.class) {
                if (instance == null) {
                    instance = new SettingsStore(AppContext2.context);
                }
            }
        }
        return instance;
    }

    /** Adds the parameters (null values left out) and writes them all to the file. */
    public void save(Map<String, Object> values) {
        if (values == null) {
            return;
        }
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                params.put(entry.getKey(), entry.getValue());
            }
        }
        if (context == null) {
            return;
        }
        try {
            DeviceIdWriter.writeJson(new File(PathUtil.getRootDir(context), "npthanos/params"), new JSONObject(params), false);
        } catch (IOException ignored) {
        }
    }
}
