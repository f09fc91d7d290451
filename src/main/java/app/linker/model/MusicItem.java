/*
 * Maps one music item: numeric item and author ids, cover, schema and description strings, three
 * avatar sizes, the music id, title, author and url, and a comment count.
 */
package app.linker.model;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

public class MusicItem {
    /**
     * item_id is a long while music_id is a String, so the two ids are parsed differently and
     * cannot be compared directly.
     */
    @SerializedName("item_id")
    public long itemId;

    @SerializedName("cover_url")
    public String coverUrl;

    @SerializedName("schema")
    public String schema;

    @SerializedName("author_id")
    public long authorId;

    @SerializedName("author_name")
    public String authorName;

    @SerializedName("avatar_thumb")
    public ImageModel avatarThumb;

    @SerializedName("avatar_medium")
    public ImageModel avatarMedium;

    @SerializedName("avatar_large")
    public ImageModel avatarLarge;

    @SerializedName("item_description")
    public String itemDescription;

    @SerializedName("music_id")
    public String musicId;

    @SerializedName("music_title")
    public String musicTitle;

    @SerializedName("music_author")
    public String musicAuthor;

    @SerializedName("music_url")
    public String musicUrl;

    /**
     * Long count, which is 0 when the key is missing.
     */
    @SerializedName("comment_count")
    public long commentCount;
}
