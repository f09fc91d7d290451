/*
 * Builds the audience's top row of the portrait room. onCreateView picks the layout, binds the
 * title, description, status and container views, and sets their margins. refreshView registers
 * this object for three data-center keys, fills the description and title from the room's episode
 * data, adds the user-info or mic-room widget, wires the close button, and adds the rank and
 * dig-accessibility widgets. onChanged reacts to those keys by starting the title marquee, setting
 * the title, or resubscribing to the current room for the mic-room widget. onDestroy disposes that
 * subscription and removes the observer.
 */
package com.bytedance.android.live.room.navi.tetris

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import app.connectivity.ConnectivityChecker
import app.event.value.fromNullable
import app.lifecycle.room.RoomContext
import app.lifecycle.room.room
import app.lifecycle.room.isAudienceMediaRoom
import app.lifecycle.room.isValvoDor
import ui.layout.widget.ViewFactory
import app.common.util.ResUtil
import app.common.util.room
import app.common.util.setLayoutMarginLeft
import app.common.util.setLayoutMarginRight
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityVisible
import app.audience.navigator.listeners.ImageVisibilityBinder
import app.audience.navigator.listeners.LeaveButtonTask
import app.audience.navigator.listeners.MicRoomWidgetConsumer
import app.core.ServiceLocator
import app.accessibility.widget.setButtonAccessibility
import app.live.feature.LiveFeatureFlags
import app.live.room.LiveRoomViewModel
import app.live.model3.LiveMode
import com.bytedance.android.live.core.tetris.layer.core.element.widget.WidgetElement
import com.bytedance.android.live.core.view.EllipsizedScrollTextView
import com.bytedance.android.live.room.IMicRoomService
import com.bytedance.android.live.room.api.INavigationService
import com.bytedance.android.live.room.impl.R
import com.bytedance.android.livesdk.interactivity.api.IDiggService
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.sdk.widgets.KVData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.disposables.Disposable

