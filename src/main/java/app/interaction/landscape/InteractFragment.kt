/*
 * Builds and runs the audience-side interaction layer of a live room. When its view is created, it
 * fills the front and back layer managers and loads widgets. Once a room is bound, it creates the
 * link-control widget and fetches the viewer's own in-room profile. KTV, PK, multi-link and scene
 * events move the KTV container, and ktvTopY holds the current target y, so later events can snap
 * back to it or offset from it. Horizontal touches and flings slide the drawer view to clear or
 * restore the screen, or open the live drawer, and setClearScreenMode keeps the decoration and
 * comment-pin containers in step. SEI strings from the stream feed the KTV widget, contour info
 * and the render view's gravity. Most methods first ask PatchProxy whether the call is taken over,
 * and if so they return before running their own body.
 */
package app.interaction.landscape

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.lifecycle.ViewModelProviders

import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.livesdk.chatroom.event.UserProfileEvent
import app.live.interaction.ProfileDialog
import com.bytedance.android.live.core.tetris.layer.core.delegate.ViewLayerDelegate
import com.bytedance.android.live.renberex.api.BaseLinkControlWidget
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.live.renberex.chatroom.chatroom.LinkControlWidget
import com.bytedance.android.live.media.api.IMediaReplayService
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.GarviNiaSDKContext
import com.bytedance.android.livesdk.chatroom.indicator.shortterm.attachDebugView
import com.bytedance.android.livesdk.chatroom.model.EnterRoomExtra
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.drawsomething.LiveGuessDrawPlayWidget
import com.bytedance.android.livesdk.feedback.light.LightRoomBottomFeedbackWidget
import com.bytedance.android.livesdk.feedback.light.widget.LightRoomBottomDialogFeedback
import com.bytedance.android.livesdk.feedback.light.widget.LightRoomTopDialogFeedback
import com.bytedance.android.livesdk.interactivity.api.IPinService
import com.bytedance.android.livesdk.ktvapi.AbsKtvControlWidget
import com.bytedance.android.livesdk.widget.MagicGestureActivityAudienceWidget
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.roomplayer.ILivePlayerClient
import com.bytedance.android.livesdkapi.service.IPerformanceManager
import com.bytedance.common.utility.Logger
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.avframework.livestreamv2.filter.FindContourInfo
import com.ss.avframework.livestreamv2.utils.ZlibCompressUtils

import app.lifecycle.SmoothInterpolator
import app.logging.LogUtils
import app.ui.util.DeviceUtils
import app.common.util.ResUtil
import app.common.util.ToastUtils
import app.common.util.rx.RxTransformers
import app.settings.util.SettingsStore
import app.ui.toast.RtlUtils
import app.link.event.SytaToReporter
import live.base.robust.link.LinkCrossRoomDataHolder.PkState
import app.player.api.PlayerManager
import app.live.scene.CastStateListener
import app.core.ServiceManager
import com.bytedance.android.live.gift.IGiftService
import app.live.sdk.base.core.monitor.LiveWidgetSettings
import com.bytedance.android.live.core.tetris.layer.core.event.CastStateObserver
import app.ui.widgetfactory.LayerIndex
import app.live.seat.ButtonEvent
import app.live.model3.LiveMode
import app.util.OutlineSupport
import androidx.core.os.bundleOf
import live.sdk.LiveGuideManager
import app.audio.live.AudioLiveService
import app.cast.connect.CastScreenProviderHolder
import app.live.room.AppSession
import app.live.room.LiveRoomViewModel
import app.live.room.InteractionViewModel
import app.live.sdk.core.room.widget.BaseRoomWidget
import app.live.sdk.core.room.widget.AlternateRoomWidget
import app.live.sdk.core.room.widget.FragmentCallback
import app.clearscreen.CleanScreenManager
import live.sdk.chatroom.clearscreen.ClearScreenListeners
import app.clearscreen.ScreenElementRegistry
import app.banner.tetris.BannerListener
import app.live.drawer.DeferredRunner
import app.live.events.BooleanStateEvent
import app.live.events.FlagEvent2
import app.live.events.SizeHolder
import app.live.events.ValuePayload
import app.live.events.ViewLayout
import app.live.ui2.TouchInterceptor
import io.reactivex.android.schedulers.AndroidSchedulers
import app.live.fans.widget.AnimTextView
import live.sdk.chatroom.ktv.KtvRoomHelper
import app.common.image.LivePageUtils
import app.common.image.ClearScreenHelper
import app.live.ticketsale.PaidLiveUtils
import app.live.portrait.PortraitViewPreloader
import app.live.broadcast.toolbar.ToolbarManager3
import app.live.broadcast.toolbar.ToolbarManager2
import app.live.drawer2.DrawerHost
import app.live.drawer2.LiveDrawerContainerDialog
import app.live.drawer2.LiveDrawerUtils
import app.events.EventBus
import app.live.feature.LiveFeatureFlags
import app.feedback.light2.FeedbackExperiments
import app.live.listeners.HostService
import app.torlarex.widget.LiveContextProvider
import app.room.item.ItemFlags
import app.live.list.model.TorlaRexStateChangeEvent
import app.model.Position
import app.live.stats.EventTracker
import live.sdk.log.RoomPageTracker
import live.search.params.EventParams
import app.prefs.LiveSettingKeys2
import app.live.layer.LiveLayerContext
import app.live.layer.TetrisLayerLists
import g.a.a.a.v4.landscape.LandscapeStatusViewModel
import app.flags.LiveFeatureToggles
import live.sdk.common.room.utils.layout.LandscapeLayoutHelper
import app.ui.util.ConfigHelper
import app.live.prefs.SharedPrefHelper

import java.nio.ByteBuffer
import java.util.HashMap

import org.json.JSONObject

/**
 * Fields such as ktvTopY, pkPanelShown, ktvPositionAdjusted, drawerView, dataCenter and room are
 * not declared here; they come from AbsInteractionFragment, and this class both reads and assigns
 * them from its handlers.
 */
open class InteractFragment : AbsInteractionFragment() {

    /**
     * Set in bindViews to the whole content view. onSceneChanged and isKtvOverlapping use its
     * height as the bottom reference for KTV placement, so those paths depend on bindViews having
     * run first.
     */
    var interactionRoot: View? = null

    /**
     * The R.id.parent_view group from bindViews. It hosts the clear-screen tips view and carries
     * the delayed show and remove runnables, so it is also where pending tips callbacks are
     * removed.
     */
    var parentView: ViewGroup? = null

    /**
     * Created by showClearScreenTips and added to parentView. dismissClearScreenTips hides it,
     * then removes, releases and nulls it 320 ms later, but only if the fragment is still ready.
     */
    var clearScreenTipsView: AnimTextView? = null

    /**
     * Positioned by absolute y or translationY rather than by layout rules, because
     * onViewCreatedExtended strips its BELOW rule and margins. Most KTV handlers return early when
     * it is null.
     */
    var ktvContainer: View? = null

    /**
     * Holds the last "hidden" flag given to onKtvPanelShowChanged, which drops a call repeating
     * that value. onKtvModeChanged re-runs updateKtvAudio(true) while this is true.
     */
    var ktvPanelShowing = false

    /**
     * Replaced on every createInteractionConfig call. The previous instance has its message
     * listener unregistered before the new one is built, so only the latest widget keeps
     * listening.
     */
    var alternateRoomWidget: AlternateRoomWidget? = null

    /**
     * Read once when the fragment is constructed, not on every call. It is true only when the
     * comment-scroll setting is above zero and the slide-drawer flag is on; canSlideTextWidget
     * returns it unchanged.
     */
    val textWidgetSlideEnabled = LiveSettingKeys.LIVE_COMMENT_SCROLL_INTERACTION.value > 0 && LiveConfigSettingKeys.LIVE_TEXT_WIDGET_SLIDE_DRAWER.value

    /**
     * Slides with the drawer: onTouchTransform sets its x to the drawer's x, and
     * setClearScreenMode animates it out to the drawer width or back to 0.
     */
    var decorationContainer: View? = null

    /**
     * Moved exactly like decorationContainer. The comment pin widget is loaded into it by
     * onViewCreatedExtended only for rooms that are not media, third-party or screenshot rooms.
     */
    var commentPinContainer: View? = null

    /**
     * The most recent show-tips runnable posted on parentView. It is kept so that a later
     * setBackgroundVisibility call or onDestroyView can remove it before it fires.
     */
    var showTipsRunnable: Runnable? = null

    /**
     * onRoomBound skips creating the link-control widget only when the talk-room preload setting
     * is on and this flag is true; in every other case the widget is built there.
     */
    var fenneVanPreloaded = false

    /**
     * Hidden in bindViews when LIVE_SHADOW_SWITCH is on, and shown otherwise.
     */
    var topShadowView: View? = null

    /**
     * Follows the same LIVE_SHADOW_SWITCH rule as topShadowView in bindViews.
     */
    var bottomBgView: View? = null

    /**
     * Looked up by the "LiveDrawerContainerDialog" tag after onTouchTransform first opens the
     * drawer. It is then reused for follow-the-finger offsets, reattached on later swipes, and
     * told to dismiss in onDestroy.
     */
    var drawerDialog: DrawerHost? = null

    /** Gravity of the render view before it was moved for the anchor's video play. */
    var originalRenderGravity: Int? = null

