package app.ui.scroll;

/**
 * An interface to allow unified handling of edge detection between various
 * scroll views (i.e., that may not share a common base class).
 */
public interface ScrollEdgeHelper {

    /**
     * @return {@code true} if the view is scrolled to its start
     */
    boolean isAtStart();

    /**
     * @return {@code true} if the view is scrolled to its end
     */
    boolean isAtEnd();

    /**
     * Returns the wrapped view that implements this helper.
     */
    android.view.View getView();
}
