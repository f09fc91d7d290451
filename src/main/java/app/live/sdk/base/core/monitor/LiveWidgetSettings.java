package app.live.sdk.base.core.monitor;

/**
 * Load switches of the room's widgets.
 */
public final class LiveWidgetSettings {

    /**
     * Whether the guess-draw widget loads asynchronously. No setting switches it, so it answers off.
     */
    public static final Switch GUESS_DRAW_ASYNC = new Switch();

    private LiveWidgetSettings() {
    }

    /** A switch that no setting backs; its value is off. */
    public static final class Switch {
        public Boolean getValue() {
            return Boolean.FALSE;
        }
    }
}
