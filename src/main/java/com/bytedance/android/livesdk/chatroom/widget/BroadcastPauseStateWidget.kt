/*
 * Shows a full-screen pause overlay for a live room, driven by the CountEvent stored under
 * "data_broadcast_pause_state" in the widget's dataCenter. onInit reads the anchor flag and the
 * audience card, and onBind registers this widget for the pause and keyboard keys. onChanged then
 * routes each change: count 1 opens the overlay, count 2 refreshes the anchor card and count 3
 * hides it. The recover button writes count 3 back to the same key. updateBackground loads a
 * blurred image behind the cards, and updateAudienceCardMargins positions the audience card above
 * the public screen.
 */
package com.bytedance.android.livesdk.chatroom.widget

import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.common.image.ImageLoader
import app.common.util.ResUtil
import app.core.ServiceLocator
import app.events.EventBus
import app.live.callback.BitFlags
import app.live.config2.AudioBackground
import app.live.events.CountEvent
import app.live.events.RoomResult
import app.live.model3.LiveMode
import app.live.stats.EventTracker
import app.model.Position
import app.ui.util.BlurProcessor
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.common.AnchorPauseTipsView
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.sdk.widgets.KVData
import com.meituan.robust.ChangeQuickRedirect
import io.reactivex.disposables.Disposable
import androidx.lifecycle.Observer
import live.search.params.EventParams
import live.util2.LiveUtils

