/*
 * Shows a page inviting the anchor to a precision PK match and sends back the anchor's answer. The
 * companion create fills the invitation in one of two ways: from an incoming message when showFrom
 * is 1, or from values kept in rxHelper when showFrom is 2. It then splits the matchers into host
 * and opponent by the room owner's id. Once the view exists, onViewCreated binds the opponent
 * card, starts the countdown through presenter3 and subscribes to precision-match messages; each
 * later message refreshes the status view until onDestroyView unsubscribes. Reject, accept, the
 * right panel and the settings link all answer through replyPrecisionMatch2 with the stored
 * matchId.
 */
package app.live.interact.pkmatch

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.common.image.ImageLoader
import app.common.util.NumberFormatter
import app.common.util.ScreenUtils2
import app.core.ServiceManager
import app.live.interact.dialog.LinkDialog
import app.live.interact.pk.presenter.PrecisionMatchPresenter
import app.live.message.SytaToBattlePrecisionMatchMessage
import app.live.model3.MatcherInfo
import app.live.stats.EventTracker
import live.search.params.EventParams
import app.pk.base.InteractPageView
import app.pk.base.PkBanFragment
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.renberex.chatroom.chatroom.interact.PkTagsContainerView
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.widget.VHeadView
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import message.type.MessageType

class PkPrecisionMatchInviteFragment : PkBanFragment(), View.OnClickListener, OnMessageListener {

    /**
     * Receives every reply and the countdown; each use is null-checked, so a fragment built
     * without create never replies.
     */
    var presenter3: PrecisionMatchPresenter? = null
    var activityId: String? = null
    var recommendReason: String? = null
    var matchReason: String? = null
    /**
     * Seconds handed to waitingTimeDown in onViewCreated. It stays 0 when showFrom is 1 but the
     * message or its precisionMatch is null.
     */
    var countdownSeconds = 0L
    /**
     * Id sent with every replyPrecisionMatch2 call, so accept and reject refer to this invitation.
     */
    var matchId = 0L
    var room: Room? = null
    /**
     * Matcher whose userId equals the room owner's id; its status 2 changes the layout, dim amount
     * and tracked state.
     */
    var hostMatcher: MatcherInfo? = null
    /**
     * Any matcher not owned by the room owner. When there are several, the last one in list order
     * wins.
     */
    var opponentMatcher: MatcherInfo? = null
    var messageManager: IMessageManager? = null
    /**
     * Created lazily by findViewCached and emptied in onDestroyView, so views from a destroyed
     * layout are not reused.
     */
    var viewCache: HashMap<Int, View>? = null
    var dataCenter: DataCenter? = null
    /**
     * 1 means the page came from a system message; 2 means it was reopened, and the show event
     * reports it as "icon_click".
     */
    var showFrom = 1
    var matchers = arrayListOf<MatcherInfo>()

