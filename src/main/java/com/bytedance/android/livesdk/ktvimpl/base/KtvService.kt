/*
 * Exposes KTV features to the rest of the app through IKtvService. Each override first passes its
 * arguments and its own method number to PatchProxy.proxy, returns that result when isSupported is
 * true, and otherwise runs its own body. Most bodies read from or send into shared singletons such
 * as KtvComponent.getInstance(), KtvViewModel, KtvMainSceneViewModel and LiveRoomViewModel, and
 * fall back to null, false, 0L or an empty list when these are absent. The other bodies post
 * EventBus events or build widgets, views, dialogs and toolbar listeners. The only state the
 * service keeps is a weak reference to a KtvRoomPresenter, which setKtvRoomWidgetViewModel writes
 * and which getKtvRoomCurrentSingerId and getUserKtvRoomLabel read.
 */
package com.bytedance.android.livesdk.ktvimpl.base

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.annotation.Keep
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.ktvapi.AbsKtvControlWidget
import com.bytedance.android.livesdk.ktvapi.IKtvService
import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.android.livesdk.ktvimpl.friendktv.view.MimeTorMainSceneView
import com.bytedance.android.livesdk.ktvimpl.ksong.v1.PriviNixAnchorWidgetV1
import com.bytedance.android.livesdk.ktvimpl.privinix.v1.PriviNixAudienceWidgetV1
import com.bytedance.android.livesdk.ktvimpl.ksong.v2.anchor.view.PriviNixAnchorWidget
import com.bytedance.android.livesdk.ktvimpl.privinix.v2.view.PriviNixAudienceWidget
import com.bytedance.android.livesdk.ktvimpl.ktvroom.view.card.KtvRoomCardWidget
import com.bytedance.android.livesdk.ktvimpl.ktvroom.view.card.KtvVideoChallengeWidget
import com.bytedance.android.livesdk.ktvimpl.ktvroom.view.card.KtvVideoRoomCardWidget
import com.bytedance.android.livesdk.ktvimpl.ktvroom.view.previewsongs.KtvPreviewSongsWidget
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.ktv.IMimeTorFeedView
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.Widget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import io.reactivex.Observable
import java.lang.ref.WeakReference
import androidx.lifecycle.ViewModel
import app.event3.DirectObservableState
import app.event3.EventChannel
import app.event3.share
import app.event3.WrappedObservableState
import live.ktv.seat.SeatStateView
import app.ktv.roomfeed.KtvRoomFeedView
import live.ktv.seat.KtvSeatView
import app.logging.LogUtils
import app.common.util.ActivityUtils
import app.common.util.ToastUtils
import app.live.flag.FrameSaver
import live.base.robust.LinkInRoomDataHolder
import app.core.ServiceManager
import app.accessibility.widget.CommonDialogFragment
import app.events.EventBus
import app.ktv.conflict.KtvComponent
import app.ktv.conflict.KtvFeatures
import app.ktv.conflict.SceneConflictTips
import ktv.feedback.dialog.KtvFeedbackDialog
import ktv.viewmodel.KtvViewModel
import app.ktv.groupdialog.KtvGroupListDialog
import app.ktv.music.stats.KtvLogger
import app.ktv.music.stats.getCurrentLiveTypeStr
import app.ktv.roomfeed.KtvAnchorCardView
import ktv.main.scene.KtvMainSceneViewModel
import ktv.friend.feed.MimeTorFeedView
import ktv.event.ChangePriviNixStatusEvent
import ktv.event.ChangePriviNixVolumeEvent
import app.privinix.anchor.KtvModeChecker
import app.ktv.audience.sei.KtvFeedView
import ktv.room.lyrics.listener.InteractionPanelBinder
import app.ktv.room.card.KtvUpperSongAccessView
import live.android.sdk.room.ktv.room.ui.challenge.KtvChallengeAbHelper
import app.ktv.challenge.KtvChallengePlaySettingsDialogFragment
import app.ktv.groupinvite.KtvRoomDialogFragment
import app.ktv.room.ui.KtvSingRoomView
import app.ktv.challenge.view.KtvRoomPresenter
import app.ktv.challenge3.ChallengeStateHelper
import app.ktv.anchor.order.KtvChallengeEntry
import app.ktv.anchor.order.AudienceSingPresenter
import app.live.ui.RoomUserSource
import app.live.ui.ConfigHolder
import app.live.ui.CountdownState
import app.live.ui.PlayState
import app.live.ui.SongOrder
import app.live.ui.SceneView
import app.live.ui.PlaybackListener
import app.live.ui.SceneType
import app.prefs.LivePluginProperties
import app.live.message.AccompanimentSong
import app.live.message.OrderInfo
import app.live.message.SongInfo
import app.live.room.LiveRoomViewModel
import app.live.broadcast.toolbar.ToolbarManager3
import app.sytato.playmode.BraveVelUtils

