package com.bytedance.android.live.renberex.api

import com.bytedance.android.live.core.tetris.widgets.LiveWidget

/**
 * Base of the room's link widgets, the widget the link service hands out for a link session
 * (IInteractService.addLinkWidget, LinkWidgetFactory.findWidget/createWidget, InteractHost): the
 * voice-chat widgets (BaseVoiceChatWidget), the multi-anchor and screen link widgets. Those
 * callers use it only as the widget type that is loaded into the link container.
 */
abstract class BaseLinkWidget : LiveWidget()
