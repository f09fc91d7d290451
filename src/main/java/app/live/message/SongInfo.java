/*
 * Gson model of a song with its audio tracks, lyric and pattern links, timed segment lists and
 * ordering info. The constructor sets the defaults that keys missing from the JSON keep.
 * SongSegment renders a segment as its start and end in milliseconds. The anchor helpers read the
 * owner's user id through orderInfo, checking for null at each step. Several getters expose the
 * same field under other names.
 */
package app.live.message;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import live.util2.LiveUtils;

import java.util.List;
import java.util.Map;

public class SongInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("accompaniment_track")
    public MusicAudioInfo accompanimentTrack;
    @SerializedName("add_song_source")
    public String addSongSource;
    @SerializedName("artist_ids")
    public List<Long> artistIds;
    /**
     * Author and title get empty strings only here in the initializer; the constructor does not
     * reassign them.
     */
    @SerializedName("author")
    public String author = "";
    @SerializedName("bridge_segments")
    public List<SongSegment> bridgeSegments;
    @SerializedName("cover_url")
    public String coverUrl;
    @SerializedName("duration")
    public long duration = 0;
    @SerializedName("finale_segments")
    public List<SongSegment> finaleSegments;
    @SerializedName("full_track")
    public MusicAudioInfo fullTrack;
    @SerializedName("global_total_order")
    public long globalTotalOrder;
    @SerializedName("ext")
    public Map<String, String> extras;
    @SerializedName("id")
    public long id = 0;
    @SerializedName("interludes")
    public List<SongSegment> interludes;
    @SerializedName("is_favorite")
    public boolean isFavorite;
    @SerializedName("lyric_type")
    public int lyricType;
    @SerializedName("lyric_url_list")
    public List<String> lyricUrlList;
    @SerializedName("main_segments")
    public List<SongSegment> mainSegments;
    @SerializedName("midi_url")
    public String midiUrl;
    @SerializedName("music_climax")
    public List<SongSegment> musicClimax;
    @SerializedName("new_cover_url")
    public String newCoverUrl;
    @SerializedName("order_info")
    public OrderInfo orderInfo;
    @SerializedName("pattern_file_url")
    public String patternFileUrl;
    @SerializedName("preludes")
    public List<SongSegment> preludes;
    @SerializedName("preview_start_time")
    public double previewStartTime;
    @SerializedName("segments")
    public List<SongSegment> segments;
    @SerializedName("song_copyright")
    public List<Integer> songCopyright;
    @SerializedName("song_pattern")
    public int songPattern;
    @SerializedName("song_type")
    public int songType;
    @SerializedName("song_url")
    public String songUrl;
    @SerializedName("tag_text")
    public String tagText;
    @SerializedName("tags")
    public List<String> tags;
    @SerializedName("title")
    public String title = "";
    @SerializedName("total_order_with_cur_anchor")
    public int totalOrderWithCurAnchor;

    public static class SongSegment {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Segment JSON keys use capitalized names, unlike the snake_case keys of SongInfo.
         */
        @SerializedName("DurationMillisecond")
        public long durationMillis = 0;
        @SerializedName("StartTimeMillisecond")
        public long startTimeMillis = 0;

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80658);
            return result.isSupported ? (String) result.result : LiveUtils.newBuilder("[").append(this.startTimeMillis).append(", ").append(this.startTimeMillis + this.durationMillis).append("]").toString();
        }
    }

    /**
     * Gson calls this no-argument constructor before filling fields, so a key absent from the JSON
     * keeps the value set here: empty strings for links, null for lists and nested objects, zero
     * for counters and 2 for lyricType and songPattern. These assignments run after the field
     * initializers and override them.
     */
    public SongInfo() {
        int i = 2;
        this.lyricType = i;
        this.songUrl = "";
        this.lyricUrlList = null;
        this.duration = 0;
        this.songPattern = i;
        this.previewStartTime = 0;
        this.coverUrl = "";
        this.newCoverUrl = "";
        this.fullTrack = null;
        this.accompanimentTrack = null;
        this.midiUrl = "";
        this.isFavorite = false;
        this.orderInfo = null;
        this.tags = null;
        this.musicClimax = null;
        this.preludes = null;
        this.interludes = null;
        this.segments = null;
        this.patternFileUrl = "";
        this.bridgeSegments = null;
        this.mainSegments = null;
        this.finaleSegments = null;
        this.songType = 0;
        this.addSongSource = "";
        this.globalTotalOrder = 0;
        this.artistIds = null;
        this.totalOrderWithCurAnchor = 0;
        this.songCopyright = null;
    }

    /**
     * Returns true only when orderInfo and its user info both exist and the user id equals
     * anchorId. Any missing link gives false, so hasAnchorId(0) is false for a song without an
     * owner even though getCurrentAnchorId returns 0 for it.
     */
    public boolean hasAnchorId(long anchorId) {
        UserInfo musicOwnerInfo;
        OrderInfo musicOwner = this.orderInfo;
        return !(musicOwner == null || (musicOwnerInfo = musicOwner.getUserInfo()) == null || musicOwnerInfo.getUserId() != anchorId);
    }

    /**
     * Yields 0 when orderInfo or its user info is absent, so 0 also stands for a song with no
     * owner.
     */
    public long getCurrentAnchorId() {
        UserInfo musicOwnerInfo;
        OrderInfo musicOwner = this.orderInfo;
        if (musicOwner == null || (musicOwnerInfo = musicOwner.getUserInfo()) == null) {
            return 0;
        }
        return musicOwnerInfo.getUserId();
    }

    /** The title; the song panels read it under this name. */
    public String getMTitle() {
        return this.title;
    }

    /** The author; the song panels read it under this name. */
    public String getMAuthor() {
        return this.author;
    }

    /** The title under the name the request panels read it by. */
    public String getSongName() {
        return this.title;
    }

    /** The id under the name the request panels read it by. */
    public long getSongId() {
        return this.id;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80663);
        // Builds the text from id, title and lyricType only, with LiveUtils.appendAndBuild adding
        // the lyric type and the closing bracket; no other fields appear.
        return result.isSupported ? (String) result.result : LiveUtils.appendAndBuild(LiveUtils.newBuilder("[id=").append(this.id).append(",title=").append(this.title).append(",lyrics_type="), this.lyricType, "]");
    }
}
