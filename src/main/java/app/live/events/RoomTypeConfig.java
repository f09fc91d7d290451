package app.live.events;

import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

public class RoomTypeConfig {
    /** The reported anchor's sec uid. */
    public final String secAnchorId;

    /** 房间ID */
    public final long roomId;

    /** The reporting user's sec uid. */
    public final String userId;

    public String title;

    public String name;
    public String cover;
    public String reportType;
    public boolean live;
    public String showType;

    /** Report scene ("ecommerce", "pk"); filled by the room when left empty. */
    public String reportScene;
    /** The reported audience member, when an audience member rather than the anchor is reported. */
    public String audienceId;
    public String secAudienceId;
    public String requestPage;
    public boolean isUserAuthorized;

    /**
     * Mutable public set, so callers can add or remove types at run time.
     */
    public static final Set<String> specialTypes = new HashSet<>();
    static {
        specialTypes.add("pk");
        specialTypes.add("anchor_profile");
        specialTypes.add("audience_sytato");
        specialTypes.add("anchor_sytato");
        specialTypes.add("audience_audio");
    }
    /**
     * 是否为特殊类型
     * @param tag 类型
     * @return 是否
     */
    public static boolean isSpecialType(String tag) {
        // Null or empty tags are never special.
        return !TextUtils.isEmpty(tag) && specialTypes.contains(tag);
    }

    /** The room the report was made from. */
    public long currentRoomId;

    /**
     * Only the three final fields are set; the rest stay null or false.
     */
    public RoomTypeConfig(String secAnchorId, long roomId, String userId) {
        this.secAnchorId = secAnchorId;
        this.roomId = roomId;
        this.userId = userId;
    }

    public RoomTypeConfig(String secAnchorId, long roomId, String userId, String title, String name,
                          String cover, String reportType, boolean live) {
        this.secAnchorId = secAnchorId;
        this.roomId = roomId;
        this.userId = userId;
        this.title = title;
        this.name = name;
        this.cover = cover;
        this.reportType = reportType;
        this.live = live;
    }
}
