/*
 * Shows a bottom dialog where a room's anchor views and changes four link settings: accepting link
 * invitations, multi-link, invitations from non-followers, and gifting to other linked anchors.
 * onCreate first paints the switches from values cached in LiveSettingKeys2. It then fetches the
 * server's settings, writes them into those same keys and repaints. Each switch listener sends
 * only its own key to the server, and every subscription goes into one CompositeDisposable that is
 * disposed on detach. Opening and closing are animated, and closing dismisses the dialog only
 * after the slide-out animation ends.
 */
package app.live.anchorlink.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Switch

import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.live.renberex.plantform.api.LinkAnchorApi
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room

import app.live.stats.EventTracker
import live.search.params.EventParams
import app.live.ui2.BaseBottomDialog
import app.common.util.rx.RxTransformers
import app.core.ServiceLocator
import app.network.api.NetworkManager
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import app.prefs.LiveSettingKeys2

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

/**
 * 主播连线设置弹窗，包含：
 * 1. 是否接受连线邀请
 * 2. 多人连麦
 * 3. 接受非关注用户连线邀请
 * 4. 是否允许在自己直播间给其他正在连麦的主播送礼物
 */
class AnchorLinkSettingDialog(private val room: Room, context: Context) : BaseBottomDialog(context) {

  /**
   * The four animations are loaded once per dialog. The "in" pair plays in onCreate and the "out"
   * pair plays in hideWithAnimation.
   */
  private val bgInAnimation = AnimationUtils.loadAnimation(context, R.anim.garvinia_anchor_link_bottom_dialog_bg_in)
  private val bgOutAnimation = AnimationUtils.loadAnimation(context, R.anim.garvinia_anchor_link_bottom_dialog_bg_out)
  private val dialogInAnimation = AnimationUtils.loadAnimation(context, R.anim.garvinia_anchor_link_bottom_dialog_in)
  private val dialogOutAnimation = AnimationUtils.loadAnimation(context, R.anim.garvinia_anchor_link_bottom_dialog_out)
  /**
   * Collects the fetch and every update subscription so onDetachedFromWindow can dispose them
   * together. In RxJava, anything added after that is disposed at once.
   */
  private val disposables = CompositeDisposable()
  /**
   * Set only in onCreate, and true only when both remote config flags are true. It decides whether
   * the master switch listener may show the gift row.
   */
  private var giftToOtherAnchorsEnabled = false

