package perf.apm.core.render.fps;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The last frame rate sampled for each scene. */
public final class FpsStore {
    private static final FpsStore INSTANCE = new FpsStore();

    private final Map<String, Double> lastFps = new ConcurrentHashMap<>();

    private FpsStore() {
    }

    public static FpsStore getInstance() {
        return INSTANCE;
    }

    public void record(String scene, double fps) {
        if (scene != null) {
            lastFps.put(scene, fps);
        }
    }

    /** The scene's last sampled rate, or null before its first sample. */
    public Double get(String scene) {
        return scene == null ? null : lastFps.get(scene);
    }
}
