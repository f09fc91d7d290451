package app.feed.list;

/** What happens to an item of a feed's list, for the holders around it. */
public enum ItemOperation {
    INSERT,
    DELETE,
    UPDATE
}
