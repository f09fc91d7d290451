package app.feed.event;

/** Tells the detail page the event type of the page that opened it. */
public class SourceEvent {
    public final String eventType;

    public SourceEvent(String eventType) {
        this.eventType = eventType;
    }
}
