package app.tabs.result;

import java.io.Serializable;

import app.music.model.MusicInfo;

/**
 * One row of a music search page: the music, whether more pages follow, and the request id of the
 * page it came with (MusicSearchLoader wraps each MusicInfo of a page into one).
 */
public class MusicItem implements Serializable {
    private MusicInfo music;
    private boolean hasMore;
    private String requestId;

    public MusicInfo getMusic() {
        return music;
    }

    public void setMusic(MusicInfo music) {
        this.music = music;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
