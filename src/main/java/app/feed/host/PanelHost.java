package app.feed.host;

/** The page behind a feed panel, told of what the panel does to the page's items. */
public interface PanelHost {
    /** Removes the aweme with this id from the page's list; false when it was not there. */
    boolean removeAweme(String awemeId);

    /** The aweme with this id was shared from the panel; pages that react to a share override this. */
    default void onShare(String awemeId) {
    }
}
