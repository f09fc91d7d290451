/*
 * Builds the toggle rows for a barrage settings panel that chooses which message kinds are shown.
 * Each row is a SwitchItem with an icon, a label, a red-dot key and three callbacks. The click
 * handler flips one flag on the current BarrageStyle held by VSBarrageSettingDataContext.
 * onSettingChange reads that flag back from a given style, and onReset logs its present state as
 * an exposure event. Some rows exist only when a feature check passes at the moment the list is
 * built.
 */
package app.vs.danmaku.block

import android.content.Context
import android.util.AttributeSet
import app.common.util.ToastUtils
import app.live.config2.BarrageStyle
import app.live.danmaku.gift.isColorRoleDanmuEnabled
import live.vs.barrage.filter.VSBarrageSettingDataContext
import com.bytedance.android.livesdk.chatroom.vs.R
import vs.comment.log.CommentLogger

class BlockTypeSwitchPanel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BarrageSettingSwitchView(context, attrs, defStyleAttr) {

    override fun getTitle(): String {
        return "屏蔽类型"
    }

    /**
     * listOfNotNull drops rows whose builder returned null, keeping the order gift, mask, AI,
     * color, character for whichever remain; with mask and AI gated off, the panel gets three
     * rows.
     */
    override fun getSwitchItems(): List<SwitchItem> {
        return listOfNotNull(
            getGiftOpenSwitch(),
            getDanmakuMaskSwitch(),
            getAiDanmakuSwitch(),
            getColorOpenSwitch(),
            getCharacterOpenSwitch()
        )
    }

    private fun getCharacterOpenSwitch(): SwitchItem? {
        // The feature check is read only when the list is built, so the row appears or disappears
        // only when getSwitchItems runs again.
        val item: SwitchItem? = if (isColorRoleDanmuEnabled) {
            val accessIcon: Int = R.drawable.garvinia_barrage_vs_barrage_character
            SwitchItem(
                itemType = accessIcon,
                description = "角色弹幕",
                reddotType = "vsRoleDanmuReddot",
                onClickListener = {
                    val dataContext = VSBarrageSettingDataContext.getInstance()
                    val data =
                        dataContext?.barrageSetting?.value as? BarrageStyle
                    if (data != null) {
                        // When the data context, its current value or the BarrageStyle cast is
                        // missing, the click is neither logged nor applied.
                        val originEnable = data.isCharacterDanmakuEnable
                        // The click log is sent before the flip and reports the state being left,
                        // so turning the role barrage off logs "on".
                        CommentLogger
                            .sendCommentSetRoleClick(if (originEnable) "on" else "off", mDataCenter)
                        // The flag is written straight onto the style object held by
                        // barrageSetting; no new value is posted to it here.
                        data.isCharacterDanmakuEnable = !originEnable
                    }
                },
                onSettingChange = {
                    it.isCharacterDanmakuEnable
                },
                onReset = {
                    CommentLogger
                        .sendCommentSetRoleShow(if (VSBarrageSettingDataContext.getInstance()?.barrageSetting?.value?.isCharacterDanmakuEnable == true) "on" else "off", mDataCenter)
                }
            )
        } else {
            null
        }
        return item
    }

    private fun getColorOpenSwitch(): SwitchItem? {
        return SwitchItem(
            itemType = R.drawable.garvinia_barrage_vs_barrage_color,
            description = "彩色弹幕",
            reddotType = "vsColorDanmuReddot",
            onClickListener = {
                val dataContext = VSBarrageSettingDataContext.getInstance()
                val data =
                    dataContext?.barrageSetting?.value as? BarrageStyle
                if (data != null) {
                    // This captures the pre-click value, and the flip follows the log, the same
                    // order used for the role row.
                    val originEnable = data.isColorDanmakuEnable
                    CommentLogger
                        .sendCommentSetColorClick(if (originEnable) "on" else "off", mDataCenter)
                    data.isColorDanmakuEnable = !originEnable
                }
            },
            onSettingChange = {
                it.isColorDanmakuEnable
            },
            onReset = {
                CommentLogger
                    .sendCommentSetColorShow(if (VSBarrageSettingDataContext.getInstance()?.barrageSetting?.value?.isColorDanmakuEnable == true) "on" else "off", mDataCenter)
            }
        )
    }