    companion object {

        // Fields are set in order: presenters, hostView, dataCenter and showFrom first, because
        // the invitation data and the host/opponent split below read them. Any showFrom other than
        // 1 or 2 leaves the invitation fields at their defaults.
        fun create(
            hostView: InteractPageView,
            dataCenter: DataCenter,
            showFrom: Int,
            message: SytaToBattlePrecisionMatchMessage?
        ): PkPrecisionMatchInviteFragment {
            val fragment = PkPrecisionMatchInviteFragment()
            fragment.presenter = PrecisionMatchPresenter(fragment)
            fragment.presenter3 = PrecisionMatchPresenter(fragment)
            fragment.hostView = hostView
            fragment.dataCenter = dataCenter
            fragment.showFrom = showFrom
            if (showFrom == 1) {
                if (message != null) {
                    val match = message.precisionMatch
                    if (match != null) {
                        // Each value is copied both into the fragment and into rxHelper, so a
                        // later create with showFrom 2 can rebuild the same invitation.
                        fragment.matchers.clear()
                        fragment.matchers.addAll(match.matchers)

                        fragment.rxHelper.precisionMatchers.clear()
                        fragment.rxHelper.precisionMatchers.addAll(match.matchers)
                        fragment.matchReason = match.matchReason
                        fragment.rxHelper.precisionMatchReason = fragment.matchReason
                        fragment.rxHelper.precisionActivityId = match.activityName
                        fragment.activityId = match.activityName
                        fragment.rxHelper.precisionRecommendReason = match.recommendReason
                        fragment.recommendReason = match.recommendReason
                        fragment.rxHelper.precisionWaitSeconds = match.waitSeconds
                        fragment.countdownSeconds = match.waitSeconds
                        fragment.rxHelper.precisionMatchId = match.precisionMatchId
                        fragment.matchId = match.precisionMatchId
                    }
                }
            } else if (showFrom == 2) {
                // Reopened from the icon: restore the invitation kept in the shared holder
                fragment.matchReason = fragment.rxHelper.precisionMatchReason
                fragment.activityId = fragment.rxHelper.precisionActivityId
                fragment.recommendReason = fragment.rxHelper.precisionRecommendReason
                fragment.matchers.clear()
                fragment.matchers.addAll(fragment.rxHelper.precisionMatchers)
                fragment.countdownSeconds = fragment.rxHelper.precisionWaitSeconds
                fragment.matchId = fragment.rxHelper.precisionMatchId
            }
            // The room comes from the DataCenter key "data_room". Without a DataCenter or a room,
            // neither hostMatcher nor opponentMatcher is set, and the opponent card stays unbound.
            fragment.room =
                if (fragment.dataCenter != null) fragment.dataCenter!!.get(
                    "data_room",
                    null as Room?
                ) else null
            if (fragment.room != null) {
                // The matcher owned by this room's anchor is the host, any other one the opponent
                for (matcher in fragment.matchers) {
                    // With a null owner, each matcher is compared against null instead of an owner
                    // id.
                    if (matcher.userId != (if (fragment.room != null) if (fragment.room!!.owner != null) fragment.room!!.owner.id else null else null)) {
                        fragment.opponentMatcher = matcher
                        fragment.rxHelper.precisionOpponent = fragment.opponentMatcher
                    } else {
                        fragment.hostMatcher = matcher
                    }
                }
            }
            return fragment
        }
    }

    /**
     * Compares both statuses against 2. Host 2 with opponent not 2 gives "1"; host not 2 (or
     * absent) with opponent 2 gives "2". Both at 2, both not 2, or neither matcher present gives
     * "0". For example, host 2 and opponent 1 gives "1".
     */
    val matchState: String
        get() {
            if (hostMatcher != null && hostMatcher!!.status == 2 && (opponentMatcher == null || opponentMatcher!!.status != 2))
                return "1"

            if (hostMatcher == null || hostMatcher!!.status != 2) {
                if (opponentMatcher != null && opponentMatcher!!.status == 2)
                    return "2"
            }

            return "0"
        }

