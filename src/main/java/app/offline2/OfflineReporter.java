package app.offline2;

/**
 * The offline packages' report hook: a monitor installs its reporter here once.
 */
public class OfflineReporter {
    public static ReportInterface reportInterface;

    /** Receives the offline packages' reports. */
    public interface ReportInterface {
    }
}
