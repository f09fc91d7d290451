package app.log2.source;

import app.log2.CommentListener;

/**
 * A listener of an {@link AwemeDataSource} that is also told when an item leaves the list.
 */
public interface IndexListener extends CommentListener {
    /** The item at this position of the loaded list was removed. */
    void onItemRemoved(int index);
}
