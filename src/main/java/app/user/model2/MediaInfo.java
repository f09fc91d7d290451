/*
 * Gson model for a media author's data with two nested classes, so the JSON nests three levels
 * deep: user_extend_info holds a rocket_schema_info object. All members are public fields with no
 * logic.
 */
package app.user.model2;

import com.google.gson.annotations.SerializedName;

public class MediaInfo {
    public static class DownloadInfo {
        @SerializedName("download_url")
        public String downloadUrl;
        @SerializedName("r_schema")
        public String rSchema;
        @SerializedName("r_token")
        public String rToken;
    }

    /**
     * Read from the user_extend_info object; rocketSchemaInfo stays null when its key is absent.
     */
    public static class UserExtendInfo {
        @SerializedName("r_schema_url")
        public String rSchemaUrl;
        @SerializedName("share_url")
        public String shareUrl;
        @SerializedName("rocket_schema_info")
        public DownloadInfo rocketSchemaInfo;
    }

    @SerializedName("media_id")
    public long mediaId;

    @SerializedName("ugc_publish_media_id")
    public long ugcPublishMediaId;

    @SerializedName("user_extend_info")
    public UserExtendInfo userExtendInfo;

    /**
     * A missing key leaves false, the same as an explicit false.
     */
    @SerializedName("user_verified")
    public boolean userVerified;

    @SerializedName("user_auth_info")
    public String userAuthInfo;

    @SerializedName("description")
    public String description;

    @SerializedName("author_desc")
    public String authorDesc;
}
