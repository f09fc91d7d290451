package app.feed.event;

/** Tells the detail page the event type of the source its side page was slid in from. */
public class SlideSourceEvent {
    public final String eventType;

    public SlideSourceEvent(String eventType) {
        this.eventType = eventType;
    }
}
