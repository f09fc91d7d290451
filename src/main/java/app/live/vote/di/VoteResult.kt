/*
 * Outcome of comparing two vote items' counts; Draw means equal counts.
 */
package app.live.vote.di

public enum class VoteResult {

  Draw,

  LeftWin,

  RightWin,
}
