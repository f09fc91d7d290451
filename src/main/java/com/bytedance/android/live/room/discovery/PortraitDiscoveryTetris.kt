/*
 * Chooses which discovery widgets fill the portrait live-room row, and adds each one through
 * buildElement with a name and a priority running from 999 down to 499. onLoadWidgets works
 * through the checks in a fixed order. Each check first asks PatchProxy.proxy, and when that
 * reports isSupported its result replaces the local rule. Most rules read LiveSettingKeys values
 * and the room from currentRoom. Loading also subscribes to the keyboard-status key, which hides
 * the row while the keyboard is shown, and onDestroy removes that subscription.
 */
package com.bytedance.android.live.room.discovery

import androidx.lifecycle.Observer
import g.a.a.a.anchorrank.RankWidgetHost
import app.core.ServiceManager
import app.lifecycle.room.RoomContext
import app.lifecycle.room.room
import app.lifecycle.room.isLandscape
import app.lifecycle.room.isValvoDor
import com.bytedance.android.live.core.tetris.layer.core.tetris.LivePriorityTetris
import com.bytedance.android.live.core.tetris.layer.core.tetris.priority.PriorityTetris
import com.bytedance.android.live.room.IMicRoomService
import com.bytedance.android.live.room.IRoomService
import com.bytedance.android.live.room.discovery.guard.GuardWidget
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.rank.IRankService
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.sdk.widgets.KVData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import ui.flowlayout.MutexPair
import ui.flowlayout.PriorityItemInfo

class PortraitDiscoveryTetris : LivePriorityTetris<RoomContext>(), Observer<KVData> {
    /**
     * Lazy, so layerContext.room is read only the first time currentRoom falls through to it, not
     * when the object is constructed.
     */
    val roomDelegate = lazy { layerContext.room }