class AudienceRoomNavigatorTetris : RoomNavigatorTetris(), Observer<KVData> {

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }

  var accessibilityDigContainer: FrameLayout? = null
  var titleView: EllipsizedScrollTextView? = null
  var descView: TextView? = null
  var statusView: TextView? = null

  var userInfoElement: WidgetElement? = null

  /**
   * At most one subscription exists at a time. onChanged disposes the old one before subscribing
   * again, and onDestroy disposes it and sets it to null.
   */
  private var micRoomSubscription: Disposable? = null

  override fun onDestroy() {
    if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 31760).isSupported) {
      return
    }
    super.onDestroy()
    micRoomSubscription?.dispose()
    micRoomSubscription = null
    // This is the only place the observers registered in refreshView are taken off, including the
    // observeForever ones that no lifecycle removes.
    dataCenter?.removeObserver(this)
  }

  override fun onCreateView(inflater: ViewFactory): View {
    val result = PatchProxy.proxy(arrayOf<Any>(inflater), this, changeQuickRedirect, false, 31752)
    if (result.isSupported) {
      return result.result as View
    } else {
      // The layout is chosen as follows. An isValvoDor context gets the vs layout. Otherwise a
      // room whose sceneTypeInfo reports isUnionLiveRoom gets the vs layout. A null room, a null
      // sceneTypeInfo or a non-union room gets the plain layout.
      val root = inflater.inflateView(if (!(this.tetrisContext() as RoomContext).isValvoDor) {
        val room = (this.tetrisContext() as RoomContext).room
        room?.let {
          val sceneTypeInfo = it.sceneTypeInfo
          if (sceneTypeInfo != null && sceneTypeInfo.isUnionLiveRoom) R.layout.garvinia_portrait_interaction_row_one_vs else R.layout.garvinia_portrait_interaction_row_one
        } ?: R.layout.garvinia_portrait_interaction_row_one

      } else {
        R.layout.garvinia_portrait_interaction_row_one_vs
      })

      this.accessibilityDigContainer = root.findViewById(R.id.accessibility_dig_container) as FrameLayout?
      this.userInfoLayout = root.findViewById(R.id.user_info_container) as ViewGroup?
      this.rankContainer = root.findViewById(R.id.top_right_widget_container) as ViewGroup?
      this.bottomContainer = root.findViewById(R.id.top_right_watch_user_container_v1) as ViewGroup?
      this.clearScreenView = root.findViewById(R.id.close_in_top_container) as ImageView?
      this.titleView = root.findViewById(R.id.tv_title) as EllipsizedScrollTextView?
      this.descView = root.findViewById(R.id.tv_desc)
      // tv_desc and tv_status are found with the type taken from the nullable TextView fields, so
      // a missing id gives null.
      this.statusView = root.findViewById(R.id.tv_status)
      bottomView = root.findViewById(R.id.title_container)

      // The marquee is limited to one repeat. It starts only when onChanged receives
      // cmd_widget_loaded.
      this.titleView?.setMarqueeRepeatLimit(1)
      LiveFeatureFlags.isLiveNavEnabled()
      val userLayout = this.userInfoLayout
      if (userLayout != null) {
        // Fixed margins are applied here: 12dp before the user info, 12dp after the clear-screen
        // view and 20dp before the description. refreshView changes the description margin again.
        userLayout.setLayoutMarginLeft(ResUtil.dpToPxInt(12f))
      }
      this.clearScreenView?.setLayoutMarginRight(ResUtil.dpToPxInt(12.0f))
      this.descView?.setLayoutMarginLeft(ResUtil.dpToPxInt(20.0f))
      return root
    }
  }

  override fun onChanged(data: KVData?) {
    // A null KVData is ignored, and so is a call that a patch handles.
    if (PatchProxy.proxy(arrayOf<Any?>(data), this, changeQuickRedirect, false, 31759).isSupported || data == null) {
      return
    }

    val key = data.key
    // The branch is picked by hashCode and then confirmed by comparing the full key.
    when (key.hashCode()) {
      -1836833765 -> {
        if (key == "cmd_widget_loaded") {
          titleView?.enableMarquee()
        }
      }
      956730793 -> {
        if (key == "data_room_title") {
          val title = data.getData<Any>() as? String
          // A null, non-string or empty title leaves the current text in place.
          if (!(title == null || title == "")) {
            titleView?.text = title
          }
        }
      }
      1005883595 -> {
        if (key == "cmd_update_mic_room_due_to_part_show"
          && !PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 31762).isSupported
        ) {
          // A room with no id uses 0L as the key for the view model.
          val vm = LiveRoomViewModel.getOrCreate(
            (tetrisContext() as RoomContext).dataCenter,
            (tetrisContext() as RoomContext).room?.getId() ?: 0L
          )
          // The previous subscription is disposed first, so a repeat of this command does not add
          // another consumer.
          micRoomSubscription?.dispose()
          // Each room value is wrapped by fromNullable before it reaches MicRoomWidgetConsumer. If
          // the view model or its current room is null, no subscription is made.
          micRoomSubscription = vm?.currentRoom?.asObservable()?.map { it.fromNullable() }?.subscribe(MicRoomWidgetConsumer(this))
        }
      }
    }
  }

  override fun refreshView() {
    if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 31758).isSupported) {
      return
    }
    if ((this.tetrisContext() as RoomContext).isAudienceMediaRoom) {
      UIUtils.setViewVisibility(this.clearScreenView, 8)
      return
    }
    val contextRoom = this.tetrisContext() as RoomContext
    val ctxDataCenter = contextRoom.dataCenter
    // The live mode is read here but not used further.
    val liveMode = ctxDataCenter?.get("data_live_mode", LiveMode.VIDEO) ?: LiveMode.VIDEO
    val room = (this.tetrisContext() as RoomContext).room
    this.dataCenter = (tetrisContext() as RoomContext).dataCenter
    val center = dataCenter
    // The two command keys are observed with observeForever, and the title key with observe. All
    // three report to onChanged.
    if (center != null) {
      center.observeForever("cmd_update_mic_room_due_to_part_show", this)
    }

    val center2 = dataCenter
    if (center2 != null) {
      center2.observeForever("cmd_widget_loaded", this)

    }

    val center3 = dataCenter
    if (center3 != null) {
      center3.observe("data_room_title", this)
    }
    if (!PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 31755).isSupported) {
      val dataCenter2 = dataCenter
      val dataRoom = if (dataCenter2 == null) null else dataCenter2.room()
      val episodeInfo = dataRoom?.episodeExtra
      val ieiRoomGameMod = episodeInfo?.mod

      // Stage 2 with full episode data shows the status view, uses a 4dp margin, and sets the
      // description to the current period alone. Any other case hides the status view and sets the
      // margin to 0. It then writes the fixed prefix followed by the period, or the prefix alone
      // when the period is null.
      if (dataRoom != null && episodeInfo != null && ieiRoomGameMod != null && ieiRoomGameMod.episodeStage == 2) {
        statusView?.setVisibilityVisible()
        descView?.setLayoutMarginLeft(ResUtil.dpToPxInt(4.0f))

        descView?.text = episodeInfo.currentPeriod
      } else {
        statusView?.setVisibilityGone()
        descView?.setLayoutMarginLeft(ResUtil.dpToPxInt(0.0f))
        descView?.text = "直播 | " + (dataRoom?.episodeExtra?.currentPeriod ?: "")
      }
      val titleTextView = titleView
      if (titleTextView != null) {
        // A merged room (isMergeValvoDor) takes its title from the episode data and gets an 8dp
        // margin. Any other room uses title() with a 0 margin. A null title clears the text.
        val titleResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 31756)
        val title: String? = if (titleResult.isSupported) {
          titleResult.result as String?
        } else {
          val dataCenter3 = dataCenter
          val titleRoom = if (dataCenter3 == null) null else dataCenter3.room()
          if (titleRoom != null && titleRoom.isMergeValvoDor) {
            titleView?.setLayoutMarginLeft(ResUtil.dpToPxInt(8.0f))
            titleRoom.episodeExtra?.title
          } else {
            titleView?.setLayoutMarginLeft(ResUtil.dpToPxInt(0.0f))
            titleRoom?.title()
          }
        }
        titleTextView.text = title
      }
    }

    // Without a room, no user-info widget is added and margins are not updated.
    if (!PatchProxy.proxy(arrayOf<Any?>(room), this, changeQuickRedirect, false, 31753)
        .isSupported && room != null
    ) {
      val service = ServiceLocator.getService(IMicRoomService::class.java)
      this.userInfoLayout?.let {
        // Connectivity is read once and passed as both boolean arguments of addWidget.
        val isNetAvailable = ConnectivityChecker.isConnected()
        // A mic room, as reported by IMicRoomService, gets the official-info widget. Any other
        // room, or a missing service, gets the navigation user-info widget. Either result is kept
        // in userInfoElement.
        this.userInfoElement = if (service != null && service.isMicRoom(room)) {
          addWidget(
            service.getMicRoomOfficialInfoWidget(),
            it,
            isNetAvailable,
            null,
            isNetAvailable
          )
        } else {
          addWidget(
              ServiceLocator.getService(INavigationService::class.java)
                .getUserInfoWidget(),
              it,
              isNetAvailable,
              null,
              isNetAvailable
           )
        }

      }

      // The audience passes false here, while the anchor navigator passes true.
      this.updateMargins(false)
    }

    val navContext = this.tetrisContext() as RoomContext
    if (!PatchProxy.proxy(arrayOf<Any>(navContext), this, changeQuickRedirect, false, 31751)
        .isSupported
    ) {
      val closeTask = LeaveButtonTask(this, "live_close_view")
      val vm = LiveRoomViewModel.getOrCreate(
        navContext.dataCenter,
        navContext.room?.getId() ?: 0L
      )
      if (vm != null) {
        val scheduler = vm.widgetLoadTaskScheduler
        // The close button is wired only when both the view model and its widget-load scheduler
        // exist.
        scheduler?.observe(ImageVisibilityBinder(this, closeTask))
      }
      val desc = ResUtil.getString(R.string.garvinia_label_close)
      // The close view gets the close label for accessibility even when the scheduler step is
      // skipped.
      setButtonAccessibility(this.clearScreenView, desc, true)
    }

    this.addRankWidget(false, this.tetrisContext())
    val isConnected = ConnectivityChecker.isConnected()
    // The dig-accessibility widget is added only when the container exists and IDiggService is
    // available, again using the connectivity read just above.
    this.accessibilityDigContainer?.let {
      val service = ServiceLocator.getService(IDiggService::class.java)
      if (service != null) {
        addWidget(
            service.digAccessibilityWidget(),
            it,
            isConnected,
            null,
            isConnected
          )
      }
    }
  }
}