    /**
     * Added in onCreateView and removed in onDestroyView. Every touch is handed to the
     * link-control widget, which must be a LinkControlWidget because of the cast. The listener
     * returns false, so the touch is never consumed here and other listeners still receive it.
     */
    var touchListener = View.OnTouchListener { view, event ->
        val widget: BaseLinkControlWidget? = linkControlWidget
        if (widget != null) {
            (widget as LinkControlWidget).onInteractTouch(view, event)
        }
        false
    }

    /**
     * An empty FragmentCallback that relies entirely on the interface's default members. It is
     * passed to each AlternateRoomWidget that createInteractionConfig builds.
     */
    var alternateRoomListener: FragmentCallback = object : FragmentCallback {}

    /** The user card that the room's profile event opened, while it shows. */
    var profileDialog: ProfileDialog? = null

    /**
     * Keeps the parent's subscriptions by calling super first, then routes UserProfileEvent to
     * onEvent.
     */
    override fun registerEventHandlers() {
        super.registerEventHandlers()
        subscribeEvent(UserProfileEvent::class.java) { onEvent(it) }
    }

    /** Opens the card (mute, kick, admin, report) of the user a room event names, as the gift layer and VS rooms do. */
    fun onEvent(event: UserProfileEvent) {
        // Without an attached activity the event is dropped and no card is built.
        val activity = activity ?: return
        // While a card from an earlier event is still showing, new events are ignored, so cards
        // never stack.
        if (profileDialog?.isShowingDialog() == true) return
        // The viewer's own in-room user, stored by queryViewerInRoom under "data_user_in_room",
        // goes into the card. It is null until that query succeeds, or when the viewer is not
        // logged in.
        profileDialog = ProfileDialog.newInstanceFromEvent(activity, true, room, dataCenter.get<User?>("data_user_in_room", null), event).also {
            it.dataCenter = dataCenter
            it.showSafely(parentFragmentManager, ProfileDialog.TAG)
        }
    }

