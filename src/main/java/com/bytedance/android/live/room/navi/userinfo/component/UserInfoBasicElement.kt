/*
 * Drives the anchor info area of the live room's user info panel. A tap posts a profile event for
 * the room owner, unless the state widget is showing. In perf-tools debug mode a long press opens
 * the perf tools. onCreate subscribes binders to the info context's content-description and
 * background values and then creates the presenter. onPause releases the presenter and clears it,
 * and onStop chooses a background drawable and writes it into the background value. The click
 * handler and onStop rely on the presenter existing between onCreate and onPause.
 */
package com.bytedance.android.live.room.navi.userinfo.component

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import app.events.EventBus
import app.logging.LogUtils
import app.common.util.ScreenUtils2
import app.common.util.isAudioLive
import app.common.util.isMediaLive
import app.common.util.isScreenRecordLive
import app.common.util.isVideoLive
import room.userinfo.element.UserInfoAbility
import app.live.userinfo.binding.BasicDrawableBinder
import app.live.userinfo.binding.BasicNameBinder
import app.userinfo.widget.UserInfoStateWidget
import app.live.userinfo.follow.UserInfoDefaultPresenter
import app.core.ServiceLocator
import com.bytedance.android.live.room.IRoomService
import com.bytedance.android.live.room.impl.R
import com.bytedance.android.live.room.navi.userinfo.element.BaseElement
import com.bytedance.android.livesdk.chatroom.event.UserProfileEvent
import com.bytedance.android.livesdk.projectmode.ILiveSdkProjectModeService
import com.bytedance.android.livesdkapi.depend.model.live.Room
import android.view.View.OnClickListener

class UserInfoBasicElement(
  userInfoAbility: UserInfoAbility,
  private val anchorInfoContainer: ViewGroup,
) : BaseElement(userInfoAbility) {

  /**
   * Null before onCreate and after onPause; readers must handle that and do nothing when it is
   * null.
   */
  var presenter: UserInfoDefaultPresenter? = null

  /** The view that carries the anchor's name for accessibility: the anchor info area. */
  val nameView: View
    get() = anchorInfoContainer

  override fun bindViews() {
    // The presenter is read when the tap happens, not at bind time, so the handler uses the one
    // created later in onCreate.
    anchorInfoContainer.setOnClickListener(object: OnClickListener {
      override fun onClick(view: View) {
        val presenter = presenter
        if (presenter != null) {
          val provider = presenter.userInfoVM
          // Taps are ignored while the state widget reports itself shown.
          if (provider != null
            && provider.areaContext.getService(UserInfoStateWidget::class.java)?.isShown() == true
          ) {
            LogUtils.error("UserInfoBasicPresenter", "click user profile: the cert anim is showing")
            return
          }
          // The event carries the owner's id plus fixed source, position and report-type strings;
          // a room with no owner only logs an error.
          val owner = presenter.getRoom()?.owner
          if (owner != null) {
            val event = UserProfileEvent(owner.id)
            event.mSource = "anchor_profile"
            event.setClickUserPosition("live_open_top_left_anchor")
            event.setReportType("data_card_anchor")
            EventBus.getInstance().post(event)
            // Called only after the profile event is posted.
            ServiceLocator.getService(IRoomService::class.java)
              .userInfoAutoCyviLin()
          } else {
            LogUtils.error(
              "UserInfoBasicPresenter",
              "click to user profile failed.The user owner is null"
            )
          }
        }
      }

    })
    val liveSdkProjectModeService = ServiceLocator.getService(ILiveSdkProjectModeService::class.java)
    // The long-press handler is attached only when the project-mode service is available and its
    // perf-tools debug flag is set.
    if (liveSdkProjectModeService != null && liveSdkProjectModeService.isPerfToolsDebug()) {
      anchorInfoContainer.setOnLongClickListener(PerfToolsLongClickListener(liveSdkProjectModeService,this))
    }
    // With the new feed style, the background is set on the view directly at bind time, before any
    // value from the info context arrives.
    if (ServiceLocator.getService(IRoomService::class.java).isNewFeedStyle(dataCenter)) {
      applyBackground(ScreenUtils2.getDrawable2(R.drawable.garvinia_bg_user_layout_optimize_new_style))
    }
  }

  override fun onCreate() {
      val basicInfo = userInfoVM.infoContext
      subscribeElement(basicInfo.anchorContentDesc.asObservable(), BasicNameBinder(this))
      subscribeElement(basicInfo.anchorInfoContainerBg.asObservable(), BasicDrawableBinder(this))

      // Created after both subscriptions, sharing this element's dataCenter and userInfoVM.
      presenter = UserInfoDefaultPresenter(dataCenter, userInfoVM)
  }


  override fun onPause() {
    // Release also drops the reference, so the click handler and onStop become no-ops until
    // onCreate runs again.
    presenter.takeIf { it != null }?.release()
    presenter = null
  }

  override fun onStop() {
    val presenter = presenter ?: return
    // Landscape means both isPortrait and isVertical are false; that case always gets the land
    // drawable.
    if (!presenter.isPortrait && !presenter.isVertical) {
      presenter.userInfoVM.infoContext.anchorInfoContainerBg
        .value = ScreenUtils2.getDrawable2(R.drawable.garvinia_bg_user_layout_land)
    } else {
      // Example: a video live in portrait sets this to true, so it gets the default layout
      // drawable even in the new feed style. A room of none of the four live types in the new feed
      // style gets the optimized drawable.
      var useDefaultBackground = false
      val dataCenter = presenter.dataCenter
      if (isVideoLive(dataCenter) || isAudioLive(dataCenter) || isMediaLive(dataCenter)
        || isScreenRecordLive(dataCenter)
      ) {
        // The anchor check reads the room data but always yields false
        val isAnchor = false
        if (dataCenter != null) {
          dataCenter.get("data_is_anchor", false)
          dataCenter.get<Room?>("data_room", null)
        }
        if (!isAnchor) {
          useDefaultBackground = true
        }
      }
      if (!useDefaultBackground
        && ServiceLocator.getService(IRoomService::class.java).isNewFeedStyle(presenter.dataCenter)
      ) {
        presenter.userInfoVM.infoContext.anchorInfoContainerBg
          .value = ScreenUtils2.getDrawable2(R.drawable.garvinia_bg_user_layout_optimize_new_style)
      } else {
        presenter.userInfoVM.infoContext.anchorInfoContainerBg
          .value = ScreenUtils2.getDrawable2(R.drawable.garvinia_bg_user_layout)
      }
    }
  }

  /**
   * Sets the container background directly, bypassing the info context value.
   */
  fun applyBackground(drawable: Drawable) {
    anchorInfoContainer.background = drawable
  }

  /**
   * Keeps the element so the fragment's activity is looked up at press time. It returns false when
   * there is no activity, leaving the long press unconsumed.
   */
  private class PerfToolsLongClickListener constructor(private val service: ILiveSdkProjectModeService, private val element: UserInfoBasicElement) :
    View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
      val activity = element.fragment.activity

      if (activity != null) {
        service.initAndShowPerfTools(activity)
        return true
      }
      return false
    }
  }


}
