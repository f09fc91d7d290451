/*
 * Registers a KtvVotePanel factory with a presenter registry when invoked as a function.
 */
package app.live.vote.di

import app.feature.icon.presenter.PresenterRegistry
import app.live.vote.panel.KtvVotePanel
import javax.inject.Provider

public class VoteIconRegistrar(
  private val voteIconModel: Provider<KtvVotePanel>,
) : (PresenterRegistry) -> Unit {

  public override fun invoke(registry: PresenterRegistry) {
    // The panel is fetched from the provider only when the factory runs, not at registration.
    registry.registerFactory(KtvVotePanel::class.java) { voteIconModel.get() }
  }
}
