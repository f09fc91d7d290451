package app.feed.contract;

import app.log2.BaseView;

/** The view of a delete request: told of its result. */
public interface ItemDeleteView extends BaseView {
    /** The aweme with this id was deleted. */
    void onItemDeleteSuccess(String awemeId);

    /** The request failed; the item stays as it is unless the view reacts. */
    void onItemDeleteFailed(Exception e);
}
