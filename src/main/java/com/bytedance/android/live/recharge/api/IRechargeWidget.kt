package com.bytedance.android.live.recharge.api

import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget

/** The room's recharge widget, as the recharge service hands it out (RechargeWidget). */
abstract class IRechargeWidget : LiveRecyclableWidget()
