/*
 * Gson-mapped album list entry carrying an item_type code, a Room and an Episode reference, and an
 * is_playing flag.
 */
package com.bytedance.android.livesdkapi.depend.model.live.episode;

import androidx.annotation.Keep;

import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.google.gson.annotations.SerializedName;

@Keep
public class AlbumItem{
    @SerializedName("item_type")
    public int type;
    @SerializedName("room")
    public Room room;
    @SerializedName("episode")
    public Episode episode;
    @SerializedName("is_playing")
    public boolean isPlaying;
}
