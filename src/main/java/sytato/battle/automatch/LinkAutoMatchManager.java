/*
 * Runs a repeating PK auto-match for a live room and reports its progress to an ordered chain of
 * listeners. beginMatch sets the shared matching state and starts a countdown that calls
 * requestAutoMatch on every tick; each request failure goes to onMatchError, and onAutoMatchResult
 * handles a reply. A run ends when a rival room arrives, the countdown reaches zero with no rival,
 * an error comes back or cancelMatch is called, and each of these paths clears matching. Several
 * flags live in LinkCrossRoomDataHolder, so state is shared with code outside this class. Every
 * method first hands its arguments to PatchProxy and returns at once if a hot patch claims the
 * call.
 */
package sytato.battle.automatch;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.android.live.liveinteract.R;
import com.bytedance.android.live.liveinteract.api.data.LinkAutoMatchModel;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.api.LinkPKApi;
import com.bytedance.android.livesdk.chatroom.roommanage.permission.LinkApi;
import com.bytedance.android.livehostapi.foundation.IHostApp;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.interact.audience.PkStats;
import app.live.chatroom.listener.BanDialogHelper;
import app.loading.ApiException;
import app.network.api.NetworkManager;
import com.bytedance.android.live.network.response.ApiResponse;
import app.core.ServiceLocator;
import app.common.util.ToastUtils;
import app.common.util.rx.RxTransformers;
import app.logging.LogUtils;
import app.ui.util.IntervalTimer;
import app.sytato.model.MatchExtra;
import live.base.robust.link.LinkCrossRoomDataHolder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Every dispatch loop here walks the listeners in list order and stops at the first one whose
 * callback returns true, so an earlier listener can consume an event before later ones see it.
 */
