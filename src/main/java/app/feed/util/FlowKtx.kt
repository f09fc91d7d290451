/*
 * Collects a Flow only while a lifecycle owner is at least in a given state, or moves upstream
 * work to the common dispatcher. Each collector launches in the owner's lifecycleScope, and
 * repeatOnLifecycle cancels collection below that state and restarts it on return.
 */
package app.feed.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.thread2.AppDispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

fun <T> Flow<T>.collectLatestWithLifecycle(
    lifecycleOwner: LifecycleOwner,
    minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
    action: suspend (value: T) -> Unit) {
    lifecycleOwner.lifecycleScope.launch {
        lifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
            // A new value cancels the action still running for the previous one.
            collectLatest(action)
        }
    }
}

fun <T> Flow<T>.collectWithLifecycle(
    lifecycleOwner: LifecycleOwner,
    minActiveState: Lifecycle.State,
    action: suspend (value: T) -> Unit) {
    lifecycleOwner.lifecycleScope.launch {
        lifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
            collect{ action(it) }
        }
    }
}

inline fun <T> Flow<T>.flowOnDefault() = flowOn(AppDispatchers.commonDispatcher)
