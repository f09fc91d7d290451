/*
 * Gson model holding one int read from show_guideline_count.
 */
package app.interact.model;

import com.google.gson.annotations.SerializedName;

public class GuidelineCountInfo {
    @SerializedName("show_guideline_count")
    public int showGuidelineCount;
}