  /**
   * Copies the cached settings into the four switches and sets row visibility in one of three
   * branches: linking off, linking on without both gift flags, or fully on. Every lookup uses !!,
   * so the layout must already be inflated.
   */
  fun refreshSwitches() {
    // 连线关闭时隐藏各子开关
    if (!LiveSettingKeys2.ANCHOR_LINK_IS_TURN_ON.getValue()) {
      // The master switch is forced off and the three sub-rows are hidden. The sub-switches still
      // receive their cached values, so they are already correct if linking is later turned on.
      val switchTurnOn = findViewById<Switch>(R.id.switch_apply_link_invitations)!!
      switchTurnOn.isChecked = false
      val fl_multi_link = findViewById<FrameLayout>(R.id.fl_reveive_multi_link_invite)!!
      fl_multi_link.visibility = View.GONE
      val fl_unfollow_link = findViewById<FrameLayout>(R.id.fl_reveive_unfollow_link_invite)!!
      fl_unfollow_link.visibility = View.GONE

      val fl_gift_to_anchors = findViewById<FrameLayout>(R.id.fl_allow_gift_to_other_anchors)!!
      fl_gift_to_anchors.visibility = View.GONE

      val switchMultiLink = findViewById<Switch>(R.id.switch_apply_multi_link_invitations)!!
      switchMultiLink.isChecked = LiveSettingKeys2.ANCHOR_LINK_ACCEPT_MULTI_SYTATO.getValue()
      val switchUnfollowLink = findViewById<Switch>(R.id.switch_apply_unfollow_link_invitations)!!
      switchUnfollowLink.isChecked = LiveSettingKeys2.ANCHOR_LINK_ACCEPT_NOT_FOLLOWER_INVITE.getValue()
      val switchGiftOtherAnchors = findViewById<Switch>(R.id.switch_allow_gift_to_other_anchors)!!
      switchGiftOtherAnchors.isChecked = LiveSettingKeys2.ANCHOR_CHAT_SUPPORT_SEND_GIFT_TO_LINKER.getValue()
    } else {
      // Example: allowSendGiftToOtherAnchors true but multiAnchorSwitch false takes this branch.
      // The gift row is hidden, and the multi-link and unfollow rows keep whatever visibility they
      // already have.
      if (!LiveConfigSettingKeys.SEND_GIFT_TO_OTHER_ANCHORS_SETTING.getValue().allowSendGiftToOtherAnchors ||
          !LiveConfigSettingKeys.SEND_GIFT_TO_OTHER_ANCHORS_SETTING.getValue().multiAnchorSwitch
      ) {
        val switchTurnOn = findViewById<Switch>(R.id.switch_apply_link_invitations)!!
        switchTurnOn.isChecked = true
        // 未开启给其他主播送礼配置时隐藏该开关
        val fl_gift_to_anchors = findViewById<FrameLayout>(R.id.fl_allow_gift_to_other_anchors)!!
        fl_gift_to_anchors.visibility = View.GONE

        val switchMultiLink = findViewById<Switch>(R.id.switch_apply_multi_link_invitations)!!
        switchMultiLink.isChecked = LiveSettingKeys2.ANCHOR_LINK_ACCEPT_MULTI_SYTATO.getValue()
        val switchUnfollowLink = findViewById<Switch>(R.id.switch_apply_unfollow_link_invitations)!!
        switchUnfollowLink.isChecked = LiveSettingKeys2.ANCHOR_LINK_ACCEPT_NOT_FOLLOWER_INVITE.getValue()
        val switchGiftOtherAnchors = findViewById<Switch>(R.id.switch_allow_gift_to_other_anchors)!!
        switchGiftOtherAnchors.isChecked = LiveSettingKeys2.ANCHOR_CHAT_SUPPORT_SEND_GIFT_TO_LINKER.getValue()
        // Returning here skips the shared assignments below, which this branch has already
        // repeated itself.
        return
      }
      // Both gift flags are on. The switches get their cached values, and this branch changes no
      // row's visibility.
      val switchTurnOn = findViewById<Switch>(R.id.switch_apply_link_invitations)!!
      switchTurnOn.isChecked = true
      val switchMultiLink = findViewById<Switch>(R.id.switch_apply_multi_link_invitations)!!
      switchMultiLink.isChecked = LiveSettingKeys2.ANCHOR_LINK_ACCEPT_MULTI_SYTATO.getValue()
      val switchUnfollowLink = findViewById<Switch>(R.id.switch_apply_unfollow_link_invitations)!!
      switchUnfollowLink.isChecked = LiveSettingKeys2.ANCHOR_LINK_ACCEPT_NOT_FOLLOWER_INVITE.getValue()
      val switchGiftOtherAnchors = findViewById<Switch>(R.id.switch_allow_gift_to_other_anchors)!!
      switchGiftOtherAnchors.isChecked = LiveSettingKeys2.ANCHOR_CHAT_SUPPORT_SEND_GIFT_TO_LINKER.getValue()
    }
  }

  /**
   * Supplies the layout that the base dialog inflates. Every findViewById in this class looks
   * inside it.
   */
  override fun getLayoutId(): Int {
    return R.layout.garvinia_dialog_anchor_link_setting
  }

