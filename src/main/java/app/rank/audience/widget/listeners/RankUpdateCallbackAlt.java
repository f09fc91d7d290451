/*
 * Kotlin one-argument callback with the same behaviour as RankUpdateCallback. Each rank it
 * receives goes to the widget's static rank-update handler along with the room id fixed at
 * construction. Only its patch redirect id differs.
 */
package app.rank.audience.widget.listeners;

import com.bytedance.android.livesdk.rank.audiencerank.widget.LiveRoomWatchUserWidget;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import kotlin.jvm.functions.Function1;

public class RankUpdateCallbackAlt implements Function1<Integer, Void> {
    public final LiveRoomWatchUserWidget widget;
    /**
     * Fixed at construction, so every rank passed in is applied to this one room.
     */
    public final long roomId;
    public static ChangeQuickRedirect changeQuickRedirect;

    public RankUpdateCallbackAlt(LiveRoomWatchUserWidget widget, long roomId) {
        this.widget = widget;
        this.roomId = roomId;
    }

    @Override
    public Void invoke(Integer rank) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{rank}, this, changeQuickRedirect, false, 83759);
        if (result.isSupported) {
            return (Void) result.result;
        }
        // The rank is passed through as given, null included; the handler decides what it means.
        LiveRoomWatchUserWidget.handleRankUpdate(this.widget, rank, this.roomId);
        return null;
    }
}
