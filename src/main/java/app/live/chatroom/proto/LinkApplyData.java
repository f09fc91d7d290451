package app.live.chatroom.proto;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the server's answer to a guest's link-mic apply: the apply's id (as a number and
 * as text), how the guest will join, and the text to show.
 */
public class LinkApplyData {
    @SerializedName("sytato_id")
    public long sytatoId;
    /** The id as text; empty when only the number is sent. */
    @SerializedName("sytato_id_str")
    public String sytatoIdStr;
    /** The link type the apply was taken for, as the apply reports send it. */
    @SerializedName("link_type")
    public int linkType;
    @SerializedName("audio_only")
    public boolean audioOnly;
    /** The guest joins as soon as the anchor lets them, without being invited again. */
    @SerializedName("auto_join")
    public boolean autoJoin;
    /** The apply was added to the alternate (waiting) list. */
    @SerializedName("apply_flag")
    public boolean applyFlag;
    /** The apply's details, as the server sends them back with later link calls. */
    @SerializedName("link_apply_info")
    public String linkApplyInfo;
    @SerializedName("toast_text")
    public String toastText;
}
