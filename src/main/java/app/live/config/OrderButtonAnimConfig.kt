/*
 * Animation lengths for the order button on the anchor and audience sides, both 300 ms unless the
 * JSON sets them.
 */
package app.live.config

import com.google.gson.annotations.SerializedName

class OrderButtonAnimConfig {
    /**
     * 主播侧订单动画时长，单位毫秒
     */
    @SerializedName("order_btn_anchor_animation_time")
    var anchorAnimationTime:Int = 300 // ms

    /**
     * 观众侧订单动画时长，单位毫秒
     */
    @SerializedName("order_btn_audience_animation_time")
    var audienceAnimationTime:Int = 300 // ms
}
