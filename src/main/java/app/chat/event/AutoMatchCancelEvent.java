package app.chat.event;

/** Posted on the app's event bus when the anchor's auto match is cancelled. */
public class AutoMatchCancelEvent {
}
