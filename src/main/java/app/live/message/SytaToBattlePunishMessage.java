/*
 * Gson-mapped message for a link-mic battle punishment. It carries the battle and channel ids,
 * timing, a target effect and a list of effects, the target user, the mvp user, a medicine count
 * and prompt text, and its type is LINK_MIC_BATTLE_PUNISH.
 */
package app.live.message;

import app.interact.model.PunishEffect;
import com.google.gson.annotations.SerializedName;
import message.type.MessageType;

public class SytaToBattlePunishMessage extends BaseMessage {
    public SytaToBattlePunishMessage() {
        this.type = MessageType.LINK_MIC_BATTLE_PUNISH;
    }

    @SerializedName("battle_id")
    public long battleId;
    /**
     * Separate from the type set by the constructor: message_type is a plain int read from the
     * JSON.
     */
    @SerializedName("message_type")
    public int messageType;
    @SerializedName("start_time")
    public long startTime;
    @SerializedName("duration")
    public long duration;
    @SerializedName("speedy_gift_id")
    public long speedyGiftId;
    @SerializedName("channel_id")
    public long channelId;
    @SerializedName("target_effect")
    public PunishEffect targetEffect;
    @SerializedName("punish_effect_list")
    public java.util.List<PunishEffect> punishEffectList;
    @SerializedName("target_user")
    public com.bytedance.android.live.base.model.user.User targetUser;
    @SerializedName("mvp")
    public com.bytedance.android.live.base.model.user.User mvp;
    @SerializedName("medicine_count")
    public int medicineCount;
    @SerializedName("prompts")
    public String prompts;
}
