package app.live.config

import com.google.gson.annotations.SerializedName

/**
 * 提示语配置
 *
 */
class TipTexts {

    /**
     * 第一条提示
     */
    @SerializedName("first_tip")
    var firstTip = ""

    /**
     * 第二条提示
     */
    @SerializedName("second_tip")
    var secondTip = ""

    /**
     * 第三条提示
     */
    @SerializedName("third_tip")
    var thirdTip = ""

    /**
     * 允许状态下的第一条提示
     */
    @SerializedName("allow_first_tip")
    var allowFirstTip = ""

    /**
     * 允许状态下的第二条提示
     */
    @SerializedName("allow_second_tip")
    var allowSecondTip = ""

    /**
     * 允许状态下的第三条提示
     */
    @SerializedName("allow_third_tip")
    var allowThirdTip = ""

    /**
     * 允许状态下的第四条提示
     */
    @SerializedName("allow_fourth_tip")
    var allowFourthTip = ""
}
