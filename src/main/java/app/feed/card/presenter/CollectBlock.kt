package app.feed.card.presenter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.feed.card.page.viewmodel.FeedPageViewModel
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.withContext

/**
 * Hands the results of the card's collect requests to its presenter while [owner] is at least
 * in [state] (collection stops below it and starts again above it).
 */
class CollectBlock(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val context: CoroutineContext?,
    private val presenter: CollectPresenter,
    private val viewModel: FeedPageViewModel
) {
    suspend fun run() {
        withContext(context ?: EmptyCoroutineContext) {
            owner.repeatOnLifecycle(state) {
                viewModel.collectResults.collect { presenter.showResult(it) }
            }
        }
    }
}