    override fun onLoadWidgets() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 31562).isSupported) {
            return
        }
        // Passed as the third buildElement argument for the scene, mic, hot spot and hashtag
        // widgets; the guard, banner and rank widgets pass true instead.
        val value = LiveSettingKeys.LIVE_COLD_START_WIDGET_LOAD_OPT.value
        val sceneResult = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 31564)
        val showScene: Boolean
        if (sceneResult.isSupported) {
            showScene = sceneResult.result as Boolean
        } else {
            // Without a redirect, the room is fetched but the scene widget stays off.
            currentRoom()
            showScene = false
        }
        if (showScene) {
            buildElement(
                LiveSceneWidget::class.java,
                PriorityItemInfo(999, "LiveSceneWidget"),
                value
            )
        }
        val micResult = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 31569)
        val micRoomWidget: Class<*>?
        if (micResult.isSupported) {
            micRoomWidget = micResult.result as Class<*>?
        } else if (!layerContext.isLandscape) {
            val iMicRoomService = ServiceManager.getService(IMicRoomService::class.java)
            if (iMicRoomService == null || !iMicRoomService.isMicRoom(currentRoom())) {
                micRoomWidget = null
            } else {
                micRoomWidget = iMicRoomService.getMicRoomAnchorWidget()
            }
        } else {
            micRoomWidget = null
        }
        if (micRoomWidget != null) {
            buildElement(
                micRoomWidget,
                PriorityItemInfo(900, "MicRoomWidget"),
                value
            )
        }
        // shouldLoadExtras gates both this hot spot block and the hashtag block below.
        if (shouldLoadExtras()) {
            val hotSpotResult = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 31563)
            val showHotSpot: Boolean
            if (hotSpotResult.isSupported) {
                showHotSpot = hotSpotResult.result as Boolean
            } else if (currentRoom() != null) {
                val hotSpotEnable = LiveSettingKeys.LIVE_HOT_SPOT_ENABLE.value
                // A null setting counts as off; the room must also not be a media room.
                showHotSpot = hotSpotEnable != null && hotSpotEnable == true && !currentRoom()!!.isMediaRoom()
            } else {
                showHotSpot = false
            }
            if (showHotSpot) {
                buildElement(
                    LiveHotSpotWidget::class.java,
                    PriorityItemInfo(800, "LiveHotSpotWidget"),
                    value
                )
            }
        }
        if (shouldLoadExtras()) {
            val challengeResult = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 31570)
            val showChallenge: Boolean
            if (challengeResult.isSupported) {
                showChallenge = challengeResult.result as Boolean
            } else {
                showChallenge = LiveSettingKeys.LIVE_CHALLENGE_CONFIG.value != null &&
                    LiveSettingKeys.LIVE_CHALLENGE_CONFIG.value.showChallenge
            }
            // Example: with showChallenge true and the vertical rank entrance enabled, the hashtag
            // widget is built only when isValvoDor is true. With the entrance disabled, it is
            // built whatever isValvoDor is.
            if (showChallenge && (layerContext.isValvoDor || !isVerticalRankEntranceEnabled())) {
                buildElement(
                    LiveHashtagWidget::class.java,
                    PriorityItemInfo(700, "LiveHashtagWidget"),
                    value
                )
            }
        }
        val guardResult = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 31568)
        val showGuard: Boolean
        if (guardResult.isSupported) {
            showGuard = guardResult.result as Boolean
        } else if (currentRoom() != null && !currentRoom()!!.isMediaRoom()) {
            val newFeed = isNewFeed()
            if (!newFeed) {
                // the broadcast type is read but its value is not used
                layerContext.dataCenter?.get("data_xt_broadcast_type", -1)
                val roomAuthStatus = currentRoom()!!.getRoomAuthStatus()
                // An hourRank of 2 hides the guard; the rank widget further down checks the same
                // value.
                val hideGuard = (roomAuthStatus != null && roomAuthStatus.hourRank == 2L) || currentRoom()!!.isMediaRoom()
                showGuard = !(hideGuard || newFeed)
            } else {
                showGuard = true
            }
        } else {
            showGuard = false
        }
        if (showGuard) {
            buildElement(GuardWidget::class.java, PriorityItemInfo(600, "GuardWidget"), true)
        }
        val bannerResult = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 31559)
        val showBanner: Boolean
        if (bannerResult.isSupported) {
            showBanner = bannerResult.result as Boolean
        } else {
            val room = currentRoom()
            // The banner needs a non-media room with an auth status whose enableBanner is 1, and
            // it is shown only in portrait.
            if (room != null && !room.isMediaRoom() && room.getRoomAuthStatus() != null) {
                val roomAuthStatus = room.getRoomAuthStatus()
                showBanner = roomAuthStatus != null && roomAuthStatus.enableBanner == 1 && !layerContext.isLandscape
            } else {
                showBanner = false
            }
        }
        if (showBanner) {
            buildElement(
                TopLeftActivityBannerWidget::class.java,
                PriorityItemInfo(550, "TopLeftActivityBannerWidget"),
                true
            )
        }
        // Built without a third argument, at priority 500, directly ahead of the rank widget at
        // 499.
        if (isVerticalRankEntranceEnabled()) {
            val verticalRankWidget = ServiceManager.getService(IRankService::class.java).getRankWidget(8, false)
            buildElement(
                verticalRankWidget,
                PriorityItemInfo(500, "VerticalRankEntranceWidget")
            )
        }
        val rankResult = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 31560)
        val showRank: Boolean
        if (rankResult.isSupported) {
            showRank = rankResult.result as Boolean
        } else if (currentRoom() != null) {
            val roomAuthStatus = currentRoom()!!.getRoomAuthStatus()
            // The rank widget is shown when the room is not a media room and its auth status is
            // either absent or has an hourRank other than 2.
            if ((roomAuthStatus == null || roomAuthStatus.hourRank != 2L) && !currentRoom()!!.isMediaRoom()) {
                if (!isNewFeed()) {
                    // the broadcast type is read but its value is not used
                    layerContext.dataCenter?.get("data_xt_broadcast_type", -1)
                }
                showRank = true
            } else {
                showRank = false
            }
        } else {
            showRank = false
        }
        if (showRank) {
            val rankService = ServiceManager.getService(IRankService::class.java)
            val rankWidget = rankService.getRankWidget(0, false)
            // The built element's content is read as RankWidgetHost and handed back to the rank
            // service, so the service learns of the widget only after it is in the layout.
            val rankWidgetHost = buildElement(
                rankWidget,
                PriorityItemInfo(499, "RankWidget"),
                true
            ).getContentAs(RankWidgetHost::class.java)
            rankService.onRankWidgetLoaded(rankWidgetHost!!)
        }
        val dataCenter = this.layerContext.dataCenter
        // Pairs with removeObserver in onDestroy; onChanged reacts only to this key.
        dataCenter?.observe("data_keyboard_status", this)
        // The strings must match the PriorityItemInfo names used above, so that the layout treats
        // the hot spot and vertical rank entrance widgets as excluding each other.
        val mutexPairs = setOf(
            MutexPair(
                "LiveHotSpotWidget",
                "VerticalRankEntranceWidget"
            )
        )
        // When this redirect reports isSupported, the mutex list is not set here.
        if (PatchProxy.proxy(arrayOf<Any>(mutexPairs), this, PriorityTetris.changeQuickRedirect, false, 8696)
                .isSupported
        ) {
            return
        }
        priorityLayout.setMutexList(mutexPairs)
    }

    /**
     * Without a redirect, this returns true only when the vertical-rank setting is on, a room
     * exists, its auth status is null or has a verticalRank other than 2, and the room is not a
     * media room. Every other path leaves enabled false.
     */
    fun isVerticalRankEntranceEnabled(): Boolean {
        var enabled = false
        val result = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 31557)
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (!LiveSettingKeys.LIVE_USE_VERTICAL_RANK_ENTRANCE.value) {
            return false
        }
        // the broadcast type is read but its value is not used
        layerContext.dataCenter?.get("data_xt_broadcast_type", -1)
        val room = currentRoom()
        if (room != null) {
            val roomAuthStatus = room.getRoomAuthStatus()
            if ((roomAuthStatus == null || roomAuthStatus.verticalRank != 2L) && !room.isMediaRoom()) {
                enabled = true
            }
        }
        return enabled
    }

    /**
     * Gap between the row's widgets, in pixels (4dp).
     */
    fun getFlowLayoutMargin(): Int = UIUtils.dip2Px(layerContext.context, 4f).toInt()

    /**
     * Unless a redirect answers, this asks IRoomService.isNewFeedStyle using this layer's data
     * center.
     */
    fun isNewFeed(): Boolean {
        val result = PatchProxy.proxy(
            arrayOfNulls(0),
            this,
            changeQuickRedirect,
            false,
            31565
        )
        return if (result.isSupported) {
            (result.result as Boolean)
        } else ServiceManager.getService(IRoomService::class.java)
            .isNewFeedStyle(this.layerContext.dataCenter)
    }

    // Always false here; only a hotfix patch can turn the extra widgets on.
    fun shouldLoadExtras(): Boolean {
        val result = PatchProxy.proxy(
            arrayOfNulls(0),
            this,
            changeQuickRedirect,
            false,
            31558
        )
        return if (result.isSupported) {
            (result.result as Boolean)
        } else false
    }

    /**
     * Can return null when layerContext.room is null, which is why callers check it before using
     * !!.
     */
    fun currentRoom(): Room? {
        val result = PatchProxy.proxy(
            arrayOfNulls(0),
            this,
            changeQuickRedirect,
            false,
            31561
        )
        return if (result.isSupported) {
            (result.result as Room?)
        } else roomDelegate.value
    }

    /**
     * Example: a true value or a missing value yields keyboardShown true, so visibility becomes 8
     * (View.GONE). A false value gives 0 (View.VISIBLE). Events for any other key are ignored.
     */
    override fun onChanged(kVData: KVData?) {
        if (PatchProxy.proxy(arrayOf<Any?>(kVData), this, changeQuickRedirect, false, 31566).isSupported) {
            return
        }
        if (kVData != null && kVData.getKey() == "data_keyboard_status") {
            val keyboardShown = kVData.getData<Boolean?>(true) ?: true
            tetrisView.visibility = if (keyboardShown) 8 else 0
        }
    }

    /**
     * super.onDestroy runs before the observer is removed; a supported redirect skips both.
     */
    override fun onDestroy() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 31567).isSupported) {
            return
        }
        super.onDestroy()
        val dataCenter = this.layerContext.dataCenter
        dataCenter?.removeObserver(this)
    }

    companion object {
        /**
         * JvmField makes this a plain static field. The PatchProxy calls in this class read it,
         * except the mutex-list call, which reads PriorityTetris.changeQuickRedirect.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
