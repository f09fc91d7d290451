package app.live.interact.pk.model;

import com.google.gson.annotations.SerializedName;

/** The anchor's PK cut-short record for today: how often a battle was cut short, and the daily limit. */
public class CutShortCountResult {
    @SerializedName("count")
    public long count;
    @SerializedName("limit")
    public long limit;
}
