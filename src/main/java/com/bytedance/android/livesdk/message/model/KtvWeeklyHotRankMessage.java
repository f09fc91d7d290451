/*
 * Room message with a user's place on the KTV weekly singing hot rank. The constructor sets its
 * type, and Gson maps the snake_case keys.
 */
package com.bytedance.android.livesdk.message.model;

import app.live.message.BaseMessage;
import com.google.gson.annotations.SerializedName;
import message.type.MessageType;

public class KtvWeeklyHotRankMessage extends BaseMessage {
    @SerializedName("user_id")
    public long userId;

    @SerializedName("rank_position")
    public long rankPosition;

    public KtvWeeklyHotRankMessage() {
        this.type = MessageType.KTV_WEEKLY_SINGING_HOT_RANK_POS_MESSAGE;
    }
}
