/*
 * Holds the vote services as nullable constants plus a vote message event, and implements
 * VoteExtraSource, so gift extras are filled from voteRepository's current vote.
 */
package app.live.vote.di

import app.event3.CompletableViewModel
import app.event3.event
import app.event3.nullableConstant
import app.live.vote.panel.VotePanelHandler
import app.live.vote.service.VoteViewModel2
import app.live.vote.service.VoteViewModel
import com.ss.ugc.live.sdk.message.data.IMessage

/**
 * Data context which exposes the vote services to different components. */
public class VoteContext : CompletableViewModel(), VoteExtraSource {
  public val voteRepository by nullableConstant<VoteViewModel>()

  public val voteService by nullableConstant<VoteViewModel2>()

  public val voteViewModel by nullableConstant<VoteViewModel>()

  public val votePanelHandler by nullableConstant<VotePanelHandler>()

  public val voteMessage by event<IMessage>()

  public override fun putVoteExtras(
    extra: MutableMap<String, String>,
    giftId: Long,
    `text`: Long,
  ) {
    // Adds nothing when there is no room, and adds only what the current vote allows.
    extra.putSendGiftExtra(this, giftId, text)
  }

  /**
   * Returns false when no repository is set; otherwise asks the repository whether a vote is
   * active.
   */
  public override fun isVoting(): Boolean = voteRepository.value?.hasActiveVote() ?: false
}
