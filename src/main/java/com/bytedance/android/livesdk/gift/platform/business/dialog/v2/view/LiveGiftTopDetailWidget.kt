/*
 * Runs the top detail entry of the gift panel. On bind it reads the room from dataCenter and the
 * privilege entrance info from the gift view model. bindHonorBubble then sets the button text,
 * renders popup text, reports one exposure per bind and schedules a sweep animation. A tap on
 * mDetailBtn goes to onDetailClick, which logs the click, builds a URL with room and user
 * parameters, passes it to ILiveActionHandler and records the entrance type in a persisted bit
 * mask. The fields disposables, disposable, animators and countDownTimer are shared by these paths
 * and released in onReleaseData.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view

import app.prefs.LiveSettingKeys2
import android.animation.Animator
import android.animation.ObjectAnimator
import android.net.Uri
import android.text.Spannable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout

import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.gift.R
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.schema.interfaces.ILiveActionHandler
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import app.live.gift.panel.TopDetailTextCallback
import app.live.gift.panel.SweepButtonAnimator
import app.live.gift.panel.SweepWebpLoader
import app.live.gift.panel.ShowPopupRunnable
import app.live.gift.panel.AwardTextAnimListener
import app.common.image.ImageLoader
import com.bytedance.android.live.base.model.ImageModel
import app.gift.info.PrivilegeEntranceInfo
import app.prefs.LivePluginProperties
import app.render.async.DefaultRenderConfig
import app.render.async.TextRenderer
import app.live.text2.TextPieceHelper
import app.live.popup.CountDownFactory
import app.live.stats.EventTracker
import live.search.params.EventParams
import app.user.model2.GradeDetail
import app.common.util.ResUtil
import app.common.util.rx.addTo
import app.core.ServiceLocator
import app.live.room.config.RoomNoticeConfig
import app.gift.helper.GiftViewModels
import app.live.dialog.DialogManager
import app.live.feature.LiveFeatureFlags

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import java.util.concurrent.TimeUnit

/**
 * Each method except the animation helpers and getLayoutId first calls PatchProxy.proxy with
 * changeQuickRedirect and returns at once when the result reports isSupported.
 */
class LiveGiftTopDetailWidget : LiveRecyclableWidget() {
  /**
   * Delayed runnables are posted on this container, and its width sets the end point of the sweep
   * animation.
   */
  lateinit var mContainer: CardView
  lateinit var mDetailBtn: TextView
  lateinit var mAwardDetailBtn: TextView
  lateinit var mDetailBtnContainer: ConstraintLayout
  lateinit var mBtnSweepImg: ImageView
  private lateinit var mBtnSweepWebp: HSImageView
  private lateinit var detailDot: View
  /**
   * Dismissed together with disposing disposable in onDetailClick, in bindHonorBubble, and when
   * needShowTopDetailView2 emits false.
   */
  var countDownTimer: CountDownFactory? = null
  private var room: Room? = null
  private val disposables = CompositeDisposable()
  var disposable: Disposable? = null
  /**
   * Every sweep animator started in startAwardTextAnim is added here so that onReleaseData can
   * cancel it.
   */
  var animators: MutableList<Animator> = mutableListOf()
  /**
   * Bit mask of the entrance types the user has opened. It is loaded in onBind and OR-ed and saved
   * back in onDetailClick.
   */
  private var detailType = 0
  var honorBubble: PrivilegeEntranceInfo? = null
  private var honorSettings: RoomNoticeConfig? = null
  /**
   * Ensures the show event is sent at most once per bind. onBind resets it.
   */
  private var reported = false

