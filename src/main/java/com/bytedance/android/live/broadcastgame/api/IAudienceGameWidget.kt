/*
 * Abstract base for audience-side game widgets, adding no members to LiveRecyclableWidget.
 */
package com.bytedance.android.live.broadcastgame.api

import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget

abstract class IAudienceGameWidget : LiveRecyclableWidget()
