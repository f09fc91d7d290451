/*
 * Holds an id and an x/y coordinate pair, with the id taken from JSON key "id".
 */
package app.live.message;

import com.google.gson.annotations.SerializedName;

public class Point2 {
    @SerializedName("id")
    public long entityId;
    @SerializedName("x")
    public double x;
    @SerializedName("y")
    public double y;
}
