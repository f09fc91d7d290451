package app.live.room.hot;

import java.util.ArrayList;
import java.util.List;

/**
 * The entries (entry keys "enterFrom_enterMethod", '*' wildcards allowed) whose drawer opens on
 * the hot drawer cover's feed. Empty until the settings fill it.
 */
public final class HotDrawerCoverSettings {
    public static volatile List<String> value = new ArrayList<>();

    private HotDrawerCoverSettings() {
    }
}
