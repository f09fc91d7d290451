/*
 * Gson-mapped set of user tags, each a nested class wrapping ImageModel data, plus an int
 * list_tag_type.
 */
package app.sytato.platform.model;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class UserTagInfo {

    /**
     * The field name differs from its key: it reads "fans_club_tag".
     */
    @SerializedName("fans_club_tag")
    public CyvaLiaInfo cyvaLiaTag;

    @SerializedName("honor_level_tag")
    public HonorLevelTagInfo honorLevelTag;

    @SerializedName("friend_tag")
    public FriendTagInfo friendTag;

    @SerializedName("fans_tag")
    public FansTagInfo fansTag;

    @SerializedName("list_tag_type")
    public int listTagType;

    public static class CyvaLiaInfo {
        @SerializedName("icons")
        public Map<Integer, ImageModel> icons;

        @SerializedName("club_name")
        public String clubName;
    }

    public static class HonorLevelTagInfo {

        @SerializedName("new_im_icon_with_level")
        public ImageModel newImIconWithLevel;

    }

    public static class FriendTagInfo {
        /**
         * This key repeats the outer one, so the JSON nests a friend_tag object inside friend_tag.
         */
        @SerializedName("friend_tag")
        public ImageModel friendTag;
    }

    public static class FansTagInfo {
        /**
         * Like the friend tag, the image sits under a fans_tag key nested inside fans_tag.
         */
        @SerializedName("fans_tag")
        public ImageModel fansTag;
    }
}
