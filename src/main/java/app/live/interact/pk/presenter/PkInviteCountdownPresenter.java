/*
 * Runs a per-second countdown for a PK invite and sends battle reject and cancel requests. start
 * disposes any running countdown, then emits at once and every second after, seconds + 1 times in
 * all, maps each tick through RemainingTimeMapper and passes the result to the view on the main
 * thread. clear stops it, and both network calls only log errors.
 */
package app.live.interact.pk.presenter;

import java.util.concurrent.TimeUnit;

import app.network.api.NetworkManager;
import app.pk.base.PkBattlePresenter;
import app.pk.base.PkBattleView;

import com.bytedance.android.live.liveinteract.chatroom.chatroom.api.LinkPKApi;
import com.bytedance.ies.sdk.widgets.DataCenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class PkInviteCountdownPresenter extends PkBattlePresenter {
    public final DataCenter dataCenter;
    private Disposable countdown;

    public PkInviteCountdownPresenter(PkBattleView view, DataCenter dataCenter) {
        super(view);
        this.dataCenter = dataCenter;
    }

    public void start(int seconds) {
        clear();
        // take(seconds + 1) lets ticks 0 to seconds through; for seconds = 3 that is four values,
        // at 0, 1, 2 and 3 s.
        countdown = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .take(seconds + 1)
                .map(new RemainingTimeMapper<Long, Long>(seconds))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(remaining -> {
                    // When the view is gone, the tick is dropped and the countdown keeps running
                    // until it ends or clear is called.
                    if (view != null) {
                        view.onBattleResult(remaining.intValue());
                    }
                }, this::logError);
    }

    @Override
    public void cancelInvite(int code, long matchId, long roomId, long userId, String secUid) {
        NetworkManager.getInstance().getService(LinkPKApi.class)
                .battleReject(matchId, code)
                .subscribe(response -> { }, this::logError);
    }

    public void cancelInGaming(long matchId, long roomId, long userId, long activityId, String secUid) {
        // The channel id comes from the base presenter's helper; the match id comes from the
        // arguments.
        NetworkManager.getInstance().getService(LinkPKApi.class)
                .battleCancelInvite(helper.channelId, matchId)
                .subscribe(response -> { }, this::logError);
    }

    public void clear() {
        if (countdown != null) {
            countdown.dispose();
            countdown = null;
        }
    }
}
