/*
 * Supplies the resource ids for a media room's views and prepares the replay widget inside a given
 * container, shown or hidden.
 */
package com.bytedance.android.live.media.api;

import android.view.View;

import app.live.Marker;

public interface IMediaService extends Marker {
    int getMediaAnchorResId();

    int getMediaWatchNumberResId();

    int getMediaTitleResId();

    int getMediaIntroductionResId();

    int getMediaDetailMaskResId();

    int getMediaMoveDownCloseResId();

    void prepareReplayWidget(View container, boolean show);
}
