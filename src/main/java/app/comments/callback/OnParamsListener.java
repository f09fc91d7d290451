package app.comments.callback;

/**
 * Gives the comment views the parameters of the comment panel that holds them: the aweme whose
 * comments are shown and the event type its events are reported under.
 */
public interface OnParamsListener {
    String getAwemeId();

    String getEventType();
}
