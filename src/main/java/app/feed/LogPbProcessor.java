package app.feed;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ss.android.ugc.aweme.feed.model.LogPbBean;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the log_pb block that each list response came with, by its request id, and turns the
 * raw log_pb of an aweme ({"impr_id": request id}, as AwemeManager.getRawLogPb gives it) into
 * the log_pb that the event logs carry: the kept block of that request, or the raw one when none
 * is kept.
 */
public class LogPbProcessor {
    private static final LogPbProcessor INSTANCE = new LogPbProcessor();

    private final Map<String, LogPbBean> logPbs = new ConcurrentHashMap<>();
    private final Gson gson = new Gson();

    public static LogPbProcessor getInstance() {
        return INSTANCE;
    }

    /** Keeps the log_pb of the response with this request id; nulls are ignored. */
    public void putLogPb(String requestId, LogPbBean logPb) {
        if (!TextUtils.isEmpty(requestId) && logPb != null) {
            logPbs.put(requestId, logPb);
        }
    }

    public LogPbBean getLogPb(String requestId) {
        return TextUtils.isEmpty(requestId) ? null : logPbs.get(requestId);
    }

    /** The log_pb to report for this raw log_pb; "" for an empty one. */
    public String process(String rawLogPb) {
        if (TextUtils.isEmpty(rawLogPb)) {
            return "";
        }
        String requestId;
        try {
            requestId = new JSONObject(rawLogPb).optString("impr_id");
        } catch (JSONException e) {
            return rawLogPb;
        }
        LogPbBean kept = getLogPb(requestId);
        return kept == null ? rawLogPb : gson.toJson(kept);
    }
}
