/*
 * Holds a fixed list of hot-spot videos and the position to start from; it never loads more pages.
 */
package shared.app.module.feature.main.search.hotspot;

import com.ss.android.ugc.aweme.feed.model.Aweme;

import java.util.ArrayList;
import java.util.List;

import app.log2.source.AwemeDataSource;

/**
 * The videos of the hot-spot list that the detail page slides through, starting at initPosition.
 */
public class HotSpotModel extends AwemeDataSource<Aweme, List<Aweme>> {
    public final int initPosition;

    public HotSpotModel(int initPosition) {
        this.initPosition = initPosition;
    }

    public void initData(List<Aweme> items) {
        // Copies the list, so later changes to the caller's list do not reach it; a null list
        // becomes an empty one.
        this.data = items == null ? new ArrayList<>() : new ArrayList<>(items);
    }

    @Override
    public List<Aweme> getItems() {
        return data;
    }

    @Override
    public boolean hasMore() {
        // This is always false, so the list stays exactly what initData was given.
        return false;
    }

    @Override
    public boolean checkParams(Object... params) {
        // Any parameters are accepted.
        return true;
    }
}
