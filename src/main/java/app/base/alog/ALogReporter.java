package app.base.alog;

/**
 * Receives a line for the app log, with its level (android.util.Log's levels).
 */
public interface ALogReporter {
    void onReportALog(int level, String msg);
}
