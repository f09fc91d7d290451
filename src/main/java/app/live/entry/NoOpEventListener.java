package app.live.entry;

/**
 * A share listener for callers that do not care about the outcome; subclasses override onEvent
 * to react to it.
 */
public class NoOpEventListener implements EventListener {
    @Override
    public void onEvent(String platform, String shareType) {
    }
}
