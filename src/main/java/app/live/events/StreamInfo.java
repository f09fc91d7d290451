package app.live.events;

import com.bytedance.android.livesdkapi.depend.model.live.LiveCoreSDKData;

/**
 * Url, name, id and quality are final; the flags start visible and active, not hidden.
 */
public class StreamInfo {
    public final String url;
    public final String name;
    public final String id;
    public final LiveCoreSDKData.Quality quality;
    public boolean hidden = false;
    public String caption = "";
    public boolean visible = true;
    public boolean active = true;
    /** A switch that restarts the stream with the quality named by sdkKey. */
    public boolean resetStream = false;
    public String sdkKey;
    /** False for switches the app makes itself (a stream level change), not the user. */
    public boolean userTriggered = true;
    /** Why the stream is switched; the player widget keeps it for its logs. */
    public String switchReason;
    /** An alternate stream: the room keeps its URL (name) and params apart from the primary ones. */
    public boolean alternate = false;
    public String alternateStreamParams;

    public StreamInfo(String url, String name, String id, LiveCoreSDKData.Quality quality) {
        this.url = url;
        this.name = name;
        this.id = id;
        this.quality = quality;
    }
}
