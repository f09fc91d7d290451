package app.monitor;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

/**
 * The events a monitor keeps until they are sent (MonitorSettings' list); cleared when the server
 * answers "drop all data".
 */
public class Buffer {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final List<?> entries;

    public Buffer(List<?> entries) {
        this.entries = entries;
    }
}