  /**
   * Back is routed through the exit animation, so the dialog is not dismissed at once.
   */
  override fun onBackPressed() {
    hideWithAnimation()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Both flags must be true to enable the gift row. Example: true and false leaves
    // giftToOtherAnchorsEnabled false.
    if (LiveConfigSettingKeys.SEND_GIFT_TO_OTHER_ANCHORS_SETTING.getValue().allowSendGiftToOtherAnchors &&
        LiveConfigSettingKeys.SEND_GIFT_TO_OTHER_ANCHORS_SETTING.getValue().multiAnchorSwitch
    ) {
      giftToOtherAnchorsEnabled = true
    }

    // The first paint uses only local cached values, so the dialog shows a state before the
    // network answers.
    refreshSwitches()

    // 通过接口拿到
    val httpSettings = NetworkManager.getInstance()
        .getService(LinkAnchorApi::class.java)
        .getAnchorLinkSetting(room.id, room.owner.secUid)
        .compose(RxTransformers.applySchedulers())
        .subscribe({
          // A null response or null data leaves the stored keys unchanged, but the switches are
          // still repainted.
          val response = it?.data
          if (response != null) {
            val settings = response.settings
            // The server values overwrite the four local keys, so later refreshSwitches calls and
            // the next dialog read them.
            LiveSettingKeys2.ANCHOR_LINK_IS_TURN_ON.setValue(settings.isTurnOn)
            LiveSettingKeys2.ANCHOR_LINK_ACCEPT_MULTI_SYTATO.setValue(settings.acceptMultiSytato)
            LiveSettingKeys2.ANCHOR_LINK_ACCEPT_NOT_FOLLOWER_INVITE.setValue(settings.acceptNotFollowerInvite)
            LiveSettingKeys2.ANCHOR_CHAT_SUPPORT_SEND_GIFT_TO_LINKER.setValue(settings.allowGiftToOtherAnchors)

          }
          refreshSwitches()

        }, ErrorIgnoringConsumer)
    // Registered so a response arriving after detach is not delivered.
    disposables.add(httpSettings)

    // Turning linking on or off shows or hides the sub-rows straight away, before the server
    // replies.
    val switchTurnOn = findViewById<Switch>(R.id.switch_apply_link_invitations)!!
    switchTurnOn.setOnCheckedChangeListener { compoundButton, isChecked ->

      val fl_multi_link = findViewById<FrameLayout>(R.id.fl_reveive_multi_link_invite)!!
      fl_multi_link.visibility = if (isChecked) View.VISIBLE else View.GONE

      val fl_unfollow_link = findViewById<FrameLayout>(R.id.fl_reveive_unfollow_link_invite)!!
      fl_unfollow_link.visibility = if (isChecked) View.VISIBLE else View.GONE

      // When the flag is false this listener never touches the gift row, so it stays as
      // refreshSwitches left it.
      if (giftToOtherAnchorsEnabled) {
        val fl_gift_to_anchors = findViewById<FrameLayout>(R.id.fl_allow_gift_to_other_anchors)!!
        fl_gift_to_anchors.visibility = if (isChecked) View.VISIBLE else View.GONE
      }

      // Only "is_turn_on" is sent, with the integer 0, and the other settings are not resent. The
      // outcome goes to LinkTurnOnConsumer built with the new state.
      val param = HashMap<String, Any>()
      param.put("is_turn_on", isChecked)
      val disposable = NetworkManager.getInstance()
          .getService(LinkAnchorApi::class.java)
          .updateAnchorLinkSetting(room.id, room.owner.secUid, 0, param as Map<String, Any>?)
          .compose(RxTransformers.applySchedulers())
          .subscribe(LinkTurnOnConsumer(isChecked), LinkTurnOnErrorConsumer)
      disposables.add(disposable)

      // The event is logged at once, whatever the request's outcome, with status "yes" or "no".
      val extraMap = HashMap<String, String>()
      extraMap.put("status", if (isChecked) "yes" else "no")
      EventTracker.getInstance()
          .sendLog("livesdk_connection_apply_set", extraMap, Room::class.java)
    }

    // Sends only "accept_multi_sytato" with the integer 1. The result is handled by
    // MultiLinkAcceptConsumer, which is given the new state.
    val switchMultiLink = findViewById<Switch>(R.id.switch_apply_multi_link_invitations)!!
    switchMultiLink.setOnCheckedChangeListener { compoundButton, isChecked ->
      val param = HashMap<String, Any>()
      param.put("accept_multi_sytato", isChecked)
      val disposable = NetworkManager.getInstance()
          .getService(LinkAnchorApi::class.java)
          .updateAnchorLinkSetting(room.id, room.owner.secUid, 1, param as Map<String, Any>?)
          .compose(RxTransformers.applySchedulers())
          .subscribe(MultiLinkAcceptConsumer(isChecked), MultiLinkAcceptErrorConsumer)
      disposables.add(disposable)
    }

    // Sends only "accept_not_follower_invite" with the integer 2, then logs the change the same
    // way as the master switch.
    val switchUnfollowLink = findViewById<Switch>(R.id.switch_apply_unfollow_link_invitations)!!
    switchUnfollowLink.setOnCheckedChangeListener { compoundButton, isChecked ->
      val param = HashMap<String, Any>()
      param.put("accept_not_follower_invite", isChecked)
      val disposable = NetworkManager.getInstance()
          .getService(LinkAnchorApi::class.java)
          .updateAnchorLinkSetting(room.id, room.owner.secUid, 2, param as Map<String, Any>?)
          .compose(RxTransformers.applySchedulers())
          .subscribe(NotFollowerAcceptConsumer(isChecked), NotFollowerAcceptErrorConsumer)
      disposables.add(disposable)

      val extraMap = HashMap<String, String>()
      extraMap.put("status", if (isChecked) "yes" else "no")
      EventTracker.getInstance()
          .sendLog("livesdk_unfollow_connection_apply_set", extraMap, Room::class.java)
    }

    // Sends only "allow_gift_to_other_anchors" with the integer 3.
    val switchGiftOtherAnchors = findViewById<Switch>(R.id.switch_allow_gift_to_other_anchors)!!
    switchGiftOtherAnchors.setOnCheckedChangeListener { compoundButton, isChecked ->
      val param = HashMap<String, Any>()
      param.put("allow_gift_to_other_anchors", isChecked)

      val disposable = NetworkManager.getInstance()
          .getService(LinkAnchorApi::class.java)
          .updateAnchorLinkSetting(room.id, room.owner.secUid, 3, param as Map<String, Any>?)
          .compose(RxTransformers.applySchedulers())
          .subscribe(Consumer<ApiResponse3<*>> {
            // The local key is written only inside the success callback. On error, this code does
            // not update the stored value.
            LiveSettingKeys2.ANCHOR_CHAT_SUPPORT_SEND_GIFT_TO_LINKER.setValue(isChecked)
            val extraMap = HashMap<String, String>()
            extraMap.put("anchor_id", room.ownerUserId.toString())
            extraMap.put("room_id", room.getId().toString())
            // Orientation is read when the response arrives, not when the switch was flipped.
            val displayWindow = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = displayWindow.defaultDisplay
            val rotation = display?.rotation ?: 0
            // Surface rotations 1 and 3 (90° and 270°) report "1". Rotations 0 and 2 report "0",
            // and so does a null display.
            extraMap.put("room_orientation", if (rotation != 0 && rotation != 2) "1" else "0")
            // The scene string comes from IInteractService for the mode value 64.
            val sendGiftScene = ServiceLocator.getService(IInteractService::class.java).changeMode2String(64)
            extraMap.put("send_gift_scene", sendGiftScene)
            extraMap.put("gift_guest_switch_type", if (isChecked) "on" else "off")
            EventTracker.getInstance()
                .sendLog("gift_guest_switch", extraMap, EventParams::class.java, Room::class.java)

          }, ErrorIgnoringConsumer)


      disposables.add(disposable)
    }

    // The 250 ms duration replaces whatever duration the animation resource defines.
    dialogInAnimation.setDuration(250)

    // The content panel and the backdrop animate in together.
    findViewById<LinearLayout>(R.id.bottom_content)!!.startAnimation(dialogInAnimation)
    findViewById<View>(R.id.outside)!!.startAnimation(bgInAnimation)
    // fillAfter keeps the backdrop at its final animated state instead of snapping back when the
    // animation ends.
    bgInAnimation.setFillAfter(true)
    // Tapping the backdrop closes the dialog through the same animated path as Back.
    findViewById<View>(R.id.outside)!!.setOnClickListener {
      hideWithAnimation()
    }
  }

  /**
   * Plays the exit animations and calls dismiss only from the content panel's onAnimationEnd.
   */
  fun hideWithAnimation() {
    dialogOutAnimation.setDuration(250)
    findViewById<LinearLayout>(R.id.bottom_content)!!.startAnimation(dialogOutAnimation)
    // The listener is attached right after startAnimation on the UI thread, before any frame is
    // drawn, so the end callback is not missed.
    dialogOutAnimation.setAnimationListener(object : Animation.AnimationListener {
      override fun onAnimationRepeat(animation: Animation) {

      }

      override fun onAnimationStart(animation: Animation) {

      }

      override fun onAnimationEnd(animation: Animation) {
        dismiss()
      }
    })
    // The backdrop animates out alongside the panel. Its duration comes from its resource, and its
    // end does not trigger dismiss.
    findViewById<View>(R.id.outside)!!.startAnimation(bgOutAnimation)
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    // Disposing cancels pending fetch and update requests. Because the CompositeDisposable is then
    // disposed, later additions would be disposed immediately.
    disposables.dispose()
  }
}
