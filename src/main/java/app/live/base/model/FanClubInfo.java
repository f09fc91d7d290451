/*
 * Gson data model for a fan club membership: a status, the anchor user, a level, an intimacy value
 * and a badge stored as TitledIcons.
 */
package app.live.base.model;

import com.bytedance.android.live.base.model.user.User;
import com.google.gson.annotations.SerializedName;

public class FanClubInfo {
        @SerializedName("status")
        public int status;
        @SerializedName("anchor")
        public User anchor;
        @SerializedName("level")
        public int level;
        @SerializedName("intimacy")
        public int intimacy;
        @SerializedName("badge")
        public TitledIcons badge;

        /**
         * Has no SerializedName, so Gson matches it by field name; because the implicit no-arg
         * constructor runs, it stays false when that key is absent.
         */
        public boolean pinned = false;
    }