    private fun getAiDanmakuSwitch(): SwitchItem? {
        // The context is fetched once and captured by all three callbacks. Because the condition
        // below proves it non-null, they use it without null checks.
        val dataContext = VSBarrageSettingDataContext.getInstance()
        return if (dataContext?.isAIDanmakuEnable?.value == true) {
            SwitchItem(
                itemType = R.drawable.garvinia_barrage_vs_barrage_ai,
                description = "特效弹幕",
                reddotType = "vsAiDanmuReddot",
                onClickListener = {
                    val data =
                        dataContext.barrageSetting.value as? BarrageStyle
                    if (data != null) {
                        // Here the flip comes before the log, but the event still reports
                        // originEnable, the pre-click state.
                        val originEnable = data.isAIDanmakuEnable
                        data.isAIDanmakuEnable = !originEnable
                        // If loggerHelper holds no value, the event is skipped silently while the
                        // flag change stays in effect.
                        dataContext.loggerHelper.value?.let {
                            it.sendEvent(
                                "special_comments_set_btn_click", mapOf(
                                    "vs_switch_status" to if (originEnable) "on" else "off"
                                )
                            )
                        }
                        // This reads the flag after the flip, so the toast shows only when the
                        // effect was just turned on; turning it off shows nothing.
                        if (data.isAIDanmakuEnable) {
                            ToastUtils.showToast("特效弹幕已开启")
                        }
                    }
                },
                onSettingChange = {
                    it.isAIDanmakuEnable
                },
                onReset = {
                    val data =
                        dataContext.barrageSetting.value as? BarrageStyle
                    if (data != null) {
                        // Unlike the click event, this exposure event reports the flag's present
                        // value, not a prior one.
                        dataContext.loggerHelper.value?.let {
                            it.sendEvent(
                                "special_comments_set_btn_show", mapOf(
                                    "vs_switch_status" to if (data.isAIDanmakuEnable) "on" else "off"
                                )
                            )
                        }
                    }
                }
            )
        } else {
            null
        }
    }

    private fun getDanmakuMaskSwitch(): SwitchItem? {
        val dataContext = VSBarrageSettingDataContext.getInstance()
        // The row exists only when the context's barrageMaskEnable is true at build time, and it
        // uses the shared "default" red-dot key.
        return if (dataContext?.barrageMaskEnable?.value == true) {
            SwitchItem(
                itemType = R.drawable.garvinia_barrage_vs_barrage_mask,
                description = "人物防挡",
                reddotType = "default",
                onClickListener = {
                    val data =
                        dataContext.barrageSetting.value as? BarrageStyle
                    if (data != null) {
                        val originEnable = data.isMaskEnable
                        // As with the AI row, the flag flips first and the log below uses the
                        // saved pre-click value.
                        data.isMaskEnable = !originEnable
                        dataContext.loggerHelper.value?.let {
                            it.sendEvent(
                                "comments_set_prevent_person_sheltered_click", mapOf(
                                    "vs_switch_status" to if (originEnable) "on" else "off"
                                )
                            )
                        }
                    }
                },
                onSettingChange = {
                    it.isMaskEnable
                },
                onReset = {
                    val data =
                        dataContext.barrageSetting.value as? BarrageStyle
                    if (data != null) {
                        // The exposure event is sent only when both the current style and a logger
                        // are present.
                        dataContext.loggerHelper.value?.let {
                            it.sendEvent(
                                "comments_set_prevent_person_sheltered_show", mapOf(
                                    "vs_switch_status" to if (data.isMaskEnable) "on" else "off"
                                )
                            )
                        }
                    }
                }
            )
        } else {
            null
        }
    }

    private fun getGiftOpenSwitch(): SwitchItem? {
        return SwitchItem(
            itemType = R.drawable.garvinia_barrage_vs_barrage_gift,
            description = "礼物消息",
            reddotType = "default",
            onClickListener = {
                val dataContext = VSBarrageSettingDataContext.getInstance()
                val data =
                    dataContext?.barrageSetting?.value as? BarrageStyle
                if (data != null) {
                    // The gift row does no logging and has no reset hook, so a click only inverts
                    // isGiftOpen.
                    data.isGiftOpen = !data.isGiftOpen
                }
            },
            onSettingChange = {
                it.isGiftOpen
            },
            onReset = null
        )
    }
}
