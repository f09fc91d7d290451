package com.bytedance.android.live.room.api;

import app.layer.LayerContext;
import app.layer.core.Layer;
import app.live.Marker;

import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget;

/**
 * Gives the room's navigator layers (anchor and audience portrait, landscape, landscape top
 * toolbar) and the user-info widget class. Implemented by
 * com.bytedance.android.live.room.navi.NavigationService; found through app.core.ServiceLocator.
 */
public interface INavigationService extends Marker {

    Layer<? extends LayerContext> getAnchorPortraitRoomNavigatorTetrisDescriptor();

    Layer<? extends LayerContext> getAudiencePortraitRoomNavigatorTetrisDescriptor();

    Layer<? extends LayerContext> getLandNaviTetrisDescriptor();

    Layer<? extends LayerContext> getLandscapeRoomNavigatorTetrisDescriptor();

    Layer<? extends LayerContext> getLandscapeTopToolbarDescriptor();

    Class<? extends LiveRecyclableWidget> getUserInfoWidget();
}
