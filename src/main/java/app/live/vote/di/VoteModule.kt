/*
 * Groups a holder wrapping one VoteContext with a static, nullable redirect field.
 */
package app.live.vote.di

import com.meituan.robust.ChangeQuickRedirect

class VoteModule {

  public class ContextHolder(
    public val ctx: VoteContext,
  )

  public companion object {
    @JvmField
    public var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
