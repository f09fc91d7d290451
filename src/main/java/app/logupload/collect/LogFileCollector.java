package app.logupload.collect;

import app.logupload.model.CollectResult;

import java.util.List;

import org.json.JSONObject;

/**
 * Gathers the log files of a time range for an upload, and tells how the last gathering went.
 */
public interface LogFileCollector {
    CollectResult getResult();

    List<String> collectFiles(long startTime, long endTime, JSONObject setting);
}
