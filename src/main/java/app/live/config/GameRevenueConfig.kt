/*
 * Gson-mapped revenue texts for the game intro panel and the revenue confirm panel, with Chinese
 * defaults kept when keys are missing.
 */
package app.live.config

import com.google.gson.annotations.SerializedName

class GameRevenueConfig(
    @SerializedName("intro_panel_revenue_text_arr")
    var introPanelRevenueTexts: List<String> = listOf("1.用户在插件中消费抖币的金额记为游戏收入；", "2.互动插件的收入金额，以音波数量进行统计；", "3.游戏期间送礼等同于直播间送礼，与游戏收入无关。"),
    @SerializedName("revenue_confirm_panel_description_text")
    var revenueConfirmDescriptionText: String = "观众在程序中消费的金额将转化成音波，你可在程序中实时查看音波收入，结束后可在钱包结算",
    @SerializedName("revenue_confirm_panel_sub_description_text")
    var revenueConfirmSubDescriptionText: String = "游戏期间观众送礼与程序收入无关"
)
