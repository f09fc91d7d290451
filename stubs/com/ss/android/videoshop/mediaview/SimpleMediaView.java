// Replaces the video shop's media view (com.ss.android.videoshop.mediaview.SimpleMediaView), the view
// that hosts the video player's surface, with a plain stand-in: an empty FrameLayout. No engine
// renders into it here; it holds a LayerHostMediaLayout with the play entity and config, and is the
// media view of its activity's VideoContext while attached.
package com.ss.android.videoshop.mediaview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.videoshop.context.VideoContext;

import app.video.model.VideoSource;
import app.video.player.VideoConfig;

public class SimpleMediaView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    private LayerHostMediaLayout layerHostMediaLayout;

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
