/*
 * Lets gift sending add vote extras and ask whether a vote runs.
 */
package app.live.vote.di

public interface VoteExtraSource {

    public fun putVoteExtras(extra: MutableMap<String, String>, giftId: Long, `text`: Long)

    public fun isVoting(): Boolean
}
