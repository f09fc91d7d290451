/*
 * Assembles the items of the room-manage panel for one HostControl. buildItems refreshes
 * streamType from LiveRoomViewModel and returns AdminListItem followed by RoomManageItem. The
 * private helpers pair a per-class visibility test, needShowItem, with createInstance, which
 * builds each item from the builder's fields. context, room and dataCenter are lateinit, so they
 * must be assigned before any branch that reads them runs, or Kotlin throws on access.
 */
package app.live.comment

import android.content.Context
import android.graphics.Rect
import app.common.util.room as roomFromDataCenter
import app.live.camera.EvroNexIntegrationUtils
import app.live.host.HostControl
import app.live.media.MediaListConfig
import app.live.model3.LiveMode
import app.live.room.LiveRoomViewModel
import app.prefs.LiveSettingKeys2
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import live.base.robust.setting.HeaderItem
import live.util2.LiveUtils

class RoomManageListBuilder(val listDialogAbility: HostControl) {
    lateinit var context: Context
    lateinit var room : Room
    lateinit var dataCenter : DataCenter
    /**
     * This starts as UNDEFINED and keeps its last value when the view model gives no mode, since
     * buildItems only overwrites it with a non-null value.
     */
    var streamType = LiveMode.UNDEFINED

    fun buildItems(): List<Any> {
        // Take the current stream type from the room view model, if one is available
        LiveRoomViewModel.getOrCreate()?.liveMode?.value?.let { streamType = it }
        var list: MutableList<Any> = mutableListOf()
        list.add(AdminListItem(listDialogAbility))
        list.add(RoomManageItem(listDialogAbility))

        return list
    }

    /**
     * Nothing is added when needShowItem rejects the class; otherwise createInstance builds the
     * item and appends it to the end of dst.
     */
    private fun addItemIfAllowed(dst: MutableList<Any>, itemClass : Class<*>) {
        if(needShowItem(itemClass)){
            var item = createInstance(itemClass)
            item.let { dst.add(it) }
        }
    }

