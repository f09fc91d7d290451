/*
 * Binds the keyword-filter switch section of the barrage settings, and shows it only in VS video
 * rooms. bindView reads the stored filter setting and shows the switch as on only when that
 * setting is on and the user is logged in. Toggles from logged-out users are turned into a login
 * request. Each accepted change updates the title and tip, clears the red dot, scrolls to the
 * bottom, stores the flag on the setting object and posts a FilterSwitchEvent. Tracking methods
 * report impressions and clicks; entranceShown limits the entrance impression to once until
 * cancelScrollTask resets it and drops any pending scroll.
 */
package live.vs.barrage.filter

import android.content.Context
import android.os.Handler
import android.view.View
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import androidx.core.widget.NestedScrollView
import app.live.stats.EventTracker
import app.common.util.visibleOrGone
import app.core.ServiceLocator
import app.events.EventBus
import app.live.room.VsPlayerContext
import app.prefs.LiveSettingKeys2
import app.user.model.GiftViewModelManager
import barrage.filter.event.FilterSwitchEvent
import barrage.reddot.RedDotHelper
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.chatroom.ui.LiveSwitchButton
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.util2.LiveUtils

class BarrageKeywordFilterPanel {
    fun bindView(
        context: Context?,
        dataCenter: DataCenter,
        containerView: View,
        dividerLine: View?,
        scrollView: NestedScrollView?,
        onClickListener: View.OnClickListener,
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(context, dataCenter, containerView, dividerLine, scrollView, onClickListener),
                this,
                changeQuickRedirect,
                false,
                50698
            ).isSupported
        ) {
            return
        }
        val redDotTitleView = containerView.findViewById<View>(R.id.red_dot_barrage_key_filter_switch_title)
        val switchView = containerView.findViewById<LiveSwitchButton>(R.id.can_send_audio_switch)
        val configTipView = containerView.findViewById<View>(R.id.tv_barrage_key_filter_setting_tip)
        val titleView = containerView.findViewById<View>(R.id.tv_barrage_key_filter_setting_title)
        // A missing player context or value counts as not video: the section and divider are
        // hidden and no listeners are attached.
        val isVSVideo = VsPlayerContext.findByCenter(dataCenter)?.isVSVideo?.value ?: false
        if (!isVSVideo) {
            dividerLine?.visibility = View.GONE
            containerView.visibility = View.GONE
            return
        }
        // The switch handler below changes mIsFilterKeywordOpen on this same object.
        val barrageStyle = LiveSettingKeys2.VS_VIDEO_PLAY_BARRAGE_FILTER_KEYWORD_SETTING.get()
        dividerLine?.visibility = View.VISIBLE
        containerView.visibility = View.VISIBLE
        val redDotData = RedDotHelper.redDotConditions["vsDanmuFilterWordReddot"]
        // The red dot is shown only when updateClickState returns true.
        redDotTitleView.visibleOrGone(redDotData?.updateClickState(dataCenter) == true)

        // A setting stored as on still shows as off while the user is logged out.
        switchView.isChecked = barrageStyle.mIsFilterKeywordOpen && isLogin
        titleView.visibility = if (switchView.isChecked) View.VISIBLE else View.GONE
        configTipView.visibility = if (switchView.isChecked) View.VISIBLE else View.GONE
        switchView.setToggleEventInterceptor(object : LiveSwitchButton.ToggleEventInterceptor {
            override fun interceptToggle(isChecked: Boolean): Boolean {
                // The reported state is isChecked as read when the interceptor runs.
                reportSwitchClick(dataCenter, switchView.isChecked)
                // Logged-in users toggle normally; others are sent to login instead.
                if (checkLogin(this@BarrageKeywordFilterPanel)) return false
                // With a null context no login is started, but the toggle is still blocked by the
                // true return below.
                context?.let {
                    val params =
                        GiftViewModelManager.newBuilder().apply {
                            tag = "live_vs_danmu_keyword_filter"
                        }.build()
                    val profileEvent = ServiceLocator.getService(IUserService::class.java).user()
                        .loadCurrentUser(it, params)
                    LiveUtils.dispatchUserAction(profileEvent)
                }
                return true
            }
        })

        // This local function captures this call's views and barrageStyle, so each bindView call
        // wires its own copies.
        fun handlerKeywordSwitch(open: Boolean) {
            titleView.visibility = if (switchView.isChecked) View.VISIBLE else View.GONE
            configTipView.visibility = if (switchView.isChecked) View.VISIBLE else View.GONE
            // Turning the switch on can make the tip visible, which lets the one-time entrance
            // impression fire here.
            reportEntranceShow(dataCenter, configTipView)
            RedDotHelper.redDotConditions["vsDanmuFilterWordReddot"]
                ?.hideReddot(dataCenter, redDotTitleView)
            scrollView?.let {
                // The latest runnable is kept so cancelScrollTask can remove it. Posting it defers
                // the scroll until after the current message has been handled.
                scrollRunnable = Runnable {
                    it.fullScroll(View.FOCUS_DOWN)
                }
                handler.post(scrollRunnable!!)
            }
            barrageStyle.mIsFilterKeywordOpen = open
            // Clears the red-dot flag in the data center once the switch has been used.
            dataCenter.put("vsDanmuFilterWordReddot", false)
            EventBus.getInstance().post(FilterSwitchEvent(open))
        }

        switchView.setOnCheckedChangeListener { _, open ->
            handlerKeywordSwitch(open)
        }

        // The click is forwarded only for logged-in users, but it is tracked either way.
        configTipView.setOnClickListener {
            if (checkLogin(this)) {
                onClickListener.onClick(configTipView)
            }
            reportKeywordEntranceClick(dataCenter)
        }

        // Initial impressions for the switch state and for a tip that is already visible.
        reportSwitchShow(dataCenter, switchView.isChecked)
        reportEntranceShow(dataCenter, configTipView)
    }

    /**
     * Set by the first entrance impression; reset only by cancelScrollTask.
     */
    var entranceShown = false
    /**
     * The no-argument Handler posts to the looper of the thread that creates the panel.
     */
    val handler = Handler()
    var scrollRunnable: Runnable? = null

    /**
     * Re-read from the user service on every access unless the proxy supplies the answer.
     */
    val isLogin: Boolean
        get() {
            val result = PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                50704
            )
            if (result.isSupported) {
                return result.result as Boolean
            }
            return ServiceLocator.getService(IUserService::class.java).user().isLogin
        }

    /**
     * Removes a pending scroll and re-arms the entrance impression, so a later bindView can report
     * it again.
     */
    fun cancelScrollTask() {
        if (PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                50706
            ).isSupported
        ) {
            return
        } else {
            scrollRunnable?.let { handler.removeCallbacks(it) }
            entranceShown = false
        }
    }

    /**
     * Limits the title and tip to one line with uniform auto-sizing; views that are not TextViews
     * are skipped.
     */
    fun adjustTextSize(containerView: View) {
        listOf<Int>(R.id.tv_barrage_key_filter_setting_title, R.id.tv_barrage_key_filter_setting_tip).forEach { id ->
            (containerView.findViewById<View>(id) as? TextView)?.let {
                it.maxLines = 1
                TextViewCompat.setAutoSizeTextTypeWithDefaults(it, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM)
            }
        }
    }

    fun reportEntranceShow(dataCenter: DataCenter, configTipView: View) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(dataCenter, configTipView),
                this,
                changeQuickRedirect,
                false,
                50695
            ).isSupported
        ) {
            return
        } else if (configTipView.visibility == View.VISIBLE && !entranceShown) {
            EventTracker.of(dataCenter).track("comments_set_block_word_entrance_show", null)
            entranceShown = true
        }
    }

    private fun reportSwitchShow(dataCenter: DataCenter, isOn: Boolean) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(dataCenter, (if (isOn) 1 else 0).toByte()),
                this,
                changeQuickRedirect,
                false,
                50696
            ).isSupported
        ) {
            return
        } else {
            // The state is sent as "on" or "off" under vs_switch_status; reportSwitchClick below
            // uses the same mapping.
            val status = if (isOn) "on" else "off"
            EventTracker.of(dataCenter)
                .track("comments_set_block_word_switch_show", LiveUtils.singletonMap("vs_switch_status", status) as Map<String, String>)
        }
    }

    private fun reportSwitchClick(dataCenter: DataCenter, isChecked: Boolean) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(dataCenter, (if (isChecked) 1 else 0).toByte()),
                this,
                changeQuickRedirect,
                false,
                50700
            ).isSupported
        ) {
            return
        } else {
            val status = if (isChecked) "on" else "off"
            EventTracker.of(dataCenter)
                .track("comments_set_block_word_switch_click", LiveUtils.singletonMap("vs_switch_status", status) as Map<String, String>)
        }
    }

    private fun reportKeywordEntranceClick(dataCenter: DataCenter) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(dataCenter),
                this,
                changeQuickRedirect,
                false,
                50699
            ).isSupported
        ) {
            return
        } else {
            EventTracker.of(dataCenter).track("comments_set_block_word_entrance_click", null)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun checkLogin(barrageKeywordFilterPanel: BarrageKeywordFilterPanel): Boolean {
            val result = PatchProxy.proxy(
                arrayOf<Any?>(barrageKeywordFilterPanel),
                null,
                changeQuickRedirect,
                true,
                50702
            )
            if (result.isSupported) {
                return result.result as Boolean
            }
            return barrageKeywordFilterPanel.isLogin
        }
    }
}
