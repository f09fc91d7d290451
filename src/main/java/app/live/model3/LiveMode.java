package app.live.model3;

/**
 * The kind of stream a room carries. The ordinal is what intents ("live.intent.extra.STREAM_TYPE")
 * and logs ("stream_type") carry, so the order of the constants is fixed.
 */
public enum LiveMode {
    VIDEO,
    AUDIO,
    THIRD_PARTY,
    SCREEN_RECORD,
    MEDIA,
    UNDEFINED,
    OFFICIAL_ACTIVITY,
    GAME;

    /**
     * The mode with the given ordinal; an ordinal outside the constants gives UNDEFINED.
     */
    public static LiveMode valueOf(int ordinal) {
        LiveMode[] modes = values();
        if (ordinal >= 0 && ordinal < modes.length) {
            return modes[ordinal];
        }
        return UNDEFINED;
    }
}
