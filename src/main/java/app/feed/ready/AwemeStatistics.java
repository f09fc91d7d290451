/*
 * Gson fills these counters from the JSON keys in the SerializedName annotations, so the Java
 * field names need not match them.
 */
package app.feed.ready;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The counters of an aweme. The comment count keeps its server-side spelling "comemnt".
 */
public class AwemeStatistics implements Serializable {
    /**
     * Read from "aweme_id", so the field name aid has no effect on the JSON.
     */
    @SerializedName("aweme_id")
    private String aid;
    /**
     * The counts are long and default to 0 when their key is missing.
     */
    @SerializedName("comment_count")
    private long comemntCount;
    @SerializedName("digg_count")
    private long diggCount;
    @SerializedName("play_count")
    private long playCount;
    @SerializedName("share_count")
    private long shareCount;
    @SerializedName("collect_count")
    private long collectCount;

    public String getAid() { return aid; }
    public void setAid(String aid) { this.aid = aid; }
    /**
     * The accessors keep the misspelled field name, so callers must use getComemntCount and
     * setComemntCount.
     */
    public long getComemntCount() { return comemntCount; }
    public void setComemntCount(long comemntCount) { this.comemntCount = comemntCount; }
    public long getDiggCount() { return diggCount; }
    public void setDiggCount(long diggCount) { this.diggCount = diggCount; }
    public long getPlayCount() { return playCount; }
    public void setPlayCount(long playCount) { this.playCount = playCount; }
    public long getShareCount() { return shareCount; }
    public void setShareCount(long shareCount) { this.shareCount = shareCount; }
    public long getCollectCount() { return collectCount; }
    public void setCollectCount(long collectCount) { this.collectCount = collectCount; }
}