    /**
     * Status 3 closes the whole host view. Status 2 switches the opponent animation and status
     * label to the accept styling, and also closes the view if the host matcher already has status
     * 2. Any other value shows the waiting styling.
     */
    fun updateStatusView(status: Int) {
        if (status == 3) {
            hostView.dismiss()
        } else if (status == 2) {
            findViewCached<HSImageView>(R.id.oppo_anim)?.let {
                ImageLoader.showUrl(
                    it,
                    "https://static.cdn.example/obj/live-android/pk_precision_match_waiting_wave_fast.webp"
                )
            }
            findViewCached<TextView>(R.id.tv_status)?.setBackgroundResource(R.drawable.garvinia_bg_pk_precision_match_status_accept)
            findViewCached<TextView>(R.id.tv_status)?.setTextColor(
                ScreenUtils2.getColor3(
                    R.color.garvinia_pk_precision_match_dialog_status_accept_text
                )
            )
            findViewCached<TextView>(R.id.tv_status)?.setText(
                ScreenUtils2.getString(
                    R.string.garvinia_interact_pk_precision_match_dialog_status_accept
                )
            )

            // Reads hostMatcher as last set by create or onMessage, so both sides reaching status
            // 2 ends the page.
            if (hostMatcher != null && hostMatcher!!.status == 2) {
                hostView.dismiss()
            }
        } else {
            findViewCached<HSImageView>(R.id.oppo_anim)?.let {
                ImageLoader.showUrl(
                    it,
                    "https://static.cdn.example/obj/live-android/pk_precision_match_waiting_wave_slow.webp"
                )
            }
            findViewCached<TextView>(R.id.tv_status)?.setBackgroundResource(R.drawable.garvinia_bg_pk_precision_match_status_waiting)
            findViewCached<TextView>(R.id.tv_status)?.setTextColor(
                ScreenUtils2.getColor3(
                    R.color.garvinia_pk_precision_match_dialog_status_waiting_text
                )
            )
            findViewCached<TextView>(R.id.tv_status)?.setText(
                ScreenUtils2.getString(
                    R.string.garvinia_interact_pk_precision_match_dialog_status_waiting
                )
            )
        }
    }