    // Decides per item class whether the item belongs in the panel
    private fun needShowItem(clazz : Class<*>) : Boolean {
        // These checks read the streamType field, filled in by buildItems, not room.streamType.
        if(clazz == CameraMirrorItem::class.java){
            return streamType == LiveMode.VIDEO || streamType == LiveMode.MEDIA
        }

        if(clazz == MediaListMarker::class.java){
            return MediaListConfig.isEnabled()
        }

        if(clazz == AnchorGiftEffectSettingItem::class.java){
            // This is true only for a non-null setting value with a non-zero anchorGiftStrategy; a
            // null value gives null == true, which is false.
            var value = LiveSettingKeys.LIVE_ANCHOR_GIFT_ANIMATION_SWITCH.value?.let { it.anchorGiftStrategy != 0 } == true
            return value
        }

        // The panel and ReplaySettingItem below share one plugin switch but split on
        // room.hasCommerceGoods, so at most one of them passes for a room.
        if(clazz == ReplaySettingPanel::class.java){
            return  LiveUtils.getPluginValue(LiveSettingKeys2.LIVE_GEN_PLAY_SHOW, "LiveSettingKeys2.LIVE_GEN_PLAY_SHOW", "LiveSettingKeys2.LIVE_GEN_PLAY_SHOW.value") as Boolean
                    && room.hasCommerceGoods
        }

        if(clazz == ReplaySettingItem::class.java){
            return  LiveUtils.getPluginValue(LiveSettingKeys2.LIVE_GEN_PLAY_SHOW, "LiveSettingKeys2.LIVE_GEN_PLAY_SHOW", "LiveSettingKeys2.LIVE_GEN_PLAY_SHOW.value") as Boolean
                    && !room.hasCommerceGoods
        }

        if(clazz == ResolutionSettingItem::class.java){
            return LiveConfigSettingKeys.LIVE_ANCHOR_CLARITY_DICT.value.live_anchor_clarity_open && streamType == LiveMode.VIDEO
        }

        if(clazz == UserCardSwitchItem::class.java){
            return room.showBanUserCardSwitch
        }

        // This uses room.streamType, and any non-AUDIO room gets false without the setting being
        // read.
        if(clazz == BroadcastWindowItem::class.java){
            return if (room.streamType == LiveMode.AUDIO)LiveUtils.getSettingKeyValue(
                LiveSettingKeys.LIVE_BROADCAST_AUDIO_FLOAT_WINDOW, "LiveSettingKeys.LIVE_BROADCAST_AUDIO_FLOAT_WINDOW", "LiveSettingKeys.LIVE_BRO…_AUDIO_FLOAT_WINDOW.value") as Boolean else false
        }

        if(clazz == AnchorHourRankItem::class.java){
            // Any value other than 3 shows the item.
            return LiveSettingKeys2.LIVE_SETTING_ANCHOR_PARICIPATE_HOUR_RANK_VALUE.value != 3
        }

        if(clazz == BarrageSettingItem::class.java){
            return  LiveUtils.getSettingKeyValue(LiveSettingKeys.LIVE_PRIVILEGE_BARRAGE, "LiveSettingKeys.LIVE_PRIVILEGE_BARRAGE", "LiveSettingKeys.LIVE_PRIVILEGE_BARRAGE.value") as Boolean
                    && streamType != LiveMode.MEDIA
        }

        if(clazz == AudienceSytatoSettingItem::class.java){
            return EvroNexIntegrationUtils.isHitNewAudienceSytatoGroupOne(room)
                    && streamType == LiveMode.VIDEO
        }

        if(clazz == AskExplainSettingItem::class.java){
            return  LiveUtils.getPluginValue(LiveSettingKeys2.ECOMMERCE_LIVE_ASK_EXPLAIN_SWITCH, "LivePluginProperties.LIV…MMERCE_ASK_EXPLAIN_SWITCH", "LivePluginProperties.LIV…_ASK_EXPLAIN_SWITCH.value") as Boolean
        }

        if(clazz == ReplayProductItem::class.java){
            // The item is hidden when LIVE_GEN_PLAY_OPEN is true and the room taken from
            // dataCenter has commerce goods; otherwise it follows the replay plugin switch.
            return !(LiveSettingKeys2.LIVE_GEN_PLAY_OPEN.value==true&&dataCenter.roomFromDataCenter().hasCommerceGoods)
                    &&  LiveUtils.getPluginValue(LiveSettingKeys2.ECOMMERCE_LIVE_REPLAY_SWITCH, "LivePluginProperties.LIV…MMERCE_REPLAY_SHOW_SWITCH", "LivePluginProperties.LIV…_REPLAY_SHOW_SWITCH.value") as Boolean
        }

        // Both classes share this test and pass only for MEDIA streams.
        if(clazz == CommentSwitchItem::class.java||clazz == AudienceShareSettingItem::class.java ){
            return streamType == LiveMode.MEDIA
        }

        // Any class not listed above is rejected, including the two that buildItems adds directly.
        return false
    }

    /**
     * The classes listed here get their constructor arguments from the builder's fields. Every
     * other class is created reflectively through its no-argument constructor, which throws for a
     * class that lacks one.
     */
    private fun createInstance(itemClass : Class<*>) : Any {
        when (itemClass) {
            ResolutionSettingItem::class.java-> return ResolutionSettingItem(dataCenter,listDialogAbility)
            ReplaySettingPanel::class.java -> return  ReplaySettingPanel(context,listDialogAbility, PaidLiveStateChecker(this),true)
            ReplaySettingItem::class.java -> return ReplaySettingItem(context, listDialogAbility ,false, PaidLiveChecker(this), ReplayChecker(this))
            AnchorHourRankItem::class.java -> return AnchorHourRankItem(context)
            BarrageSettingItem::class.java -> return BarrageSettingItem(listDialogAbility)
            AudienceSytatoSettingItem::class.java -> return AudienceSytatoSettingItem(listDialogAbility)
            UserCardSwitchItem::class.java -> return UserCardSwitchItem(room , listDialogAbility)
            ReplayProductItem::class.java -> return ReplayProductItem(context, false, listDialogAbility)
            AskExplainSettingItem::class.java -> return AskExplainSettingItem(context,false,listDialogAbility)
            else -> return itemClass.newInstance()
        }
    }

    /**
     * Wraps the given text in a HeaderItem, and every header gets the same fixed style.
     */
    private fun createTextItem(cs : String): HeaderItem {
        // Header style: color garvinia_white_50, text size 14 and a Rect of left 16, top 14, right
        // 0, bottom 5.
        return HeaderItem(cs, R.color.garvinia_white_50, 14F, Rect(16, 14, 0, 5))
    }
}
