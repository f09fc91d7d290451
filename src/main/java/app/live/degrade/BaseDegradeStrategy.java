/*
 * Abstract base for degrade strategies: a presenter that also listens for messages and holds state
 * its subclasses share. That state is a session id, loading, degraded, paused and enabled flags,
 * the room view model, the room, a data center, a user list with an id set, RxJava disposables and
 * a timestamp. It only declares hooks for refresh, stop, errors, tag and room changes, success,
 * recovery and release; subclasses define their behavior and order.
 */
package app.live.degrade;

import android.annotation.SuppressLint;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener;

import app.live.room.LiveRoomViewModel;
import app.live.message.presenter.BasePresenter2;
import com.bytedance.android.live.network.response.ApiResponse;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.HashSet;

public abstract class BaseDegradeStrategy extends BasePresenter2<Object> implements OnMessageListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * DegradeSuccessConsumer reads this when a response arrives, so it must be set before that
     * consumer runs.
     */
    public String sessionId;
    public boolean loading;
    public boolean degraded;
    public boolean paused;
    public boolean enabled;
    public LiveRoomViewModel messageController;
    public Room room;
    public DataCenter dataCenter;
    public ArrayList<User> users;
    public HashSet<Long> userIds;
    public CompositeDisposable disposables;
    public long lastTime;

    @SuppressLint("CheckResult")
    public abstract void refresh();

    public abstract void onStop();

    public abstract void onError(long roomId, Throwable error);

    public abstract void onTagUpdate(String sessionId);

    public abstract void onRoomChanged(long roomId, String sessionId);

    public abstract void onSuccess(long roomId, String sessionId, ApiResponse result);

    public abstract void onRecover(long roomId, String sessionId);

    public abstract void onRelease();

}
