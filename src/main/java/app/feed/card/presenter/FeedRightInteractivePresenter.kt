/*
 * Builds and drives the more-menu bubble on the right side of a feed card, plus a one-off
 * landscape-mode guide bubble. onParamsBound inflates the menu content and picks which unfollow,
 * dislike, report, landscape and autoplay entries to show from the item's eventType and type. It
 * also wires the interactive button to open the menu. onFragmentInit watches the fragment view
 * model's flags to close either bubble, and shows the guide when a hot-feed card becomes active.
 * Menu actions are posted through EventBus, and the presenter subscribes there so VoiceEvent can
 * switch autoplay while the menu is open; hideView unregisters it and closes the menu.
 */
package app.feed.card.presenter

import app.ui.contract.Marker
import com.ss.android.ugc.aweme.feed.quick.model.VideoItemParams
import app.feed.card.page.FeedFragmentViewModel
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import app.ui.bubble.BubblePopup
import com.bytedance.common.utility.Logger
import com.bytedance.common.utility.UIUtils
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.carplay.autoplay.AutoPlayManager
import app.feed.event.DislikeEvent
import app.feed.event.NearbyTabEvent
import app.feed.event.FollowStateEvent
import app.carplay.report.AdShowEvent
import app.core.client.car.main.common.report.ReportHelper
import app.carplay.feedchange.EnterFromHolder
import app.car.status.ViewDebouncer
import app.event4.VoiceEvent
import carplay.autoplay.AutoPlayHelper
import app.feed.util.formatString
import app.feed.util.getGlobalColor
import app.feed.util.checkNetworkOrToast
import app.feed.util.setVisible
import app.feed.util.toDp
import app.event.EventReporter
import app.ads.event.log.EventBuilder
import app.teen.mode.TeenMode
import app.teen.mode2.TeenModeUtils
import live.landscape.mode.LandscapeModeManager
import live.landscape.mode.LandscapeModeConstants
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe

class FeedRightInteractivePresenter : BaseVideoPresenter() {
    /**
     * Menu content is inflated anew on every bind; the update methods look up their child views
     * here, so they do nothing before the first bind.
     */
    var interactiveView: View? = null
    /**
     * Rebuilt on each bind around interactiveView; while it is null, the dismiss and voice paths
     * skip it.
     */
    var moreMenuPopup: BubblePopup? = null
    /**
     * Set only when the guide is actually shown; the reference is kept after hiding, so
     * dismissLandscapeModePopup checks isShowing first.
     */
    var landscapeModePopup: BubblePopup? = null


    /**
     * The observers use the fragment as lifecycle owner, so they stop with it; a null fragment
     * registers nothing.
     */
    override fun onFragmentInit(fragment: Fragment?) {
        fragment ?: return
        qContext.getViewModel(
            FeedFragmentViewModel::class.java,
            fragment
        ).apply {
            // Only a true value acts here: it closes the more menu, and false values are ignored.
            shown.observe(fragment, Observer {
                if (it) {
                    dismissMoreMenuPopup()
                }
            })
            active.observe(fragment, Observer {
                if (it) {
                    // The guide needs the hot feed, a visible card root view and teen mode off;
                    // showGuideIfNeeded then decides whether this activation should show it.
                    if (videoParams?.eventType == "homepage_hot" &&
                        query.view().isVisible
                        && !TeenMode.isTeenMode()
                    ) {
                        if (LandscapeModeManager.showGuideIfNeeded()) {
                            val view = query.id(R.id.interactive_icon).view()
                            // The guide is 42dp high with a 5000 duration, is neither
                            // outside-touchable nor focusable, and has no arrow or shadow.
                            landscapeModePopup = BubblePopup.Builder(qContext.getActivity<FragmentActivity>())
                                .setText_(7.toDp())
                                .setHeight_(42.toDp())
                                .setOutsideTouchable_(false)
                                .setDuration_(5000)
                                .setFocusable_(false)
                                .setNeedShadow_(false)
                                .setNeedArrow_(false)
                                .setBackgroundColor_(getGlobalColor(R.color.BGPopoverDefault_Dark))
                                .setText(LandscapeModeManager.leadText())
                                .build()
                            // The landscape_notify report is sent once for each guide that is
                            // built, just before it is placed.
                            reportLandscapeModeNotify()
                            // Uses the same anchor, side value 3 and -20dp vertical offset as the
                            // more menu, but with no horizontal or arrow shift.
                            landscapeModePopup?.showBubble(
                                view,
                                3,
                                true,
                                0f,
                                -20F.toDp(),
                                0
                            )
                        }
                    }
                }
            })

            // hideInteractive, landscapeDialogShown and leaveFeed only close the guide bubble,
            // never the more menu.
            hideInteractive.observe(fragment, Observer {
                if (it) {
                    dismissLandscapeModePopup()
                }
            })

            landscapeDialogShown.observe(fragment, Observer {
                if (it) {
                    dismissLandscapeModePopup()
                }
            })

            leaveFeed.observe(fragment, Observer {
                if (it) {
                    dismissLandscapeModePopup()
                }
            })
        }
    }

