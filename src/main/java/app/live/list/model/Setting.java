/*
 * Mutable setting keyed by a fixed string, starting disabled in CommentType.DEFAULT mode.
 */
package app.live.list.model;

import app.comment.model.CommentType;

public class Setting {
    public boolean enabled = false;
    public final String key;
    public CommentType mode = CommentType.DEFAULT;

    public Setting(String str) {
        this.key = str;
    }
}
