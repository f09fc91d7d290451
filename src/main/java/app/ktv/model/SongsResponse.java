/*
 * Gson fills songs from the "songs" key. Without that key the list stays empty.
 */
package app.ktv.model;

import com.google.gson.annotations.SerializedName;

import app.live.message.SongInfo;

import java.util.ArrayList;
import java.util.List;

public class SongsResponse {
    @SerializedName("songs")
    public List<SongInfo> songs = new ArrayList();
}
