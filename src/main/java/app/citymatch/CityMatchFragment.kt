/*
 * Runs a full-screen city matching flow: it sends a match request through CityMatchViewModel,
 * shows a sonic animation while waiting, then shows the matched anchor, their linked audience and
 * a countdown button. Every screen change goes through transitionToState, which records the
 * previous and new MatchState and dispatches to showMatchLoading, showMatchResult or finishing the
 * activity. Observers on the view model's LiveData feed results back in. CountdownPresenter owns
 * the countdown and match cancellation, and CityMatchAnimController runs the enter and reset
 * animations and reports when they end. A shake listener asks for rematches, guarded by state,
 * dialog visibility and animation progress.
 */
package app.citymatch

import app.prefs.LiveSettingKeys2
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.renberex.voicechat.match.utils.ShakeUtils
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.facebook.drawee.backends.pipeline.Fresco
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import app.live.cityMatch.adapter.CityMatchAdapter
import app.live.cityMatch.dialog.CityMatchAnimController
import app.live.cityMatch.dialog.CountdownPresenter
import live.interact.matchsetting.CityMatchSettingDialog
import live.interact.vibrate.VibratorHelper
import app.common.activity.BaseFragment
import app.common.util.ScreenUtils2
import app.core.ServiceManager
import app.live.chatroom.proto.LinkMatchResponse
import app.common.image.ImageLoader
import app.live.model3.ContentType
import app.live.model3.EmptyBattleInfo
import app.live.stats.EventTracker
import live.search.params.EventParams
import app.logging.LogUtils
import app.prefs.LivePluginProperties
import app.core.ServiceLocator
import com.bytedance.android.livehostapi.foundation.IHostContext
import app.ui.util.TextEllipsizer

/**
 * The fragment is its own MatchView for the presenter, its own animation callback and its own
 * dialog dismiss listener, so each of those objects calls straight back into the methods below.
 */
@SuppressLint("ValidFragment")
public class CityMatchFragment : BaseFragment(), MatchView, CityMatchAnimController.MatchAnimCallback, CityMatchSettingDialog.DismissListener {
  private val logTag: String = "CityMatchFragment"

  /**
   * Set only in onCreate when a nearby location exists; readers check isInitialized first.
   */
  private lateinit var currentCityName: String

  private lateinit var currentCityCode: String

  /**
   * Built in onCreate with this fragment as its view and the same view model, so both share one
   * match state.
   */
  internal lateinit var cityMatchController: CountdownPresenter<MatchView>

  /**
   * Replaced in onCreate and reset in onDestroy; callers still null-check it.
   */
  var matchViewModel: CityMatchViewModel? = null

  internal lateinit var matchUsersAdapter: CityMatchAdapter

  private var matchDialog: CityMatchSettingDialog? = null

  private var shakeUtils: ShakeUtils? = null

  private var enterMethod: String? = null

  /**
   * One helper per fragment, so onDestroy can cancel any vibration it started.
   */
  private val vibrationHelper: VibratorHelper = VibratorHelper()

  /**
   * Set when a shake vibration is asked for before a Context exists; onCreate consumes it and
   * vibrates once.
   */
  private var pendingVibrate: Boolean = false

  private lateinit var animController: CityMatchAnimController

  /**
   * Becomes true once a result has been shown. A shake rematch passes it as the rematch flag, so
   * the first shake before any result counts as a fresh match.
   */
  var matchResultShown: Boolean = false

  /**
   * Read by the shake listener: Idle means shakes are ignored.
   */
  internal var state: MatchState = MatchState.MatchIdle

  /**
   * Kept so showMatchLoading can tell it is leaving a shown result and must run the reset
   * animation.
   */
  private var previousState: MatchState = MatchState.MatchIdle

  /**
   * 1 when the screen was entered by shaking, otherwise 0; set in onViewCreated.
   */
  var matchType: Int = 0

  /**
   * Maps view ids to views found in the current view hierarchy; cleared when that hierarchy is
   * destroyed.
   */
  private var viewCache: HashMap<Int, View?>? = null

  private val mapBgUrl: String = "https://static.example/obj/live-android/city_map_bg.png"

  private val mapMaskUrl: String = "https://static.example/obj/live-android/city_map_mask.png"

