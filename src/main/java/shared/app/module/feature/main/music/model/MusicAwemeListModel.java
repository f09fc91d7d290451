package shared.app.module.feature.main.music.model;

import com.ss.android.ugc.aweme.feed.model.Aweme;

import java.util.ArrayList;
import java.util.List;

import app.log2.source.AwemeDataSource;

/**
 * The awemes of a music that the detail page was opened from: the list, its cursor and whether the
 * server has more, as the opening page handed them over.
 */
public class MusicAwemeListModel extends AwemeDataSource<Aweme, List<Aweme>> {
    public long cursor;
    public int hasMore;

    public void initData(List<Aweme> items, long cursor, int hasMore) {
        this.data = items == null ? new ArrayList<>() : new ArrayList<>(items);
        this.cursor = cursor;
        this.hasMore = hasMore;
    }

    @Override
    public List<Aweme> getItems() {
        return data;
    }

    @Override
    public boolean hasMore() {
        return hasMore == 1;
    }

    @Override
    public boolean checkParams(Object... params) {
        return true;
    }
}
