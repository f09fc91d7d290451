/*
 * Maps a kick payload: the user id, that user's sytato id string and a toast message.
 */
package app.linker.model;

import com.google.gson.annotations.SerializedName;

public class SytatoKickContent {

    // 下麦的用户
    @SerializedName("user_id")
    public long userId;

    @SerializedName("sytato_id_str")
    public String sytatoIdStr;

    @SerializedName("toast_msg")
    public String toastMsg;
}