public class LinkAutoMatchManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Copied from beginMatch's isInvited argument for the current run.
     */
    public boolean isInvited = false;
    /**
     * Reports a failure if the run is still matching when it fires; set by startTimeoutTimer or by
     * the first reply of a run that is neither speed nor auto-restart.
     */
    public Disposable timeoutDisposable;
    public static LinkAutoMatchManager instance;
    /**
     * True from beginMatch until the run ends; it blocks a second beginMatch and makes late
     * replies and timers do nothing.
     */
    public boolean matching = false;
    public boolean speedMatch = false;
    /**
     * Starting value of the countdown, recomputed by beginMatch; a request whose remaining count
     * equals it is treated as the first request of the run.
     */
    public int matchWaitSeconds = 10000;
    /**
     * Drives the periodic match requests; disposing it stops any further requests.
     */
    public Disposable countdownDisposable;
    public int pkMode;
    public int matchMode;
    /**
     * Order matters: events go from index 0 upward, and a listener returning true hides the event
     * from all later ones.
     */
    public final List<AutoMatchListener> listeners = new LinkedList<>();

    /**
     * Lazily creates one shared manager under the class lock, unless a patch supplies the instance
     * instead.
     */
    public static synchronized LinkAutoMatchManager getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 14794);
        if (result.isSupported) {
            return (LinkAutoMatchManager) result.result;
        }
        if (instance == null) {
            instance = new LinkAutoMatchManager();
        }
        return instance;
    }

    public void addListener(AutoMatchListener autoMatchListener) {
        if (PatchProxy.proxy(new Object[]{autoMatchListener}, this, changeQuickRedirect, false, 14784).isSupported) {
            return;
        }
        if (autoMatchListener == null) {
            return;
        }
        // Appends at the end, so listeners added later are asked last.
        insertListener(autoMatchListener, this.listeners.size());
    }

    public void insertListener(AutoMatchListener autoMatchListener, int index) {
        if (PatchProxy.proxy(new Object[]{autoMatchListener, new Integer(index)}, this, changeQuickRedirect, false, 14796).isSupported) {
            return;
        }
        if (autoMatchListener == null) {
            return;
        }
        // An index past the end is clamped to the end, e.g. index 5 with 2 listeners inserts at 2;
        // a negative index is not clamped, so LinkedList.add throws.
        if (this.listeners.size() < index) {
            index = this.listeners.size();
        }
        this.listeners.add(index, autoMatchListener);
    }

    @SuppressLint({"CheckResult"})
    public final void onMatchError(Throwable error, long requestTime, boolean isSpeed) {
        if (PatchProxy.proxy(new Object[]{error, new Long(requestTime), new Byte(isSpeed ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 14792).isSupported) {
            return;
        }
        LinkCrossRoomDataHolder.getInstance().bannerManager = 0L;
        LinkCrossRoomDataHolder.getInstance().GameCpRequest = false;
        this.speedMatch = false;
        if (this.countdownDisposable != null) {
            this.countdownDisposable.dispose();
            this.countdownDisposable = null;
        }
        if (this.timeoutDisposable != null) {
            this.timeoutDisposable.dispose();
            this.timeoutDisposable = null;
        }
        // Tells listeners whether they still need to show their own tip; it turns false once a
        // dialog or toast has been shown here.
        boolean showTip = true;
        if (error instanceof ApiException) {
            ApiException apiException = (ApiException) error;
            if (apiException.getErrorCode() == 31012) {
                // Banned from matching: load the latest ban record and show it in a dialog
                NetworkManager.getInstance().getService(LinkApi.class).getLatestBanRecord(14).compose(RxTransformers.applySchedulers()).subscribe(LinkAutoMatchManager::showBanDialog, LinkAutoMatchManager::logBanRecordError);
                showTip = false;
            } else if (!TextUtils.isEmpty(apiException.getPrompt())) {
                ToastUtils.showToast(apiException.getPrompt());
                showTip = false;
            }
            Iterator<AutoMatchListener> it = this.listeners.iterator();
            while (it.hasNext()) {
                AutoMatchListener listener = it.next();
                // The condition short-circuits: onMatchFailed is called on a listener only if its
                // onApiError returned false, and either returning true stops the loop.
                if (listener.onApiError(apiException, isSpeed) || listener.onMatchFailed(isSpeed, showTip)) {
                    break;
                }
            }
            // Error stats are reported only for ApiException failures, with the time taken since
            // the request was sent.
            PkStats.instance.reportServerApiError("sytato/battle/auto_match", error, System.currentTimeMillis() - requestTime);
        } else {
            Iterator<AutoMatchListener> it = this.listeners.iterator();
            // Other errors, such as network failures, skip the toast and the stats report and tell
            // listeners not to show a tip.
            while (it.hasNext() && !it.next().onMatchFailed(isSpeed, false)) {
            }
        }
        // Cleared only after the listeners ran, so during their callbacks matching is still true.
        this.matching = false;
    }

    /**
     * Replaces any running timeout with one that fires one second late, e.g. seconds = 60 fires
     * after 61 s on the main thread.
     */
    public void startTimeoutTimer(int seconds) {
        if (PatchProxy.proxy(new Object[]{new Integer(seconds)}, this, changeQuickRedirect, false, 14789).isSupported) {
            return;
        }
        if (this.timeoutDisposable != null && !this.timeoutDisposable.isDisposed()) {
            this.timeoutDisposable.dispose();
        }
        this.timeoutDisposable = Observable.timer(seconds + 1L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(tick -> {
            if (PatchProxy.proxy(new Object[]{tick}, this, changeQuickRedirect, false, 14787).isSupported) {
                return;
            }
            // This callback only notifies listeners; it leaves matching, speedMatch and the
            // countdown unchanged.
            if (this.matching) {
                Iterator<AutoMatchListener> it = this.listeners.iterator();
                while (it.hasNext() && !it.next().onMatchFailed(false, true)) {
                }
            }
        });
    }

    /**
     * Cancels the current run without flagging it as user-cancelled, passing CancelClickListener
     * as target only while ImagePickerPresenter is set; it does not start a new run itself.
     */
    public void restartMatch() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14795).isSupported) {
            return;
        }
        if (LinkCrossRoomDataHolder.getInstance().ImagePickerPresenter) {
            cancelMatch(false, LinkCrossRoomDataHolder.getInstance().CancelClickListener);
        } else {
            cancelMatch(false, "");
        }
    }

    @SuppressLint({"CheckResult"})
    public void cancelMatch(boolean userCancelled, String target) {
        if (PatchProxy.proxy(new Object[]{new Byte(userCancelled ? (byte) 1 : (byte) 0), target}, this, changeQuickRedirect, false, 14782).isSupported) {
            return;
        }
        // Does nothing when no run is active, so a second cancel sends no request and no
        // callbacks.
        if (this.matching) {
            LinkCrossRoomDataHolder.getInstance().ImagePickerPresenter = false;
            LinkCrossRoomDataHolder.getInstance().GameCpRequest = false;
            this.matching = false;
            this.speedMatch = false;
            if (this.countdownDisposable != null) {
                this.countdownDisposable.dispose();
                this.countdownDisposable = null;
            }
            if (this.timeoutDisposable != null) {
                this.timeoutDisposable.dispose();
                this.timeoutDisposable = null;
            }
            // The cancel request runs on the io scheduler and nothing here waits for its outcome;
            // state is already cleared before it is sent.
            NetworkManager.getInstance().getService(LinkPKApi.class).cancleMatch(target).subscribeOn(Schedulers.io()).subscribe(EmptyResultConsumer.INSTANCE, ErrorIgnoreConsumer.INSTANCE);
            Iterator<AutoMatchListener> it = this.listeners.iterator();
            while (it.hasNext() && !it.next().onMatchCancelled(userCancelled, target)) {
            }
        }
    }

    /**
     * Handles one reply from requestAutoMatch: the first reply may arm the long timeout, a reply
     * without a rival either continues the run or, on the last tick, fails it, and a reply with a
     * rival finishes the run as a success.
     */
    public void onAutoMatchResult(int matchType, boolean isSpeed, boolean autoRestart, long remainingSeconds, String target, long requestTime, ApiResponse response) {
        if (PatchProxy.proxy(new Object[]{new Integer(matchType), new Byte(isSpeed ? (byte) 1 : (byte) 0), new Byte(autoRestart ? (byte) 1 : (byte) 0), new Long(remainingSeconds), target, new Long(requestTime), response}, this, changeQuickRedirect, false, 14798).isSupported) {
            return;
        }
        // Non-zero status codes, and replies that arrive after the run has ended, are only
        // recorded as a successful API call for stats; no listener is told.
        if (response.statusCode == 0 && this.matching) {
            LinkAutoMatchModel linkAutoMatchModel = (LinkAutoMatchModel) response.data;
            // Type 1 marks the first request of the run, so these settings are made once per run.
            if (matchType == 1) {
                LinkCrossRoomDataHolder.getInstance().GameCpRequest = linkAutoMatchModel.isCanHighWay();
                if (response.extra != null && ((MatchExtra) response.extra).logPb != null) {
                    LinkCrossRoomDataHolder.getInstance().setLogId(((MatchExtra) response.extra).logPb.logId);
                }
                // Speed and auto-restart runs get no timeout here. The wait comes from the server;
                // a value of 0 or less becomes 180, so the timer fires after 181 s. The timer runs
                // independently of the countdown.
                if (!isSpeed && !autoRestart) {
                    long waitTime = linkAutoMatchModel.maxWaitTime;
                    if (waitTime <= 0) {
                        waitTime = 180;
                    }
                    this.timeoutDisposable = Observable.timer(waitTime + 1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(tick -> {
                        if (PatchProxy.proxy(new Object[]{new Byte(isSpeed ? (byte) 1 : (byte) 0), tick}, this, changeQuickRedirect, false, 14788).isSupported) {
                            return;
                        }
                        if (this.matching) {
                            Iterator<AutoMatchListener> it = this.listeners.iterator();
                            while (it.hasNext() && !it.next().onMatchFailed(isSpeed, true)) {
                            }
                        }
                    });
                }
            }
            if (linkAutoMatchModel.getRivalRoom() == null) {
                // Zero remaining means the countdown's last request found no rival, so the run
                // fails and listeners are told to show a tip.
                if (remainingSeconds == 0) {
                    LinkCrossRoomDataHolder.getInstance().GameCpRequest = false;
                    this.speedMatch = false;
                    Iterator<AutoMatchListener> it = this.listeners.iterator();
                    while (it.hasNext() && !it.next().onMatchFailed(isSpeed, true)) {
                    }
                    this.matching = false;
                } else {
                    Iterator<AutoMatchListener> it = this.listeners.iterator();
                    // isFirst lets listeners tell the first progress update of a run from later
                    // ones.
                    boolean isFirst = matchType == 1;
                    while (it.hasNext() && !it.next().onMatchUpdate(linkAutoMatchModel, isFirst, isSpeed, target)) {
                    }
                }
            } else {
                // A rival ends the run: both timers are disposed so no further requests or timeout
                // failures follow the success callbacks.
                LinkCrossRoomDataHolder.getInstance().GameCpRequest = false;
                this.matching = false;
                this.speedMatch = false;
                if (this.countdownDisposable != null) {
                    this.countdownDisposable.dispose();
                    this.countdownDisposable = null;
                }
                if (this.timeoutDisposable != null) {
                    this.timeoutDisposable.dispose();
                    this.timeoutDisposable = null;
                }
                if (response.extra != null && ((MatchExtra) response.extra).logPb != null) {
                    LinkCrossRoomDataHolder.getInstance().setLogId(((MatchExtra) response.extra).logPb.logId);
                }
                Iterator<AutoMatchListener> it = this.listeners.iterator();
                while (it.hasNext() && !it.next().onMatchSuccess(linkAutoMatchModel, target)) {
                }
            }
        }
        // Reported for every reply that reaches here, whatever its status code or outcome.
        PkStats.instance.reportServerApiSuccess("sytato/battle/auto_match", System.currentTimeMillis() - requestTime);
    }

    /**
     * Sends one auto-match request for the given countdown value; remaining is unboxed at once, so
     * a null value throws.
     */
    public void requestAutoMatch(long roomId, boolean isSpeed, String target, boolean isInvited, int matchMode, boolean autoRestart, Long remaining) {
        if (PatchProxy.proxy(new Object[]{new Long(roomId), new Byte(isSpeed ? (byte) 1 : (byte) 0), target, new Byte(isInvited ? (byte) 1 : (byte) 0), new Integer(matchMode), new Byte(autoRestart ? (byte) 1 : (byte) 0), remaining}, this, changeQuickRedirect, false, 14800).isSupported) {
            return;
        }
        long longValue = remaining.longValue();
        if (PatchProxy.proxy(new Object[]{new Long(roomId), new Long(longValue), new Byte(isSpeed ? (byte) 1 : (byte) 0), target, new Byte(isInvited ? (byte) 1 : (byte) 0), new Integer(matchMode), new Byte(autoRestart ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 14797).isSupported) {
            return;
        }
        // 1 on the first tick of the countdown, 0 afterwards
        int matchType = longValue == ((long) this.matchWaitSeconds) ? 1 : 0;
        long currentTimeMillis = System.currentTimeMillis();
        // The fourth argument is 1 only when pkMode is 2 and bannerManager is 1. The request uses
        // this.matchMode, which beginMatch set from the same argument, and the reply is observed
        // on the main thread.
        NetworkManager.getInstance().getService(LinkPKApi.class).autoMatch(roomId, matchType, LinkCrossRoomDataHolder.getInstance().pkMode, (LinkCrossRoomDataHolder.getInstance().pkMode == 2 && LinkCrossRoomDataHolder.getInstance().bannerManager == 1) ? 1 : 0, isSpeed, target, isInvited, this.matchMode).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new AutoMatchResponseConsumer(this, matchType, isSpeed, autoRestart, longValue, target, currentTimeMillis), error -> {
            if (PatchProxy.proxy(new Object[]{new Long(currentTimeMillis), new Byte(isSpeed ? (byte) 1 : (byte) 0), error}, this, changeQuickRedirect, false, 14799).isSupported) {
                return;
            }
            // Failures go through onMatchError with the time this request was sent, so the
            // reported duration covers this request only.
            onMatchError(error, currentTimeMillis, isSpeed);
        });
    }

    /**
     * Shows the fetched ban record in a dialog on the host app's current activity, using the PK
     * ban strings and the "pk" label.
     */
    private static void showBanDialog(ApiResponse banRecord) throws Exception {
        if (PatchProxy.proxy(new Object[]{banRecord}, null, changeQuickRedirect, true, 14786).isSupported) {
            return;
        }
        Activity currentActivity = ServiceLocator.getService(IHostApp.class).getCurrentActivity();
        BanDialogHelper.INSTANCE.showBanDialog(currentActivity, banRecord, R.string.garvinia_pk_interact_ban_title, R.string.garvinia_pk_ban_time_left_content, "pk");
    }

    /**
     * Only logs under the "link" tag; the user sees no dialog when the ban record cannot be
     * loaded.
     */
    private static void logBanRecordError(Throwable error) throws Exception {
        if (PatchProxy.proxy(new Object[]{error}, null, changeQuickRedirect, true, 14785).isSupported) {
            return;
        }
        LogUtils.error("link", error.toString());
    }

    /**
     * Null or unknown listeners are ignored; otherwise the first matching entry is removed.
     */
    public void removeListener(AutoMatchListener autoMatchListener) {
        if (PatchProxy.proxy(new Object[]{autoMatchListener}, this, changeQuickRedirect, false, 14791).isSupported) {
            return;
        }
        if (autoMatchListener == null || !this.listeners.contains(autoMatchListener)) {
            return;
        }
        this.listeners.remove(autoMatchListener);
    }

    /**
     * Starts a plain run with no target and no speed mode.
     */
    public void startAutoMatch(long roomId) {
        if (PatchProxy.proxy(new Object[]{new Long(roomId)}, this, changeQuickRedirect, false, 14793).isSupported) {
            return;
        }
        startAutoMatchWithTarget(roomId, false, "");
    }

    /**
     * Starts a run that is not invited, uses match mode 0 and is not auto-restart.
     */
    public void startAutoMatchWithTarget(long roomId, boolean isSpeed, String target) {
        if (PatchProxy.proxy(new Object[]{new Long(roomId), new Byte(isSpeed ? (byte) 1 : (byte) 0), target}, this, changeQuickRedirect, false, 14781).isSupported) {
            return;
        }
        beginMatch(roomId, isSpeed, target, false, 0, false);
    }

    /**
     * Starts a new run unless one is active; target must not be null, since isEmpty is called on
     * it.
     */
    public void beginMatch(final long roomId, final boolean isSpeed, final String target, final boolean isInvited, final int matchMode, final boolean autoRestart) {
        if (PatchProxy.proxy(new Object[]{new Long(roomId), new Byte(isSpeed ? (byte) 1 : (byte) 0), target, new Byte(isInvited ? (byte) 1 : (byte) 0), new Integer(matchMode), new Byte(autoRestart ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 14783).isSupported) {
            return;
        }
        // A second call during a run is ignored, so its arguments never replace the active run's
        // settings.
        if (this.matching) {
            return;
        }
        this.matchMode = matchMode;
        LinkCrossRoomDataHolder.getInstance().autoMatchStartTime = System.currentTimeMillis();
        // Both flags are true exactly when a target room is given.
        LinkCrossRoomDataHolder.getInstance().ImagePickerPresenter = target.isEmpty() ? false : true;
        LinkCrossRoomDataHolder.getInstance().InteractCallback = target.isEmpty() ? false : true;
        this.matching = true;
        this.speedMatch = isSpeed;
        this.isInvited = isInvited;
        this.pkMode = LinkCrossRoomDataHolder.getInstance().pkMode;
        // Listeners get onStart before the old timers are disposed and the new countdown starts.
        Iterator<AutoMatchListener> it = this.listeners.iterator();
        while (it.hasNext() && !it.next().onStart()) {
        }
        if (this.countdownDisposable != null) {
            this.countdownDisposable.dispose();
            this.countdownDisposable = null;
        }
        if (this.timeoutDisposable != null) {
            this.timeoutDisposable.dispose();
            this.timeoutDisposable = null;
        }
        // For pkMode 2 the tick count is the configured match time divided by 3, plus 1; e.g. 300
        // gives 101 ticks at a 3 s period. Other modes use 10000 ticks.
        if (this.pkMode == 2) {
            this.matchWaitSeconds = (LiveConfigSettingKeys.PK_AUTO_MATCH_TIME.getValue().intValue() / 3) + 1;
        } else {
            this.matchWaitSeconds = 10000;
        }
        int period = 3;
        // Speed matching overrides the count with its own configured value and requests every
        // second instead of every 3 seconds.
        if (isSpeed) {
            this.matchWaitSeconds = LiveConfigSettingKeys.LIVE_PK_SPEED_MATCH_WAIT_TIME.getValue().intValue();
            period = 1;
        }
        // Counts down the remaining ticks and sends a match request on each one
        this.countdownDisposable = IntervalTimer.interval(0, period, TimeUnit.SECONDS).take(this.matchWaitSeconds + 1).map(tick -> {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{tick}, this, changeQuickRedirect, false, 14790);
            if (result.isSupported) {
                return (Long) result.result;
            }
            // take keeps matchWaitSeconds + 1 ticks; tick index 0 maps to matchWaitSeconds, e.g.
            // 101, and the last kept tick maps to 0, which onAutoMatchResult treats as the final
            // request.
            return Long.valueOf(this.matchWaitSeconds - tick.longValue());
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(remaining -> requestAutoMatch(roomId, isSpeed, target, isInvited, matchMode, autoRestart, remaining));
    }
}
