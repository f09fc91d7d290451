/*
 * Reads vote settings by calling LIVE_VOTE_CONFIG.getValue() in every getter rather than keeping a
 * copy. When the config or a field is absent, the URI getters return empty strings and the numeric
 * checks count the value as 0.
 */
package app.live.vote.service

import com.bytedance.android.livesdk.config.LiveConfigSettingKeys

object VoteConfig {

    enum class VoteMode {
        FIRST,

        SECOND,

        THIRD
    }

    fun getTitle(): String {
        return LiveConfigSettingKeys.LIVE_VOTE_CONFIG.getValue()?.giftVoteDetailUri.orEmpty()
    }

    fun getSubtitle(): String {
        return LiveConfigSettingKeys.LIVE_VOTE_CONFIG.getValue()?.ktvVoteDetailUri.orEmpty()
    }

    /** The page that creates a KTV vote; empty without config. */
    fun getKtvCreateUri(): String {
        return LiveConfigSettingKeys.LIVE_VOTE_CONFIG.getValue()?.ktvVoteCreateUri.orEmpty()
    }

    /** The page that creates a gift vote; empty without config. */
    fun getGiftCreateUri(): String {
        return LiveConfigSettingKeys.LIVE_VOTE_CONFIG.getValue()?.giftVoteCreateUri.orEmpty()
    }

    fun getVoteMode(): VoteMode {
        // Plan 2 gives SECOND and 3 gives THIRD; any other plan, or no config, gives FIRST.
        return when (LiveConfigSettingKeys.LIVE_VOTE_CONFIG.getValue()?.ktvVoteTextPlan) {
            2 -> VoteMode.SECOND
            3 -> VoteMode.THIRD
            else -> VoteMode.FIRST
        }
    }

    fun isVoteEnabled(): Boolean {
        // The vote is enabled only for a value of 1 or more.
        return (LiveConfigSettingKeys.LIVE_VOTE_CONFIG.getValue()?.ktvVoteEnabled ?: 0) >= 1
    }

    fun isVoteActive(force: Boolean): Boolean {
        // A true force returns at once without reading the config; otherwise any plan above 0
        // counts as active.
        return force || (LiveConfigSettingKeys.LIVE_VOTE_CONFIG.getValue()?.ktvVoteTextPlan ?: 0) > 0
    }
}
