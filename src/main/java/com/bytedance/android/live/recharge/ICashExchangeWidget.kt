/*
 * Declares an abstract recyclable live widget type with no members of its own.
 */
package com.bytedance.android.live.recharge

import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget

abstract class ICashExchangeWidget : LiveRecyclableWidget()
