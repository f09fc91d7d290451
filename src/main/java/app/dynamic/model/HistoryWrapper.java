/*
 * Wraps a JSON payload whose history_data key holds a list of LiveSession records.
 */
package app.dynamic.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HistoryWrapper {

    @SerializedName("history_data")
    public List<LiveSession> historyData;
}
