/*
 * Gson-mapped challenge record: title, counts, schema, linked song, author and manager users, and
 * title image. It also holds favorite state, sharing and community flags, tip text and timing.
 */
package live.challenge;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.base.model.user.User;
import com.google.gson.annotations.SerializedName;

public class Challenge2 {
    
    @SerializedName("id")
    public long challengeId;

    @SerializedName("type")
    public int type;

    @SerializedName("title")
    public String title;

    /**
     * Decoded as an ImageInfo object with url, width and height, not as a string.
     */
    @SerializedName("desc_h5")
    public ImageInfo descH5;

    @SerializedName("update_cnt")
    public int updateCount;

    /**
     * A long, while updateCount and favCount are ints.
     */
    @SerializedName("video_cnt")
    public long videoCount;

    @SerializedName("schema")
    public String schema;

    @SerializedName("song")
    public Song song;

    @SerializedName("author")
    public User author;

    @SerializedName("manager")
    public User manager;

    @SerializedName("title_img")
    public ImageModel titleImg;

    @SerializedName("fav_cnt")
    public int favCount;

    @SerializedName("is_user_favorite")
    public boolean isUserFavorite;

    @SerializedName("share_h5_url")
    public String shareH5Url;

    @SerializedName("bulletin")
    public String bulletin;

    @SerializedName("record_enable_community")
    public boolean recordEnableCommunity;

    @SerializedName("sticker_id")
    public String stickerId;

    @SerializedName("enable_community")
    public boolean enableCommunity;

    @SerializedName("activity_text")
    public String activityText;

    @SerializedName("tips_time")
    public int tipsTime;

    /**
     * Starts as the empty string, so it stays non-null when the key is absent; an explicit JSON
     * null still sets it to null.
     */
    @SerializedName("pop_tips")
    public String popTips = "";
}
