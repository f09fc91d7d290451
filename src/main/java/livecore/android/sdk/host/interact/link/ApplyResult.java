package livecore.android.sdk.host.interact.link;

import com.google.gson.annotations.SerializedName;

import app.live.room.chat.RichText;

/**
 * The server's answer to a guest's link apply, as the guest widget reads it: the apply id, whether
 * the guest joins without the anchor's approval, whether the queue is full, the text for the apply
 * dialog's title, the paid status (1 is a paid apply) and a guide text shown after linking.
 */
public class ApplyResult {
    @SerializedName("apply_id")
    public String applyId;

    @SerializedName("auto_join")
    public boolean autoJoin;

    @SerializedName("full")
    public boolean full;

    @SerializedName("apply_info")
    public RichText applyInfo;

    @SerializedName("paid_status")
    public int paidStatus;

    @SerializedName("guide")
    public String guide;
}
