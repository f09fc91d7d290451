/*
 * Describes how a challenge detail page was opened. Only challengeId is required, and Serializable
 * lets instances travel where Java serialization is used.
 */
package feed.homepage.challenge

import com.meituan.robust.ChangeQuickRedirect
import java.io.Serializable

data class ChallengeDetailEvent(
    val challengeId: String,
    val awemeId: String? = null,
    val from: String = "",
    val clickReason: Int = 0,
):Serializable {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect?=null
    }
}
