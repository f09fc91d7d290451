package com.bytedance.android.live.renberex.api;

import app.live.room.config.VideoGrid;

/**
 * Where the PK videos stand on screen: the size of the PK video area, its top offset and the grid cell
 * of this room's anchor (CommentBarrageWidget maps the anchor's contour through it). The PK side keeps
 * one shared layout and writes it when the PK video layout changes; until then it holds 1×1 with no
 * offset and no grid, which the barrage reads as "no PK layout known".
 */
public class PkVideoLayout {
    private static final PkVideoLayout INSTANCE = new PkVideoLayout();

    public static PkVideoLayout getInstance() {
        return INSTANCE;
    }

    private float videoWidth = 1f;
    private float videoHeight = 1f;
    private float topOffset = 0f;
    private VideoGrid videoGrid;

    public float getVideoWidth() {
        return videoWidth;
    }

    public float getVideoHeight() {
        return videoHeight;
    }

    public float getTopOffset() {
        return topOffset;
    }

    public VideoGrid getVideoGrid() {
        return videoGrid;
    }

    public void update(float videoWidth, float videoHeight, float topOffset, VideoGrid videoGrid) {
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        this.topOffset = topOffset;
        this.videoGrid = videoGrid;
    }
}
