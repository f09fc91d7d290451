package app.live.message;

/**
 * The nested detail (field 15) of an {@link ExtendedMessage}; nothing in the app reads its
 * contents, so it keeps none.
 */
public class ExtendedDetail {
}