    /**
     * The cast throws for a null or non-VideoItemParams marker; apply exposes eventType, type,
     * aweme and pageViewName unqualified, which is why the code below names the presenter with
     * this@.
     */
    override fun onParamsBound(params: Marker?) {
        (params as VideoItemParams).apply {
            // Inflated with no parent, so this tree lives only inside the bubble; each bind
            // replaces it along with every listener attached to the old one.
            val inflater = LayoutInflater.from(qContext.context)
            interactiveView = inflater.inflate(
                R.layout.feed_right_interactive_content,
                null,
                false
            )

            //根据是否已经关注，分别赋值不喜欢和不感兴趣
            if (!EventBus.getDefault().isRegistered(this@FeedRightInteractivePresenter)) {
                // EventBus rejects registering the same subscriber twice, hence the isRegistered
                // check when the presenter is bound again.
                EventBus.getDefault().register(this@FeedRightInteractivePresenter)
            }
            val unfollowBtnView = interactiveView?.findViewById<View>(R.id.unfollow_btn)
            val dislikeBtnView = interactiveView?.findViewById<View>(R.id.dislike_btn)

            // Worked cases: homepage_follow shows only unfollow; compilation and discover show
            // neither; any other eventType hides unfollow and shows dislike unless type is 2. For
            // example, homepage_nearby with type 1 shows dislike, and clicking it posts
            // NearbyTabEvent instead of DislikeEvent.
            when (eventType) {
                "homepage_follow" -> {
                    unfollowBtnView?.isVisible = true
                    dislikeBtnView?.isVisible = false
                    unfollowBtnView?.setOnClickListener {
                        val context = it.context
                        // With no network a toast is shown and the click ends there, leaving the
                        // menu open and posting nothing.
                        if (!checkNetworkOrToast(context, context.resources.getString(R.string.network_unavailable))) return@setOnClickListener
                        EventBus.getDefault()
                            .post(FollowStateEvent(false, true, type, null))
                        // The menu closes only after the event has been posted.
                        dismissMoreMenuPopup()
                    }
                }
                "compilation", "discover" -> {
                    unfollowBtnView?.isVisible = false
                    dislikeBtnView?.isVisible = false
                }
                else -> {
                    unfollowBtnView?.isVisible = false
                    if (type == 2) {
                        dislikeBtnView?.isVisible = false
                    } else {
                        dislikeBtnView?.isVisible = true
                        dislikeBtnView?.setOnClickListener {
                            val context = it.context
                            if (!checkNetworkOrToast(context, context.resources.getString(R.string.network_unavailable))) return@setOnClickListener
                            if (eventType == "homepage_nearby") {
                                EventBus.getDefault().post(NearbyTabEvent(false, true, type))
                            } else {
                                EventBus.getDefault().post(
                                    DislikeEvent(
                                        false,
                                        true,
                                        type,
                                        EnterFromHolder.instance.getEnterFrom()
                                    )
                                )
                            }
                            dismissMoreMenuPopup()
                        }
                    }
                }
            }

            //举报
            val reportBtnView = interactiveView?.findViewById<View>(R.id.report_btn)
            // Unlike landscape, this entry is never hidden here; it only gets its click handler.
            reportBtnView?.setOnClickListener {
                val context = it.context
                if (!checkNetworkOrToast(context, context.resources.getString(R.string.network_unavailable))) return@setOnClickListener
                // ReportHelper gets the current activity before AdShowEvent is posted with the
                // aweme, 0, eventType and page name.
                ReportHelper.bindActivity(qContext.getActivity<FragmentActivity>())
                EventBus.getDefault()
                    .post(AdShowEvent(aweme, 0, eventType, pageViewName))
                dismissMoreMenuPopup()
            }

            // 横屏
            val landscapeModeContainer =
                interactiveView?.findViewById<View>(R.id.landscape_mode_container)
            // The landscape entry appears only on the hot feed when the manager reports support;
            // otherwise the container is hidden and gets no listener.
            if (LandscapeModeManager.isLandscapeSupported && eventType == "homepage_hot") {
                landscapeModeContainer?.isVisible = true
                landscapeModeContainer?.setOnClickListener {
                    val context = it.context
                    // Needs network and a click that ViewDebouncer does not judge rapid for this
                    // container; if either fails, the mode stays unchanged, though a failed
                    // network check still toasts.
                    if (checkNetworkOrToast(context, context.resources.getString(R.string.network_unavailable)) && !ViewDebouncer.isRapidClick(
                            landscapeModeContainer
                        )
                    ) {
                        // The target is the opposite of the current mode. For example, isLandscape
                        // false gives true, and the tip is formatted with the opened and turn_off
                        // strings.
                        val toLandscapeMode = !LandscapeModeManager.isLandscape
                        val msg = if (toLandscapeMode) {
                            formatString(R.string.landscape_mode_on_tip, 
                                qContext.context.getString(R.string.opened),
                                qContext.context.getString(R.string.turn_off)
                            )
                        } else {
                            formatString(R.string.landscape_mode_on_tip, 
                                qContext.context.getString(R.string.closed),
                                qContext.context.getString(R.string.turn_on)
                            )
                        }
                        // Reporting, the toast and the log all happen before the mode is written,
                        // and reportModeChange receives the target value.
                        LandscapeModeManager.reportModeChange(toLandscapeMode, "more_button")
                        reportChangeModeNotify()
                        UIUtils.displayToast(qContext.context, msg)
                        Logger.d(
                            "landscapeMode",
                            "FeedRightInteractivePresenter landscapeModeView OnClick() toLandscapeMode:$toLandscapeMode"
                        )
                        // The mode is written only here; the LandscapeModeConstants post then
                        // notifies other subscribers, and updateLandscapeModeView reads
                        // isLandscape back to set the label.
                        LandscapeModeManager.setLandscapeEnabled(toLandscapeMode)
                        EventBus.getDefault().post(LandscapeModeConstants())
                        updateLandscapeModeView()
                        dismissMoreMenuPopup()
                    }
                }
            } else {
                landscapeModeContainer?.isVisible = false
            }

            // 设置
            moreMenuPopup = BubblePopup.Builder(qContext.getActivity<FragmentActivity>())
                .setBackgroundColor_(ContextCompat.getColor(qContext.context, R.color.white))
                .setPopupArrowColor(ContextCompat.getColor(qContext.context, R.color.white))
                .setCustomView_(interactiveView!!)
                .setCancelable_(false)
                .setOutsideTouchable_(false)
                .setDuration_(0)
                .setFocusable_(true)
                .setShowListener(object : BubblePopup.ShowListener {
                    // Besides autoplay, the landscape label is refreshed on every open, so a mode
                    // change made elsewhere since the last open is reflected.
                    override fun onShow() {
                        // This runs on every show and passes the opposite of the current autoplay
                        // state into updateAutoPlayView, so the manager's state is written again
                        // with its current value each time the menu opens, not only refreshed on screen.
                        updateAutoPlayView(!AutoPlayManager.isEnabled)
                        updateLandscapeModeView()
                    }
                }).build()

            // The anchor icon is looked up once per bind, outside the click handler.
            val iconView = query.id(R.id.interactive_icon).view()
            query.id(R.id.interactive_button).click {
                val offsetX: Float
                val offsetY: Int
                val arrowOffset: Int
                // Worked offsets: type 2 or discover gives X 0, Y -20dp and arrow 0; any other
                // case gives X +38dp, Y -20dp and an arrow shifted back by the same 38dp.
                if (type == 2 || eventType == "discover") {
                    offsetX = 0F
                    offsetY = (-20F).toDp()
                    arrowOffset = 0
                } else {
                    offsetX = 38F.toDp().toFloat()
                    offsetY = (-20F).toDp()
                    arrowOffset = (-38F).toDp()
                }

                // The guide is hidden first, so this path never leaves both bubbles showing
                // together.
                dismissLandscapeModePopup()
                moreMenuPopup?.showBubble(
                    iconView,
                    3,
                    true,
                    offsetX,
                    offsetY,
                    arrowOffset
                )
                // Reported after the menu is shown, on every click.
                reportClickMoreButton()
            }

            // Must follow the inflation above, since it looks up the autoplay container inside
            // interactiveView.
            initAutoPlayView()
        }
    }

