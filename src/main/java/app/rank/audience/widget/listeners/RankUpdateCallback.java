/*
 * Kotlin one-argument callback that forwards a rank value to the widget's static rank-update
 * handler, together with the room id captured when the callback was built. invoke returns null, as
 * the Void result type requires, unless a patch supplies a result.
 */
package app.rank.audience.widget.listeners;

import com.bytedance.android.livesdk.rank.audiencerank.widget.LiveRoomWatchUserWidget;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import kotlin.jvm.functions.Function1;

public class RankUpdateCallback implements Function1<Integer, Void> {
    public final LiveRoomWatchUserWidget widget;
    /**
     * Fixed at construction, so every rank passed in is applied to this one room.
     */
    public final long roomId;
    public static ChangeQuickRedirect changeQuickRedirect;

    public RankUpdateCallback(LiveRoomWatchUserWidget widget, long roomId) {
        this.widget = widget;
        this.roomId = roomId;
    }

    @Override
    public Void invoke(Integer rank) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{rank}, this, changeQuickRedirect, false, 83758);
        if (result.isSupported) {
            return (Void) result.result;
        }
        // The rank is passed through as given, null included; the handler decides what it means.
        LiveRoomWatchUserWidget.handleRankUpdate(this.widget, rank, this.roomId);
        return null;
    }
}
