/*
 * Function value that renders a VoteInfo as its describe() text.
 */
package app.vote.data

import app.live.vote.di.describe

val MessageTextMapper: (VoteInfo) -> String = {
    it.describe()
}
