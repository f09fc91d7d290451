/*
 * Gson model pairing a list of Point2 values with an origin width and height taken from JSON.
 */
package app.live.message;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PointsData {
    @SerializedName("origin_width")
    public int originWidth;

    @SerializedName("origin_height")
    public int originHeight;

    @SerializedName("points")
    public List<Point2> points;
}
