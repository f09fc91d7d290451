// Replaces the video shop's playback context (com.ss.android.videoshop.context.VideoContext) with a
// plain stand-in: one context per activity, which keeps the registered player listeners and
// lifecycle handlers, the play/pause and full-screen state and the playback params. No engine is
// attached here (nothing decodes), so the engine, the player controller and the position are empty.
// A start of playback (play) and a pause are told to the registered player listeners, as the video
// shop tells them of its video's play (onPlayerAttached) and pause (onPlayerStop), with this
// context's player state and its media view's play entity.
// The attached SimpleMediaView and its layer host layout are kept as the context's media view.
// Prepared sources, the URL resolver, engine factory and resolution config are only kept.
package com.ss.android.videoshop.context;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.ttm.player.PlaybackParams;
import com.ss.ttvideoengine.Resolution;
import com.ss.ttvideoengine.TTVideoEngine;
import com.ss.android.videoshop.mediaview.LayerHostMediaLayout;
import com.ss.android.videoshop.mediaview.SimpleMediaView;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import app.live.config.ResolutionConfig;
import app.player.listener.CompositePlayerListener;
import app.player.listener.EngineFactory;
import app.player.listener.SettingItem2;
import app.player.listener.VideoContextListener;
import app.video.model.VideoSource;
import live.video.shop.player.resolver.VideoModelHolder;

public class VideoContext {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final Map<Context, VideoContext> CONTEXTS = new WeakHashMap<>();

    private final CopyOnWriteArrayList<CompositePlayerListener> playListeners = new CopyOnWriteArrayList<>();
    private final Map<Lifecycle, LifecycleHandler> lifecycleHandlers = new HashMap<>();
    private TTVideoEngine videoEngine;
    private PlaybackParams playbackParams;
    private boolean playing;
    private boolean paused;
    private boolean fullScreen;
    private boolean mute;
    private SimpleMediaView simpleMediaView;
    private LayerHostMediaLayout mediaLayout;
    private android.view.ViewGroup playerRoot;
    private final CopyOnWriteArrayList<VideoSource> preparedSources = new CopyOnWriteArrayList<>();
    private VideoModelHolder urlResolver;
    private EngineFactory engineFactory;
    private ResolutionConfig resolutionConfig;

    /** The context of the activity that holds this context; null for a null context. */
    public static VideoContext getVideoContext(Context context) {
        if (context == null) {
            return null;
        }
        Context key = context;
        while (!(key instanceof Activity) && key instanceof ContextWrapper
                && ((ContextWrapper) key).getBaseContext() != null) {
            key = ((ContextWrapper) key).getBaseContext();
        }
        synchronized (CONTEXTS) {
            VideoContext videoContext = CONTEXTS.get(key);
            if (videoContext == null) {
                videoContext = new VideoContext();
                CONTEXTS.put(key, videoContext);
            }
            return videoContext;
        }
    }

    public void registerVideoPlayListener(CompositePlayerListener listener) {
        if (listener != null && !playListeners.contains(listener)) {
            playListeners.add(listener);
        }
    }

    public void unregisterVideoPlayListener(CompositePlayerListener listener) {
        playListeners.remove(listener);
    }

    public void play() {
        boolean started = !playing;
        playing = true;
        paused = false;
        if (videoEngine != null) {
            videoEngine.play();
        }
        if (started) {
            for (CompositePlayerListener listener : playListeners) {
                listener.onPlayerAttached(playerState, playEntity());
            }
        }
    }

    public void pause() {
        boolean stopped = playing;
        if (playing) {
            paused = true;
        }
        playing = false;
        if (videoEngine != null) {
            videoEngine.pause();
        }
        if (stopped) {
            for (CompositePlayerListener listener : playListeners) {
                listener.onPlayerStop(playerState, playEntity());
            }
        }
    }

    /** The play entity of the media view the context drives. */
    private VideoSource playEntity() {
        LayerHostMediaLayout layout = getMediaLayout();
        return layout != null ? layout.getPlayEntity() : null;
    }

    /**
     * Mutes the local player (the engine of this context), as a cast screen does while the video
     * plays on the remote device.
     */
    public void setMute(boolean mute) {
        this.mute = mute;
        if (videoEngine != null) {
            videoEngine.setMute(mute);
        }
    }

    public void release() {
        playing = false;
        paused = false;
        if (videoEngine != null) {
            videoEngine.release();
        }
    }

    public void setUrlResolver(VideoModelHolder resolver) {
        urlResolver = resolver;
    }

    public void setEngineFactory(EngineFactory factory) {
        engineFactory = factory;
    }

    public void setResolutionConfig(ResolutionConfig config) {
        resolutionConfig = config;
    }

    public void prepare(VideoSource source, boolean useSurfaceView) {
        if (source != null && !preparedSources.contains(source)) {
            preparedSources.add(source);
        }
    }

    public void release(VideoSource source) {
        preparedSources.remove(source);
    }

    public void releaseCurrentPlayer() {
        release();
        preparedSources.clear();
    }

