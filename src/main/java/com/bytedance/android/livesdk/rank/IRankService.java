/*
 * Declares the rank service contract: widget type codes, a string key, and calls to jump to a
 * room, pick a rank widget class, build or show rank dialogs, and hand out presenter, monitor and
 * dialog helpers. No method has a body here, so behavior comes from whatever class implements it.
 * Dialog calls come in pairs: the get variants return a fragment for the caller to show, while the
 * show variants take a Context and return nothing.
 */
package com.bytedance.android.livesdk.rank;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Keep;

import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;

import app.accessibility.widget.CommonDialogFragment;
import g.a.a.a.anchorrank.RankMonitor;
import g.a.a.a.anchorrank.DialogShower;
import g.a.a.a.anchorrank.RankJumpListener;
import g.a.a.a.anchorrank.RankWidgetHost;
import g.a.a.a.anchorrank.RankView;
import app.event3.CompletableViewModel;
import app.live.Marker;
import app.live.message.presenter.BasePresenter2;

import java.util.Map;

import androidx.fragment.app.DialogFragment;
import kotlin.jvm.functions.Function1;

@Keep
public interface IRankService extends Marker {

    /**
     * Interface fields are implicitly public static final, so this is a constant key string like
     * the int codes below.
     */
    static String KEY_RANK_ENTRANCE_DISPLAY_KTV = "key_rank_entrance_display_ktv";

    /**
     * The widget type codes are distinct but not contiguous (0, 1, 5, 7, 8), so code that switches
     * on them cannot assume a dense 0..n range.
     */
    int WIDGET_TYPE_WATCH_USER_RANK = 1;
    int WIDGET_LANDSCAPE_RANK_INFO = 5;
    int WIDGET_TYPE_HOUR_RANK = 0;
    int WIDGET_TYPE_RANK_EMPTY = 7;
    int WIDGET_TYPE_VERTICAL_RANK = 8;

    /**
     * Returns void, so rankJumpListener is the only declared way to report back to the caller;
     * landscape is passed as an int, not a boolean.
     */
    void jump2Room(Activity activity,
                   DataCenter dataCenter,
                   String enterFrom,
                   long PopularRank,
                   String enterMethod,
                   long[] PopularRoomIds,
                   long roomId,
                   int landscape,
                   RankJumpListener rankJumpListener);

    RankMonitor getRankMonitor();

    BasePresenter2<RankView> getWatchUserPresenter();

    /**
     * Returns a widget class rather than an instance, so the caller creates the widget itself from
     * the rank type and the isInLive2 flag.
     */
    Class<? extends LiveRecyclableWidget> getRankWidget(int rankType, boolean isInLive2);

    void onRankWidgetLoaded(RankWidgetHost mRankWidgetHost);

    /**
     * onDismissCallback is a Kotlin Function1 with a Void result, so a Java implementation of it
     * must return null.
     */
    DialogFragment getLynxRankDialog(DataCenter dataCenter, int type, com.bytedance.android.livesdkapi.depend.model.live.Room room, boolean isHour, boolean isEntrance, long anchorId, Map<String, Object> params, Function1<Integer, Void> onDismissCallback);

    CommonDialogFragment getLynxUserRankDialog(String schema, int from, com.bytedance.android.livesdkapi.depend.model.live.Room room, String enterFrom, long anchorId, Function1<Integer, Void> onDismissCallback);

    void showAnnieHourRankDialog(Context context, DataCenter dataCenter, int type, com.bytedance.android.livesdkapi.depend.model.live.Room room, boolean isHour, boolean isEntrance, long anchorId, Map<String, Object> params, Function1<Integer, Void> onDismissCallback);

    void showAnnieRankDialog(Context context, String schema, int from, com.bytedance.android.livesdkapi.depend.model.live.Room room, String enterFrom, long anchorId, Function1<Integer, Void> onDismissCallback);

    /**
     * Wraps the given CompletableViewModel in a DialogShower.
     */
    DialogShower provideRankContext(CompletableViewModel viewModel);
}
