/*
 * Gson-mapped page of ranking entries with a has_more flag. Each Rank pairs a position and an
 * anchor User with a nested CyvaLia record, which carries level, intimacy, status, auto_renewal
 * and a Badge made of an icon and a title.
 */
package app.live.chatroom.proto;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.base.model.user.User;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RankListResponse {
    @SerializedName("has_more")
    public boolean hasMore;
    @SerializedName("ranks")
    public List<Rank> ranks;

    /**
     * Returns the list field itself, not a copy, so changes the caller makes show up in this
     * response; it is null when the JSON had no ranks key.
     */
    public List<Rank> getRanks() {
        return this.ranks;
    }

    public static class Rank {
        @SerializedName("anchor")
        public User anchor;
        @SerializedName("cyvalia")
        public CyvaLia cyvaLia;
        @SerializedName("rank")
        public int rank;

        public static class CyvaLia {
            @SerializedName("auto_renewal")
            public int autoRenewal;
            @SerializedName("badge")
            public Badge badge;
            @SerializedName("intimacy")
            public int intimacy;
            @SerializedName("level")
            public int level;
            @SerializedName("status")
            public int status;

            public static class Badge {
                @SerializedName("icon")
                public ImageModel icon;
                @SerializedName("title")
                public String title;
            }
        }
    }
}