  private val sonicUrl: String = "https://static.example/obj/live-android/city_match_sonic.webp"

  /**
   * Gender values compared against matchedAnchor.gender; any other value hides the gender icon.
   */
  private val GENDER_MALE: Int = 1

  private val GENDER_FEMALE: Int = 2

  override fun onCreate(savedInstanceState: Bundle?) {
    // Each method first offers the call to PatchProxy with its own id; if a redirect handles it,
    // the method returns at once and the body below does not run.
    if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 25653).isSupported) {
      return
    }
    super.onCreate(savedInstanceState)
    matchViewModel = CityMatchViewModel()
    cityMatchController = CountdownPresenter(context, this, matchViewModel)
    cityMatchController.enterExtras = arguments
    enterMethod = arguments?.getString("enter_method")
    // The shake detector exists only when this setting allows it; otherwise shakeUtils stays null
    // and every shakeUtils call below does nothing.
    if (LiveSettingKeys.FASTMATCH_OPTIMIZE_V2_ENABLE.value.isShakeMatchEnabled()) {
      shakeUtils = ShakeUtils(activity, LiveSettingKeys.LIVE_SHAKE_MATCH_CONFIG.value.minShakeSpeed)
      shakeUtils?.listener = object : ShakeUtils.ShakeListener {
        override fun onShake() {
          // The setting is read on every shake, so changing it takes effect without recreating the
          // fragment.
          if (!LiveSettingKeys2.ENABLE_SHAKE_FAST_MATCH.value) {
            return
          }
          // A shake while the setting dialog is open is ignored, so the dialog is not covered by a
          // new search.
          if (matchDialog?.isShowing == true) {
            return
          }
          // 未开始匹配或动画进行中时不响应摇一摇
          if (state is MatchState.MatchIdle || animController.animating) {
            return
          }
          rematchByShake()
        }
      }
    }
    if (pendingVibrate) {
      pendingVibrate = false
      vibrateIfEnabled(VibratorHelper.minIntensity)
    }
    // The adapter is created before the view, so onViewCreated can attach it to the list.
    matchUsersAdapter = CityMatchAdapter()
    val hostContext = ServiceLocator.getService(IHostContext::class.java)
    // The city name and code are set only when a nearby location exists. Both are lateinit and are
    // read later in onViewCreated and showMatchLoading, only once set.
    hostContext?.nearByLocation?.let {
      currentCityName = it.city.orEmpty()
      currentCityCode = it.cityCode.orEmpty()
    }
  }

  private fun rematchByShake() {
    if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 25689).isSupported) {
      return
    }
    val viewModel = matchViewModel
    // Does nothing while a request is already running, so repeated shakes during a search do not
    // stack requests.
    if (viewModel != null && viewModel.matchingLiveData.value != true) {
      vibrateOnShake()
      // The running match is cancelled before the new progress state starts a fresh request.
      // Example: after a result is shown, a shake sends Progress(true, 1), which becomes a rematch
      // of type 1.
      cityMatchController.cancelMatch(1, "again_match")
      transitionToState(MatchState.MatchProgress(matchResultShown, 1))
    }
  }

  private fun vibrateOnShake() {
    if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 25702).isSupported) {
      return
    }
    // 视图尚未关联 Context 时延迟到 onCreate 再震动
    if (getContext() != null) {
      // The vibration only happens when the shake config asks for it.
      vibrateIfEnabled(VibratorHelper.minIntensity)
    } else {
      pendingVibrate = true
    }
  }

  internal fun showMatchLoading(isRematch: Boolean, matchType: Int) {
    if (PatchProxy.proxy(arrayOf<Any?>(isRematch, matchType), this, changeQuickRedirect, false, 25663).isSupported) {
      return
    }
    // Without a view model there is nothing to request, so no animation or tips appear either.
    val viewModel = matchViewModel ?: return
    // currentCityCode must be a decimal string, since toInt throws on any other value; without a
    // nearby location it was never set and 0 is sent.
    val cityCode = if (::currentCityCode.isInitialized) currentCityCode.toInt() else 0
    if (isRematch) {
      cityMatchController.resetCountdown()
      // A rematch also restarts the countdown before the new request is sent.
      viewModel.rematch(matchType, 1, cityCode)
    } else {
      viewModel.startMatch(isRematch, matchType, 1, cityCode)
    }
    // The animation and tips appear right away, before the request answers.
    showSonicAnimation()
    showTips()
    // Example: Found followed by Progress runs animateReset to take down the result panel; Idle
    // followed by Progress skips it.
    if (previousState is MatchState.MatchFound) {
      animController.animateReset()
    }
  }

  internal fun showSonicAnimation() {
    if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 25700).isSupported) {
      return
    }
    // The controller plays the animated image automatically and reports load events to
    // CityMatchImageListener.
    val sonicController = Fresco.newDraweeControllerBuilder().setUri(sonicUrl).setAutoPlayAnimations(true).setControllerListener(CityMatchImageListener(this)).build()
    (getCachedView(R.id.city_match_sonic) as HSImageView).setVisibility(0)
    (getCachedView(R.id.city_match_sonic) as HSImageView?)?.setController(sonicController)
  }

  internal fun showTips() {
    if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 25701).isSupported) {
      return
    }
    (getCachedView(R.id.tv_city_match_tips) as TextView).setText(ScreenUtils2.getString(R.string.garvinia_city_matching_tips))
  }

  private fun showMatchResult(matchData: LinkMatchResponse?) {
    // Also returns when the view is no longer valid, so a late result after the view is gone
    // changes nothing, not even matchResultShown.
    if (PatchProxy.proxy(arrayOf<Any?>(matchData), this, changeQuickRedirect, false, 25685).isSupported || !isViewValid) {
      return
    }
    matchResultShown = true
    hideSonic()
    showResultInfo()
    showMatchedData(matchData)
    // The enter animation's end callback, onMatchAnimEnd, is what starts the countdown.
    animController.animateEnter(true)
    // Reported with the fragment arguments; with no arguments no event is sent.
    reportLiveShow(arguments)
  }

  private fun hideSonic() {
    if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 25672).isSupported) {
      return
    }
    (getCachedView(R.id.city_match_sonic) as HSImageView).setVisibility(8)
  }

  private fun showResultInfo() {
    if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 25669).isSupported) {
      return
    }
    // The sonic animation is stopped as well as hidden, so it does not keep running behind the
    // result.
    getCachedView(R.id.city_match_result_info)!!.setVisibility(0)
    (getCachedView(R.id.city_match_sonic) as HSImageView?)?.controller?.animatable?.stop()
    showJoiningState()
  }

  internal fun showMatchedData(matchData: LinkMatchResponse?) {
    // A null response leaves the result panel as it was.
    if (PatchProxy.proxy(arrayOf<Any?>(matchData), this, changeQuickRedirect, false, 25699).isSupported || matchData == null) {
      return
    }
    val tips = getCachedView(R.id.tv_matched_room_tips) as TextView
    // The nickname is passed through TextEllipsizer with a limit of 12 before being put into the
    // tip text.
    val ownerNick = TextEllipsizer.ellipsize(matchData.matchedAnchor.nickName, 12)
    tips.setText(ScreenUtils2.getFormattedString(R.string.garvinia_city_match_target_room, ownerNick))
    val avatarView = getCachedView(R.id.city_match_anchor_avatar) as HSImageView?
    val avatar = matchData.matchedAnchor.avatarThumb
    ImageLoader.showModelHSFixed(avatarView, avatar, R.drawable.garvinia_img_avatar_empty)
    val gender = matchData.matchedAnchor.gender
    when (gender) {
      GENDER_MALE -> {
        (getCachedView(R.id.iv_matched_user_sex) as ImageView).setImageResource(R.drawable.garvinia_gender_male_icon)
        (getCachedView(R.id.iv_matched_user_sex) as ImageView).setVisibility(0)
      }
      GENDER_FEMALE -> {
        (getCachedView(R.id.iv_matched_user_sex) as ImageView).setImageResource(R.drawable.garvinia_gender_female_icon)
        (getCachedView(R.id.iv_matched_user_sex) as ImageView).setVisibility(0)
      }
      else -> {
        (getCachedView(R.id.iv_matched_user_sex) as ImageView).setVisibility(4)
      }
    }
    // This changes linkedUser inside the response itself, before its size is checked. Example: if
    // the only linked user is the anchor, the list becomes empty and the no-audience text shows.
    removeMatchedAnchor(matchData)
    if (matchData.linkedUser.size > 0) {
      (getCachedView(R.id.tv_matched_no_audience) as TextView).setVisibility(8)
      val recyclerView = getCachedView(R.id.rlv_matched_users) as RecyclerView
      recyclerView.setVisibility(0)
      val matchedLinkedUser = matchData.linkedUser
      // The adapter gets the same list object held by the response.
      matchUsersAdapter.setData(matchedLinkedUser)
    } else {
      (getCachedView(R.id.tv_matched_no_audience) as TextView).setVisibility(0)
      val recyclerView = getCachedView(R.id.rlv_matched_users) as RecyclerView
      recyclerView.setVisibility(8)
    }
  }

  // 连麦观众列表中去掉匹配到的主播本人
  private fun removeMatchedAnchor(matchData: LinkMatchResponse) {
    if (PatchProxy.proxy(arrayOf<Any?>(matchData), this, changeQuickRedirect, false, 25677).isSupported) {
      return
    }
    // Goes through the list with an explicit iterator so entries can be removed while looping;
    // every entry whose id matches is removed, duplicates included.
    val iterator = matchData.linkedUser.iterator()
    while (iterator.hasNext()) {
      val next = iterator.next()
      if (matchData.matchedAnchor.id == next.user.id) {
        iterator.remove()
      }
    }
  }

  internal fun showJoiningState() {
    if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 25675).isSupported) {
      return
    }
    // The setting may be true, false or unset; when unset, the button text is left unchanged.
    val cityMatchFirstJoin = LiveSettingKeys2.LIVE_CITY_MATCH_FIRST_JOIN.value
    if (cityMatchFirstJoin == true) {
      val liveData = cityMatchController.secondsData
      if (liveData != null) {
        // Old observers are removed first, so showing a second result does not attach a second
        // text observer to the same seconds data.
        liveData.removeObservers(this)
        liveData.observe(this, MatchButtonTextObserver(this))
      }
    } else if (cityMatchFirstJoin == false) {
      (getCachedView(R.id.match_go_btn) as TextView).setText(ScreenUtils2.getString(R.string.garvinia_city_match_enter_room))
    }
  }

  private fun reportLiveShow(bundle: Bundle?) {
    if (PatchProxy.proxy(arrayOf<Any?>(bundle), this, changeQuickRedirect, false, 25686).isSupported || bundle == null) {
      return
    }
    val params = HashMap<String, String?>()
    // Kotlin's toString on a null value gives the text "null", so a missing room id is sent as
    // that string.
    params["room_id"] = matchViewModel?.matchDataLiveData?.value?.matchedRoomId.toString()
    params["anchor_id"] = matchViewModel?.matchDataLiveData?.value?.matchedAnchor?.idStr
    params["enter_from_merge"] = bundle.getString("enter_from_merge", "")
    params["enter_method"] = bundle.getString("enter_method", "")
    params["action_type"] = "click"
    val liveType = matchViewModel?.matchDataLiveData?.value?.liveRoomMode
    // Room modes other than the three known ones are reported as an empty string.
    params["live_type"] = when (liveType) {
      ContentType.Normal.value.toInt() -> "video_live"
      ContentType.Audio.value.toInt() -> "voice_live"
      ContentType.ThirdParty.value.toInt() -> "third_party"
      else -> ""
    }
    EventTracker.getInstance().sendLog("livesdk_live_show", params, EventParams::class.java, EmptyBattleInfo::class.java)
  }

  internal fun showErrorState() {
    if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 25681).isSupported) {
      return
    }
    // The view model is stopped before the panels change, so a late answer does not overwrite the
    // error screen.
    matchViewModel?.stopMatch()
    resetMatchView()
    (getCachedView(R.id.city_match_sonic) as HSImageView?)?.controller?.animatable?.stop()
    getCachedView(R.id.garvinia_city_match_error)!!.setVisibility(0)
    (getCachedView(R.id.ll_load_error) as LinearLayout).setVisibility(0)
    // Going back to Idle makes the shake listener ignore shakes until a retry starts a new
    // progress state.
    transitionToState(MatchState.MatchIdle)
  }

  internal fun showMatchDialog(context: Context) {
    if (PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 25693).isSupported) {
      return
    }
    val dialog = CityMatchSettingDialog(context)
    // The reference is kept so the shake listener and isMatchDialogShowing can check it; onDismiss
    // clears it.
    matchDialog = dialog
    dialog.listener = this
    dialog.show()
  }

  // ========== 状态转换入口 ==========

  internal fun transitionToState(newState: MatchState) {
    if (PatchProxy.proxy(arrayOf<Any?>(newState), this, changeQuickRedirect, false, 25665).isSupported) {
      return
    }
    // previousState must be set before state changes, because the handlers below read both.
    previousState = state
    state = newState

    when (newState) {
      is MatchState.MatchProgress -> {
        showMatchLoading(newState.enabled, newState.count)
      }
      is MatchState.MatchFound -> {
        showMatchResult(newState.matchData)
      }
      is MatchState.MatchStopped -> {
        // Finishing the activity has its own PatchProxy check, separate from the one at the top of
        // this method.
        if (!PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 25683).isSupported) {
          getActivity()?.finish()
        }
      }
      else -> {
        // Idle 状态不做处理
      }
    }
    // Logged after dispatch, so the new state is logged even when a handler returned early.
    LogUtils.debug(logTag, "transform to state : $state")
  }

  // ========== 回调实现 ==========

  override fun onMatchAnimStart() {
  }

  /**
   * Called when the enter animation ends; the presenter decides whether a countdown is needed.
   */
  override fun onMatchAnimEnd() {
    if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 25698).isSupported) {
      return
    }
    cityMatchController.startCountdownIfNeeded()
  }

  override fun isMatchDialogShowing(): Boolean {
    val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 25691)
    if (result.isSupported) {
      return result.result as Boolean
    }
    // False when no dialog has been created or after it was dismissed.
    return matchDialog?.isShowing ?: false
  }

  /**
   * When the tips start to fade, the tip text switches to the rematch prompt.
   */
  override fun onTipsFadeStart() {
    if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 25692).isSupported) {
      return
    }
    refreshRematchTips()
  }

  override fun onDismiss() {
    if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 25696).isSupported) {
      return
    }
    if (matchViewModel != null) {
      if (state is MatchState.MatchFound) {
        // The countdown resumes only for a shown result where the live room has not started and a
        // countdown subscription still exists.
        if (!cityMatchController.liveStarted && cityMatchController.countdownSubscription != null) {
          cityMatchController.resumeCountdownIfNeeded()
        }
        refreshRematchTips()
      }
    }
    // The listener is removed and the reference dropped, so a later dismiss cannot call back into
    // this fragment twice.
    matchDialog?.listener = null
    matchDialog = null
  }

  // ========== 业务方法 ==========

  private fun refreshRematchTips() {
    if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 25657).isSupported) {
      return
    }
    (getCachedView(R.id.tv_city_match_tips) as TextView).setText(if (LiveSettingKeys2.ENABLE_SHAKE_FAST_MATCH.value) ScreenUtils2.getString(R.string.garvinia_city_match_rematch_tips_shake) else ScreenUtils2.getString(R.string.garvinia_city_match_rematch_tips_normal))
  }

  internal fun vibrateIfEnabled(flag: Int) {
    if (PatchProxy.proxy(arrayOf<Any?>(flag), this, changeQuickRedirect, false, 25655).isSupported) {
      return
    }
    // Only a config value of exactly 1 allows vibration; any other value returns without
    // vibrating.
    if (LiveSettingKeys.LIVE_SHAKE_MATCH_CONFIG.value.needVibrator != 1) {
      return
    }
    vibrationHelper.vibrate(getContext(), flag)
  }

  private fun resetMatchView() {
    if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 25673).isSupported) {
      return
    }
    (getCachedView(R.id.city_match_matching_map) as ConstraintLayout).setVisibility(8)
    (getCachedView(R.id.city_match_matching_anim) as ConstraintLayout).setVisibility(8)
    (getCachedView(R.id.city_match_user_info) as ConstraintLayout).setVisibility(8)
    getCachedView(R.id.city_match_result_info)!!.setVisibility(8)
    (getCachedView(R.id.city_match_matching_map) as ConstraintLayout).setVisibility(8)
  }

  /**
   * Shape 0 is a rectangle. Called with radius 36dp and size 72dp, the radius is half the side, so
   * it draws as a circle.
   */
  private fun createRoundBackground(radius: Float, size: Int): GradientDrawable {
    val result = PatchProxy.proxy(arrayOf<Any?>(radius, size), this, changeQuickRedirect, false, 25687)
    if (result.isSupported) {
      return result.result as GradientDrawable
    }
    val drawable = GradientDrawable()
    drawable.setShape(0)
    drawable.setCornerRadius(radius)
    drawable.setColor(Color.parseColor("#FE2C55"))
    drawable.setSize(size, size)
    return drawable
  }

  /**
   * Shape 1 is an oval, filled with the same color and sized to a square.
   */
  private fun createCircleBackground(size: Int, strokeWidth: Int): GradientDrawable {
    val result = PatchProxy.proxy(arrayOf<Any?>(size, strokeWidth), this, changeQuickRedirect, false, 25659)
    if (result.isSupported) {
      return result.result as GradientDrawable
    }
    val drawable = GradientDrawable()
    drawable.setShape(1)
    drawable.setColor(Color.parseColor("#FE2C55"))
    drawable.setSize(size, size)
    return drawable
  }

  fun getCachedView(id: Int): View? {
    val result = PatchProxy.proxy(arrayOf<Any?>(id), this, changeQuickRedirect, false, 25660)
    if (result.isSupported) {
      return result.result as View?
    }
    // The map is created on first use and kept until the fragment is collected.
    if (viewCache == null) {
      viewCache = HashMap()
    }
    var orDefault = viewCache!![id]
    // A lookup that found nothing is stored as null and so is retried on the next call. Calls made
    // while there is no view return null without caching anything.
    if (orDefault == null) {
      val view = getView() ?: return null
      orDefault = view.findViewById(id)
      viewCache!![id] = orDefault
    }
    return orDefault
  }

  // ========== Fragment 生命周期 ==========

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 25662).isSupported) {
      return
    }
    super.onActivityCreated(savedInstanceState)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val result = PatchProxy.proxy(arrayOf<Any?>(inflater, container, savedInstanceState), this, changeQuickRedirect, false, 25690)
    if (result.isSupported) {
      return result.result as View?
    }
    // attachToRoot is false because the fragment framework adds the returned view to the container
    // itself.
    return inflater.inflate(R.layout.garvinia_fragment_city_match, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    if (PatchProxy.proxy(arrayOf<Any?>(view, savedInstanceState), this, changeQuickRedirect, false, 25668).isSupported) {
      return
    }
    super.onViewCreated(view, savedInstanceState)
    if (!PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 25684).isSupported) {
      // The location label is filled only when onCreate received a nearby location.
      if (::currentCityName.isInitialized) {
        (getCachedView(R.id.tv_city_match_location) as TextView).setText(currentCityName)
      }
      val currentUser = ServiceManager.getService(IUserService::class.java).user().currentUser
      val avatarMedium = currentUser.avatarMedium
      if (avatarMedium != null) {
        ImageLoader.showModelHSFixed(getCachedView(R.id.city_match_user_avatar) as HSImageView?, avatarMedium, R.drawable.garvinia_img_avatar_empty)
      }
      ImageLoader.showUrl(getCachedView(R.id.city_match_map) as HSImageView?, mapBgUrl)
      ImageLoader.showUrl(getCachedView(R.id.city_match_map_mask) as HSImageView?, mapMaskUrl)
      (getCachedView(R.id.iv_match_user_avatar_bg) as ImageView).setBackground(createRoundBackground(ScreenUtils2.dpToPx(36.0f), ScreenUtils2.dpToPx(72.0f).toInt()))
      (getCachedView(R.id.city_match_anchor_avatar_bg) as ImageView).setBackground(createCircleBackground(ScreenUtils2.dpToPx(48.0f).toInt(), ScreenUtils2.dpToPx(4.0f).toInt()))
      // Users who are not logged in do not see the shake option.
      if (!ServiceManager.getService(IUserService::class.java).user().isLogin) {
        (getCachedView(R.id.tv_shake_option) as TextView).setVisibility(8)
      }
      if (!PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 25671).isSupported) {
        (getCachedView(R.id.tv_shake_option) as TextView).setOnClickListener(MatchChatClickListener(this))
        (getCachedView(R.id.iv_back) as ImageView).setOnClickListener(MatchCloseClickListener(this))
        (getCachedView(R.id.tv_city_match_tips) as TextView).setOnClickListener(ShakeMatchClickListener(this))
        (getCachedView(R.id.match_go_btn) as TextView).setOnClickListener(MatchFirstJoinClickListener(this))
      }
      val recyclerView = getCachedView(R.id.rlv_matched_users) as RecyclerView
      recyclerView.setAdapter(matchUsersAdapter)
      // Orientation 0 lays the matched users out horizontally.
      recyclerView.setLayoutManager(LinearLayoutManager(recyclerView.getContext(), 0, false))
      recyclerView.addItemDecoration(MatchItemSpacingDecoration(this))
      if (!PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 25667).isSupported) {
        (getCachedView(R.id.tv_load_error_refresh) as TextView).setOnClickListener(RetryClickListener(this))
      }
    }
    if (!PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 25676).isSupported) {
      val liveData = matchViewModel?.matchDataLiveData
      if (liveData != null) {
        // Both observers use this fragment as lifecycle owner and post results back to its
        // methods.
        liveData.observe(this, MatchDataObserver(this))
      }
      val liveData2 = matchViewModel?.loadingLiveData
      if (liveData2 != null) {
        liveData2.observe(this, MatchTrueObserver(this))
      }
    }
    // The anim controller needs the view, so it is created here. The shake listener reads
    // animController.animating and must not fire before this point.
    animController = CityMatchAnimController(getCachedView(R.id.city_match_layout_container) as ViewGroup)
    // Set before the first transition, so the end of the enter animation can reach onMatchAnimEnd.
    animController.matchCallback = this
    // 从摇一摇入口进入时 matchType 为 1，其余为 0
    this.matchType = enterMethod?.let {
      when (it) {
        "match" -> 0
        "shake" -> 1
        else -> 0
      }
    } ?: 0
    // The first match always starts as a non-rematch. Because state is still Idle when this
    // runs, the shake listener ignores shakes until this transition happens.
    transitionToState(MatchState.MatchProgress(false, this.matchType))
  }

  override fun onResume() {
    if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 25674).isSupported) {
      return
    }
    super.onResume()
    // Shake detection runs only while the fragment is resumed.
    shakeUtils?.stopped = false
  }

  override fun onPause() {
    if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 25679).isSupported) {
      return
    }
    super.onPause()
    shakeUtils?.stopped = true
  }

  override fun onDestroyView() {
    if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 25682).isSupported) {
      return
    }
    super.onDestroyView()
    // Clearing the cache when the view hierarchy is destroyed means a new view gets fresh lookups
    // instead of old views.
    viewCache?.clear()
  }

  override fun onDestroy() {
    if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 25694).isSupported) {
      return
    }
    super.onDestroy()
    // Listeners on the shake detector, dialog and animation controller are cleared so none of them
    // calls back into a destroyed fragment.
    matchViewModel?.reset()
    vibrationHelper.cancel()
    shakeUtils?.listener = null
    shakeUtils?.stop()
    matchDialog?.listener = null
    matchDialog?.dismiss()
    // The countdown is reset here as well as in onStop, so it is stopped however the fragment is
    // destroyed.
    cityMatchController.resetCountdown()
    animController.matchCallback = null
  }

  override fun onStop() {
    if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 25652).isSupported) {
      return
    }
    super.onStop()
    cityMatchController.resetCountdown()
    // The stop transition comes after resetCountdown, so the countdown has already been cancelled
    // when the activity is finished.
    transitionToState(MatchState.MatchStopped)
    // Only a running match is cancelled, passing the view model's current match count with the
    // reason "cancel".
    if (matchViewModel?.matchingLiveData?.value == true) {
      cityMatchController.cancelMatch(matchViewModel?.matchCountLiveData?.value, "cancel")
    }
  }

  companion object {
    /**
     * Static field read by every PatchProxy.proxy call in this class; it stays null unless
     * something assigns it.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
