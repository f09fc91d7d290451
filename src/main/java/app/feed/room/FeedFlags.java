/*
 * Holds two public Boolean constants, both assigned Boolean.FALSE in the static block.
 */
package app.feed.room;

public final class FeedFlags {

    public static final Boolean DEFAULT_FLAG;

    public static final Boolean DEFAULT_FLAG_ALIAS;

    static {
        DEFAULT_FLAG = Boolean.FALSE;
        DEFAULT_FLAG_ALIAS = DEFAULT_FLAG;
    }
}