    /**
     * Pairs with the registration in onParamsBound; afterwards VoiceEvent no longer reaches this
     * presenter until the next bind registers it again.
     */
    override fun hideView() {
        EventBus.getDefault().unregister(this)
        dismissMoreMenuPopup()
    }

    /**
     * Does nothing when no guide was built or when it is already hidden.
     */
    private fun dismissLandscapeModePopup() {
        landscapeModePopup?.let {
            if (it.isShowing) {
                it.hidePopup()
            }
        }
    }

    /**
     * enter_from and page come from videoParams, so both are null when no params are bound.
     */
    private fun reportLandscapeModeNotify() {
        val builder = EventBuilder.newBuilder()
        val params = videoParams
        builder.put("enter_from", params?.eventType)
        builder.put("page", params?.pageViewName)
        EventReporter.reportEvent("landscape_notify", builder.params)
    }

    /**
     * Sent with an empty map, so the event carries no fields of its own.
     */
    private fun reportChangeModeNotify() {
        EventReporter.reportEvent("change_mode_notify", HashMap<String, String>())
    }

    private fun reportClickMoreButton() {
        val builder = EventBuilder.newBuilder()
        val params = videoParams
        builder.put("enter_from", params?.eventType)
        builder.put("page", params?.pageViewName)
        builder.put("enter_method", "click")
        builder.put("auto_play", if (AutoPlayManager.isEnabled) 1 else 0)
        // is_detail is 1 only when params exist with type 2, and auto_play is read at click time,
        // before any toggle inside the menu just opened.
        builder.put("is_detail", if (params == null || params.type != 2) 0 else 1)
        val map = builder.params
        // Teen mode fields are added to the same map before it is reported.
        TeenModeUtils.appendParams(map)
        EventReporter.reportEvent("click_more_button", map)
    }

