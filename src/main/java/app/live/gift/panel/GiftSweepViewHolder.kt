/*
 * Base view holder that decides whether the bound gift plays a sweep-light highlight; subclasses
 * supply the mask animator and the mask view. showSweepLight runs a chain of early-exit checks
 * against the bound panel item, the last sent gift and persisted settings. If all of them pass, it
 * records the showing and requests the icon image. markGiftSelected writes the selected set that
 * one of those checks reads.
 */
package app.live.gift.panel

import android.view.View
import app.core.ServiceLocator
import app.gift.combo.icon.GiftIconMaskAnimator
import app.gift.combo.icon.SubscribeGiftUtils
import app.gift.helper.GiftViewModels
import app.gift.helper.getGiftExtraInfo
import app.gift.message2.GiftInfo
import app.live.image.ImageLoader
import app.prefs.LiveSettingKeys2
import com.bytedance.android.livesdk.gift.platform.business.normal.view.v2.GiftIconMaskView
import io.reactivex.disposables.CompositeDisposable

/**
 * 礼物扫光（sweep-light）逻辑的 ViewHolder 基类。
 */
abstract class GiftSweepViewHolder(itemView: View) : GiftViewHolder(itemView) {

    /**
     * This is cleared at the start of every showSweepLight call, and nothing in this class adds to
     * it.
     */
    val disposables = CompositeDisposable()

    abstract fun getSweepController(): GiftIconMaskAnimator

    abstract fun getIconMask(): GiftIconMaskView

    fun showSweepLight(): Boolean {
        val gift = mPanel
        // These run before any check, so a rebound holder that then returns false still has its
        // earlier animation stopped.
        getSweepController().stopAnimations()
        disposables.clear()
        // The method returns true only after every check below passes and the icon load is
        // requested; active gifts are never swept.
        if (gift == null || gift.isActive) return false
        val giftId = gift.id

        // 当前礼物即最近送出的礼物时跳过；送出礼物 id 为 0 时跳过首位礼物。
        val justSentLast = if (GiftViewModels.getGiftViewModel() != null &&
            GiftViewModels.getGiftViewModel()!!.lastSendGift != null &&
            GiftViewModels.getGiftViewModel()!!.lastSendGift.value != null
        ) {
            val lastSentGiftId = GiftViewModels.getGiftViewModel()!!.lastSendGift.value!!.giftId
            (lastSentGiftId == 0L && bindingAdapterPosition == 0) ||
                (lastSentGiftId != 0L && lastSentGiftId == giftId)
        } else false
        if (justSentLast) return false

        val internal = gift.data
        if (internal !is GiftInfo) return false
        // A count of zero turns sweeping off, and sweepFlag, set further down, limits this
        // GiftInfo instance to one sweep.
        if (internal.needSweepLightCount == 0 || internal.sweepFlag) return false
        val giftIdStr = internal.giftId.toString()

        // 观众已选过的跳过。
        if (LiveSettingKeys2.GIFT_HAS_SELECTED_BY_USER_IN_CLIENT.get().contains(giftIdStr)) return false

        // 关联订阅礼物包（且 lockStatus 为 0），或带增益信息且已在客户端送出过的礼物不扫光。
        val giftHint: Boolean = run {
            // Gifts without extra info never get this hint, so they go on to the count check.
            val extra = getGiftExtraInfo(internal.giftId) ?: return@run false
            val info = internal.giftPreviewInfo
            val lockStatusZero = info != null && info.lockStatus == 0
            val subPack = extra.subscribeGiftPackInfo
            if (subPack != null && subPack.relatedGiftId != 0L && lockStatusZero) true
            else if (extra.giftBuffInfos.isNotEmpty()) LiveSettingKeys2.GIFT_HAS_SEND_IN_CLIENT.get().contains(internal.giftId.toString())
            else false
        }
        if (giftHint) return false

        // 已达展示次数上限则跳过
        val showTimes = LiveSettingKeys2.GIFT_SWEEP_LIGHT_SHOW_TIMES.get()
        // A missing entry counts as zero. With needSweepLightCount 3 and a stored value of "2",
        // the sweep runs and stores "3", so the next call stops here.
        val cnt = showTimes[gift.id.toString()]?.toInt() ?: 0
        if (cnt >= internal.needSweepLightCount) return false

        // 展示次数加一。
        val showTimesCopy = LiveSettingKeys2.GIFT_SWEEP_LIGHT_SHOW_TIMES.get()
        // The map is written back through set so that the new count persists, keyed by the panel
        // gift id as read above.
        showTimesCopy[gift.id.toString()] = (cnt + 1).toString()
        LiveSettingKeys2.GIFT_SWEEP_LIGHT_SHOW_TIMES.set(showTimesCopy)
        internal.sweepFlag = true

        val loader = ServiceLocator.getService(ImageLoader::class.java)
        val imageModel = if (internal is GiftInfo) {
            // A related subscription gift's image takes precedence over the panel icon, and the
            // load result goes to BitmapLoadCallback along with this holder.
            val related = SubscribeGiftUtils.findRelatedGift(internal)
            if (related != null) related.giftImage else gift.icon
        } else gift.icon
        loader.loadLegacyImage(imageModel, BitmapLoadCallback(this))
        return true
    }

    /**
     * This adds the id to the persisted selected set, so later showSweepLight calls for that gift
     * stop at the selected-by-user check.
     */
    fun markGiftSelected(giftId: Long) {
        val s = LiveSettingKeys2.GIFT_HAS_SELECTED_BY_USER_IN_CLIENT.get()
        s.add(giftId.toString())
        LiveSettingKeys2.GIFT_HAS_SELECTED_BY_USER_IN_CLIENT.set(s)
    }
}
