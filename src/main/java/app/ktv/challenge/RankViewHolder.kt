/*
 * Fills one leaderboard slot inside a given container with a ranked user's avatar, score and place
 * artwork, and opens that user's profile when the avatar is tapped. bind stores the entry in
 * rankData, and onClick later reads it, so a tap does nothing until bind has run with a user that
 * has an id. hide and show only toggle the container's visibility. Every view is looked up from
 * the container, so a null container turns all calls into no-ops.
 */
package app.ktv.challenge

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.room.IRoomService
import com.bytedance.android.livesdk.ktvimpl.R
import app.common.image.ImageLoader
import app.live.message.KtvChallengeRankMessage
import app.common.util.ScreenUtils2
import live.util2.LiveUtils
import app.core.ServiceLocator

class RankViewHolder(private val container: ViewGroup?) :
        View.OnClickListener {

    private val avatarView = container?.findViewById<HSImageView>(R.id.rankUserAvatar)
    private val backgroundView = container?.findViewById<ImageView>(R.id.rankBackground)
    private val backgroundTextView = container?.findViewById<ImageView>(R.id.rankBgText)
    private val rankSumView = container?.findViewById<TextView>(R.id.rankSum)

    private var rankData: KtvChallengeRankMessage.RankUser? = null

    fun bind(rankUser: KtvChallengeRankMessage.RankUser?, idx: Int) {
        rankData = rankUser
        // Zero means "no drawable": for an idx outside 0..2 neither image is set, so those views
        // keep whatever they showed before.
        var bgIconResId = 0
        var labelIconResId = 0
        when (idx) {
            0 -> {
                bgIconResId = R.drawable.garvinia_ktv_challenge_rank_first_bg
                labelIconResId = R.drawable.garvinia_ktv_challenge_rank_first_txt
            }
            1 -> {
                bgIconResId = R.drawable.garvinia_ktv_challenge_rank_second_bg
                labelIconResId = R.drawable.garvinia_ktv_challenge_rank_second_txt
            }
            2 -> {
                bgIconResId = R.drawable.garvinia_ktv_challenge_rank_third_bg
                labelIconResId = R.drawable.garvinia_ktv_challenge_rank_third_txt
            }
            else -> { /* 排行榜最多显示前三名 */
            }
        }
        if (bgIconResId > 0) backgroundView?.setImageResource(bgIconResId)
        if (labelIconResId > 0) backgroundTextView?.setImageResource(labelIconResId)

        ImageLoader.showModelHS(avatarView, rankUser?.avatar_thumb)

        // A null user or score leaves the previous text in place. Scores up to 100000 are shown as
        // they are, e.g. 99999 gives "99999", while 100001 is capped to the label "10w+"; both go
        // through the same format string.
        rankUser?.score?.let {
            when (it <= 100000) {
                true -> rankSumView?.text = ScreenUtils2.getFormattedString(
                    R.string.garvinia_ktv_challenge_rank_sum_txt, it.toString()
                )
                else -> rankSumView?.text = ScreenUtils2.getFormattedString(
                    R.string.garvinia_ktv_challenge_rank_sum_txt, "10w+"
                )
            }
        }

        avatarView?.setOnClickListener(this)
    }

    fun hide() {
        container?.visibility = View.GONE
    }

    fun show() {
        container?.visibility = View.VISIBLE
    }

    /**
     * Uses the id stored by the last bind. If that id is missing the tap is ignored; otherwise the
     * profile request is sent with "half" and a one-entry extras map.
     */
    override fun onClick(v: View?) {
        rankData?.user_id?.also {
            val userProfileSegmentedExtras = LiveUtils.singletonMap("ktv_challenge_player_type", "0") as Map<String, String>
            ServiceLocator.getService(IRoomService::class.java)
                    .actionHandler().showUserProfile(it, "half", userProfileSegmentedExtras)
        }
    }
}
