/*
 * Keeps the speed button's label in step with the view model's playback speed while the lifecycle
 * owner is at least minActiveState. run() suspends, so it must be launched from a coroutine.
 * repeatOnLifecycle starts collecting each time that state is reached, cancels collection when the
 * lifecycle drops below it, and returns only once the owner is destroyed.
 */
package app.theater.panel

import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.theater.episode.PlaybackSpeed
import app.theater.immersive.ImmersiveViewModel
import com.ss.android.ugc.aweme.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * 在 [lifecycleOwner] 处于 [minActiveState] 期间，随 [ImmersiveViewModel.playbackSpeed] 变化更新速度按钮文案。
 */
internal class SpeedWidgetCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val minActiveState: Lifecycle.State,
    private val panel: LandscapePlayerFragment,
    private val speedWidget: AppCompatTextView,
) {

    suspend fun run() {
        lifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
            panel.viewModel.playbackSpeed
                .map { speed ->
                    if (speed == PlaybackSpeed.NORMAL) {
                        panel.resources.getString(R.string.playback_speed)
                    } else {
                        speed.title
                    }
                }
                .distinctUntilChanged()
                .collectLatest { title ->
                    speedWidget.text = title
                }
        }
    }
}
