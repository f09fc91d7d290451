/*
 * Holds an ad aweme's raw ad data as Gson maps it from the JSON keys named in each SerializedName,
 * with plain getters and setters over private fields. It is Serializable, so it can travel with
 * the aweme through Java serialization. Keys missing from the JSON leave reference fields null and
 * int fields 0.
 */
package app.feed.ready;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.base.model.UrlModel;

import java.io.Serializable;

/**
 * The ad block ("raw_ad_data") of an ad aweme: the creative, what the card shows, the landing
 * page and the tracking addresses.
 */
public class AwemeRawAd implements Serializable {
    /**
     * A boxed Long, so an absent creative_id stays null; unboxing it into a long without a check
     * throws.
     */
    @SerializedName("creative_id")
    private Long creativeId;
    @SerializedName("log_extra")
    private String logExtra;
    @SerializedName("title")
    private String title;
    @SerializedName("source")
    private String source;
    @SerializedName("web_title")
    private String webTitle;
    /**
     * web_url and web_title are kept as received; nothing checks that the address is well formed.
     */
    @SerializedName("web_url")
    private String webUrl;
    @SerializedName("avatar_url")
    private String avatarUrl;
    /**
     * A nested object, mapped by AdLabel's own SerializedName keys.
     */
    @SerializedName("label")
    private AdLabel label;
    @SerializedName("learn_more_bg_color")
    private String learnMoreBgColor;
    /**
     * Both second counts are ints, so a missing key reads as 0 rather than null.
     */
    @SerializedName("show_button_seconds")
    private int showButtonSeconds;
    @SerializedName("show_button_color_seconds")
    private int showButtonColorSeconds;
    /**
     * Tracking addresses arrive as UrlModel objects, not strings, and
     * effective_play_track_url_list is kept apart from track_url_list.
     */
    @SerializedName("track_url_list")
    private UrlModel trackUrlList;
    @SerializedName("effective_play_track_url_list")
    private UrlModel effectivePlayTrackUrlList;

    /**
     * The accessors only read or replace their field; none of them copies or validates a value.
     */
    public Long getCreativeId() { return creativeId; }
    public void setCreativeId(Long creativeId) { this.creativeId = creativeId; }
    public String getLogExtra() { return logExtra; }
    public void setLogExtra(String logExtra) { this.logExtra = logExtra; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getSource() { return source; }
    public void setSource(String source) { this.source = source; }
    public String getWebTitle() { return webTitle; }
    public void setWebTitle(String webTitle) { this.webTitle = webTitle; }
    public String getWebUrl() { return webUrl; }
    public void setWebUrl(String webUrl) { this.webUrl = webUrl; }
    public String getAvatarUrl() { return avatarUrl; }
    public void setAvatarUrl(String avatarUrl) { this.avatarUrl = avatarUrl; }
    public AdLabel getLabel() { return label; }
    public void setLabel(AdLabel label) { this.label = label; }
    public String getLearnMoreBgColor() { return learnMoreBgColor; }
    public void setLearnMoreBgColor(String learnMoreBgColor) { this.learnMoreBgColor = learnMoreBgColor; }
    public int getShowButtonSeconds() { return showButtonSeconds; }
    public void setShowButtonSeconds(int showButtonSeconds) { this.showButtonSeconds = showButtonSeconds; }
    public int getShowButtonColorSeconds() { return showButtonColorSeconds; }
    public void setShowButtonColorSeconds(int showButtonColorSeconds) { this.showButtonColorSeconds = showButtonColorSeconds; }
    public UrlModel getTrackUrlList() { return trackUrlList; }
    public void setTrackUrlList(UrlModel trackUrlList) { this.trackUrlList = trackUrlList; }
    public UrlModel getEffectivePlayTrackUrlList() { return effectivePlayTrackUrlList; }
    public void setEffectivePlayTrackUrlList(UrlModel effectivePlayTrackUrlList) { this.effectivePlayTrackUrlList = effectivePlayTrackUrlList; }
}
