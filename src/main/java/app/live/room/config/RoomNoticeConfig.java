/*
 * Room notice settings read by Gson: about and detail texts with their page locations, an
 * advertisement, a level-panel switch and a list of notice entries.
 */
package app.live.room.config;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RoomNoticeConfig {

    @SerializedName("about_page_url")
    public String aboutPageUrl;
    @SerializedName("about")
    public String about;
    @SerializedName("advertisement")
    public String advertisement;
    @SerializedName("show_level_panel")
    public boolean showLevelPanel;
    @SerializedName("notice")
    public ArrayList<NoticeLevel> notice;
    @SerializedName("detail_page_url")
    public String detailPageUrl;
    @SerializedName("detail")
    public String detail;

    /**
     * One notice entry: a text tied to an integer level.
     */
    public static class NoticeLevel {

        @SerializedName("notice_text")
        public String noticeText;
        @SerializedName("level")
        public int level;
    }
}
