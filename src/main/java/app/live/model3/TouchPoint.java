/*
 * One touch sample: x and y as doubles and an event time as a long.
 */
package app.live.model3;

import com.google.gson.annotations.SerializedName;

public class TouchPoint {

    @SerializedName("x")
    public double x;

    @SerializedName("y")
    public double y;

    @SerializedName("event_time")
    public long eventTime;
}
