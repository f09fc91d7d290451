/*
 * The process-wide INSTANCE exposes one Channels object, a channel-to-path map read under that
 * object's lock; a channel with no entry reads as null.
 */
package app.live.sdk.feature.resource;

import java.util.HashMap;
import java.util.Map;

public class ResourcePackageManager {
    public static final ResourcePackageManager INSTANCE = new ResourcePackageManager();

    private final Channels channels = new Channels();

    public Channels channels() {
        return channels;
    }

    public static class Channels {
        private final Map<String, String> paths = new HashMap<>();

        public synchronized String getPath(String channel) {
            return paths.get(channel);
        }
    }
}
