package event

import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.profile.model.User

/**
 * The ids of an aweme that the event logs carry.
 */
object AwemeIdUtils {
    /** The group id of the aweme (its aid), or null without an aweme. */
    @JvmStatic
    fun getGroupId(aweme: Aweme?): String? = aweme?.aid

    /** The uid of the aweme's author, or null without one. */
    @JvmStatic
    fun getAuthorId(aweme: Aweme?): String? = aweme?.author?.uid ?: aweme?.authorUid

    /** The uid of the user, or "" when no user is signed in. */
    @JvmStatic
    fun orEmpty(user: User?): String = user?.uid ?: ""
}
