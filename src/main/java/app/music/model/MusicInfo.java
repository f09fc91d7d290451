package app.music.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A piece of music as the search API sends it; the music detail page opens it by its id, and the
 * music rows of the search pages show its title, author, cover, use count and length.
 */
public class MusicInfo implements Serializable {
    @SerializedName("mid")
    public String mid;

    @SerializedName("title")
    public String title;

    @SerializedName("author")
    public String author;

    @SerializedName("cover_url")
    public String coverUrl;

    /** How many videos use the music. */
    @SerializedName("user_count")
    public long userCount;

    /** Length in seconds. */
    @SerializedName("duration")
    public int duration;

    @SerializedName("is_original")
    public boolean isOriginal;
}
