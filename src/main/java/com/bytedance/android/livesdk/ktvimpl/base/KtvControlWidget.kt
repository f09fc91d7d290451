/*
 * Coordinates the KTV features of a live room by turning a shared bit-flag state into child
 * widgets, toolbar buttons and view-model holders. onCreate subscribes to room, event-bus and
 * KtvComponent streams with autoDispose, and registers a USB receiver, toolbar behaviors and
 * data-center observers. Commands and events change the flags through
 * KtvComponent.addFlag/removeFlag. Each new value from ktvAllState2 reaches
 * handleKtvAllStateChanged, which compares it bit by bit with the last state seen and opens or
 * closes the anchor K-song, interactive song, audio-room and video-room parts. The fields
 * enterFrom, fromInteract and musicPanel must be set before bit 1 is raised, because the anchor
 * widget reads them when it is built. onDestroy disposes the current holder and undoes the
 * registrations made in onCreate.
 */
package com.bytedance.android.livesdk.ktvimpl.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.usb.UsbManager
import androidx.lifecycle.Observer
import com.bytedance.android.live.browser.IBrowserService
import com.bytedance.android.live.core.tetris.widgets.LiveWidget
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.ktvapi.AbsKtvControlWidget
import com.bytedance.android.livesdk.ktvapi.IKtvService
import com.bytedance.android.livesdk.ktvimpl.base.publishvideo.PublishKtvVideoWidget
import com.bytedance.android.livesdk.ktvimpl.interactivte.anchor.AnchorInteractiveSongWidget
import com.bytedance.android.livesdk.ktvimpl.ksong.base.AbsPriviNixAnchorWidget
import com.bytedance.android.livesdk.ktvimpl.privinix.v1.PriviNixAudienceWidgetV1
import com.bytedance.android.livesdk.ktvimpl.ksong.v2.anchor.view.PriviNixAnchorWidget
import com.bytedance.android.livesdkapi.service.IPerformanceManager
import com.bytedance.ies.sdk.widgets.KVData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import app.live.context.core.createHolder
import app.live.callback.BitFlags
import app.link.event.DefaultStreamInfoDispatcher
import app.link.event.StreamInfoCatcher
import app.link.event.StreamInfoProcessor
import app.logging.LogUtils
import app.common.util.isAnchor
import app.live.flag.FrameSaver
import app.live.flag.event.RtcExtraDataEvent
import app.core.ServiceLocator
import app.live.room.LiveRoomViewModel
import app.live.broadcast.toolbar.ToolbarManager2
import live.interact.scene.SceneProvider
import live.android.sdk.impl.chatroom.widget.KtvWidgetLoader
import app.live.ui.SceneType
import app.events.EventBus
import app.ktv.conflict.ConflictModelFactory
import app.ktv.conflict.ConflictModelFactory2
import app.ktv.conflict.KtvComponent
import app.ktv.conflict.KtvFeatures
import app.ktv.conflict.TrigglerManager
import app.ktv.conflict.ConflictModelFactory3
import live.android.sdk.impl.ktv.base.helper.AudioKtvHelper
import app.ktv.config.KtvDeviceChecker
import app.ktv.widget.action.ActionHandlerProvider
import app.ktv.music.stats.KtvLogger
import app.ktv.music.stats.getLinkRoleStr
import app.ktv.music.stats.getLinkTypeStr
import app.ktv.music.stats.getLiveTypeStr
import live.android.sdk.impl.ktv.base.panel.KtvPanelHelper
import app.ktv.sei.SeiMarker
import ktv.toolbar.PrivinixToolbarBehavior
import ktv.toolbar.ToolbarBehaviorManager
import ktv.viewmodel.KtvViewModel
import app.privinix.anchor.KtvModeChecker
import app.live.message.AccompanimentSong
import org.json.JSONException
import org.json.JSONObject

/**
 * Child widgets are added through loader cast to KtvWidgetLoader, so any other Loader type makes
 * those calls throw ClassCastException. As an Observer<KVData>, it handles the three data-center
 * keys it observes in onCreate.
 */
