// Replaces the video shop's media view (com.ss.android.videoshop.mediaview.SimpleMediaView), the view
// that hosts the video player's surface, with a plain stand-in: an empty FrameLayout. No engine
// renders into it here; it holds a LayerHostMediaLayout with the play entity and config, and is the
// media view of its activity's VideoContext while attached. The player switches (surface view,
// black cover, loop, mute, engine release) and the engine factory are only kept; the engine is the
// context's (none here).
package com.ss.android.videoshop.mediaview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.videoshop.context.VideoContext;

import com.ss.ttvideoengine.TTVideoEngine;

import app.player.listener.EngineFactory;
import app.video.model.VideoSource;
import app.video.player.VideoConfig;

public class SimpleMediaView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    private LayerHostMediaLayout layerHostMediaLayout;
    private boolean useSurfaceView;
    private boolean useBlackCover = true;
    private boolean loop;
    private boolean mute;
    private boolean releaseEngineEnabled;
    private boolean playing;
    private EngineFactory videoEngineFactory;
    private boolean asyncRelease;
    private Object attachListener;

    public SimpleMediaView(Context context) {
        super(context);
    }

    public SimpleMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LayerHostMediaLayout getLayerHostMediaLayout() {
        if (layerHostMediaLayout == null) {
            layerHostMediaLayout = new LayerHostMediaLayout(getContext());
            addView(layerHostMediaLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        return layerHostMediaLayout;
    }

    public void setPlayEntity(VideoSource entity) {
        getLayerHostMediaLayout().setPlayEntity(entity);
    }

    public void setPlayEntity(VideoSource entity, boolean reset) {
        getLayerHostMediaLayout().setPlayEntity(entity);
    }

    public VideoSource getPlayEntity() {
        return getLayerHostMediaLayout().getPlayEntity();
    }

    public void setVideoPlayConfiger(VideoConfig config) {
        getLayerHostMediaLayout().setVideoPlayConfiger(config);
    }

    public void setUseSurfaceView(boolean useSurfaceView) {
        this.useSurfaceView = useSurfaceView;
    }

    public void setUseBlackCover(boolean useBlackCover) {
        this.useBlackCover = useBlackCover;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    /**
     * No engine renders here: start and pause mark the playing state and tell this view's
     * VideoContext. With no play entity there is no video, so start does nothing; a started video
     * is told as playing on a later main-thread pass, as a player tells it once it has prepared.
     */
    public void start() {
        if (getPlayEntity() == null) {
            return;
        }
        this.playing = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            VideoContext videoContext = VideoContext.getVideoContext(getContext());
            if (playing && videoContext != null) {
                videoContext.play();
            }
        });
    }

    public void pause() {
        this.playing = false;
        VideoContext videoContext = VideoContext.getVideoContext(getContext());
        if (videoContext != null) {
            videoContext.pause();
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    /** Moves playback to the position (ms) through the engine of this view's VideoContext, if any. */
    public void seekTo(long position) {
        TTVideoEngine engine = getVideoEngine();
        if (engine != null) {
            engine.seekTo((int) position, null);
        }
    }

    /** Ends playback of this view: it stops playing; with no engine here there is nothing else to free. */
    public void release() {
        this.playing = false;
    }

    /** Whether release frees the engine off the main thread (no engine here, so only kept). */
    public void setAsyncRelease(boolean asyncRelease) {
        this.asyncRelease = asyncRelease;
    }

    /** Hears the view being attached to a player (kept; null clears it). */
    public void setAttachListener(Object listener) {
        this.attachListener = listener;
    }

    /**
     * Captures the current video frame for the callback. No engine renders into this stand-in, so
     * the callback gets no bitmap (null).
     */
    public void captureFrame(app.player.snapshot.BitmapCallback callback) {
        if (callback != null) {
            callback.onBitmap(null);
        }
    }

    public void setReleaseEngineEnabled(boolean enabled) {
        this.releaseEngineEnabled = enabled;
    }

    public void setVideoEngineFactory(EngineFactory factory) {
        this.videoEngineFactory = factory;
    }

    /** The engine of this view's VideoContext; null while none is attached. */
    public TTVideoEngine getVideoEngine() {
        VideoContext videoContext = VideoContext.getVideoContext(getContext());
        return videoContext == null ? null : videoContext.getVideoEngine();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        VideoContext videoContext = VideoContext.getVideoContext(getContext());
        if (videoContext != null) {
            videoContext.setSimpleMediaView(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        VideoContext videoContext = VideoContext.getVideoContext(getContext());
        if (videoContext != null && videoContext.getSimpleMediaView() == this) {
            videoContext.setSimpleMediaView(null);
        }
    }
}
