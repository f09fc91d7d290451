package com.ss.android.ugc.aweme.base.ui;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.ss.android.ugc.aweme.base.model.UrlModel;
import com.ss.android.ugc.aweme.feed.model.Aweme;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.ss.android.common.lib.AppLogNewUtils;

import app.feed.ready.VideoLabel;

/**
 * The row of label images on a feed video (hot, original, ...): one image per label, all of the
 * style's height, each as wide as its picture, spaced by the style's margin. Without labels the
 * row is hidden.
 */
public class TagLayout extends LinearLayout {

    /** Spacing between the tags and their height, both in dp. */
    public static class TagStyle {
        public final int marginDp;
        public final int heightDp;

        public TagStyle(int marginDp, int heightDp) {
            this.marginDp = marginDp;
            this.heightDp = heightDp;
        }
    }

    private String eventType;
    private Aweme boundAweme;
    private VideoLabel shownLabel;
    private boolean labelShowReported;

    public TagLayout(Context context) {
        this(context, null);
    }

    public TagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** The page (enter_from) that shows the tags. */
    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getEventType() {
        return eventType;
    }

    public void bindTags(Aweme aweme, List<VideoLabel> labels, TagStyle style) {
        clearTags();
        boundAweme = aweme;
        if (labels == null || labels.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        int height = dp(style.heightDp);
        int margin = dp(style.marginDp);
        for (VideoLabel label : labels) {
            UrlModel url = label == null ? null : label.getUrlModels();
            if (url == null || url.getUrlList() == null || url.getUrlList().isEmpty()) {
                continue;
            }
            final RemoteImageView tag = new RemoteImageView(getContext());
            tag.setAspectRatio(1f);
            tag.setController(Fresco.newDraweeControllerBuilder()
                    .setUri(url.getUrlList().get(0))
                    .setOldController(tag.getController())
                    .setControllerListener(new BaseControllerListener<ImageInfo>() {
                        @Override
                        public void onFinalImageSet(String id, ImageInfo info, Animatable animatable) {
                            if (info != null && info.getHeight() > 0) {
                                tag.setAspectRatio((float) info.getWidth() / info.getHeight());
                            }
                        }
                    })
                    .build());
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
            if (getChildCount() > 0) {
                params.leftMargin = margin;
            }
            addView(tag, params);
            if (shownLabel == null) {
                shownLabel = label;
            }
        }
        setVisibility(getChildCount() > 0 ? VISIBLE : GONE);
    }

    /** Removes the shown tags and hides the row. */
    public void clearTags() {
        removeAllViews();
        setVisibility(GONE);
        boundAweme = null;
        shownLabel = null;
        labelShowReported = false;
    }

    /**
     * Reports, once per bind, that the video's label is on screen, with the page (eventType), the
     * video and the label's type; nothing is reported when no label is shown.
     */
    public void reportRelationLabelShow() {
        if (labelShowReported || shownLabel == null || getVisibility() != VISIBLE) {
            return;
        }
        labelShowReported = true;
        JSONObject json = new JSONObject();
        try {
            json.put("enter_from", eventType == null ? "" : eventType);
            json.put("group_id", boundAweme == null ? "" : boundAweme.getAid());
            json.put("label_type", shownLabel.getLabelType());
        } catch (JSONException ignored) {
        }
        AppLogNewUtils.onEventV3("relation_label_show", json);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
