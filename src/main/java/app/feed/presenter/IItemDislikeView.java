package app.feed.presenter;

import app.log2.BaseView;

/** The view of a "not interested" request: told of its result. */
public interface IItemDislikeView extends BaseView {
    /** The aweme with this id was marked as not interesting. */
    void onDislikeSuccess(String awemeId);

    /** The request failed; the feed stays as it is unless the view reacts. */
    default void onDislikeFailed(Exception e) {
    }
}
