/*
 * Gson-bound beauty and filter switches, each a nullable Boolean, so an explicit JSON null
 * replaces the default and readers must handle null. forceNoFilter is also exposed to Java as a
 * plain field through @JvmField rather than through getters.
 */
package app.live.config

import com.google.gson.annotations.SerializedName

class BeautyFilterConfig {
    /**
     * 关闭美化弹窗提示
     * 默认打开
     */
    @SerializedName("no_beauty_switch_guide_popup")
    var noBeautySwitchGuidePopup: Boolean? = true

    /**
     * 商品无默认美化
     * 默认开启
     */
    @SerializedName("enable_commodity_no_filter_mode")
    var enableCommodityNoFilterMode: Boolean? = true

    /**
     * 无滤镜
     * 默认关闭
     */
    @SerializedName("enable_no_filter_label")
    var enableNoFilterLabel: Boolean? = false

    /**
     * 区域滤镜
     * 默认关闭
     */
    @SerializedName("enable_area_filter")
    var enableAreaFilter: Boolean? = false

    /**
     * 强制无滤镜：开启时不锁定滤镜列表
     * 默认关闭
     */
    @JvmField
    @SerializedName("force_no_filter")
    var forceNoFilter: Boolean? = false
}
