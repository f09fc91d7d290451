/*
 * Room message with the rank entrance info, which Gson reads from the hour_enter_info key. The
 * constructor tags it with the RANK_ENTRANCE type.
 */
package com.bytedance.android.livesdk.message.model;

import app.live.message.BaseMessage;
import com.bytedance.android.livesdk.rank.RankEntranceInfo;
import com.google.gson.annotations.SerializedName;
import message.type.MessageType;

public class RankEntranceMessage extends BaseMessage {
    @SerializedName("hour_enter_info")
    public RankEntranceInfo rankEntranceInfo;

    public RankEntranceMessage() {
        this.type = MessageType.RANK_ENTRANCE;
    }
}
