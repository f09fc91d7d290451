package appnav

import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.profile.api.UserManager

/** Checks on a feed item (Aweme) that the feed, detail and comment code make. */
object AwemeFilter {
    /** Aweme type of an image post. */
    private const val TYPE_PHOTO = 2

    /** An image post, not a video. */
    @JvmStatic
    fun isPhoto(aweme: Aweme?): Boolean = aweme != null && aweme.awemeType == TYPE_PHOTO

    /** Posted by the logged-in user. */
    @JvmStatic
    fun isSelfAweme(aweme: Aweme?): Boolean {
        val author = aweme?.authorUid ?: return false
        return author.isNotEmpty() && author == UserManager.inst().getCurUserId()
    }

    @JvmStatic
    fun isDeleted(aweme: Aweme?): Boolean = aweme?.status?.isDelete == true

    @JvmStatic
    fun isAd(aweme: Aweme?): Boolean = aweme?.isRawAd == true

    /** A real item: not null and with an id. */
    @JvmStatic
    fun isValid(aweme: Aweme?): Boolean = aweme != null && !aweme.aid.isNullOrEmpty()

    /** Comments are open on the item (cmt_swt, the switch that turns them off, is not set) and it is not deleted. */
    @JvmStatic
    fun allowComment(aweme: Aweme?): Boolean = aweme != null && !aweme.isCmtSwt && !isDeleted(aweme)

    /** The cover must not stay on screen: the item is deleted. */
    @JvmStatic
    fun shouldClearCover(aweme: Aweme?): Boolean = isDeleted(aweme)
}
