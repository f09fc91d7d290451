package app.battery;

/**
 * The event that DegradeManager posts on the app's EventBus when it enters degrade level 1 or 2:
 * whether a degrade is active, and the level entered.
 */
public class InviteSuccessConsumer {
    public final boolean degraded;
    public final int level;

    public InviteSuccessConsumer(boolean degraded, int level) {
        this.degraded = degraded;
        this.level = level;
    }
}
