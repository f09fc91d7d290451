/*
 * Switch config for the preload interaction layer, filled by Gson using the JSON keys in
 * SerializedName. The no-argument constructor supplies the defaults, so keys missing from the JSON
 * keep them. All flags default to off.
 */
package live.preload.interaction

import com.google.gson.annotations.SerializedName

class InteractionSwitchConfig {
    // 总开关
    @JvmField
    @SerializedName("is_turn_on")
    var isEnabled: Boolean = false

    @JvmField
    @SerializedName("enable_pre_enter") // 是否开启预进房
    var enablePreEnter: Boolean = false

    @JvmField
    @SerializedName("enable_widget_load_priority")
    var enableWidgetLoadPriority: Boolean = false

    @JvmField
    @SerializedName("room_cache_size")
    var roomCacheSize: Int = 50

    /**
     * Defaults to 60 × 1000, which is 60000.
     */
    @JvmField
    @SerializedName("room_cache_duration")
    var roomCacheDuration: Long = 60 * 1000L

    //P0组件加载超时时间
    @JvmField
    @SerializedName("p0_widget_load_timeout")
    var p0WidgetLoadTimeout: Long = 500L

    //P1组件加载超时时间
    @JvmField
    @SerializedName("p1_widget_load_timeout")
    var p1WidgetLoadTimeout: Long = 500L

    //P2组件加载超时时间
    @JvmField
    @SerializedName("p2_widget_load_timeout")
    var p2WidgetLoadTimeout: Long = 1000L
}