    /**
     * Buttons are matched by identity against the cached views. A click arriving before the view
     * is created compares against null and does nothing.
     */
    override fun onClick(v: View?) {
        if (v == null) {
            return
        }
        if (v == findViewCached<TextView>(R.id.tv_reject)) {
            val map = HashMap<String, String>()
            map["state"] = this@PkPrecisionMatchInviteFragment.matchState
            map["click_content"] = "2"
            map["is_auto_over"] = "0"
            // Calling toString on a null id yields the text "null", so the event still carries the
            // key when there is no opponent.
            map["right_user_id"] = (if (opponentMatcher != null) opponentMatcher!!.userId else null)
                .toString()
            // A non-empty activityId marks the match as "activity" and is also sent as its
            // activity type; otherwise the type is "routine" with an empty activity type.
            map["match_type"] = if (!TextUtils.isEmpty(activityId)) "activity" else "routine"
            map["match_activity_type"] =
                if (!TextUtils.isEmpty(activityId)) activityId.toString() else ""

            EventTracker.getInstance().track(
                "livesdk_pk_match_bell_window_click",
                map,
                Room::class.java,
                EventParams::class.java
            )
            if (presenter3 != null) {
                // Reply code 2 is the one the reject button, the settings link and the right panel
                // send; accept sends 1.
                presenter3!!.replyPrecisionMatch2(2, matchId)
            }
        } else if (v == findViewCached<TextView>(R.id.tv_accept)) {
            val map = HashMap<String, String>()
            map["state"] = this@PkPrecisionMatchInviteFragment.matchState
            map["click_content"] = "1"
            map["is_auto_over"] = "0"
            map["right_user_id"] = (if (opponentMatcher != null) opponentMatcher!!.userId else null)
                .toString()
            map["match_type"] = if (!TextUtils.isEmpty(activityId)) "activity" else "routine"
            map["match_activity_type"] =
                if (!TextUtils.isEmpty(activityId)) activityId.toString() else ""
            EventTracker.getInstance().track(
                "livesdk_pk_match_bell_window_click",
                map,
                Room::class.java,
                EventParams::class.java
            )
            // Sets the shared precisionMatchState before replying, so code reading rxHelper sees
            // it even before the presenter answers.
            rxHelper.precisionMatchState = 3
            if (presenter3 != null) {
                presenter3!!.replyPrecisionMatch2(1, matchId)
            }
        } else if (v == findViewCached<LinearLayout>(R.id.ll_goto_settings)) {
            // Going to settings declines the invitation with code 2 first, then closes this view
            // and opens the settings dialog.
            if (presenter3 != null) {
                presenter3!!.replyPrecisionMatch2(2, matchId)
            }
            hostView.dismiss()
            val p = LinkDialog.createBuilder(
                dataCenter,
                this
            ).createSettingsDialog(false)
            // Casts context to FragmentActivity, so the fragment must be attached to one when the
            // link is clicked.
            p.showSafely(
                (context as FragmentActivity).supportFragmentManager,
                "InteractPkPrecisionMatchInviteFragment"
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(
            R.layout.garvinia_fragment_interact_pk_precision_match_invite,
            container,
            false
        )
        return view
    }

    /**
     * Only SytaToBattlePrecisionMatchMessage with a non-null precisionMatch is handled. The
     * matcher list is replaced in both places, but hostMatcher and opponentMatcher are only
     * overwritten, never cleared, so a matcher missing from the new list keeps its old value.
     */
    override fun onMessage(message: IMessage?) {
        if (message is SytaToBattlePrecisionMatchMessage) {
            message.precisionMatch?.let {
                matchers.clear()
                matchers.addAll(it.matchers)

                rxHelper.precisionMatchers.clear()
                rxHelper.precisionMatchers.addAll(it.matchers)

                if (room != null) {
                    for (matcher in matchers) {
                        if (matcher.userId != if (null != room) if (null != room!!.owner) room!!.owner.id else null else null) {
                            opponentMatcher = matcher
                            rxHelper.precisionOpponent = opponentMatcher
                        } else {
                            hostMatcher = matcher
                        }
                    }
                }

                // The visible status follows the opponent's status; if the host also has status 2,
                // updateStatusView closes the page.
                if (opponentMatcher != null) {
                    updateStatusView(opponentMatcher!!.status)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The listener added here is removed in onDestroyView, which keeps it registered only
        // while the view exists.
        messageManager =
            if (dataCenter != null) dataCenter!!.get<IMessageManager>("data_message_manager") else null
        if (messageManager != null)
            messageManager!!.addMessageListener(
                MessageType.LINK_MIC_BATTLE_PRECISION_MATCH.intType,
                this
            )

        // The anchor's own avatar comes from the room owner and is null when the room or owner is
        // missing.
        ImageLoader.showModelHS(
            findViewCached<VHeadView>(R.id.self_head_view),
            if (room != null) if (room!!.owner != null) room!!.owner.avatarThumb else null else null
        )

        if (opponentMatcher != null) {
            bindOpponent(opponentMatcher!!)
            updateStatusView(opponentMatcher!!.status)
        }

        if (presenter3 != null) {
            // Starts the countdown with the seconds taken from the message or from rxHelper.
            presenter3!!.waitingTimeDown(countdownSeconds)
        }

        // 8 is View.GONE and 0 is View.VISIBLE. Once the host has status 2, the accept/reject
        // buttons and the settings link are hidden and only waiting remains.
        if (hostMatcher != null && hostMatcher!!.status == 2) {
            findViewCached<LinearLayout>(R.id.ll_button)!!.visibility = 8
            findViewCached<LinearLayout>(R.id.ll_goto_settings)!!.visibility = 8
        } else {
            findViewCached<LinearLayout>(R.id.ll_button)!!.visibility = 0
            findViewCached<LinearLayout>(R.id.ll_goto_settings)!!.visibility = 0
        }

        findViewCached<TextView>(R.id.tv_reject)!!.setOnClickListener(this@PkPrecisionMatchInviteFragment)
        findViewCached<TextView>(R.id.tv_accept)!!.setOnClickListener(this@PkPrecisionMatchInviteFragment)
        findViewCached<LinearLayout>(R.id.ll_goto_settings)!!.setOnClickListener(this@PkPrecisionMatchInviteFragment)
        // Enables the host view's switch.
        hostView.setSwitchEnabled(true)
        val map = HashMap<String, String>()
        // The show event records the origin, the current matchState and the same match type fields
        // the click events use.
        map["show_from"] = if (showFrom == 1) "system" else "icon_click"
        map["state"] = this@PkPrecisionMatchInviteFragment.matchState
        map["match_type"] = if (!TextUtils.isEmpty(activityId)) "activity" else "routine"
        map["match_activity_type"] =
            if (!TextUtils.isEmpty(activityId)) activityId.toString() else ""
        EventTracker.getInstance().track(
            "livesdk_pk_match_bell_window_show",
            map,
            Room::class.java,
            EventParams::class.java
        )
    }

    /**
     * The dim amount depends only on the host: 216 while the host has not reached status 2, 120
     * once it has.
     */
    override fun getDimAmount(): Float {
        return if (hostMatcher == null || hostMatcher!!.status != 2) {
            216.0f
        } else {
            120.0f
        }
    }

    /**
     * Inflates against the fragment's root view, so it must only be called after onCreateView has
     * returned a ViewGroup.
     */
    override fun getLeftView(): View {
        val leftView = LayoutInflater.from(
            context
        ).inflate(
            R.layout.garvinia_view_pk_precision_match_invite_left_tips,
            view as ViewGroup,
            false
        )
        if (hostMatcher == null || hostMatcher!!.status != 2) {
            // Falls back to the default reason string when matchReason is null; an empty reason is
            // kept as is.
            val title = matchReason?.let {
                matchReason
            } ?: ScreenUtils2.getString(
                R.string.garvinia_interact_pk_precision_match_start_dialog_title_match_reason_default
            )

            val builder = SpannableStringBuilder(
                ScreenUtils2.getFormattedString(
                    R.string.garvinia_interact_pk_precision_match_start_dialog_title,
                    title
                )
            )
            // Highlights the match reason, which starts at offset 6 of the title
            builder.setSpan(
                ForegroundColorSpan(
                    ScreenUtils2.getColor3(
                        R.color.garvinia_pk_precision_match_dialog_title_red
                    )
                ),
                6,
                title.length + 6,
                33
            )

            leftView.findViewById<TextView>(R.id.tv_tips).setText(builder)
        } else {
            leftView.findViewById<TextView>(R.id.tv_tips).setText(
                ScreenUtils2.getString(
                    R.string.garvinia_interact_pk_precision_match_waiting_dialog_title
                )
            )
        }

        if (isPrivate()) {
            leftView.findViewById<TextView>(R.id.private_hint).visibility = View.VISIBLE
            // The configured hint is used as a format pattern with the PK label as its argument;
            // an empty hint leaves the view's layout text.
            val text = LiveConfigSettingKeys.LIVE_PK_PRIVACY_HINT.value
            if (!TextUtils.isEmpty(text)) {
                leftView.findViewById<TextView>(R.id.private_hint).text = String.format(
                    text,
                    context?.resources?.getString(R.string.garvinia_a11y_pk) ?: "PK"
                )
            }
        } else {
            leftView.findViewById<TextView>(R.id.private_hint).visibility = View.GONE
        }
        return leftView
    }

    /**
     * The current user is treated as private when secret equals 1.
     */
    private fun isPrivate(): Boolean {
        val currentUser = ServiceManager.getService(IUserService::class.java).user().currentUser
        return currentUser.secret == 1
    }

    /**
     * The right panel is shown only after the host reaches status 2. Tapping it logs click_content
     * "0" and replies with code 2, the same code as reject.
     */
    override fun getRightView(): View {
        val rightView = LayoutInflater.from(
            context
        ).inflate(
            R.layout.garvinia_view_pk_precision_match_invite_right_tips,
            view as ViewGroup,
            false
        )
        rightView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val map = HashMap<String, String>()
                map["state"] = this@PkPrecisionMatchInviteFragment.matchState
                map["click_content"] = "0"
                map["is_auto_over"] = "0"
                map["right_user_id"] = (if (opponentMatcher != null) opponentMatcher!!.userId else
                    null)
                    .toString()
                map["match_type"] =
                    if (!TextUtils.isEmpty(activityId)) "activity" else "routine"
                map["match_activity_type"] =
                    if (!TextUtils.isEmpty(activityId)) activityId.toString() else ""
                EventTracker.getInstance().track(
                    "livesdk_pk_match_bell_window_click",
                    map,
                    Room::class.java,
                    EventParams::class.java
                )
                if (presenter3 != null)
                    presenter3!!.replyPrecisionMatch2(2, matchId)
            }
        })
        rightView.visibility = if (hostMatcher == null || hostMatcher!!.status != 2) 8 else 0
        return rightView
    }

    // Looks a view up once and caches it by id
    fun <T : View?> findViewCached(resId: Int): T? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![resId]
        if (view == null) {
            view = getView()?.findViewById(resId) ?: return null
            viewCache!![resId] = view
        }
        return view as T
    }

    /**
     * Fills the opponent card from the matcher's room and owner. Gender 1 shows the male icon and
     * 2 the female icon; any other value, or a missing owner, hides the gender view.
     */
    private fun bindOpponent(matcher: MatcherInfo) {
        ImageLoader.showModelHS(
            findViewCached<VHeadView>(R.id.oppo_head_view),
            matcher.room.owner?.avatarThumb
        )
        findViewCached<TextView>(R.id.tv_oppo_nick_name)!!.text = matcher.room.owner?.nickName

        when (matcher.room.owner?.gender) {
            1 -> {
                findViewCached<VHeadView>(R.id.view_gender)!!.setImageResource(R.drawable.garvinia_gender_male_icon)
                findViewCached<VHeadView>(R.id.view_gender)!!.visibility = 0
            }
            2 -> {
                findViewCached<VHeadView>(R.id.view_gender)!!.setImageResource(R.drawable.garvinia_gender_female_icon)
                findViewCached<VHeadView>(R.id.view_gender)!!.visibility = 0
            }
            else -> {
                findViewCached<VHeadView>(R.id.view_gender)!!.visibility = 8
            }
        }

        findViewCached<PkTagsContainerView>(R.id.tags_container)!!.setOldTag(true)
        findViewCached<PkTagsContainerView>(R.id.tags_container)!!.bindTags(
            matcher.tags,
            false,
            null,
            9,
            ""
        )

        // The audience count is formatted straight from room.userCount.
        findViewCached<TextView>(R.id.tv_oppo_audience_number)!!.text =
            ScreenUtils2.getFormattedString(
                R.string.garvinia_interact_pk_precision_match_dialog_audience_number,
                matcher.room.userCount
            )

        // The fan-ticket line is set only when the matcher's room and its stats exist; otherwise
        // the layout's text stays.
        if (matcher.room != null && matcher.room.stats != null) {
            findViewCached<TextView>(R.id.tv_oppo_fan_ticket)!!.text = ScreenUtils2.getFormattedString(
                R.string.garvinia_interact_pk_precision_match_dialog_fan_ticket_number,
                NumberFormatter.formatCount(
                    matcher.room.stats.ticket.toLong()
                )
            )
        }

        // The recommendation line appears only when both activityId and recommendReason are
        // non-empty. An ordinary match with a reason still hides it.
        if (!TextUtils.isEmpty(activityId) && !TextUtils.isEmpty(recommendReason)) {
            findViewCached<TextView>(R.id.tv_oppo_user_recommend_reason)!!.text = recommendReason
            findViewCached<TextView>(R.id.tv_oppo_user_recommend_reason)!!.visibility = 0
            return
        }
        findViewCached<TextView>(R.id.tv_oppo_user_recommend_reason)!!.visibility = 8
    }

    fun clearViewCache() {
        if (viewCache != null) {
            viewCache!!.clear()
        }
    }

    /**
     * Unsubscribes before the parent teardown and clears the view cache afterwards, so no message
     * reaches a destroyed view and a recreated layout gets fresh lookups.
     */
    override fun onDestroyView() {
        messageManager?.removeMessageListener(this)
        super.onDestroyView()
        clearViewCache()
    }

    /**
     * Returns an empty title.
     */
    override fun getTitle(): String? {
        return ""
    }
}