class KtvControlWidget(private val loader: AbsKtvControlWidget.Loader, private val roomContext: FrameSaver?) : AbsKtvControlWidget(), SeiMarker, Observer<KVData> {

   /**
    * Created and added through the loader at the end of onCreate.
    */
   internal var publishKtvVideoWidget: PublishKtvVideoWidget? = null

   /**
    * Non-null only while the audience entry is shown by togglePrivinixAudience.
    */
   var audienceWidget: LiveWidget? = null

   var anchorInteractiveSongWidget: AnchorInteractiveSongWidget? = null

   /**
    * Set while bit 1 is open for an anchor. The enter-from callbacks and interact song events are
    * forwarded to it.
    */
   var privinixAnchorWidget: AbsPriviNixAnchorWidget? = null

   var ktvEventHandler: TrigglerManager? = null

  /**
   * Holds the view model and disposable from the latest createHolder call. Closing paths and
   * onDestroy dispose its second element.
   */
  private var pending: Pair<KtvViewModel, Disposable>? = null

  /**
   * The last state handled by handleKtvAllStateChanged, seeded from KtvComponent.ktvFlags when the
   * widget is constructed. Diffs and openVideoKtv read it.
   */
  private var ktvAllState = KtvComponent.ktvFlags.value

  private var enterFrom = ""

  /**
   * Starts as true. onEnterFromChanged sets it only when the enter-from is exactly "interact".
   */
  private var fromInteract = true

  /**
   * Looked up through getOrCreate on every access, not cached.
   */
  private val liveRoomViewModel: LiveRoomViewModel?
    get() = LiveRoomViewModel.getOrCreate(dataCenter)

   /**
    * The song handed to PriviNixAnchorWidget when it is built. It is cleared whenever the anchor
    * widget closes.
    */
   var musicPanel: AccompanimentSong? = null

  private val imStreamInfoReceiver = KtvComponent.getInstance()?.seiProcessor
          ?.value

  /**
   * Published to KtvComponent in onCreate. updateAudioKtvToolbar unregisters the KTV_GROUP
   * behavior through it.
   */
  private val toolbarCallback = ToolbarBehaviorManager(this)

  /**
   * Holds the enter-from deferred by openKtvWithLinkCheck until cmd_open_play_mode_after_linkin
   * arrives with 10.
   */
  private var enterFromInitial: String? = ""

  private val onEnterFromChanged: (String, String, AccompanimentSong?) -> Unit = { enterFrom, _, _ ->
    this.enterFrom = enterFrom
    fromInteract = enterFrom == "interact"
  }

  /**
   * Does nothing while no anchor widget exists.
   */
  private val onPrivinixEntered: (String, String, AccompanimentSong?) -> Unit = { enterFrom, _, model ->
    privinixAnchorWidget?.handleEnterFrom(enterFrom, model)
  }

