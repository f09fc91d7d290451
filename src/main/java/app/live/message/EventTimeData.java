/*
 * Gson holder for a single event time, read from the "event_time" key as a long.
 */
package app.live.message;

import com.google.gson.annotations.SerializedName;

public class EventTimeData {
    @SerializedName("event_time")
    public long eventTime;
}