    public SimpleMediaView getSimpleMediaView() {
        return simpleMediaView;
    }

    public void setSimpleMediaView(SimpleMediaView mediaView) {
        simpleMediaView = mediaView;
    }

    public LayerHostMediaLayout getMediaLayout() {
        if (mediaLayout != null) {
            return mediaLayout;
        }
        return simpleMediaView != null ? simpleMediaView.getLayerHostMediaLayout() : null;
    }

    /** Binds the layer host the context drives; null falls back to its media view's own. */
    public void setMediaLayout(LayerHostMediaLayout layout) {
        mediaLayout = layout;
    }

    /** The view group the player is shown in (the full-screen root). */
    public android.view.ViewGroup getPlayerRoot() {
        return playerRoot;
    }

    public void setPlayerRoot(android.view.ViewGroup root) {
        playerRoot = root;
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void enterFullScreen() {
        fullScreen = true;
    }

    public void exitFullScreen() {
        fullScreen = false;
    }

    /**
     * The state of a switch between normal and full screen: 1 and 3 while a switch is under way.
     * The stand-in switches at once, so no switch is ever under way (0).
     */
    public int getScreenSwitchState() {
        return 0;
    }

    public TTVideoEngine getVideoEngine() {
        return videoEngine;
    }

    /** The state of the current player; none while no engine is attached. */
    public SettingItem2 getPlayerController() {
        return null;
    }

    public int getCurrentPosition() {
        return videoEngine != null ? videoEngine.getCurrentPlaybackTime() : 0;
    }

    public void seekTo(long millis) {
        if (videoEngine != null) {
            videoEngine.seekTo((int) millis, null);
        }
    }

    public PlaybackParams getPlaybackParams() {
        return playbackParams;
    }

    public void setPlaybackParams(PlaybackParams params) {
        playbackParams = params;
        if (videoEngine != null && params != null) {
            videoEngine.setPlaybackParams(params);
        }
    }

    public void setResolution(Resolution resolution, boolean byUser) {
        if (videoEngine != null) {
            videoEngine.configResolution(resolution);
        }
    }

    /** Hands the lifecycle's events to the listener until the handler is unregistered. */
    public void registerLifeCycleVideoHandler(Lifecycle lifecycle, VideoContextListener listener) {
        if (lifecycle == null || listener == null) {
            return;
        }
        unregisterLifeCycleVideoHandler(lifecycle);
        LifecycleHandler handler = new LifecycleHandler(listener);
        lifecycleHandlers.put(lifecycle, handler);
        lifecycle.addObserver(handler);
    }

    public void unregisterLifeCycleVideoHandler(Lifecycle lifecycle) {
        LifecycleHandler handler = lifecycleHandlers.remove(lifecycle);
        if (handler != null) {
            lifecycle.removeObserver(handler);
        }
    }

    /** The player state the listeners are given: this context's state, with no engine behind it. */
    private final SettingItem2 playerState = new SettingItem2() {
        @Override
        public int getCurrentPosition() {
            return VideoContext.this.getCurrentPosition();
        }

        @Override
        public com.ss.ttvideoengine.model.VideoInfo getCurrentVideoInfo() {
            return null;
        }

        @Override
        public int getDuration() {
            return videoEngine != null ? videoEngine.getDuration() : 0;
        }

        @Override
        public TTVideoEngine getEngine() {
            return videoEngine;
        }

        @Override
        public Object getPlayerData(int type) {
            return null;
        }

        @Override
        public PlaybackParams getPlaybackParams() {
            return playbackParams;
        }

        @Override
        public Resolution getResolution() {
            return videoEngine != null ? videoEngine.getCurrentResolution() : null;
        }

        @Override
        public com.ss.ttvideoengine.model.VideoModel getVideoModel() {
            return videoEngine != null ? videoEngine.getVideoModel() : null;
        }

        @Override
        public boolean isLoop() {
            return false;
        }

        @Override
        public boolean isPlaying() {
            return playing;
        }
    };

    private final class LifecycleHandler implements DefaultLifecycleObserver {
        private final VideoContextListener listener;

        LifecycleHandler(VideoContextListener listener) {
            this.listener = listener;
        }

        @Override
        public void onCreate(@NonNull LifecycleOwner owner) {
            listener.onLifecycleCreate(owner, VideoContext.this);
        }

        @Override
        public void onStart(@NonNull LifecycleOwner owner) {
            listener.onLifecycleStart(owner, VideoContext.this);
        }

        @Override
        public void onResume(@NonNull LifecycleOwner owner) {
            listener.onLifecycleResume(owner, VideoContext.this);
        }

        @Override
        public void onPause(@NonNull LifecycleOwner owner) {
            listener.onLifecyclePause(owner, VideoContext.this);
        }

        @Override
        public void onStop(@NonNull LifecycleOwner owner) {
            listener.onLifecycleStop(owner, VideoContext.this);
        }

        @Override
        public void onDestroy(@NonNull LifecycleOwner owner) {
            listener.onLifecycleDestroy(owner, VideoContext.this);
        }
    }
}
