package app.live.runtime.mvp;

/**
 * The view side that a presenter attaches to (the gift presenter's PresenterView extends it).
 */
public interface EventSink {
}
