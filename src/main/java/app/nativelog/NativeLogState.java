package app.nativelog;

import activity.lifecycle.OnEventCallback;

/** The native log's state as the monitor options set it: the file logger, whether it is on, and the crash reporter. */
public class NativeLogState {
    public static FileLogger fileLogger;
    public static boolean enabled;
    public static OnEventCallback crashReporter;
}
