/*
 * Wraps a pooled live-stream player view behind the VideoPlayer interface and passes its events on
 * to a PlayerListener. Callers store the stream with prepare. Then attachView builds the player
 * view inside a root ViewGroup, subscribes to RoomResult events on the main thread and moves this
 * presenter's lifecycle to STARTED. After that, start takes the client from that view and
 * configures streaming. Event-hub observers are bound to the client's lifecycle owner, while the
 * disposables hold only the bus subscription. stop drops the client, and release clears
 * subscriptions, detaches the view and marks the lifecycle DESTROYED.
 */
package app.patch.player;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.android.live.livepullstream.api.LivePlayerClientPool;
import com.bytedance.android.livesdkapi.roomplayer.AbsLivePlayerView;
import com.bytedance.android.livesdkapi.roomplayer.ILivePlayerClient;
import com.bytedance.android.livesdkapi.roomplayer.IRoomEventHub;
import com.meituan.robust.ChangeQuickRedirect;

import app.events.EventBus;
import app.live.events.RoomResult;
import app.live.model3.LiveMode;
import app.overlay.ui.VideoPlayer;
import live.room.core.LiveRoomConfig;
import live.room.core.PreviewScene;
import live.room.core.ShowMode;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public class LivePlayerPresenter implements VideoPlayer, LifecycleOwner {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    public PlayerListener listener;

    /**
     * Room id handed to the pool when attachView creates the player view; the three-argument
     * constructor sets it.
     */
    public long roomId;
    /**
     * Desired mute state, copied into each stream config and applied again when the hub reports
     * playing.
     */
    public boolean muted;

    /**
     * Set by start and cleared by stop or a failed start; while it is non-null, start returns true
     * at once without streaming again.
     */
    public ILivePlayerClient playerClient;
    public AbsLivePlayerView playerView;
    public LifecycleRegistry lifecycleRegistry;
    public CompositeDisposable disposables = new CompositeDisposable();
    public String streamUrl;
    /**
     * Passed to setResolution of the stream config in startStreaming.
     */
    public String backupUrl;
    public LiveMode sceneConfig;

    /**
     * Leaves roomId at 0 and muted false.
     */
    public LivePlayerPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void prepare(String src, String src2, LiveMode streamType) {
        // Only stores the values; nothing plays until start reads them.
        streamUrl = src;
        backupUrl = src2;
        this.sceneConfig = streamType;
    }

    @Override
    public void setListener(PlayerListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean start() {
        if(playerClient!=null){
            return true;
        }
        // With no stream URL there is nothing to play, so start reports false before touching the
        // view.
        if (TextUtils.isEmpty(streamUrl) && TextUtils.isEmpty(null)) {
            return false;
        }
        // Reads the client from the view created by attachView, so attachView must run before
        // start.
        playerClient = playerView.getClient();
        try {
            startStreaming();
            return true;
        } catch (Exception e) {
            // Clearing the client lets a later start try again instead of returning true at the
            // early check; the exception text goes to the listener.
            playerClient = null;
            if (listener != null) {
                listener.onMessage(e.toString());
            }
            return false;
        }


    }

    @Override
    public void stop(boolean isNeedLongConnect) {
        if (playerClient != null) {
            // true both stops and releases the client, false only stops it; either way the
            // reference is dropped so the next start fetches a client again.
            if (isNeedLongConnect) {
                playerClient.stopAndRelease(context);
            } else {
                playerClient.stop(context);
            }
            playerClient = null;
        }
    }

    @Override
    public void release() {
        // Disposing the bus subscription stops further onEvent calls.
        disposables.clear();
        releasePlayerView();
        lifecycleRegistry.setCurrentState(Lifecycle.State.DESTROYED);
    }

    @Override
    public void attachView(ViewGroup root) {
        Context ctx = root.getContext();
        playerView = LivePlayerClientPool.INSTANCE.createPlayerView(ctx, roomId, ShowMode.NORMAL, PreviewScene.FLOAT_WINDOW);
        // -1 is MATCH_PARENT; the layout params are replaced unless both width and height already
        // fill the parent.
        if (playerView.getLayoutParams() == null
                || playerView.getLayoutParams().width != -1 || playerView.getLayoutParams().height != -1) {
            playerView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        }
        playerView.setVisibility(View.VISIBLE);
        playerView.setScaleType(2);

        // The view is added only when root does not hold it yet. It is first detached from any
        // previous parent, since a view can have only one parent. It is shown again afterwards
        // because releasePlayerView sets it to GONE.
        if (root.indexOfChild(playerView) < 0) {
            releasePlayerView();
            playerView.setVisibility(View.VISIBLE);
            root.addView(playerView);
        }
        // Clearing before subscribing keeps a single bus subscription when attachView runs more
        // than once.
        disposables.clear();
        Disposable whenIn = EventBus.getInstance()
                .observeMain(RoomResult.class)
                .subscribe(e -> {
                    if (e instanceof RoomResult) {
                        onEvent((RoomResult) e);
                    }
                });

        disposables.add(whenIn);
        //创建Lifecycle实例
        lifecycleRegistry = new LifecycleRegistry(this);
        // The registry is created here, so getLifecycle returns null before the first attach; each
        // attach replaces it and sets STARTED.
        lifecycleRegistry.setCurrentState(Lifecycle.State.STARTED);
        if (context == null) {
            root.getContext();
        }
    }

    @Override
    public void setMeasureData(PreviewScene scene) {
        // Without an active client the scene is not stored and is not applied later.
        if (playerClient != null) {
            playerClient.setUseScene(scene);
        }
    }

    @Override
    public void onBackground() {
    }


    public final void startStreaming() {
        // Hub observers are bound to the client's own lifecycle owner, not to this presenter's
        // registry.
        LifecycleOwner lifecycleOwner = playerClient.getLifecycleOwner();
        subscribePlayerEvents(lifecycleOwner);
        if (!TextUtils.isEmpty(streamUrl)) {
            LiveRoomConfig livePlayConfig = new LiveRoomConfig.LiveRoomConfigBuilder()
                    .setData(streamUrl)
                    .setResolution(backupUrl)
                    .setStreamType(sceneConfig)
                    .setLoop(true)
                    .setAutoPlay(true)
                    .setIsMute(muted)
                    .build();
            playerClient.stream(livePlayConfig, null);
        } else if (!TextUtils.isEmpty(null)) {
            LiveRoomConfig livePlayConfig = new LiveRoomConfig.LiveRoomConfigBuilder()
                    .setStreamType(sceneConfig)
                    .setLoop(true)
                    .setAutoPlay(true)
                    .setIsMute(muted)
                    .build();
            livePlayConfig.setEnterType(null);
            livePlayConfig.setEnterLiveSource(null);
            playerClient.stream(livePlayConfig, null);
        }
    }

    void subscribePlayerEvents(LifecycleOwner owner) {
        if (this.playerClient != null) {
            IRoomEventHub hub = this.playerClient.getEventHub();
            // Only a true first-frame value reports onPrepared; null and false are ignored.
            hub.getFirstFrame().observe(owner, l -> {
                if (l == null) {
                    return;
                }

                if (l.booleanValue()) {
                    if (listener != null) {
                        listener.onPrepared();
                    }
                }
            });
            hub.getPlaying().observe(owner, l -> {
                // Applies mute again once playback starts, so a muted presenter stays muted after
                // the player begins.
                if (l.booleanValue() && muted) {
                    playerClient.mute();
                }
            });
            hub.getSeiUpdate().observe(owner, s -> {
                if (listener != null) {
                    listener.onResult(s);
                }
            });
            hub.getVideoSizeChanged().observe(owner, l -> {
                if (l == null) {
                    return;
                }
                // A zero first value is not forwarded. For example, (0, 720) is dropped, while
                // (1280, 720) reaches onVideoSizeChanged.
                if (l.getFirst() != 0
                        && listener != null) {
                    listener.onVideoSizeChanged(l.getFirst(), l.getSecond());
                }
            });
            hub.getPlayerMute().observe(owner, (l) -> {
                if (l == null) {
                    return;
                }

                if (listener != null) {
                    listener.onBuffering(l);
                }
            });
            hub.getPlayerMediaError().observe(owner, (msg) -> {
                if (msg == null) {
                    return;
                }
                if (listener != null) {
                    listener.onMessage(msg);
                }
            });
            // A true completion value is passed on as onStart; onCompletion comes only from
            // RoomResult code 7 in onEvent.
            hub.getPlayComplete().observe(owner, (loop) -> {
                if (!loop) {
                    return;
                }
                if (listener != null) {
                    listener.onStart();
                }
            });
        }
    }

    @Override
    public Lifecycle getLifecycle() {
        return this.lifecycleRegistry;
    }

    @Override
    public void setMute(boolean mute) {
        // Without an active client the call changes nothing, not even muted, so the next start
        // keeps the previous mute state.
        if (playerClient != null) {
            this.muted = mute;
            if (mute) {
                playerClient.mute();
            } else {
                playerClient.unmute();
            }
        }
    }

    public void onEvent(RoomResult e) {
        // Only code 7 is handled; every other code is ignored.
        switch (e.code) {
            case 7:
                if (listener != null) {
                    listener.onCompletion();
                }
                break;
        }
    }


    public final void releasePlayerView() {
        // The view is only hidden and removed from its parent, and the playerView reference is
        // kept; nothing happens when no view was created.
        if (playerView == null) return;
        playerView.setVisibility(View.GONE);
        ViewGroup viewParent = ((ViewGroup) playerView.getParent());
        if (viewParent != null) {
            viewParent.removeView(playerView);
        }
    }

    /**
     * Used when the room id and initial mute state are known before attachView creates the view.
     */
    public LivePlayerPresenter(Context mContext, long anchorRoomID, boolean mute) {
        this.context = mContext;
        this.roomId = anchorRoomID;
        this.muted = mute;

    }
}
