/*
 * Holds the channel, battle, rejecting user, prompt text and invite type of a rejection message
 * under Gson names, and sets its message type on construction.
 */
package app.live.message;

import com.google.gson.annotations.SerializedName;

import message.type.MessageType;

public class SytaToBattleRejectMessage extends BaseMessage {
        //频道ID
        @SerializedName("channel_id")
        public long channelId;
        //PK ID
        @SerializedName("battle_id")
        public long battleId;
        //邀请拒绝者
        @SerializedName("reject_uid")
        public long rejectUid;
        //再次邀请提示
        @SerializedName("multiple_again_prompts")
        public String multipleAgainPrompts;
        //邀请类型
        @SerializedName("invite_type")
        public int inviteType;


    /**
     * Until something assigns them, the numeric fields hold Java's default 0 and
     * multipleAgainPrompts holds null.
     */
    public SytaToBattleRejectMessage() {
        type = MessageType.LINK_MIC_BATTLE_REJECT;
    }

}