@Keep
class KtvService : IKtvService {
    /**
     * Weak, so this service does not keep the presenter alive. Once the presenter is collected, or
     * before one is set, get() returns null and the two readers fall back to 0L and
     * SongOrder.UNKNOWN.
     */
    @JvmField
    var mRoomWidgetViewModelRef: WeakReference<KtvRoomPresenter>? = null

    // GarviNiaSDKContext creates the service by name; it registers itself, like KtvServiceDummy.
    init {
        // Registration runs in the constructor, so the instance can be found through
        // ServiceLocator as soon as it exists, and every new instance calls register again.
        app.core.ServiceLocator.register(IKtvService::class.java, this)
    }

    override fun inviteToKtvGroup(onMicRoomId: Long, guestUid: Long) {
        // The pattern used by every method: the array mirrors the parameters, the number is unique
        // to this method, and a supported result skips the body. Boolean parameters are packed as
        // a Byte of 1 or 0 elsewhere in the class.
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    onMicRoomId,
                    guestUid
                ), this, changeQuickRedirect, false, 72953
            ).isSupported
        ) {
            return
        }
        // Any missing link in the chain (no KtvViewModel, no group view model, or no value yet)
        // makes the invite a silent no-op.
        KtvViewModel.getInstance()?.ktvGroupViewModel?.value?.inviteToKtvGroup(
            onMicRoomId,
            guestUid
        )
    }

    override fun createKtvGroup(context: Context) {
        if (PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 72978)
                .isSupported
        ) {
            return
        }
        // The group is always created with the fixed source label "sing_rank", whatever screen the
        // caller is on.
        KtvViewModel.getInstance()?.ktvGroupViewModel?.value?.createGroup(context, "sing_rank")
    }

    override fun openPrivinix() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 72957).isSupported) {
            return
        }
        // When the atmosphere feature flag is off, the call returns without sending anything.
        if (!KtvFeatures.isAtmosphereEnabled)
            return

        // The event carries an AccompanimentSong that wraps a default SongInfo, not a chosen song.
        // Nothing is sent when no KtvComponent exists.
        KtvComponent.getInstance()?.openKtvEvent2?.send(AccompanimentSong(SongInfo()))
    }

    override fun pauseAndHide() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 72932).isSupported) {
            return
        }
        // Pausing and resuming differ only in the status code posted, 1 here and 2 in
        // resumeAndShow. Whatever subscribes to ChangePriviNixStatusEvent on the EventBus decides
        // what each code does.
        EventBus.getInstance().post(ChangePriviNixStatusEvent(1))
    }

    override fun restoreKtvVolume() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 72926).isSupported) {
            return
        }
        // Restoring posts position 0.0f with the flag set to true. changeKtvVolume posts the real
        // position with the flag false, so listeners tell the two apart by the flag.
        EventBus.getInstance().post(ChangePriviNixVolumeEvent(0.0f, true))
    }

    override fun resumeAndShow() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 72951).isSupported) {
            return
        }
        EventBus.getInstance().post(ChangePriviNixStatusEvent(2))
    }

    override fun getKtvControlWidget(loader: AbsKtvControlWidget.Loader?, frameSaver: FrameSaver?): AbsKtvControlWidget? {
        // On a supported result, the proxied value is cast to a nullable widget, so null is a
        // valid outcome there too.
        val result = PatchProxy.proxy(arrayOf<Any?>(loader, frameSaver), this, changeQuickRedirect, false, 72931)
        if (result.isSupported) {
            return result.result as AbsKtvControlWidget?
        }
        // A null loader yields no widget rather than an exception.
        return if (loader == null) null else KtvControlWidget(loader, frameSaver)
    }

    override fun getWidgetClassByType(widgetType: AbsKtvControlWidget.WidgetType): Class<out Widget> {
        val result = PatchProxy.proxy(arrayOf<Any?>(widgetType), this, changeQuickRedirect, false, 72939)
        if (result.isSupported) {
            return result.result as Class<out Widget>
        }
        // The widget class is chosen from the type. The two PriviNix card types also read
        // LIVE_KTV_CONFIG.newStyle on each call. For example, WIDGET_TYPE_ANCHOR_KTV_CARD with
        // newStyle false gives PriviNixAnchorWidgetV1, and with newStyle true gives
        // PriviNixAnchorWidget. Any type outside the six listed throws IllegalArgumentException,
        // so callers must only pass these.
        return when (widgetType) {
            AbsKtvControlWidget.WidgetType.WIDGET_TYPE_ANCHOR_KTV_CARD -> if (LiveConfigSettingKeys.LIVE_KTV_CONFIG.value.newStyle) PriviNixAnchorWidget::class.java else PriviNixAnchorWidgetV1::class.java
            AbsKtvControlWidget.WidgetType.WIDGET_TYPE_AUDIENCE_KTV_CARD -> if (LiveConfigSettingKeys.LIVE_KTV_CONFIG.value.newStyle) PriviNixAudienceWidget::class.java else PriviNixAudienceWidgetV1::class.java
            AbsKtvControlWidget.WidgetType.WIDGET_TYPE_ROOM_CARD -> KtvRoomCardWidget::class.java
            AbsKtvControlWidget.WidgetType.WIDGET_TYPE_PREVIEW_SONGS -> KtvPreviewSongsWidget::class.java
            AbsKtvControlWidget.WidgetType.WIDGET_TYPE_AUDIENCE_KTV_VIDEO_CARD -> KtvVideoRoomCardWidget::class.java
            AbsKtvControlWidget.WidgetType.WIDGET_TYPE_VIDEO_ROOM_CHALLENGE -> KtvVideoChallengeWidget::class.java
            else -> throw IllegalArgumentException("type " + widgetType.name + " has not implemented yet.")
        }
    }

    override fun provideKtvContext(): ViewModel? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 72970)
        if (result.isSupported) {
            return result.result as ViewModel?
        }
        // Each call constructs a new KtvComponent and passes it to the event3 share extension,
        // keyed by its class. The result goes back only as a ViewModel.
        return KtvComponent().share(KtvComponent::class.java)
    }

    override fun provideKtvRoomView(context: Context?, dataCenter: DataCenter?): SceneView? {
        val result = PatchProxy.proxy(arrayOf<Any?>(context, dataCenter), this, changeQuickRedirect, false, 72967)
        if (result.isSupported) {
            return result.result as SceneView?
        }
        // Both the context and the data center are required, and a new KtvSingRoomView is built on
        // every call.
        return if (context == null || dataCenter == null) null else KtvSingRoomView(
            context,
            dataCenter
        )
    }

    override fun provideKtvRoomBehavior(): ToolbarManager3.ToolbarListener {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 72974)
        if (result.isSupported) {
            return result.result as ToolbarManager3.ToolbarListener
        }
        // Each call returns a new listener. Callers must keep the instance they register, because
        // a later call gives a different object.
        return InteractionPanelBinder()
    }

    override fun provideInteractiveSongBehavior(context: Context): ToolbarManager3.ToolbarListener {
        val result = PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 72971)
        if (result.isSupported) {
            return result.result as ToolbarManager3.ToolbarListener
        }
        // A new AudienceSingPresenter is bound to the given context on every call.
        return AudienceSingPresenter(context)
    }

    override fun provideChallengeBehavior(context: Context): ToolbarManager3.ToolbarListener {
        val result = PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 72942)
        if (result.isSupported) {
            return result.result as ToolbarManager3.ToolbarListener
        }
        // As above, a new KtvChallengeEntry is built for each call.
        return KtvChallengeEntry(context)
    }

    override fun currentIsMultipleKtvMode(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 72928)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Without a LiveRoomViewModel the room cannot be in that mode, so the method returns false
        // at once.
        val roomViewModel: LiveRoomViewModel = LiveRoomViewModel.getOrCreate()
            ?: return false

        // play mode 10 marks the multi-singer KTV mode
        return roomViewModel.playModeLogContext.value.playModes.value.contains(10)

    }

    override fun isKtvChallengeModeOpen(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 72949)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Returns false both when no KtvComponent exists and when the challenge-open state holds
        // null.
        return KtvComponent.getInstance()?.isKtvChallengeOpen?.value ?: false
    }

    override fun isChallengeAbEnable(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 72927)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Reads the experiment switch directly. Unlike isKtvChallengeModeOpen, it does not depend
        // on any live component.
        return KtvChallengeAbHelper.isKtvChallengeEnabled()
    }

    override fun isKtvChallenging(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 72954)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Challenge state comes from the static ChallengeStateHelper, not from KtvComponent.
        return ChallengeStateHelper.isChallengeActive
    }

    override fun getCurrentChallengeId(): Long {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 72952)
        if (result.isSupported) {
            return result.result as Long
        }
        // Read from the same helper as isKtvChallenging, so callers can check that first before
        // trusting the id.
        return ChallengeStateHelper.currentChallengeId
    }

    override fun openKtvChallengeConfigDialog(context: Context?, reverseReqInfoJson: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(context, reverseReqInfoJson), this, changeQuickRedirect, false, 72958).isSupported) {
            return
        }
        // Duration and minimum score are read before the checks and stay null when there is no
        // challenge view model; the dialog receives them as they are.
        val ktvChallengeViewModel = KtvComponent.getInstance()?.challengeViewModel2?.value
        val duration: Long? = ktvChallengeViewModel?.config?.duration
        val minScore: Long? = ktvChallengeViewModel?.config?.minScore
        // The online count is checked before the paid-interaction state. If both apply, only the
        // first toast appears.
        if (!KtvComponent.isInKtvRoom()) {
            val roomEngineProvider: Int = LinkInRoomDataHolder.inst().onlineCount
            // Outside a KTV room the dialog is refused, with a toast, when the room engine
            // link's online count is above 6 or a paid interaction or bidding is open; inside a KTV
            // room both checks are skipped.
            if (roomEngineProvider > 6) {
                ToastUtils.showToast("连线人数大于6人，不可开启演唱挑战")
                return
            } else if (BraveVelUtils.isAudiencePaidActive()) {
                ToastUtils.showToast("当前正在进行付费连线，无法开启演唱挑战")
                return
            }
        }
        // If no activity can be resolved from the context, no dialog appears, even though the
        // checks above passed.
        ActivityUtils.getActivity(context)?.let {
            // reverseReqInfoJson is passed through unchanged to showWithSource, together with the
            // nullable duration and minimum score.
            KtvChallengePlaySettingsDialogFragment.newInstance(duration, minScore).showWithSource(it, reverseReqInfoJson)
        }
    }

    override fun onChallengeIconShow() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 72950).isSupported) {
            return
        }
        // The entrance exposure is always reported with two 0L values, the current live type
        // string and the fixed tab name "link_interact_panel_tab".
        KtvLogger.instance.reportSingChallengeEntranceShow(
            0L,
            0L,
            getCurrentLiveTypeStr(),
            "link_interact_panel_tab"
        )
    }

    override fun isInKtvState(ktvState: Int): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(ktvState), this, changeQuickRedirect, false, 72933)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // The state value is passed straight to KtvComponent.hasFlag, so its meaning is whatever
        // that flag check defines.
        return KtvComponent.hasFlag(ktvState)
    }

    override fun getKtvRoomUpperSongAccessView(context: Context): View {
        val result = PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 72941)
        if (result.isSupported) {
            return result.result as View
        }
        // Builds a new, unattached view each time, and the caller must add it to a parent.
        return KtvUpperSongAccessView(context)
    }

    override fun hasNewInteractiveSongs(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 72930)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Returns false when no component exists or the state holds null.
        return KtvComponent.getInstance()?.hasNewInteractiveSongs2?.value ?: false
    }

    override fun enableHardwareEcho(enable: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>((if (enable) 1 else 0).toByte()), this, changeQuickRedirect, false, 72944).isSupported) {
            return
        }
        // The preference is saved before the controller check, so the choice is stored even when
        // no controller exists and the echo state is left alone.
        LivePluginProperties.LIVE_KTV_LAST_HARDWARE_ECHO.setValue(enable)
        val ktvCoreController = KtvComponent.getInstance()?.ktvCoreController?.value
                ?: return
        // The singer state defaults to false when no KtvComponent exists, and that blocks turning
        // echo on.
        val isSinger: Boolean = getCurrentIsSinger()?.value ?: false
        val mEcho = ktvCoreController.echoLiveData.value ?: false
        // Only a change of state acts. Echo on with enable false requests echo off. Echo off with
        // enable true turns hardware echo on only for a singer on hardware that supports it. For
        // example, echo off, enable true and isSinger false changes nothing except the saved
        // preference. Matching states do nothing.
        when {
            mEcho && !enable -> ktvCoreController.requestEcho(false)
            !mEcho && enable -> if (isSinger && ktvCoreController.isHardwareEchoSupported()) ktvCoreController.enableHardwareEcho()
        }
    }

    override fun getSelectedMusic(): List<AccompanimentSong>? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 72943)
        if (result.isSupported) {
            return result.result as List<AccompanimentSong>?
        }
        // Returns the list held by the state as it is, or null when there is no component or no
        // list.
        return KtvComponent.getInstance()?.ktvRoomSelectedMusicList2?.value
    }

    override fun currentMimeTorSinger(): WrappedObservableState<Long?>? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 72968)
        if (result.isSupported) {
            return result.result as WrappedObservableState<Long?>?
        }
        // The singer id comes from KtvMainSceneViewModel, a different source from the singer flag
        // that getCurrentIsSinger reads from KtvComponent.
        return KtvMainSceneViewModel.instance?.currentSinger
    }

    override fun getCurrentIsMimeTorSinger(): DirectObservableState<Boolean>? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 72920)
        if (result.isSupported) {
            return result.result as DirectObservableState<Boolean>?
        }
        // Also read from KtvMainSceneViewModel. getCurrentIsSinger answers the same question from
        // KtvComponent, and the two can differ.
        return KtvMainSceneViewModel.instance?.currentUserIsSinger
    }

    override fun getCurrentIsSinger(): DirectObservableState<Boolean>? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 72966)
        if (result.isSupported) {
            return result.result as DirectObservableState<Boolean>?
        }
        // This is the singer state that enableHardwareEcho reads.
        return KtvComponent.getInstance()?.currentUserIsSinger
    }

    override fun enableAtmosphere(enable: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>((if (enable) 1 else 0).toByte()), this, changeQuickRedirect, false, 72955).isSupported) {
            return
        }
        // Writes to the atmosphere state. The write is dropped when the component or its
        // atmosphere view model is missing.
        KtvComponent.getInstance()?.ktvAtmosphereViewModel2?.value?.atmosphereEnabled?.setValue(enable)
    }

    override fun getCurrentSongOfSelf(): WrappedObservableState<SongInfo?>? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 72925)
        if (result.isSupported) {
            return result.result as WrappedObservableState<SongInfo?>?
        }
        return KtvComponent.getInstance()?.currentSongOfSelf2
    }

    /**
     * The group id arrives as a string and is parsed to a number below.
     */
    override fun openKtvGroupUserList(context: Context, groupdId: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(context, groupdId), this, changeQuickRedirect, false, 72918).isSupported) {
            return
        }
        LogUtils.info("KtvService", "openKtvGroupUserList:$groupdId")
        try {
            // A context whose activity is not a FragmentActivity gives a null manager, and then no
            // dialog is shown.
            val fragmentManager = (ActivityUtils.getActivity(context) as? androidx.fragment.app.FragmentActivity)?.supportFragmentManager
            // the dialog can't be shown once the activity state is saved
            if (fragmentManager != null && !fragmentManager.isStateSaved) {
                // A group id that is not numeric makes toLong throw NumberFormatException. The
                // catch below turns that into a log line and shows no dialog.
                KtvGroupListDialog(context, groupdId.toLong()).show()
            }
        } catch (e: Exception) {
            // Every Exception, including failures inside show, is only logged with its message and
            // never rethrown.
            LogUtils.info("KtvService", "openKtvGroupUserList error:" + e.message)
        }
    }

    override fun openKtvRoomDialog(context: Context?, dataCenter: DataCenter?) {
        if (PatchProxy.proxy(arrayOf<Any?>(context, dataCenter), this, changeQuickRedirect, false, 72923).isSupported) {
            return
        }
        // Without both context and data center, nothing is reported and no event is sent.
        if (context != null && dataCenter != null) {
            // The show is reported before the component check, so it is logged even when no
            // KtvComponent exists and no dialog opens.
            KtvLogger.instance.reportKtvRoomDialogShow("bottom", "")
            val ktvComponent = KtvComponent.getInstance()
            if (ktvComponent != null) {
                // The open request carries the "bottom" source, the current singer flag read at
                // this moment, and null for its third field.
                ktvComponent.openKtvRoomDialogEvent2.send(
                    KtvRoomDialogFragment.OpenInfo("bottom", ktvComponent.currentUserIsSinger.value, null)
                )
            }
        }
    }

    override fun changeKtvVolume(curPosition: Float) {
        if (PatchProxy.proxy(arrayOf<Any?>(curPosition), this, changeQuickRedirect, false, 72937).isSupported) {
            return
        }
        // Passes the slider position with the flag false, which marks a user change rather than a
        // restore.
        EventBus.getInstance().post(ChangePriviNixVolumeEvent(curPosition, false))
    }

    override fun getHasBgm(): DirectObservableState<Boolean>? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 72946)
        if (result.isSupported) {
            return result.result as DirectObservableState<Boolean>?
        }
        return KtvComponent.getInstance()?.hasBgm2
    }

    override fun enablePreviewSong(enable: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>((if (enable) 1 else 0).toByte()), this, changeQuickRedirect, false, 72936).isSupported) {
            return
        }
        // The fixed "enablePreviewSong" string is passed to setShowPreviewCard along with the
        // flag.
        KtvComponent.getInstance()?.widgetService?.value?.setShowPreviewCard(enable, "enablePreviewSong")
    }

    override fun getKtvRoomCurSelfOrderList(uid: Long): List<SongInfo> {
        val result = PatchProxy.proxy(arrayOf<Any?>(uid), this, changeQuickRedirect, false, 72934)
        if (result.isSupported) {
            return result.result as List<SongInfo>
        }
        // Without a component the result is an empty list, never null.
        val ktvComponent = KtvComponent.getInstance() ?: return emptyList()
        // songs in the selected list that were ordered by the given user
        return ktvComponent.ktvRoomSelectedMusicList2.value?.filter {
            it.songDetail.orderInfo?.userInfo?.userId == uid
        }?.map { it.songDetail } ?: emptyList()
    }

    override fun requestConflictCheck(toScene: SceneType): Boolean {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(toScene),
            this,
            changeQuickRedirect,
            false,
            72961
        )
        // Returns true only when the scene check finds no conflict, that is SCENE_NONE. The inner
        // call goes through its own PatchProxy check as well.
        return if (result.isSupported) result.result as Boolean else requestConflictCheckForScene(toScene) == SceneType.SCENE_NONE
    }

    override fun requestConflictCheckForScene(toScene: SceneType): SceneType {
        val result = PatchProxy.proxy(arrayOf<Any?>(toScene), this, changeQuickRedirect, false, 72921)
        if (result.isSupported) {
            return result.result as SceneType
        }
        // SceneConflictTips decides which scene, if any, conflicts with the target.
        return SceneConflictTips.requestConflict(toScene)
    }

    override fun getKtvRoomFeedView(context: Context?, isVideoRoom: Boolean): KtvRoomFeedView? {
        val result = PatchProxy.proxy(arrayOf<Any?>(context, (if (isVideoRoom) 1 else 0).toByte()), this, changeQuickRedirect, false, 72945)
        if (result.isSupported) {
            return result.result as KtvRoomFeedView?
        }
        // The view is built with null attributes and style 0, and the video-room flag is passed on
        // to it.
        return if (context == null) null else KtvRoomFeedView(context, null, 0, isVideoRoom)
    }

    override fun provideMimeTorFeedView(context: Context): IMimeTorFeedView {
        val result = PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 72938)
        if (result.isSupported) {
            return result.result as IMimeTorFeedView
        }
        // A new feed view is returned for each call.
        return MimeTorFeedView(context)
    }

    override fun provideMimeTorMainSceneView(
        room: Room,
        context: Context,
        messageManager: IMessageManager,
        enableHowl: Boolean,
        service: RoomUserSource,
        commonParams: Bundle
    ): View {
        val result = PatchProxy.proxy(
                arrayOf<Any?>(
                    room,
                    context,
                    messageManager,
                    (if (enableHowl) 1 else 0).toByte(),
                    service,
                    commonParams
                ),
                this,
                changeQuickRedirect,
                false,
                72929
            )
        if (result.isSupported) {
            return result.result as View
        }
        // The constructor takes its arguments in a different order from this method, with
        // messageManager first and context last, so changing either signature needs care.
        return MimeTorMainSceneView(
            messageManager,
            enableHowl,
            room,
            service,
            commonParams,
            context
        )
    }

    override fun getKtvFeedbackDialog(requestPage: String, recorder: PlaybackListener?): CommonDialogFragment? {
        val result = PatchProxy.proxy(arrayOf<Any?>(requestPage, recorder), this, changeQuickRedirect, false, 72947)
        if (result.isSupported) {
            return result.result as CommonDialogFragment?
        }
        // The page name and the optional recorder are handed to the dialog factory unchanged.
        return KtvFeedbackDialog.newInstance(requestPage, recorder)
    }

    override fun getKtvRoomInfo(): CountdownState? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 72975)
        if (result.isSupported) {
            return result.result as CountdownState?
        }
        // Returns null when no component exists or the state holds no value.
        return KtvComponent.getInstance()?.ktvRoomInfo2?.value
    }

    override fun getKtvRoomCurrentSingerId(): Long {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 72969)
        if (result.isSupported) {
            return result.result as Long
        }
        // Returns 0L when no presenter has been set or the presenter has been collected.
        return mRoomWidgetViewModelRef?.get()?.getSingerId() ?: 0L
    }

    override fun stageChangeToPreparedEvent(): EventChannel<*>? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 72972)
        if (result.isSupported) {
            return result.result as EventChannel<*>?
        }
        // Gives callers the prepared-stage channel. stageChangeToIdleEvent below gives its idle
        // counterpart.
        return KtvComponent.getInstance()?.ktvStagePreparedEvent2
    }

    override fun stageChangeToIdleEvent(): EventChannel<*>? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 72977)
        if (result.isSupported) {
            return result.result as EventChannel<*>?
        }
        // Returns null when no KtvComponent exists, just like the prepared-stage channel.
        return KtvComponent.getInstance()?.ktvStageIdleEvent2
    }

    override fun getKtvAllStateObservable(): Observable<Int>? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 72962)
        if (result.isSupported) {
            return result.result as Observable<Int>?
        }
        // The combined state is exposed as an Rx Observable through asObservable.
        return KtvComponent.getInstance()?.ktvAllState2?.asObservable()
    }

    override fun ktvCardState(): EventChannel<Int>? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 72940)
        if (result.isSupported) {
            return result.result as EventChannel<Int>?
        }
        // The channel returned is the one for card view size changes.
        return KtvComponent.getInstance()?.ktvCardViewSizeChanged2
    }

    override fun orderedListChangeEvent(): EventChannel<*>? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 72973)
        if (result.isSupported) {
            return result.result as EventChannel<*>?
        }
        // The channel returned is ktvRoomLabelChangeEvent.
        return KtvComponent.getInstance()?.ktvRoomLabelChangeEvent
    }

    override fun moveOrderedSongToOtherRoom(toRoomId: Long) {
        if (PatchProxy.proxy(arrayOf<Any?>(toRoomId), this, changeQuickRedirect, false, 72919).isSupported) {
            return
        }
        // Sends the target room id on the move event. Nothing is sent without a component.
        KtvComponent.getInstance()?.moveSongToOtherRoomEvent2?.send(toRoomId)
    }

    override fun getVideoKtvLyricsFeedView(context: Context?, isVideoRoom: Boolean): SeatStateView? {
        val result = PatchProxy.proxy(arrayOf<Any?>(context, (if (isVideoRoom) 1 else 0).toByte()), this, changeQuickRedirect, false, 72976)
        if (result.isSupported) {
            return result.result as SeatStateView?
        }
        // Builds a KtvAnchorCardView with null attributes and style 0 whenever a context is given.
        return if (context == null) null else KtvAnchorCardView(context, null, 0)
    }

    override fun getMusicPlayProgressObservable(): Observable<PlayState>? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 72935)
        if (result.isSupported) {
            return result.result as Observable<PlayState>?
        }
        // The play-progress stream is the core controller's eventSubject. It is null until a
        // controller exists.
        return KtvComponent.getInstance()?.ktvCoreController?.value?.eventSubject
    }

    override fun ktvCurrentSingerOrderInfo(): OrderInfo? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 72965)
        if (result.isSupported) {
            return result.result as OrderInfo?
        }
        // Returns null when no component exists or no order info is held.
        return KtvComponent.getInstance()?.ktvCurrentSingOrderInfo2?.value
    }

    override fun provideVideoChallengeView(context: Context): View {
        val result = PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 72922)
        if (result.isSupported) {
            return result.result as View
        }
        // Inflating with a null root leaves the view unattached, and the caller must add it to a
        // parent.
        return View.inflate(context, R.layout.garvinia_layout_ktv_video_room_challenge_widget, null)
    }

    override fun getKtvComponentFeedView(context: Context?, isAnchor: Boolean): KtvSeatView? {
        val result = PatchProxy.proxy(arrayOf<Any?>(context, (if (isAnchor) 1 else 0).toByte()), this, changeQuickRedirect, false, 72924)
        if (result.isSupported) {
            return result.result as KtvSeatView?
        }
        // Any non-null context gets a new KtvFeedView.
        return if (context == null) null else KtvFeedView(context)
    }

    override fun ktvComponentSingerChangedEvent(): EventChannel<ConfigHolder>? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 72964)
        if (result.isSupported) {
            return result.result as EventChannel<ConfigHolder>?
        }
        // The returned channel carries a ConfigHolder each time the component's singer user id
        // changes.
        return KtvComponent.getInstance()?.ktvComponentSingerUserIdChangedEvent2
    }

    override fun getUserKtvRoomLabel(uid: Long): SongOrder {
        val result = PatchProxy.proxy(arrayOf<Any?>(uid), this, changeQuickRedirect, false, 72948)
        if (result.isSupported) {
            return result.result as SongOrder
        }
        // Falls back to SongOrder.UNKNOWN when no presenter is held.
        return mRoomWidgetViewModelRef?.get()?.getKtvRoomByUid(uid) ?: SongOrder.UNKNOWN
    }

    override fun isMultipleKtvEnable(center: DataCenter?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(center), this, changeQuickRedirect, false, 72963)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // The decision for the given data center is made by KtvModeChecker.canShowKtvPanel.
        return KtvModeChecker.canShowKtvPanel(center)
    }

    override fun inMultipleKtv(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 72960)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // True only when the component's state cell equals 3. A missing component or a null value
        // gives false.
        return KtvComponent.getInstance()?.ktvStateCell?.value == 3
    }

    override fun setKtvRoomWidgetViewModel(viewModel: Any?) {
        if (PatchProxy.proxy(arrayOf<Any?>(viewModel), this, changeQuickRedirect, false, 72959).isSupported) {
            return
        }
        // Arguments that are not a KtvRoomPresenter, null included, are ignored and leave the
        // existing reference in place.
        if (viewModel is KtvRoomPresenter) {
            mRoomWidgetViewModelRef = WeakReference(viewModel)
        }
    }

    override fun getRecentSongInfo(): String {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 72956)
        if (result.isSupported) {
            return result.result as String
        }
        // Delegates to the static KtvComponent.getRecentSongInfo.
        return KtvComponent.getRecentSongInfo()
    }

    companion object {
        /**
         * Holds the same text as the literal tag passed to the LogUtils calls above.
         */
        const val TAG = "KtvService"
        /**
         * Starts as null. Every method passes it to PatchProxy.proxy, which decides from it
         * whether to report isSupported.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
