/*
 * Bridges a VS room's player state, server-loaded interactive dots and room messages to an
 * attached view, which receives them as playback events, interactive events, banners and time
 * updates. On attach, the room's VsPlayerContext picks one of three setups: full video (load dots
 * and watch speed), first show (watch play state and SEI), or live (watch SEI and camera id). Two
 * listener objects turn player callbacks into "continue", "pause", "seek", "recovery" and "speed"
 * events. The flags firstPlayResumed and interactiveLoaded gate the one-time interactive check on
 * first play, and detachView undoes every registration and clears the cached dots.
 */
package app.vs.widget.bridge;

import com.bytedance.android.livesdk.chatroom.vs.interactionmsg.interactive.api.IVSInteractiveApi;
import com.bytedance.android.livesdk.chatroom.vs.interactionmsg.interactive.api.VSInteractiveLoadRequest;
import com.bytedance.android.livesdk.chatroom.vs.interactionmsg.interactive.api.VSInteractiveLoadResponse;
import com.bytedance.android.livesdk.chatroom.vs.interactionmsg.interactive.api.VSInteractiveLoadResponse.Dot;
import com.bytedance.android.livesdkapi.depend.model.live.episode.Episode;
import com.bytedance.android.livesdkapi.roomplayer.ILivePlayerClient;
import com.bytedance.android.livesdkapi.roomplayer.IRoomEventHub;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.ugc.live.sdk.message.data.IMessage;
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager;
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener;

import app.live.message.presenter.BasePresenter2;
import app.live.room.VsPlayerContext;
import app.live.banner.LiveWidgetHost;
import app.live.episode.monitor.RxEventReporter;
import app.live.vsplayer.util.VsProgressHelper;
import vs.cache.VsLogKt;
import app.ui.util.TimeFormatter;
import app.live.message.VsInteractiveMessage;
import app.live.message.InRoomBannerMessage;
import app.core.LiveEventListener;
import app.core.LongEventListener;
import app.core.LiveEventCenter;
import app.events.EventBus;
import app.ceremony.effect.CeremonyEffectPlayEvent;
import app.player.api.PlayerManager;
import app.network.api.NetworkManager;
import app.common.util.rx.RxTransformers;
import message.type.MessageType;
import androidx.lifecycle.Observer;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every method first calls PatchProxy.proxy and runs its own body only when the result's
 * isSupported is false; where a value is returned, a supported result's value is used in place of
 * the local computation.
 */
