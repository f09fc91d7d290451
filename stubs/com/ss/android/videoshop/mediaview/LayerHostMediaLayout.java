// Replaces the video shop's layer host layout (com.ss.android.videoshop.mediaview.LayerHostMediaLayout),
// the layout inside a media view that holds the play entity and the play config, with a plain
// stand-in: an empty FrameLayout that keeps both. No engine renders into it here.
package com.ss.android.videoshop.mediaview;

import android.content.Context;
import android.graphics.RectF;
import android.widget.FrameLayout;

import app.video.model.VideoSource;
import app.video.player.VideoConfig;

public class LayerHostMediaLayout extends FrameLayout {
    private VideoSource playEntity;
    private VideoConfig videoPlayConfiger;

    public LayerHostMediaLayout(Context context) {
        super(context);
    }

    public void setPlayEntity(VideoSource entity) {
        playEntity = entity;
    }

    /** The layers drawn over the video, in the order added. */
    private final java.util.List<app.dispatch.impl.BaseDispatcher> layers = new java.util.ArrayList<>();
    private com.ss.ttvideoengine.TTVideoEngine preparedPlayer;

    public void addLayers(app.dispatch.impl.BaseDispatcher... added) {
        if (added != null) {
            for (app.dispatch.impl.BaseDispatcher layer : added) {
                if (layer != null && !layers.contains(layer)) {
                    layers.add(layer);
                }
            }
        }
    }

    public java.util.List<app.dispatch.impl.BaseDispatcher> getLayers() {
        return layers;
    }

    /** Takes over a player (engine) prepared and already playing elsewhere, instead of a new one. */
    public void attachPreparedPlayer(com.ss.ttvideoengine.TTVideoEngine player) {
        this.preparedPlayer = player;
    }

    public com.ss.ttvideoengine.TTVideoEngine getPreparedPlayer() {
        return preparedPlayer;
    }

    public VideoSource getPlayEntity() {
        return playEntity;
    }

    public void setVideoPlayConfiger(VideoConfig config) {
        videoPlayConfiger = config;
    }

    public VideoConfig getVideoPlayConfiger() {
        return videoPlayConfiger;
    }

    /** Where the video is drawn inside this layout: with no engine rendering, the layout's own bounds. */
    public RectF getTextureRealRectF() {
        return new RectF(getLeft(), getTop(), getRight(), getBottom());
    }
}
