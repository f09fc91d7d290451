package app.feed.event;

/** An event of the feed bus that the full feed panel receives (it takes no action on it). */
public class DrawerEventListener {
}
