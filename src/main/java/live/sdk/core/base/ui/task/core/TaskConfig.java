package live.sdk.core.base.ui.task.core;

/**
 * The configuration a room task store hands to its tasks; the name tells whose store it is
 * (the play page gives "live_play_" and its hash).
 */
public class TaskConfig {
    public final String name;

    public TaskConfig(String name) {
        this.name = name;
    }
}
