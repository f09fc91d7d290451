package app.live.vote.di

/**
 * Holder type for passing a VoteContext into injected components.
 */
class VoteModule {

  public class ContextHolder(
    public val ctx: VoteContext,
  )

  public companion object
}