    /**
     * Delivered on the main thread, so the popup and views can be touched here directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: VoiceEvent) {
        moreMenuPopup?.let {
            if (!it.isShowing) {
                return
            }
            // A voice action is applied only while the menu is open. When the menu is closed, the
            // event is dropped and neither the views nor AutoPlayManager change. Only the open and
            // stop commands change autoplay.
            when (event.action) {
                "auto_play_open" -> updateAutoPlayView(false)
                "auto_play_stop" -> updateAutoPlayView(true)
            }
        }
    }

    /**
     * Called from the observers, the menu actions and hideView; before the first bind there is no
     * popup, and nothing happens.
     */
    fun dismissMoreMenuPopup() {
        moreMenuPopup?.hidePopup()
    }

    /**
     * Shows the action that switches mode: when landscape is on, the label and icon offer normal
     * mode, and otherwise they offer landscape.
     */
    private fun updateLandscapeModeView() {
        val landscapeModeText =
            interactiveView?.findViewById<TextView>(R.id.landscape_mode_text)
        val landscapeModeIcon =
            interactiveView?.findViewById<ImageView>(R.id.landscape_mode_icon)
        if (LandscapeModeManager.isLandscape) {
            landscapeModeText?.setText(R.string.non_landscape_mode)
            landscapeModeIcon?.setImageResource(R.drawable.ic_normal_mode)
        } else {
            landscapeModeText?.setText(R.string.landscape_mode)
            landscapeModeIcon?.setImageResource(R.drawable.ic_landscape_mode)
        }
    }

    /**
     * The argument is the current state, not the target: true disables autoplay and shows the off
     * label, and false enables it with the on label. For example, the voice command auto_play_stop
     * passes true.
     */
    fun updateAutoPlayView(isAutoPlayEnabled: Boolean) {
        if (isAutoPlayEnabled) {
            AutoPlayManager.disable()
            interactiveView?.findViewById<TextView>(R.id.item_autoplay_text)
                ?.setText(R.string.auto_play_off)
            interactiveView?.findViewById<ImageView>(R.id.item_autoplay_icon)
                ?.setImageResource(R.drawable.ic_autoplay_off)
        } else {
            AutoPlayManager.enable()
            interactiveView?.findViewById<TextView>(R.id.item_autoplay_text)
                ?.setText(R.string.auto_play_on)
            interactiveView?.findViewById<ImageView>(R.id.item_autoplay_icon)
                ?.setImageResource(R.drawable.ic_autoplay_on)
        }
    }

    /**
     * The container's visibility follows whether autoplay is supported in all scenes; only then
     * does it get an AutoPlayToggleListener built with this presenter.
     */
    private fun initAutoPlayView() {
        interactiveView?.apply {
            if (AutoPlayHelper.isAllSceneAutoPlaySupported) {
                findViewById<View>(R.id.autoplay_container).setVisible(true)
                findViewById<View>(R.id.autoplay_container)
                    .setOnClickListener(AutoPlayToggleListener(this@FeedRightInteractivePresenter))
            } else {
                findViewById<View>(R.id.autoplay_container).setVisible(false)
            }
        }
    }
}
