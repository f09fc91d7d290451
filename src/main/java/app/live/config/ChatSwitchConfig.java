/*
 * Four chat-feature switches mapped from JSON keys; each starts true, so a key missing from the
 * JSON leaves that feature enabled rather than false.
 */
package app.live.config;

import com.google.gson.annotations.SerializedName;

public class ChatSwitchConfig {
    @SerializedName("allow_send_gift_to_linker")
    public boolean allowSendGiftToLinker = true;
    @SerializedName("intimate_chat_switch")
    public boolean intimateChatSwitch = true;

    @SerializedName("big_party_switch")
    public boolean bigPartySwitch = true;

    @SerializedName("audio_chat_switch")
    public boolean audioChatSwitch = true;
}
