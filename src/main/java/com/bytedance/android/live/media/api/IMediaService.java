package com.bytedance.android.live.media.api;

import android.content.Context;
import android.view.View;

import app.live.Marker;
import live.preload.interaction.ChallengeManager;

public interface IMediaService extends Marker {
    int getMediaAnchorResId();

    int getMediaWatchNumberResId();

    int getMediaTitleResId();

    int getMediaIntroductionResId();

    int getMediaDetailMaskResId();

    int getMediaMoveDownCloseResId();

    void prepareReplayWidget(View container, boolean show);

    /** The media room's view that the interaction fragment puts in its "live_media_container"; {@code ready}: the fragment's view is ready. */
    View createView(Context context, boolean ready);

    /** Loads the media room's widgets into {@code view} (made by {@link #createView}) through the fragment's widget manager. */
    void initMediaView(View view, ChallengeManager widgetManager);
}
