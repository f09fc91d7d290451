/*
 * Supplies the navigation-bar layers for anchor, audience and landscape live rooms, and picks
 * which user-info widget class to load. Each getter builds its result on demand and keeps nothing
 * between calls; the only state is the log tag.
 */
package com.bytedance.android.live.room.navi

import androidx.annotation.Keep

import app.layer.LayerContext
import app.layer.core.Layer
import app.logging.LogUtils
import app.room.navi.tetris.AnchorRoomNavigatorLayer
import app.room.navi.tetris.AudienceRoomNavigatorLayer
import app.room.navi.tetris.LandscapeNavigatorLayer
import app.room.navi.tetris.LandscapeRoomNavigatorLayer
import app.room.navi.tetris.LandscapeTopToolbarLayer

import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.live.room.api.INavigationService
import com.bytedance.android.live.room.navi.userinfo.widget.LiveNewRoomUserInfoWidget
import com.bytedance.android.live.room.navi.userinfo.widget.LiveRoomUserInfoWidget
import com.bytedance.android.livesdk.config.LiveSettingKeys

/**
 * Keeps this class and its name through code shrinking.
 */
@Keep
open class NavigationService :
    INavigationService {
    val TAG = "NavigationService"

    /**
     * Every getter constructs a new layer on each call, so callers never share an instance.
     */
    override fun getAnchorPortraitRoomNavigatorTetrisDescriptor(): Layer<out LayerContext> {
        return AnchorRoomNavigatorLayer()
    }

    override fun getAudiencePortraitRoomNavigatorTetrisDescriptor(): Layer<out LayerContext> {
        return AudienceRoomNavigatorLayer()
    }

    override fun getLandNaviTetrisDescriptor(): Layer<out LayerContext> {
        return LandscapeNavigatorLayer()
    }

    override fun getLandscapeRoomNavigatorTetrisDescriptor(): Layer<out LayerContext> {
        return LandscapeRoomNavigatorLayer()
    }

    override fun getLandscapeTopToolbarDescriptor(): Layer<out LayerContext> {
        return LandscapeTopToolbarLayer()
    }

    /**
     * Returns a class rather than an instance, leaving construction to the caller. The setting is
     * read on every call, so a changed value applies on the next call: true yields the new widget,
     * false the older one.
     */
    override fun getUserInfoWidget(): Class<out LiveRecyclableWidget> {
        val isRoomUserInfoRefactorOn: Boolean =
            LiveSettingKeys.LIVE_ROOM_USER_INFO_REFACTOR.value
        if (isRoomUserInfoRefactorOn) {
            LogUtils.debug(TAG, "load LiveNewRoomUserInfoWidget")
            return LiveNewRoomUserInfoWidget::class.java
        }
        LogUtils.debug(TAG, "load LiveRoomUserInfoWidget")
        return LiveRoomUserInfoWidget::class.java
    }
}
