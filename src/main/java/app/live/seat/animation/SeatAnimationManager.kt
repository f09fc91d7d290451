/*
 * Coordinates the animations on live-room seats: it maps user ids to their SeatAnimationView,
 * forwards emoji and city events to those views, toggles seat visibility, and lets only one city
 * effect play at a time. An effect starts through defer or from the head of pendingEffects.
 * Starting marks isPlaying and records the effect's target users. Each onFinished call from a
 * bound view raises counter until a limit set by seat type is reached; the next queued effect then
 * starts. Every method except canAccept first calls PatchProxy.proxy and returns early when it
 * reports isSupported. dispatchSeatEvent, updateSeatUsers, handleSeatEvent and defer do nothing
 * while interruptChecker reports isInterrupted.
 */
package app.live.seat.animation

import app.linker.model.CityEffect
import app.live.message.OrderInfo
import app.live.config3.ApplyType
import app.pk.model.dto.SytatoRoomChecker
import live.util2.LiveUtils
import com.bytedance.android.live.renberex.chatroom.chatroom.ui.SeatAnimationView
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class SeatAnimationManager(@JvmField var seatType: Int) : CityAnimListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    @JvmField
    var interruptChecker: FollowHintAnimManager? = null
    @JvmField
    var isPlaying = false
    @JvmField
    var counter = 0
    @JvmField
    var pendingEffects: MutableList<CityEffect> = ArrayList()
    @JvmField
    var showingUserIds: MutableList<Long> = ArrayList()
    @JvmField
    var seatViews: MutableMap<Long, SeatAnimationView> = LinkedHashMap()
    @JvmField
    var textSizeBase = 24

    /**
     * Emoji events reach a seat only if it has a view and a taskState that is neither
     * LINK_SUC_ANIM nor CITY_ANIM, so emoji never interrupt those two animations.
     */
    fun dispatchSeatEvent(event: EmojiTask) {
        if (PatchProxy.proxy(arrayOf(event), this, changeQuickRedirect, false, 15871).isSupported) {
            return
        }
        val checker = interruptChecker
        if (checker != null && checker.isInterrupted) return
        val seatView = seatViews[event.info.fromUser.id]
        val taskState = seatView?.taskState
        if (taskState != null &&
            taskState != SeatTaskState.LINK_SUC_ANIM &&
            taskState != SeatTaskState.CITY_ANIM) {
            seatViews[event.info.fromUser.id]?.taskController?.dispatchEvent(event)
        }
    }

    fun updateSeatUsers(info: OrderInfo?) {
        if (PatchProxy.proxy(arrayOf(info), this, changeQuickRedirect, false, 15865).isSupported) {
            return
        }
        val checker = interruptChecker
        if (checker != null && checker.isInterrupted) return
        // A null order hides every seat; otherwise only the seat whose key matches the order's
        // user id is shown. A null userInfo matches no key and also hides all.
        if (info == null) {
            for ((_, view) in seatViews) {
                view.setVisibility(SeatVisibilityEvent(false))
            }
            return
        }
        for ((userId, view) in seatViews) {
            if (userId == info.userInfo?.userId) {
                view.setVisibility(SeatVisibilityEvent(true))
            } else {
                view.setVisibility(SeatVisibilityEvent(false))
            }
        }
    }

    fun handleSeatEvent(userId: Long, event: CityEvent) {
        if (PatchProxy.proxy(arrayOf(userId, event), this, changeQuickRedirect, false, 15868).isSupported) {
            return
        }
        val checker = interruptChecker
        if (checker != null && checker.isInterrupted) return

        // While a city effect is playing, a new city effect is queued instead of shown
        if (isPlaying && event.cityAnim?.cityEffect != null) {
            event.linkSucInfo = null
            seatViews[userId]?.linkSucAnimCallback?.onEnd()
            event.cityAnim?.cityEffect?.let { pendingEffects.add(it) }
            return
        }

        // This may clear event.linkSucInfo and set text sizes before the seat's view receives the
        // event.
        processDiamondPackFilter(event)

        seatViews[userId]?.dispatchCityEvent(event)
    }

    /**
     * Uses event.seatUserId, not the caller's userId, to find the callback to end.
     */
    private fun processDiamondPackFilter(event: CityEvent) {
        if (PatchProxy.proxy(arrayOf(event), this, changeQuickRedirect, false, 15869).isSupported) {
            return
        }
        val isPackEnable = LiveUtils.getSettingValue(
            LiveSettingKeys.LIVE_INTERACT_SEAT_ANIMATION_ENABLE,
            "LiveSettingKeys.LIVE_INT…ACT_SEAT_ANIMATION_ENABLE",
            "LiveSettingKeys.LIVE_INT…AT_ANIMATION_ENABLE.value",
        ) as Boolean

        if (isPackEnable) {
            // Only an explicit showEffect == false drops the info; a null matchEffect or null
            // linkSucInfo passes this check.
            if (event.linkSucInfo?.matchEffect?.showEffect == false) {
                event.linkSucInfo = null
                seatViews[event.seatUserId]?.linkSucAnimCallback?.onEnd()
            }
        } else {
            // A null linkSucInfo also fails this test, so onEnd is called even when there was no
            // link-success info to drop.
            if (event.linkSucInfo?.type != ApplyType.MATCH.value) {
                event.linkSucInfo = null
                seatViews[event.seatUserId]?.linkSucAnimCallback?.onEnd()
            }
        }
        val linkSucInfo = event.linkSucInfo
        // The info is kept here but the callback is still ended, since without matchEffect there
        // is no effect to wait for.
        if (linkSucInfo != null && linkSucInfo.matchEffect == null) {
            seatViews[event.seatUserId]?.linkSucAnimCallback?.onEnd()
        }
        processCityTextSize(event)
    }

    private fun processCityTextSize(event: CityEvent) {
        if (PatchProxy.proxy(arrayOf(event), this, changeQuickRedirect, false, 15866).isSupported) {
            return
        }
        val isCityInfoEnable = LiveUtils.getSettingValue(
            LiveSettingKeys.LIVE_INTERACT_CITY_INFO_ANIMATION_ENABLE,
            "LiveSettingKeys.LIVE_INT…ITY_INFO_ANIMATION_ENABLE",
            "LiveSettingKeys.LIVE_INT…FO_ANIMATION_ENABLE.value",
        ) as Boolean

        // Only seat type 5 with the setting on gets resized city text. The size is applied to
        // every bound view, not just the event's seat.
        if (!isCityInfoEnable || seatType != 5) {
            return
        }

        val cityName = event.cityAnim?.cityEffect?.city
        val textSize = if (SytatoRoomChecker.isValidMode(textSizeBase)) {
            getTextSizeForLinkRoom(cityName)
        } else {
            getTextSizeForNormalRoom(cityName)
        }

        for ((_, view) in seatViews) {
            view.cityViewHolder?.updateCityNameTextSize(textSize)
        }
    }

    private fun getTextSizeForLinkRoom(cityName: String?): Float {
        val result = PatchProxy.proxy(arrayOf(cityName), this, changeQuickRedirect, false, 15863)
        if (result.isSupported) {
            return result.result as Float
        }
        val length = cityName?.length
        // Example: a two-character name gives 15f, a three-character name 13f; a null name also
        // gives 13f.
        return if (length != null && length <= 2) 15f else 13f
    }

    private fun getTextSizeForNormalRoom(cityName: String?): Float {
        val result = PatchProxy.proxy(arrayOf(cityName), this, changeQuickRedirect, false, 15876)
        if (result.isSupported) {
            return result.result as Float
        }
        val length = cityName?.length
        // Example: two characters give 13f, three give 11f, four or more give 10f, and a null name
        // gives 10f.
        return when {
            length == null -> 10f
            length <= 2 -> 13f
            length == 3 -> 11f
            else -> 10f
        }
    }

    /**
     * True exactly while an effect is playing; events then belong to accept, which only queues
     * them.
     */
    override fun canAccept() = isPlaying

    override fun accept(event: CityEvent) {
        if (PatchProxy.proxy(arrayOf(event), this, changeQuickRedirect, false, 15870).isSupported) {
            return
        }
        // Events without a city effect are dropped here.
        event.cityAnim?.cityEffect?.let { pendingEffects.add(it) }
    }

    override fun defer(event: CityEvent) {
        if (PatchProxy.proxy(arrayOf(event), this, changeQuickRedirect, false, 15860).isSupported) {
            return
        }
        val checker = interruptChecker
        if (checker != null && checker.isInterrupted) return
        // Emoji on the event's own seat and on each target seat are stopped before the city
        // animation is dispatched.
        if (isEmojiPlaying(event.seatUserId)) {
            stopEmoji(event.seatUserId)
        }
        if (!PatchProxy.proxy(arrayOf(event), this, changeQuickRedirect, false, 15864).isSupported) {
            // Only the mapped event is dispatched. The seat user is skipped in the loop below and
            // gets no dispatch from this method.
            var processedEvent = LinkSucFactory.map(event)

            for (targetId in processedEvent.cityAnim?.cityEffect?.showEffectUserIdList ?: emptyList()) {
                if (targetId != processedEvent.seatUserId) {
                    if (isEmojiPlaying(targetId)) {
                        stopEmoji(targetId)
                    }
                    seatViews[targetId]?.dispatchCityEvent(processedEvent)
                }
            }
        }

        // Playing is marked even when the dispatch branch was skipped, so onFinished must
        // still be called to release the queue.
        isPlaying = true
        // Targets come from the original event's list, not the mapped one.
        event.cityAnim?.cityEffect?.let { showingUserIds.addAll(it.showEffectUserIdList) }
    }

    /**
     * Binding the same userId again replaces the earlier view. The view is reloaded and then gets
     * this manager as its seatAnimTaskListener.
     */
    fun bindSeatView(userId: Long, view: SeatAnimationView) {
        if (PatchProxy.proxy(arrayOf(userId, view), this, changeQuickRedirect, false, 15859).isSupported) {
            return
        }
        seatViews[userId] = view
        view.reload()
        view.seatAnimTaskListener = this
    }

    override fun onFinished() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 15873).isSupported) {
            return
        }
        counter++
        // Layouts 8 and 13 wait for one seat fewer before the next effect
        val limit = when (seatType) {
            8,
            13 -> showingUserIds.size - 1
            else -> showingUserIds.size
        }
        // Reaching or passing the limit ends the current effect, so a limit of zero or less
        // ends it on the first call.
        if (counter >= limit) {
            counter = 0
            isPlaying = false
            showingUserIds.clear()
            if (pendingEffects.size > 0 &&
                !PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 15877).isSupported) {
                // If the dequeued effect lists no users, isPlaying stays true with a limit of zero
                // or less, so the next onFinished ends it.
                val effect = pendingEffects.removeAt(0)
                val event = LinkSucFactory.map(effect)
                for (userId in effect.showEffectUserIdList) {
                    seatViews[userId]?.dispatchCityEvent(event)
                }
                isPlaying = true
                showingUserIds.addAll(effect.showEffectUserIdList)
            }
        }
    }

    /**
     * Only the views are dropped; isPlaying, counter, pendingEffects and showingUserIds keep their
     * values.
     */
    fun clearSeatViews() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 15861).isSupported) {
            return
        }
        seatViews.clear()
    }

    fun stopEmoji(userId: Long) {
        if (PatchProxy.proxy(arrayOf(userId), this, changeQuickRedirect, false, 15872).isSupported) {
            return
        }
        seatViews[userId]?.stopEmoji()
    }

    fun isEmojiPlaying(userId: Long): Boolean {
        val result = PatchProxy.proxy(arrayOf(userId), this, changeQuickRedirect, false, 15875)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // An unbound user counts as not playing.
        return seatViews[userId]?.isEmojiPlaying() ?: false
    }

    /**
     * True if either user's seat is in LINK_SUC_ANIM or CITY_ANIM; unbound users read as IDLE and
     * never count.
     */
    fun isAnimating(user1: Long, user2: Long): Boolean {
        val result = PatchProxy.proxy(arrayOf(user1, user2), this, changeQuickRedirect, false, 15862)
        if (result.isSupported) {
            return result.result as Boolean
        }
        val state1 = getTaskState(user1)
        val state2 = getTaskState(user2)
        return state1 == SeatTaskState.LINK_SUC_ANIM || 
               state1 == SeatTaskState.CITY_ANIM ||
               state2 == SeatTaskState.LINK_SUC_ANIM || 
               state2 == SeatTaskState.CITY_ANIM
    }

    fun getTaskState(userId: Long): SeatTaskState {
        val result = PatchProxy.proxy(arrayOf(userId), this, changeQuickRedirect, false, 15874)
        if (result.isSupported) {
            return result.result as SeatTaskState
        }
        // IDLE covers both an unbound user and a view whose taskState is null.
        return seatViews[userId]?.taskState ?: SeatTaskState.IDLE
    }
}
