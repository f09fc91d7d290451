package app.feed.presenter;

import androidx.core.util.Pair;

import app.log2.BaseView;

/** The view of a like request: told of its result. */
public interface IItemDiggView extends BaseView {
    /**
     * The like request went through: (aweme id, 1 liked / 0 not). The shared aweme is updated
     * before this is called, so a view that reads its state from the aweme needs nothing here.
     */
    default void onDiggSuccess(Pair<String, Integer> result) {
    }

    void onDiggFailed(Exception e);
}
