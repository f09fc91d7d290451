package app.live.chatroom.proto;

import com.google.gson.annotations.SerializedName;

/**
 * JSON wrapper holding one fan club under the "cyvalia" key.
 */
public class CyvaLiaHolder {
    @SerializedName("cyvalia")
    public RankListResponse.Rank.CyvaLia cyvaLia;
}
