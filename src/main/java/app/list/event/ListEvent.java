package app.list.event;

/** Posted on the EventBus when a feed list changed; its subscribers refresh what they show. */
public class ListEvent {
    public ListEvent() {
    }
}
