/*
 * Process-wide, thread-safe lookup of uploaders and senders by name, shared through static maps.
 * Registering under an existing name replaces the earlier entry.
 */
package app.monitor.sender;

import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;

public class SenderRegistry {
    public static final ConcurrentHashMap<String, Uploader> uploaders =
            new ConcurrentHashMap<>();
    public static final ConcurrentHashMap<String, Sender> senders =
            new ConcurrentHashMap<>();

    public static void registerUploader(String name, Uploader uploader) {
        uploaders.put(name, uploader);
    }

    public static void registerSender(String name, Sender sender) {
        senders.put(name, sender);
    }

    public static Uploader getUploader(String name) {
        return uploaders.get(name);
    }

    public static Sender getSender(String name) {
        return senders.get(name);
    }

    /**
     * A null or empty payload returns false before any sender is looked up; otherwise the named
     * sender's own result is returned.
     */
    public static boolean sendTo(String name, String payload) {
        if (TextUtils.isEmpty(payload))
            return false;

        return senders.get(name).send(payload);
    }



}
