/*
 * Plain data holder whose four int fields Gson reads from and writes to JSON under the keys
 * vendor, layout, dimension and status.
 */
package app.live.model3;

import com.google.gson.annotations.SerializedName;

public class VideoLayout {

    @SerializedName("vendor")
    public int vendor;

    @SerializedName("layout")
    public int layout;

    @SerializedName("dimension")
    public int dimension;

    /** 1 while the layout is in force. */
    @SerializedName("status")
    public int status;
}
