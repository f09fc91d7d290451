package jsbridge.permission;

/**
 * Listens to the outcome of bridge calls of one page: {@code source} is the page url and
 * {@code methodName} the called method.
 */
public interface LynxModule2 {
    void onCallFinished(String source, String methodName, int status);

    void onCallSucceeded(String source, String methodName, TimelineContext timelineContext);

    void onCallFailed(String source, String methodName, int status, String message, TimelineContext timelineContext);

    void onCallFailedWithoutTimeline(String source, String methodName, int status, String message);
}
