package app.music.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A piece of music as the search API sends it; the music detail page opens it by its id. */
public class MusicInfo implements Serializable {
    @SerializedName("mid")
    public String mid;
}
