package app.message.event;

/**
 * Posted on the EventBus when an aweme changed. For types 3 and 4 the item's data changed and
 * {@link #data} is its aid: the holders showing that item refresh it.
 */
public class AwemeChangeEvent {
    public final int type;
    public final Object data;

    public AwemeChangeEvent(int type, Object data) {
        this.type = type;
        this.data = data;
    }
}
