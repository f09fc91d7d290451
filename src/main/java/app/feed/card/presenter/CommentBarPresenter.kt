/*
 * Runs the comment button and comment count on a feed card. onParamsBound saves the bound aweme
 * and wires the click. Observers registered once per fragment can reopen comments by voice or
 * refresh the count from whichever aweme is bound at that moment. openComment checks visibility
 * rules in order, plays a press animation and then either asks the navigator to open comments or
 * shows a toast explaining why it can't.
 */
package app.feed.card.presenter

import com.ss.android.ugc.aweme.feed.quick.model.VideoItemParams
import app.feed.card.page.FeedFragmentViewModel
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import appnav.AwemeFilter
import app.feed.AwemeVisibility
import app.feed.ready.AwemeStatistics
import app.ui.contract.Marker
import app.common.util.NumberFormatter
import app.video.carplay.VideoEnterNavigator
import com.bytedance.common.utility.UIUtils
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.feed.model.Aweme

class CommentBarPresenter : BaseVideoPresenter() {

    @JvmField
    var currentAweme: Aweme? = null

    @JvmField
    var context: Context? = null

    /**
     * These observers read currentAweme when an event fires, not when they are registered, so they
     * follow later binds.
     */
    override fun onFragmentInit(fragment: Fragment?) {
        if (fragment == null) return
        qContext.getViewModel(FeedFragmentViewModel::class.java, fragment!!).apply {
            openCommentByVoice.observe(fragment) {
                // A voice request goes through the same checks as a tap, with "voice" passed on as
                // the input.
                if (it == true) {
                    val view = query.id(R.id.comment_container).view()
                    openComment(view, "voice")
                }
            }
            commentCountUpdated.observe(fragment) {
                if (it == true) {
                    val statistics = currentAweme?.statistics
                    if (statistics != null) {
                        query.id(R.id.comment_count).text(NumberFormatter.formatCount(statistics.comemntCount))
                    }
                }
            }
        }
    }

    /**
     * A click calls openComment with no input. For example, a tap leads to a dispatchRequest call
     * with a null input.
     */
    override fun onParamsBound(marker: Marker?) {
        if (marker == null) throw NullPointerException("null cannot be cast to non-null type com.ss.android.ugc.aweme.feed.quick.model.VideoItemParams")
        currentAweme = (marker as VideoItemParams).aweme
        context = qContext.context
        query.id(R.id.comment_container).click(View.OnClickListener { openComment(it) })
        val aweme = currentAweme
        val stats: AwemeStatistics? = aweme?.statistics
        // The real count is shown only when both statistics and an author exist. Otherwise the
        // label shows the formatted value 0, so no stale count from an earlier card stays visible.
        if (stats != null && currentAweme?.author != null) {
            query.id(R.id.comment_count).text(NumberFormatter.formatCount(stats.comemntCount))
        } else {
            query.id(R.id.comment_count).text(NumberFormatter.formatCount(0))
        }
    }

    override fun hideView() {
        query.view().visibility = View.GONE
    }

    /**
     * Private videos of others are stopped first, then friends-only videos whose viewer isn't a
     * friend. Only after both checks does the button animate and the comment permission decide
     * between navigating, a deleted-video toast and a can't-comment toast.
     */
    fun openComment(view: View?, input: String? = null) {
        val aweme = currentAweme ?: return
        if (AwemeVisibility.isPrivate(aweme) && !AwemeFilter.isSelfAweme(aweme)) {
            UIUtils.displayToast(context, R.string.privite_vido_hint)
            return
        }
        if (!AwemeFilter.isSelfAweme(aweme) && AwemeVisibility.isFriendsOnly(aweme) && !AwemeVisibility.isFriendOfAuthor(aweme)) {
            UIUtils.displayToast(context, R.string.friend_visible_opus_hint)
            return
        }
        // The view shrinks to 0.8 over 80 ms, and ScaleResetRunnable then brings it back to 1.
        // Nothing animates when view is null.
        view?.animate()?.scaleX(0.8f)?.scaleY(0.8f)?.setDuration(80)?.withEndAction(ScaleResetRunnable(view))?.start()
        val canComment = AwemeFilter.allowComment(aweme)
        if (canComment) {
            VideoEnterNavigator.dispatchRequest(7, videoParams, input)
        } else if (AwemeFilter.isDeleted(aweme)) {
            UIUtils.displayToast(context, R.string.video_deleted)
        } else {
            UIUtils.displayToast(context, R.string.can_not_comment)
        }
    }
}
