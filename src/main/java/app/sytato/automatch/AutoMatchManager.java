/*
 * Runs a polling loop that asks the link service for an automatic anchor match and passes each
 * outcome on to registered listeners. startCountdown sets isMatching, calls onStart and starts a
 * timer whose ticks become a countdown of remaining polls, each handed to requestAutoMatch. Each
 * reply either keeps the loop going, ends it with a timeout when the countdown reaches zero, or
 * ends it with a rival room that stops the timer; errors go through handleAutoMatchError, and
 * cancelAutoMatch ends matching on request. isMatching and countdownDisposable are the shared
 * state across these methods. Each method first consults PatchProxy and returns early when it
 * reports the call as supported.
 */
package app.sytato.automatch;

import android.annotation.SuppressLint;

import com.bytedance.android.live.renberex.plantform.api.LinkAnchorApi;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.chat.event.AutoMatchCancelEvent;
import app.events.EventBus;
import app.interact.audience.InteractReporter;
import live.base.robust.link.LinkCrossRoomDataHolder;
import app.sytato.model.MatchExtra;
import app.sytato.model.MatchResultData;
import app.loading.ApiException;
import app.monitor.EventReporter.EventChannel;
import app.network.api.NetworkManager;
import app.ui.util.IntervalTimer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AutoMatchManager {

    /**
     * Single shared instance, created lazily by getInstance.
     */
    public static AutoMatchManager instance;

    // 是否正在匹配
    public boolean isMatching = false;

    // 轮询倒计时起始值
    public int countdownSeconds = 60;

    // 轮询间隔（秒）
    public int startDelaySeconds = 3;

    /**
     * Subscription of the running poll timer, or null when none runs; startCountdown replaces it,
     * and the rival-found, error and cancel paths dispose it and set it to null.
     */
    public Disposable countdownDisposable;

    /**
     * Listeners are visited in list order, and the first one whose callback returns true stops the
     * rest from being called.
     */
    public final List<AutoMatchListener> listeners = new LinkedList<>();
    /**
     * Read by every PatchProxy.proxy call in this class; when a call's result is supported, the
     * method returns at once, using that result where it returns a value.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    // 获取单例实例
    public static synchronized AutoMatchManager getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 18668);
        if (proxy.isSupported) {
            return (AutoMatchManager) proxy.result;
        }
        // The method is synchronized on the class, so two threads cannot each create an instance
        // here.
        if (instance == null) {
            instance = new AutoMatchManager();
        }
        return instance;
    }

    // 请求API自动匹配函数
    @SuppressLint("CheckResult")
    public final void requestAutoMatch(long anchorId, long remaining) {
        if (PatchProxy.proxy(new Object[]{new Long(anchorId), new Long(remaining)}, this, changeQuickRedirect, false, 18672).isSupported) {
            return;
        }
        // The first poll is recognised by remaining still equal to countdownSeconds; with the
        // defaults that is the value 60.
        boolean isFirstSearch = remaining == ((long) this.countdownSeconds);
        long startTime = System.currentTimeMillis();
        if (isFirstSearch) {
            // The start time is stored only once per run, on the first poll.
            LinkCrossRoomDataHolder.getInstance().autoMatchStartTime = System.currentTimeMillis();
        }

        // The second argument is 1 for the first poll and 0 for the rest; replies are handled on
        // the main thread, where the timer ticks also arrive.
        NetworkManager.getInstance().getService(LinkAnchorApi.class)
                .autoMatchAnchorLink(anchorId, isFirstSearch ? 1 : 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (PatchProxy.proxy(new Object[]{new Integer(isFirstSearch ? 1 : 0), new Long(remaining), new Long(startTime), result}, this, changeQuickRedirect, false, 18673).isSupported) {
                        return;
                    }
                    // A non-zero code, or a reply arriving after matching has ended, reaches no
                    // listener, but the call is still reported as a success below.
                    if (result.statusCode == 0 && isMatching) {
                        MatchResultData matchData = result.data;
                        // On the first poll, the log id from the reply's extra is saved when the
                        // service sends one.
                        if (isFirstSearch && result.extra != null && ((MatchExtra) result.extra).logPb != null) {
                            LinkCrossRoomDataHolder.getInstance().setLogId(((MatchExtra) result.extra).logPb.logId);
                        }

                        // Without a rival room the run goes on, except on the last poll (remaining
                        // 0), which ends matching and reports a timeout.
                        if (matchData.rivalRoom == null) {
                            if (remaining == 0) {
                                isMatching = false;
                                for (AutoMatchListener listener : listeners) {
                                    if (listener.onMatchTimeout()) break;
                                }
                            } else {
                                for (AutoMatchListener listener : listeners) {
                                    if (listener.onAnchorFound(matchData, isFirstSearch)) break;
                                }
                            }
                        } else {
                            // A rival room ends the run: clearing the flag keeps replies still in
                            // flight away from listeners, and disposing the timer stops further
                            // polls.
                            isMatching = false;
                            if (countdownDisposable != null) {
                                countdownDisposable.dispose();
                                countdownDisposable = null;
                            }
                            // Here the log id is taken from whichever poll found the rival, not
                            // only the first.
                            if (result.extra != null && ((MatchExtra) result.extra).logPb != null) {
                                LinkCrossRoomDataHolder.getInstance().setLogId(((MatchExtra) result.extra).logPb.logId);
                            }
                            for (AutoMatchListener listener : listeners) {
                                if (listener.onLinkEstablished(matchData)) break;
                            }
                        }
                    }
                    // Latency is measured from startTime, taken just before the request was built.
                    InteractReporter.INSTANCE.reportApiSuccess(EventChannel.MULTI_LINKER, "/sytato/auto_match/", System.currentTimeMillis() - startTime);
                }, errorThrowable -> {
                    if (PatchProxy.proxy(new Object[]{new Long(startTime), errorThrowable}, this, changeQuickRedirect, false, 18676).isSupported) {
                        return;
                    }
                    // startTime is passed on so the error path can report the same latency.
                    handleAutoMatchError(errorThrowable, startTime);
                });

    }

    // 处理自动匹配请求失败
    public final void handleAutoMatchError(Throwable errorThrowable, long startTime) {
        if (PatchProxy.proxy(new Object[]{errorThrowable, new Long(startTime)}, this, changeQuickRedirect, false, 18671).isSupported) {
            return;
        }
        // The flag is cleared before listeners run, so a reply that still arrives later is kept
        // from listeners.
        isMatching = false;
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
            countdownDisposable = null;
        }
        // Only ApiException reaches onFailed and gets reported; other errors reach listeners as a
        // timeout.
        if (errorThrowable instanceof ApiException) {
            for (AutoMatchListener listener : listeners) {
                // A listener's onMatchTimeout runs only if its onFailed returned false, and either
                // one returning true stops the loop.
                if (listener.onFailed((ApiException) errorThrowable) || listener.onMatchTimeout()) {
                    break;
                }
            }
            InteractReporter.INSTANCE.reportApiError(EventChannel.MULTI_LINKER, "/sytato/auto_match/", errorThrowable, System.currentTimeMillis() - startTime);
        } else {
            for (AutoMatchListener listener : listeners) {
                if (listener.onMatchTimeout()) {
                    break;
                }
            }
        }
    }

    // 取消自动匹配函数
    @SuppressLint("CheckResult")
    public void cancelAutoMatch() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18677).isSupported) {
            return;
        }
        // A second call, or a call when no match is running, does nothing.
        if (isMatching) {
            isMatching = false;
            if (countdownDisposable != null) {
                countdownDisposable.dispose();
                countdownDisposable = null;
            }
            // The cancel request is sent on the io scheduler and not awaited; its result and any
            // error go to IgnoreResultConsumer and IgnoreErrorConsumer.
            NetworkManager.getInstance().getService(LinkAnchorApi.class)
                    .cancelMatchAnchorLink()
                    .subscribeOn(Schedulers.io())
                    .subscribe(IgnoreResultConsumer.instance, IgnoreErrorConsumer.instance);
            for (AutoMatchListener listener : listeners) {
                if (listener.onCancelled()) {
                    break;
                }
            }
            // After the listeners, an AutoMatchCancelEvent is posted on EventBus for other
            // subscribers.
            EventBus.getInstance().post(new AutoMatchCancelEvent());
        }
    }

    // 开始自动匹配，按间隔轮询并倒计时
    public void startCountdown(long anchorId, boolean isSilentMatch) {
        if (PatchProxy.proxy(new Object[]{new Long(anchorId), new Byte(isSilentMatch ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 18669).isSupported) {
            return;
        }
        LinkCrossRoomDataHolder.getInstance().silentMatch = isSilentMatch;
        LinkCrossRoomDataHolder.getInstance().matchState = 1;
        // isMatching is set before onStart, so listeners already see the run as active.
        isMatching = true;
        for (AutoMatchListener listener : listeners) {
            if (listener.onStart()) {
                break;
            }
        }

        // Disposing an earlier timer keeps a restart from leaving two loops polling at once.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
            countdownDisposable = null;
        }
        // take(countdownSeconds + 1) limits the run to 61 ticks with the defaults; with ticks
        // counting from 0, the map turns them into remaining values 60, 59 down to 0, so the first
        // tick is the first search and the last is the timeout poll.
        countdownDisposable = IntervalTimer.interval(0, startDelaySeconds, TimeUnit.SECONDS)
                .take(countdownSeconds + 1)
                .map(aLong -> {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{aLong}, this, changeQuickRedirect, false, 18679);
                    if (proxyResult.isSupported) {
                        return (Long) proxyResult.result;
                    }
                    return countdownSeconds - aLong;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(remaining -> {
                    if (PatchProxy.proxy(new Object[]{new Long(anchorId), remaining}, this, changeQuickRedirect, false, 18674).isSupported) {
                        return;
                    }
                    // Each tick issues a new request without waiting for the previous reply.
                    requestAutoMatch(anchorId, remaining);
                });
    }

}
