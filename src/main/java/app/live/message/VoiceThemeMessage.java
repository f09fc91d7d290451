package app.live.message;

import app.live.model3.audio.VoiceLiveTheme;
import message.type.MessageType;

/**
 * The voice room's theme message that {@link VoiceThemeMessageDecoder} decodes. Listeners of
 * {@link MessageType#VOICE_LIVE_THEME_MESSAGE} read its theme and theme type.
 */
public class VoiceThemeMessage extends BaseMessage {
    public VoiceLiveTheme theme;

    public int themeType;

    public int themeVersion;

    public VoiceThemeMessage() {
        type = MessageType.VOICE_LIVE_THEME_MESSAGE;
    }
}
