package app.live.setting;

/**
 * The voice comment configuration of the running app: the emoji comment dialog shows its voice
 * entry only while {@code status} is not 2 (2 = voice comments switched off); 0 until a
 * configuration sets it.
 */
public class VoiceCommentConfig {
    private static final VoiceCommentConfig INSTANCE = new VoiceCommentConfig();

    public Integer status = 0;

    public static VoiceCommentConfig getInstance() {
        return INSTANCE;
    }
}
