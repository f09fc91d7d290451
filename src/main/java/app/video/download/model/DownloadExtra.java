/*
 * Gson-mapped response extra carrying a total count and a description string.
 */
package app.video.download.model;

import com.bytedance.android.live.base.model.Extra;
import com.google.gson.annotations.SerializedName;

public class DownloadExtra extends Extra {
    @SerializedName("total")
    public int total;

    @SerializedName("desc")
    public String description;
}
