package app.vote.data

import app.live.vote.di.describeVote

/**
 * Text comes from describeVote for the given vote.
 */
val MessageTextMapper: (VoteInfo) -> String = {
    describeVote(it)
}
