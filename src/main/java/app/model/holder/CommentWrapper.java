/*
 * Wraps a Comment in name only: its constructor ignores the argument and keeps no state.
 */
package app.model.holder;

import app.comment.model2.Comment;

public class CommentWrapper {
    public CommentWrapper(Comment data) { }
}
