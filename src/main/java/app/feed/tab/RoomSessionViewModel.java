/*
 * Carries the tab repository, a numeric feed id and a Context, all public and fixed at
 * construction, with no behaviour of its own.
 */
package app.feed.tab;

import android.content.Context;

import app.common.util.viewmodel.BaseViewModel;
import app.feed.room.FeedTabRepository;

public class RoomSessionViewModel extends BaseViewModel {
    public final FeedTabRepository feedTabRepository;
    public final long feedId;
    public final Context context;

    public RoomSessionViewModel(FeedTabRepository feedTabRepository, long feedId, Context context) {
        this.feedTabRepository = feedTabRepository;
        this.feedId = feedId;
        this.context = context;
    }
}
