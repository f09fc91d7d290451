/*
 * Audio-chat message variant adding text, an active flag and a status that defaults to 0.
 */
package app.live.message;

import message.type.MessageType;

public class AudioChatUpdateMessage extends AudioChatMessage {
    public String text;
    public boolean isActive;
    public int status = 0;

    public AudioChatUpdateMessage() {
        type = MessageType.AUDIO_CHAT_UPDATE;
    }
}
