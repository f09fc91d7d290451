package app.feed.card.page.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.collect.CollectRepository
import app.collect.result.CollectResult
import app.collect.usecase.CollectActionInvoke
import app.collect.usecase.CollectActionUseCase
import app.collect.usecase.CollectErrorHandler
import app.teen.mode.TeenMode
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.feed.model.Aweme
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * The card's collect (favorite) state: whether its aweme is collected, whether the button takes
 * clicks, and the result of each collect request.
 */
class FeedPageViewModel : PageViewModel() {
    /**
     * Whether the card's aweme is in the user's favorites. Both values are kept for observers that
     * come later: the card's button observes them just after its first setAweme.
     */
    @JvmField val collectLiveData = MutableLiveData<Boolean>()
    /** Whether the collect button takes clicks (false while a request runs). */
    @JvmField val stateLiveData = MutableLiveData<Boolean>()

    private val results = MutableSharedFlow<CollectResult>(extraBufferCapacity = 8)
    /** One result per step of a collect request (Loading first, then Success, Failed or Error). */
    val collectResults: SharedFlow<CollectResult> get() = results

    private val useCase = CollectActionUseCase(CollectRepository())
    private var running = false

    override fun setAweme(aweme: Aweme?) {
        super.setAweme(aweme)
        if (!running) {
            collectLiveData.value = aweme != null && collectStatus(aweme) == 1
            stateLiveData.value = true
        }
    }

    /** Collects the card's aweme, or takes it out of the favorites when it is collected. */
    fun toggleCollect() {
        val aweme = currentAweme ?: return
        if (running) return
        val collect = collectLiveData.value != true
        running = true
        stateLiveData.value = false
        viewModelScope.launch {
            flow {
                emit(CollectResult.Loading(collect, if (collect) R.string.collect_success else R.string.collect_cancel_success))
                CollectActionInvoke(useCase, aweme.aid, ACTION_TYPE_AWEME, collect).invoke(this)
            }.catch { CollectErrorHandler().handle(this, it) }
                .flowOn(Dispatchers.IO)
                .collect { onResult(aweme, collect, it) }
        }
    }

    private fun onResult(aweme: Aweme, collect: Boolean, result: CollectResult) {
        when (result) {
            // The button shows the new state at once; a failure turns it back.
            is CollectResult.Loading -> collectLiveData.value = result.hasCollected
            is CollectResult.Success -> {
                setCollectStatus(aweme, if (collect) 1 else 0)
                done(aweme)
            }
            is CollectResult.Failed, is CollectResult.Error -> {
                collectLiveData.value = !collect
                done(aweme)
            }
        }
        results.tryEmit(result)
    }

    private fun done(aweme: Aweme) {
        running = false
        stateLiveData.value = true
        // The card may have moved on to another aweme meanwhile.
        if (currentAweme !== aweme) setAweme(currentAweme)
    }

    private fun collectStatus(aweme: Aweme): Int =
        if (TeenMode.isTeenMode()) aweme.minorCollectStatus else aweme.normalCollectStatus

    private fun setCollectStatus(aweme: Aweme, status: Int) {
        if (TeenMode.isTeenMode()) aweme.minorCollectStatus = status else aweme.normalCollectStatus = status
    }

    companion object {
        /** The collected item is a video (aweme). */
        const val ACTION_TYPE_AWEME = 0
    }
}
