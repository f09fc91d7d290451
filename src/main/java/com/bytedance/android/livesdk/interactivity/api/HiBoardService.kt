package com.bytedance.android.livesdk.interactivity.api

import androidx.annotation.Keep
import com.bytedance.android.livesdk.interactivity.hiboard.HiboardWidget
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.Widget

@Keep
class HiBoardService : IHiBoardService {

    /**
     * A new widget on every call; the widget reads the room from its own data center once loaded.
     */
    override fun getHiBoardWidget(dataCenter: DataCenter?): Widget {
        return HiboardWidget()
    }
}
