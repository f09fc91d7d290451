/*
 * Builds the anchor's top row of the portrait room. onCreateView inflates the anchor layout and
 * stores its containers in fields inherited from RoomNavigatorTetris, and refreshView then fills
 * them. In an audience media room, refreshView only hides the clear-screen view. Otherwise it
 * stores the room's data center, adds the user-info widget from INavigationService, updates
 * margins, hides the clear-screen view and adds the rank widget.
 */
package com.bytedance.android.live.room.navi.tetris

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.lifecycle.room.RoomContext
import app.lifecycle.room.isAudienceMediaRoom
import ui.layout.widget.ViewFactory
import app.core.ServiceLocator
import app.live.model3.LiveMode
import com.bytedance.android.live.room.api.INavigationService
import com.bytedance.android.live.room.impl.R
import com.bytedance.common.utility.UIUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class AnchorRoomNavigatorTetris : RoomNavigatorTetris() {

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }

  /**
   * Because the field is lateinit, reading it before onCreateView throws
   * UninitializedPropertyAccessException.
   */
  lateinit var topRightTrialBroadcastContainer: ViewGroup

  override fun onCreateView(inflater: ViewFactory): View {
    // If a patch handles this call, its result is returned as the root view and no layout is
    // inflated.
    val result = PatchProxy.proxy(arrayOf<Any>(inflater), this, changeQuickRedirect, false, 31742)
    if (result.isSupported) {
      return result.result as View
    } else {
      val root = inflater.inflateView(R.layout.garvinia_portrait_interaction_row_one_for_anchor)
      // The casts are nullable, so a missing id leaves the field null, and later code reaches
      // these fields only through ?. or null checks.
      this.userInfoLayout = root.findViewById(R.id.user_info_container) as ViewGroup?
      this.rankContainer = root.findViewById(R.id.top_right_widget_container) as ViewGroup?
      this.bottomContainer = root.findViewById(R.id.top_right_watch_user_container_v1) as ViewGroup?
      this.clearScreenView = root.findViewById(R.id.close_in_top_container) as ImageView?
      this.topRightTrialBroadcastContainer = root.findViewById(R.id.top_right_trial_broadcast)
      return root
    }
  }

  override fun refreshView() {
    if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 31739).isSupported) {
      return
    }

    // A media room gets none of the widgets below, only a hidden clear-screen view.
    if (this.tetrisContext().isAudienceMediaRoom) {
      UIUtils.setViewVisibility(this.clearScreenView, View.GONE)
      return
    }
    val contextRoom = this.tetrisContext() as RoomContext
    val dataCenter = contextRoom.dataCenter
    // The live mode is read here but not used further.
    val liveMode = dataCenter?.get("data_live_mode", LiveMode.VIDEO) ?: LiveMode.VIDEO
    this.dataCenter = (tetrisContext() as RoomContext).dataCenter
    // Separate PatchProxy checks let a patch replace just the user-info step or just the hiding
    // step, while the rest of refreshView still runs.
    if (!PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 31743).isSupported) {
      val userInfoLayout = this.userInfoLayout
      if (userInfoLayout != null) {
        addWidget(ServiceLocator.getService(INavigationService::class.java).getUserInfoWidget(), userInfoLayout, true)
      }
      updateMargins(true)
    }
    if (!PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 31741).isSupported) {
      this.clearScreenView?.visibility = View.GONE
    }
    // The anchor passes true here, while the audience navigator passes false for the same call.
    addRankWidget(true, tetrisContext())
  }
}