open class BroadcastPauseStateWidget : LiveRecyclableWidget(), Observer<KVData> {

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }

  /**
   * Read once in onInit. It picks the anchor or audience card in every state, and the background
   * source in updateBackground.
   */
  var isAnchor = false

  /**
   * Checked first in updateBackground, so AUDIO mode uses the audio background for both the anchor
   * and the audience.
   */
  var liveMode = LiveMode.VIDEO

  /**
   * Reset to 0 when states 1 and 2 arrive, and sent as the "duration" parameter when the recover
   * button ends the pause.
   */
  var pauseDuration: Long = 0

  override fun onInit(data: Array<Any>) {
    // The let keeps the default false when the stored value is null.
    dataCenter.get("data_is_anchor", false)?.let { isAnchor = it }
    // Stays hidden until a pause state arrives through onChanged or the check in onBind.
    containerView.visibility = View.GONE

    // Looked up once here and kept nullable, so every later use goes through a safe call.
    audiencePauseCard = findViewById<AnchorPauseTipsView>(R.id.broadcast_pause_audience_card)
  }

  override fun onBind(data: Array<Any>) {
    // Both keys deliver to the same onChanged, which tells them apart by event.key.
    dataCenter.observe("data_broadcast_pause_state", this)
      .observe("data_keyboard_status", this)

    contentView.findViewById<TextView>(R.id.recover_live_view).setOnClickListener {
      // Disposes any subscription held in countdownDisposable before the overlay is hidden.
      countdownDisposable?.dispose()

      containerView.visibility = View.GONE
      val event = CountEvent()
      event.count = 3
      // Count 3 is the value onChanged treats as the end of the pause, where it hides the
      // container and posts RoomResult(31).
      dataCenter.put("data_broadcast_pause_state", event)

      val param = hashMapOf("is_anchor" to "1")
      EventTracker.getInstance().track("livesdk_live_recover_button_click", param, EventParams::class.java, Room::class.java)

      // Duration is pauseDuration as text, for example 0 gives "0".
      val overParam = hashMapOf("is_anchor" to "1", "over_type" to "recover", "duration" to pauseDuration.toString())
      EventTracker.getInstance().track("livesdk_live_suspend_over", overParam, EventParams::class.java, Room::class.java)
    }

    // 非主播端：若已处于暂停状态则直接展示观众卡片，否则隐藏
    if (!isAnchor) {
      // Reads the stored state directly, so an audience member bound during a pause sees the card
      // without waiting for a new change.
      val pauseEvent = dataCenter.get("data_broadcast_pause_state") as CountEvent?

      if (pauseEvent?.count == 1) {
        containerView.visibility = View.VISIBLE
        contentView.findViewById<LinearLayout>(R.id.broadcast_pause_anchor_card).visibility = View.GONE
        audiencePauseCard?.visibility = View.VISIBLE
      } else {
        containerView.visibility = View.GONE
      }
    }
  }

  /**
   * Unregisters this widget from both keys that onBind registered.
   */
  override fun onReleaseData() {
    dataCenter.removeObserver(this)
    containerView.visibility = View.VISIBLE
  }

  var countdownDisposable: Disposable? = null
  
  /**
   * Always tags is_anchor as "1". It is called on state 1, and on state 2 only when the overlay
   * was not yet visible.
   */
  fun reportRecoverButtonShow() {
    val param = hashMapOf("is_anchor" to "1")
    EventTracker.getInstance().track("livesdk_live_recover_button_show", param, EventParams::class.java, Room::class.java)
  }

  var audiencePauseCard: AnchorPauseTipsView? = null

  override fun getLayoutId(): Int = R.layout.garvinia_broadcast_voluntary_pause_layout

  /**
   * Skips all view work once the widget has no context or a view that is no longer valid.
   */
  override fun onChanged(event: KVData?) {
      if (context == null || !isViewValid) return
      if (event?.key == "data_broadcast_pause_state") {
            val data = event?.getData<CountEvent>()
            // A null data value or a count other than 1, 2 or 3 changes nothing.
            when (data?.count) {
            1 -> {
                pauseDuration = 0
                containerView.visibility = View.VISIBLE
                
                if (isAnchor) {
                    // 主播端：显示主播卡片，隐藏观众卡片
                    contentView.findViewById<LinearLayout>(R.id.broadcast_pause_anchor_card).visibility = View.VISIBLE
                    audiencePauseCard?.visibility = View.GONE
                } else {
                    // 更新观众卡片的位置
                    updateAudienceCardMargins()

                    // 观众端：显示观众卡片，隐藏主播卡片
                    contentView.findViewById<LinearLayout>(R.id.broadcast_pause_anchor_card).visibility = View.GONE
                    audiencePauseCard?.visibility = View.VISIBLE
                }

                // State 1 posts RoomResult(30) and state 3 posts RoomResult(31), so the bus sees
                // the pause open and close.
                EventBus.getInstance().post(RoomResult(30))
                updateBackground()

                reportRecoverButtonShow()

                val param: MutableMap<String, String> = HashMap()

                val mode = ServiceLocator.getService(IInteractService::class.java).linkMode
                // Order matters. A mode with flags 32 and 2 reports "chat_room". Mode 6, which is
                // 2 plus 4, reports "audience_connect", because 2 is tested before 4. With none of
                // these flags, no interact_function key is sent.
                if (BitFlags.hasFlags(mode, 32) || BitFlags.hasFlags(mode, 8)) {
                    param["interact_function"] = "chat_room"
                } else if (BitFlags.hasFlags(mode, 2)) {
                    param["interact_function"] = "audience_connect"
                } else if (BitFlags.hasFlags(mode, 4) || BitFlags.hasFlags(mode, 64)) {
                    param["interact_function"] = "anchor_connect"
                }
                param["anchor_status"] = "suspend"
                EventTracker.getInstance().track("livesdk_anchor_suspend_reminder_show", param, EventParams::class.java, Room::class.java)
            }
            2 -> {
                // The card, background and show report are set up only when the overlay first
                // becomes visible, so repeated count-2 events only restyle the countdown text.
                if (containerView.visibility != View.VISIBLE) {
                    containerView.visibility = View.VISIBLE
                    contentView.findViewById<LinearLayout>(R.id.broadcast_pause_anchor_card).visibility = View.VISIBLE
                    audiencePauseCard?.visibility = View.GONE
                    updateBackground()
                    reportRecoverButtonShow()
                }

                // With pauseDuration set to 0, the next check always picks the highlight colour.
                pauseDuration = 0
                if (pauseDuration < 60) {
                    contentView.findViewById<TextView>(R.id.pause_countdown_view).setTextColor(context.resources.getColor(R.color.garvinia_broadcast_pause_countdown_highlight_color))
                } else {
                    contentView.findViewById<TextView>(R.id.pause_countdown_view).setTextColor(context.resources.getColor(R.color.white))
                }
                // don't show countdown
                contentView.findViewById<TextView>(R.id.pause_countdown_view).text = null
            }
            3 -> {
                containerView.visibility = View.GONE
                EventBus.getInstance().post(RoomResult(31))
            }
            }
      } else if (event?.key == "data_keyboard_status") {
          // Acts only for the audience while state 1 is active and the overlay is visible. Anchors
          // and other states ignore keyboard changes.
          val pauseEvent = dataCenter.get("data_broadcast_pause_state") as CountEvent?
          if (pauseEvent?.count == 1 && containerView.visibility == View.VISIBLE && !isAnchor) {
              val keyboardVisible = event?.getData<Boolean>()
              // A null keyboard value is handled like a hidden keyboard, so the card is
              // repositioned and shown again.
              if (keyboardVisible != null && keyboardVisible) {
                  // 键盘弹起，隐藏观众卡片
                  audiencePauseCard?.visibility = View.GONE
              } else {
                  // 键盘隐藏，恢复观众卡片位置并显示
                  updateAudienceCardMargins()
                  audiencePauseCard?.visibility = View.VISIBLE
              }
          }
      }
  }

  fun updateBackground() {
      contentView.findViewById<HSImageView>(R.id.pause_bg_view).visibility = View.VISIBLE
      val blur = 5
      // Screen aspect ratio passed to each BlurProcessor. For example, 1080 by 2400 gives 0.45.
      val ratio = UIUtils.getScreenWidth(context).toFloat() / UIUtils.getScreenHeight(context)
      // Branches are tested top to bottom. AUDIO mode is tested first, then audience screen-record
      // or third-party rooms, then the anchor's own avatar, and every other audience case falls
      // back to the room owner's avatar.
      when {
          liveMode == LiveMode.AUDIO -> {
              val room = dataCenter.get("data_room") as Room?
              val hostId = room?.ownerUserId ?: 0L
              ImageLoader.showUrlWithPlaceholder(contentView.findViewById<HSImageView>(R.id.pause_bg_view),
                  AudioBackground.pickBackground(LiveSettingKeys.LIVE_AUDIO_LIVE_BG.value, hostId),
                  R.drawable.garvinia_bg_audio_live_placeholder,)
          }
          !isAnchor && (liveMode == LiveMode.SCREEN_RECORD || liveMode == LiveMode.THIRD_PARTY) -> {
              // 录屏/第三方直播：观众端直接用直播间背景图
              (dataCenter.get("data_room") as Room?)?.background?.let {
                  ImageLoader.showModelHSListener(contentView.findViewById<HSImageView>(R.id.pause_bg_view),
                      it,
                      BlurProcessor(blur, ratio, null,),)
              }
          }
          isAnchor -> {
              val user = ServiceLocator.getService(IUserService::class.java).user().currentUser
              // Prefers avatarMedium. Otherwise it wraps a non-empty avatarUrl in a single-URL
              // ImageModel, and an empty URL leaves the avatar null.
              val avatar = user.avatarMedium ?: if (TextUtils.isEmpty(user.avatarUrl)) null else ImageModel(null, arrayListOf(user.avatarUrl))
              ImageLoader.showModelHSListener(contentView.findViewById<HSImageView>(R.id.pause_bg_view),
                  avatar,
                  BlurProcessor(blur, ratio, null,),)
          }
          else -> {
              (dataCenter.get("data_room") as Room?)?.owner?.let {
                  val owner = it.avatarMedium ?: if (TextUtils.isEmpty(it.avatarUrl)) null else ImageModel(null, arrayListOf(it.avatarUrl))
                  ImageLoader.showModelHSListener(contentView.findViewById<HSImageView>(R.id.pause_bg_view),
                      owner,
                      BlurProcessor(blur, ratio, null,),)
              }
          }
      }
  }

  /**
   * 根据公屏高度和连麦服务更新观众卡片的边距
   */
  fun updateAudienceCardMargins() {
    // 只在竖屏模式下进行处理
    val orientation = dataCenter.get("data_screen_orientation", 1)
    // Only orientation 1 is handled. A missing value defaults to 1, so it counts as portrait here.
    if (orientation != 1) {
      return
    }

    // Posting defers the work to the view's message queue, after pending layout, so the card's
    // current layoutParams are read.
    containerView?.post {
      // 只有非主播端才处理观众卡片位置
      if (!isAnchor) {
        audiencePauseCard?.let { card ->
          val layoutParams = card.layoutParams as FrameLayout.LayoutParams
          
          val keyboardHeight = dataCenter?.get<Any?>(
              "cmd_data_interact_public_screen_height_change",
              null
          ) as? Position
          // Lift is the sum of the Position's x and y. It is 0 when the key is absent or holds
          // something other than a Position.
          val liftMargin = if (keyboardHeight != null) (keyboardHeight.x + keyboardHeight.y) else 0
          layoutParams.bottomMargin = LiveUtils.computeMargin(
              74,
              liftMargin,
              2
          )
          
          val roomPresenter = ServiceLocator.getService(IInteractService::class.java).evroNexService
          // The service supplies the right margin in dp, which is converted to pixels here.
          layoutParams.rightMargin = ResUtil.dpToPxInt(
              roomPresenter.getPauseMarginRight()
          )
          // Assigning layoutParams back makes the card lay out again with the new margins.
          card.layoutParams = layoutParams
        }
      }
    }
  }

  override fun getSpm(): String = "a100.a100.a180"

}