  /**
   * Looks up the views and reads the honor settings once. A tap on the main button opens entrance
   * type 0.
   */
  override fun onInit(objects: Array<out Any>?) {
    if (PatchProxy.proxy(arrayOf(objects), this, changeQuickRedirect, false, 63246).isSupported) {
      return
    }
    mContainer = findViewById(R.id.top_detail_container)
    mDetailBtn = findViewById(R.id.top_detail_btn)
    mAwardDetailBtn = findViewById(R.id.top_detail_award_btn)
    mDetailBtnContainer = findViewById(R.id.top_detail_btn_container)
    mBtnSweepImg = findViewById(R.id.top_detail_btn_sweep)
    mBtnSweepWebp = findViewById(R.id.top_detail_btn_sweep_webp)
    detailDot = findViewById(R.id.detail_btn_dot)
    honorSettings = LiveSettingKeys.LIVE_HONOR_LEVEL_SETTINGS_SETTING_KEY.value
    mDetailBtn.setOnClickListener(object : View.OnClickListener {
      override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 63211).isSupported) {
          return
        }
        onDetailClick(0)
      }
    })
  }

  fun onDetailClick(entranceType: Int) {
    if (PatchProxy.proxy(arrayOf(entranceType), this, changeQuickRedirect, false, 63241).isSupported) {
      return
    }
    // Set before the room check, so the flag is stored even when no room is bound.
    LiveSettingKeys2.BUFF_CARD_DETAIL_CLICK.setValue(true)
    if (room == null) return
    val userId = ServiceLocator.getService(IUserService::class.java)
        .user()
        .getCurrentUserId()
        .toString()
    val clickParams = HashMap<String, String>()
    clickParams["user_id"] = userId
    EventTracker.getInstance()
        .sendLog(
            "privilege_click",
            clickParams,
            EventParams(),
            Room::class.java
        )
    // Type 0 uses honorBubble.url when it is non-empty, otherwise the settings detailPageUrl,
    // otherwise "". Type 1 uses bubbleUrl. Any other type uses the settings page.
    val url = when (entranceType) {
      0 -> {
        if (!TextUtils.isEmpty(honorBubble?.url)) honorBubble?.url ?: "" else honorSettings?.detailPageUrl
            ?: ""
      }
      1 -> {
        honorBubble?.bubbleUrl ?: ""
      }
      else -> {
        honorSettings?.detailPageUrl ?: ""
      }
    }
    // With a null honorBubble, privilege_from becomes the string "null" because a null value is
    // converted with toString.
    val finalUrl: String = Uri.parse(url)
        .buildUpon()
        .appendQueryParameter("com.ss.android.ugc.live.intent.extra.ROOM_ID", room?.id?.toString() ?: "0L")
        .appendQueryParameter("com.ss.android.ugc.live.intent.extra.REQUEST_ID", room?.requestId ?: "")
        .appendQueryParameter(
            "com.ss.android.ugc.live.intent.extra.LOG_PB",
            room?.log_pb ?: ""
        )
        .appendQueryParameter("user_id", userId)
        .appendQueryParameter("request_page", "privilege_click")
        .appendQueryParameter("privilege_from", honorBubble?.entranceType.toString())
        .build()
        .toString()

    reportEntrance(2)

    ServiceLocator.getService(ILiveActionHandler::class.java)
        .handle(context, finalUrl)

    // Example: detailType 1 and entranceType 3 give 1 or (1 shl 3) = 9. A null bubble sets bit 0.
    detailType = detailType or (1 shl (honorBubble?.entranceType
        ?: 0))

    LiveSettingKeys2.LIVE_GIFT_TOP_DETAIL_TYPE.setValue(detailType)
    // Opening the page ends any pending countdown popup.
    if (disposable != null && disposable?.isDisposed == false) {
      disposable?.dispose()
      countDownTimer?.dismiss()
    }
  }

  /**
   * Resets state for a new bind before reading the room and the bubble.
   */
  override fun onBind(objects: Array<out Any>?) {
    if (PatchProxy.proxy(arrayOf(objects), this, changeQuickRedirect, false, 63247).isSupported) {
      return
    }
    reported = false
    // A second PatchProxy check guards only the default button text and color.
    if (!PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 63248).isSupported) {
      mDetailBtn.let {
        it.text = honorSettings?.detail ?: ResUtil.getString(R.string.garvinia_honor_detail_text)
        it.setTextColor(ResUtil.getColor(R.color.garvinia_gift_top_detail_color))
      }
    }
    // Cleared so that a bubble from a previous bind does not reach reports or clicks before the
    // new value arrives.
    honorBubble = null
    room = dataCenter.get("data_room", null)
    detailType = LiveSettingKeys2.LIVE_GIFT_TOP_DETAIL_TYPE.value
    // This local variable shadows the field. It is the LiveData-like holder, not the info itself.
    val honorBubble = GiftViewModels.getGiftViewModel()?.privilegeEntranceInfo
    if (honorBubble != null) {
      // If a value is already present, it is bound at once. Otherwise onCountDownEnd is posted
      // after 300 ms and HonorBubbleConsumer is subscribed to receive later values.
      honorBubble.value?.let {
        bindHonorBubble(it)
      } ?: {
        mContainer.postDelayed({
          onCountDownEnd()
        }, 300)
        disposables.add(
            honorBubble.asObservable()
                .subscribe(HonorBubbleConsumer(honorBubble, this))
        )
      }.invoke()
    } else {
      mContainer.postDelayed({
        onCountDownEnd()
      }, 300)
    }
    // Only an explicit false cancels the countdown. True and null are ignored.
    GiftViewModels.getGiftViewModel()?.needShowTopDetailView2?.asObservable()?.subscribe(Consumer { t ->
      if (t != false) return@Consumer
        disposable?.dispose()
        countDownTimer?.dismiss()
    })?.addTo(disposables)
  }

  private fun onCountDownEnd() {
    // No action when the delay ends.
  }

  override fun onReleaseData() {
    if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 63260).isSupported) {
      return
    }
    // Clearing keeps the composite usable, so a later bind on this instance can subscribe
    // again.
    if (!disposables.isDisposed) {
      disposables.clear()
    }

    if (disposable != null && disposable?.isDisposed == false) {
      disposable?.dispose()
    }

    if (!animators.isNullOrEmpty()) {
      for (animator in animators) {
        animator.cancel()
      }
    }

    // Detaches the webp controller so the sweep animation stops drawing.
    mBtnSweepWebp.controller = null

    DialogManager.current()?.rejectReason?.value = ""
    honorBubble = null
    // Clears the shared value so the next onBind does not bind this bubble again.
    GiftViewModels.getGiftViewModel()?.privilegeEntranceInfo?.value = null
    GiftViewModels.removeGiftObservers(this)
  }

  /**
   * The field is stored even when the bubble is null or has an empty url. Clicks and reports then
   * still see it, but nothing is displayed.
   */
  fun bindHonorBubble(honorBubble: PrivilegeEntranceInfo?) {
    if (PatchProxy.proxy(arrayOf(honorBubble), this, changeQuickRedirect, false, 63262).isSupported) {
      return
    }
    this.honorBubble = honorBubble
    if (honorBubble == null || TextUtils.isEmpty(honorBubble.url)) return
    val bubbleText = honorBubble.text
    val popupText = honorBubble.bubbleText
    val isNewStyle = honorBubble.hasBackgroundImage()
    // A second PatchProxy check runs with the derived text values.
    if (PatchProxy.proxy(arrayOf(bubbleText, popupText, isNewStyle), this, changeQuickRedirect, false, 63237).isSupported) {
      return
    }
    // Stops when the view is gone or when neither text exists.
    if (!isViewValid() || context == null) return
    if (bubbleText == null && popupText == null) {
      return
    }
    if (bubbleText != null && bubbleText.pieces?.isEmpty() == true) {
      TextPieceHelper.buildMessageText(bubbleText, null)
          .let { mDetailBtn.text = it.text }
    }
    if (popupText != null) {
      // Only popup text with a non-empty defaultPattern is rendered. A running countdown is ended
      // first so two popups cannot overlap.
      if (!popupText.defaultPattern.isNullOrEmpty()) {
        if (disposable != null && disposable?.isDisposed == false) {
          disposable?.dispose()
          countDownTimer?.dismiss()
        }
        TextRenderer
            .renderRaw(
                popupText,
                null,
                DefaultRenderConfig(),
                TopDetailTextCallback(this, isNewStyle)
            )
      }
    }
    if (!reported) {
      reported = true
      reportEntrance(1)
    }
    val lightInfo = honorBubble.lightInfo
    // When award tips exist and the award button is visible, mDetailBtn is hidden and
    // SweepButtonAnimator runs after 1700 ms. The return skips the light sweep.
    if (honorBubble.awardTips != null && mAwardDetailBtn.visibility == View.VISIBLE) {
      mDetailBtn.alpha = 0f
      disposables.add(
          Single.timer(1700L, TimeUnit.MILLISECONDS)
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(SweepButtonAnimator(this))
      )
      return
    }
    // Otherwise the webp sweep loads after 100 ms, but only when the light is on with an image and
    // a sweep icon. Both timers sit in disposables and are cleared on release.
    if (lightInfo != null && lightInfo.isOn && lightInfo.image != null && lightInfo.hasSweepIcon()) {
      disposables.add(
          Single.timer(100L, TimeUnit.MILLISECONDS)
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(
                  SweepWebpLoader(
                      this,
                      lightInfo
                  )
              )
      )
    }
  }

  /**
   * Example: a sweep image 40 px wide in a 300 px container moves along translationX from -40 to
   * 300 over duration. The listener receives the award text width and the flag.
   */
  fun startAwardTextAnim(showAwardText: Boolean, awardTextWidth: Int, duration: Long) {
    mBtnSweepImg.visibility = View.VISIBLE
    val sweepAnimator = ObjectAnimator.ofFloat(mBtnSweepImg, "translationX", -mBtnSweepImg.width.toFloat(), mContainer.width.toFloat())
    sweepAnimator.duration = duration
    sweepAnimator.addListener(AwardTextAnimListener(this, duration, showAwardText, awardTextWidth))
    sweepAnimator.start()
    animators.add(sweepAnimator)
  }

  /**
   * Shows the webp view and loads the given image into it.
   */
  fun startWebpAnim(image: ImageModel?) {
    mBtnSweepWebp.visibility = View.VISIBLE
    ImageLoader.showModelHS(mBtnSweepWebp, image)
  }

  public override fun getLayoutId(): Int {
    return R.layout.garvinia_dialog_top_detail_widget
  }

  /**
   * Inflates the popup, sets its text and posts ShowPopupRunnable on mContainer after 2000 ms.
   */
  fun showHonorPopup(honorText: Spannable?) {
    if (PatchProxy.proxy(arrayOf(honorText), this, changeQuickRedirect, false, 63263).isSupported) {
      return
    }
    if (!isViewValid()) return
    context?.let {
      val contentView = LayoutInflater.from(it).inflate(R.layout.garvinia_gift_honor_level_popup_layout, null)
      contentView.findViewById<TextView>(R.id.detail_popup_tv).text = honorText
      val popupRunnable = ShowPopupRunnable(this, contentView)
      LiveFeatureFlags.isLiveNavEnabled()
      mContainer.postDelayed(popupRunnable, 2000L)
    }
  }

  /**
   * i == 2 sends the click event name. Any other value sends the show event.
   */
  private fun reportEntrance(i: Int) {
    if (PatchProxy.proxy(arrayOf(i), this, changeQuickRedirect, false, 63256).isSupported) {
      return
    }
    val user = ServiceLocator.getService(IUserService::class.java)
        .user()
        .getCurrentUser()
    val name = if (i == 2) "livesdk_limitedprivilege_entrance_click" else "livesdk_limitedprivilege_entrance_show"
    // The privilege level is 0 when the user has no honor. Otherwise userHonor is cast to
    // GradeDetail. With a null bubble, privilege_from and mission_id become the string "null".
    val result = mapOf(
        Pair("privilege_level", (user?.userHonor?.let { (it as GradeDetail).level } ?: 0).toString()),
        Pair(
            "privilege_from",
            honorBubble?.entranceType.toString()
        ),
        Pair(
            "mission_id",
            honorBubble?.taskId.toString()
        )
    )
    EventTracker.getInstance()
        .sendLog(name, result, Room::class.java, EventParams::class.java)
  }

  /**
   * Without a bubble, only user_id, action_type and privilege_level are sent.
   */
  fun reportBubbleClick(actionType: String) {
    if (PatchProxy.proxy(arrayOf(actionType), this, changeQuickRedirect, false, 63257).isSupported) {
      return
    }
    val userService = ServiceLocator.getService(IUserService::class.java)
        .user()
    val reportParams = HashMap<String, String>()
    reportParams["user_id"] = userService.getCurrentUserId()
        .toString()
    reportParams["action_type"] = actionType
    reportParams["privilege_level"] = (userService.getCurrentUser()
        .getUserHonor()?.let { (it as GradeDetail).level } ?: 0).toString()
    honorBubble?.apply {
      when (entranceType) {
        // Entrance type 3 adds bubble_info, which defaults to "privilege". Type 7 marks the bubble
        // as mystery_shop.
        3 -> {
          reportParams["bubble_info"] = bubbleInfo
              ?: "privilege"

        }
        7 -> {
          reportParams["bubble"] = "mystery_shop"
        }
      }
      reportParams["privilege_from"] = entranceType.toString()
      reportParams["content"] = taskId.toString()
    }
    EventTracker.getInstance()
        .sendLog("livesdk_gift_top_bubble", reportParams, Room::class.java, EventParams::class.java)
  }

  /**
   * Passed to every PatchProxy.proxy call in this class.
   */
  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
