package app.tabs.result;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import app.music.model.MusicInfo;

/**
 * A page of music search results: the music as the server sends it (musicInfoList) and the rows
 * that MusicSearchLoader builds from it (musicList).
 */
public class MusicSearchResult extends SearchResult {
    @SerializedName("music")
    public List<MusicInfo> musicInfoList = new ArrayList<>();

    public transient List<MusicItem> musicList = new ArrayList<>();
}