    /**
     * The signed-in viewer's profile in this room (its admin role, which the user card's manage
     * entry follows), fetched and kept as the gift layer and VS rooms do.
     */
    private fun queryViewerInRoom(room: Room) {
        // The host service is cast to HostService to reach its user API. The same cast is used
        // again in the drawer-opening checks.
        val users = (GarviNiaSDKContext.getHostService() as HostService).user()
        // For a viewer who is not logged in, nothing is fetched, and "data_user_in_room" keeps
        // whatever it held before.
        if (!users.isLogin) return
        // A null secUid is sent as an empty string, and a room without an owner sends anchor_id
        // "0". Every value is turned into a string for the request map.
        val params = hashMapOf("target_uid" to users.currentUserId.toString(), "sec_target_uid" to (users.currentUser.secUid ?: ""),
                "packed_level" to "2", "request_from" to "admin", "current_room_id" to room.id.toString(),
                "anchor_id" to (room.owner?.id ?: 0L).toString())
        // The query runs on the IO scheduler and delivers on the main thread. Its disposable joins
        // compositeDisposable, so it is disposed together with the fragment's other subscriptions.
        compositeDisposable.add(users.queryUser(params).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    (response.data as? User)?.let {
                        // Response data that is not a User is ignored. A User is stored for later
                        // cards, and its attributes are copied to the user service; errors are
                        // only logged.
                        dataCenter.put("data_user_in_room", it)
                        users.updateUserAttr(it.userAttr)
                    }
                }, { LogUtils.error("InteractFragment", "viewer in room: $it") }))
    }

    override fun onKtvModeChanged(enabled: Boolean) {
        // A supported PatchProxy result ends the call here. Boolean arguments are packed as a byte
        // 1 or 0, and the same pattern repeats in the handlers below.
        if (PatchProxy.proxy(arrayOf<Any?>((if (enabled) 1 else 0).toByte()), this, changeQuickRedirect, false, 38679).isSupported) {
            return
        }
        // Acts only once the fragment is ready, the KTV container exists and the room is in audio
        // mode; otherwise the call changes nothing.
        if (ready && ktvContainer != null && isAudioMode()) {
            if (enabled) {
                val top: Int
                if (isPadScreen()) {
                    // Pads use a fixed 423 dp top.
                    top = ResUtil.dpToPxInt(423.0f)
                } else {
                    val margin = ResUtil.dpToPxInt(122.0f)
                    // On phones the top is half the screen height, plus 122 dp, minus the KTV view
                    // height. For example, with a 2000 px screen, a 122 dp margin of 366 px and a
                    // 300 px view, top = 1000 + 366 − 300 = 1066.
                    top = ResUtil.getSystemScreenHeight() / 2 + margin - ResUtil.getDimensionInt(R.dimen.garvinia_ktv_view_height)
                }
                // The new top is stored in ktvTopY as well as applied, so score toggles and panel
                // changes later offset from or return to it.
                ktvTopY = top.toFloat()
                ktvContainer!!.y = ktvTopY
            } else {
                resetKtvPosition()
            }
            // Clears the "moved" flag after any reposition. When the panel flag is set, the new
            // top is also recorded by updateKtvAudio(true).
            dataCenter.put("data_is_ktv_move", false)
            if (ktvPanelShowing) {
                updateKtvAudio(true)
            }
        }
    }

    override fun onKtvPanelShowChanged(hidden: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>((if (hidden) 1 else 0).toByte()), this, changeQuickRedirect, false, 38696).isSupported) {
            return
        }
        // A call repeating the stored value is ignored, so each change is handled only once.
        if (hidden == ktvPanelShowing) {
            return
        }
        if (!hidden) {
            // updateKtvAudio(false) only readjusts the layout width; it does not record the target
            // y.
            updateKtvAudio(false)
        } else {
            dataCenter.put("data_is_ktv_move", false)
            // The container is snapped back to ktvTopY if something moved it away. The width and
            // target y are then refreshed while the move flag is false.
            if (ktvTopY != ktvContainer!!.y) {
                ktvContainer!!.y = ktvTopY
            }
            if (!dataCenter.get("data_is_ktv_move", false)) {
                updateKtvAudio(true)
            }
        }
        ktvPanelShowing = hidden
    }

    override fun checkReplaySync() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 38647).isSupported) {
            return
        }
        // Runs only when a room and the replay service both exist. The service is fetched twice,
        // and isReplaySync's return value is not used here.
        if (room != null && ServiceManager.getService(IMediaReplayService::class.java) != null) {
            ServiceManager.getService(IMediaReplayService::class.java).isReplaySync(room.id)
        }
    }

    override fun onKtvScoreOpenChanged(scoreOpen: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>((if (scoreOpen) 1 else 0).toByte()), this, changeQuickRedirect, false, 38694).isSupported) {
            return
        }
        // The score-height offset is applied only while the container is not flagged as moved.
        if (!dataCenter.get("data_is_ktv_move", false)) {
            updateKtvAudio(true)
            // The offset is used only after a multi-link type 1 event set ktvPositionAdjusted. For
            // example, with a score height of 400 px and a plain height of 300 px, delta is 100,
            // and opening the score raises y to ktvTopY − 100, so the bottom edge stays in place.
            if (ktvPositionAdjusted) {
                val delta = ResUtil.getDimension(R.dimen.garvinia_ktv_view_score_height) - ResUtil.getDimension(R.dimen.garvinia_ktv_view_height)
                if (scoreOpen) {
                    ktvContainer!!.y = ktvTopY - delta
                } else {
                    ktvContainer!!.y = ktvTopY
                }
            }
        }
        // With the PK panel up and the score open, an overlap with the public screen pins the
        // container at 186 dp from the top, and that becomes the new ktvTopY.
        if (pkPanelShown && scoreOpen && isKtvOverlapping()) {
            ktvTopY = ResUtil.dpToPxInt(186.0f).toFloat()
            ktvContainer!!.y = ktvTopY
        }
    }

    override fun onMultiLinkStateChanged(layoutInfo: ViewLayout) {
        if (PatchProxy.proxy(arrayOf<Any?>(layoutInfo), this, changeQuickRedirect, false, 38641).isSupported) {
            return
        }
        super.onMultiLinkStateChanged(layoutInfo)
        if (ktvContainer == null) {
            return
        }
        // layoutInfo.x is read as the panel type: 1 places the KTV view above layoutInfo.y, 2
        // resets it, and any other value leaves it where it is.
        val panelType = layoutInfo.x
        if (panelType == 1) {
            // The view sits one KTV height plus an 8 dp gap above layoutInfo.y. For example, with
            // y = 1200, a height of 300 and a 24 px gap, the top is 876.
            ktvTopY = (layoutInfo.y - ResUtil.getDimension(R.dimen.garvinia_ktv_view_height) - ResUtil.dpToPxInt(8.0f)).toFloat()
            ktvContainer!!.y = ktvTopY
            ktvPositionAdjusted = true
        } else if (panelType == 2) {
            resetKtvPosition()
            ktvPositionAdjusted = false
        }
    }

    override fun onRoomUpdate(room: Room) {
        if (PatchProxy.proxy(arrayOf<Any?>(room), this, changeQuickRedirect, false, 38690).isSupported) {
            return
        }
        super.onRoomUpdate(room)
        // After the parent handles the room, the same room is passed to the link-control widget,
        // which must be a LinkControlWidget because of the cast.
        val widget: BaseLinkControlWidget? = linkControlWidget
        if (widget != null) {
            (widget as LinkControlWidget).onRoomUpdate(room)
        }
    }

    override fun onCastScreenStateChanged() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 38698).isSupported) {
            return
        }
        // A cast state change may make the cast toolbar button newly needed;
        // updateCastScreenButton registers it only if no listener exists yet.
        updateCastScreenButton()
    }

    override fun canDragVideo(dx: Float, dy: Float): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(dx, dy), this, changeQuickRedirect, false, 38680)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Returns true only when a clear or restore animation was started (or a pure-clear
        // rejection was shown); every other path returns false. Landscape rooms never drag.
        if (!isPortraitMode()) {
            return false
        }
        // In right-to-left layouts max becomes the negative drawer width, and a negative dx counts
        // as flingRight, so clearing always moves toward the trailing edge.
        val isRTL = RtlUtils.isRtl(context)
        var max = drawerView.width
        if (isRTL) {
            max = -max
        }
        val flingRight = isRTL && dx < 0.0f || !isRTL && dx > 0.0f
        // A dy of exactly 0 is treated as the finger-up case, which skips the 200 px distance
        // threshold below.
        val isFromActionUp = dy == 0.0f
        LogUtils.debug("LiveDrawerContainerDialog", "onAudienceFling, isFromActionUp: $isFromActionUp, flingRight: $flingRight")
        // A restore is a non-flingRight gesture while the drawer has a positive translation. A
        // non-flingRight gesture with zero translation is treated as a request to open the drawer.
        val isRestoring = !flingRight && drawerView.translationX > 0.0f
        val isOpeningDrawer = !flingRight && drawerView.translationX == 0.0f
        // While clear screen is locked, the drawer is held at max and the gesture is not consumed.
        if (isClearScreenLocked()) {
            if (drawerView.x != max.toFloat()) {
                drawerView.x = max.toFloat()
            }
            return false
        }
        // When clear screen is disabled for this role, every gesture except opening the drawer
        // stops here.
        if (!isOpeningDrawer && !ConfigHelper.isClearScreenEnabled(isAnchor)) {
            return false
        }
        if (flingRight) {
            // A guest on stage in pure clear mode cannot clear. After the toast, the method calls
            // itself with dx −1 and dy 0. In left-to-right layouts that is a finger-up gesture
            // that is not flingRight, so it takes the restore path when the drawer has a positive
            // translation. Either way the gesture counts as consumed.
            if (hasInteractOnStage() && ConfigHelper.isPureClearMode(isAnchor)) {
                ToastUtils.showResToast(R.string.garvinia_guest_block_screen_clear_tips)
                LogUtils.error("AbsInteractionFragment", "rejected screen clean for pure clean mode")
                canDragVideo(-1.0f, 0.0f)
                return true
            }
            // Mid-gesture, a clear needs at least 200 px of horizontal travel. For example, dx 150
            // returns false while the finger is down, but proceeds on finger-up.
            if (!isFromActionUp && Math.abs(dx) < 200.0f) {
                return false
            }
            // Nothing happens if the drawer already sits at max, so repeated flings do not re-log
            // or re-animate.
            if (!isViewAtX(drawerView, max)) {
                setClearScreenMode(true)
                RoomPageTracker.from(activity).onScreenClear(room.id)
                // The drawer animates to max over 200 ms, and FlagEvent2(true) is posted only
                // after the animation ends. The restore path posts FlagEvent2(false) at the start
                // instead.
                OutlineSupport.withDefaults(
                        drawerView.animate().x(max.toFloat()).setDuration(200L)
                ).setListener(
                        object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                EventBus.getInstance().post(FlagEvent2(true))
                            }
                        }).start()
                if (LiveConfigSettingKeys.LIVE_CLEAR_SCREEN_OPTIMIZE_ENABLE.value) {
                    ClearScreenHelper.slideChildren(drawerView, max.toFloat(), true, clearScreenWidget, dataCenter, room)
                }
                // The clear is tracked and committed only when the layout was not already hidden,
                // so a second clear does not log again.
                if (!isInteractionHidden()) {
                    setHideInteractLayout(true)
                    val param = HashMap<String, String>()
                    param["clear_type"] = "draw"
                    ClearScreenHelper.clearWithType("draw")
                    ClearScreenHelper.commitClear()
                    EventTracker.getInstance().sendLog("livesdk_screen_clear", param, EventParams(), Room::class.java)
                }
                // Setting the background to GONE also lets setBackgroundVisibility schedule the
                // first-time clear-screen tips.
                setBackgroundVisibility(View.GONE)
                if (getInteractionDelegate() != null) {
                    val bannerUiSpec = getInteractionDelegate().getElementAs(
                            layerContext.features.`观众端清屏之后的水印`,
                            BannerListener::class.java
                    )
                    // Without the clear-mode switch, the banner count is set to 0; with it, the
                    // banner is made visible. Restoring mirrors this with 8 and GONE.
                    if (bannerUiSpec != null) {
                        if (!ConfigHelper.isClearModeSwitchEnabled(isAnchor)) {
                            bannerUiSpec.setBannerCount(0)
                        } else {
                            bannerUiSpec.setBannerVisibility(View.VISIBLE)
                        }
                    }
                }
                // The resulting hidden state is published to dataCenter and saved in the
                // CLEAR_SCREEN_STATE setting after each change.
                dataCenter.put("data_hide_screen", isInteractionHidden())
                LiveSettingKeys2.CLEAR_SCREEN_STATE.setValue(isInteractionHidden())
                return true
            }
        }
        // Mirrors the clear path with the same 200 px threshold, moving the drawer back to 0.
        if (isRestoring) {
            if (!isFromActionUp && Math.abs(dx) < 200.0f) {
                return false
            }
            // Nothing happens when the drawer is already at 0.
            if (!isViewAtX(drawerView, 0)) {
                setClearScreenMode(false)
                RoomPageTracker.from(activity).onScreenClearCancel(room.id)
                OutlineSupport.withDefaults(
                        drawerView.animate().x(0.0f).setDuration(200L)
                ).setListener(
                        object : AnimatorListenerAdapter() {
                            override fun onAnimationStart(animation: Animator) {
                                EventBus.getInstance().post(FlagEvent2(false))
                            }
                        }).start()
                if (LiveConfigSettingKeys.LIVE_CLEAR_SCREEN_OPTIMIZE_ENABLE.value) {
                    ClearScreenHelper.slideChildren(drawerView, 0f, true, clearScreenWidget, dataCenter, room)
                }
                if (isInteractionHidden()) {
                    setHideInteractLayout(false)
                    val param = HashMap<String, String>()
                    param["clear_type"] = "draw"
                    EventTracker.getInstance().sendLog("livesdk_screen_clear_cancel", param, EventParams(), Room::class.java)
                    ClearScreenHelper.restore("draw")
                }
                setBackgroundVisibility(View.VISIBLE)
                if (getInteractionDelegate() != null) {
                    val bannerUiSpec = getInteractionDelegate().getElementAs(
                            layerContext.features.`观众端清屏之后的水印`,
                            BannerListener::class.java
                    )
                    if (bannerUiSpec != null) {
                        if (!ConfigHelper.isClearModeSwitchEnabled(isAnchor)) {
                            bannerUiSpec.setBannerCount(8)
                        } else {
                            bannerUiSpec.setBannerVisibility(View.GONE)
                        }
                    }
                }
                dataCenter.put("data_hide_screen", isInteractionHidden())
                LiveSettingKeys2.CLEAR_SCREEN_STATE.setValue(isInteractionHidden())
                return true
            }
        }
        // Because && binds tighter than ||, the drawer opens when it may be opened for this room
        // and the viewer did not enter from either follow homepage, or when the viewer is logged
        // in.
        if (isOpeningDrawer && LivePageUtils.canOpenDrawer(arguments, room) && (!TextUtils.equals(
                        AppSession.getInstance().getEnterFrom(),
                        "homepage_follow"
                ) &&
                        !TextUtils.equals(
                                AppSession.getInstance().getEnterFrom(),
                                "homepage_follow_ecom"
                        ) || (GarviNiaSDKContext.getHostService() as HostService).user().isLogin())
        ) {
            // With follow-the-finger drawers, a fling only sets an open drawer's scrollability:
            // scrollable mid-gesture, not on finger-up. Otherwise the drawer opens once |dx|
            // reaches 100 px while the translation is still 0.
            if (LiveDrawerUtils.isDrawerFollowOptEnabled()) {
                val dialog = drawerDialog
                if (dialog != null && dialog.isDrawerOpen()) {
                    drawerDialog!!.setDrawerScrollable(!isFromActionUp)
                }
            } else if (drawerView.translationX == 0.0f && Math.abs(dx) >= 100.0f) {
                val bundle = bundleOf("pull_type" to "draw")
                EventBus.getInstance().post(ButtonEvent("draw"))
                LiveDrawerUtils.openLiveDrawer(activity, true, bundle, dataCenter)
                // After the open request, DeferredRunner.runPending() is called.
                DeferredRunner.runPending()
            }
        }
        // Drawer paths and every gesture that matched nothing fall through here without consuming
        // it.
        return false
    }

    override fun onLinkModeChanged(pkState: PkState) {
        if (PatchProxy.proxy(arrayOf<Any?>(pkState), this, changeQuickRedirect, false, 38672).isSupported) {
            return
        }
        // A second PatchProxy check with its own id guards the PK monitoring. Only the PK state
        // starts "live_pk" performance monitoring.
        if (!PatchProxy.proxy(arrayOf<Any?>(pkState), this, changeQuickRedirect, false, 38678).isSupported
                && pkState == PkState.PK) {
            ServiceManager.getService(IPerformanceManager::class.java).monitorPerformance("live_pk")
        }
    }

    override fun onContourBuffer(contourBuffer: ByteBuffer?) {
        if (PatchProxy.proxy(arrayOf<Any?>(contourBuffer), this, changeQuickRedirect, false, 38684).isSupported) {
            return
        }
        // Both the audience contour setting and the pad contour setting must be on. ensureInit
        // runs whenever the first setting is on, even when the buffer is null.
        if (LiveSettingKeys.LIVE_AUDIENCE_CONTOUR_ENABLE.value) {
            val padEnable = LiveSettingKeys.LIVE_CONTOUR_PAD_ENABLE.value
            LiveFeatureFlags.ensureInit()
            if (padEnable && contourBuffer != null) {
                try {
                    val info: FindContourInfo? = ZlibCompressUtils.getContourInfoFromByteBuffer(contourBuffer)
                    // Only contour info with no interaction id (null or empty) is applied. It
                    // reaches the room's barrage context only when its size is positive and every
                    // context in the chain exists.
                    if (info != null && (info.mInteractId == null || info.mInteractId == "")) {
                        val roomSytaToViewModel = InteractionViewModel.getOrCreate(dataCenter, room.id)
                        if (info.mSize > 0 && roomSytaToViewModel != null && roomSytaToViewModel.interactivityContext.value != null
                                && (roomSytaToViewModel.interactivityContext.value as LiveContextProvider).barrageContext.value != null) {
                            ((roomSytaToViewModel.interactivityContext.value as LiveContextProvider).barrageContext.value as ItemFlags)
                                    .getContourInfo().value = info
                        }
                    }
                } catch (e: Exception) {
                    // A decoding or cast failure is logged and dropped, so a bad buffer never
                    // escapes this handler.
                    LogUtils.errorThrowable("parse binary contour info error", e)
                }
            }
        }
    }

    override fun onPkStateChanged(valuePayload: ValuePayload) {
        if (PatchProxy.proxy(arrayOf<Any?>(valuePayload), this, changeQuickRedirect, false, 38659).isSupported) {
            return
        }
        super.onPkStateChanged(valuePayload)
        if (ktvContainer == null) {
            return
        }
        // Type 0 means the PK panel is shown and type 1 means it is hidden; other types only reach
        // the parent handler.
        val stateType = valuePayload.type
        if (stateType == 0) {
            pkPanelShown = true
            if (!isPadScreen()) {
                // Phones place KTV at a fixed 186 dp. Pads use the payload's Int value minus 10
                // dp; for example, 900 − 20 = 880 when 10 dp is 20 px. A non-Int payload on a pad
                // keeps the previous ktvTopY.
                ktvTopY = ResUtil.dpToPxInt(186.0f).toFloat()
            } else if (valuePayload.value is Int) {
                val marginPk = ResUtil.dpToPxInt(10.0f)
                ktvTopY = ((valuePayload.value as Int) - marginPk).toFloat()
            }
            // An overlap with the public screen overrides either choice with 186 dp.
            if (isKtvOverlapping()) {
                ktvTopY = ResUtil.dpToPxInt(186.0f).toFloat()
            }
            ktvContainer!!.y = ktvTopY
        } else if (stateType == 1) {
            pkPanelShown = false
            resetKtvPosition()
        }
    }

    override fun onPanelToggled(show: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>((if (show) 1 else 0).toByte()), this, changeQuickRedirect, false, 38691).isSupported) {
            return
        }
        // The notification display is reported for both show and hide. The capture notification
        // itself changes only when the background-capture setting is on.
        SytaToReporter.reportAudioCaptureNotificationShow(show)
        if (LiveSettingKeys.LIVE_INTERACT_AUDIO_CAPTURE_BACKGROUND_GUEST.value) {
            if (show) {
                AudioLiveService.getInstance().showCaptureNotification()
            } else {
                AudioLiveService.getInstance().cancelCaptureNotification()
            }
        }
    }

    override fun toggleScreenOverlay(show: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>((if (show) 1 else 0).toByte()), this, changeQuickRedirect, false, 38666).isSupported) {
            return
        }
        // After the parent toggles the overlay, clear mode follows the same flag.
        super.toggleScreenOverlay(show)
        setClearScreenMode(show)
    }

    override fun onSceneChanged(sizeHolder: SizeHolder) {
        if (PatchProxy.proxy(arrayOf<Any?>(sizeHolder), this, changeQuickRedirect, false, 38661).isSupported) {
            return
        }
        // Returns early when the KTV container was never bound, and acts as the non-null view for
        // the layout-parameter checks.
        val view = ktvContainer ?: return

        // The size field selects a layout case: 0 and 3 position from the bottom in dp, 1 resets,
        // 6 positions from the bottom in pixels, and any other value changes nothing.
        when (sizeHolder.size) {
            0, 3 -> {
                val bottomOffset: Int = sizeHolder.max
                val rightMargin: Int = sizeHolder.min
                if (ktvContainer!!.layoutParams is RelativeLayout.LayoutParams) {
                    val layoutParams: RelativeLayout.LayoutParams =
                            ktvContainer!!.layoutParams as RelativeLayout.LayoutParams
                    layoutParams.rightMargin = ResUtil.dpToPxInt(rightMargin.toFloat())
                    ktvContainer!!.layoutParams = layoutParams
                }
                // For example, with a root height of 1800 and max 200 dp at 3 px per dp, ktvTopY =
                // 1800 − 600 = 1200. The value is applied as translationY, not y.
                ktvTopY = (interactionRoot!!.height - ResUtil.dpToPxInt(bottomOffset.toFloat())).toFloat()
                ktvContainer!!.translationY = ktvTopY
            }
            1 -> {
                if (view.layoutParams is RelativeLayout.LayoutParams) {
                    val layoutParams: RelativeLayout.LayoutParams =
                            ktvContainer!!.layoutParams as RelativeLayout.LayoutParams
                    layoutParams.rightMargin = 0
                    ktvContainer!!.layoutParams = layoutParams
                }
                resetKtvPosition()
            }
            6 -> {
                if (view.layoutParams is RelativeLayout.LayoutParams) {
                    val layoutParams: RelativeLayout.LayoutParams =
                            ktvContainer!!.layoutParams as RelativeLayout.LayoutParams
                    layoutParams.rightMargin = 0
                    ktvContainer!!.layoutParams = layoutParams
                }
                // Unlike cases 0 and 3, max is subtracted here as raw pixels without a dp
                // conversion.
                ktvTopY = (interactionRoot!!.height - sizeHolder.max).toFloat()
                ktvContainer!!.translationY = ktvTopY
            }
        }
    }

    override fun setClearScreenMode(clearMode: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>((if (clearMode) 1 else 0).toByte()), this, changeQuickRedirect, false, 38665).isSupported) {
            return
        }
        if (clearMode) {
            // The banner is dismissed and the toolbar marked attached only when clear screen is
            // unlocked, the switch is on, and the manager's clear mode is still off. The layer
            // context, its features and the interaction delegate must all exist.
            if (!isClearScreenLocked() && ConfigHelper.isClearModeSwitchEnabled(isAnchor) && !CleanScreenManager.isClearModeEnabled()) {
                val context = layerContext
                if (context != null && context.features != null && getInteractionDelegate() != null) {
                    val banner = getInteractionDelegate().getElementAs(layerContext.features.`观众端清屏之后的水印`, BannerListener::class.java)
                    banner?.onDismiss()
                    CleanScreenManager.setToolbarAttached(true)
                }
            }
            // Landscape status is published with the drawer width as its offset when clearing and
            // 0 when restoring; the first flag is false in both cases.
            ViewModelProviders.of(this)
                    .get(LandscapeStatusViewModel::class.java)
                    .statusLiveData.value = LandscapeStatusViewModel.Status(false, drawerView.width.toFloat())
            // Both containers animate out to the drawer's width. They must already be bound,
            // because of the !! operators.
            slideOutView(decorationContainer!!)
            slideOutView(commentPinContainer!!)
        } else {
            ViewModelProviders.of(this)
                    .get(LandscapeStatusViewModel::class.java)
                    .statusLiveData.value = LandscapeStatusViewModel.Status(false, 0.0f)
            slideInView(decorationContainer!!)
            slideInView(commentPinContainer!!)
        }
    }

    override fun createInteractionConfig(): BaseRoomWidget {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 38699)
        if (result.isSupported) {
            return result.result as BaseRoomWidget
        }
        // Unregisters the previous widget's listener before replacing it, so two widgets never
        // listen at once.
        val previous: BaseRoomWidget? = alternateRoomWidget
        previous?.unregisterMessageListener()
        // Requires roomViewModel to be set at this point; the new widget shares dataCenter and
        // alternateRoomListener.
        alternateRoomWidget = AlternateRoomWidget(roomViewModel!!, dataCenter, alternateRoomListener)
        return alternateRoomWidget!!
    }

    override fun onRoomUpdated(room: Room, roomChanged: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(room, (if (roomChanged) 1 else 0).toByte()), this, changeQuickRedirect, false, 38686).isSupported) {
            return
        }
        super.onRoomUpdated(room, roomChanged)
        // Replaces both layer sets with fresh side and extra layers. onViewCreatedExtended instead
        // merges them into the main and full lists.
        val interactionTetris = TetrisLayerLists()
        fontLayerManager.setLayers(interactionTetris.sideLayers)
        layerManager.setLayers(interactionTetris.extraLayers)
        // bottomLayerDelegate is looked up again, because setLayers replaced the layer that
        // onTouchTransform moves.
        @Suppress("UNCHECKED_CAST")
        bottomLayerDelegate = fontLayerManager.findLayer(LayerIndex.INDEX_2) as ViewLayerDelegate<LiveLayerContext>?
    }

    override fun onRoomBound(room: Room) {
        if (PatchProxy.proxy(arrayOf<Any?>(room), this, changeQuickRedirect, false, 38653).isSupported) {
            return
        }
        super.onRoomBound(room)
        // The viewer's in-room profile is re-queried for each bound room, so user cards follow the
        // current room.
        queryViewerInRoom(room)
        // The link-control widget is built unless the talk-room preload setting is on and
        // fenneVanPreloaded is already true.
        if (!LiveSettingKeys.LIVE_ENABLE_TALK_ROOM_PRE_LOAD.value || !fenneVanPreloaded) {
            val contentView = rootView
            if (!PatchProxy.proxy(arrayOf<Any?>(contentView, 1.toByte()), this, changeQuickRedirect, false, 38667).isSupported) {
                // VIDEO and AUDIO rooms take the default factory. Other modes either use a
                // PatchProxy result or qualify when the room is SCREEN_RECORD.
                var createDefault = liveMode == LiveMode.VIDEO || liveMode == LiveMode.AUDIO
                if (!createDefault) {
                    val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 38655)
                    createDefault = if (result.isSupported) result.result as Boolean else liveMode == LiveMode.SCREEN_RECORD
                    // THIRD_PARTY rooms that do not take the default get a widget built with
                    // WidgetFactoryCompat instead.
                    if (!createDefault && liveMode == LiveMode.THIRD_PARTY) {
                        val result1 = PatchProxy.proxy(arrayOf<Any?>(contentView), this, changeQuickRedirect, false, 38671)
                        linkControlWidget = if (result1.isSupported) result1.result as BaseLinkControlWidget
                        else ServiceManager.getService(IInteractService::class.java)
                                .createLinkControlWidget(
                                        WidgetFactoryCompat(this),
                                        interactionRoot!!.findViewById<View>(R.id.parent_view) as ViewGroup, false)
                    }
                }
                if (createDefault) {
                    linkControlWidget = ServiceManager.getService(IInteractService::class.java)
                            .createLinkControlWidget(
                                    WidgetFactory(this),
                                    interactionRoot!!.findViewById<View>(R.id.parent_view) as ViewGroup, false)
                }
                // Whatever linkControlWidget now holds, including an earlier value in modes that
                // built none, is loaded into the debug info container.
                widgetManager.load(R.id.interact_debug_info_container, linkControlWidget, true)
            }
        }
    }

    override fun bindViews(contentView: View) {
        if (PatchProxy.proxy(arrayOf<Any?>(contentView), this, changeQuickRedirect, false, 38689).isSupported) {
            return
        }
        super.bindViews(contentView)
        // The content view and its child views are kept for later handlers. The layout must
        // contain each of these ids, or the casts and !! operators below fail.
        interactionRoot = contentView
        parentView = contentView.findViewById<View>(R.id.parent_view) as ViewGroup
        ktvContainer = contentView.findViewById<View>(R.id.ktv_container)
        topShadowView = contentView.findViewById(R.id.shadow_layout_of_top_view)
        bottomBgView = contentView.findViewById(R.id.bottom_bg_view)
        decorationContainer = contentView.findViewById(R.id.live_decoration_container)
        commentPinContainer = contentView.findViewById(R.id.comment_pin_container)

        // The shadow switch hides both the top shadow and the bottom background; otherwise both
        // are shown.
        topShadowView!!.visibility = if (LiveSettingKeys.LIVE_SHADOW_SWITCH.value) View.GONE else View.VISIBLE
        bottomBgView!!.visibility = if (LiveSettingKeys.LIVE_SHADOW_SWITCH.value) View.GONE else View.VISIBLE
    }

    override fun setBackgroundVisibility(visibility: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(visibility), this, changeQuickRedirect, false, 38651).isSupported) {
            return
        }
        // Without the optimised clear-screen path, FlagEvent2 carries "hidden" (visibility GONE)
        // to the dispatcher keyed by dataCenter's hash code.
        if (!LiveConfigSettingKeys.LIVE_CLEAR_SCREEN_OPTIMIZE_ENABLE.value) {
            val center = dataCenter
            if (center != null) {
                CastStateObserver.getDispatcher(center.hashCode()).dispatch(FlagEvent2(visibility == View.GONE))
            }
        }
        // First-time tips are scheduled only when the background goes GONE, the clear-mode switch
        // and tips are enabled, and the stored pref is still 0.
        if (visibility == View.GONE && ConfigHelper.isClearModeSwitchEnabled(isAnchor) && ConfigHelper.isClearTipsEnabled()) {
            val params = SharedPrefHelper.from(context!!)
            if (params.getInt("live.pref.SHOW_CLEARSCREEN_MODE_CHECK_TIPS", 0) == 0) {
                val group = parentView
                if (group != null) {
                    val pending = showTipsRunnable
                    // Any pending runnable is cancelled first, so rapid repeats leave only one
                    // scheduled show.
                    if (pending != null) {
                        group.removeCallbacks(pending)
                    }
                }
                val runnable = object : Runnable {
                    override fun run() {
                        // The pref is set to 1 when the tips show, so later GONE calls find 1 and
                        // schedule nothing.
                        params.putInt("live.pref.SHOW_CLEARSCREEN_MODE_CHECK_TIPS", 1).apply()
                        showClearScreenTips(this@InteractFragment)
                        val fragment = this@InteractFragment
                        if (!PatchProxy.proxy(arrayOf<Any?>(fragment, 5000L), null, changeQuickRedirect, true, 38692).isSupported) {
                            if (!PatchProxy.proxy(arrayOf<Any?>(5000L), fragment, changeQuickRedirect, false, 38662).isSupported) {
                                // Tips appear 6 s after the background is hidden, start hiding 5 s
                                // after that, and are removed 320 ms after hiding starts.
                                fragment.mainHandler.postDelayed({ fragment.dismissTipsDelayed() }, 5000L)
                            }
                        }
                    }
                }
                showTipsRunnable = runnable
                parentView!!.postDelayed(runnable, 6000L)
            }
        } else {
            // Any other visibility, or unmet conditions, cancel a pending show so tips never
            // appear over a restored screen.
            val group = parentView
            if (group != null) {
                val pending = showTipsRunnable
                if (pending != null) {
                    group.removeCallbacks(pending)
                }
            }
        }
    }

    override fun isAudience(): Boolean {
        // This fragment always reports itself as the audience side.
        return true
    }

    override fun supportsDrawer(): Boolean {
        // The drawer is always supported here, which the fling and touch paths rely on.
        return true
    }

    override fun getLandscapeContainer(): View? {
        // No landscape container is provided; callers get null.
        return null
    }

    override fun canSlideTextWidget(): Boolean {
        // Returns the value fixed at construction; later settings changes are not seen.
        return textWidgetSlideEnabled
    }

    override fun shouldCloseBattleScene(isCloseBattleScene: Boolean): Boolean {
        // Battle scenes are never closed from here, whatever the argument.
        return false
    }

    override fun releaseResources() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 38673).isSupported) {
            return
        }
        super.releaseResources()
    }

    override fun onRoomDataReady(dataCenter: DataCenter, isFirstLoad: Boolean, enterRoomOptimizer: CastStateListener.StateListener?, intent: EnterRoomExtra?) {
        if (PatchProxy.proxy(arrayOf<Any?>(dataCenter, (if (isFirstLoad) 1 else 0).toByte(), enterRoomOptimizer, intent), this,
                        changeQuickRedirect, false, 38685).isSupported) {
            return
        }
        super.onRoomDataReady(dataCenter, isFirstLoad, enterRoomOptimizer, intent)
    }

    override fun isPadScreen(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 38658)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Pad detection comes from DeviceUtils.isPad. It decides between pad and phone KTV
        // positions in onKtvModeChanged and onPkStateChanged.
        return DeviceUtils.isPad()
    }

    override fun updateDisplayMode(horizontal: Boolean, videoBottom: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>((if (horizontal) 1 else 0).toByte(), videoBottom), this,
                        changeQuickRedirect, false, 38657).isSupported) {
            return
        }
        // The orientation and video bottom are logged before the parent applies them.
        Logger.d(
                "AbsInteractionFragment",
                "horizontal=$horizontal videoBottom=$videoBottom"
        )
        super.updateDisplayMode(horizontal, videoBottom)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 38649).isSupported) {
            return
        }
        super.onActivityCreated(savedInstanceState)
        if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 38644).isSupported
                && !PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 38697).isSupported) {
            // The subscription is made only when a room view model and gesture layout exist, and
            // the view model must be an InteractionViewModel to expose the event stream.
            val roomContext = roomViewModel
            if (roomContext != null && gestureDetectLayout != null) {
                val gestureEvent = (roomContext as? InteractionViewModel)?.gestureLayoutBehaviorEvent
                if (gestureEvent != null) {
                    // Events arrive on the main thread for onGestureDetectEvent. Errors are only
                    // logged, and the disposable joins compositeDisposable.
                    val disposable = gestureEvent.onEvent().observeOn(AndroidSchedulers.mainThread()).subscribe(
                            { onGestureDetectEvent(it) },
                            { LogUtils.error("GestureDetectEvent", "receive GestureDetectEvent fail.") })
                    compositeDisposable.add(disposable)
                }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        if (PatchProxy.proxy(arrayOf<Any?>(newConfig), this, changeQuickRedirect, false, 38646).isSupported) {
            return
        }
        super.onConfigurationChanged(newConfig)
        LiveFeatureFlags.ensureInit()
        // Unless full screen is to be kept, the window leaves full screen, clear mode is switched
        // off through the BooleanStateEvent handler, and the width is readjusted.
        if (!LiveFeatureToggles.keepFullScreen()) {
            val activity: Activity? = activity
            if (activity != null) {
                activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }
            onEvent(BooleanStateEvent(false))
            adjustLayoutWidth("on Configuration changed")
        }
    }

    override fun onTouchTransform(currentX: Float, currentY: Float, lastX: Float, lastY: Float, startX: Float, startY: Float) {
        if (PatchProxy.proxy(arrayOf<Any?>(currentX, currentY, lastX, lastY, startX, startY), this, changeQuickRedirect, false, 38700).isSupported) {
            return
        }
        // dr = lastX − currentX is positive when the finger moves toward the left, which pulls the
        // drawer back.
        val dr = lastX - currentX
        LogUtils.error("LiveDrawerDialog", "current x = $currentX y = $currentY last x = $lastX y = $lastY start x = $startX  = $startY")
        // While isPlayerReady() is true, the drawer is held at 0 and no dragging happens.
        if (isPlayerReady()) {
            if (drawerView.x != 0.0f) {
                drawerView.x = 0.0f
            }
            return
        }

        // In follow-the-finger mode with the drawer at 0, an open drawer simply follows by dr.
        if (LiveDrawerUtils.isDrawerFollowOptEnabled() && drawerView.x == 0.0f) {
            val dialog = drawerDialog
            if (dialog != null && dialog.isDrawerOpen()) {
                if (drawerDialog!!.isDrawerOpen()) {
                    drawerDialog!!.setDrawerOffset(dr)
                    return
                }
            } else {
                val des = startX - currentX
                // A new drawer opens when the swipe from the start point is more than 10 px
                // leftward and more horizontal than vertical. For example, start 500 and current
                // 480 give 20, with a vertical change of 5.
                if (des > 10.0f && Math.abs(des) > Math.abs(startY - currentY) && LiveDrawerUtils.isDrawerFollowOptEnabled()
                        && LivePageUtils.canOpenDrawer(arguments, room)
                        && (!TextUtils.equals(AppSession.getInstance().getEnterFrom(), "homepage_follow")
                        && !TextUtils.equals(AppSession.getInstance().getEnterFrom(), "homepage_follow_ecom")
                        || (GarviNiaSDKContext.getHostService() as HostService).user().isLogin())
                ) {
                    val current = drawerDialog
                    // The first open creates the drawer and finds it by tag; later swipes reattach
                    // the kept dialog to the activity.
                    if (current == null) {
                        val arg = bundleOf("pull_type" to "draw")
                        EventBus.getInstance().post(ButtonEvent("draw"))
                        LiveDrawerUtils.openLiveDrawer(activity, true, arg, dataCenter)
                        DeferredRunner.runPending()
                        drawerDialog = activity!!.supportFragmentManager.findFragmentByTag("LiveDrawerContainerDialog") as LiveDrawerContainerDialog?
                    } else {
                        current.attachToActivity(activity!!)
                    }
                    return
                }
            }
        }
        if (!isPortraitMode()) {
            return
        }
        // A guest on stage in pure clear mode cannot drag toward clearing, meaning dr ≤ 0.
        if (hasInteractOnStage() && dr <= 0.0f && ConfigHelper.isPureClearMode(isAnchor)) {
            return
        }
        if (!ConfigHelper.isClearScreenEnabled(isAnchor)) {
            return
        }
        val maxVal = drawerView.width
        // Dragging past either end is ignored: leftward at x 0, or rightward at the full width.
        if (drawerView.x == 0.0f && dr > 0.0f || drawerView.x == drawerView.width.toFloat() && dr < 0.0f) {
            return
        }
        // While clear screen is locked, the drawer is held at full width.
        if (isClearScreenLocked()) {
            if (drawerView.x != maxVal.toFloat()) {
                drawerView.x = maxVal.toFloat()
            }
            return
        }
        // x is clamped to [0, width]. For example, with width 1080, x 0 and dr −300, the new x is
        // 300.
        val x = Math.min(
                Math.max(0.0f, drawerView.x - dr),
                drawerView.width.toFloat()
        )
        // Only when the interaction layer is hidden and the optimised path is off does the banner
        // fade. It fades from alpha 0 at half width to 1 at full width: with width 1080, x 540
        // gives 0, x 810 gives 0.5 and x 1080 gives 1.
        if (isInteractionHidden() && !LiveConfigSettingKeys.LIVE_CLEAR_SCREEN_OPTIMIZE_ENABLE.value) {
            if (view == null) {
                return
            }
            val width = maxVal.toFloat()
            val ratio = Math.min(
                    1.0f,
                    Math.max(
                            0.0f,
                            (x - width / 2.0f) / (width * 0.5f)
                    )
            )
            if (getInteractionDelegate() != null) {
                val dispUISpec = getInteractionDelegate().getElementAs(
                        layerContext.features.`观众端清屏之后的水印`,
                        BannerListener::class.java
                )
                if (dispUISpec != null && ConfigHelper.isAlphaAnimEnabled()) {
                    dispUISpec.setBannerAlpha(ratio)
                }
            }
        }
        drawerView.x = x
        // Without any optimisation flag, only the bottom layer's view proxy follows x. Otherwise
        // the listeners, the registered elements (audience only) and the drawer's children are
        // shifted.
        if (!LiveConfigSettingKeys.LIVE_CLEAR_SCREEN_OPTIMIZE_ENABLE.value && !ConfigHelper.isTranslateOptimized() && !ConfigHelper.isAlphaAnimEnabled()) {
            val delegate = bottomLayerDelegate
            if (delegate != null) {
                val viewProxy = delegate.viewProxy
                viewProxy?.setX(x)
            }
        } else {
            ClearScreenListeners.onTranslate(x)
            if (!isAnchor) {
                ScreenElementRegistry.translateElements(x)
            }
            ClearScreenHelper.shiftChildrenX(drawerView, x)
        }
        // The main layer, decoration and comment-pin containers always follow x, which keeps them
        // aligned with setClearScreenMode's end positions.
        val delegate = layerDelegate
        if (delegate != null) {
            delegate.viewProxy.setX(x)
        }
        decorationContainer!!.x = x
        commentPinContainer!!.x = x
    }

    override fun onViewCreatedExtended(view: View?, savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view, savedInstanceState), this, changeQuickRedirect, false, 38676).isSupported) {
            return
        }
        super.onViewCreatedExtended(view, savedInstanceState)
        // The room's gift module, scoped as GiftLayerFragment and the VS rooms scope it.
        ServiceManager.getService(IGiftService::class.java).initGiftModule(requireContext(), parentFragment ?: this, dataCenter)
        val arguments = arguments
        // ensureInit runs only when the arguments exist and do not set EXTRA_NO_FULL_VIDEO_BTN.
        if (arguments != null && !arguments.getBoolean("live.intent.extra.EXTRA_NO_FULL_VIDEO_BTN", false)) {
            LiveFeatureFlags.ensureInit()
        }
        val interactionTetris = TetrisLayerLists()
        val highPriority = interactionTetris.mainLayers
        val lowPriority = interactionTetris.fullLayers
        // Cast-screen items join the high-priority list unless casting is disabled or no provider
        // can be created.
        if (!LiveFeatureToggles.isCastScreenDisabled()) {
            val castScreenProvider = CastScreenProviderHolder.create()
            if (castScreenProvider != null) {
                highPriority.addAll(castScreenProvider.createItems())
            }
        }
        // Side and extra layers are added only while no dialog is showing.
        if (!isDialogShowing) {
            highPriority.addAll(interactionTetris.sideLayers)
            lowPriority.addAll(interactionTetris.extraLayers)
        }
        fontLayerManager.setLayers(highPriority)
        layerManager.setLayers(lowPriority)
        // The layer at INDEX_2 of the front manager becomes bottomLayerDelegate, which
        // onTouchTransform moves on the non-optimised path.
        @Suppress("UNCHECKED_CAST")
        bottomLayerDelegate = fontLayerManager.findLayer(LayerIndex.INDEX_2) as ViewLayerDelegate<LiveLayerContext>?
        if (isAudioMode()) {
            // Audio rooms load the draw-and-guess widget, passing the GUESS_DRAW_ASYNC setting
            // value.
            val audioDrawGuessWidget = widgetManager.loadWidgetById(R.id.draw_guess_container, LiveGuessDrawPlayWidget::class.java,
                    LiveWidgetSettings.GUESS_DRAW_ASYNC.value)
        }
        setupRecordButton()
        if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 38642).isSupported) {
            val container = ktvContainer
            if (container != null) {
                // The BELOW rule and margins are cleared so the y set by resetKtvPosition is
                // measured from the top. bringToFront keeps the container above its siblings.
                val layoutParams = container.layoutParams as RelativeLayout.LayoutParams
                layoutParams.addRule(RelativeLayout.BELOW, 0)
                layoutParams.setMargins(0, 0, 0, 0)
                ktvContainer!!.layoutParams = layoutParams
                ktvContainer!!.top = 0
                resetKtvPosition()
                ktvContainer!!.bringToFront()
            }
        }
        if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 38648).isSupported) {
            LiveConfigSettingKeys.LIVE_FANS_GROUP_GUIDE_SHARE.value
        }
        // Local-test builds attach a debug view over the shell's interaction layout.
        if (SettingsStore.isLocalTest && view != null) {
            attachDebugView(roomViewModel!!, view as ViewGroup, this,
                    view.rootView.findViewById<View>(com.bytedance.android.livesdkshell.R.id.interaction_layout) as RelativeLayout)
        }
        // The comment pin widget loads only for rooms that are not media, third-party or
        // screenshot rooms, and only when comment pins are not disabled.
        if (!room.isMediaRoom()) {
            val currentRoom = room
            if (!currentRoom.isThirdParty && !currentRoom.isScreenshot) {
                if (!LiveFeatureToggles.isCommentPinDisabled()) {
                    widgetManager.loadWidgetById(R.id.comment_pin_container, ServiceManager.getService(IPinService::class.java).getCommentPinShowWidget(), false)
                }
            }
        }
        // The magic-gesture widget is kept in magicGestureWidget and loaded. The cast button is
        // then checked once for the new view.
        val widget = MagicGestureActivityAudienceWidget()
        magicGestureWidget = widget
        widgetManager.load(widget)
        updateCastScreenButton()
        if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 38682).isSupported) {
            // Each feedback widget is added only when its experiment is on.
            if (FeedbackExperiments.showBottomFeedback()) {
                widgetManager.load(R.id.room_bottom_feedback_container, LightRoomBottomFeedbackWidget())
            }
            if (FeedbackExperiments.isBottomDialogEnabled()) {
                widgetManager.createWidget(LightRoomBottomDialogFeedback::class.java)
            }
            if (FeedbackExperiments.isTopDialogEnabled()) {
                widgetManager.createWidget(LightRoomTopDialogFeedback::class.java)
            }
        }
    }

    fun dismissTipsDelayed() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 38683).isSupported) {
            return
        }
        // Only delegates to dismissClearScreenTips; it is what the delayed runnable in
        // setBackgroundVisibility calls.
        dismissClearScreenTips()
    }

    fun dismissClearScreenTips() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 38638).isSupported) {
            return
        }
        val tipsView = clearScreenTipsView
        if (tipsView != null) {
            // The view is hidden first and removed 320 ms later, once hiding has had time to run.
            tipsView.hide()
            parentView!!.postDelayed(object : Runnable {
                override fun run() {
                    val fragment = this@InteractFragment
                    // If the fragment is no longer ready when the delay ends, the view is left
                    // attached and not released.
                    if (fragment.ready) {
                        val current = fragment.clearScreenTipsView
                        if (current != null) {
                            fragment.parentView!!.removeView(current)
                            this@InteractFragment.clearScreenTipsView!!.release()
                            this@InteractFragment.clearScreenTipsView = null
                        }
                    }
                }
            }, 320L)
        }
        // The guide is finished even when no tips view exists.
        LiveGuideManager.getInstance().finishGuide()
    }

    fun isKtvOverlapping(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 38693)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Without a public-screen height payload there is nothing to compare, so it reports no
        // overlap.
        val payload: Position = dataCenter.get<Position?>("cmd_data_interact_public_screen_height_change", null)
                ?: return false
        var overlapping = false
        val root = interactionRoot
        if (root != null && ktvContainer != null) {
            val viewHeight = root.height
            // The score-open height is used while "data_is_score_open" is true.
            val ktvHeight = ResUtil.getDimension(if (dataCenter.get("data_is_score_open", false)) R.dimen.garvinia_ktv_view_score_height else R.dimen.garvinia_ktv_view_height)
            val ktvBottom = ktvTopY.toInt() + ktvHeight
            val bottomMargin = ResUtil.getDimension(R.dimen.garvinia_text_message_widget_bottom_margin)
            // An overlap means the KTV bottom, plus the payload's x and y, plus the bottom margin,
            // is taller than the root. For example, with top 1000, height 300, payload 300 + 150
            // and margin 60, the total 1810 exceeds a root height of 1800.
            if (viewHeight < ktvBottom + (payload.x + payload.y) + bottomMargin) {
                overlapping = true
            }
        }
        return overlapping
    }

    override fun setScreenVisible(show: Boolean, isClick: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>((if (show) 1 else 0).toByte(), (if (isClick) 1 else 0).toByte()), this,
                        changeQuickRedirect, false, 38650).isSupported) {
            return
        }
        // After the parent applies visibility, clear mode follows the same flag.
        super.setScreenVisible(show, isClick)
        setClearScreenMode(show)
    }

    fun updateCastScreenButton() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 38652).isSupported) {
            return
        }
        var showForPaid = false
        // A purchasable paid room that is not yet bought still shows the cast button while
        // casting.
        if (PaidLiveUtils.isCenterPaidLive(dataCenter) &&
                !PaidLiveUtils.isCurrentRoomPurchased(roomViewModel!!) &&
                isCastingScreen()) {
            showForPaid = true
        }
        // The listener is registered only when none exists for CAST_SCREEN, so repeated calls
        // never add a second one.
        if (((isCastingScreen() && !PaidLiveUtils.isTempWatching(dataCenter)) || showForPaid)
                && ToolbarManager2.getInstance().getListeners(ToolbarButton.CAST_SCREEN).isEmpty()) {
            val castScreenProvider = CastScreenProviderHolder.create()
            if (castScreenProvider != null) {
                ToolbarManager2.getInstance().register(ToolbarButton.CAST_SCREEN,
                        castScreenProvider.createViewModel(room, null, roomViewModel as? InteractionViewModel) as ToolbarManager3.ToolbarListener)
            }
        }
    }

    fun slideInView(tbl: View) {
        if (PatchProxy.proxy(arrayOf<Any?>(tbl), this, changeQuickRedirect, false, 38654).isSupported) {
            return
        }
        // Animates back to x 0 over 200 ms, the resting place that onTouchTransform also uses.
        tbl.animate().x(0.0f).setDuration(200L).setInterpolator(SmoothInterpolator()).start()
    }

    fun slideOutView(view: View) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 38640).isSupported) {
            return
        }
        // Animates to the drawer's current width over 200 ms, matching the cleared drawer
        // position.
        view.animate().x(drawerView.width.toFloat()).setDuration(200L).setInterpolator(SmoothInterpolator()).start()
    }

    override fun releaseStreamController() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 38695).isSupported) {
            return
        }
        // Destroys both the front and back layer managers when each exists.
        val frontManager = fontLayerManager
        if (frontManager != null) {
            frontManager.onDestroy()
        }
        val backManager = layerManager
        if (backManager != null) {
            backManager.onDestroy()
        }
    }

    fun isViewAtX(v: View, toX: Int): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(v, toX), this, changeQuickRedirect, false, 38664)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Uses exact float equality, so a view resting a fraction away from toX counts as not
        // there.
        return v.x == toX.toFloat()
    }

    fun resetKtvPosition() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 38687).isSupported) {
            return
        }
        // Audio rooms sit at 316 dp; other rooms use the KTV top dimension. Both values become
        // ktvTopY.
        if (isAudioMode()) {
            ktvTopY = ResUtil.dpToPxInt(316.0f).toFloat()
        } else {
            ktvTopY = ResUtil.getDimension(R.dimen.garvinia_ktv_position_top_y).toFloat()
        }
        ktvContainer!!.y = ktvTopY
    }

    fun updateKtvAudio(show: Boolean) {
        // Skips when the fragment is not ready, there is no container, the room is not in audio
        // mode, or the room is a FenneVan KTV room without the PK panel.
        if (PatchProxy.proxy(arrayOf<Any?>((if (show) 1 else 0).toByte()), this, changeQuickRedirect,
                        false, 38675).isSupported || !ready || ktvContainer == null || !isAudioMode()
                || KtvRoomHelper.isFenneVanKtv(dataCenter, room.id) && !pkPanelShown) {
            return
        }
        if (show) {
            // Only show stores ktvTopY under "data_is_score_open_targety" before the width is
            // readjusted.
            dataCenter.put("data_is_score_open_targety", ktvTopY)
        }
        adjustLayoutWidth("AudioKtv")
    }

    fun hasInteractOnStage(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 38645)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Without the interact service, or without a current user, nobody counts as on stage.
        val service = ServiceManager.getService(IInteractService::class.java) ?: return false

        var user: User? = null
        if (ServiceManager.getService(IUserService::class.java) != null && ServiceManager.getService(IUserService::class.java).user() != null) {
            user = ServiceManager.getService(IUserService::class.java)
                    .user().getCurrentUser() as User
        }
        if (user == null) {
            return false
        }

        // True when the current user is on stage in any of the three services; a missing service
        // counts as false.
        val isTalkOnStage = if (service.getEvroNexService() != null)
            service.getEvroNexService().isUserInEvroNex(isAnchor, user.id) else false
        val isAudioTalkOnStage = if (service.getAudioTalkService() != null)
            service.getAudioTalkService().isUserInAudioTalk(isAnchor, user.id) else false
        val isInteractOnStage = if (service.getInteractAudienceService() != null)
            service.getInteractAudienceService().isOnlineUser(isAnchor, user) else false
        return isTalkOnStage || isAudioTalkOnStage || isInteractOnStage
    }

    override fun onEvent(m: BooleanStateEvent) {
        if (PatchProxy.proxy(arrayOf<Any?>(m), this, changeQuickRedirect, false, 38688).isSupported) {
            return
        }
        // After the parent handles the event, clear mode follows its enabled flag;
        // onConfigurationChanged uses this to switch clear mode off.
        super.onEvent(m)
        setClearScreenMode(m.enabled)
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 38670).isSupported) {
            return
        }
        // The touch listener is removed before the parent tears the view down, pairing with
        // onCreateView.
        removeTouchListener(touchListener)
        // With the switch on, the clear status returns to 0 and a pending tips show is cancelled,
        // so it cannot fire after the view is gone.
        if (ConfigHelper.isClearModeSwitchEnabled(isAnchor)) {
            CleanScreenManager.setClearStatus(0)
            val group = parentView
            if (group != null) {
                val pending = showTipsRunnable
                if (pending != null) {
                    group.removeCallbacks(pending)
                }
            }
        }
        super.onDestroyView()
    }

    override fun onRoomPreEnter(room: Room) {
        if (PatchProxy.proxy(arrayOf<Any?>(room), this, changeQuickRedirect, false, 38674).isSupported) {
            return
        }
        val interactionTetris = TetrisLayerLists()
        // Adds navigation layers to the front manager on top of any existing ones; nothing is
        // replaced.
        fontLayerManager.addLayers(interactionTetris.navigationLayers)
    }

    override fun getMultiLinkTopOffset(): Int {
        var offset = 0
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 38639)
        if (result.isSupported) {
            return result.result as Int
        }
        // Only when multi-link is enabled and the room is not landscape is an offset computed;
        // otherwise it stays 0.
        if (LiveFeatureFlags.isMultiLinkEnabled()) {
            val result1 = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 38701)
            if (result1.isSupported) {
                offset = result1.result as Int
            } else if (!LandscapeLayoutHelper.isLandscapeRoom(room)) {
                val center = dataCenter
                if (center != null) {
                    val state: ViewLayout? = center.get<ViewLayout?>("cmd_multi_state_change", null)
                    if (state != null) {
                        // x 1 means linking, and height holds the participant count.
                        val isLinking = state.x == 1
                        val count = state.height
                        val isPk = dataCenter.get("cmd_multi_room_pk_state_change", false)
                        // 4 linked without PK gives 56 dp, 3 without PK gives 12 dp, 3 or more
                        // with PK gives 56 dp, and any other case gives 0.
                        if (isLinking && !isPk && count == 4) {
                            offset = ResUtil.dpToPxInt(56.0f)
                        } else if (isLinking && !isPk && count == 3) {
                            offset = ResUtil.dpToPxInt(12.0f)
                        } else if (isLinking && isPk && count >= 3) {
                            offset = ResUtil.dpToPxInt(56.0f)
                        }
                    }
                }
            }
        }
        return offset
    }

    fun onGestureDetectEvent(event: Pair<Int, TouchInterceptor>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(event), this, changeQuickRedirect, false, 38656).isSupported) {
            return
        }
        if (event != null) {
            val listener = event.second
            if (listener != null) {
                val action = event.first
                // Action 1 adds the watcher and 2 removes it; other actions and null pairs are
                // ignored.
                if (action == 1) {
                    gestureDetectLayout?.addWatcher(listener)
                } else if (action == 2) {
                    gestureDetectLayout?.removeWatcher(listener)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val result = PatchProxy.proxy(arrayOf<Any?>(inflater, container, savedInstanceState), this, changeQuickRedirect,
                false, 38677)
        if (result.isSupported) {
            return result.result as View?
        }
        // The touch listener is added before the view exists; the view itself comes from
        // PortraitViewPreloader.
        addTouchListener(touchListener)
        return PortraitViewPreloader.createView(context!!, container)
    }

    override fun onDestroy() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 38681).isSupported) {
            return
        }
        super.onDestroy()
        val dialog = drawerDialog
        if (dialog != null) {
            // A kept drawer dialog is told it was dismissed after the parent destroys.
            dialog.onDrawerDismissed()
        }
    }

    override fun onResume() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 38663).isSupported) {
            return
        }
        super.onResume()
        LiveFeatureFlags.ensureInit()
        // Unless full screen is to be kept, each resume clears the full-screen window flag.
        if (activity != null && !LiveFeatureToggles.keepFullScreen()) {
            val window = activity!!.window
            if (window != null) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }
        }
    }

    override fun onSei(sei: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(sei), this, changeQuickRedirect, false, 38668).isSupported) {
            return
        }
        super.onSei(sei)
        // Every SEI string reaches the KTV control widget, which must be an AbsKtvControlWidget
        // because of the cast.
        val widget = ktvControlWidget
        if (widget != null) {
            (widget as AbsKtvControlWidget).handleSei(sei)
        }
        if (LiveSettingKeys.LIVE_AUDIENCE_CONTOUR_ENABLE.value) {
            val padEnable = LiveSettingKeys.LIVE_CONTOUR_PAD_ENABLE.value
            LiveFeatureFlags.ensureInit()
            // Contour info is parsed only when both settings are on and the text mentions
            // "contour_info". It is then applied under the same rules as in onContourBuffer.
            if (padEnable && sei.contains("contour_info")) {
                try {
                    val json = JSONObject(sei)
                    if (json.get("contour_info") != null) {
                        val info: FindContourInfo? = ZlibCompressUtils.getContourInfoFromString(json.get("contour_info").toString())
                        if (info != null && (info.mInteractId == null || info.mInteractId == "")) {
                            val roomSytaToViewModel = InteractionViewModel.getOrCreate(dataCenter, room.id)
                            if (info.mSize > 0 && roomSytaToViewModel != null && roomSytaToViewModel.interactivityContext.value != null
                                    && (roomSytaToViewModel.interactivityContext.value as LiveContextProvider).barrageContext.value != null) {
                                ((roomSytaToViewModel.interactivityContext.value as LiveContextProvider).barrageContext.value as ItemFlags)
                                        .getContourInfo().value = info
                            }
                        }
                    }
                } catch (e: Exception) {
                    // JSON or decoding failures are logged and dropped.
                    LogUtils.errorThrowable("parse contour info error", e)
                }
            }
        }
        if (sei.contains("anchor_video_play")) {
            LogUtils.debug("VideoPlay", sei)
            try {
                // A status of 1 means the anchor's video is playing and moves the render view to
                // bottom-end gravity; any other status restores the saved gravity.
                val status = JSONObject(sei).optJSONObject("anchor_video_play").optInt("status")
                val videoPlaying = LiveRoomViewModel.getOrCreate(dataCenter, room.id)?.anchorVideoPlaying
                // Without a player client or render view there is nothing to move.
                val client: ILivePlayerClient = PlayerManager.getCurrentClient() ?: return
                val renderView = client.getRenderView() ?: return
                val layoutParams = renderView.layoutParams as FrameLayout.LayoutParams
                val playing = status == 1
                // A stop message with nothing saved has nothing to restore.
                if (!playing && originalRenderGravity == null) {
                    return
                }
                // 8388693 is Gravity.BOTTOM | Gravity.END
                val gravity = if (playing) 8388693 else originalRenderGravity!!
                if (gravity != layoutParams.gravity) {
                    // The old gravity is saved only when it is not already bottom-end, so repeated
                    // play messages keep the original value.
                    if (layoutParams.gravity != 8388693) {
                        originalRenderGravity = layoutParams.gravity
                    }
                    layoutParams.gravity = gravity
                    renderView.layoutParams = layoutParams
                    // The view model flag and the state event change only when the gravity
                    // actually changes.
                    videoPlaying?.value = playing
                    val dispatcher = CastStateObserver.getDispatcher(dataCenter.hashCode())
                    val event = TorlaRexStateChangeEvent(true, false, "VideoPlay")
                    dispatcher?.dispatch(event)
                }
            } catch (e: Throwable) {
                // Any failure, including a missing "anchor_video_play" object, is printed and
                // dropped.
                e.printStackTrace()
            }
        }
    }

    companion object {
        /**
         * Shared static used by every PatchProxy check in this class, including the static ones.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Shows the clear-screen mode guide.
         *
         * @param fragment fragment
         */
        @JvmStatic
        fun showClearScreenTips(fragment: InteractFragment) {
            if (PatchProxy.proxy(arrayOf<Any?>(fragment), null, changeQuickRedirect, true, 38669).isSupported) {
                return
            }
            if (!PatchProxy.proxy(arrayOf<Any?>(), fragment, changeQuickRedirect, false, 38660).isSupported) {
                // Any earlier tips view is removed from parentView before the new one is added, so
                // only one is attached.
                val oldTips = fragment.clearScreenTipsView
                if (oldTips != null) {
                    fragment.parentView!!.removeView(oldTips)
                }
                val context = fragment.context
                if (context != null) {
                    val tipsView = AnimTextView(context)
                    fragment.clearScreenTipsView = tipsView
                    tipsView.setLottieJson("tap_check_mode.json", "images/")
                    tipsView.applyBottomGradient()
                    tipsView.setMultiLine(true)
                    // Clear status 2 shows the pure-to-simple text; every other status shows
                    // simple-to-pure.
                    if (CleanScreenManager.currentStatus == 2) {
                        tipsView.setDestText(ResUtil.getString(R.string.garvinia_clearscreen_pure2simple_tips))
                    } else {
                        tipsView.setDestText(ResUtil.getString(R.string.garvinia_clearscreen_simple2pure_tips))
                    }
                    tipsView.show()
                    tipsView.setClickListener(ClearScreenTipsClickListener(fragment))
                    // The new view is added to parentView, the same group that
                    // dismissClearScreenTips later removes it from.
                    fragment.parentView!!.addView(tipsView)
                }
            }
        }
    }
}
