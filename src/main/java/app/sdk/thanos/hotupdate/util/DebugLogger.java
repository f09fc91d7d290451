package app.sdk.thanos.hotupdate.util;

/**
 * The hot-update log under the name the report code imports; it is app.process.util.DebugLogger.
 */
public class DebugLogger extends app.process.util.DebugLogger {
}
