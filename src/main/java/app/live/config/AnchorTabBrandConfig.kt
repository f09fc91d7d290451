/*
 * Holds two switches for the anchor's audience-interaction tab, filled by Gson from JSON; each
 * stays false when its key is absent.
 */
package app.live.config

import com.google.gson.annotations.SerializedName

class AnchorTabBrandConfig {
    /**
     * 主播侧"与观众的互动板块"，是否展示时间轴动效
     */
    @SerializedName("room_anchor_tab_brand_animation")
    var roomAnchorTabBrandAnimation:Boolean = false
    /**
     * 主播侧"与观众的互动板块"，是否展示装修标识
     */
    @SerializedName("room_anchor_tab_brand_label")
    var roomAnchorTabBrandLabel:Boolean = false
}
