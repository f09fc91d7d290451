/*
 * Holds a fixed set of DotInfo values for the more menu, each built from a key string and three
 * integers and shared as singletons through this object.
 */
package app.room.menu

import app.reddot.DotInfo

/**
 * 更多弹窗中可出现的所有菜单项
 */
object MenuItems {
    /**
     * manage, prompt and wishList carry identical integers and differ only in their key strings.
     */
    val manage = DotInfo("more_manage",210,0,2)
    val more = DotInfo("more",-1,3,0)
    val doublePlus = DotInfo("more_dou_plus",210,2,4)
    val renQiBao = DotInfo("ren_qi_bao",228,2,4)
    val giftEffect = DotInfo("more_gift_effect",210,1,4)
    val playSet = DotInfo("more_play_set",210,0,5)
    val barrageSetting = DotInfo("more_barrage_setting",210,2,5)
    val predictor = DotInfo("more_predictor",210,0,4)
    val prompt = DotInfo("more_prompt",210,0,2)
    val vote = DotInfo("more_vote",210,0,1)
    val wishList = DotInfo("more_wish_list",210,0,2)
    val clearScreen = DotInfo("clear_screen",232,0,4)
    val recordSeen = DotInfo("more_record_seen",210,0,5)
    val recordCombine = DotInfo("more_record_combine",210,0,5)
    val resolution = DotInfo("more_resolution",210,-1,5)
    val share = DotInfo("more_share",210,-1,5)
    val landscapeDanmuSetting = DotInfo("vs_landscape_danmu_setting",233,3,5)
    val giftConsumeRemind = DotInfo("gift_consume_remind",237,0,5)
}
