package com.bytedance.android.live.recharge.exchange.model

import androidx.annotation.Keep
import app.live.recharge2.ChargeDeal

/**
 * 现金兑换的充值档位model
 */
@Keep
class ExchangeDeal : ChargeDeal()