public class VsInteractivePresenter extends BasePresenter2<VsInteractivePresenter.VsInteractiveView> implements OnMessageListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by the first onPlayResume from either listener, so only later resumes send "continue";
     * attachView and detachView reset it to false.
     */
    public boolean firstPlayResumed = false;
    /**
     * Set only after a load response that holds a dot list; detachView clears the dots but leaves
     * this flag as it is.
     */
    public boolean interactiveLoaded = false;
    /**
     * Holds the dot request, the camera id and event bus subscriptions and the seekSubject
     * subscriber; detachView clears it, which disposes them and leaves the container usable for
     * the next attach.
     */
    public final CompositeDisposable subscriptions = new CompositeDisposable();
    /**
     * Keyed by dot location in the player's position units, in response order; a repeated location
     * replaces the earlier dot but keeps its place in iteration order, which decides which dot
     * findDotAt returns when spans overlap.
     */
    public final LinkedHashMap<Long, Dot> dots = new LinkedHashMap<>();
    /**
     * Null until checkDotOnFirstPlay creates it; first play resume and dot load success push
     * positions into it, and detachView sets it back to null.
     */
    public PublishSubject<Long> seekSubject;
    /**
     * Registered through LiveEventCenter.addLongListener only on the full video path, by
     * loadVsInteractive.
     */
    public final LongEventListener playbackListener = new LongEventListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onSeekStart(long j) {
        }

        @Override
        public void onProgressUpdate(long j) {
            // The dot lookup is an exact key match, so a progress update fires an interactive
            // event only when the reported position equals a dot's location; a position inside a
            // dot's span but past its start sends nothing here.
            if (!PatchProxy.proxy(new Object[]{new Long(j)}, this, changeQuickRedirect, false, 51196).isSupported && VsInteractivePresenter.this.dots.containsKey(Long.valueOf(j)) && VsInteractivePresenter.this.view != null) {
                Dot dot = (Dot) VsInteractivePresenter.this.dots.get(Long.valueOf(j));
                if (dot.feature != null) {
                    JSONObject jSONObject = new JSONObject();
                    try {
                        jSONObject.put("feature_type", dot.feature.featureType);
                        jSONObject.put("feature_json", dot.feature.featureJson);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The view is given the dot's location and the current position separately;
                    // for a dot at 30 reached at progress 30, both are 30.
                    VsInteractivePresenter.this.view.sendInteractiveEvent("interactive", dot.location, j, VsProgressHelper.getPlaybackSpeed(VsInteractivePresenter.this.dataCenter), jSONObject);
                }
            }
        }

        @Override
        public void onPlayResume(long j) {
            if (!PatchProxy.proxy(new Object[]{new Long(j)}, this, changeQuickRedirect, false, 51195).isSupported) {
                // Only the first resume goes through the else branch, and it sends no "continue";
                // it passes the position to seekSubject so a waiting first-play check can run once
                // dots are loaded.
                if (VsInteractivePresenter.this.firstPlayResumed) {
                    if (VsInteractivePresenter.this.view != null) {
                        VsInteractivePresenter.this.view.sendPlaybackEvent("continue", j, 1.0f, new JSONObject());
                    }
                } else {
                    VsInteractivePresenter.this.firstPlayResumed = true;
                    VsLogKt.logInfo("First play resumed");
                    if (VsInteractivePresenter.this.seekSubject != null) {
                        VsLogKt.logInfo("fetch vs interactive after hybrid finish, try check active interactive");
                        // If seekSubject is still null, checkDotOnFirstPlay has not run yet, and
                        // when it does run it sees firstPlayResumed as true.
                        VsInteractivePresenter.this.seekSubject.onNext(Long.valueOf(j));
                    }
                }
            }
        }

        @Override
        public void onSeekSuccess(long j) {
            Dot findDotAt;
            if (!PatchProxy.proxy(new Object[]{new Long(j)}, this, changeQuickRedirect, false, 51198).isSupported && VsInteractivePresenter.this.view != null) {
                JSONObject jSONObject = new JSONObject();
                // The dot lookup goes through its own PatchProxy call, then falls back to
                // findDotAt, which matches by span rather than by exact location as
                // onProgressUpdate does.
                PatchProxyResult result = PatchProxy.proxy(new Object[]{VsInteractivePresenter.this, new Long(j)}, null, VsInteractivePresenter.changeQuickRedirect, true, 51207);
                if (result.isSupported) {
                    findDotAt = (Dot) result.result;
                } else {
                    findDotAt = VsInteractivePresenter.this.findDotAt(j);
                }
                // When no dot covers the seek target, the "seek" event is still sent, with an
                // empty JSON object as its payload.
                if (findDotAt != null) {
                    VsLogKt.logInfo("seek success, check active interactive , dot exists");
                    try {
                        jSONObject.put("feature_type", findDotAt.feature.featureType);
                        jSONObject.put("feature_json", findDotAt.feature.featureJson);
                    } catch (JSONException unused) {
                    }
                } else {
                    VsLogKt.logInfo("seek success, check active interactive , dot not exists");
                }
                VsInteractivePresenter.this.view.sendPlaybackEvent("seek", j, VsProgressHelper.getPlaybackSpeed(VsInteractivePresenter.this.dataCenter), jSONObject);
            }
        }

        @Override
        public void onPlayPause(long j) {
            if (!PatchProxy.proxy(new Object[]{new Long(j)}, this, changeQuickRedirect, false, 51197).isSupported && VsInteractivePresenter.this.view != null) {
                // Pause reports a speed of 0.0f.
                VsInteractivePresenter.this.view.sendPlaybackEvent("pause", j, 0.0f, new JSONObject());
            }
        }
    };
    /**
     * Registered only on the first show path; unlike playbackListener, its first resume just sets
     * the flag and does not feed seekSubject.
     */
    public final LiveEventListener stateEventListener = new LiveEventListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onBackToLatestStart(long j) {
        }

        @Override
        public void onMessageFetchModeSwitch(boolean z) {
        }

        @Override
        public void onBackToLatestSuccess(long j) {
            if (!PatchProxy.proxy(new Object[]{new Long(j)}, this, changeQuickRedirect, false, 51200).isSupported && VsInteractivePresenter.this.view != null) {
                // A successful back-to-latest is sent to the view as a "recovery" event at normal
                // speed.
                VsInteractivePresenter.this.view.sendPlaybackEvent("recovery", j, 1.0f, new JSONObject());
            }
        }

        @Override
        public void onSeekStart(long j) {
        }

        @Override
        public void onProgressUpdate(long j) {
        }

        @Override
        public void onPlayResume(long j) {
            if (!PatchProxy.proxy(new Object[]{new Long(j)}, this, changeQuickRedirect, false, 51199).isSupported) {
                if (VsInteractivePresenter.this.firstPlayResumed) {
                    if (VsInteractivePresenter.this.view != null) {
                        VsInteractivePresenter.this.view.sendPlaybackEvent("continue", j, 1.0f, new JSONObject());
                    }
                } else {
                    VsInteractivePresenter.this.firstPlayResumed = true;
                }
            }
        }

        @Override
        public void onSeekSuccess(long j) {
            if (!PatchProxy.proxy(new Object[]{new Long(j)}, this, changeQuickRedirect, false, 51202).isSupported && VsInteractivePresenter.this.view != null) {
                // On this path, seek events report a speed of 1.0f and never include dot features.
                VsInteractivePresenter.this.view.sendPlaybackEvent("seek", j, 1.0f, new JSONObject());
            }
        }

        @Override
        public void onPlayPause(long j) {
            if (!PatchProxy.proxy(new Object[]{new Long(j)}, this, changeQuickRedirect, false, 51201).isSupported && VsInteractivePresenter.this.view != null) {
                VsInteractivePresenter.this.view.sendPlaybackEvent("pause", j, 0.0f, new JSONObject());
            }
        }
    };
    public IRoomEventHub roomEventHub;
    /**
     * Kept as a field so detachView can pass the same observer instance to removeObserver.
     */
    public final Observer<String> seiObserver = this::onSeiUpdate;
    public Disposable speedSubscription;
    public Disposable stateSubscription;

    /**
     * Target for everything the presenter produces; each call from the presenter is skipped while
     * view is null, except in notifyFirstPlayDot.
     */
    public interface VsInteractiveView extends LiveWidgetHost {
        void sendInteractiveEvent(String str, long j, long j2, float f, JSONObject jSONObject);

        void sendPlaybackEvent(String str, long j, float f, JSONObject jSONObject);

        void showRoomBanner(InRoomBannerMessage inRoomBannerMessage);

        void showVsInteractiveMessage(VsInteractiveMessage vsInteractiveMessage);

        void syncTime(long j);

        void updateTimestamp(long j);
    }

    @Override
    public void attachView(VsInteractiveView vsInteractiveView) {
        if (!PatchProxy.proxy(new Object[]{vsInteractiveView}, this, changeQuickRedirect, false, 51217).isSupported) {
            super.attachView(vsInteractiveView);
            // Reset so that, after a reattach, the next resume is again treated as the first.
            this.firstPlayResumed = false;
            VsPlayerContext findByCenter = VsPlayerContext.findByCenter(this.dataCenter);
            // The event hub is looked up only when the room is not full video; the first show and
            // live branches below, which are the only callers of observeSei, are reached only in
            // that case, so they can use it.
            if (findByCenter != null && !findByCenter.isVSVideo().getValue().booleanValue()) {
                // Event hub of the current player client, if any
                PatchProxyResult result = PatchProxy.proxy(new Object[0], null, VsProgressHelper.changeQuickRedirect, true, 54429);
                IRoomEventHub hub;
                if (result.isSupported) {
                    hub = (IRoomEventHub) result.result;
                } else {
                    ILivePlayerClient client = PlayerManager.getCurrentClient();
                    hub = client != null ? client.getEventHub() : null;
                }
                // Stays null when no current player client exists, and observeSei then does
                // nothing.
                this.roomEventHub = hub;
            }
            IMessageManager iMessageManager = this.messageManager;
            if (iMessageManager != null) {
                // Both message types are routed to onMessage on this object.
                iMessageManager.addMessageListener(MessageType.IN_ROOM_BANNER_MESSAGE.getIntType(), this);
                this.messageManager.addMessageListener(MessageType.VS_INTERACTIVE_MESSAGE.getIntType(), this);
            }
            // isVSVideo is checked first, so a room flagged as both video and first show or live
            // takes only the video setup.
            if (findByCenter != null && findByCenter.isVSVideo().getValue().booleanValue()) {
                loadVsInteractive(findByCenter);
                listenSpeedChange();
                listenPlaying();
            } else if (findByCenter != null && findByCenter.isVSFirstShow().getValue().booleanValue()) {
                listenPlayState();
                observeSei();
            } else if (findByCenter != null && findByCenter.isVSLive().getValue().booleanValue()) {
                observeSei();
                // This subscription is added to subscriptions, so detachView disposes it.
                this.subscriptions.add(findByCenter.getCameraId().asObservable().subscribe(this::syncTime));
            }
            // Subscribed on every path, whatever the room type.
            this.subscriptions.add(EventBus.getInstance().observeMain(CeremonyEffectPlayEvent.class).subscribe(new BusEventConsumer(this)));
        }
    }

    /**
     * Requests the dots for the current episode and registers playbackListener; the listener
     * registration below the episode block runs even when the episode is null.
     */
    private void loadVsInteractive(VsPlayerContext vsPlayerContext) {
        VSInteractiveLoadRequest vSInteractiveLoadRequest;
        IVSInteractiveApi iVSInteractiveApi;
        if (!PatchProxy.proxy(new Object[]{vsPlayerContext}, this, changeQuickRedirect, false, 51228).isSupported) {
            Episode value = vsPlayerContext.getEpisode().getValue();
            if (value != null) {
                vSInteractiveLoadRequest = new VSInteractiveLoadRequest();
                vSInteractiveLoadRequest.episodeId = value.getId();
                PatchProxyResult result = PatchProxy.proxy(new Object[0], IVSInteractiveApi.Companion, IVSInteractiveApi.Companion.getChangeQuickRedirect(), false, 51266);
                if (result.isSupported) {
                    iVSInteractiveApi = (IVSInteractiveApi) result.result;
                } else {
                    Object service = NetworkManager.getInstance().getService(IVSInteractiveApi.class);
                    iVSInteractiveApi = (IVSInteractiveApi) service;
                }
                // The request goes through the shared scheduler transformer and an event reporter
                // that is given the episode request; success fills the dots and failure only logs
                // the message.
                Disposable subscribe = iVSInteractiveApi.getInteractiveDots(vSInteractiveLoadRequest.episodeId).compose(RxTransformers.applySchedulers()).compose(new RxEventReporter<>("garvinia_vs_load_interactive_point", new EpisodeParams(this, vSInteractiveLoadRequest))).subscribe(response -> {
                    if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 51219).isSupported) {
                        VsLogKt.logInfo("fetch vs interactive success");
                        // Each successful response replaces the whole cache, so dots from an
                        // earlier load never remain.
                        this.dots.clear();
                        VSInteractiveLoadResponse.Data data = response.data;
                        if (data != null && data.dots != null) {
                            VsLogKt.logInfo("fetch vs interactive dot size: " + response.data.dots.size());
                            for (Dot dot : response.data.dots) {
                                // A dot's duration comes from the "duration" field of the "dot"
                                // object in its feature JSON, or 0 if that field is missing; with
                                // 0, findDotAt matches only the exact location.
                                dot.duration = new JSONObject(dot.feature.featureJson).getJSONObject("dot").optLong("duration", 0);
                                this.dots.put(Long.valueOf(dot.location), dot);
                            }
                            // Left false when the response has no data or no dot list, which keeps
                            // the first-play check waiting.
                            this.interactiveLoaded = true;
                            // Covers the case where the first resume happened before the dots
                            // arrived: the current position is pushed so the waiting check can now
                            // find a dot.
                            if (this.seekSubject != null) {
                                VsLogKt.logInfo("fetch vs interactive after hybrid finish, try check active interactive");
                                this.seekSubject.onNext(Long.valueOf(VsProgressHelper.getCurrentPositionSeconds(this.dataCenter)));
                            }
                        }
                    }
                }, th -> {
                    if (!PatchProxy.proxy(new Object[]{th}, null, changeQuickRedirect, true, 51211).isSupported) {
                        VsLogKt.logInfo("fetch vs interactive failed: e: " + th.getMessage());
                    }
                });
                this.subscriptions.add(subscribe);
            }
        }
        // Runs after the request is started, so the player may report positions before the dots
        // arrive, and onProgressUpdate then finds no dots.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51208).isSupported) {
            LiveEventCenter.addLongListener(this.playbackListener);
            // If playback is already running when this is attached, no resume callback may follow,
            // so one is simulated with the current position; this sets firstPlayResumed on the
            // spot.
            if (VsProgressHelper.isPlaying(this.dataCenter)) {
                this.playbackListener.onPlayResume(VsProgressHelper.getCurrentPositionSeconds(this.dataCenter));
            }
        }
    }

    /**
     * Each new speed value from the context is sent to onSpeedChanged until detachView disposes
     * speedSubscription.
     */
    private void listenSpeedChange() {
        VsPlayerContext findByCenter;
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51215).isSupported && (findByCenter = VsPlayerContext.findByCenter(this.dataCenter)) != null) {
            this.speedSubscription = findByCenter.getVideoSpeed().asObservable().subscribe(this::onSpeedChanged);
        }
    }

    /**
     * Used only on the first show path; detachView removes the listener.
     */
    private void listenPlayState() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51220).isSupported) {
            LiveEventCenter.addListener(this.stateEventListener);
        }
    }

    private void listenPlaying() {
        VsPlayerContext findByCenter;
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51204).isSupported && (findByCenter = VsPlayerContext.findByCenter(this.dataCenter)) != null) {
            // The context is captured so onSpeedStateChanged can read the current video speed when
            // the long press state changes.
            this.stateSubscription = findByCenter.isLongPressSpeed().asObservable().subscribe(num -> onSpeedStateChanged(findByCenter, num));
        }
    }

    /**
     * Does nothing while roomEventHub is null; observeForever keeps the observer registered until
     * detachView removes it.
     */
    public final void observeSei() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51213).isSupported) {
            IRoomEventHub iRoomEventHub = this.roomEventHub;
            if (iRoomEventHub != null) {
                iRoomEventHub.getSeiUpdate().observeForever(this.seiObserver);
            }
        }
    }

    /**
     * Sends a "speed" event at the current position in seconds, with the new speed value.
     */
    public void onSpeedChanged(Float f) {
        if (!PatchProxy.proxy(new Object[]{f}, this, changeQuickRedirect, false, 51216).isSupported && this.view != null) {
            this.view.sendPlaybackEvent("speed", VsProgressHelper.getCurrentPositionSeconds(this.dataCenter), f, new JSONObject());
        }
    }

    public void onSpeedStateChanged(VsPlayerContext vsPlayerContext, Integer num) {
        if (!PatchProxy.proxy(new Object[]{vsPlayerContext, num}, this, changeQuickRedirect, false, 51203).isSupported) {
            long currentPositionSeconds = VsProgressHelper.getCurrentPositionSeconds(this.dataCenter);
            if (this.view != null) {
                // A state of 2 reports a speed of -1.0f and a state of 0 reports the context's
                // current video speed; any other value sends nothing.
                if (num.intValue() == 2) {
                    this.view.sendPlaybackEvent("speed", currentPositionSeconds, -1.0f, new JSONObject());
                } else if (num.intValue() == 0) {
                    this.view.sendPlaybackEvent("speed", currentPositionSeconds, vsPlayerContext.getVideoSpeed().getValue().floatValue(), new JSONObject());
                }
            }
        }
    }

    /**
     * Parse errors are printed and ignored, and a payload without "ts" produces no update.
     */
    public void onSeiUpdate(String str) {
        if (!PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 51209).isSupported) {
            if (this.view != null) {
                try {
                    JSONObject jSONObject = new JSONObject(str);
                    if (jSONObject.has("ts")) {
                        // The value is divided by 1000 with integer division, so a ts of 5250
                        // gives 5; if "ts" is present but not a number, optLong falls back to
                        // TimeFormatter.now().
                        this.view.updateTimestamp(jSONObject.optLong("ts", TimeFormatter.now()) / 1000);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The last SEI payload the room's event hub delivered (the one onSeiUpdate reads), or null
     * before a hub is bound.
     */
    public String getSeiUpdate() {
        IRoomEventHub iRoomEventHub = this.roomEventHub;
        return iRoomEventHub == null ? null : iRoomEventHub.getSeiUpdate().getValue();
    }

    /**
     * Forwards each camera id value from the live path to the view's syncTime.
     */
    public void syncTime(Long l) {
        if (!PatchProxy.proxy(new Object[]{l}, this, changeQuickRedirect, false, 51205).isSupported && this.view != null) {
            this.view.syncTime(l);
        }
    }

    /**
     * Runs the interactive check for the first play once; it may be called before or after the
     * dots load and before or after playback starts.
     */
    public void checkDotOnFirstPlay() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51226).isSupported) {
            // With both conditions already met, the check runs at once on the current position and
            // no subject is created.
            if (this.interactiveLoaded && this.firstPlayResumed) {
                notifyFirstPlayDot(VsProgressHelper.getCurrentPositionSeconds(this.dataCenter));
                return;
            }
            // Wait until both the dots are loaded and the first play has resumed
            this.seekSubject = PublishSubject.create();
            // The subscriber checks both flags again because pushes can come from either side
            // before the other is ready; for example, a first resume at 12 before the dots load is
            // ignored, and the load success later pushes the then-current position.
            this.subscriptions.add(this.seekSubject.subscribe(l -> {
                if (!PatchProxy.proxy(new Object[]{l}, this, changeQuickRedirect, false, 51221).isSupported && this.interactiveLoaded && this.firstPlayResumed) {
                    notifyFirstPlayDot(l.longValue());
                }
            }));
        }
    }

    /**
     * Sends one interactive event for the dot that covers the given position, or only logs when
     * there is none.
     */
    public final void notifyFirstPlayDot(long j) {
        if (!PatchProxy.proxy(new Object[]{new Long(j)}, this, changeQuickRedirect, false, 51222).isSupported) {
            // Uses the span match, so a dot at 30 with duration 10 is found when the first play
            // starts at 35.
            Dot findDotAt = findDotAt(j);
            if (findDotAt != null) {
                VsLogKt.logInfo("on first play, check active interactive , dot exists and notify");
                JSONObject jSONObject = new JSONObject();
                try {
                    jSONObject.put("feature_type", findDotAt.feature.featureType);
                    jSONObject.put("feature_json", findDotAt.feature.featureJson);
                } catch (JSONException unused) {
                }
                this.view.sendInteractiveEvent("interactive", findDotAt.location, j, VsProgressHelper.getPlaybackSpeed(this.dataCenter), jSONObject);
                return;
            }
            VsLogKt.logInfo("on first play, check active interactive , dot not exists");
        }
    }

    // First dot whose span [location, location + duration] contains the position
    public final Dot findDotAt(long j) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(j)}, this, changeQuickRedirect, false, 51210);
        if (result.isSupported) {
            return (Dot) result.result;
        }
        // Walks the dots in map order and stops at the first span that contains the position,
        // bounds included; with dots at 30 (duration 10) and 35 (duration 20), position 37 gives
        // the dot at 30 and position 45 gives the one at 35. Returns null when the map is empty.
        Dot dot = null;
        Iterator<Map.Entry<Long, Dot>> it = this.dots.entrySet().iterator();
        while (true) {
            if (it.hasNext()) {
                Dot value = it.next().getValue();
                if (j >= value.location && j <= value.location + value.duration) {
                    dot = value;
                    break;
                }
            } else {
                break;
            }
        }
        return dot;
    }

    /**
     * Messages are passed on only while a view is attached.
     */
    @Override
    public void onMessage(IMessage iMessage) {
        if (!PatchProxy.proxy(new Object[]{iMessage}, this, changeQuickRedirect, false, 51212).isSupported && this.view != null) {
            if (iMessage instanceof InRoomBannerMessage) {
                InRoomBannerMessage inRoomBannerMessage = (InRoomBannerMessage) iMessage;
                // Only banners with position 6 are shown; others fall through to the next check.
                if (inRoomBannerMessage.position == 6) {
                    VsLogKt.logInfo("receive room banner message");
                    this.view.showRoomBanner(inRoomBannerMessage);
                    return;
                }
            }
            // Each interactive message is handed to the view as it is.
            if (iMessage instanceof VsInteractiveMessage) {
                VsLogKt.logInfo("receive vs interactive message");
                this.view.showVsInteractiveMessage((VsInteractiveMessage) iMessage);
            }
        }
    }

    /**
     * Undoes what attachView and the listen helpers set up, so the presenter can be attached
     * again.
     */
    @Override
    public void detachView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51218).isSupported) {
            super.detachView();
            // The dots are cleared, but interactiveLoaded keeps its value.
            this.firstPlayResumed = false;
            this.dots.clear();
            // Disposes the dot request, the camera id and event bus subscriptions, and the
            // seekSubject subscriber.
            this.subscriptions.clear();
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51225).isSupported) {
                LiveEventCenter.removeLongListener(this.playbackListener);
            }
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51214).isSupported) {
                Disposable disposable = this.speedSubscription;
                if (disposable != null) {
                    disposable.dispose();
                }
                Disposable disposable2 = this.stateSubscription;
                if (disposable2 != null) {
                    disposable2.dispose();
                }
            }
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51206).isSupported) {
                LiveEventCenter.removeListener(this.stateEventListener);
            }
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51223).isSupported) {
                IRoomEventHub iRoomEventHub = this.roomEventHub;
                if (iRoomEventHub != null) {
                    iRoomEventHub.getSeiUpdate().removeObserver(this.seiObserver);
                }
            }
            // Cleared after removeObserver so that a later attach looks up the hub again.
            this.roomEventHub = null;
            this.seekSubject = null;
        }
    }
}
