/*
 * Describes one room entry with a fixed id, timestamp and source plus optional display fields, and
 * keeps a static set of tag strings that isSpecialType checks against.
 */
package app.live.events;

import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

public class RoomTypeConfig {
    /** 房间ID */
    public final String roomId;

    /** 时间戳 */
    public final long timestamp;

    public final String source;

    public String title;

    public String name;
    public String cover;
    public String extra;
    public boolean live;
    public String tag;

    /**
     * Filled once by the static block below; lookups are exact and case-sensitive, so "PK" is not
     * special.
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
        // Null and empty tags return false before the set is consulted; for example "pk" returns
        // true, while "pk " with a trailing space returns false.
        return !TextUtils.isEmpty(tag) && specialTypes.contains(tag);
    }

    public long lastTime;

    /**
     * Leaves title, name, cover, extra and tag null, live false and lastTime 0.
     */
    public RoomTypeConfig(String roomId, long timestamp, String source) {
        this.roomId = roomId;
        this.timestamp = timestamp;
        this.source = source;
    }

    /**
     * Sets every field except tag and lastTime, which stay null and 0.
     */
    public RoomTypeConfig(String roomId, long timestamp, String source, String title, String name,
                          String cover, String extra, boolean live) {
        this.roomId = roomId;
        this.timestamp = timestamp;
        this.source = source;
        this.title = title;
        this.name = name;
        this.cover = cover;
        this.extra = extra;
        this.live = live;
    }
}