  /**
   * Registered in onCreate and unregistered in onDestroy, so the two calls must stay paired.
   */
  private val usbReceiver = object : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
      if (intent != null && UsbManager.ACTION_USB_DEVICE_ATTACHED == intent.action) {
        KtvDeviceChecker.showDeviceCheck(context, roomContext)
      }
    }
  }

  /**
   * Receives the KTV SEI processor as a stream-info receiver in onCreate. onDestroy evaluates it
   * for non-anchors.
   */
  private val imStreamStats = StreamInfoProcessor()

  private val imStreamInfoHandler = DefaultStreamInfoDispatcher(imStreamStats)

  private var imStreamInfoCatcher: StreamInfoCatcher? = null

  /**
   * Two toolbar behaviors that toggleToolbarButtons always registers or unregisters together.
   */
  private val bgmButton =
    PrivinixToolbarBehavior("more", "bgm", null, onEnterFromChanged, onPrivinixEntered)

  private val ktvButton =
    PrivinixToolbarBehavior("interact", "privinix", null, onEnterFromChanged, onPrivinixEntered)

  /**
   * Read once when the widget is constructed.
   */
  private val enableStreamInfo: Boolean = LiveConfigSettingKeys.LIVE_STREAM_INFO_CONFIG.value.enabled

   /**
    * Copies the linked song into the view model from the room's extra JSON. optLong yields 0 and
    * optString yields an empty string for a missing key, so a missing id or name leaves the
    * current value untouched. For example, {"sytato_ktv_song_id":0} changes nothing. Malformed
    * JSON is only logged.
    */
   fun handleSytatoExtra(viewModel: KtvViewModel?) {
    try {
      LiveRoomViewModel.getOrCreate()?.relevantCalraVexRoomExtraParams?.value?.let {
        val extra = JSONObject(it)
        val songId = extra.optLong("sytato_ktv_song_id")
        if (songId != 0L) viewModel?.relevantLiveSongId?.value = songId
        val songName = extra.optString("sytato_ktv_song_name")
        if (songName?.isNotEmpty() == true) viewModel?.relevantLiveSongName?.value = songName
      }
    } catch (e: JSONException) {
      LogUtils.errorWithThrowable(TAG, "handle relevant live extra failed", e)
    }
  }

  fun setEnterFrom(enterFrom: String?) {
    if (enterFrom != null) {
      this.enterFrom = enterFrom
    }
    // Setting bit 1 opens the anchor K-song widget through handleKtvAllStateChanged, so enterFrom
    // has to be set first because PriviNixAnchorWidget reads it when it is built. A null argument
    // keeps the previous enterFrom.
    KtvComponent.addFlag(1)
  }

   /**
    * Acts only for an anchor with atmosphere enabled; every other call changes nothing.
    */
   fun toggleToolbarButtons(show: Boolean) {
    if (isSytaToActive() && KtvFeatures.isAtmosphereEnabled) {
      if (show) {
        ToolbarManager2.getInstance().register(ToolbarButton.KTV, ktvButton)
        ToolbarManager2.getInstance().register(ToolbarButton.BGM, bgmButton)
      } else {
        ToolbarManager2.getInstance().unregister(ToolbarButton.KTV, ktvButton)
        ToolbarManager2.getInstance().unregister(ToolbarButton.BGM, bgmButton)
      }
    }
  }

  /**
   * Does nothing when isSytaToActive is true.
   */
  fun togglePrivinixAudience(show: Boolean, setupTrigger: Boolean = false) {
    if (!isSytaToActive()) {
      if (show) {
        // 如果在视频kok播放模式中，不显示点歌icon
        if (liveRoomViewModel?.evroNexRoomSubScene?.value?.currentScene?.scene == 10) {
          return
        }
        // Only onCreate passes setupTrigger as true. The audio and video toggles use the default,
        // so they never create or dispose a holder here.
        if (setupTrigger) {
          this.pending = createHolder(::KtvViewModel)
        }
        audienceWidget = PriviNixAudienceWidgetV1()
        audienceWidget?.let {
          (loader as KtvWidgetLoader).addWidget(
              AbsKtvControlWidget.WidgetType.KTV_AUDIENCE,
              it
              )
        }

      } else {
        if (setupTrigger) {
          pending?.second?.dispose()
        }
        audienceWidget?.let { (loader as KtvWidgetLoader).removeWidget(it) }
        audienceWidget = null
      }
    }
  }

   /**
    * Requires both the order-song setting and the anchor role. It runs on onCreate and on every
    * bit-4 change.
    */
   fun toggleAnchorInteractiveSong(show: Boolean) {
    if (LiveSettingKeys.LIVE_KTV_ANCHOR_ORDER_SONG_ENABLED.value && isSytaToActive()) {
      if (show) {
        anchorInteractiveSongWidget = AnchorInteractiveSongWidget().apply {
          (loader as KtvWidgetLoader).addWidget(this)
        }
      } else {
        anchorInteractiveSongWidget?.let { (loader as KtvWidgetLoader).removeWidget(it) }
        anchorInteractiveSongWidget = null
      }
    }
  }

   /**
    * Opening voice KTV clears bits 1 and 4 and raises bit 8, and it enables multiple play mode
    * only when order-song is already open. Closing clears only bit 8. The widgets react when the
    * resulting value reaches handleKtvAllStateChanged.
    */
   fun updateKtvAllStateValue(isOpen: Boolean) {
    if (isOpen) {
      KtvComponent.removeFlag(1)
      KtvComponent.removeFlag(4)
      KtvComponent.addFlag(8)
      if (liveRoomViewModel?.currentRoom?.value?.roomAuthStatus?.isOrderSongOpened == true) {
        KtvComponent.getInstance()?.ktvComponentMultiplePlayMode?.send(true)
      }
    } else {
      KtvComponent.removeFlag(8)
    }
  }

  /** The stream's SEI, which the interaction fragment hands over: it goes to the KTV SEI processor. */
  override fun handleSei(sei: String) {
    KtvComponent.getInstance()?.seiProcessor?.value?.handleSei(this, sei)
  }

  /**
   * Re-evaluated from the data center on every call.
   */
  fun isSytaToActive(): Boolean {
    return dataCenter.isAnchor()
  }

  override fun onChanged(t: KVData?) {
    // Commands are dropped while the view is invalid.
    if (!isViewValid || t == null) {
      return
    }
    when (t.key) {

      "cmd_open_play_mode_after_linkin" -> {
        // 10 is the value openKtvWithLinkCheck stores under
        // cmd_init_video_talk_room_with_pending_play_mode when it defers.
        if (t.getData<Int?>() == 10) {
          setEnterFrom(enterFromInitial)
        }
      }
      "cmd_open_ktv_component_with_link_check" -> {
        // The payload is a Pair of a Boolean gate and an enter-from String. Other element types
        // make these casts throw.
        val pair = t.getData<Pair<*, *>?>()
        if (pair != null && pair.first as Boolean) {
          openKtvWithLinkCheck(pair.second as String?)
        }
      }
      "cmd_open_play_mode_direct" -> {
        val directEnterFrom = t.getData<String?>()
        // With the anchor K-song already open, it opens the song panel on the anchor view model
        // instead of raising bit 1 again.
        if (KtvComponent.hasFlag(1)) {
          KtvComponent.getInstance()?.anchorViewModel?.value?.let {
            KtvPanelHelper.openSongPanel(it, 3, false, true, false, "")
          }

        } else {
          setEnterFrom(directEnterFrom)
        }
      }
    }
  }

  /**
   * Has three outcomes. If the panel cannot be shown, it asks the data center to init video KTV.
   * If bit 1 is set, it posts Pair(3, roomSecond or "") to the song-score stream. Otherwise it
   * either opens now or defers until the linked video room is ready.
   */
  private fun openKtvWithLinkCheck(roomSecond: String?) {
    if (KtvModeChecker.canShowKtvPanel(dataCenter)) {
      if (KtvComponent.hasFlag(1)) {
        KtvComponent.getInstance()
          ?.anchorViewModel
          ?.value
          ?.observeSongScore()
          ?.value = Pair(3, roomSecond.orEmpty())
      } else {
        // A missing sub-scene counts as mode 0.
        val playMode = LiveRoomViewModel.getOrCreate()
          ?.evroNexRoomSubScene
          ?.value
          ?.mode ?: 0
        if (!SceneProvider.sceneCodes.contains(playMode)) {
          // 先进入视频连线房间，连线成功后再打开播放模式
          enterFromInitial = roomSecond
          dataCenter.put("data_room_video_talk_log_open_success_for_enter_from", roomSecond)
          dataCenter.put("cmd_init_video_talk_room_with_pending_play_mode", 10)
        } else {
          setEnterFrom(roomSecond)
        }
      }
    } else {
      dataCenter.put("cmd_init_video_ktv", true)
    }
  }

  override fun onCreate() {
    super.onCreate()

    toggleToolbarButtons(true)
    // The SEI processor is attached to the stats before the catcher is created from them.
    KtvComponent.getInstance()?.seiProcessor?.value?.let {
      imStreamStats.addStreamInfoReciever(it)
    }
    // The stream info catcher is created only when the config is enabled and isSytaToActive is
    // false; onDestroy evaluates the stats under the same isSytaToActive check.
    if (enableStreamInfo && !isSytaToActive()) {
      LogUtils.info("garvinia_ktv", "init IMStreamInfoCatcher" + ", invoke class :${this::class.java.simpleName}")
      imStreamInfoCatcher = StreamInfoCatcher(dataCenter, imStreamStats)
    }

    val ktvComponent = KtvComponent.getInstance()
    // Every flag transition goes through this subscription.
    ktvComponent?.ktvAllState2?.asObservable()?.`as`(autoDispose())
            ?.subscribe(this::handleKtvAllStateChanged)

    liveRoomViewModel?.let { room ->
      ServiceLocator.getService(IBrowserService::class.java)
        .registerExternalMethodFactory(ActionHandlerProvider(room))
        .`as`(autoDispose())
        .subscribe()
      room.openVoiceKtvRoom.asObservable()
        .`as`(autoDispose())
        .subscribe(this::updateKtvAllStateValue)

      // Play-mode changes drive bit 32 through openVideoKtv.
      room.evroNexRoomSubScene.value?.modeStream?.`as`(autoDispose())?.subscribe(this::openVideoKtv)

      // 这些事件只订阅，不做处理
      EventBus.getInstance().observeMain(RtcExtraDataEvent::class.java)
        .observeOn(AndroidSchedulers.mainThread())
        .`as`(autoDispose())
        .subscribe(Consumer<RtcExtraDataEvent> { })

      // Headset changes trigger the device check only for anchors.
      if (isSytaToActive()) {
        room.headsetState.asObservable().`as`(autoDispose())
          .subscribe(Consumer<Boolean> {
            KtvDeviceChecker.showDeviceCheck(context, roomContext)
          })
      }
      // Applies the current voice-KTV value directly, in addition to the subscription.
      updateKtvAllStateValue(room.openVoiceKtvRoom.value)
    }

    ktvComponent?.openKtvEvent2?.onEvent()?.`as`(autoDispose())
              ?.subscribe(this::enterPrivinixFromInteract)

    // Re-shows the device check only when the checker asks for a recheck. Stream errors are
    // printed, not rethrown.
    ktvComponent?.echoStateCheckEvent2?.onEvent()
            ?.`as`(autoDispose())
      ?.subscribe(
      Consumer<Any> {
        if (KtvDeviceChecker.needsRecheck) {
          KtvDeviceChecker.showDeviceCheck(context, roomContext)
        }
      }, Consumer<Throwable> {
      it.printStackTrace()
    })
    ktvComponent?.widgetService?.value?.showPreviewCard
            ?.asObservable()?.`as`(autoDispose())
            ?.subscribe(this::togglePreviewSongsCardWidget)


    // This is the only call that also creates the audience holder.
    togglePrivinixAudience(true, true)
    toggleAnchorInteractiveSong(true)
    var intentFilter = IntentFilter()
    intentFilter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED)
    context.registerReceiver(usbReceiver, intentFilter)
    // Runs the device check once at creation, independent of USB events.
    KtvDeviceChecker.showDeviceCheck(context, roomContext)

    KtvComponent.getInstance()?.ktvToolbarBehaviorManager?.value = toolbarCallback
    // These keys are handled in onChanged.
    dataCenter.observe("cmd_open_ktv_component_with_link_check", this)
    dataCenter.observe("cmd_open_play_mode_after_linkin", this)
    dataCenter.observe("cmd_open_play_mode_direct", this)
    publishKtvVideoWidget = PublishKtvVideoWidget().apply {
      (loader as KtvWidgetLoader).addWidget(this)
    }
    // Created last and destroyed after super.onDestroy.
    ktvEventHandler = TrigglerManager(loader, this, dataCenter)
  }

  // 状态位：1 主播K歌，4 主播互动点歌，8 语音KTV，32 视频KTV
  private fun handleKtvAllStateChanged(newState: Int) {
    LogUtils.info(
      "garvinia_ktv",
      "handleKtvAllStateChanged:newState$newState,curState:$ktvAllState" +
              ", invoke class :${KtvControlWidget::class.java.simpleName}"
    )
    // oldState and ktvAllState hold the same value until ktvAllState is reassigned below.
    val oldState = ktvAllState
    if (newState == oldState) {
      return
    }
    // Only changed bits act. For example, going from 1 to 8 closes the anchor K-song and opens the
    // audio room, and leaves bit 4 alone.
    if (BitFlags.hasFlags(oldState, 1) != BitFlags.hasFlags(newState, 1)) {
      togglePrivinixAnchor(BitFlags.hasFlags(newState, 1))
    }
    if (BitFlags.hasFlags(ktvAllState, 8) != BitFlags.hasFlags(newState, 8)) {
      toggleAudioKtv(BitFlags.hasFlags(newState, 8))
    } else if (BitFlags.hasFlags(ktvAllState, 32) != BitFlags.hasFlags(newState, 32)) {
      toggleVideoKtv(BitFlags.hasFlags(newState, 32))
    }
    if (BitFlags.hasFlags(ktvAllState, 4) != BitFlags.hasFlags(newState, 4)) {
      toggleAnchorInteractiveSong(BitFlags.hasFlags(newState, 4))
    }
    ktvAllState = newState
    // Runs after the new state is stored, for every distinct state.
    updateAudioKtvToolbar(newState)
  }

  private fun togglePrivinixAnchor(open: Boolean) {
    // The anchor widget is added only when isSytaToActive is true and roomContext is non-null.
    // Every other call, including open without an anchor, runs the close branch and clears the
    // widget and musicPanel.
    if (open && isSytaToActive()) {
      roomContext?.let {
        val widget = PriviNixAnchorWidget(it, enterFrom, fromInteract, musicPanel)
        (loader as KtvWidgetLoader).addWidget(AbsKtvControlWidget.WidgetType.KTV_ANCHOR, widget)
        privinixAnchorWidget = widget
      }
    } else {
      privinixAnchorWidget?.let { (loader as KtvWidgetLoader).removeWidget(it) }
      privinixAnchorWidget = null
      musicPanel = null
    }
    // The conflict-model holder exists only for anchors. Opening creates it and closing disposes
    // it.
    if (isSytaToActive()) {
      if (open) {
        pending = createHolder(ConflictModelFactory)
      } else {
        pending?.second?.dispose()
      }
    }
  }

  private fun toggleAudioKtv(openAudioKtv: Boolean) {
    LogUtils.info(
      "garvinia_ktv",
      "toggleAudioKtv,openAudioKtv:$openAudioKtv, invoke class :${KtvControlWidget::class.java.simpleName}"
    )
    if (openAudioKtv) {
      // The holder is created before handleSytatoExtra so that pending.first is the audio view
      // model that receives the linked song id and name.
      pending?.second?.dispose()
      pending = createHolder(ConflictModelFactory2)
      handleSytatoExtra(pending?.first)
      loader.loadWidget(AbsKtvControlWidget.WidgetType.KTV_AUDIO_ROOM)
    } else {
      loader.unloadWidget(AbsKtvControlWidget.WidgetType.KTV_AUDIO_ROOM)
      pending?.second?.dispose()
    }
    // While the audio room is open, the toolbar buttons and the audience entry are hidden. Closing
    // the room restores them.
    toggleToolbarButtons(!openAudioKtv)
    togglePrivinixAudience(!openAudioKtv)
    reportAudioKtvModule(openAudioKtv)
    // Opening audio KTV switches off the room's order-song status if it was on.
    if (openAudioKtv && liveRoomViewModel?.currentRoom?.value?.roomAuthStatus?.isOrderSongOpened == true) {
      liveRoomViewModel?.currentRoom?.value?.roomAuthStatus?.setOrderSongStatus(false)
    }
  }

  private fun reportAudioKtvModule(open: Boolean) {
    if (open) {
      // Start and stop are reported under the same module name. A missing service skips the
      // report.
      ServiceLocator.getService(IPerformanceManager::class.java)?.onModuleStart("multi_audio_ktv", null)
    } else {
      ServiceLocator.getService(IPerformanceManager::class.java)?.onModuleStop("multi_audio_ktv")
    }
  }

  private fun toggleVideoKtv(openVideoKtv: Boolean) {
    LogUtils.info(
      "garvinia_ktv",
      "toggleVideoKtv:openVideoKtv$openVideoKtv, invoke class :${KtvControlWidget::class.java.simpleName}"
    )
    // The audience entry is hidden for the video room and shown again when it closes.
    togglePrivinixAudience(!openVideoKtv)
    if (openVideoKtv) {
      // As with the audio room, the holder must exist before handleSytatoExtra reads
      // pending.first.
      pending = createHolder(ConflictModelFactory3)
      handleSytatoExtra(pending?.first)
      loader.loadWidget(AbsKtvControlWidget.WidgetType.KTV_VIDEO_ROOM)
    } else {
      loader.unloadWidget(AbsKtvControlWidget.WidgetType.KTV_VIDEO_ROOM)
      pending?.second?.dispose()
    }
    toggleToolbarButtons(!openVideoKtv)
  }

  private fun updateAudioKtvToolbar(state: Int) {
    // When bit 8 is set, only non-anchors get onAudioKtvOpened. When it is clear, KTV_GROUP is
    // unregistered for any role.
    if (BitFlags.hasFlags(state, 8)) {
      if (!isSytaToActive()) {
        AudioKtvHelper.onAudioKtvOpened()
      }
    } else {
      toolbarCallback.unregisterBehavior(ToolbarButton.KTV_GROUP)
    }
  }

  private fun openVideoKtv(playMode: Int) {
    LogUtils.info(
      "garvinia_ktv", "openVideoKtv:${playMode == 13},curState:$ktvAllState, event:$playMode" +
              ", invoke class :${KtvControlWidget::class.java.simpleName}"
    )
    // Mode 13 trades bit 1 for bit 32. Any other mode clears bit 32 only if the last-seen state
    // had it, so repeated non-13 modes change nothing.
    if (playMode == 13) {
      KtvComponent.removeFlag(1)
      KtvComponent.addFlag(32)
    } else if (BitFlags.hasFlags(ktvAllState, 32)) {
      KtvComponent.removeFlag(32)
    }
  }

  /**
   * Driven by the widget service's showPreviewCard stream.
   */
  private fun togglePreviewSongsCardWidget(show: Boolean) {
    if (show) {
      loader.loadWidget(AbsKtvControlWidget.WidgetType.PREVIEW_CARD_WIDGET)
    } else {
      loader.unloadWidget(AbsKtvControlWidget.WidgetType.PREVIEW_CARD_WIDGET)
    }
  }

  override fun onDestroy() {

    // Disposes whichever holder was created last before the other teardown steps.
    pending?.second?.dispose()
    toggleToolbarButtons(false)
    context.unregisterReceiver(usbReceiver)
    // Stats are evaluated under the same isSytaToActive check that gated creation of the catcher.
    if (!isSytaToActive()) {
      imStreamStats.trackedEvaluate()
    }
    imStreamInfoCatcher?.destroy()
    super.onDestroy()
    ktvEventHandler?.destroy()
  }

  /**
   * The click is reported before the conflict check, so it is logged even when entry is refused.
   * The fourth argument depends on the song id, and the fifth is always "audience_sing".
   */
  private fun enterPrivinixFromInteract(song: AccompanimentSong) {
    KtvLogger.instance.reportPrivinixIconClick(
            getLinkRoleStr(dataCenter),
            getLiveTypeStr(dataCenter),
            getLinkTypeStr(dataCenter),
      if (song.songDetail.id <= 0L)
              "audience_empty"
      else
        "audience_sing", "audience_sing")
    // A refused conflict check leaves enterFrom, fromInteract and musicPanel unchanged.
    if (!ServiceLocator.getService(IKtvService::class.java)
                    .requestConflictCheck(SceneType.SCENE_PRIVINIX)) {
      return
    }
    fromInteract = true

    // 有歌曲，点歌
    // 无歌曲，切歌
    enterFrom = if (song.songDetail.id > 0L) "audience_sing" else "audience_empty"
    musicPanel = song
    // If the anchor widget already exists, the song goes straight to it. Otherwise raising bit 1
    // builds the widget with the values set just above.
    if (KtvComponent.hasFlag(1)) {
      privinixAnchorWidget?.onSongEvent(song)
    } else {
      KtvComponent.addFlag(1)
    }
  }

  companion object {
    private const val TAG = "KtvControlWidget"
  }

}
